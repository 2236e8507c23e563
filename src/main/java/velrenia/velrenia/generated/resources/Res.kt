/*
 * Entry point for this module's resources: readBytes and getUri prefix a relative path with the
 * module's composeResources directory. The nested objects serve as receivers for typed accessors
 * such as Res.drawable.ic_camera.
 */
package velrenia.velrenia.generated.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi

object Res {
  @OptIn(ExperimentalResourceApi::class)
  public suspend fun readBytes(path: String): ByteArray =
      org.jetbrains.compose.resources.readResourceBytes("composeResources/velrenia.velrenia.generated.resources/$path")

  public fun getUri(path: String): String =
      org.jetbrains.compose.resources.getResourceUri("composeResources/velrenia.velrenia.generated.resources/$path")

  public object array

  public object drawable

  public object font

  public object plurals

  public object string
}
