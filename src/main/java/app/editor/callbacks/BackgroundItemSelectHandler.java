/*
 * Kotlin one-argument callback that takes a background menu item and hands it, together with the
 * activity's current background layer, to applyBackground.
 */
package app.editor.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.magiccut.screen.editor.main.LayerEditorActivity;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundItem;

/**
 * Applies the selected background item.
 */
public final class BackgroundItemSelectHandler extends Lambda<Unit> implements Function1<EditorMenuBackgroundItem, Unit> {
    public final LayerEditorActivity activity;

    public BackgroundItemSelectHandler(LayerEditorActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(EditorMenuBackgroundItem item) {
        LayerEditorActivity activity = this.activity;
        // The layer is fetched on each call rather than stored, so the call targets whatever
        // background layer the activity holds at that moment. Both flags are passed as true.
        activity.applyBackground(activity.getBackgroundLayer(), item, true, true);
        return Unit.INSTANCE;
    }
}
