package com.garbemex.airasia.model.entity.loginSignup

/** CMS model; the app reads none of its fields. */
class AemLoyaltyBenefits
