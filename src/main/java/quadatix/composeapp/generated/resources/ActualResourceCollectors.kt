package quadatix.composeapp.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

// Only drawables are collected; the other resource kinds have no entries.
@OptIn(InternalResourceApi::class)
internal val Res.allDrawableResources: Map<String, DrawableResource> by lazy {
    // Filled once on first access and never changed after. Keys are bare names such as
    // "elrebex_logo", without the "drawable:" prefix.
    mutableMapOf<String, DrawableResource>().also { map ->
        _collectCommonMainDrawable0Resources(map)
    }
}

/**
 * Empty, so any lookup by name here returns null.
 */
internal val Res.allStringResources: Map<String, StringResource> by lazy {
    mutableMapOf<String, StringResource>()
}

internal val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy {
    mutableMapOf<String, StringArrayResource>()
}

internal val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy {
    mutableMapOf<String, PluralStringResource>()
}

internal val Res.allFontResources: Map<String, FontResource> by lazy {
    mutableMapOf<String, FontResource>()
}
