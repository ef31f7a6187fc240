/*
 * Two-argument callback for option clicks in the text layer menu. Alignment and edit-text open the
 * text editor with false, style opens it with true, and every other id goes to the shared
 * handleMenuOption.
 */
package app.editor.callbacks;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import layer.EditorLayerItem;
import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.screen.editor.main.LayerEditorActivity;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextItem;

/**
 * Handles option clicks in the text layer menu.
 */
public final class MenuItemClickHandler extends Lambda<Unit> implements Function2<View, EditorLayerItem, Unit> {
    public final LayerEditorActivity activity;

    public MenuItemClickHandler(LayerEditorActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(View view, EditorLayerItem newItem) {
        switch (view.getId()) {
            case R.id.option_alignment:
            // The cast requires the item to be an EditorMenuTextItem; any other item type throws
            // ClassCastException here, so these two branches must only be reached for text layers.
            case R.id.option_edit_text: {
                EditorMenuTextItem textItem = (EditorMenuTextItem) newItem;
                activity.openTextEditor(textItem, false);
                break;
            }
            case R.id.option_style: {
                EditorMenuTextItem textItem = (EditorMenuTextItem) newItem;
                activity.openTextEditor(textItem, true);
                break;
            }
            default:
                // The default branch passes the item without a cast, so non-text options do not
                // need a text item.
                LayerEditorActivity.handleMenuOption(activity, view, newItem);
                break;
        }
        return Unit.INSTANCE;
    }
}
