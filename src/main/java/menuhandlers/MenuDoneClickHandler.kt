package menuhandlers

import android.view.View
import ixvelio.app.magiccut.screen.editor.main.LayerEditorActivity

/** Done in a layer menu: the selection is cleared and the main menu comes back. */
class MenuDoneClickHandler(private val activity: LayerEditorActivity) : View.OnClickListener {
    override fun onClick(view: View) = activity.clearSelection()
}
