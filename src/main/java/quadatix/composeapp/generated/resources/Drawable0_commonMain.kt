/*
 * Declares each drawable as a lazily built DrawableResource extension on Res.drawable and copies
 * all of them, keyed by bare name, into a map the caller supplies. Each resource has an id of the
 * form "drawable:<name>" and a single ResourceItem whose path is MD plus "drawable/<name>" with a
 * .xml or .png extension. A resource is built on the first read of its property, so filling the
 * map builds every one of them. Each map key must equal the property name without the "drawable:"
 * prefix, so that a lookup by name returns the same object the property does.
 */
package quadatix.composeapp.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Root of the packaged resource tree. Res.readBytes and Res.getUri spell out the same string
 * again, so changing it here alone would make their paths disagree with these resources.
 */
private const val MD: String = "composeResources/quadatix.composeapp.generated.resources/"
/**
 * Puts eleven entries into map, one for each drawable property below. put overwrites any entry
 * already under the same key, and reading each property here forces its lazy build.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  map.put("arrow_back_24dp_1f1f1f_fill0_wght400_grad0_opsz24", Res.drawable.arrow_back_24dp_1f1f1f_fill0_wght400_grad0_opsz24)
  map.put("check_24dp_1f1f1f_fill0_wght400_grad0_opsz24", Res.drawable.check_24dp_1f1f1f_fill0_wght400_grad0_opsz24)
  map.put("dialpad_24dp_1f1f1f_fill0_wght400_grad0_opsz24", Res.drawable.dialpad_24dp_1f1f1f_fill0_wght400_grad0_opsz24)
  map.put("flashlight_off_24dp_1f1f1f_fill0_wght400_grad0_opsz24", Res.drawable.flashlight_off_24dp_1f1f1f_fill0_wght400_grad0_opsz24)
  map.put("flashlight_on_24dp_1f1f1f_fill0_wght400_grad0_opsz24", Res.drawable.flashlight_on_24dp_1f1f1f_fill0_wght400_grad0_opsz24)
  map.put("logout_24dp_1f1f1f_fill0_wght400_grad0_opsz24", Res.drawable.logout_24dp_1f1f1f_fill0_wght400_grad0_opsz24)
  // The entries are not in alphabetical order. mutableMapOf keeps insertion order, so iterating
  // allDrawableResources yields exactly this sequence, while lookups by key do not depend on it.
  map.put("elrebex_logo", Res.drawable.elrebex_logo)
  map.put("settings_24dp_1f1f1f_fill0_wght400_grad0_opsz24", Res.drawable.settings_24dp_1f1f1f_fill0_wght400_grad0_opsz24)
  map.put("silly_sollys_logo", Res.drawable.silly_sollys_logo)
  map.put("visibility_24dp_1f1f1f_fill0_wght400_grad0_opsz24", Res.drawable.visibility_24dp_1f1f1f_fill0_wght400_grad0_opsz24)
  map.put("visibility_off_24dp_1f1f1f_fill0_wght400_grad0_opsz24", Res.drawable.visibility_off_24dp_1f1f1f_fill0_wght400_grad0_opsz24)
}

/**
 * Built once, on first read. The name appears in the property, the id, the path and the map key,
 * so renaming a drawable means changing all four together.
 */
internal val Res.drawable.arrow_back_24dp_1f1f1f_fill0_wght400_grad0_opsz24: DrawableResource by lazy { DrawableResource("drawable:arrow_back_24dp_1f1f1f_fill0_wght400_grad0_opsz24", setOf(
      ResourceItem(setOf(), "${MD}drawable/arrow_back_24dp_1f1f1f_fill0_wght400_grad0_opsz24.xml", -1, -1),
    )) }

