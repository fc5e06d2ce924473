/*
 * Request body carrying the user name and password for a single sign-on login.
 */
package com.garbemex.airasia.model.entity

data class SSORequest(val userName: String, val password: String)
