/*
 * Captures the generic type ErrorResponse for Gson so that error bodies can be parsed into it.
 */
package com.garbemex.airasia.model.repository

import com.google.gson.reflect.TypeToken
import com.garbemex.airasia.model.utility.ErrorResponse

class ErrorResponseType : TypeToken<ErrorResponse>()
