/*
 * Two-argument callback for a layer's popup menu, given the clicked view and a layer id. It first
 * resolves the id to the current layer item, then switches on the view id to reorder, delete,
 * duplicate or lock that layer. An id with no layer, or a view id that is not listed, does
 * nothing.
 */
package app.editor.callbacks;

import android.view.View;

import layerutils.LayerUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import layer.EditorLayerItem;
import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.screen.editor.main.LayerEditorActivity;

/**
 * Handles the actions of a layer's popup menu.
 */
public final class LayerMenuActionHandler extends Lambda<Unit> implements Function2<View, Number, Unit> {
    public final LayerEditorActivity activity;

    public LayerMenuActionHandler(LayerEditorActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(View view, Number layerId) {
        int intValue = layerId.intValue();
        LayerEditorActivity activity = this.activity;
        EditorLayerItem layerItem = activity.findLayer(intValue);
        if (layerItem != null) {
            switch (view.getId()) {
                // Each reorder in the container is followed by refreshLayers; the delete,
                // duplicate and lock actions do not call it here.
                case R.id.tv_bring_back:
                    activity.getLayerContainer().bringToBack(layerItem);
                    activity.refreshLayers();
                    break;
                case R.id.tv_bring_front:
                    activity.getLayerContainer().bringToFront(layerItem);
                    activity.refreshLayers();
                    break;
                case R.id.tv_delete:
                    activity.deleteLayer(layerItem, true);
                    break;
                case R.id.tv_duplicate:
                    activity.duplicateLayer(layerItem);
                    break;
                case R.id.tv_lock: {
                    // Toggle the lock state on a copy of the layer
                    EditorLayerItem newItem = LayerUtils.copyLayer(layerItem, !layerItem.isLocked(), null, null, null, null);
                    activity.toggleLock(newItem);
                    // Selection uses the copy's id and passes true as the second flag, unlike the
                    // plain click handlers, which pass false.
                    activity.selectLayer(newItem.getLayerId(), true);
                    break;
                }
                default:
                    break;
            }
        }
        return Unit.INSTANCE;
    }
}
