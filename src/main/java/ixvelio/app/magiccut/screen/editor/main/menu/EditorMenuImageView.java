/*
 * Editor menu panel for an image layer. The constructor inflates the layout, checks each required
 * child, wraps them in an EditorMenuImageBinding, registers two GetContent pickers with the
 * hosting activity, and pairs each option button with an action object. setItem then loads the
 * preview thumbnail through Coil, sets the title, and calls the base view's two refresh methods.
 * The overridden getters hand the base view the lock, outline, shadow and scroll views and the
 * current item; the layer and replace callbacks are stored for outside code to set and read.
 */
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
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import callbacks.ImagePickerResultCallback;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import databinding.EditorMenuImageBinding;

import editdata.ParcelableEditData;

import editormenu.DeleteClickAction;
import editormenu.DoneClickAction;
import editormenu.DuplicateClickAction;
import layer.EditorLayerItem;
import editormenu.EditorMenuBaseView;
import editormenu.LockClickAction;
import editormenu.OutlineClickAction;
import editormenu.ReplaceClickAction;
import editormenu.ResetClickAction;
import editormenu.ShadowClickAction;
import editormenu.TransformClickAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import results.DocumentPickerResultCallback;

import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.customview.LayerActionItemView;

public final class EditorMenuImageView extends EditorMenuBaseView {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Holds every child view found in the constructor; it is assigned once, before any launcher or
     * action is set up.
     */
    public final EditorMenuImageBinding binding;
    public final ActivityResultLauncher<String> imagePickerLauncher;
    /**
     * Uses the same GetContent contract as the image picker but delivers results to a
     * DocumentPickerResultCallback; it is also null outside an AppCompatActivity.
     */
    public final ActivityResultLauncher<String> documentPickerLauncher;
    /**
     * Set by setItem and returned by getMenuItem; it is null until the first setItem call.
     */
    public EditorMenuImageItem item;
    /**
     * Set through setCallback and read back through getCallback, which casts away the wildcard
     * bounds.
     */
    public Function2<? super View, ? super EditorLayerItem, Unit> callback;
    public Function2<? super ParcelableEditData, ? super EditorMenuImageItem, Unit> replaceCallback;

