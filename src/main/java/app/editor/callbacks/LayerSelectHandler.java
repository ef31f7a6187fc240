/*
 * One-argument callback that selects a layer from its item. It reads the layer id and calls
 * selectLayer with it and false, the same call LayerClickHandler makes.
 */
package app.editor.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import layer.EditorLayerItem;
import ixvelio.app.magiccut.screen.editor.main.LayerEditorActivity;

/**
 * Selects the given layer.
 */
public final class LayerSelectHandler extends Lambda<Unit> implements Function1<EditorLayerItem, Unit> {
    public final LayerEditorActivity activity;

    public LayerSelectHandler(LayerEditorActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(EditorLayerItem layerItem) {
        int layerId = layerItem.getLayerId();
        activity.selectLayer(layerId, false);
        return Unit.INSTANCE;
    }
}
