/*
 * Holds the text menu's sixteen views as public final fields set once by the constructor, with
 * root being the EditorMenuTextView itself, so getRoot returns that type. There is no bind method
 * here, so the caller finds every view and passes it in.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import com.airbnb.epoxy.EpoxyRecyclerView;
import ixvelio.app.magiccut.customview.LayerActionItemView;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextView;

import androidx.viewbinding.ViewBinding;

/** The views of a layout, looked up once by the view that inflates it. */
public final class EditorMenuTextBinding implements ViewBinding {
    public final EditorMenuTextView root;
    public final ImageView btnDone;
    public final LayerActionItemView btnOutline;
    public final ImageView btnReset;
    public final LayerActionItemView btnShadow;
    public final LayerActionItemView optionAlignment;
    public final LayerActionItemView optionDelete;
    public final LayerActionItemView optionDuplicate;
    public final LayerActionItemView optionEditText;
    public final LayerActionItemView optionLock;
    public final LayerActionItemView optionStyle;
    public final LayerActionItemView optionTransform;
    /**
     * preview is a TextView here, unlike the image menu's thumbnail view, so code shared across
     * menus cannot treat the two preview fields alike.
     */
    public final TextView preview;
    public final EpoxyRecyclerView rvColor;
    public final NestedScrollView scroller;
    public final TextView title;

    /**
     * Stores arguments without checks, in alphabetical order after root. Nine are
     * LayerActionItemViews, two are ImageViews and two are TextViews, so a swap within any group
     * compiles and puts a view in the wrong field.
     */
    public EditorMenuTextBinding(EditorMenuTextView root, ImageView btnDone, LayerActionItemView btnOutline, ImageView btnReset, LayerActionItemView btnShadow, LayerActionItemView optionAlignment, LayerActionItemView optionDelete, LayerActionItemView optionDuplicate, LayerActionItemView optionEditText, LayerActionItemView optionLock, LayerActionItemView optionStyle, LayerActionItemView optionTransform, TextView preview, EpoxyRecyclerView rvColor, NestedScrollView scroller, TextView title) {
        this.root = root;
        this.btnDone = btnDone;
        this.btnOutline = btnOutline;
        this.btnReset = btnReset;
        this.btnShadow = btnShadow;
        this.optionAlignment = optionAlignment;
        this.optionDelete = optionDelete;
        this.optionDuplicate = optionDuplicate;
        this.optionEditText = optionEditText;
        this.optionLock = optionLock;
        this.optionStyle = optionStyle;
        this.optionTransform = optionTransform;
        this.preview = preview;
        this.rvColor = rvColor;
        this.scroller = scroller;
        this.title = title;
    }

    @Override
    public EditorMenuTextView getRoot() {
        return root;
    }
}
