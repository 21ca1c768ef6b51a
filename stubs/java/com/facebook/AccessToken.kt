package com.facebook

/**
 * Stand-in for the Facebook SDK's access token: not the real library (facebook-core also ships
 * com.facebook.CallbackManager, which the first commit holds itself, so it is not used). The
 * first-commit LoginResult names the type; nothing makes one.
 */
class AccessToken
