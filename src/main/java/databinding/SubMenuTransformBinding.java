/*
 * Binds the transform sub menu. bind binds the header at view_top, then looks up three transform
 * actions and the scroll view, and the constructor stores them. Unlike the outline and shadow sub
 * menus, it has no sliders or colour list.
 */
package databinding;

import android.view.View;
import androidx.core.widget.NestedScrollView;
import ixvelio.app.magiccut.customview.LayerActionItemView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixvelio.app.magiccut.R;

/** The views of a layout, looked up once by the view that inflates it. */
public final class SubMenuTransformBinding implements ViewBinding {
    public final View root;
    public final SubMenuHeaderBinding viewTop;
    public final LayerActionItemView transform90;
    public final LayerActionItemView transformFlipHorizontal;
    public final LayerActionItemView transformFlipVertical;
    public final NestedScrollView scrollView;

    public SubMenuTransformBinding(View root, SubMenuHeaderBinding viewTop, LayerActionItemView transform90, LayerActionItemView transformFlipHorizontal, LayerActionItemView transformFlipVertical, NestedScrollView scrollView) {
        this.root = root;
        this.viewTop = viewTop;
        this.transform90 = transform90;
        this.transformFlipHorizontal = transformFlipHorizontal;
        this.transformFlipVertical = transformFlipVertical;
        this.scrollView = scrollView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Looks up every view of the layout under root; a missing one throws with its name. */
    public static SubMenuTransformBinding bind(View root) {
        SubMenuHeaderBinding viewTop = SubMenuHeaderBinding.bind(require(root, R.id.view_top));
        // transform90, transformFlipHorizontal and transformFlipVertical share one type, so a
        // mix-up of ids here compiles and binds an action to the wrong field; the cast only
        // catches a wrong class.
        LayerActionItemView transform90 = (LayerActionItemView) require(root, R.id.transform_90);
        LayerActionItemView transformFlipHorizontal = (LayerActionItemView) require(root, R.id.transform_flip_horizontal);
        LayerActionItemView transformFlipVertical = (LayerActionItemView) require(root, R.id.transform_flip_vertical);
        NestedScrollView scrollView = (NestedScrollView) require(root, R.id.scroll_view);
        return new SubMenuTransformBinding((View) root, viewTop, transform90, transformFlipHorizontal, transformFlipVertical, scrollView);
    }

    private static View require(View root, int id) {
        // Returns the first match among root's descendants. root itself is never matched, so
        // passing the very view whose own id is wanted fails.
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // The thrown message names the id's full resource name, so the failing view is
            // readable in the stack trace.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
