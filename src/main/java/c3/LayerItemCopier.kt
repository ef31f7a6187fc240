package c3

import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow
import layer.EditorLayerItem
import layerutils.copyLayer

/** The sub-menus' name for layerutils.copyLayer with a new shadow or outline. */
object LayerItemCopier {
    fun copyItem(item: EditorLayerItem, shadow: LayerShadow? = null, outline: LayerOutline? = null): EditorLayerItem =
        item.copyLayer(shadow = shadow, outline = outline)
}
