/*
 * Keeps one lazily opened SQLite connection for the whole process and runs every query on
 * DatabaseDispatcher.dispatcher. The first connection() call opens the file, sets a busy timeout
 * and WAL journaling, then runs pending schema migrations inside a transaction. The schema level
 * is stored under the "Version" key in Configuration. prepare hands back a bound statement that
 * the caller must close, while execute and lastInsertRowId close their own. After close(), the
 * next connection() call reopens the file and checks migrations again.
 */
package com.elrebex.sillysollys.data

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import androidx.sqlite.execSQL
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object Database {
    @Volatile
    private var connection: SQLiteConnection? = null
    private val connectionLock = Mutex()
    /**
     * Counts the transaction() calls now running; 0 means no SQL transaction is open.
     */
    private var depth = 0

    suspend fun connection(): SQLiteConnection {
        // The lock is held through initialization, so a second caller waits for the first
        // connection instead of opening another one.
        if (connection == null) {
            connectionLock.withLock {
                if (connection == null) {
                    withContext(DatabaseDispatcher.dispatcher) {
                        val newConnection = BundledSQLiteDriver().open(getDatabasePath())
                        newConnection.execSQL("PRAGMA busy_timeout = 5000")
                        newConnection.execSQL("PRAGMA journal_mode = WAL")
                        // Assigned before the migration transaction runs, because transaction() calls
                        // connection() again, and a null field would wait on the lock held here.
                        connection = newConnection
                        transaction {
                            val table = prepare("SELECT 1 FROM sqlite_master")
                            // Any row in sqlite_master means tables exist, so Version is read from
                            // Configuration; a fresh file starts at version 0.
                            val exists = table.step()
                            table.close()
                            var version = if (exists) Configuration.getInt("Version") else 0
                            if (version < migrations.size) {
                                // With one migration and a stored Version of 0, migration 0 runs
                                // and Version becomes 1; on a later open, 1 is not below 1 and
                                // nothing runs.
                                while (version < migrations.size) {
                                    migrations[version]()
                                    version++
                                }
                                Configuration.setInt("Version", version)
                            }
                        }
                    }
                }
            }
        }
        return connection!!
    }

    // Only the outermost call begins and ends the SQL transaction; nested calls join it.
    suspend fun <T> transaction(block: suspend () -> T): T = withContext(DatabaseDispatcher.dispatcher) {
        val outer = depth == 0
        // IMMEDIATE takes the write lock at the start, waiting up to the 5000 ms busy timeout set
        // at open.
        if (outer) connection().execSQL("BEGIN IMMEDIATE")
        depth++
        try {
            val result = block()
            if (outer) connection().execSQL("COMMIT")
            result
        } catch (error: Throwable) {
            // A failed ROLLBACK is ignored, so the caller sees the block's original error.
            if (outer) runCatching { connection().execSQL("ROLLBACK") }
            throw error
        } finally {
            depth--
        }
    }

    suspend fun prepare(sql: String, parameters: List<Parameter> = emptyList()): SQLiteStatement = withContext(DatabaseDispatcher.dispatcher) {
        val statement = connection().prepare(sql)
        try {
            // SQLite parameter indexes start at 1, so list element 0 binds to the first
            // placeholder.
            for ((index, param) in parameters.withIndex()) param.bind(statement, index + 1)
            statement
        } catch (error: Throwable) {
            // The statement is closed here only when binding fails; on success the caller owns it.
            statement.close()
            throw error
        }
    }

    suspend fun execute(sql: String, parameters: List<Parameter> = emptyList()): Boolean = withContext(DatabaseDispatcher.dispatcher) {
        val statement = prepare(sql, parameters)
        try { statement.step() } finally { statement.close() }
    }

    suspend fun lastInsertRowId(): Long = withContext(DatabaseDispatcher.dispatcher) {
        val statement = prepare("SELECT last_insert_rowid()")
        // Returns 0 when no row comes back; the value is per connection, so it reflects the last
        // insert on the shared connection.
        try { if (statement.step()) statement.getLong(0) else 0L } finally { statement.close() }
    }

    fun close() {
        // Blocks the calling thread on the lock, so it waits for an open that is still in
        // progress.
        runBlocking {
            connectionLock.withLock {
                connection?.close()
                connection = null
            }
        }
    }

    /**
     * Entry n moves the schema from version n to n+1, so entries are only appended, since Version
     * counts how many have run.
     */
    private val migrations: List<suspend () -> Unit> = listOf(
        {
            execute("""
CREATE TABLE Configuration (
    Key TEXT NOT NULL DEFAULT '' PRIMARY KEY, 
    Value TEXT NOT NULL DEFAULT ''
)
""".trimIndent())
        },
    )
}
