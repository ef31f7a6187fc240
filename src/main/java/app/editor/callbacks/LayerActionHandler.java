/*
 * Two-argument callback for the per-layer transform controls. It switches on the clicked view's id
 * and forwards the layer's id, or the whole item for visibility, to the activity or its layer
 * controller. Ids that are not listed fall through and do nothing.
 */
package app.editor.callbacks;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import layer.EditorLayerItem;
import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.screen.editor.main.LayerEditorActivity;

/**
 * Handles the transform actions of a layer.
 */
public final class LayerActionHandler extends Lambda<Unit> implements Function2<View, EditorLayerItem, Unit> {
    public final LayerEditorActivity activity;

    public LayerActionHandler(LayerEditorActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(View view, EditorLayerItem item) {
        switch (view.getId()) {
            case R.id.btn_reset:
                // Reset hands the controller both the layer id and the transform info stored in
                // the item.
                activity.getLayerController().resetTransform(item.getLayerId(), item.getTransformInfo());
                break;
            case R.id.switch_on_off:
                // The on/off switch passes the item, shown or hidden, to toggleVisibility.
                activity.toggleVisibility(item);
                break;
            case R.id.transform_90:
                // The rotate and flip actions pass only the id, so they act on whatever layer the
                // controller holds under that id.
                activity.getLayerController().rotate90(item.getLayerId());
                break;
            case R.id.transform_flip_horizontal:
                activity.getLayerController().flipHorizontal(item.getLayerId());
                break;
            case R.id.transform_flip_vertical:
                activity.getLayerController().flipVertical(item.getLayerId());
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
