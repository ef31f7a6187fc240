/*
 * Holds the main menu's layer list and three action views, with getRoot returning the
 * EditorMenuMainView that is this layout's root.
 */
package databinding;

import androidx.viewbinding.ViewBinding;

import ixvelio.app.magiccut.customview.LayerActionItemView;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuMainView;
import ixvelio.app.magiccut.screen.editor.main.menu.main.EditorMainMenuEpoxyRecyclerView;

/** The views of a layout, looked up once by the view that inflates it. */
public final class EditorMenuMainBinding implements ViewBinding {
    public final EditorMenuMainView root;
    public final LayerActionItemView btnAddText;
    public final LayerActionItemView btnInsert;
    public final LayerActionItemView btnResize;
    public final EditorMainMenuEpoxyRecyclerView rcvLayer;

    /**
     * Stored without checks and in alphabetical order after root. btnAddText, btnInsert and
     * btnResize share one type, so a swap among them compiles and wires the wrong button.
     */
    public EditorMenuMainBinding(EditorMenuMainView root, LayerActionItemView btnAddText, LayerActionItemView btnInsert, LayerActionItemView btnResize, EditorMainMenuEpoxyRecyclerView rcvLayer) {
        this.root = root;
        this.btnAddText = btnAddText;
        this.btnInsert = btnInsert;
        this.btnResize = btnResize;
        this.rcvLayer = rcvLayer;
    }

    @Override
    public EditorMenuMainView getRoot() {
        return root;
    }
}
