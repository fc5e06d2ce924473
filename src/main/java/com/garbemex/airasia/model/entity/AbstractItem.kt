/*
 * Models the cells of the seat grid as four subclasses of one base. They are told apart by the
 * integer type, which a list adapter can return as its view type to pick a cell layout.
 */
package com.garbemex.airasia.model.entity

/**
 * A cell of the seven-column seat grid: the cell's number as text and, for seats and blanks, the
 * seat's index in the units (for a row label, the row number).
 */
abstract class AbstractItem(val label: String, val seatIndex: Int) {
    /**
     * Each subclass fixes this to its own constant from 0 to 3, so a new kind of cell needs a new,
     * unused number.
     */
    abstract val type: Int
}

/** A middle seat (B, C, D, E). */
class CenterItem(label: String, seatIndex: Int) : AbstractItem(label, seatIndex) {
    override val type = 0
}

/** A window seat (A, F). */
class EdgeItem(label: String, seatIndex: Int) : AbstractItem(label, seatIndex) {
    override val type = 1
}

/** The aisle cell with the row label. */
class EmptyItem(label: String, seatIndex: Int) : AbstractItem(label, seatIndex) {
    override val type = 2
}

/** A cell with no seat. */
class BlankItem(label: String, seatIndex: Int) : AbstractItem(label, seatIndex) {
    override val type = 3
}
