/*
 * A one-method listener: the implementer receives only the count, never which seats were chosen.
 */
package com.garbemex.airasia.model.entity

/** Told how many seats are chosen on the seat map. */
interface OnSeatSelected {
    fun onSeatSelected(count: Int)
}
