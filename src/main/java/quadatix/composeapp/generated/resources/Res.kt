/*
 * The nested objects act only as receivers for the generated extension properties, such as
 * Res.drawable.elrebex_logo. The two functions prepend to a relative path the same root that MD
 * holds.
 */
package quadatix.composeapp.generated.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.readResourceBytes
import org.jetbrains.compose.resources.getResourceUri

@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
internal object Res {
  public object drawable

  public object string

  public object plurals

  public object array

  public object font

  /**
   * path is relative to the resource directory. For example,
   * readBytes("drawable/elrebex_logo.png") reads the file Res.drawable.elrebex_logo points
   * to.
   */
  public suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/quadatix.composeapp.generated.resources/$path")

  /**
   * Uses the same prefix as readBytes, so a path that works there resolves here to that file's
   * URI. Unlike readBytes, it is not suspend.
   */
  public fun getUri(path: String): String = getResourceUri("composeResources/quadatix.composeapp.generated.resources/$path")
}
