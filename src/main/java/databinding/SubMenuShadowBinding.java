/*
 * Binds the shadow sub menu. bind binds the header at view_top, then finds the colour list, four
 * direction icons, three sliders, a DirectionSlider and the scroll view, and the constructor keeps
 * them as public final fields. Each lookup either returns a view of the declared type or throws,
 * so a binding returned by bind has no null fields.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.core.widget.NestedScrollView;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.slider.Slider;
import ixvelio.app.magiccut.customview.DirectionSlider;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixvelio.app.magiccut.R;

/** The views of a layout, looked up once by the view that inflates it. */
public final class SubMenuShadowBinding implements ViewBinding {
    public final View root;
    public final SubMenuHeaderBinding viewTop;
    public final EpoxyRecyclerView rvColor;
    public final ImageView icShadowBelow;
    public final ImageView icShadowRight;
    public final ImageView icShadowBelowRight;
    public final ImageView icShadowBelowLeft;
    public final Slider sliderIntensity;
    public final Slider sliderBlur;
    public final Slider sliderDistance;
    public final DirectionSlider sliderDirection;
    public final NestedScrollView scrollView;

    public SubMenuShadowBinding(View root, SubMenuHeaderBinding viewTop, EpoxyRecyclerView rvColor, ImageView icShadowBelow, ImageView icShadowRight, ImageView icShadowBelowRight, ImageView icShadowBelowLeft, Slider sliderIntensity, Slider sliderBlur, Slider sliderDistance, DirectionSlider sliderDirection, NestedScrollView scrollView) {
        this.root = root;
        this.viewTop = viewTop;
        this.rvColor = rvColor;
        this.icShadowBelow = icShadowBelow;
        this.icShadowRight = icShadowRight;
        this.icShadowBelowRight = icShadowBelowRight;
        this.icShadowBelowLeft = icShadowBelowLeft;
        this.sliderIntensity = sliderIntensity;
        this.sliderBlur = sliderBlur;
        this.sliderDistance = sliderDistance;
        this.sliderDirection = sliderDirection;
        this.scrollView = scrollView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Looks up every view of the layout under root; a missing one throws with its name. */
    public static SubMenuShadowBinding bind(View root) {
        // Lookups run in this order and stop at the first failure. If slider_blur is missing, the
        // header, rv_color, the four icons and slider_intensity are found first, the throw names
        // slider_blur, and slider_distance onwards go unchecked.
        SubMenuHeaderBinding viewTop = SubMenuHeaderBinding.bind(require(root, R.id.view_top));
        EpoxyRecyclerView rvColor = (EpoxyRecyclerView) require(root, R.id.rv_color);
        // The four icons are all ImageViews, so pairing one id with the wrong variable compiles
        // and binds a different icon.
        ImageView icShadowBelow = (ImageView) require(root, R.id.ic_shadow_below);
        ImageView icShadowRight = (ImageView) require(root, R.id.ic_shadow_right);
        ImageView icShadowBelowRight = (ImageView) require(root, R.id.ic_shadow_below_right);
        ImageView icShadowBelowLeft = (ImageView) require(root, R.id.ic_shadow_below_left);
        Slider sliderIntensity = (Slider) require(root, R.id.slider_intensity);
        Slider sliderBlur = (Slider) require(root, R.id.slider_blur);
        Slider sliderDistance = (Slider) require(root, R.id.slider_distance);
        // Cast to DirectionSlider, not Slider. A view with this id but of another class throws
        // ClassCastException here rather than the missing-view error.
        DirectionSlider sliderDirection = (DirectionSlider) require(root, R.id.slider_direction);
        NestedScrollView scrollView = (NestedScrollView) require(root, R.id.scroll_view);
        return new SubMenuShadowBinding((View) root, viewTop, rvColor, icShadowBelow, icShadowRight, icShadowBelowRight, icShadowBelowLeft, sliderIntensity, sliderBlur, sliderDistance, sliderDirection, scrollView);
    }

    private static View require(View root, int id) {
        // Searches root's descendants but not root itself, and finds nothing when root is not a
        // ViewGroup.
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // Reports the full resource name of the id, as in the slider_blur case above.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
