package editormenu

import android.view.View
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageView
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextView
import layerutils.copyLayer

/** Hands an option click on to the menu's callback, with the clicked view and the menu's item. */
open class OptionClickAction(private val menu: EditorMenuBaseView) : (View) -> Unit {
    override fun invoke(view: View) {
        menu.callback?.invoke(view, menu.menuItem)
    }
}

class DuplicateClickAction(menu: EditorMenuBaseView) : OptionClickAction(menu)

class DeleteClickAction(menu: EditorMenuBaseView) : OptionClickAction(menu)

class TransformClickAction(menu: EditorMenuBaseView) : OptionClickAction(menu)

class ShadowClickAction(menu: EditorMenuBaseView) : OptionClickAction(menu)

class OutlineClickAction(menu: EditorMenuBaseView) : OptionClickAction(menu)

class ResetClickAction(menu: EditorMenuBaseView) : OptionClickAction(menu)

class EditTextOptionClick(menu: EditorMenuBaseView) : OptionClickAction(menu)

class StyleOptionClick(menu: EditorMenuBaseView) : OptionClickAction(menu)

class AlignmentOptionClick(menu: EditorMenuBaseView) : OptionClickAction(menu)

/**
 * Lock: the menu's item is replaced by its toggled copy before the callback, so listeners see
 * the new lock state, and the lock option is redrawn after it.
 */
class LockClickAction(private val menu: EditorMenuBaseView) : (View) -> Unit {
    override fun invoke(view: View) {
        val item = menu.menuItem.copyLayer(isLocked = !menu.menuItem.isLocked)
        when (menu) {
            is EditorMenuImageView -> menu.item = item as EditorMenuImageItem
            is EditorMenuTextView -> menu.item = item as EditorMenuTextItem
        }
        menu.callback?.invoke(view, item)
        menu.updateLockState()
    }
}

/** Replace: picks a new picture for the image layer. */
class ReplaceClickAction(private val menu: EditorMenuImageView) : (View) -> Unit {
    override fun invoke(view: View) {
        menu.imagePickerLauncher?.launch("image/*")
    }
}

/** Done: hands the click to the menu's done listener. */
class DoneClickAction(private val listener: View.OnClickListener) : (View) -> Unit {
    override fun invoke(view: View) = listener.onClick(view)
}
