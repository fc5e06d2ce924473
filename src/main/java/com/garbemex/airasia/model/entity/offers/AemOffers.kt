package com.garbemex.airasia.model.entity.offers

/** CMS model; the app reads none of its fields. */
class AemOffers
