/*
 * Lets each value type bind itself to a statement at a given index.
 */
package com.elrebex.sillysollys.data

import androidx.sqlite.SQLiteStatement

interface Parameter {
    fun bind(statement: SQLiteStatement, index: Int)
}
