package layereditor

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentResultListener
import editdata.ParcelableEditData
import editdata.readEditData
import editdata.toConcept
import ixvelio.app.magiccut.screen.editor.common.TextItem
import ixvelio.app.magiccut.screen.editor.main.LayerEditorActivity
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import ixvelio.app.magiccut.screen.editor.resize.ResizeActivity
import layer.EditorLayerItem
import layerutils.copyLayer

/** The layer as the menus know it, with its current place on the canvas. */
private fun LayerEditorActivity.liveLayer(layerId: Int): EditorLayerItem? {
    val transformInfo = previewView.getLayerTransformInfo(layerId) ?: return null
    return findLayer(layerId)?.copyLayer(transformInfo = transformInfo)
}

/** Insert: the picked picture becomes a new, selected image layer that fits the canvas. */
class InsertHandler(private val activity: LayerEditorActivity) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        val data = activity.readEditData(uri) ?: return
        activity.addImageLayer(data.toConcept(activity.aspectRatio), true, true)
    }
}

/** Resize: opens the resize screen with the current ratio. */
class ResizeHandler(private val activity: LayerEditorActivity) : () -> Unit {
    override fun invoke() = activity.imageResultLauncher.launch(ResizeActivity.createIntent(activity, activity.aspectRatio))
}

/** Add text: opens the text dialog for a new text. */
class AddTextHandler(private val activity: LayerEditorActivity) : () -> Unit {
    override fun invoke() = activity.openTextEditor(null, true)
}

/**
 * The text dialog's result: a new text layer when item is null, else item's text replaced, in
 * the history when the dialog was opened with addHistory. An edited text keeps its place and
 * scale but takes the new text's own width.
 */
class AddTextResultListener(
    private val item: EditorMenuTextItem?,
    private val activity: LayerEditorActivity
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        @Suppress("DEPRECATION")
        val textItem = result.getSerializable("textItem") as? TextItem ?: return
        val addHistory = result.getBoolean("addHistory", true)
        if (item == null) {
            activity.updateLayer(EditorMenuTextItem(View.generateViewId(), textItem), addHistory, true)
            return
        }
        val old = activity.liveLayer(item.layerId) as? EditorMenuTextItem ?: return
        val new = old.copy(textItem = textItem, title = textItem.text, transformInfo = old.transformInfo.copy(imageWidth = 0))
        activity.applyLayerUpdate(old, new, addHistory, true)
    }
}

/** A new picture for an image layer, in the layer's place; the change goes into the history. */
class ReplaceImageHandler(private val activity: LayerEditorActivity) : (ParcelableEditData, EditorMenuImageItem) -> Unit {
    override fun invoke(data: ParcelableEditData, item: EditorMenuImageItem) {
        val old = activity.liveLayer(item.layerId) as? EditorMenuImageItem ?: return
        activity.applyLayerUpdate(old, old.copy(uri = data.uri), true, true)
    }
}

/** A colour picked in the text menu becomes the text's colour; the change goes into the history. */
class ColorChangeHandler(private val activity: LayerEditorActivity) : (EditorMenuTextItem, String) -> Unit {
    override fun invoke(item: EditorMenuTextItem, color: String) {
        val old = activity.liveLayer(item.layerId) as? EditorMenuTextItem ?: return
        val new = old.copy(textItem = old.textItem.copy(textColor = Color.parseColor(color)))
        activity.applyLayerUpdate(old, new, true, true)
    }
}

/** A new outline for a layer; the change goes into the history. */
class OutlineHandler(private val activity: LayerEditorActivity) : (EditorLayerItem, LayerOutline) -> Unit {
    override fun invoke(item: EditorLayerItem, outline: LayerOutline) {
        val (oldItem, newItem) = activity.updateLayerProperties(item.layerId, outline = outline) ?: return
        activity.applyLayerHistory(oldItem, newItem, 8)
    }
}
