/*
 * Binds a String as text to a numbered statement slot through Parameter.
 */
package com.elrebex.sillysollys.data

import androidx.sqlite.SQLiteStatement

class TextParameter(private val value: String) : Parameter {
    override fun bind(statement: SQLiteStatement, index: Int) {
        statement.bindText(index, value)
    }
}
