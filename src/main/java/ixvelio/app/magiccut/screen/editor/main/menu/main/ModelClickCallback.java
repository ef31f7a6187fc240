package ixvelio.app.magiccut.screen.editor.main.menu.main;

import a4.c_2;

import android.view.View;

import com.airbnb.epoxy.v_2;

import layer.EditorLayerItem;

import gg.l_2;

import hg.k_2;

import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageItem;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuSwipeLeftCallback;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextItem;

import vf.n;

/**
 * Forwards the layer item of the affected row to callback.
 */
public final class ModelClickCallback extends c_2 {
    public final l_2<EditorLayerItem, n> callback;

    public ModelClickCallback(EditorMenuSwipeLeftCallback editorMenuSwipeLeftCallback) {
        super();
        this.callback = editorMenuSwipeLeftCallback;
    }

    /**
     * direction is never read, so every direction is treated the same; rows that are neither image
     * nor text models are ignored.
     */
    @Override
    public final void t(int position, int direction, View view, v_2 model) {
        if (model instanceof EditorMainMenuItemImageViewModel) {
            EditorMenuImageItem item = ((EditorMainMenuItemImageViewModel) model).item;
            k_2.e(item, "model.item()");
            this.callback.invoke(item);
        } else if (model instanceof EditorMainMenuItemTextViewModel) {
            EditorMenuTextItem item2 = ((EditorMainMenuItemTextViewModel) model).item;
            k_2.e(item2, "model.item()");
            this.callback.invoke(item2);
        }
    }
}
