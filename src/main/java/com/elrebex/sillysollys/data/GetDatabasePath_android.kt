/*
 * Gives the absolute path of the app's database file from the application context.
 */
package com.elrebex.sillysollys.data

import com.elrebex.sillysollys.MainApplication

fun getDatabasePath(): String {
    return MainApplication.instance.applicationContext.getDatabasePath("silly_sollys_elrebex.db").absolutePath
}
