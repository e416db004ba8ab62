// Stand-in for Google Sign-In's account (see GoogleSignIn.kt): the signed-in email and its ID token.
package com.google.android.gms.auth.api.signin

class GoogleSignInAccount(val email: String, val idToken: String?)
