/*
 * Holds two string lists, languages and languagesCode, and each one is empty when it is not
 * supplied.
 */
package com.renlaro.app.core.data.model.response

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class Language(
    val languages: ArrayList<String> = arrayListOf(),
    val languagesCode: ArrayList<String> = arrayListOf()
)
