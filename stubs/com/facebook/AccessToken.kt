// Stand-in for the Facebook SDK's AccessToken (the real SDK needs an app id and Facebook's servers):
// the token of the signed-in Facebook user. None is current unless a login result or a caller sets one.
package com.facebook

class AccessToken(val token: String, val userId: String) {
    companion object {
        /**
         * Kept in memory only; the SDK also persists the current token.
         */
        private var current: AccessToken? = null

        @JvmStatic
        fun getCurrentAccessToken(): AccessToken? = current

        @JvmStatic
        fun setCurrentAccessToken(token: AccessToken?) {
            current = token
        }
    }
}
