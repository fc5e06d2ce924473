/*
 * Three kinds of row, from heading to title, for the compare-fares table.
 */
package com.garbemex.airasia.model.utility

enum class CompareFareRowType {
    HEADING,
    SUB_HEADING,
    TITLE
}
