/*
 * Holds a text row's four child views, with getRoot returning its EditorMenuTextItemView root
 * typed as that class.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ixvelio.app.magiccut.screen.editor.main.menu.main.EditorMenuTextItemView;

/** The views of a layout, looked up once by the view that inflates it. */
public final class EditorMenuTextItemBinding implements ViewBinding {
    public final EditorMenuTextItemView root;
    public final ImageView icEye;
    public final ImageView icLock;
    public final TextView preview;
    public final TextView title;

    /**
     * Arguments run in alphabetical order after root. icEye and icLock share a type, and so do
     * preview and title, so a swap within a pair compiles unnoticed.
     */
    public EditorMenuTextItemBinding(EditorMenuTextItemView root, ImageView icEye, ImageView icLock, TextView preview, TextView title) {
        this.root = root;
        this.icEye = icEye;
        this.icLock = icLock;
        this.preview = preview;
        this.title = title;
    }

    @Override
    public EditorMenuTextItemView getRoot() {
        return root;
    }
}
