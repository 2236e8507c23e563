/*
 * Stores string settings as key/value rows of the Configuration table, with Int and Long accessors
 * built on the text ones. Reads run on the database thread from DatabaseDispatcher and close their
 * statement. Writes run in a Database.transaction block that deletes, updates or inserts depending
 * on the current row. A missing key, an empty value and, for numbers, zero are treated alike, so
 * each getter falls back to its default in any of these cases.
 */
package com.elrebex.sillysollys.data

import kotlinx.coroutines.withContext

object Configuration {
    suspend fun getText(key: String, default: String = ""): String =
        withContext(DatabaseDispatcher.dispatcher) {
            val statement = Database.prepare(
                "SELECT Value FROM Configuration WHERE Key = ?",
                listOf(TextParameter(key))
            )
            try {
                // Only the first matching row is read; if there is no row, the caller's default is
                // returned.
                if (statement.step()) {
                    statement.getText(0)
                } else {
                    default
                }
            } finally {
                statement.close()
            }
        }

    // An empty value removes the key instead of storing it
    suspend fun setText(key: String, value: String) {
        Database.transaction {
            if (value == "") {
                Database.execute(
                    "DELETE FROM Configuration WHERE Key = ?",
                    listOf(TextParameter(key))
                )
            } else {
                val statement = Database.prepare(
                    "SELECT Value FROM Configuration WHERE Key = ?",
                    listOf(TextParameter(key))
                )
                // Closing in finally releases the statement even if one of the writes below
                // throws.
                try {
                    if (statement.step()) {
                        val oldValue = statement.getText(0)
                        // An unchanged value issues no UPDATE.
                        if (value != oldValue) {
                            Database.execute(
                                "UPDATE Configuration SET Value = ? WHERE Key = ?",
                                listOf(TextParameter(value), TextParameter(key))
                            )
                        }
                    } else {
                        Database.execute(
                            "INSERT INTO Configuration (Key, Value) VALUES (?, ?)",
                            listOf(TextParameter(key), TextParameter(value))
                        )
                    }
                } finally {
                    statement.close()
                }
            }
        }
    }

    suspend fun getInt(key: String, default: Int = 0): Int {
        val intText = getText(key)
        var intValue = default
        // Empty or unparsable text yields the default, so setInt(k, 0) followed by getInt(k, 5)
        // returns 5, as does a stored "abc".
        if (intText != "") {
            try {
                intValue = intText.toInt()
            } catch (_: NumberFormatException) {}
        }
        return intValue
    }

    // Zero is stored as an absent key
    suspend fun setInt(key: String, value: Int) {
        if (value == 0) {
            setText(key, "")
        } else {
            setText(key, value.toString())
        }
    }

    suspend fun getLong(key: String, default: Long = 0): Long {
        val longText = getText(key)
        var longValue = default
        if (longText != "") {
            try {
                longValue = longText.toLong()
            } catch (_: NumberFormatException) {}
        }
        return longValue
    }

    // Zero is stored as an absent key
    suspend fun setLong(key: String, value: Long) {
        if (value == 0L) {
            setText(key, "")
        } else {
            setText(key, value.toString())
        }
    }
}
