/*
 * Generic list reply whose data array defaults to empty and whose base message defaults to a
 * generic error text.
 */
package com.renlaro.app.core.data.model.response

import androidx.annotation.Keep

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

@Keep
open class ListBaseModel<T>(
    @SerializedName("data") var data: ArrayList<T> = arrayListOf(),
) : BaseResponse(message = "Something went wrong")
