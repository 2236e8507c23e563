/*
 * Edits the API address on Settings: leaving by Back stores nothing, while Save stores the typed
 * address and returns to Select Store.
 */
package com.elrebex.sillysollys

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Test

class SettingsTest : AppTest() {
    @Test
    fun settingsSavesTheAddressAndBackDoesNot() {
        launch()
        compose.onNodeWithContentDescription("Settings").performClick()
        waitForText("https://app.example")
        compose.onNode(hasSetTextAction()).performTextReplacement("http://unsaved.example")
        compose.onNodeWithContentDescription("Back").performClick()
        waitForText("Select Store")
        // Url still reads as empty, so neither the shown default nor the replaced text was stored.
        assertEquals("", setting("Url"))

        compose.onNodeWithContentDescription("Settings").performClick()
        waitForText("https://app.example")
        compose.onNode(hasSetTextAction()).performTextReplacement(url)
        compose.onNodeWithText("Save").performClick()
        waitForText("Select Store")
        assertEquals(url, setting("Url"))
    }
}
