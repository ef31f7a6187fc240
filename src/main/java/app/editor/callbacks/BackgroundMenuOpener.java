/*
 * Zero-argument Kotlin callback that reads the activity's currently selected background item
 * through a static accessor. It reapplies that item to the current background layer, and
 * DeleteOrMenuHandler runs it for its delete option.
 */
package app.editor.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.magiccut.screen.editor.main.LayerEditorActivity;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundItem;

/**
 * Applies the activity's selected background item.
 */
public final class BackgroundMenuOpener extends Lambda<Unit> implements Function0<Unit> {
    public final LayerEditorActivity activity;

    public BackgroundMenuOpener(LayerEditorActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        LayerEditorActivity activity = this.activity;
        // The item is whatever getSelectedBackgroundItem returns at call time, not at the time
        // this object was built.
        EditorMenuBackgroundItem item = LayerEditorActivity.getSelectedBackgroundItem(activity);
        activity.applyBackground(activity.getBackgroundLayer(), item, true, true);
        return Unit.INSTANCE;
    }
}
