package com.facebook.login

import com.facebook.AccessToken
import com.facebook.AuthenticationToken

data class LoginResult @JvmOverloads constructor(
    val accessToken: AccessToken,

    /**
     * Gets the authentication token
     *
     * @return the authentication token
     */
    val authenticationToken: AuthenticationToken? = null,

    /**
     * Gets the permissions that were recently granted. For denied permissions,
     * @see getRecentlyDeniedPermissions
     */
    val recentlyGrantedPermissions: Set<String>,

    /**
     * Gets the permissions that were recently denied. For granted permissions,
     * @see getRecentlyGrantedPermissions
     */
    val recentlyDeniedPermissions: Set<String>,
)
