/*
 * Builds the editing menu for a text layer. The constructor inflates the layout and requires every
 * child it looks up. It gives each option and button an action object constructed with this view,
 * and attaches a lazily created color controller to the color list. setItem then stores the layer,
 * restyles the title and preview, marks the current text color as selected, and refreshes the
 * inherited lock and option state. The base menu reads the scroll, lock, outline and shadow views
 * and the current item through the overridden getters. callback and colorCallback are plain fields
 * with getters and setters, and nothing in this class invokes them.
 */
package ixvelio.app.magiccut.screen.editor.main.menu;

import a1.d_2;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.navigation.fragment.c_2;

import com.airbnb.epoxy.EpoxyRecyclerView;

import databinding.EditorMenuTextBinding;

import editormenu.AlignmentOptionClick;
import editormenu.ColorCallbacksAdapter;
import editormenu.ColorClickHandler;
import editormenu.DeleteClickAction;
import editormenu.DoneClickAction;
import editormenu.DuplicateClickAction;
import editormenu.EditTextOptionClick;
import layer.EditorLayerItem;
import editormenu.EditorMenuBaseView;
import editormenu.LockClickAction;
import editormenu.OutlineClickAction;
import editormenu.ResetClickAction;
import editormenu.ShadowClickAction;
import editormenu.StyleOptionClick;
import editormenu.TransformClickAction;

import extensions.ViewExtensions;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.customview.ColorEpoxyController;
import ixvelio.app.magiccut.customview.LayerActionItemView;

import util.Colors;

public final class EditorMenuTextView extends EditorMenuBaseView {
    /**
     * Created once in the constructor and never reassigned; every view getter below reads from it.
     */
    public final EditorMenuTextBinding binding;
    /**
     * Holds the lazily built ColorEpoxyController and is read only through
     * getColorEpoxyController, so the list and its callbacks share one instance.
     */
    public final Lazy colorController;
    /**
     * Stored as given, including null; getColorCallback returns it unchanged with an unchecked
     * cast to the exact generic types.
     */
    public Function2<? super EditorMenuTextItem, ? super String, Unit> colorCallback;
    /**
     * Same contract as colorCallback: nullable, written by setCallback and read back by
     * getCallback.
     */
    public Function2<? super View, ? super EditorLayerItem, Unit> callback;
    /**
     * Stays null until setItem runs; in that state getMenuItem throws instead of returning null.
     */
    public EditorMenuTextItem item;

