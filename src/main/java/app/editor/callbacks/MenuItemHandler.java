/*
 * Two-argument callback that sends every option click, whatever the view id, straight to the
 * activity's static handleMenuOption with the view and the item. It adds none of the special
 * branches that the delete and text handlers have.
 */
package app.editor.callbacks;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import layer.EditorLayerItem;
import ixvelio.app.magiccut.screen.editor.main.LayerEditorActivity;

/**
 * Passes every menu option click to the activity.
 */
public final class MenuItemHandler extends Lambda<Unit> implements Function2<View, EditorLayerItem, Unit> {
    public final LayerEditorActivity activity;

    public MenuItemHandler(LayerEditorActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(View view, EditorLayerItem newItem) {
        int id = view.getId();
        LayerEditorActivity.handleMenuOption(activity, view, newItem);
        return Unit.INSTANCE;
    }
}
