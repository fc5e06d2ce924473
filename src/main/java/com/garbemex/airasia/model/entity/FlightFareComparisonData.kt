package com.garbemex.airasia.model.entity

/** One row of the compare-fares table; rowType is a CompareFareRowType name, or empty for the header row. */
data class FlightFareComparisonData(
    val rowType: String,
    val groupCode: String,
    val title: String,
    val icon: String,
    val itemCode: String,
    val itemLabel: String,
    val ecoLite: String,
    val economy: String,
    val sme: String,
    val ecoFlex: String,
    val premium: String
)
