/*
 * Copies a layer with some fields replaced and keeps its concrete class, so a caller that holds an
 * EditorLayerItem gets back an image, text or background item as before. Each argument falls back
 * to the layer's own value when it is null. The when then calls that class's data-class copy, and
 * any other EditorLayerItem subtype throws IllegalStateException.
 */
@file:JvmName("LayerUtils")

package layerutils

import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow
import layer.EditorLayerItem

/**
 * Copies the layer as its own data class; a null argument keeps the current value.
 */
fun EditorLayerItem.copyLayer(
    isLocked: Boolean? = null,
    isShow: Boolean? = null,
    shadow: LayerShadow? = null,
    outline: LayerOutline? = null,
    transformInfo: LayerTransformInfo? = null
): EditorLayerItem {
    // Null means "keep", so no field can be cleared through this function. For example,
    // copyLayer(isShow = false) changes only the visibility.
    val locked = isLocked ?: this.isLocked
    val show = isShow ?: this.isShow
    val newShadow = shadow ?: this.shadow
    val newOutline = outline ?: this.outline
    val transform = transformInfo ?: this.transformInfo
    // The smart cast in each branch picks that class's own copy, so the result has the receiver's
    // runtime type. A new layer class needs a branch here, or every copy of it throws.
    return when (this) {
        is EditorMenuImageItem -> copy(
            isLocked = locked, isShow = show, shadow = newShadow, outline = newOutline, transformInfo = transform
        )
        is EditorMenuTextItem -> copy(
            isLocked = locked, isShow = show, shadow = newShadow, outline = newOutline, transformInfo = transform
        )
        is EditorMenuBackgroundItem -> copy(
            isLocked = locked, isShow = show, shadow = newShadow, outline = newOutline, transformInfo = transform
        )
        else -> error("Unknown layer type: ${this::class.java.name}")
    }
}
