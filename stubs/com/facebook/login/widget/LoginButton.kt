// Stand-in for the Facebook SDK's LoginButton (see com/facebook/AccessToken.kt): a click opens the
// Facebook login screen for a result. RESULT_OK with an "access_token" extra (and "user_id") makes
// that token current and reaches onSuccess; an "error" extra reaches onError; anything else onCancel.
package com.facebook.login.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.util.AttributeSet
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.widget.AppCompatButton
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

class LoginButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs) {
    private var permissions = listOf<String>()
    private var callback: FacebookCallback<LoginResult>? = null

    init {
        setOnClickListener { logIn() }
    }

    fun setPermissions(vararg permissions: String) {
        this.permissions = permissions.toList()
    }

    /**
     * The manager is ignored; the SDK delivers login results through it.
     */
    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        this.callback = callback
    }

    /**
     * Always logs in, even with a token current; the SDK's button then offers to log out.
     */
    private fun logIn() {
        var c = context
        while (c !is ComponentActivity && c is ContextWrapper) c = c.baseContext
        val activity = c as ComponentActivity
        lateinit var launcher: androidx.activity.result.ActivityResultLauncher<Intent>
        launcher = activity.activityResultRegistry.register("com.facebook.login", StartActivityForResult()) { result ->
            launcher.unregister()
            val data = result.data
            val token = data?.getStringExtra("access_token")
            when {
                data?.getStringExtra("error") != null -> callback?.onError(FacebookException(data.getStringExtra("error")))
                result.resultCode == Activity.RESULT_OK && token != null -> {
                    val accessToken = AccessToken(token, data.getStringExtra("user_id").orEmpty())
                    AccessToken.setCurrentAccessToken(accessToken)
                    callback?.onSuccess(LoginResult(accessToken, permissions.toSet()))
                }
                else -> callback?.onCancel()
            }
        }
        launcher.launch(Intent("com.facebook.login.LOGIN").putExtra("permissions", permissions.toTypedArray()))
    }
}
