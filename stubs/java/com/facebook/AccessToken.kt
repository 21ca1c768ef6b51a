package com.facebook

/**
 * Stand-in for the Facebook SDK's access token: not the real library (facebook-core also ships
 * com.facebook.CallbackManager, which the app bundles itself, so it is not used). The
 * bundled LoginResult names the type; nothing makes one.
 */
class AccessToken
