package layerutils

import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow
import layer.EditorLayerItem

/** The sub-menus' name for copyLayer with a new shadow or outline. */
object LayerItemCopier {
    fun copyItem(item: EditorLayerItem, shadow: LayerShadow? = null, outline: LayerOutline? = null): EditorLayerItem =
        item.copyLayer(shadow = shadow, outline = outline)
}
