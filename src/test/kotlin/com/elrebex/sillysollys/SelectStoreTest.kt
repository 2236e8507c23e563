/*
 * Scans store QR codes on Select Store: an empty id changes nothing. An unknown id and an address
 * the server does not serve each give a snackbar. Id 2 saves the store's id and name and opens its
 * Main screen.
 */
package com.elrebex.sillysollys

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Test

class SelectStoreTest : AppTest() {
    /**
     * After showing the code, waits until Select Store is on screen again.
     */
    private fun scanStore(code: String) {
        compose.onNodeWithText("Scan Store QR Code").performClick()
        show(code)
        waitForText("Select Store")
    }

    @Test
    fun storeQrCodeOpensTheMainScreen() {
        launch("Url" to url)
        scanStore("https://shop.example/store?id=")
        compose.onNodeWithText("Scan Store QR Code").assertExists()
        assertEquals("", setting("StoreId"))

        scanStore("https://shop.example/store?id=9")
        waitForMessage("Store not found")

        set("Url" to "$url/missing")
        scanStore("https://shop.example/store?id=1")
        waitForMessage("404 Not Found")

        set("Url" to url)
        // scanStore is not used here, since a good code leads on to the Main screen rather than
        // back to Select Store.
        compose.onNodeWithText("Scan Store QR Code").performClick()
        show("https://shop.example/store?id=2")
        waitForText("Silly Solly's Dandenong")
        assertEquals("2", setting("StoreId"))
        assertEquals("Silly Solly's Dandenong", setting("StoreName"))
    }
}
