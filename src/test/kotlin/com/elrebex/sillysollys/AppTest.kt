/*
 * Base for the app's UI tests: each instance starts the store API from stores.json on a free
 * loopback port and points the scanner's camera at a temporary file. Subclasses write settings
 * straight into Configuration and then start MainActivity through launch. They feed the scanner by
 * writing code images to that file with show, and follow the screen with waitForText,
 * waitWhileBusy and waitForMessage. set can also change settings mid-test, which the tests use to
 * make API calls fail and then succeed again.
 */
package com.elrebex.sillysollys

import androidx.compose.ui.semantics.ProgressBarRangeInfo.Companion.Indeterminate
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import api.startStoreApi
import com.elrebex.sillysollys.data.Configuration
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import java.awt.image.BufferedImage
import java.io.File
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.runner.RunWith

/**
 * Starts the app from its manifest, beside the stubs/api server and the stubs/qrscanner camera.
 */
@RunWith(AndroidJUnit4::class)
abstract class AppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Port 0 lets the system choose a free port, which url reads back from server.address; JUnit
     * makes a new instance per test, so each test gets its own server, stopped in stopServer.
     */
    val server = startStoreApi(0, File("stubs/api/stores.json"))
    val url = "http://${server.address.hostString}:${server.address.port}"
    /**
     * createTempFile reserves a unique name and delete removes the file, so the camera shows
     * nothing until the first show.
     */
    private val camera = File.createTempFile("camera", ".png").apply { delete() }

    init {
        // Set in the constructor, before any launch, so the property is already there when the
        // scanner first reads it.
        System.setProperty("qrscanner.camera", camera.path)
    }

    @After
    fun stopServer() = server.stop(0)

    /** Starts the app with a store saved, which opens the Main screen. */
    fun launchWithStore() {
        launch("Url" to url, "StoreId" to "1")
        waitForText("Silly Solly's Springvale")
    }

    fun launch(vararg settings: Pair<String, String>) {
        set(*settings)
        ActivityScenario.launch(MainActivity::class.java)
    }

    /**
     * runBlocking because Configuration's setters suspend; pairs are written in order, so a
     * repeated key keeps its last value.
     */
    fun set(vararg settings: Pair<String, String>) = runBlocking {
        settings.forEach { (key, value) -> Configuration.setText(key, value) }
    }

    fun setting(key: String): String = runBlocking { Configuration.getText(key) }

    /** Shows the camera a code: a QR code, or a barcode of the given format. */
    fun show(code: String, format: BarcodeFormat = BarcodeFormat.QR_CODE) {
        // Waiting for idle first lets the scanner screen open and take the file's current contents
        // as its starting picture, which it does not report, before the new image replaces them.
        compose.waitForIdle()
        // The writer may return a matrix larger than the 300 by 150 asked for, so the image takes
        // the matrix's own width and height.
        val matrix = MultiFormatWriter().encode(code, format, 300, 150)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
            // Set bits become black pixels and clear bits white ones.
            image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        }
        val frame = File("${camera.path}.new")
        ImageIO.write(image, "png", frame)
        // Writing to a side file and renaming it over the camera file atomically means the
        // scanner's polling never reads a half-written PNG.
        Files.move(frame.toPath(), camera.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE)
    }

    /** Waits in real time: Compose's waitUntil runs the main clock on, which ends snackbars. */
    fun waitForText(text: String) {
        // A ten-second limit on the wall clock, not on the compose clock.
        val end = System.currentTimeMillis() + 10_000
        while (compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()) {
            check(System.currentTimeMillis() < end) { "\"$text\" is not shown" }
            Thread.sleep(20)
        }
    }

    /** Waits until no busy overlay is shown. */
    fun waitWhileBusy() {
        compose.waitForIdle()
        // Polls for any indeterminate progress bar, the busy overlay's spinner, and has no time
        // limit, unlike waitForText.
        while (compose.onAllNodes(hasProgressBarRangeInfo(Indeterminate)).fetchSemanticsNodes().isNotEmpty()) {
            Thread.sleep(20)
        }
    }

    /** Waits for a snackbar's message, then lets its time run out. */
    fun waitForMessage(message: String) {
        waitForText(message)
        // Moving the compose clock ten seconds on runs past the snackbar's display time, so it is
        // gone before the next step.
        compose.mainClock.advanceTimeBy(10_000)
    }
}
