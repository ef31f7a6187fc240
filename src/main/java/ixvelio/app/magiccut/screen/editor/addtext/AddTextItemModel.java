/*
 * Describes one text entry in an Epoxy list. It carries a TextItem, a selected flag and a click
 * listener, builds an AddTextItemView in code, and pushes those three values into the view on
 * bind. Setters call onMutation so Epoxy can detect changes made after the model was added, and
 * addTo rejects a model whose item setter never ran. When rebinding over a previous model of the
 * same type, only values that differ are pushed, and the listener counts as changed only when it
 * switches between null and non-null.
 */
package ixvelio.app.magiccut.screen.editor.addtext;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;

import java.util.BitSet;

import ixvelio.app.magiccut.screen.editor.common.TextItem;

public final class AddTextItemModel extends EpoxyModel implements GeneratedModel<AddTextItemView> {
    public TextItem item;
    /**
     * Bit 0 records that item(...) was called; addTo reads only that bit.
     */
    public final BitSet assignedFlags;
    public boolean itemSelected;
    public View.OnClickListener clickListener;

    public AddTextItemModel() {
        assignedFlags = new BitSet(3);
        itemSelected = false;
        clickListener = null;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, AddTextItemView obj, int position) {
        // Runs before binding: Epoxy's check fails if the model's state differs from what it was
        // when added, for example when a setter was called after addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(AddTextItemView obj, int position) {
        AddTextItemView addTextItemView = (AddTextItemView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // applyProps is called only after the validation passes, once bind has set every prop on
        // the view.
        addTextItemView.applyProps();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The model is added before the required-item check below, so a missing item throws only
        // after the add has already happened.
        addWithDebugValidation(controller);
        // The item is a required property of this model.
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setItem");
        }
    }

    @Override
    public void bind(Object obj, EpoxyModel previousModel) {
        AddTextItemView addTextItemView = (AddTextItemView) obj;
        // With no previous model of this type there is nothing to diff against, so all three props
        // are set.
        if (!(previousModel instanceof AddTextItemModel)) {
            addTextItemView.setClickListener(this.clickListener);
            addTextItemView.setItemSelected(this.itemSelected);
            addTextItemView.setItem(this.item);
            return;
        }
        AddTextItemModel addTextItemModel = (AddTextItemModel) previousModel;
        // Listeners are compared only by nullness, matching equals and hashCode: swapping one
        // non-null listener for another does not call setClickListener.
        if ((this.clickListener == null) != (addTextItemModel.clickListener == null)) {
            addTextItemView.setClickListener(this.clickListener);
        }
        boolean selected = this.itemSelected;
        if (selected != addTextItemModel.itemSelected) {
            addTextItemView.setItemSelected(selected);
        }
        TextItem textItem = this.item;
        TextItem previousTextItem = addTextItemModel.item;
        // The item is set again when it differs by equals or when exactly one side is null; two
        // nulls skip the call.
        if (textItem != null) {
            if (!textItem.equals(previousTextItem)) {
                addTextItemView.setItem(this.item);
            }
        } else if (previousTextItem != null) {
            addTextItemView.setItem(this.item);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AddTextItemModel) || !super.equals(obj)) {
            return false;
        }
        AddTextItemModel other = (AddTextItemModel) obj;
        TextItem textItem = this.item;
        TextItem otherTextItem = other.item;
        // Equality uses the item's equals, the selected flag and only whether a listener exists,
        // so two models that differ only in their non-null listeners are equal.
        return (textItem == null ? otherTextItem == null : textItem.equals(otherTextItem)) &&
                this.itemSelected == other.itemSelected &&
                (this.clickListener == null) == (other.clickListener == null);
    }

    @Override
    public void bind(Object obj) {
        AddTextItemView addTextItemView = (AddTextItemView) obj;
        addTextItemView.setClickListener(this.clickListener);
        addTextItemView.setItemSelected(this.itemSelected);
        addTextItemView.setItem(this.item);
    }

    @Override
    public View buildView(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        AddTextItemView addTextItemView = new AddTextItemView(context, null);
        // -2 is WRAP_CONTENT for both width and height.
        addTextItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return addTextItemView;
    }

    @Override
    public int hashCode() {
        // Uses the same inputs as equals. The last two steps each multiply by 31 and then add 1
        // for selected and 1 for a listener, so a selected model with a listener hashes 31 + 1 =
        // 32 higher than the same model with neither.
        int hashCode = super.hashCode() * 31;
        TextItem textItem = this.item;
        return ((((((hashCode + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (textItem != null ? textItem.hashCode() : 0)) * 31 +
                (this.itemSelected ? 1 : 0)) * 31 + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public int getDefaultLayout() {
        // Views come only from buildView, so asking for a layout resource throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int count, int position, int itemCount) {
        // Returning the full span count makes the entry take a whole row in a grid layout.
        return count;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void unbind(Object obj) {
        ((AddTextItemView) obj).setClickListener(null);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("AddTextItemViewModel_{item_TextItem=");
        builder.append(this.item);
        builder.append(", itemSelected_Boolean=");
        builder.append(this.itemSelected);
        builder.append(", clickListener_OnClickListener=");
        builder.append(this.clickListener);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    public AddTextItemModel item(TextItem item) {
        // addTo only checks that this setter was called, so the bit is set for a null item too.
        this.assignedFlags.set(0);
        onMutation();
        this.item = item;
        return this;
    }

    /**
     * As in every setter here, onMutation runs before the field changes, so Epoxy can reject edits
     * to a model that was already added.
     */
    public AddTextItemModel itemSelected(boolean itemSelected) {
        onMutation();
        this.itemSelected = itemSelected;
        return this;
    }

    public AddTextItemModel clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }
}
