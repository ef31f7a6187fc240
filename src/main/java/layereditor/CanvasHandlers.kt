package layereditor

import android.view.View
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.Concept
import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.main.LayerEditorActivity
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundItem
import androidx.core.net.toUri
import kotlinx.coroutines.CoroutineScope
import layer.EditorLayerItem
import layerutils.copyLayer

/** Loads the template's background: its colour or picture on the canvas and in the layer list. */
class BackgroundLoader(
    private val background: Template.Background,
    private val activity: LayerEditorActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val item = EditorMenuBackgroundItem(
            color = background.color,
            uri = background.image?.toUri(),
            title = activity.getString(R.string.common_background),
            layerId = activity.previewView.backgroundId
        )
        activity.previewView.updateLayer(item)
        activity.menuController.backgroundItem = item
    }
}

/** Loads each concept of the template as an image layer, unselected and not in the history. */
class ConceptLoader(
    private val concepts: List<Concept>,
    private val activity: LayerEditorActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        concepts.forEach { activity.addImageLayer(it, false, false) }
    }
}

/** A tap on the canvas: a layer under the finger is selected, empty canvas clears the selection. */
class SingTapHandler(private val activity: LayerEditorActivity) : (Int?) -> Unit {
    override fun invoke(layerId: Int?) {
        if (layerId != null) activity.selectLayer(layerId, false) else activity.clearSelection()
    }
}

/** A layer moved, scaled, turned or flipped on the canvas: the change goes into the history. */
class TransformHandler(private val activity: LayerEditorActivity) : (Int, LayerTransformInfo, LayerTransformInfo) -> Unit {
    override fun invoke(layerId: Int, before: LayerTransformInfo, after: LayerTransformInfo) {
        val item = activity.findLayer(layerId) ?: return
        activity.applyLayerHistory(item.copyLayer(transformInfo = before), item.copyLayer(transformInfo = after), 4)
    }
}

/**
 * A click in the layer list: a row selects its layer, the lock and eye icons hand in the toggled
 * layer, and the background row's replace picks a new background picture.
 */
class LayerCallbacksHandler(private val activity: LayerEditorActivity) : (View, EditorLayerItem) -> Unit {
    override fun invoke(view: View, item: EditorLayerItem) {
        when (view.id) {
            R.id.ic_lock -> activity.toggleLock(item)
            R.id.ic_eye -> activity.toggleVisibility(item)
            R.id.ic_replace -> {
                activity.selectLayer(item.layerId, false)
                activity.binding.menuBackground.binding.btnReplace.performClick()
            }
            else -> activity.selectLayer(item.layerId, false)
        }
    }
}

/** A layer row was dragged to a new place: the canvas restacks to match. */
class DraggingHandler(private val activity: LayerEditorActivity) : () -> Unit {
    override fun invoke() = activity.refreshLayers()
}
