/*
 * Binds a Long to a numbered statement slot through the Parameter interface.
 */
package com.elrebex.sillysollys.data

import androidx.sqlite.SQLiteStatement

class LongParameter(private val value: Long) : Parameter {
    override fun bind(statement: SQLiteStatement, index: Int) {
        statement.bindLong(index, value)
    }
}
