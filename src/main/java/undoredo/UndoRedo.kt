package undoredo

import ixvelio.app.magiccut.screen.editor.main.model.UndoRedoLayerState
import layer.EditorLayerItem

/**
 * A layer change for the undo history: the layer after the change, the change code (see
 * enums.ChangeTypeMapper), the layer before it, and the layer's index in the list.
 */
fun createUndoRedoState(
    layerItem: EditorLayerItem,
    changeType: Int,
    previousItem: EditorLayerItem? = null,
    index: Int = 0
): UndoRedoLayerState = UndoRedoLayerState.LayerChange(changeType, layerItem, previousItem, index)
