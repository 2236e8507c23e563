/*
 * Checks Configuration's text, long and int values: a second write replaces the first. An empty
 * text or a zero number reads back as the given default, as if removed.
 */
package com.elrebex.sillysollys.data

import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ConfigurationTest {
    @Test
    fun valuesAreSetOverwrittenAndRemoved() = runBlocking {
        Configuration.setText("Url", "http://one.example")
        Configuration.setText("Url", "http://two.example")
        assertEquals("http://two.example", Configuration.getText("Url"))
        // Writing empty text makes getText return the default, here "absent".
        Configuration.setText("Url", "")
        assertEquals("absent", Configuration.getText("Url", "absent"))

        Configuration.setLong("StoreId", 3)
        assertEquals(3L, Configuration.getLong("StoreId"))
        // Zero reads as missing too, so getLong returns the default 5.
        Configuration.setLong("StoreId", 0)
        assertEquals(5L, Configuration.getLong("StoreId", 5))
        Configuration.setInt("Debug", 1)
        Configuration.setInt("Debug", 0)
        assertEquals(5, Configuration.getInt("Debug", 5))

        // Text that does not parse as a number, such as 12a, gives the default from both getLong
        // and getInt, so all types share the same value under a key.
        Configuration.setText("StoreId", "12a")
        assertEquals(7L, Configuration.getLong("StoreId", 7))
        assertEquals(7, Configuration.getInt("StoreId", 7))
    }
}
