/*
 * View model behind the editor's save and undo/redo. It publishes save results as a state flow of
 * SaveGalleryUiModel, which SaveResultHandler consumes, and keeps one undo/redo history under two
 * field names. It also records which history states were current when an image was saved;
 * onImageSaved overrides the base class hook that receives a save outcome.
 */
package app.editor.callbacks;

import android.content.Context;

import java.util.LinkedHashSet;

import api.MethodCall;
import bitmap.BitmapHandler;
import common.SaveImageBaseViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import ixvelio.app.magiccut.data.SaveImageResult;
import ixvelio.app.magiccut.repository.SubscriptionRepository;
import ixvelio.app.magiccut.screen.editor.main.model.UndoRedoLayerState;
import undoredo.UndoRedoStacks;

/**
 * Holds the save image state and the layer undo/redo history.
 */
public final class SaveImageViewModel extends SaveImageBaseViewModel {
    /**
     * The flow starts with no result and the popup flag false, so a new collector sees nothing to
     * show.
     */
    public final MutableStateFlow<SaveGalleryUiModel> saveImageState = StateFlowKt.MutableStateFlow(new SaveGalleryUiModel());
    /**
     * layerHistory below points to this same instance, so pushing or popping through either name
     * changes the one history.
     */
    public final UndoRedoStacks undoRedoStacks = new UndoRedoStacks();
    /** The undo handlers' name for undoRedoStacks. */
    public final UndoRedoStacks layerHistory = undoRedoStacks;
    /**
     * A LinkedHashSet keeps insertion order and ignores a state that is already recorded, so
     * saving twice from the same state stores it once; membership follows the state's equals.
     */
    public final LinkedHashSet<UndoRedoLayerState> savedStates = new LinkedHashSet<>();

    public SaveImageViewModel(Context context, MethodCall call, BitmapHandler bitmapHandler, SubscriptionRepository subscriptionRepository) {
        super(context, call, bitmapHandler, subscriptionRepository);
    }

    /**
     * Publishes the save with the popup flag set, for SaveResultHandler, and marks the saved state.
     */
    @Override
    protected void onImageSaved(SaveImageResult saveImageResult) {
        // A saved state lets back leave the editor without asking.
        UndoRedoLayerState state = undoRedoStacks.currentState();
        // A null result or a null current state records nothing, but the model below is still
        // published.
        if (saveImageResult != null && state != null) {
            savedStates.add(state);
        }
        // StateFlow drops a value equal to its current one. Because SaveResultHandler resets the
        // flag to false after each popup, the next save's value with true differs and is emitted.
        saveImageState.setValue(new SaveGalleryUiModel(saveImageResult, true));
    }

    /**
     * Immutable pair of a save result and whether its popup should be shown, compared by value.
     */
    public static final class SaveGalleryUiModel {
        public final SaveImageResult saveImageResult;
        public final boolean shouldShowSaveImagePopup;

        public SaveGalleryUiModel() {
            this(0);
        }

        /**
         * defaultsMask does not affect the result: every call yields a null result and a false
         * flag.
         */
        public SaveGalleryUiModel(int defaultsMask) {
            this(null, false);
        }

        public SaveGalleryUiModel(SaveImageResult saveImageResult, boolean shouldShowSaveImagePopup) {
            this.saveImageResult = saveImageResult;
            this.shouldShowSaveImagePopup = shouldShowSaveImagePopup;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SaveGalleryUiModel)) {
                return false;
            }
            SaveGalleryUiModel saveGalleryUiModel = (SaveGalleryUiModel) other;
            return Intrinsics.areEqual(this.saveImageResult, saveGalleryUiModel.saveImageResult) && this.shouldShowSaveImagePopup == saveGalleryUiModel.shouldShowSaveImagePopup;
        }

        @Override
        public final int hashCode() {
            SaveImageResult saveImageResult = this.saveImageResult;
            // Example: a null result with the flag true hashes to 0 * 31 + 1 = 1, and with false
            // to 0. This matches equals, which compares the same two fields.
            return (saveImageResult == null ? 0 : saveImageResult.hashCode()) * 31 + (this.shouldShowSaveImagePopup ? 1 : 0);
        }

        @Override
        public final String toString() {
            return "SaveGalleryUiModel(saveImageResult=" + this.saveImageResult + ", shouldShowSaveImagePopup=" + this.shouldShowSaveImagePopup + ')';
        }
    }
}
