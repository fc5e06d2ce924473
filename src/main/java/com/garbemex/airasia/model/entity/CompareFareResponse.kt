/*
 * Mirrors the compare-fares CMS content in two halves. The first defines the rows: baggage, meal,
 * seat, change and cancellation types, each with a label and icon. The second gives each fare
 * product its benefits, keyed by the same codes. A cell is found by matching a type's code, such
 * as a seatCode, with the benefit of that code in a product's list. Most fields are nullable, so
 * readers must expect missing lists and entries; only seatTypes and productBenefits are declared
 * non-null.
 */
package com.garbemex.airasia.model.entity

/** CMS compare-fares model: the table's sections and each product's benefits. */
data class CompareFareResponse(
    val fareTableTitle: String?,
    val fareTablenote: String?,
    val fareTableNoteIX: String?,
    val fareTableLoyaltynote: String?,
    val fareTableLoyaltynoteMobile: String?,
    val baggageLabel: String?,
    val baggageIcon: String?,
    val baggageTypes: List<BaggageType?>?,
    val mealLabel: String?,
    val mealIcon: String?,
    val mealTypes: List<MealType?>?,
    val seatLabel: String?,
    val seatIcon: String?,
    val seatTypes: List<SeatType>,
    val changeLabel: String?,
    val changeIcon: String?,
    val changeTypes: List<ChangeType?>?,
    val cancellationLabel: String?,
    val cancellationIcon: String?,
    val cancelTypes: List<CancelType?>?,
    val productBenefits: List<ProductBenefit>
) {
    /**
     * Baggage rows add a second level: each baggage code lists passenger types, so one baggage
     * code yields a row per passenger code.
     */
    data class BaggageType(val baggageCode: String?, val baggageLabel: String?, val passengerTypes: List<PassengerType?>?)
    data class PassengerType(val passengerCode: String?, val passengerLabel: String?)
    data class MealType(val mealCode: String?, val mealLabel: String?)
    data class SeatType(val seatCode: String?, val seatLabel: String?)
    data class ChangeType(val changeCode: String?, val changeLabel: String?)
    data class CancelType(val cancelCode: String?, val cacnelLabel: String?)

    data class ProductBenefit(
        val productID: String?,
        val productName: String?,
        val baggageBenefits: List<BaggageBenefit?>?,
        val mealBenefits: List<MealBenefit?>?,
        val seatBenefits: List<SeatBenefit>?,
        val changeBenefits: List<ChangeBenefit>?,
        val cancellationBenefits: List<CancelBenefit>?
    )

    /**
     * The matching benefit side: for a baggageCode, passengerBenefits pairs each passengerCode
     * with that product's allowance.
     */
    data class BaggageBenefit(val baggageCode: String?, val passengerBenefits: List<PassengerBenefit?>?)
    data class PassengerBenefit(val passengerCode: String?, val passengerBenefit: String?)
    data class MealBenefit(val mealCode: String?, val mealBenefit: String?)
    data class SeatBenefit(val seatCode: String?, val seatBenefit: String?)
    data class ChangeBenefit(val changeCode: String?, val changeBenefit: String?)
    data class CancelBenefit(val cancelCode: String?, val cancelBenefit: String?)
}