internal val Res.drawable.check_24dp_1f1f1f_fill0_wght400_grad0_opsz24: DrawableResource by lazy { DrawableResource("drawable:check_24dp_1f1f1f_fill0_wght400_grad0_opsz24", setOf(
      ResourceItem(setOf(), "${MD}drawable/check_24dp_1f1f1f_fill0_wght400_grad0_opsz24.xml", -1, -1),
    )) }

internal val Res.drawable.dialpad_24dp_1f1f1f_fill0_wght400_grad0_opsz24: DrawableResource by lazy { DrawableResource("drawable:dialpad_24dp_1f1f1f_fill0_wght400_grad0_opsz24", setOf(
      ResourceItem(setOf(), "${MD}drawable/dialpad_24dp_1f1f1f_fill0_wght400_grad0_opsz24.xml", -1, -1),
    )) }

internal val Res.drawable.flashlight_off_24dp_1f1f1f_fill0_wght400_grad0_opsz24: DrawableResource by lazy { DrawableResource("drawable:flashlight_off_24dp_1f1f1f_fill0_wght400_grad0_opsz24", setOf(
      ResourceItem(setOf(), "${MD}drawable/flashlight_off_24dp_1f1f1f_fill0_wght400_grad0_opsz24.xml", -1, -1),
    )) }

internal val Res.drawable.flashlight_on_24dp_1f1f1f_fill0_wght400_grad0_opsz24: DrawableResource by lazy { DrawableResource("drawable:flashlight_on_24dp_1f1f1f_fill0_wght400_grad0_opsz24", setOf(
      ResourceItem(setOf(), "${MD}drawable/flashlight_on_24dp_1f1f1f_fill0_wght400_grad0_opsz24.xml", -1, -1),
    )) }

internal val Res.drawable.logout_24dp_1f1f1f_fill0_wght400_grad0_opsz24: DrawableResource by lazy { DrawableResource("drawable:logout_24dp_1f1f1f_fill0_wght400_grad0_opsz24", setOf(
      ResourceItem(setOf(), "${MD}drawable/logout_24dp_1f1f1f_fill0_wght400_grad0_opsz24.xml", -1, -1),
    )) }

/**
 * One of two entries backed by a .png instead of an .xml file. The path's extension must match the
 * packaged file name exactly.
 */
internal val Res.drawable.elrebex_logo: DrawableResource by lazy { DrawableResource("drawable:elrebex_logo", setOf(
      ResourceItem(setOf(), "${MD}drawable/elrebex_logo.png", -1, -1),
    )) }

internal val Res.drawable.settings_24dp_1f1f1f_fill0_wght400_grad0_opsz24: DrawableResource by lazy { DrawableResource("drawable:settings_24dp_1f1f1f_fill0_wght400_grad0_opsz24", setOf(
      ResourceItem(setOf(), "${MD}drawable/settings_24dp_1f1f1f_fill0_wght400_grad0_opsz24.xml", -1, -1),
    )) }

internal val Res.drawable.silly_sollys_logo: DrawableResource by lazy { DrawableResource("drawable:silly_sollys_logo", setOf(
      ResourceItem(setOf(), "${MD}drawable/silly_sollys_logo.png", -1, -1),
    )) }

internal val Res.drawable.visibility_24dp_1f1f1f_fill0_wght400_grad0_opsz24: DrawableResource by lazy { DrawableResource("drawable:visibility_24dp_1f1f1f_fill0_wght400_grad0_opsz24", setOf(
      ResourceItem(setOf(), "${MD}drawable/visibility_24dp_1f1f1f_fill0_wght400_grad0_opsz24.xml", -1, -1),
    )) }

internal val Res.drawable.visibility_off_24dp_1f1f1f_fill0_wght400_grad0_opsz24: DrawableResource by lazy { DrawableResource("drawable:visibility_off_24dp_1f1f1f_fill0_wght400_grad0_opsz24", setOf(
      ResourceItem(setOf(), "${MD}drawable/visibility_off_24dp_1f1f1f_fill0_wght400_grad0_opsz24.xml", -1, -1),
    )) }
