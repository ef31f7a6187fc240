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
import ixvelio.app.magiccut.screen.editor.main.model.UndoRedoStacks;

/**
 * Reapplies the last undone change when the redo button is clicked.
 */
public final class RedoClickHandler extends Lambda implements Function1<View, Unit> {
    public final LayerEditorActivity activity;

    public RedoClickHandler(LayerEditorActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(View it) {
        Bundle bundle = new Bundle();
        AnalyticsTracker.getInstance().logger.logEvent(null, "TEMPLATE_EDITOR_CLICK_REDO", bundle, false);
        UndoRedoStacks undoRedoStacks = activity.getViewModel().layerHistory;
        Stack redoStack = (Stack) undoRedoStacks.redoStack;
        boolean hasRedo = !redoStack.isEmpty();
        Collection undoStack = undoRedoStacks.undoStack;
        // Move the redone state back onto the undo stack
        if (hasRedo) {
            ((Stack) undoStack).add(redoStack.pop());
        }
        ((Stack) undoStack).peek();
        // Peeked after the move, so this is the entry just brought back onto the undo stack.
        UndoRedoLayerState state = (UndoRedoLayerState) undoRedoStacks.currentState();
        // An empty redo history leaves the editor and the buttons unchanged.
        if (state != null) {
            if (state instanceof UndoRedoLayerState.Resize) {
                // Redo reapplies the recorded resize as stored, with no mode flip or aspect ratio
                // swap.
                activity.applyResize(((UndoRedoLayerState.Resize) state).resizeResult);
            } else if (state instanceof UndoRedoLayerState.LayerChange) {
                UndoRedoLayerState.LayerChange baseState = (UndoRedoLayerState.LayerChange) state;
                int mappedType = ChangeTypeMapper.ordinal(baseState.changeType);
                // Redo applies the item as it was after the change; undo uses previousItem
                // instead.
                EditorLayerItem layerItem = baseState.layerItem;
                switch (mappedType) {
                    case 0:
                        // Case 0 re-adds the layer at its recorded position, reversing the delete
                        // done by undo.
                        activity.getLayerController().addLayer(layerItem);
                        activity.getLayerListView().adapter.insertLayer(layerItem, baseState.position);
                        activity.refreshLayers();
                        activity.selectLayer(layerItem.getLayerId(), true);
                        break;
                    case 1:
                        // Case 1 deletes again what undo restored.
                        activity.deleteLayer(layerItem, false);
                        break;
                    case 2:
                        LayerEditorActivity.applyLayerChange$default(activity, null, layerItem, false, 9);
                        break;
                    case 3:
                        activity.getLayerController().resetTransform(layerItem.getLayerId(), layerItem.getTransformInfo());
                        break;
                    case 4:
                        // Same masks as in UndoClickHandler: 58 for visibility, 60 for lock, 54
                        // for shadow, 46 for outline.
                        LayerEditorActivity.changeLayerProperties$default(activity, layerItem.getLayerId(), null, layerItem.isShow(), null, null, 58);
                        break;
                    case 5:
                        LayerEditorActivity.changeLayerProperties$default(activity, layerItem.getLayerId(), layerItem.isLocked(), null, null, null, 60);
                        LayerEditorActivity.updateMenuState$default(activity, true, false, false, false, 14);
                        break;
                    case 6:
                        LayerEditorActivity.changeLayerProperties$default(activity, layerItem.getLayerId(), null, null, layerItem.getShadow(), null, 54);
                        LayerEditorActivity.updateMenuState$default(activity, true, false, false, false, 14);
                        break;
                    case 7:
                        LayerEditorActivity.changeLayerProperties$default(activity, layerItem.getLayerId(), null, null, null, layerItem.getOutline(), 46);
                        LayerEditorActivity.updateMenuState$default(activity, true, false, false, false, 14);
                        break;
                    default:
                        break;
                }
            }
            activity.updateUndoRedoButtons();
        }
        return Unit.INSTANCE;
    }
}
