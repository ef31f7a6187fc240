/*
 * Binds the header shared by the sub menus: bind looks up four views under the given root and the
 * constructor stores them. The outline, shadow and transform bindings call bind with their
 * view_top child, so these lookups stay inside the header.
 */
package databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixvelio.app.magiccut.R;

/** The views of a layout, looked up once by the view that inflates it. */
public final class SubMenuHeaderBinding implements ViewBinding {
    public final View root;
    public final TextView title;
    public final ImageView btnReset;
    /**
     * Typed as CompoundButton, so any switch or checkbox class in the layout passes the cast.
     */
    public final CompoundButton switchOnOff;
    public final ImageView btnDone;

    public SubMenuHeaderBinding(View root, TextView title, ImageView btnReset, CompoundButton switchOnOff, ImageView btnDone) {
        this.root = root;
        this.title = title;
        this.btnReset = btnReset;
        this.switchOnOff = switchOnOff;
        this.btnDone = btnDone;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Looks up every view of the layout under root; a missing one throws with its name. */
    public static SubMenuHeaderBinding bind(View root) {
        TextView title = (TextView) require(root, R.id.title);
        ImageView btnReset = (ImageView) require(root, R.id.btn_reset);
        CompoundButton switchOnOff = (CompoundButton) require(root, R.id.switch_on_off);
        ImageView btnDone = (ImageView) require(root, R.id.btn_done);
        return new SubMenuHeaderBinding((View) root, title, btnReset, switchOnOff, btnDone);
    }

    private static View require(View root, int id) {
        // Searches root's descendants, not root itself. Since root is the header, a title or
        // btn_done elsewhere in the sub menu cannot be picked up here.
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
