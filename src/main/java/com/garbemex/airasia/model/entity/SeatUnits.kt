/*
 * Describes one seat unit. The defaulted last four parameters let placeholder seats be built from
 * seven values, with assignable copied from available and designator copied from unit. UNAVAILABLE
 * lists the availability strings to test with contains; a placeholder's availability is null, so
 * it matches none of them.
 */
package com.garbemex.airasia.model.entity

/**
 * One seat of a seat map. Placeholder seats are built from the first seven values; a seat of the
 * server's map also carries assignable, designator, availability and unitKey.
 */
data class SeatUnits(
    val available: Boolean,
    val column: String?,
    val deck: String?,
    val unit: String?,
    val characteristics: String?,
    val unitFare: List<UnitFare>?,
    val unitType: String?,
    val assignable: Boolean = available,
    val designator: String? = unit,
    val availability: String? = null,
    val unitKey: String? = null
) {
    /**
     * Held in the companion, so the list is built once and shared by every caller.
     */
    companion object {
        /** The availability states in which no passenger may take a seat. */
        val UNAVAILABLE = listOf("Reserved", "CheckedIn", "HeldForAnotherSession", "Unavailable", "FleetBlocked")
    }
}
