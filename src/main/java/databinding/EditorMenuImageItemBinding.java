/*
 * Holds an image row's four child views and its root, an EditorMenuImageItemView that getRoot
 * returns with that type.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuThumbnailImageView;
import ixvelio.app.magiccut.screen.editor.main.menu.main.EditorMenuImageItemView;

/** The views of a layout, looked up once by the view that inflates it. */
public final class EditorMenuImageItemBinding implements ViewBinding {
    public final EditorMenuImageItemView root;
    public final ImageView icEye;
    public final ImageView icLock;
    public final EditorMenuThumbnailImageView icon;
    public final TextView title;

    /**
     * Arguments after root follow alphabetical field order. icEye and icLock are both ImageViews,
     * so swapping them compiles but binds each to the other's field.
     */
    public EditorMenuImageItemBinding(EditorMenuImageItemView root, ImageView icEye, ImageView icLock, EditorMenuThumbnailImageView icon, TextView title) {
        this.root = root;
        this.icEye = icEye;
        this.icLock = icLock;
        this.icon = icon;
        this.title = title;
    }

    @Override
    public EditorMenuImageItemView getRoot() {
        return root;
    }
}
