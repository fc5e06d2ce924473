package com.garbemex.airasia.model.entity.retroClaim

/** CMS model; the app reads none of its fields. */
class RetroClaimModel
