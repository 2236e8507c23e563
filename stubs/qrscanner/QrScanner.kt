/*
 * Stand-in for the QR-code scanner library, whose Android build is not served here: only the
 * members that the app calls. The camera is a device: its stand-in is the image file named by the
 * Java system property qrscanner.camera. While the scanner is shown, each change of that file is
 * decoded with ZXing and reported to onCompletion, or to onFailure when it does not decode.
 */
package qrscanner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

enum class CameraLens { Back }

/**
 * Unlike the library, this stub ignores cameraLens, openImagePicker and imagePickerHandler, so no
 * image picker ever opens, and flashlightOn only changes the preview box's colour rather than
 * lighting the torch.
 */
@Composable
fun QrScanner(
    modifier: Modifier,
    flashlightOn: Boolean,
    cameraLens: CameraLens,
    openImagePicker: Boolean,
    onCompletion: (String) -> Unit,
    imagePickerHandler: (Boolean) -> Unit,
    onFailure: (String) -> Unit
) {
    val completion by rememberUpdatedState(onCompletion)
    val failure by rememberUpdatedState(onFailure)

    // The preview: a plain box, lighter while the flashlight is on.
    Box(modifier.background(if (flashlightOn) Color.LightGray else Color.DarkGray))

    // What the camera shows when the scanner opens is not a change.
    val camera = remember { System.getProperty("qrscanner.camera")?.let(::File) }
    val opened = remember { camera?.takeIf { it.isFile }?.readBytes() }

    LaunchedEffect(camera) {
        var shown = opened
        while (camera != null) {
            // Waits on the IO dispatcher, not on the main clock, so that the UI can go idle.
            val image = withContext(Dispatchers.IO) {
                delay(100)
                camera.takeIf { it.isFile }?.readBytes()
            }
            if (image == null || image.contentEquals(shown)) continue
            shown = image
            val result = withContext(Dispatchers.IO) { runCatching { decode(image) } }
            result.onSuccess { completion(it) }.onFailure { failure(it.message ?: it.toString()) }
        }
    }
}

private fun decode(image: ByteArray): String {
    val picture = ImageIO.read(image.inputStream()) ?: error("Not an image")
    val pixels = picture.getRGB(0, 0, picture.width, picture.height, null, 0, picture.width)
    val source = RGBLuminanceSource(picture.width, picture.height, pixels)
    return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text
}
