/*
 * Describes one image row of the editor's main menu as an Epoxy model and applies it to an
 * EditorMenuImageItemView that the model builds in code. The builder methods item, locked, eyeShow
 * and clickListener fill the fields, and each calls onMutation before the field changes. addTo
 * registers the model with a controller and then requires that item was set. On bind the fields
 * are copied onto the view's own fields, either all of them or, when a previous model is given,
 * only those that differ. handlePostBind then reads the view's fields to load the thumbnail, set
 * the title and choose the lock and eye icons.
 */
package ixvelio.app.magiccut.screen.editor.main.menu.main;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.epoxy.OnModelClickListener;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import databinding.EditorMenuImageItemBinding;

import java.util.BitSet;

import nullchecks.NullChecks;

import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageItem;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuThumbnailImageView;

public final class EditorMainMenuItemImageViewModel extends EpoxyModel implements GeneratedModel<EditorMenuImageItemView> {
    /**
     * Required. It stays null until item is called, and item rejects null, so a model that passes
     * addTo always carries an item.
     */
    public EditorMenuImageItem item;
    /**
     * The constructor starts both flags at false, while the view starts eyeShow at true. The first
     * bind overwrites the view's value either way.
     */
    public boolean locked;
    public boolean eyeShow;
    /**
     * Null until clickListener is called. The diff bind, equals and hashCode only look at whether
     * it is null, never at which listener it is.
     */
    public WrappedEpoxyModelClickListener clickListener;
    /**
     * Bit 0 records that the item was set through item. The other bits are never set here.
     */
    public final BitSet setFields = new BitSet(4);

