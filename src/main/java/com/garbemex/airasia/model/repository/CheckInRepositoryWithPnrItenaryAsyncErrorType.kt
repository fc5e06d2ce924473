package com.garbemex.airasia.model.repository

import com.google.gson.reflect.TypeToken
import com.garbemex.airasia.model.utility.ErrorResponse

/**
 * A concrete TypeToken subclass lets Gson see the ErrorResponse target type at runtime.
 */
class CheckInRepositoryWithPnrItenaryAsyncErrorType : TypeToken<ErrorResponse>()
