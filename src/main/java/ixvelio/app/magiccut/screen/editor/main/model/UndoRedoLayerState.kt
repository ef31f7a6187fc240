package ixvelio.app.magiccut.screen.editor.main.model

import ixvelio.app.magiccut.screen.editor.resize.ResizeActivity
import layer.EditorLayerItem

/** One entry of the undo history. */
sealed class UndoRedoLayerState {
    data class Resize(@JvmField val resizeResult: ResizeActivity.ResizeResult) : UndoRedoLayerState()

    /**
     * changeType is the activity's 1-based change code, layerItem the layer after the change,
     * previousItem the layer before it and position its index in the layer list.
     */
    data class LayerChange(
        @JvmField val changeType: Int,
        @JvmField val layerItem: EditorLayerItem,
        @JvmField val previousItem: EditorLayerItem?,
        @JvmField val position: Int
    ) : UndoRedoLayerState()
}
