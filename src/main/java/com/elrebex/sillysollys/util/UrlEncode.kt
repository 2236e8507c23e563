package com.elrebex.sillysollys.util

import java.net.URLEncoder

/**
 * Encodes the text as one URL query value, in UTF-8.
 */
fun String.urlEncode(): String = URLEncoder.encode(this, "UTF-8")
