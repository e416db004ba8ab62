/*
 * Models survey questions, their options and metadata, and the location sent with answers. Gson
 * fills the declared fields, while the screen keeps its answers in the transient ones.
 */
package com.renlaro.app.core.data.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.File

/** One survey question; [ans] holds the answer given on the screen (text, File, option ids). */
@Keep
class Question(
    val id: Int = 0,
    val ques: String? = null,
    val key: String? = null,
    @SerializedName("input_type") val inputType: String? = null,
    val mandatory: Boolean = false,
    val prefix: String = "",
    var options: List<Option>? = null,
    var metadata: SurveyMetadata? = null,
) {
    @Transient var ans: Any? = null
    @Transient var barcodeFile: File? = null
}

/** A choice of a multiple-choice or ranking question; [translatedValue] is what the screen shows. */
@Keep
class Option(val id: String, val value: String? = null, @SerializedName("translated_value") var translatedValue: String? = null)

/**
 * Both fields are nullable, and null means the key was absent.
 */
@Keep
data class SurveyMetadata(
    @SerializedName("is_hidden") val isHidden: Boolean? = null,
    @SerializedName("option_order") val optionOrder: Map<String, Int>? = null,
)

/**
 * Sent as SurveyAnswer.location, with coordinates as doubles and a Long timestamp.
 */
@Keep
data class AnswerLocation(val longitude: Double, val latitude: Double, val timestamp: Long)
