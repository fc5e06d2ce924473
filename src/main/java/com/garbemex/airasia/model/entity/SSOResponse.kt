/*
 * Single sign-on reply; both fields are nullable, so a missing token or lifetime must be handled.
 */
package com.garbemex.airasia.model.entity

data class SSOResponse(val accessToken: String?, val expiresIn: Long?)