    public EditorMenuTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflation attaches the layout's children to this view, which is then passed along with
        // each id below.
        LayoutInflater.from(context).inflate(R.layout.editor_menu_text, this);
        // viewId is reassigned just before each lookup. When a result is null and the nesting
        // falls through, the exception at the end therefore names that id; for example, a null
        // result for R.id.btn_shadow leaves viewId at that id.
        int viewId = R.id.btn_done;
        ImageView btnDone = (ImageView) d_2.k(viewId, this);
        if (btnDone != null) {
            viewId = R.id.btn_outline;
            LayerActionItemView btnOutline = (LayerActionItemView) d_2.k(viewId, this);
            if (btnOutline != null) {
                viewId = R.id.btn_reset;
                ImageView btnReset = (ImageView) d_2.k(viewId, this);
                if (btnReset != null) {
                    viewId = R.id.btn_shadow;
                    LayerActionItemView btnShadow = (LayerActionItemView) d_2.k(viewId, this);
                    if (btnShadow != null) {
                        viewId = R.id.ll_action_1;
                        LinearLayout llAction1 = (LinearLayout) d_2.k(viewId, this);
                        if (llAction1 != null) {
                            viewId = R.id.option_alignment;
                            LayerActionItemView optionAlignment = (LayerActionItemView) d_2.k(viewId, this);
                            if (optionAlignment != null) {
                                viewId = R.id.option_delete;
                                LayerActionItemView optionDelete = (LayerActionItemView) d_2.k(viewId, this);
                                if (optionDelete != null) {
                                    viewId = R.id.option_duplicate;
                                    LayerActionItemView optionDuplicate = (LayerActionItemView) d_2.k(viewId, this);
                                    if (optionDuplicate != null) {
                                        viewId = R.id.option_edit_text;
                                        LayerActionItemView optionEditText = (LayerActionItemView) d_2.k(viewId, this);
                                        if (optionEditText != null) {
                                            viewId = R.id.option_lock;
                                            LayerActionItemView optionLock = (LayerActionItemView) d_2.k(viewId, this);
                                            if (optionLock != null) {
                                                viewId = R.id.option_style;
                                                LayerActionItemView optionStyle = (LayerActionItemView) d_2.k(viewId, this);
                                                if (optionStyle != null) {
                                                    viewId = R.id.option_transform;
                                                    LayerActionItemView optionTransform = (LayerActionItemView) d_2.k(viewId, this);
                                                    if (optionTransform != null) {
                                                        viewId = R.id.preview;
                                                        TextView preview = (TextView) d_2.k(viewId, this);
                                                        if (preview != null) {
                                                            viewId = R.id.rv_color;
                                                            EpoxyRecyclerView rvColor = (EpoxyRecyclerView) d_2.k(viewId, this);
                                                            if (rvColor != null) {
                                                                viewId = R.id.scroller;
                                                                NestedScrollView scroller = (NestedScrollView) d_2.k(viewId, this);
                                                                if (scroller != null) {
                                                                    viewId = R.id.title;
                                                                    TextView title = (TextView) d_2.k(viewId, this);
                                                                    if (title != null) {
                                                                        viewId = R.id.view_top;
                                                                        ConstraintLayout viewTop = (ConstraintLayout) d_2.k(viewId, this);
                                                                        if (viewTop != null) {
                                                                            // Reached only when all seventeen lookup results are
                                                                            // non-null.
                                                                            this.binding = new EditorMenuTextBinding(this, btnDone, btnOutline, btnReset, btnShadow, optionAlignment, optionDelete, optionDuplicate, optionEditText, optionLock, optionStyle, optionTransform, preview, rvColor, scroller, title);
                                                                            // lazy defers creation, but the
                                                                            // getColorEpoxyController calls a few lines below
                                                                            // force it, so the controller already exists when
                                                                            // construction finishes.
                                                                            this.colorController = LazyKt.lazy(EditorMenuTextView$colorController$2.INSTANCE);
                                                                            // Each of the ten controls gets its own action
                                                                            // object built with this view. The done button is
                                                                            // left out because its action needs a listener from
                                                                            // the caller, so it is set up in
                                                                            // setDoneClickListener.
                                                                            c_2.n(optionEditText, new EditTextOptionClick(this));
                                                                            c_2.n(optionStyle, new StyleOptionClick(this));
                                                                            c_2.n(optionAlignment, new AlignmentOptionClick(this));
                                                                            c_2.n(optionTransform, new TransformClickAction(this));
                                                                            c_2.n(optionDuplicate, new DuplicateClickAction(this));
                                                                            c_2.n(optionDelete, new DeleteClickAction(this));
                                                                            c_2.n(btnShadow, new ShadowClickAction(this));
                                                                            c_2.n(btnOutline, new OutlineClickAction(this));
                                                                            c_2.n(optionLock, new LockClickAction(this));
                                                                            c_2.n(btnReset, new ResetClickAction(this));
                                                                            rvColor.setItemSpacingDp(8);
                                                                            // The controller is attached to the list before its
                                                                            // callbacks are set. Both calls go through
                                                                            // getColorEpoxyController, which returns the cached
                                                                            // instance, so they act on the same controller.
                                                                            rvColor.setController(getColorEpoxyController());
                                                                            getColorEpoxyController().setCallbacks(new ColorCallbacksAdapter(new ColorClickHandler(this), this));
                                                                            return;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup result; getResourceName turns the failing id into a
        // readable name for the message.
        String resourceName = getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final EditorMenuTextBinding getBinding() {
        return this.binding;
    }

    /**
     * Forces the lazy value on the first call and returns that same controller on every later
     * call.
     */
    private final ColorEpoxyController getColorEpoxyController() {
        return (ColorEpoxyController) this.colorController.getValue();
    }

    @Override
    public NestedScrollView getScrollView() {
        NestedScrollView scrollView = this.binding.scroller;
        Intrinsics.checkNotNullExpressionValue(scrollView, "binding.scroller");
        return scrollView;
    }

    @Override
    public EditorLayerItem getMenuItem() {
        // With no item set, this throws UninitializedPropertyAccessException; the trailing throw
        // null is never reached because that Kotlin helper always throws.
        EditorMenuTextItem editorMenuTextItem = this.item;
        if (editorMenuTextItem != null) {
            return editorMenuTextItem;
        }
        Intrinsics.throwUninitializedPropertyAccessException("item");
        throw null;
    }

    public final Function2<View, EditorLayerItem, Unit> getCallback() {
        // Returns whatever setCallback stored, possibly null; the cast narrows the wildcard types
        // without any runtime check.
        return (Function2<View, EditorLayerItem, Unit>) this.callback;
    }

    public final Function2<EditorMenuTextItem, String, Unit> getColorCallback() {
        return (Function2<EditorMenuTextItem, String, Unit>) this.colorCallback;
    }

    @Override
    public LayerActionItemView getOptionLockView() {
        LayerActionItemView layerActionItemView = this.binding.optionLock;
        Intrinsics.checkNotNullExpressionValue(layerActionItemView, "binding.optionLock");
        return layerActionItemView;
    }

    @Override
    public LayerActionItemView getOutlineView() {
        LayerActionItemView layerActionItemView = this.binding.btnOutline;
        Intrinsics.checkNotNullExpressionValue(layerActionItemView, "binding.btnOutline");
        return layerActionItemView;
    }

    @Override
    public LayerActionItemView getShadowView() {
        LayerActionItemView layerActionItemView = this.binding.btnShadow;
        Intrinsics.checkNotNullExpressionValue(layerActionItemView, "binding.btnShadow");
        return layerActionItemView;
    }

    public final void setCallback(Function2<? super View, ? super EditorLayerItem, Unit> callback) {
        this.callback = callback;
    }

    public final void setColorCallback(Function2<? super EditorMenuTextItem, ? super String, Unit> colorCallback) {
        this.colorCallback = colorCallback;
    }

    public final void setDoneClickListener(View.OnClickListener onClickListener) {
        // Requires a non-null listener, which is wrapped in a DoneClickAction for the done button.
        Intrinsics.checkNotNullParameter(onClickListener, "listener");
        ImageView imageView = this.binding.btnDone;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.btnDone");
        c_2.n(imageView, new DoneClickAction(onClickListener));
    }

    public final void setItem(EditorMenuTextItem editorMenuTextItem) {
        Intrinsics.checkNotNullParameter(editorMenuTextItem, "item");
        // Assigned before anything else so that getMenuItem returns this item, rather than
        // throwing, for the refresh calls at the end of the method.
        this.item = editorMenuTextItem;
        EditorMenuTextBinding viewBinding = this.binding;
        viewBinding.title.setText(editorMenuTextItem.getTitle());
        TextView textView = viewBinding.preview;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.preview");
        // The preview takes the font and text style stored on the layer's text item.
        ViewExtensions.applyFont(textView, editorMenuTextItem.getTextItem().getFont(), editorMenuTextItem.getTextItem().getTextStyle());
        // White text (-1) is previewed in light gray so it stays visible
        int previewColor = -3355444;
        // Example: a text color of -1 keeps the gray value, while any other color, such as
        // -16777216, is shown unchanged.
        if (editorMenuTextItem.getTextItem().getTextColor() != -1) {
            previewColor = editorMenuTextItem.getTextItem().getTextColor();
        }
        viewBinding.preview.setTextColor(previewColor);
        // Selection uses the real text color rather than the gray preview substitute.
        // Colors.toColorHex converts it to a hex string, the same form as the palette entries.
        getColorEpoxyController().setSelectedItem(Colors.toColorHex(editorMenuTextItem.getTextItem().getTextColor()));
        // The inherited refreshes run last, after the item and the visible fields have been
        // updated.
        refreshLockState();
        refreshOptionViews();
    }
}
