/*
 * Declares seven drawable resources and exposes each as an extension property on Res.drawable.
 * Each property reads a lazily built DrawableResource held in the private CommonMainDrawable0
 * object, so a descriptor is created only on the first read and reused afterwards. Each init
 * function builds a descriptor whose id has the form drawable:name and which holds a single
 * ResourceItem with no qualifiers, pointing at an XML file under the module's composeResources
 * path. The collect function copies all seven into a caller-supplied map keyed by name, so a
 * resource can be looked up by a string at runtime.
 */
package velrenia.velrenia.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi

/**
 * Uses map.put, so an entry already stored under the same name is overwritten, and calling this
 * function triggers every lazy initializer in CommonMainDrawable0.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  map.put("flip_horizontal", CommonMainDrawable0.flip_horizontal)
  map.put("flip_vertical", CommonMainDrawable0.flip_vertical)
  map.put("ic_camera", CommonMainDrawable0.ic_camera)
  map.put("ic_images", CommonMainDrawable0.ic_images)
  map.put("ic_resize", CommonMainDrawable0.ic_resize)
  map.put("rotate_left", CommonMainDrawable0.rotate_left)
  map.put("rotate_right", CommonMainDrawable0.rotate_right)
}

/**
 * Public accessor that delegates to the cached value; the same accessor-plus-init pair repeats for
 * each name below.
 */
public val Res.drawable.flip_horizontal: DrawableResource
  get() = CommonMainDrawable0.flip_horizontal

/**
 * Private holder, so descriptors are reachable only through the Res.drawable accessors or the
 * collect function; lazy uses its default synchronized mode, so concurrent first reads still
 * produce one instance.
 */
private object CommonMainDrawable0 {
  public val flip_horizontal: DrawableResource by 
      lazy { init_flip_horizontal() }

  public val flip_vertical: DrawableResource by 
      lazy { init_flip_vertical() }

  public val ic_camera: DrawableResource by 
      lazy { init_ic_camera() }

  public val ic_images: DrawableResource by 
      lazy { init_ic_images() }

  public val ic_resize: DrawableResource by 
      lazy { init_ic_resize() }

  public val rotate_left: DrawableResource by 
      lazy { init_rotate_left() }

  public val rotate_right: DrawableResource by 
      lazy { init_rotate_right() }
}

/**
 * The empty qualifier set gives this resource a single variant, and both -1 values are passed as
 * the item's offset and size.
 */
private fun init_flip_horizontal(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:flip_horizontal",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/velrenia.velrenia.generated.resources/drawable/flip_horizontal.xml", -1, -1),
    )
)

public val Res.drawable.flip_vertical: DrawableResource
  get() = CommonMainDrawable0.flip_vertical

private fun init_flip_vertical(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:flip_vertical",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/velrenia.velrenia.generated.resources/drawable/flip_vertical.xml", -1, -1),
    )
)

public val Res.drawable.ic_camera: DrawableResource
  get() = CommonMainDrawable0.ic_camera

private fun init_ic_camera(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_camera",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/velrenia.velrenia.generated.resources/drawable/ic_camera.xml", -1, -1),
    )
)

public val Res.drawable.ic_images: DrawableResource
  get() = CommonMainDrawable0.ic_images

private fun init_ic_images(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_images",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/velrenia.velrenia.generated.resources/drawable/ic_images.xml", -1, -1),
    )
)

public val Res.drawable.ic_resize: DrawableResource
  get() = CommonMainDrawable0.ic_resize

private fun init_ic_resize(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_resize",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/velrenia.velrenia.generated.resources/drawable/ic_resize.xml", -1, -1),
    )
)

public val Res.drawable.rotate_left: DrawableResource
  get() = CommonMainDrawable0.rotate_left

private fun init_rotate_left(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:rotate_left",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/velrenia.velrenia.generated.resources/drawable/rotate_left.xml", -1, -1),
    )
)

public val Res.drawable.rotate_right: DrawableResource
  get() = CommonMainDrawable0.rotate_right

/**
 * The last of the seven; its key rotate_right matches the entry registered in the collect
 * function.
 */
private fun init_rotate_right(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:rotate_right",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/velrenia.velrenia.generated.resources/drawable/rotate_right.xml", -1, -1),
    )
)
