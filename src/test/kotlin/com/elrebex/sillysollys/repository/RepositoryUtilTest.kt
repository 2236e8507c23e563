/*
 * Checks RepositoryUtil.request: a nonempty message or a thrown exception becomes
 * ApiResponseException with that text. Otherwise the response's data is returned, null when there
 * is none.
 */
package com.elrebex.sillysollys.repository

import com.elrebex.sillysollys.api.ApiResponse
import com.elrebex.sillysollys.api.ApiResponseException
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class RepositoryUtilTest {
    /**
     * Wraps the suspending call in runBlocking so each test can call it directly.
     */
    private fun <T> request(request: suspend () -> ApiResponse<T>) = runBlocking { RepositoryUtil.request(request) }

    @Test
    fun messageOrFailureBecomesApiResponseException() {
        // Data is present here, yet the message alone makes the call throw.
        val message = assertThrows(ApiResponseException::class.java) { request { ApiResponse("404 Not Found", "data") } }
        assertEquals("404 Not Found", message.message)
        val failure = assertThrows(ApiResponseException::class.java) { request<String> { throw IOException("Connection refused") } }
        assertEquals("Connection refused", failure.message)
    }

    @Test
    fun dataOrNull() {
        assertEquals("Silly Solly's Springvale", request { ApiResponse(data = "Silly Solly's Springvale") })
        // An ApiResponse built with no arguments has no data, which comes back as null.
        assertNull(request { ApiResponse<String>() })
    }
}
