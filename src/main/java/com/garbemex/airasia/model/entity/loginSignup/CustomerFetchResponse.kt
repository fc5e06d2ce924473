/*
 * Points come from group_points_summaries and slab data from points_summaries; both lists and all
 * their values are nullable.
 */
package com.garbemex.airasia.model.entity.loginSignup

/** A loyalty customer's points and slab. */
data class CustomerFetchResponse(
    val group_points_summaries: List<GroupPointsSummary>?,
    val points_summaries: List<PointsSummary>?
) {
    data class GroupPointsSummary(val loyalty_points: Double?)

    data class PointsSummary(val currentSlab: String?, val slabSNo: String?)
}
