// Stand-in for Google Sign-In's GoogleSignIn (play-services-auth needs Google Play services on the
// device): the account picker's result intent carries "email" and "idToken" extras; a successful
// result is kept as the signed-in account until the client signs out. No account is signed in
// unless a caller's result sets one.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {
    internal var signedIn: GoogleSignInAccount? = null

    @JvmStatic
    fun getClient(activity: Activity, options: GoogleSignInOptions) = GoogleSignInClient(activity, options)

    /**
     * Ignores the context and holds the account in memory only, unlike Google Sign-In, which keeps
     * the last signed-in account stored across app restarts.
     */
    @JvmStatic
    fun getLastSignedInAccount(context: Context): GoogleSignInAccount? = signedIn

    /** The account of a picker result, or an ApiException when it carries none (cancelled). */
    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val email = data?.getStringExtra("email")
            ?: return Tasks.forException(ApiException(Status(CommonStatusCodes.CANCELED)))
        return Tasks.forResult(GoogleSignInAccount(email, data.getStringExtra("idToken")).also { signedIn = it })
    }
}
