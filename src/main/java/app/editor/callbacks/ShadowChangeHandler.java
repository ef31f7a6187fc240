package app.editor.callbacks;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import layer.EditorLayerItem;
import ixvelio.app.magiccut.screen.editor.main.LayerEditorActivity;
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow;

/**
 * Applies a new shadow to a layer and records the change.
 */
public final class ShadowChangeHandler extends Lambda<Unit> implements Function2<EditorLayerItem, LayerShadow, Unit> {
    public final LayerEditorActivity activity;

    public ShadowChangeHandler(LayerEditorActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(EditorLayerItem inputItem, LayerShadow shadow) {
        // Every argument except the layer id and the shadow is null, so only the shadow
        // changes.
        Pair result = activity.updateLayerProperties(inputItem.getLayerId(), null, null, shadow, null);
        // A null result means nothing changed, and then no history entry is recorded.
        if (result != null) {
            EditorLayerItem oldItem = (EditorLayerItem) result.getFirst();
            EditorLayerItem newItem = (EditorLayerItem) result.getSecond();
            activity.recordLayerChange(oldItem, newItem, 7);
        }
        return Unit.INSTANCE;
    }
}
