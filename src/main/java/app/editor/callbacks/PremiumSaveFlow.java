/*
 * Listener for the save option dialog that holds the save action passed in. Choosing to buy stores
 * that action on the activity as pending and opens the premium plan screen for a result. Choosing
 * to continue schedules the save on the activity's lifecycle scope.
 */
package app.editor.callbacks;

import android.content.Intent;

import androidx.lifecycle.LifecycleOwnerKt;

import dialogs.SaveOptionDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ixvelio.app.magiccut.screen.editor.main.LayerEditorActivity;
import ixvelio.app.magiccut.screen.premium.PremiumPlanActivity;

/**
 * Handles the choices of the save option dialog.
 */
public final class PremiumSaveFlow implements SaveOptionDialog.SaveOptionListener {
    public final LayerEditorActivity activity;
    public final Function0<Unit> onSaveConfirmed;

    public PremiumSaveFlow(SaveAction onSaveConfirmed, LayerEditorActivity activity) {
        this.activity = activity;
        this.onSaveConfirmed = onSaveConfirmed;
    }

    @Override
    public final void onPurchaseRequested() {
        Function0<Unit> onSaveConfirmed = this.onSaveConfirmed;
        LayerEditorActivity activity = this.activity;
        // The action is stored before the launch, so it is already pending by the time the premium
        // screen returns its result.
        activity.setPendingAction(onSaveConfirmed);

        Intent intent = PremiumPlanActivity.Companion.createIntent(activity, "select_save_option");

        activity.getResultLauncher().launch(intent);
    }

    @Override
    public final void onContinueWithoutPurchase() {
        LayerEditorActivity activity = this.activity;
        // launchWhenResumed starts the job only once the activity is resumed and suspends it while
        // the activity is paused, so the save runs only on a resumed screen.
        LifecycleOwnerKt.getLifecycleScope(activity).launchWhenResumed(new ContinueSaveJob(onSaveConfirmed));
    }
}
