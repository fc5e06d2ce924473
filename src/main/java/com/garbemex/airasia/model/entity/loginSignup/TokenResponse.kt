package com.garbemex.airasia.model.entity.loginSignup

/** Tokens from sign-in: a refresh gives a new access token, a login also the refresh token. */
data class TokenResponse(val accessToken: String?, val refreshToken: String?)
