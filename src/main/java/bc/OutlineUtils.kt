package bc

import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import outlineutils.isNone

/** The outline sub-menu's name for outlineutils.isNone. */
object OutlineUtils {
    fun isNone(outline: LayerOutline): Boolean = outline.isNone()
}
