/*
 * Collector callback for the save state. When the popup flag is set, it shows the save result and,
 * for free users, counts the save in shared preferences. It then clears the flag in the view
 * model's state flow while keeping the result.
 */
package app.editor.callbacks;

import util.AppContext;

import common.ImageShareUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.MutableStateFlow;
import ixvelio.app.magiccut.data.SaveImageResult;
import ixvelio.app.magiccut.screen.editor.main.LayerEditorActivity;
import subscription.SubscriptionUtils;

/**
 * Shows the save result popup and then clears the popup flag in the state.
 */
public final class SaveResultHandler extends Lambda<Unit> implements Function1<SaveImageViewModel.SaveGalleryUiModel, Unit> {
    public final LayerEditorActivity activity;

    public SaveResultHandler(LayerEditorActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(SaveImageViewModel.SaveGalleryUiModel it) {
        LayerEditorActivity activity = this.activity;
        SaveImageViewModel.SaveGalleryUiModel state = it;
        // States with the flag false, such as the initial one or the cleared copy this method
        // writes, do nothing.
        if (state.shouldShowSaveImagePopup) {
            ImageShareUtils.showSaveResult(activity, state.saveImageResult);
            if (SubscriptionUtils.isFreeUser(activity.subscriptionState)) {
                // The count is read with a default of 0 and written back plus one, so a first save
                // stores 1; apply writes the change asynchronously.
                int savedImageCount = AppContext.get().getSharedPreferences("snap_edit", 0).getInt("SAVED_IMAGE_COUNT", 0) + 1;
                AppContext.get().getSharedPreferences("snap_edit", 0).edit().putInt("SAVED_IMAGE_COUNT", savedImageCount).apply();
            }
            MutableStateFlow saveImageState = activity.getViewModel().saveImageState;
            Object currentValue;
            SaveImageResult saveImageResult;
            // The compare-and-set loop retries if the state changed between the read and the
            // write, and keeps whatever result is current at that moment. Clearing the flag stops
            // a collector that subscribes later from receiving the replayed value and showing the
            // popup again.
            do {
                currentValue = saveImageState.getValue();
                saveImageResult = ((SaveImageViewModel.SaveGalleryUiModel) currentValue).saveImageResult;
            } while (!saveImageState.compareAndSet(currentValue, new SaveImageViewModel.SaveGalleryUiModel(saveImageResult, false)));
        }
        return Unit.INSTANCE;
    }
}
