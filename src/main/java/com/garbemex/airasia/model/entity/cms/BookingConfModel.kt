package com.garbemex.airasia.model.entity.cms

/** CMS model; the app reads none of its fields. */
class BookingConfModel
