/*
 * One-argument callback that takes a layer id as a Number, looks the layer up in the activity and
 * deletes it with the flag true. An id whose layer no longer exists does nothing.
 */
package app.editor.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import layer.EditorLayerItem;
import ixvelio.app.magiccut.screen.editor.main.LayerEditorActivity;

/**
 * Deletes the layer with the given id, if it exists.
 */
public final class LayerIdSelectHandler extends Lambda<Unit> implements Function1<Number, Unit> {
    public final LayerEditorActivity activity;

    public LayerIdSelectHandler(LayerEditorActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Number layerId) {
        // intValue narrows the Number to the int that findLayer takes.
        int intValue = layerId.intValue();
        LayerEditorActivity activity = this.activity;
        EditorLayerItem layerItem = activity.findLayer(intValue);
        if (layerItem != null) {
            activity.deleteLayer(layerItem, true);
        }
        return Unit.INSTANCE;
    }
}
