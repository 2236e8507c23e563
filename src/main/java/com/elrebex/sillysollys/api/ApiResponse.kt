/*
 * Serializable envelope pairing a message with an optional payload; missing fields decode to an
 * empty message and null data.
 */
package com.elrebex.sillysollys.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiResponse<T>(
    val message: String = "",
    val data: T? = null
)
