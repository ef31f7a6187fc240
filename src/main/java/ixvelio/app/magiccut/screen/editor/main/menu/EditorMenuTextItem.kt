/*
 * Immutable menu entry for a text layer, carrying its lock, visibility, shadow, outline and
 * transform state; the title defaults to the text itself, so the menu shows the typed text unless
 * another title is passed.
 */
package ixvelio.app.magiccut.screen.editor.main.menu

import androidx.annotation.Keep
import editorlayer.EditorLayerItem
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.common.TextItem
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow

@Keep
data class EditorMenuTextItem constructor(
    override val layerId: Int,
    val textItem: TextItem,
    override val transformInfo: LayerTransformInfo = LayerTransformInfo(),
    override val isLocked: Boolean = false,
    override val isShow: Boolean = true,
    override val shadow: LayerShadow = LayerShadow.None,
    override val outline: LayerOutline = LayerOutline.None,
    override val title: String = textItem.text
) : EditorLayerItem
