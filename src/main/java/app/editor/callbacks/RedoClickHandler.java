/*
 * Redo click handler: it logs an analytics event, moves the top state from the redo stack onto the
 * undo stack, then reads the history's current state and reapplies it. A resize state reapplies
 * its recorded result. A layer change is replayed according to its mapped change type: re-adding,
 * deleting, updating or resetting the layer, or setting one of its properties. The stacks live in
 * the view model shared with UndoClickHandler, which moves states the opposite way.
 */
package app.editor.callbacks;

import android.os.Bundle;
import android.view.View;

import java.util.Collection;
import java.util.Stack;

import analytics.AnalyticsTracker;
import enums.ChangeTypeMapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import layer.EditorLayerItem;
import ixvelio.app.magiccut.screen.editor.main.LayerEditorActivity;
import ixvelio.app.magiccut.screen.editor.main.model.UndoRedoLayerState;
import undoredo.UndoRedoStacks;

/**
 * Reapplies the last undone change when the redo button is clicked.
 */
public final class RedoClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final LayerEditorActivity activity;

    public RedoClickHandler(LayerEditorActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(View it) {
        Bundle bundle = new Bundle();
        // The event is logged on every click, even when there is nothing to redo.
        AnalyticsTracker.getInstance().logger.logEvent(null, "TEMPLATE_EDITOR_CLICK_REDO", bundle, false);
        UndoRedoStacks undoRedoStacks = activity.getViewModel().layerHistory;
        Stack redoStack = (Stack) undoRedoStacks.redoStack;
        // With an empty redo stack nothing is moved, state stays null, and the undo and redo
        // buttons are not refreshed.
        boolean hasRedo = !redoStack.isEmpty();
        Collection undoStack = undoRedoStacks.undoStack;
        // Move the redone state back onto the undo stack
        if (hasRedo) {
            ((Stack) undoStack).add(redoStack.pop());
        }
        // currentState is read after the move, whereas UndoClickHandler reads it before its own
        // move.
        UndoRedoLayerState state = hasRedo ? undoRedoStacks.currentState() : null;
        if (state != null) {
            if (state instanceof UndoRedoLayerState.Resize) {
                // The recorded result is applied as it is; the undo path builds an inverted copy
                // instead.
                activity.applyResize(((UndoRedoLayerState.Resize) state).resizeResult);
            } else if (state instanceof UndoRedoLayerState.LayerChange) {
                UndoRedoLayerState.LayerChange baseState = (UndoRedoLayerState.LayerChange) state;
                int mappedType = ChangeTypeMapper.ordinal(baseState.changeType);
                EditorLayerItem layerItem = baseState.layerItem;
                // Each case is the reverse of the matching undo case: 0 adds back the layer that
                // undo deleted, and 1 deletes the layer that undo re-added. Every case works from
                // layerItem, where undo mostly uses previousItem.
                switch (mappedType) {
                    case 0:
                        // Re-adding goes through the controller, the main menu list at the
                        // recorded position, refreshLayers and then selection, in the same order
                        // as undo's re-add.
                        activity.getLayerController().addLayer(layerItem);
                        activity.getBinding().menuMain.addLayer(layerItem, baseState.position);
                        activity.refreshLayers();
                        activity.selectLayer(layerItem.getLayerId(), true);
                        break;
                    case 1:
                        // false is passed here, where the user-facing delete paths pass true.
                        activity.deleteLayer(layerItem, false);
                        break;
                    case 2:
                        // The first argument is null here, as in undo's update case.
                        activity.applyLayerUpdate(null, layerItem, false, true);
                        break;
                    case 3:
                        activity.getLayerController().resetTransform(layerItem.getLayerId(), layerItem.getTransformInfo());
                        break;
                    case 4:
                        // As in UndoClickHandler, each case applies only its own property:
                        // visibility, lock, shadow or outline.
                        activity.updateLayerProperties(layerItem.getLayerId(), null, layerItem.isShow(), null, null);
                        break;
                    case 5:
                        activity.updateLayerProperties(layerItem.getLayerId(), layerItem.isLocked(), null, null, null);
                        // hideMenus(true, false, false, false) follows the lock, shadow and
                        // outline cases but not the visibility case.
                        activity.hideMenus(true, false, false, false);
                        break;
                    case 6:
                        activity.updateLayerProperties(layerItem.getLayerId(), null, null, layerItem.getShadow(), null);
                        activity.hideMenus(true, false, false, false);
                        break;
                    case 7:
                        activity.updateLayerProperties(layerItem.getLayerId(), null, null, null, layerItem.getOutline());
                        activity.hideMenus(true, false, false, false);
                        break;
                    default:
                        break;
                }
            }
            // Runs for both resize and layer states, but only when a state was redone.
            activity.updateUndoRedoButtons();
        }
        return Unit.INSTANCE;
    }
}
