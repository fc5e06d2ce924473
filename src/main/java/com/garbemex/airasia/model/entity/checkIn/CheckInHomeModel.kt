package com.garbemex.airasia.model.entity.checkIn

/** CMS model; the app reads none of its fields. */
class CheckInHomeModel
