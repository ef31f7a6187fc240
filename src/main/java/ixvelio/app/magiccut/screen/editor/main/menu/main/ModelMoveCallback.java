package ixvelio.app.magiccut.screen.editor.main.menu.main;

import a4.c_2;

import android.view.View;

import com.airbnb.epoxy.v_2;

import gg.a_2;

import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuDragCallback;

import vf.n;

/**
 * After a drag move, reports the from and to positions and the moved item to the controller, then
 * invokes callback.
 */
public final class ModelMoveCallback extends c_2 {
    public final a_2<n> callback;
    public final EditorMainMenuEpoxyController controller;

    public ModelMoveCallback(EditorMainMenuEpoxyController editorMainMenuEpoxyController, EditorMenuDragCallback editorMenuDragCallback) {
        super();
        this.controller = editorMainMenuEpoxyController;
        this.callback = editorMenuDragCallback;
    }

    @Override
    public final void s(int from, int to, View view, v_2 model) {
        // Models of other types are not reported to the controller, but callback still runs for
        // every move.
        if (model instanceof EditorMainMenuItemImageViewModel) {
            this.controller.onModelMoved(from, to, ((EditorMainMenuItemImageViewModel) model).item);
        } else if (model instanceof EditorMainMenuItemTextViewModel) {
            this.controller.onModelMoved(from, to, ((EditorMainMenuItemTextViewModel) model).item);
        }
        this.callback.invoke();
    }
}
