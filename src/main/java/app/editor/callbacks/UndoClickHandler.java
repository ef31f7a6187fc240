/*
 * Undo click handler: it logs an analytics event, reads the history's current state, moves the top
 * of the undo stack onto the redo stack, then reverts the state it read. A resize is reverted by
 * applying an inverted resize result. A layer change is reverted according to its mapped change
 * type: deleting an added layer, restoring a deleted one, or restoring the previous item, its
 * transform or a single property. The stacks are shared through the view model with
 * RedoClickHandler, which moves states back.
 */
package app.editor.callbacks;

import android.os.Bundle;
import android.view.View;

import java.util.AbstractCollection;
import java.util.Stack;

import analytics.AnalyticsTracker;
import enums.ChangeTypeMapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import layer.EditorLayerItem;
import ixvelio.app.magiccut.data.template.AspectRatio;
import ixvelio.app.magiccut.screen.editor.main.LayerEditorActivity;
import ixvelio.app.magiccut.screen.editor.main.model.UndoRedoLayerState;
import ixvelio.app.magiccut.screen.editor.resize.ResizeActivity;
import undoredo.UndoRedoStacks;

/**
 * Reverts the last change when the undo button is clicked.
 */
public final class UndoClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final LayerEditorActivity activity;

    public UndoClickHandler(LayerEditorActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(View it) {
        Bundle bundle = new Bundle();
        // The event is logged on every click, even when there is nothing to undo.
        AnalyticsTracker.getInstance().logger.logEvent(null, "TEMPLATE_EDITOR_CLICK_UNDO", bundle, false);
        UndoRedoStacks layerHistory = activity.getViewModel().layerHistory;
        // The state is read before the pop, so it is the one that was current before this undo.
        UndoRedoLayerState state = layerHistory.currentState();
        Stack undoStack = (Stack) layerHistory.undoStack;
        boolean hasUndo = !undoStack.isEmpty();
        AbstractCollection redoStack = layerHistory.redoStack;
        // Move the undone state over to the redo stack
        if (hasUndo) {
            ((Stack) redoStack).add(undoStack.pop());
        }
        // If the undo stack was empty nothing moved; whether a revert happens depends only on
        // state being non-null.
        if (state != null) {
            if (state instanceof UndoRedoLayerState.Resize) {
                ResizeActivity.ResizeResult resizeResult = ((UndoRedoLayerState.Resize) state).resizeResult;
                // The scale mode is swapped: a recorded "FILL" becomes "FIT", and "FIT" or any
                // other value becomes "FILL".
                String scaleMode = Intrinsics.areEqual(resizeResult.resizeType, "FILL") ? "FIT" : "FILL";

                AspectRatio aspectRatio = resizeResult.newAspectRatio;
                AspectRatio newAspectRatio = resizeResult.oldAspectRatio;
                // The two recorded ratios are passed in swapped order, the recorded newAspectRatio
                // first and the recorded oldAspectRatio second.
                activity.applyResize(new ResizeActivity.ResizeResult(aspectRatio, newAspectRatio, scaleMode));
            } else if (state instanceof UndoRedoLayerState.LayerChange) {
                UndoRedoLayerState.LayerChange baseState = (UndoRedoLayerState.LayerChange) state;
                int mappedType = ChangeTypeMapper.ordinal(baseState.changeType);
                EditorLayerItem layerItem = baseState.layerItem;
                // previousItem is the item from before the change and may be null; cases 2 to 7
                // then change nothing, though the buttons are still refreshed below.
                EditorLayerItem newLayerItem = baseState.previousItem;

                // Cases 0 and 1 undo each other: a layer the change added is deleted, and a
                // deleted layer is added back from the stored layerItem.
                switch (mappedType) {
                    case 0:
                        // false is passed here, where the user-facing delete paths pass true.
                        activity.deleteLayer(layerItem, false);
                        break;
                    case 1:
                        activity.getLayerController().addLayer(layerItem);
                        // The main menu list receives the layer at the position stored with the
                        // change.
                        activity.getBinding().menuMain.addLayer(layerItem, baseState.position);
                        activity.refreshLayers();
                        activity.selectLayer(layerItem.getLayerId(), true);
                        break;
                    case 2:
                        if (newLayerItem != null) {
                            // The first argument is null, so no new history is recorded.
                            activity.applyLayerUpdate(null, newLayerItem, false, true);
                        }
                        break;
                    case 3:
                        if (newLayerItem != null) {
                            // The previous item's transform info is handed to the controller
                            // together with its id.
                            activity.getLayerController().resetTransform(newLayerItem.getLayerId(), newLayerItem.getTransformInfo());
                        }
                        break;
                    case 4:
                        if (newLayerItem != null) {
                            // Only the visibility flag from the previous item is applied.
                            activity.updateLayerProperties(newLayerItem.getLayerId(), null, newLayerItem.isShow(), null, null);
                        }
                        break;
                    case 5:
                        if (newLayerItem != null) {
                            // Only the lock flag is applied, and the menu state is refreshed
                            // afterwards.
                            activity.updateLayerProperties(newLayerItem.getLayerId(), newLayerItem.isLocked(), null, null, null);
                            activity.hideMenus(true, false, false, false);
                        }
                        break;
                    case 6:
                        if (newLayerItem != null) {
                            // Here and in the next case only the shadow or only the outline is
                            // applied; hideMenus(true, ...) leaves only the main menu shown.
                            activity.updateLayerProperties(newLayerItem.getLayerId(), null, null, newLayerItem.getShadow(), null);
                            activity.hideMenus(true, false, false, false);
                        }
                        break;
                    case 7:
                        if (newLayerItem != null) {
                            activity.updateLayerProperties(newLayerItem.getLayerId(), null, null, null, newLayerItem.getOutline());
                            activity.hideMenus(true, false, false, false);
                        }
                        break;
                    default:
                        break;
                }
            }
            // Runs for any non-null state, including the cases where previousItem was null and
            // nothing changed.
            activity.updateUndoRedoButtons();
        }
        return Unit.INSTANCE;
    }
}
