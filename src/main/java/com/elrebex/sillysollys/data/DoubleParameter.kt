/*
 * Binds a Double to a numbered statement slot for queries built from Parameter lists.
 */
package com.elrebex.sillysollys.data

import androidx.sqlite.SQLiteStatement

class DoubleParameter(private val value: Double) : Parameter {
    override fun bind(statement: SQLiteStatement, index: Int) {
        statement.bindDouble(index, value)
    }
}
