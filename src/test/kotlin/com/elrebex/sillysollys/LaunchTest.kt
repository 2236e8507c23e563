/*
 * Checks that launching with no saved settings opens Select Store, showing both logos, the
 * store-scan button and the settings icon.
 */
package com.elrebex.sillysollys

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import org.junit.Test

class LaunchTest : AppTest() {
    @Test
    fun startShowsSelectStore() {
        // No settings are written, so no store is saved.
        launch()
        waitForText("Select Store")
        compose.onNodeWithContentDescription("Elrebex").assertIsDisplayed()
        compose.onNodeWithContentDescription("Silly Solly's").assertIsDisplayed()
        compose.onNodeWithText("Scan Store QR Code").assertIsDisplayed()
        compose.onNodeWithContentDescription("Settings").assertIsDisplayed()
    }
}
