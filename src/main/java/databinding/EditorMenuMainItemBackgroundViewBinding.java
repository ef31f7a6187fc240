/*
 * Holds a background row's five child views; getRoot returns the BackgroundItemView root with that
 * type.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuThumbnailImageView;
import ixvelio.app.magiccut.screen.editor.main.menu.main.BackgroundItemView;

/** The views of a layout, looked up once by the view that inflates it. */
public final class EditorMenuMainItemBackgroundViewBinding implements ViewBinding {
    public final BackgroundItemView root;
    public final ImageView icEye;
    public final ImageView icLock;
    public final ImageView icReplace;
    public final EditorMenuThumbnailImageView icon;
    public final TextView title;

    /**
     * No null check is made. Arguments after root follow alphabetical field order, and icEye,
     * icLock and icReplace are all ImageViews, so two passed in swapped places still compile and
     * land in each other's fields.
     */
    public EditorMenuMainItemBackgroundViewBinding(BackgroundItemView root, ImageView icEye, ImageView icLock, ImageView icReplace, EditorMenuThumbnailImageView icon, TextView title) {
        this.root = root;
        this.icEye = icEye;
        this.icLock = icLock;
        this.icReplace = icReplace;
        this.icon = icon;
        this.title = title;
    }

    @Override
    public BackgroundItemView getRoot() {
        return root;
    }
}
