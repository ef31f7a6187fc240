/*
 * Two-argument callback for menu option clicks that branches on the clicked view's id. The delete
 * option runs the stored zero-argument action, and every other id goes to the activity's shared
 * handleMenuOption with the view and the item.
 */
package app.editor.callbacks;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import layer.EditorLayerItem;
import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.screen.editor.main.LayerEditorActivity;

/**
 * Runs the delete action for the delete option, otherwise handles the menu option.
 */
public final class DeleteOrMenuHandler extends Lambda<Unit> implements Function2<View, EditorLayerItem, Unit> {
    public final Function0<Unit> onDelete;
    public final LayerEditorActivity activity;

    /**
     * The constructor accepts only a BackgroundMenuOpener, so the delete option runs that opener,
     * which reapplies the selected background item.
     */
    public DeleteOrMenuHandler(BackgroundMenuOpener onDelete, LayerEditorActivity activity) {
        super(2);
        this.onDelete = onDelete;
        this.activity = activity;
    }

    @Override
    public final Unit invoke(View view, EditorLayerItem newItem) {
        // The item is not passed to onDelete; only the other branch uses it.
        if (view.getId() == R.id.option_delete) {
            onDelete.invoke();
        } else {
            LayerEditorActivity.handleMenuOption(activity, view, newItem);
        }
        return Unit.INSTANCE;
    }
}
