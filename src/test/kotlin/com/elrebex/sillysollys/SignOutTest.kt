/*
 * Checks that the Main screen's home button goes back to Select Store and clears the saved store
 * id and name.
 */
package com.elrebex.sillysollys

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Test

class SignOutTest : AppTest() {
    @Test
    fun homeForgetsTheStore() {
        launchWithStore()
        // The only clickable node with an empty content description outside the Barcode row is
        // taken as the home button.
        compose.onNode(hasClickAction() and hasContentDescription("") and !hasAnyAncestor(hasText("Barcode"))).performClick()
        waitForText("Select Store")
        assertEquals("", setting("StoreId"))
        assertEquals("", setting("StoreName"))
    }
}
