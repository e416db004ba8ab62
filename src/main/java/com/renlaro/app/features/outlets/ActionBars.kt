package com.renlaro.app.features.outlets

import androidx.appcompat.app.ActionBar

/** The obfuscated ActionBar calls of the outlet search: the up arrow on, and the bar shown. */
fun ActionBar.H(showHomeAsUp: Boolean) = setDisplayHomeAsUpEnabled(showHomeAsUp)

fun ActionBar.I() = show()
