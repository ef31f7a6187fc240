package editormenu

import ixvelio.app.magiccut.customview.ColorItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundView
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextView
import layer.EditorLayerItem
import util.toColorHex

/**
 * A colour picked in a layer menu: the background takes it in place of its colour or picture,
 * a text hands it to the menu's colour callback.
 */
class ColorClickHandler(private val menu: EditorMenuBaseView) : (EditorLayerItem, String) -> Unit {
    override fun invoke(item: EditorLayerItem, color: String) {
        when (menu) {
            is EditorMenuBackgroundView -> menu.replaceCallback?.invoke((item as EditorMenuBackgroundItem).copy(color = color, uri = null))
            is EditorMenuTextView -> menu.colorCallback?.invoke(item as EditorMenuTextItem, color)
        }
    }
}

/** Turns a tapped colour row into the "#RRGGBB" colour for the menu's current item. */
class ColorCallbacksAdapter(
    private val editorMenuBackgroundListener: (EditorLayerItem, String) -> Unit,
    private val editorMenuBackgroundView: EditorMenuBaseView
) : (ColorItem) -> Unit {
    override fun invoke(colorItem: ColorItem) {
        editorMenuBackgroundListener(editorMenuBackgroundView.menuItem, colorItem.color.toColorHex())
    }
}

/** The background menu's name for its colour click handler. */
typealias EditorMenuBackgroundListener = ColorClickHandler
