package com.garbemex.airasia.model.entity.smartAlerts

/** The departure month a price alert watches ("January" .. "December"). */
data class MonthYear(val month: String?)
