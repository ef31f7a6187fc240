/*
 * Binds the background menu's layout: bind looks up nine views under a given root and casts each
 * to its declared type, and the constructor stores them as public final fields. Unlike the image
 * and text menu bindings, root is a plain View and the binding builds itself from the layout, so
 * callers pass only the inflated root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import com.airbnb.epoxy.EpoxyRecyclerView;
import ixvelio.app.magiccut.customview.LayerActionItemView;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuThumbnailImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixvelio.app.magiccut.R;

/** The views of a layout, looked up once by the view that inflates it. */
public final class EditorMenuBackgroundBinding implements ViewBinding {
    public final View root;
    public final NestedScrollView scroller;
    public final LayerActionItemView optionLock;
    public final LayerActionItemView btnReplace;
    public final LayerActionItemView optionTransform;
    public final LayerActionItemView optionDelete;
    public final EpoxyRecyclerView rvColor;
    public final ImageView btnDone;
    public final EditorMenuThumbnailImageView preview;
    public final TextView title;

    public EditorMenuBackgroundBinding(View root, NestedScrollView scroller, LayerActionItemView optionLock, LayerActionItemView btnReplace, LayerActionItemView optionTransform, LayerActionItemView optionDelete, EpoxyRecyclerView rvColor, ImageView btnDone, EditorMenuThumbnailImageView preview, TextView title) {
        this.root = root;
        this.scroller = scroller;
        this.optionLock = optionLock;
        this.btnReplace = btnReplace;
        this.optionTransform = optionTransform;
        this.optionDelete = optionDelete;
        this.rvColor = rvColor;
        this.btnDone = btnDone;
        this.preview = preview;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Looks up every view of the layout under root; a missing one throws with its name. */
    public static EditorMenuBackgroundBinding bind(View root) {
        NestedScrollView scroller = (NestedScrollView) require(root, R.id.scroller);
        LayerActionItemView optionLock = (LayerActionItemView) require(root, R.id.option_lock);
        LayerActionItemView btnReplace = (LayerActionItemView) require(root, R.id.btn_replace);
        LayerActionItemView optionTransform = (LayerActionItemView) require(root, R.id.option_transform);
        LayerActionItemView optionDelete = (LayerActionItemView) require(root, R.id.option_delete);
        EpoxyRecyclerView rvColor = (EpoxyRecyclerView) require(root, R.id.rv_color);
        ImageView btnDone = (ImageView) require(root, R.id.btn_done);
        EditorMenuThumbnailImageView preview = (EditorMenuThumbnailImageView) require(root, R.id.preview);
        TextView title = (TextView) require(root, R.id.title);
        return new EditorMenuBackgroundBinding((View) root, scroller, optionLock, btnReplace, optionTransform, optionDelete, rvColor, btnDone, preview, title);
    }

    private static View require(View root, int id) {
        // findChildViewById searches root's descendants but not root itself, and returns null when
        // root is not a ViewGroup, in which case the first lookup throws.
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // The message carries the id's full resource name from getResourceName, so a layout
            // edit that drops a view is reported by name rather than as a bare number.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
