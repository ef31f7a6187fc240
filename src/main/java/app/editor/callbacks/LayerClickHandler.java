/*
 * One-argument callback for a layer click that takes the item's id and calls selectLayer with it
 * and false. The lock toggle in LayerMenuActionHandler passes true instead.
 */
package app.editor.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import layer.EditorLayerItem;
import ixvelio.app.magiccut.screen.editor.main.LayerEditorActivity;

/**
 * Selects the clicked layer.
 */
public final class LayerClickHandler extends Lambda<Unit> implements Function1<EditorLayerItem, Unit> {
    public final LayerEditorActivity activity;

    public LayerClickHandler(LayerEditorActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(EditorLayerItem it) {
        int layerId = it.getLayerId();
        activity.selectLayer(layerId, false);
        return Unit.INSTANCE;
    }
}
