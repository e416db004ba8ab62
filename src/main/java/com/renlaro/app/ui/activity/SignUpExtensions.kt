package com.renlaro.app.ui.activity

import android.util.Patterns

/** True for a well-formed email address. */
fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()
