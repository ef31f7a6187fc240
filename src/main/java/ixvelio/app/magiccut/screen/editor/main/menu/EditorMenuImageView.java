package ixvelio.app.magiccut.screen.editor.main.menu;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.c_2;
import androidx.activity.result.d_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.core.widget.NestedScrollView;

import callbacks.ImagePickerResultCallback;

import d.e_2;

import databinding.EditorMenuImageBinding;

import editdata.ParcelableEditData;

import editormenu.DeleteClickAction;
import editormenu.DuplicateClickAction;
import layer.EditorLayerItem;
import editormenu.EditorMenuBaseView;
import editormenu.LockClickAction;
import editormenu.OutlineClickAction;
import editormenu.ReplaceClickAction;
import editormenu.ResetClickAction;
import editormenu.ShadowClickAction;
import editormenu.TransformClickAction;

import gg.p;

import results.DocumentPickerResultCallback;

import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.customview.LayerActionItemView;

import vf.n;

/**
 * Editor menu for an image layer. It holds a preview thumbnail, a title, layer options and buttons
 * for shadow, outline, replace and reset.
 */
public final class EditorMenuImageView extends EditorMenuBaseView {
    public static final int DEFAULT_INDEX = 0;
    public final EditorMenuImageBinding binding;
    public final d_2 imagePickerLauncher;
    public final d_2 documentPickerLauncher;
    public EditorMenuImageItem item;
    /**
     * Both callbacks stay null until their setters are called. Until then their getters return
     * null.
     */
    public p<? super View, ? super EditorLayerItem, n> callback;
    public p<? super ParcelableEditData, ? super EditorMenuImageItem, n> replaceCallback;

