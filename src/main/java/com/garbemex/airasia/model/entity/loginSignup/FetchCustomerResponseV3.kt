/*
 * nameDetails, primaryMobile and brandData are declared non-null, but every value inside them is
 * nullable. The name, phone and customer number therefore still need checks.
 */
package com.garbemex.airasia.model.entity.loginSignup

/** The signed-in customer's profile. */
data class FetchCustomerResponseV3(
    val id: String?,
    val nameDetails: NameDetails,
    val loyalCustomer: String?,
    val primaryEmailId: String?,
    val gender: String?,
    val dob: String?,
    val primaryMobile: PrimaryMobile,
    val programId: String?,
    val brandData: BrandData,
    val customerHash: String?
) {
    data class NameDetails(val salutation: String?, val firstName: String?, val lastName: String?)

    data class PrimaryMobile(val phoneNumber: String?)

    data class BrandData(val aaiNSKCustomerNumber: String?)
}
