package com.renlaro.app.core.data.model.response

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

// An assistant skill: its icon, suggested prompts and prompt templates.
@Keep
@Serializable
data class Skill(
    val icon: String,
    val isEnabled: Boolean,
    val prompts: List<String>,
    val promptTemplates: List<PromptTemplate>,
    val skill: String,
    val type: String
)

// Only some templates carry a description.
@Keep
@Serializable
data class PromptTemplate(
    val prompt: String,
    val description: String? = null
)
