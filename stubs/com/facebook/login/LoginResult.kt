// Stand-in for the Facebook SDK's LoginResult (see com/facebook/AccessToken.kt): a finished login.
package com.facebook.login

import com.facebook.AccessToken

class LoginResult(val accessToken: AccessToken, val recentlyGrantedPermissions: Set<String>)
