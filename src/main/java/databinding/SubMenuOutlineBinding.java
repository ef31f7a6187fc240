/*
 * Binds the outline sub menu. bind first binds the header found at view_top, then looks up the
 * colour list, two sliders and the scroll view, and the constructor stores them all. A missing
 * header view throws from the header's own lookup, naming that id.
 */
package databinding;

import android.view.View;
import androidx.core.widget.NestedScrollView;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.slider.Slider;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixvelio.app.magiccut.R;

/** The views of a layout, looked up once by the view that inflates it. */
public final class SubMenuOutlineBinding implements ViewBinding {
    public final View root;
    public final SubMenuHeaderBinding viewTop;
    public final EpoxyRecyclerView rvColor;
    public final Slider sliderSize;
    public final Slider sliderBlur;
    public final NestedScrollView scrollView;

    public SubMenuOutlineBinding(View root, SubMenuHeaderBinding viewTop, EpoxyRecyclerView rvColor, Slider sliderSize, Slider sliderBlur, NestedScrollView scrollView) {
        this.root = root;
        this.viewTop = viewTop;
        this.rvColor = rvColor;
        this.sliderSize = sliderSize;
        this.sliderBlur = sliderBlur;
        this.scrollView = scrollView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Looks up every view of the layout under root; a missing one throws with its name. */
    public static SubMenuOutlineBinding bind(View root) {
        // The header is bound before the other lookups, so a broken header fails first even when
        // rv_color is also missing.
        SubMenuHeaderBinding viewTop = SubMenuHeaderBinding.bind(require(root, R.id.view_top));
        EpoxyRecyclerView rvColor = (EpoxyRecyclerView) require(root, R.id.rv_color);
        // sliderSize and sliderBlur are both Sliders, so swapping their ids or constructor
        // arguments compiles and moves one setting onto the other control.
        Slider sliderSize = (Slider) require(root, R.id.slider_size);
        Slider sliderBlur = (Slider) require(root, R.id.slider_blur);
        NestedScrollView scrollView = (NestedScrollView) require(root, R.id.scroll_view);
        return new SubMenuOutlineBinding((View) root, viewTop, rvColor, sliderSize, sliderBlur, scrollView);
    }

    private static View require(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // The message gives the id's full resource name.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
