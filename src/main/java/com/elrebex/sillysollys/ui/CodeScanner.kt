/*
 * Shows a back-camera QR scanner filling its box, with a flashlight toggle over the top-right
 * corner. Decoded codes and back presses both reach the caller through onCode, with back passing
 * an empty string instead of a code. A single local flag drives both the scanner's flashlight and
 * the button's icon.
 */
package com.elrebex.sillysollys.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource
import qrscanner.CameraLens
import qrscanner.QrScanner
import quadatix.composeapp.generated.resources.Res
import quadatix.composeapp.generated.resources.flashlight_off_24dp_1f1f1f_fill0_wght400_grad0_opsz24
import quadatix.composeapp.generated.resources.flashlight_on_24dp_1f1f1f_fill0_wght400_grad0_opsz24

@Composable
fun CodeScanner(
    modifier: Modifier = Modifier.fillMaxSize(),
    onCode: (String) -> Unit
) {
    // Held only in this composition, so the flashlight starts off each time the scanner is shown
    // again.
    var isFlashOn by remember { mutableStateOf(false) }

    // Report an empty code on back press
    BackHandler { onCode("") }

    Box(modifier) {
        // matchParentSize fills the Box without adding to its measured size. Failures and image
        // picking are ignored, so a scan error calls nothing.
        QrScanner(
            modifier = Modifier.matchParentSize(),
            flashlightOn = isFlashOn,
            cameraLens = CameraLens.Back,
            openImagePicker = false,
            imagePickerHandler = { /* no-op */ },
            onCompletion = { code -> onCode(code) },
            onFailure = { /* no-op */ }
        )

        // Placed after the scanner so it draws on top. The translucent black circle keeps the
        // white icon readable over the camera image.
        IconButton(
            onClick = { isFlashOn = !isFlashOn },
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(16.dp)
                .size(48.dp)
                .background(Color.Black.copy(alpha = 0.55f), CircleShape)
        ) {
            // The icon shows what a tap will do: the off icon while the flash is on, and the on
            // icon while it is off.
            Icon(
                painter = painterResource(
                    if (isFlashOn) Res.drawable.flashlight_off_24dp_1f1f1f_fill0_wght400_grad0_opsz24
                    else Res.drawable.flashlight_on_24dp_1f1f1f_fill0_wght400_grad0_opsz24
                ),
                contentDescription = if (isFlashOn) "Turn flashlight off" else "Turn flashlight on",
                tint = Color.White
            )
        }
    }
}
