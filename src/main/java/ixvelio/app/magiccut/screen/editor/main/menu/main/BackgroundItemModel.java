/*
 * Describes one background row in an Epoxy list and binds it to a BackgroundItemView built in
 * code. Builder-style setters record locked, eyeShow, item and a wrapped click listener, each
 * calling onMutation first, and addTo rejects the model if item was never set. Binding happens in
 * two stages. bind copies the model's values into the view's fields, skipping unchanged ones when
 * a previous model is given. handlePostBind then draws the row from those view fields, setting
 * icons, title, thumbnail and listeners. equals and hashCode cover the same four values, so the
 * controller's diff can tell when a row must be rebound.
 */
package ixvelio.app.magiccut.screen.editor.main.menu.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;

import databinding.EditorMenuMainItemBackgroundViewBinding;

import extensions.ViewExtensions;

import kotlin.jvm.internal.Intrinsics;

import java.util.BitSet;

import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundItem;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuThumbnailImageView;

public final class BackgroundItemModel extends EpoxyModel implements GeneratedModel<BackgroundItemView> {
    // Bit 2 records that the required item has been set
    public final BitSet assignedFlags = new BitSet(4);
    /**
     * locked and eyeShow default to false here, although the view starts with eyeShow true; every
     * full bind writes the model's value over the view's.
     */
    public boolean locked = false;
    public boolean eyeShow = false;
    public EditorMenuBackgroundItem item;
    /**
     * Null until clickListener(...) is called; equals, hashCode and the partial bind compare it
     * only by whether it is null.
     */
    public WrappedEpoxyModelClickListener clickListener = null;

    @Override
    public final void handlePostBind(BackgroundItemView view, int position) {
        BackgroundItemView backgroundItemView = (BackgroundItemView) view;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        EditorMenuMainItemBackgroundViewBinding binding = backgroundItemView.binding;
        EditorMenuThumbnailImageView editorMenuThumbnailImageView = binding.icon;
        Intrinsics.checkNotNullExpressionValue(editorMenuThumbnailImageView, "binding.icon");
        ViewExtensions.loadThumbnail(editorMenuThumbnailImageView, backgroundItemView.getItem().getColor(), backgroundItemView.getItem().getUri());
        String title = backgroundItemView.getItem().getTitle();
        binding.title.setText(title);
        // The same listener goes on the row and on the replace, lock and eye icons, so only the
        // view passed to it shows which target was tapped.
        backgroundItemView.setOnClickListener(backgroundItemView.clickListener);
        binding.icReplace.setOnClickListener(backgroundItemView.clickListener);
        // Icons follow the flags: locked true shows the lock icon and false the unlock icon;
        // eyeShow true shows the open-eye icon and false the hidden one.
        binding.icLock.setImageResource(backgroundItemView.locked ? R.drawable.ic_lock_black_24dp : R.drawable.ic_unlock_black_24dp);
        binding.icEye.setImageResource(backgroundItemView.eyeShow ? R.drawable.ic_eye_show_black_24dp : R.drawable.ic_eye_hidden_black_24dp);
        binding.icLock.setOnClickListener(backgroundItemView.clickListener);
        binding.icEye.setOnClickListener(backgroundItemView.clickListener);
    }

    @Override
    public final void bind(Object view, EpoxyModel previousModel) {
        BackgroundItemView backgroundItemView = (BackgroundItemView) view;
        if (!(previousModel instanceof BackgroundItemModel)) {
            backgroundItemView.setClickListener(this.clickListener);
            backgroundItemView.setEyeShow(this.eyeShow);
            backgroundItemView.setLocked(this.locked);
            backgroundItemView.setItem(this.item);
            return;
        }
        BackgroundItemModel backgroundItemModel = (BackgroundItemModel) previousModel;
        if ((this.clickListener == null) != (backgroundItemModel.clickListener == null)) {
            backgroundItemView.setClickListener(this.clickListener);
        }
        if (this.eyeShow != backgroundItemModel.eyeShow) {
            backgroundItemView.setEyeShow(this.eyeShow);
        }
        if (this.locked != backgroundItemModel.locked) {
            backgroundItemView.setLocked(this.locked);
        }
        // Equal non-null items, or two null items, return early. Any other case sets the item, and
        // the view's setItem rejects null.
        EditorMenuBackgroundItem editorMenuBackgroundItem = this.item;
        if (editorMenuBackgroundItem != null) {
            if (editorMenuBackgroundItem.equals(backgroundItemModel.item)) {
                return;
            }
        } else if (backgroundItemModel.item == null) {
            return;
        }
        backgroundItemView.setItem(this.item);
    }

