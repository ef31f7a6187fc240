/*
 * Describes one text row of the editor's main menu as an Epoxy model and applies it to an
 * EditorMenuTextItemView built in code. The builder methods locked, eyeShow, item and
 * clickListener call onMutation and set the fields. addTo registers the model and then requires
 * item. The full or diff bind copies the values onto the view's fields. handlePostBind reads those
 * view fields to set the title, style the preview text with the item's font, style and color, and
 * choose the lock and eye icons. equals, hashCode and the diff bind all treat the listener only as
 * present or absent.
 */
package ixvelio.app.magiccut.screen.editor.main.menu.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import databinding.EditorMenuTextItemBinding;

import java.util.BitSet;

import nullchecks.NullChecks;

import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextItem;

import extensions.ViewExtensions;

public final class EditorMainMenuItemTextViewModel extends EpoxyModel implements GeneratedModel<EditorMenuTextItemView> {
    /**
     * Both flags start false here but true for eyeShow on the view. The first bind sets the view's
     * value.
     */
    public boolean locked;
    public boolean eyeShow;
    /**
     * Null until item is called. item rejects null, and addTo refuses a model without it.
     */
    public EditorMenuTextItem item;
    /**
     * Null until clickListener is called. Comparisons only look at whether it is null.
     */
    public WrappedEpoxyModelClickListener clickListener;
    /**
     * Bit 2, not bit 0, records the item here. item sets it and addTo checks it, so the two must change
     * together.
     */
    public final BitSet setFields = new BitSet(4);

    public EditorMainMenuItemTextViewModel() {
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
        // buildView creates the view directly, so no layout resource exists to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int i8, int position, int itemCount) {
        // The first argument is the total span count, so the row spans the full width.
        return i8;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        NullChecks.checkParameterNotNull(context, "context");
        EditorMenuTextItemView editorMenuTextItemView = new EditorMenuTextItemView(context, null);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        editorMenuTextItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return editorMenuTextItemView;
    }

    @Override
    public final void bind(Object obj) {
        // Copies every value with no comparison. Drawing waits for handlePostBind, which reads
        // these fields.
        EditorMenuTextItemView editorMenuTextItemView = (EditorMenuTextItemView) obj;
        editorMenuTextItemView.setClickListener(this.clickListener);
        editorMenuTextItemView.setEyeShow(this.eyeShow);
        editorMenuTextItemView.setLocked(this.locked);
        editorMenuTextItemView.setItem(this.item);
    }

    @Override
    public final void bind(Object obj, EpoxyModel vVar) {
        EditorMenuTextItemView editorMenuTextItemView = (EditorMenuTextItemView) obj;
        // A previous model of another class cannot be compared, so all values are copied.
        if (!(vVar instanceof EditorMainMenuItemTextViewModel)) {
            editorMenuTextItemView.setClickListener(this.clickListener);
            editorMenuTextItemView.setEyeShow(this.eyeShow);
            editorMenuTextItemView.setLocked(this.locked);
            editorMenuTextItemView.setItem(this.item);
            return;
        }
        EditorMainMenuItemTextViewModel editorMainMenuItemTextViewModel = (EditorMainMenuItemTextViewModel) vVar;
        WrappedEpoxyModelClickListener b1Var = this.clickListener;
        // Swapping one non-null listener for another gives equal sides here, so the view keeps its
        // old listener. Only a change between null and non-null is applied.
        if ((b1Var == null) != (editorMainMenuItemTextViewModel.clickListener == null)) {
            editorMenuTextItemView.setClickListener(b1Var);
        }
        boolean z5 = this.eyeShow;
        if (z5 != editorMainMenuItemTextViewModel.eyeShow) {
            editorMenuTextItemView.setEyeShow(z5);
        }
        boolean z6 = this.locked;
        if (z6 != editorMainMenuItemTextViewModel.locked) {
            editorMenuTextItemView.setLocked(z6);
        }
        EditorMenuTextItem editorMenuTextItem = this.item;
        EditorMenuTextItem editorMenuTextItem2 = editorMainMenuItemTextViewModel.item;
        // Compared with equals, and null on both sides counts as equal. Here the item is checked
        // after the two flags, but each check stands alone, so the order only changes the order of
        // the setter calls.
        if (editorMenuTextItem != null ? !editorMenuTextItem.equals(editorMenuTextItem2) : editorMenuTextItem2 != null) {
            editorMenuTextItemView.setItem(this.item);
        }
    }

    /**
     * Clears only the listener field, so a recycled view stops holding this model's listener.
     */
    @Override
    public final void unbind(Object obj) {
        ((EditorMenuTextItemView) obj).setClickListener(null);
    }

