/*
 * Turns a completed swipe on a menu row into a layer callback. When the swiped model is an image
 * or text row model, its item is passed to the function given at construction. Swipes on any other
 * model type do nothing, and the result does not depend on position or direction.
 */
package ixvelio.app.magiccut.screen.editor.main.menu.main;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyTouchHelper;

import layer.EditorLayerItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageItem;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextItem;

public final class ModelClickCallback extends EpoxyTouchHelper.SwipeCallbacks<EpoxyModel> {
    public final Function1<EditorLayerItem, Unit> callback;

    /**
     * The function receives the row's item as an EditorLayerItem, whichever of the two model types
     * it came from.
     */
    public ModelClickCallback(Function1<EditorLayerItem, Unit> editorMenuSwipeLeftCallback) {
        super();
        this.callback = editorMenuSwipeLeftCallback;
    }

    @Override
    public final void onSwipeCompleted(EpoxyModel model, View view, int position, int direction) {
        if (model instanceof EditorMainMenuItemImageViewModel) {
            EditorMenuImageItem item = ((EditorMainMenuItemImageViewModel) model).item;
            Intrinsics.checkNotNullExpressionValue(item, "model.item()");
            this.callback.invoke(item);
        } else if (model instanceof EditorMainMenuItemTextViewModel) {
            EditorMenuTextItem item2 = ((EditorMainMenuItemTextViewModel) model).item;
            Intrinsics.checkNotNullExpressionValue(item2, "model.item()");
            this.callback.invoke(item2);
        }
    }
}
