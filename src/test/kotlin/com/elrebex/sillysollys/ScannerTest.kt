/*
 * Opens the store scanner and turns the flashlight on and off, checking the button's description
 * flips each time. It then leaves the scanner once by its Back button and once by system back, and
 * checks that Select Store returns and no store was saved.
 */
package com.elrebex.sillysollys

import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.espresso.Espresso
import org.junit.Assert.assertEquals
import org.junit.Test

class ScannerTest : AppTest() {
    @Test
    fun flashlightTogglesAndBackCancelsTheScan() {
        launch("Url" to url)
        compose.onNodeWithText("Scan Store QR Code").performClick()
        compose.onNodeWithContentDescription("Turn flashlight on").performClick()
        compose.onNodeWithContentDescription("Turn flashlight off").performClick()
        compose.onNodeWithContentDescription("Turn flashlight on").assertExists()

        compose.onNodeWithContentDescription("Back").performClick()
        compose.onNodeWithText("Select Store").assertExists()
        compose.onNodeWithText("Scan Store QR Code").performClick()
        // Lets the scanner screen settle before Espresso sends the system back press.
        compose.waitForIdle()
        Espresso.pressBack()
        compose.onNodeWithText("Select Store").assertExists()
        // setting reads a key that is not stored as an empty string.
        assertEquals("", setting("StoreId"))
    }
}
