/*
 * Types a barcode through the pencil button's Enter Barcode dialog. Dismiss closes it without
 * showing the product, and Confirm with an empty field shows nothing. Confirm with 9300601000029
 * shows Bath Towel Blue.
 */
package com.elrebex.sillysollys

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Test

class TypedBarcodeTest : AppTest() {
    /**
     * The pencil is the clickable node inside whatever holds the Barcode text.
     */
    private val pencil = hasClickAction() and hasAnyAncestor(hasText("Barcode"))

    @Test
    fun typedBarcodeShowsItsProduct() {
        launchWithStore()
        compose.onNode(pencil).performClick()
        waitForText("Enter Barcode")
        compose.onNode(hasSetTextAction()).performTextInput("9300601000029")
        compose.onNodeWithText("Dismiss").performClick()
        // The dialog must be gone after Dismiss, even though text was typed.
        compose.onNodeWithText("Enter Barcode").assertDoesNotExist()

        compose.onNode(pencil).performClick()
        compose.onNodeWithText("Confirm").performClick()
        waitWhileBusy()
        // Once busy ends, the empty confirm must not have brought up the towel.
        compose.onNodeWithText("Bath Towel Blue").assertDoesNotExist()

        compose.onNode(pencil).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("9300601000029")
        compose.onNodeWithText("Confirm").performClick()
        waitForText("Bath Towel Blue")
    }
}
