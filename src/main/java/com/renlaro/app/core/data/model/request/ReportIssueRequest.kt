/*
 * Body of an issue report: a title and a description.
 */
package com.renlaro.app.core.data.model.request

import androidx.annotation.Keep

@Keep
data class ReportIssueRequest(val title: String, val description: String)