    public EditorMenuImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.editor_menu_image, this);
        // id always holds the ID of the check under way, so when a check fails, control falls
        // through to the end with the failing ID. For example, if btn_replace is absent, id is
        // R.id.btn_replace and the exception names that resource.
        int id = R.id.btn_done;
        ImageView btnDone = (ImageView) a1.d_2.k(id, this);
        if (btnDone != null) {
            id = R.id.btn_outline;
            LayerActionItemView btnOutline =
                    (LayerActionItemView) a1.d_2.k(id, this);
            if (btnOutline != null) {
                id = R.id.btn_replace;
                LayerActionItemView btnReplace = (LayerActionItemView) a1.d_2.k(id, this);
                if (btnReplace != null) {
                    id = R.id.btn_reset;
                    ImageView btnReset = (ImageView) a1.d_2.k(id, this);
                    if (btnReset != null) {
                        id = R.id.btn_shadow;
                        LayerActionItemView btnShadow =
                                (LayerActionItemView) a1.d_2.k(id, this);
                        if (btnShadow != null) {
                            id = R.id.option_container;
                            // option_container is only checked for presence and is not kept in the
                            // binding.
                            if (((LinearLayout) a1.d_2.k(id, this)) != null) {
                                id = R.id.option_delete;
                                LayerActionItemView optionDelete = (LayerActionItemView) a1.d_2.k(id, this);
                                if (optionDelete != null) {
                                    id = R.id.option_duplicate;
                                    LayerActionItemView optionDuplicate = (LayerActionItemView) a1.d_2.k(id, this);
                                    if (optionDuplicate != null) {
                                        id = R.id.option_lock;
                                        LayerActionItemView optionLock = (LayerActionItemView) a1.d_2.k(id, this);
                                        if (optionLock != null) {
                                            id = R.id.option_transform;
                                            LayerActionItemView optionTransform = (LayerActionItemView) a1.d_2.k(id, this);
                                            if (optionTransform != null) {
                                                id = R.id.preview;
                                                EditorMenuThumbnailImageView preview = (EditorMenuThumbnailImageView) a1.d_2.k(id, this);
                                                if (preview != null) {
                                                    id = R.id.scroller;
                                                    NestedScrollView scroller = (NestedScrollView) a1.d_2.k(id, this);
                                                    if (scroller != null) {
                                                        id = R.id.title;
                                                        TextView title = (TextView) a1.d_2.k(id, this);
                                                        if (title != null) {
                                                            id = R.id.view_top;
                                                            // view_top, like option_container, is only checked
                                                            // and not passed to the binding.
                                                            if (((ConstraintLayout) a1.d_2.k(id, this)) != null) {
                                                                EditorMenuImageBinding editorBinding = new EditorMenuImageBinding(this,
                                                                        btnDone, btnOutline, btnReplace, btnReset, btnShadow, optionDelete, optionDuplicate, optionLock, optionTransform, preview,
                                                                        scroller, title);
                                                                this.binding = editorBinding;
                                                                // The image picker is only registered when hosted by a compatible activity.
                                                                ActivityResultLauncher<String> launcher = null;
                                                                // Only an AppCompatActivity context counts as a
                                                                // host; an application context or any wrapper around
                                                                // an activity fails the instanceof test and leaves
                                                                // both launchers null.
                                                                ComponentActivity activity = context instanceof AppCompatActivity ? (
                                                                        AppCompatActivity) context : null;
                                                                if (activity != null) {
                                                                    ActivityResultContracts.GetContent selectImageContract = new ActivityResultContracts.GetContent();
                                                                    ImagePickerResultCallback callback = new ImagePickerResultCallback(this, context);
                                                                    // The Activity Result API requires registration
                                                                    // before the activity reaches STARTED, so this view
                                                                    // has to be constructed during activity setup, for
                                                                    // example while its layout is inflated in onCreate.
                                                                    launcher = activity.registerForActivityResult(selectImageContract,
                                                                            callback);
                                                                }
                                                                // This stays null when the context is not an AppCompatActivity,
                                                                // so any use of imagePickerLauncher must allow for
                                                                // null.
                                                                this.imagePickerLauncher = launcher;
                                                                ActivityResultContracts.GetContent documentContract = new ActivityResultContracts.GetContent();
                                                                DocumentPickerResultCallback documentCallback = new DocumentPickerResultCallback(this);
                                                                // This uses the same activity test as above, so the
                                                                // two launchers are either both registered or both
                                                                // null.
                                                                this.documentPickerLauncher = activity == null ? null :
                                                                        activity.registerForActivityResult(documentContract,
                                                                                documentCallback);
                                                                // Eight option views are each passed to the same
                                                                // helper together with an action object built around
                                                                // this view; btnDone is not among them.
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
                                                                // Success returns here; every failed check drops out
                                                                // of the nested ifs to the throw below.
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
        // Reached only when a check found null; id names the first missing view.
        String resourceName = getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final EditorMenuImageBinding getBinding() {
        return this.binding;
    }

    public final Function2<View, EditorLayerItem, Unit> getCallback() {
        // The cast is unchecked: the stored function is typed with wildcard bounds, and callers
        // receive it with exact parameter types.
        return (Function2<View, EditorLayerItem, Unit>) this.callback;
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

    public final Function2<ParcelableEditData, EditorMenuImageItem, Unit> getReplaceCallback() {
        // Same unchecked cast as getCallback, narrowing the wildcard bounds of the stored replace
        // callback.
        return (Function2<ParcelableEditData, EditorMenuImageItem, Unit>) this.replaceCallback;
    }

    @Override
    public NestedScrollView getScrollView() {
        return this.binding.scroller;
    }

    @Override
    public LayerActionItemView getShadowView() {
        return this.binding.btnShadow;
    }

    public final void setCallback(Function2<? super View, ? super EditorLayerItem, Unit> callback) {
        this.callback = callback;
    }

    public final void setDoneClickListener(View.OnClickListener onClickListener) {
        ImageView imageView = this.binding.btnDone;
        // btnDone gets an action only here. The given listener is wrapped in a DoneClickAction and
        // handed to the same helper the constructor uses for the other buttons.
        androidx.navigation.fragment.c_2.n(imageView, new DoneClickAction(onClickListener));
    }

    /**
     * Requires a non-null item, because its URI and title are read right away.
     */
    public final void setItem(EditorMenuImageItem editorMenuImageItem) {
        // Assigned first, so getMenuItem already returns the new item while the rest of this
        // method runs.
        this.item = editorMenuImageItem;
        EditorMenuImageBinding binding = this.binding;
        EditorMenuThumbnailImageView editorMenuThumbnailImageView = binding.preview;
        Uri uri = editorMenuImageItem.getUri();
        // Coil's loader for this context. enqueue returns at once and the thumbnail fills in
        // asynchronously, so the title below may be set before the image appears.
        ImageLoader imageLoader = Coil.imageLoader(editorMenuThumbnailImageView.getContext());
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(editorMenuThumbnailImageView.getContext());
        requestBuilder.data(uri);
        requestBuilder.target(editorMenuThumbnailImageView);
        imageLoader.enqueue(requestBuilder.build());
        binding.title.setText(editorMenuImageItem.getTitle());
        // Runs after the item, the preview request and the title are in place; both refresh
        // methods come from the base view.
        refreshOptions();
        refreshActionViews();
    }

    public final void setReplaceCallback(Function2<? super ParcelableEditData, ? super EditorMenuImageItem, Unit> replaceCallback) {
        // Stored only; getReplaceCallback returns it with the wildcard bounds cast away.
        this.replaceCallback = replaceCallback;
    }
}
