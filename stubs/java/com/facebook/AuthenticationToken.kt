package com.facebook

/**
 * Stand-in for the Facebook SDK's authentication (OpenID) token: not the real library (see
 * AccessToken). The first-commit LoginResult only holds one; this keeps the token string it was
 * made with.
 */
class AuthenticationToken(val token: String)
