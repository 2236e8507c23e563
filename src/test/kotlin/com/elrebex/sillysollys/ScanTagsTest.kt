/*
 * In Scan Tags mode every scanned barcode is looked up in turn. A failing lookup shows its error
 * as a snackbar, yet the last product stays shown and scanning goes on.
 */
package com.elrebex.sillysollys

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.zxing.BarcodeFormat.EAN_13
import org.junit.Test

class ScanTagsTest : AppTest() {
    @Test
    fun everyTagIsLookedUpAndFailuresDoNotStopScanning() {
        launchWithStore()
        compose.onNodeWithText("Scan Tags").performClick()
        // The button turns disabled once the mode is on.
        compose.onNodeWithText("Scan Tags").assertIsNotEnabled()
        show("9300601000012", EAN_13)
        waitForText("Tea Bags 100 Pack")
        show("9300601000043", EAN_13)
        waitForText("Coffee Mug")

        set("Url" to "$url/missing")
        show("9300601000029", EAN_13)
        waitForMessage("404 Not Found")
        compose.onNodeWithText("Coffee Mug").assertExists()

        set("Url" to url)
        // With Url restored, lookups succeed again without leaving the mode.
        show("9300601000012", EAN_13)
        waitForText("Tea Bags 100 Pack")
    }
}
