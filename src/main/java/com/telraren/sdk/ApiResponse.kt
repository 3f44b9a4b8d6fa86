package com.telraren.sdk

import org.json.JSONObject

/**
 * One server reply: status 0 means none arrived (networkError). data is the JSON body.
 */
data class ApiResponse(
    val status: Int,
    val code: String,
    val message: String,
    val data: JSONObject?,
    val retryAfterMs: Long,
    val networkError: Boolean
) {
    val ok: Boolean get() = status in 200..299
}