    public EditorMainMenuItemImageViewModel() {
        this.locked = false;
        this.eyeShow = false;
        this.clickListener = null;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int getDefaultLayout() {
        // The view comes from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int i8, int position, int itemCount) {
       // Epoxy passes the total span count as the first argument, so returning it makes each row
       // take the full width of a grid.
       return i8;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        NullChecks.checkParameterNotNull(context, "context");
        EditorMenuImageItemView editorMenuImageItemView = new EditorMenuImageItemView(context, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row fills the parent's width and
        // takes the height of its content.
        editorMenuImageItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return editorMenuImageItemView;
    }

    @Override
    public final void bind(Object obj) {
        // A full bind copies all four values with no comparison. Nothing is drawn here; the title,
        // thumbnail and icons are applied later in handlePostBind from the fields set now.
        EditorMenuImageItemView editorMenuImageItemView = (EditorMenuImageItemView) obj;
        editorMenuImageItemView.setClickListener(this.clickListener);
        editorMenuImageItemView.setEyeShow(this.eyeShow);
        editorMenuImageItemView.setItem(this.item);
        editorMenuImageItemView.setLocked(this.locked);
    }

    @Override
    public final void bind(Object obj, EpoxyModel vVar) {
        EditorMenuImageItemView editorMenuImageItemView = (EditorMenuImageItemView) obj;
        // A previous model of another class gives nothing to compare, so every value is copied as
        // in the full bind.
        if (!(vVar instanceof EditorMainMenuItemImageViewModel)) {
            editorMenuImageItemView.setClickListener(this.clickListener);
            editorMenuImageItemView.setEyeShow(this.eyeShow);
            editorMenuImageItemView.setItem(this.item);
            editorMenuImageItemView.setLocked(this.locked);
            return;
        }
        EditorMainMenuItemImageViewModel editorMainMenuItemImageViewModel = (EditorMainMenuItemImageViewModel) vVar;
        WrappedEpoxyModelClickListener b1Var = this.clickListener;
        // Only a change in presence counts. An old listener replaced by null gives false != true,
        // so the view gets null. Two different non-null listeners give false == false, so the view
        // keeps the old one.
        if ((b1Var == null) != (editorMainMenuItemImageViewModel.clickListener == null)) {
            editorMenuImageItemView.setClickListener(b1Var);
        }
        boolean z5 = this.eyeShow;
        if (z5 != editorMainMenuItemImageViewModel.eyeShow) {
            editorMenuImageItemView.setEyeShow(z5);
        }
        EditorMenuImageItem editorMenuImageItem = this.item;
        EditorMenuImageItem editorMenuImageItem2 = editorMainMenuItemImageViewModel.item;
        // The items are compared with equals, and null on both sides counts as unchanged. The
        // view's setItem rejects null, so this relies on addTo having forced item to be set.
        if (editorMenuImageItem != null ? !editorMenuImageItem.equals(editorMenuImageItem2) : editorMenuImageItem2 != null) {
            editorMenuImageItemView.setItem(this.item);
        }
        boolean z6 = this.locked;
        if (z6 != editorMainMenuItemImageViewModel.locked) {
            editorMenuImageItemView.setLocked(z6);
        }
    }

    /**
     * Clears the listener stored in the view's field, so a recycled view no longer carries this
     * model's listener.
     */
    @Override
    public final void unbind(Object obj) {
        ((EditorMenuImageItemView) obj).setClickListener(null);
    }

    @Override
    public final void handlePostBind(EditorMenuImageItemView obj, int i8) {
        EditorMenuImageItemView editorMenuImageItemView = (EditorMenuImageItemView) obj;
        // Runs before the view is drawn, so a model changed during bind is reported before its
        // state reaches the screen.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i8);
        EditorMenuImageItemBinding editorMenuImageItemBinding = editorMenuImageItemView.binding;
        EditorMenuThumbnailImageView editorMenuThumbnailImageView = editorMenuImageItemBinding.icon;
        NullChecks.checkExpressionNotNull(editorMenuThumbnailImageView, "binding.icon");
        // getItem throws if the view never received an item. bind always sets it before this
        // post-bind step runs.
        Uri uri = editorMenuImageItemView.getItem().getUri();
        // Coil's shared loader is used, and enqueue returns at once. The image arrives in the
        // target later, and a new request is started on every post-bind even when the uri has not
        // changed.
        ImageLoader pictureLoader = Coil.imageLoader(editorMenuThumbnailImageView.getContext());
        ImageRequest.Builder builder = new ImageRequest.Builder(editorMenuThumbnailImageView.getContext());
        builder.data(uri);
        builder.target(editorMenuThumbnailImageView);
        pictureLoader.enqueue(builder.build());
        String title = editorMenuImageItemView.getItem().getTitle();
        editorMenuImageItemBinding.title.setText(title);
        // The same listener goes on the row and on both icons. The View handed to onClick tells
        // which of the three was pressed.
        editorMenuImageItemView.setOnClickListener(editorMenuImageItemView.clickListener);
        // For example, locked true gives the closed lock and eyeShow false (next step) gives the
        // hidden eye. Both are read from the view, not from the model.
        int i9 = editorMenuImageItemView.locked ? R.drawable.ic_lock_black_24dp : R.drawable.ic_unlock_black_24dp;
        ImageView imageView = editorMenuImageItemBinding.icLock;
        imageView.setImageResource(i9);
        int i10 = editorMenuImageItemView.eyeShow ? R.drawable.ic_eye_show_black_24dp : R.drawable.ic_eye_hidden_black_24dp;
        ImageView imageView2 = editorMenuImageItemBinding.icEye;
        imageView2.setImageResource(i10);
        imageView.setOnClickListener(editorMenuImageItemView.clickListener);
        imageView2.setOnClickListener(editorMenuImageItemView.clickListener);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, EditorMenuImageItemView obj, int i8) {
        EditorMenuImageItemView editorMenuImageItemView = (EditorMenuImageItemView) obj;
        // Checks the model against the state it had when it was added to the controller, before
        // any field is copied to the view.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i8);
    }

    @Override
    public final void addTo(EpoxyController qVar) {
        super.addTo(qVar);
        addWithDebugValidation(qVar);
        // A model added without a call to item fails here, after it has already been passed to the
        // controller.
        if (!this.setFields.get(0)) {
            throw new IllegalStateException("A value is required for setItem");
        }
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 31 and lets int overflow wrap. It folds in, in order, item's
        // hash (0 for null), locked, eyeShow, and 1 or 0 for whether a listener is set. This
        // matches the fields equals compares.
        int h7 = (((super.hashCode() * 31) + 0) * 31) + 0;
        EditorMenuImageItem editorMenuImageItem = this.item;
        return (((((((h7 * 31) + 0) * 31) + 0) * 31 + (editorMenuImageItem != null ? editorMenuImageItem.hashCode() : 0)) * 31 + (this.locked ? 1 : 0)) * 31 + (this.eyeShow ? 1 : 0)) * 31 + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public final boolean equals(Object o8) {
        if (o8 == this) {
            return true;
        }
        if (!(o8 instanceof EditorMainMenuItemImageViewModel)) {
            return false;
        }
        // The superclass check runs first. Only then are the fields of this model compared.
        if (!super.equals(o8)) {
            return false;
        }
        EditorMainMenuItemImageViewModel editorMainMenuItemImageViewModel = (EditorMainMenuItemImageViewModel) o8;
        editorMainMenuItemImageViewModel.getClass();
        EditorMenuImageItem editorMenuImageItem = this.item;
        EditorMenuImageItem editorMenuImageItem2 = editorMainMenuItemImageViewModel.item;
        // Two models whose listeners are different non-null objects still compare equal, because
        // only the listener's presence is checked.
        return (editorMenuImageItem != null ? editorMenuImageItem.equals(editorMenuImageItem2) : editorMenuImageItem2 == null) && this.locked == editorMainMenuItemImageViewModel.locked && this.eyeShow == editorMainMenuItemImageViewModel.eyeShow && (this.clickListener == null) == (editorMainMenuItemImageViewModel.clickListener == null);
    }

    @Override
    public final String toString() {
        return "EditorMainMenuItemImageViewModel_{item_EditorMenuImageItem=" + this.item + ", locked_Boolean=" + this.locked + ", eyeShow_Boolean=" + this.eyeShow + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    @Override
    public final EpoxyModel id(long id) {
        // The override returns this, typed as EpoxyModel, so callers can keep chaining.
        super.id(id);
        return this;
    }

    public final EditorMainMenuItemImageViewModel clickListener(OnModelClickListener onClickListener) {
        // onMutation runs before the field changes, so a model Epoxy no longer allows to change is
        // rejected with its old value still in place.
        onMutation();
        // Each call makes a new wrapper around the given listener.
        this.clickListener = new WrappedEpoxyModelClickListener<>(onClickListener);
        return this;
    }

    public final EditorMainMenuItemImageViewModel eyeShow(boolean z5) {
        onMutation();
        this.eyeShow = z5;
        return this;
    }

    public final EditorMainMenuItemImageViewModel item(EditorMenuImageItem editorMenuImageItem) {
        // A null item is rejected before bit 0 is set, so a failed call leaves addTo still
        // refusing the model.
        if (editorMenuImageItem == null) {
            throw new IllegalArgumentException("item cannot be null");
        }
        // This is the bit addTo checks.
        this.setFields.set(0);
        onMutation();
        this.item = editorMenuImageItem;
        return this;
    }

    public final EditorMainMenuItemImageViewModel locked(boolean z5) {
        onMutation();
        this.locked = z5;
        return this;
    }
}
