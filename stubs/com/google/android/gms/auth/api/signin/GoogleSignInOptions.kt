// Stand-in for Google Sign-In's options (see GoogleSignIn.kt): which account data the picker asks for.
package com.google.android.gms.auth.api.signin

class GoogleSignInOptions private constructor(val requestEmail: Boolean) {
    class Builder(base: GoogleSignInOptions) {
        private var email = base.requestEmail
        fun requestEmail() = apply { email = true }
        fun build() = GoogleSignInOptions(email)
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(false)
    }
}
