package com.renlaro.app.core.data.model.response

import androidx.annotation.Keep

/** One option of a personal-info dropdown (a form, a city or state). */
@Keep
data class DropDownItem(val id: Int = 0, val name: String = "")
