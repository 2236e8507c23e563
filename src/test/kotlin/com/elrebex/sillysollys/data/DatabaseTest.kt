/*
 * Checks that first use creates the database file and records Version 1. After Database.close, the
 * next call reopens it with the version and the saved Url kept.
 */
package com.elrebex.sillysollys.data

import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class DatabaseTest {
    @Test
    fun newFileIsMigratedAndReopeningKeepsIt() = runBlocking {
        // The file must not exist yet, so the first Configuration call creates it.
        assertFalse(File(getDatabasePath()).exists())
        assertEquals(1, Configuration.getInt("Version"))
        Configuration.setText("Url", "http://kept.example")

        Database.close()
        assertEquals(1, Configuration.getInt("Version"))
        assertEquals("http://kept.example", Configuration.getText("Url"))
    }
}
