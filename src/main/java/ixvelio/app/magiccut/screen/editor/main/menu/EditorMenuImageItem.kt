/*
 * Immutable layer entry for an inserted image, pairing its source Uri with the shared layer state,
 * defaulting to untransformed, unlocked, visible and without shadow or outline.
 */
package ixvelio.app.magiccut.screen.editor.main.menu

import android.net.Uri
import androidx.annotation.Keep
import layer.EditorLayerItem
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow

/**
 * Keep stops code shrinking from removing or renaming the class.
 */
@Keep
data class EditorMenuImageItem(
    val uri: Uri,
    override val title: String,
    override val layerId: Int,
    override val transformInfo: LayerTransformInfo = LayerTransformInfo(),
    override val isLocked: Boolean = false,
    override val isShow: Boolean = true,
    override val shadow: LayerShadow = LayerShadow.None,
    override val outline: LayerOutline = LayerOutline.None,
) : EditorLayerItem
