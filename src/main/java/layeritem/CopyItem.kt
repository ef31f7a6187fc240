package layeritem

import layer.EditorLayerItem
import layerutils.copyLayer

/** The layer list's name for layerutils.copyLayer with a new lock or show state. */
fun EditorLayerItem.copyItem(isLocked: Boolean? = null, isShow: Boolean? = null): EditorLayerItem =
    copyLayer(isLocked = isLocked, isShow = isShow)
