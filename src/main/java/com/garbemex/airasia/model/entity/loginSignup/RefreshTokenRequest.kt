/*
 * Request body for the token refresh; the refresh token is required and non-null.
 */
package com.garbemex.airasia.model.entity.loginSignup

data class RefreshTokenRequest(val refreshToken: String)
