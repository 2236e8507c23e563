/*
 * Scans product barcodes on the Main screen: an EAN-13 code of a known product fills in its
 * barcode, prices, date, code, category and flag. A second scan after Reset still leaves Tea Bags
 * 100 Pack shown.
 */
package com.elrebex.sillysollys

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.zxing.BarcodeFormat.EAN_13
import org.junit.Test

class ProductScanTest : AppTest() {
    @Test
    fun scannedBarcodeShowsItsProduct() {
        launchWithStore()
        compose.onNodeWithText("Reset").performClick()
        compose.onNodeWithText("Scan Product Barcode").assertExists()
        // EAN_13 makes show draw a barcode instead of a QR code.
        show("9300601000012", EAN_13)
        waitForText("Tea Bags 100 Pack")
        for (field in listOf("9300601000012", "4.50", "3.20", "31/12/2026", "TEA100", "Grocery", "Y")) {
            compose.onNodeWithText(field).assertExists()
        }

        compose.onNodeWithText("Reset").performClick()
        show("9300601000050", EAN_13)
        waitForText("Scan Tags")
        // Waits out the second lookup before checking that the earlier product is still shown.
        waitWhileBusy()
        compose.onNodeWithText("Tea Bags 100 Pack").assertExists()
    }
}