    @Override
    public final void handlePostBind(EditorMenuTextItemView obj, int i8) {
        EditorMenuTextItemView editorMenuTextItemView = (EditorMenuTextItemView) obj;
        // Reports a model changed during bind before any view content is set.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i8);
        EditorMenuTextItemBinding editorMenuTextItemBinding = editorMenuTextItemView.binding;
        // getItem throws if bind never set an item on the view.
        editorMenuTextItemBinding.title.setText(editorMenuTextItemView.getItem().getTitle());
        TextView textView = editorMenuTextItemBinding.preview;
        NullChecks.checkExpressionNotNull(textView, "binding.preview");
        // The preview shows the item's chosen font and style, so the row previews how the text
        // will look.
        ViewExtensions.applyFont(textView, editorMenuTextItemView.getItem().getTextItem().getFont(), editorMenuTextItemView.getItem().getTextItem().getTextStyle());
        // A text color of -1 falls back to light gray.
        textView.setTextColor(editorMenuTextItemView.getItem().getTextItem().getTextColor() != -1 ? editorMenuTextItemView.getItem().getTextItem().getTextColor() : -3355444);
        // The row and both icons share one listener. The View passed to onClick identifies which
        // was pressed.
        editorMenuTextItemView.setOnClickListener(editorMenuTextItemView.clickListener);
        // For example, locked false picks the open lock, and eyeShow true (next step) picks the
        // visible eye.
        int i9 = editorMenuTextItemView.locked ? R.drawable.ic_lock_black_24dp : R.drawable.ic_unlock_black_24dp;
        ImageView imageView = editorMenuTextItemBinding.icLock;
        imageView.setImageResource(i9);
        int i10 = editorMenuTextItemView.eyeShow ? R.drawable.ic_eye_show_black_24dp : R.drawable.ic_eye_hidden_black_24dp;
        ImageView imageView2 = editorMenuTextItemBinding.icEye;
        imageView2.setImageResource(i10);
        imageView.setOnClickListener(editorMenuTextItemView.clickListener);
        imageView2.setOnClickListener(editorMenuTextItemView.clickListener);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, EditorMenuTextItemView obj, int i8) {
        EditorMenuTextItemView editorMenuTextItemView = (EditorMenuTextItemView) obj;
        // Checks the model against the state it had when it was added, before anything is copied
        // to the view.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i8);
    }

    @Override
    public final void addTo(EpoxyController qVar) {
        super.addTo(qVar);
        // Registration with the controller happens before the required-field check below.
        addWithDebugValidation(qVar);
        // This must check the same bit item sets. A model added without an item fails here, after
        // being passed to the controller.
        if (!this.setFields.get(2)) {
            throw new IllegalStateException("A value is required for setItem");
        }
    }

    @Override
    public final int hashCode() {
        int h7 = (((super.hashCode() * 31) + 0) * 31) + 0;
        EditorMenuTextItem editorMenuTextItem = this.item;
        // Each step multiplies by 31 with wrapping int overflow. It folds in locked, eyeShow,
        // item's hash (0 for null) and 1 or 0 for whether a listener is set, which is the same
        // order equals compares them.
        return (((((((h7 * 31) + 0) * 31) + 0) * 31 + (this.locked ? 1 : 0)) * 31 + (this.eyeShow ? 1 : 0)) * 31 + (editorMenuTextItem != null ? editorMenuTextItem.hashCode() : 0)) * 31 + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public final boolean equals(Object o8) {
        if (o8 == this) {
            return true;
        }
        if (!(o8 instanceof EditorMainMenuItemTextViewModel)) {
            return false;
        }
        if (!super.equals(o8)) {
            return false;
        }
        EditorMainMenuItemTextViewModel editorMainMenuItemTextViewModel = (EditorMainMenuItemTextViewModel) o8;
        editorMainMenuItemTextViewModel.getClass();
        // The flags are compared before the item, so a difference there returns without calling
        // the item's equals.
        if (this.locked != editorMainMenuItemTextViewModel.locked) {
            return false;
        }
        if (this.eyeShow != editorMainMenuItemTextViewModel.eyeShow) {
            return false;
        }
        EditorMenuTextItem editorMenuTextItem = this.item;
        EditorMenuTextItem editorMenuTextItem2 = editorMainMenuItemTextViewModel.item;
        // Models with two different non-null listeners compare equal, because only presence is
        // checked.
        return (editorMenuTextItem != null ? editorMenuTextItem.equals(editorMenuTextItem2) : editorMenuTextItem2 == null) && (this.clickListener == null) == (editorMainMenuItemTextViewModel.clickListener == null);
    }

    @Override
    public final String toString() {
        return "EditorMainMenuItemTextViewModel_{locked_Boolean=" + this.locked + ", eyeShow_Boolean=" + this.eyeShow + ", item_EditorMenuTextItem=" + this.item + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    @Override
    public final EpoxyModel id(long id) {
        // Returns this, typed as EpoxyModel, so calls can keep chaining.
        super.id(id);
        return this;
    }

    public final EditorMainMenuItemTextViewModel clickListener(OnModelClickListener onClickListener) {
        // onMutation runs first, so a model Epoxy no longer allows to change is rejected before
        // its field moves.
        onMutation();
        // Every call wraps the listener in a new wrapper object.
        this.clickListener = new WrappedEpoxyModelClickListener<>(onClickListener);
        return this;
    }

    public final EditorMainMenuItemTextViewModel eyeShow(boolean z5) {
        onMutation();
        this.eyeShow = z5;
        return this;
    }

    public final EditorMainMenuItemTextViewModel item(EditorMenuTextItem editorMenuTextItem) {
        // Null is rejected before bit 2 is set, so a failed call leaves addTo still refusing the
        // model.
        if (editorMenuTextItem == null) {
            throw new IllegalArgumentException("item cannot be null");
        }
        this.setFields.set(2);
        onMutation();
        this.item = editorMenuTextItem;
        return this;
    }

    /**
     * onMutation precedes the write, as in the other builder methods.
     */
    public final EditorMainMenuItemTextViewModel locked(boolean z5) {
        onMutation();
        this.locked = z5;
        return this;
    }
}
