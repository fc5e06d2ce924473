/*
 * Models a retrieved journey for check-in. A journey has segments, and each segment maps passenger
 * keys to their state on that segment. A passenger's status on segment s is therefore
 * segments[s].passengerSegment[key].liftStatus, and liftStatus may be null.
 */
package com.garbemex.airasia.model.entity.checkIn

/** A journey of a retrieved booking: its route and times, and its flight segments. */
data class Journey(
    val journeyKey: String?,
    val designator: Designator?,
    val segments: List<CheckInSegment>
)

data class CheckInSegment(
    val designator: Designator,
    /** Each passenger's state on this segment, by passenger key. */
    val passengerSegment: Map<String, PassengerSegment>,
    val fares: List<SegmentFare>?
)

/** Origin, destination and ISO times, e.g. departure "2030-05-01T10:30:00". */
data class Designator(
    val origin: String?,
    val destination: String?,
    val departure: String?,
    val arrival: String?
)

/** liftStatus 0 is not checked in; 1 is checked in. */
data class PassengerSegment(val passengerKey: String, val liftStatus: Int?)

data class SegmentFare(val productClass: String?)
