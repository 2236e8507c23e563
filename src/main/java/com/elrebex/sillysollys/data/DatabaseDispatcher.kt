/*
 * Holds one named background thread as a coroutine dispatcher for database work, and close() shuts
 * that thread down.
 */
package com.elrebex.sillysollys.data

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.newSingleThreadContext

object DatabaseDispatcher {
    @OptIn(DelicateCoroutinesApi::class)
    val dispatcher = newSingleThreadContext("DatabaseThread")

    fun close() {
        dispatcher.close()
    }
}
