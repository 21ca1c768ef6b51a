package com.facebook

/**
 * Stand-in for the Facebook SDK's authentication (OpenID) token: not the real library (see
 * AccessToken). The bundled LoginResult names the type; nothing makes one.
 */
class AuthenticationToken
