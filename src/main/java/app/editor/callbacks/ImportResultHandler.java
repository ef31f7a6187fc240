/*
 * Receives the result of a launched activity and unpacks a parcelable edit-data extra from it. It
 * converts that extra using the activity's current aspect ratio and adds the result to the editor
 * as a new image layer.
 */
package app.editor.callbacks;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import editdata.EditDataConverter;
import editdata.ParcelableEditData;
import ixvelio.app.magiccut.data.template.AspectRatio;
import ixvelio.app.magiccut.screen.editor.main.LayerEditorActivity;

/**
 * Loads the edit data returned by a launched activity.
 */
public final class ImportResultHandler implements ActivityResultCallback<ActivityResult> {
    public final LayerEditorActivity activity;

    public ImportResultHandler(LayerEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        LayerEditorActivity activity = this.activity;
        Intent data = result.getData();
        // A result with no Intent is ignored, and so is an Intent without the "data" extra;
        // nothing is added in either case.
        if (data != null) {
            ParcelableEditData parcelableEditData = (ParcelableEditData) data.getParcelableExtra("data");
            if (parcelableEditData != null) {
                // The ratio is read when the result arrives, so the conversion uses the editor's
                // ratio at that moment, not at launch time.
                AspectRatio aspectRatio = activity.aspectRatio;
                activity.addImageLayer(EditDataConverter.toConcept(parcelableEditData, aspectRatio), true, true);
            }
        }
    }
}
