package undoredo

import ixvelio.app.magiccut.screen.editor.main.model.UndoRedoLayerState
import java.util.Stack

/**
 * The editor's undo history. Undo moves the top entry to the redo stack and redo moves it back;
 * a new change clears the redo stack when clearRedoOnPush is set.
 */
class UndoRedoStacks(val clearRedoOnPush: Boolean = true) {
    @JvmField
    val undoStack = Stack<UndoRedoLayerState>()

    @JvmField
    val redoStack = Stack<UndoRedoLayerState>()

    /** The last change that undo would revert, or null when there is none. */
    fun currentState(): UndoRedoLayerState? = undoStack.lastOrNull()
}
