/*
 * Exception type built from a message string alone, with no cause attached.
 */
package com.elrebex.sillysollys.api

class ApiResponseException(message: String) : Exception(message)
