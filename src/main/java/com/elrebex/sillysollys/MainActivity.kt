/*
 * Single activity hosting the Compose UI: onCreate enables edge-to-edge drawing and sets App as
 * the content, and a preview renders the same App.
 */
package com.elrebex.sillysollys

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

class MainActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            App()
        }
    }
}

/**
 * Preview renders the full App, including its navigation graph.
 */
@Preview
@Composable
fun AppAndroidPreview() {
    App()
}
