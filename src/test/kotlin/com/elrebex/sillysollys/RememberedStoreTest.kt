/*
 * Checks that a saved address and store id 2 skip store selection and open Dandenong's Main
 * screen.
 */
package com.elrebex.sillysollys

import androidx.compose.ui.test.onNodeWithText
import org.junit.Test

class RememberedStoreTest : AppTest() {
    @Test
    fun savedStoreOpensTheMainScreen() {
        launch("Url" to url, "StoreId" to "2")
        waitForText("Silly Solly's Dandenong")
        compose.onNodeWithText("Scan Tags").assertExists()
    }
}