    /**
     * Every required child is looked up in a fixed order. The first one missing throws, and the
     * binding is never created.
     */
    public EditorMenuImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.editor_menu_image, this);
        // id is reassigned before each lookup. On failure it holds the ID whose lookup came back
        // null, and the exception names that resource.
        int id = R.id.btn_done;
        ImageView btnDone = (ImageView) ViewBindings.findChildViewById(this, id);
        if (btnDone != null) {
            id = R.id.btn_outline;
            LayerActionItemView btnOutline =
                    (LayerActionItemView) ViewBindings.findChildViewById(this, id);
            if (btnOutline != null) {
                id = R.id.btn_replace;
                LayerActionItemView btnReplace = (LayerActionItemView) ViewBindings.findChildViewById(this, id);
                if (btnReplace != null) {
                    id = R.id.btn_reset;
                    ImageView btnReset = (ImageView) ViewBindings.findChildViewById(this, id);
                    if (btnReset != null) {
                        id = R.id.btn_shadow;
                        LayerActionItemView btnShadow =
                                (LayerActionItemView) ViewBindings.findChildViewById(this, id);
                        if (btnShadow != null) {
                            id = R.id.option_container;
                            // option_container is only required to exist. It is not kept in the
                            // binding.
                            if (((LinearLayout) ViewBindings.findChildViewById(this, id)) != null) {
                                id = R.id.option_delete;
                                LayerActionItemView optionDelete = (LayerActionItemView) ViewBindings.findChildViewById(this, id);
                                if (optionDelete != null) {
                                    id = R.id.option_duplicate;
                                    LayerActionItemView optionDuplicate = (LayerActionItemView) ViewBindings.findChildViewById(this, id);
                                    if (optionDuplicate != null) {
                                        id = R.id.option_lock;
                                        LayerActionItemView optionLock = (LayerActionItemView) ViewBindings.findChildViewById(this, id);
                                        if (optionLock != null) {
                                            id = R.id.option_transform;
                                            LayerActionItemView optionTransform = (LayerActionItemView) ViewBindings.findChildViewById(this, id);
                                            if (optionTransform != null) {
                                                id = R.id.preview;
                                                EditorMenuThumbnailImageView preview = (EditorMenuThumbnailImageView) ViewBindings.findChildViewById(this, id);
                                                if (preview != null) {
                                                    id = R.id.scroller;
                                                    NestedScrollView scroller = (NestedScrollView) ViewBindings.findChildViewById(this, id);
                                                    if (scroller != null) {
                                                        id = R.id.title;
                                                        TextView title = (TextView) ViewBindings.findChildViewById(this, id);
                                                        if (title != null) {
                                                            id = R.id.view_top;
                                                            // view_top is checked the same way and likewise is
                                                            // not kept.
                                                            if (((ConstraintLayout) ViewBindings.findChildViewById(this, id)) != null) {
                                                                EditorMenuImageBinding editorBinding = new EditorMenuImageBinding(this,
                                                                        btnDone, btnOutline, btnReplace, btnReset, btnShadow, optionDelete, optionDuplicate, optionLock, optionTransform, preview,
                                                                        scroller, title);
                                                                this.binding = editorBinding;
                                                                // The image picker is only registered when hosted by a compatible activity.
                                                                c_2 launcher = null;
                                                                ComponentActivity activity = context instanceof f.d_2 ? (
                                                                        f.d_2) context : null;
                                                                if (activity != null) {
                                                                    e_2 selectImageContract = new e_2();
                                                                    ImagePickerResultCallback callback = new ImagePickerResultCallback(this, context);
                                                                    launcher = activity.w(callback,
                                                                            selectImageContract);
                                                                }
                                                                // This stays null when the context is not an f.d_2,
                                                                // so any use of imagePickerLauncher must allow for
                                                                // null.
                                                                this.imagePickerLauncher = (d_2) launcher;
                                                                ComponentActivity activity2 = (
                                                                        f.d_2) context;
                                                                e_2 documentContract = new e_2();
                                                                DocumentPickerResultCallback documentCallback = new DocumentPickerResultCallback(this);
                                                                this.documentPickerLauncher =
                                                                        (d_2) activity2.w(documentCallback,
                                                                                documentContract);
                                                                androidx.navigation.fragment.c_2.n(optionDuplicate,
                                                                        new DuplicateClickAction(this));
                                                                androidx.navigation.fragment.c_2.n(optionDelete,
                                                                        new DeleteClickAction(this));
                                                                androidx.navigation.fragment.c_2.n(optionTransform,
                                                                        new TransformClickAction(this));
                                                                androidx.navigation.fragment.c_2.n(optionLock,
                                                                        new LockClickAction(this));
                                                                androidx.navigation.fragment.c_2.n(btnShadow,
                                                                        new ShadowClickAction(this));
                                                                androidx.navigation.fragment.c_2.n(btnOutline,
                                                                        new OutlineClickAction(this));
                                                                androidx.navigation.fragment.c_2.n(btnReplace,
                                                                        new ReplaceClickAction(this));
                                                                androidx.navigation.fragment.c_2.n(btnReset,
                                                                        new ResetClickAction(this));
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
        // Reached only when a lookup returned null. id names the view that was missing.
        String resourceName = getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final EditorMenuImageBinding getBinding() {
        return this.binding;
    }

    /**
     * The unchecked cast only changes the declared generic type. The stored function, or null, is
     * returned as is.
     */
    public final p<View, EditorLayerItem, n> getCallback() {
        return (p<View, EditorLayerItem, n>) this.callback;
    }

    @Override
    public EditorLayerItem getMenuItem() {
        return this.item;
    }

    @Override
    public LayerActionItemView getOptionLockView() {
        return this.binding.optionLock;
    }

    @Override
    public LayerActionItemView getOutlineView() {
        return this.binding.btnOutline;
    }

    /**
     * As with getCallback(), the cast only changes the generic type, and the result is null until
     * setReplaceCallback() is called.
     */
    public final p<ParcelableEditData, EditorMenuImageItem, n> getReplaceCallback() {
        return (p<ParcelableEditData, EditorMenuImageItem, n>) this.replaceCallback;
    }

    @Override
    public NestedScrollView getScrollView() {
        return this.binding.scroller;
    }

    @Override
    public LayerActionItemView getShadowView() {
        return this.binding.btnShadow;
    }

    public final void setCallback(p<? super View, ? super EditorLayerItem, n> callback) {
        this.callback = callback;
    }

    /**
     * The listener is wrapped in a new DoneClickAction on every call before it is handed on with
     * btnDone.
     */
    public final void setDoneClickListener(View.OnClickListener onClickListener) {
        ImageView imageView = this.binding.btnDone;
        androidx.navigation.fragment.c_2.n(imageView, new DoneClickAction(onClickListener));
    }

    /**
     * editorMenuImageItem must be non-null, since getUri() and getTitle() are called on it.
     */
    public final void setItem(EditorMenuImageItem editorMenuImageItem) {
        // The item is stored first, so getMenuItem() already returns the new item while
        // refreshOptions() and refreshActionViews() run.
        this.item = editorMenuImageItem;
        EditorMenuImageBinding binding = this.binding;
        EditorMenuThumbnailImageView editorMenuThumbnailImageView = binding.preview;
        Uri uri = editorMenuImageItem.getUri();
        // The request is built with the preview's own context and carries the item's URI and the
        // preview view.
        t2.g_2 imageLoader = oa.b_2.c(editorMenuThumbnailImageView.getContext());
        d3.g_2.a_2 requestBuilder = new d3.g_2.a_2(editorMenuThumbnailImageView.getContext());
        requestBuilder.c = uri;
        requestBuilder.b(editorMenuThumbnailImageView);
        imageLoader.b(requestBuilder.a());
        binding.title.setText(editorMenuImageItem.getTitle());
        refreshOptions();
        refreshActionViews();
    }

    public final void setReplaceCallback(p<? super ParcelableEditData, ? super EditorMenuImageItem, n> replaceCallback) {
        this.replaceCallback = replaceCallback;
    }
}