    @Override
    public final void bind(Object view) {
        BackgroundItemView backgroundItemView = (BackgroundItemView) view;
        backgroundItemView.setClickListener(this.clickListener);
        backgroundItemView.setEyeShow(this.eyeShow);
        backgroundItemView.setLocked(this.locked);
        backgroundItemView.setItem(this.item);
    }

    public final BackgroundItemModel clickListener(OnModelClickListener clickListener2) {
        // After this call the field holds a new wrapper object, never null.
        onMutation();
        this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener2);
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BackgroundItemModel)) {
            return false;
        }
        // The base model's state is compared before the fields declared here.
        if (!super.equals(obj)) {
            return false;
        }
        BackgroundItemModel backgroundItemModel = (BackgroundItemModel) obj;
        backgroundItemModel.getClass();
        if (this.locked != backgroundItemModel.locked || this.eyeShow != backgroundItemModel.eyeShow) {
            return false;
        }
        EditorMenuBackgroundItem editorMenuBackgroundItem = this.item;
        if (editorMenuBackgroundItem == null ? backgroundItemModel.item == null : editorMenuBackgroundItem.equals(backgroundItemModel.item)) {
            return (this.clickListener == null) == (backgroundItemModel.clickListener == null);
        }
        return false;
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        // Builds the row in code; the layout parameters -1 and -2 are the platform values for
        // match parent width and wrap content height.
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        View backgroundItemView = new BackgroundItemView(context, null);
        backgroundItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return backgroundItemView;
    }

    @Override
    public final int getDefaultLayout() {
        // Views come only from buildView, so a request for a layout resource is an error.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int spanCount, int position, int itemCount) {
        // Returning the full spanCount makes the row take a whole line in a grid.
        return spanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int hashCode() {
        // Combines the same values that equals compares, counting the click listener as 1 or 0 by
        // presence, so equal models hash alike.
        int hashCode = ((((((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + (this.locked ? 1 : 0)) * 31) + (this.eyeShow ? 1 : 0)) * 31;
        EditorMenuBackgroundItem editorMenuBackgroundItem = this.item;
        return ((hashCode + (editorMenuBackgroundItem != null ? editorMenuBackgroundItem.hashCode() : 0)) * 31) + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, BackgroundItemView view, int position) {
        // Together with the check in handlePostBind, this catches setter calls made after the
        // model was added or during binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    public final BackgroundItemModel locked(boolean locked) {
        onMutation();
        this.locked = locked;
        return this;
    }

    public final BackgroundItemModel eyeShow(boolean eyeShow) {
        onMutation();
        this.eyeShow = eyeShow;
        return this;
    }

    public final BackgroundItemModel item(EditorMenuBackgroundItem editorMenuBackgroundItem) {
        // Bit 2 is set even when the value is null, so addTo checks only that item was called, not
        // that it received a value.
        this.assignedFlags.set(2);
        onMutation();
        this.item = editorMenuBackgroundItem;
        return this;
    }

    @Override
    public final void unbind(Object view) {
        BackgroundItemView backgroundItemView = (BackgroundItemView) view;
        // Only the view's stored listener is cleared; the next bind stores a new one, and
        // handlePostBind attaches it.
        backgroundItemView.setClickListener((View.OnClickListener) null);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // The required-item check runs after the model has been added and validated, so a missing
        // item throws IllegalStateException at that point.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.assignedFlags.get(2)) {
            throw new IllegalStateException("A value is required for setItem");
        }
    }

    @Override
    public final String toString() {
        return "EditorMainMenuItemBackgroundViewModel_{locked_Boolean=" + this.locked + ", eyeShow_Boolean=" + this.eyeShow + ", item_EditorMenuBackgroundItem=" + this.item + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }
}
