/*
 * The states a Resource reports; its factories create SUCCESS, ERROR and LOADING.
 */
package com.garbemex.airasia.model.utility

enum class Status {
    SUCCESS,
    ERROR,
    LOADING,
    CODE
}
