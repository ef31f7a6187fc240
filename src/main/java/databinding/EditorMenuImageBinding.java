/*
 * Holds the image menu's thirteen views as public final fields set once by the constructor. Its
 * root is the EditorMenuImageView itself, so getRoot returns the menu view typed as that class.
 * There is no bind method here, so the caller supplies every view.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import ixvelio.app.magiccut.customview.LayerActionItemView;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageView;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuThumbnailImageView;

import androidx.viewbinding.ViewBinding;

/** The views of a layout, looked up once by the view that inflates it. */
public final class EditorMenuImageBinding implements ViewBinding {
    public final EditorMenuImageView root;
    public final ImageView btnDone;
    public final LayerActionItemView btnOutline;
    public final LayerActionItemView btnReplace;
    public final ImageView btnReset;
    public final LayerActionItemView btnShadow;
    public final LayerActionItemView optionDelete;
    public final LayerActionItemView optionDuplicate;
    public final LayerActionItemView optionLock;
    public final LayerActionItemView optionTransform;
    /**
     * preview is a thumbnail image view here, while the text menu's preview is a TextView.
     */
    public final EditorMenuThumbnailImageView preview;
    public final NestedScrollView scroller;
    public final TextView title;

    /**
     * Stores the views without checks. After root the arguments follow alphabetical field order.
     * Seven are LayerActionItemViews and two are ImageViews, so passing two of the same type in
     * swapped places compiles and wires the wrong option.
     */
    public EditorMenuImageBinding(EditorMenuImageView root, ImageView btnDone, LayerActionItemView btnOutline, LayerActionItemView btnReplace, ImageView btnReset, LayerActionItemView btnShadow, LayerActionItemView optionDelete, LayerActionItemView optionDuplicate, LayerActionItemView optionLock, LayerActionItemView optionTransform, EditorMenuThumbnailImageView preview, NestedScrollView scroller, TextView title) {
        this.root = root;
        this.btnDone = btnDone;
        this.btnOutline = btnOutline;
        this.btnReplace = btnReplace;
        this.btnReset = btnReset;
        this.btnShadow = btnShadow;
        this.optionDelete = optionDelete;
        this.optionDuplicate = optionDuplicate;
        this.optionLock = optionLock;
        this.optionTransform = optionTransform;
        this.preview = preview;
        this.scroller = scroller;
        this.title = title;
    }

    @Override
    public EditorMenuImageView getRoot() {
        return root;
    }
}
