/*
 * Handles drag-and-drop of menu rows. For image and text row models, it reports each move to the
 * controller along with the dragged row's item, then invokes the function given at construction.
 */
package ixvelio.app.magiccut.screen.editor.main.menu.main;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyTouchHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ModelMoveCallback extends EpoxyTouchHelper.DragCallbacks<EpoxyModel> {
    public final Function0<Unit> callback;
    public final EditorMainMenuEpoxyController controller;

    public ModelMoveCallback(EditorMainMenuEpoxyController editorMainMenuEpoxyController, Function0<Unit> editorMenuDragCallback) {
        super();
        this.controller = editorMainMenuEpoxyController;
        this.callback = editorMenuDragCallback;
    }

    @Override
    public final void onModelMoved(int from, int to, EpoxyModel model, View view) {
        if (model instanceof EditorMainMenuItemImageViewModel) {
            this.controller.onModelMoved(from, to, ((EditorMainMenuItemImageViewModel) model).item);
        } else if (model instanceof EditorMainMenuItemTextViewModel) {
            this.controller.onModelMoved(from, to, ((EditorMainMenuItemTextViewModel) model).item);
        }
        // Runs after every move, even when the model is neither type and the controller was not
        // told about it.
        this.callback.invoke();
    }
}
