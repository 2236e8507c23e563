/*
 * Runs a suspending API call and unwraps its response, returning its data or turning a non-blank
 * message or any other exception into ApiResponseException.
 */
package com.elrebex.sillysollys.repository

import com.elrebex.sillysollys.api.ApiResponse
import com.elrebex.sillysollys.api.ApiResponseException
import java.util.concurrent.CancellationException

object RepositoryUtil {

    suspend fun <T : Any?> request(request: suspend () -> ApiResponse<T>): T? {
        return try {
            val dto = request()
            when {
                dto.message.isNotBlank() -> throw ApiResponseException(dto.message)
                else -> dto.data
            }
        } catch (cause: Exception) {
            // Rethrows cancellation unchanged so coroutine cancellation is not reported as an API
            // error.
            if (cause is CancellationException) throw cause
            throw ApiResponseException(cause.message ?: "Unknown error")
        }
    }

}
