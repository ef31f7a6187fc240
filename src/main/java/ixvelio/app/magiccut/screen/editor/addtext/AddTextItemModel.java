package ixvelio.app.magiccut.screen.editor.addtext;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.h0_2;
import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.v_2;

import java.util.BitSet;

import ixvelio.app.magiccut.screen.editor.common.TextItem;

/**
 * Model for one AddTextItemView. Its three bound properties are item, itemSelected and
 * clickListener.
 */
public final class AddTextItemModel extends v_2 implements h0_2<AddTextItemView> {
    public TextItem item;
    public final BitSet assignedFlags;
    public boolean itemSelected;
    public View.OnClickListener clickListener;

    public AddTextItemModel() {
        // Only bit 0 is read, in c(), which throws unless that bit is set.
        assignedFlags = new BitSet(3);
        itemSelected = false;
        clickListener = null;
    }

    @Override
    public void a(Object obj, int position) {
        s(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public void b(int position, Object obj) {
        AddTextItemView addTextItemView = (AddTextItemView) obj;
        s(position, "The model was changed during the bind call.");
        addTextItemView.applyProps();
    }

    @Override
    public void c(q_2 controller) {
        controller.addInternal(this);
        d(controller);
        // The item is a required property of this model.
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setItem");
        }
    }

    @Override
    public void e(v_2 previousModel, Object obj) {
        AddTextItemView addTextItemView = (AddTextItemView) obj;
        // A previous model of another type gives nothing to compare against, so all three
        // properties are pushed, in the same order as f().
        if (!(previousModel instanceof AddTextItemModel)) {
            addTextItemView.setClickListener(this.clickListener);
            addTextItemView.setItemSelected(this.itemSelected);
            addTextItemView.setItem(this.item);
            return;
        }
        AddTextItemModel addTextItemModel = (AddTextItemModel) previousModel;
        // Listeners are compared only by presence. Replacing one non-null listener with another
        // pushes nothing, which matches equals() and hashCode().
        if ((this.clickListener == null) != (addTextItemModel.clickListener == null)) {
            addTextItemView.setClickListener(this.clickListener);
        }
        boolean selected = this.itemSelected;
        if (selected != addTextItemModel.itemSelected) {
            addTextItemView.setItemSelected(selected);
        }
        TextItem textItem = this.item;
        TextItem previousTextItem = addTextItemModel.item;
        // A new null item after a non-null one still calls setItem(null). When both items are
        // null, nothing is pushed.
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
        return (textItem == null ? otherTextItem == null : textItem.equals(otherTextItem)) &&
                this.itemSelected == other.itemSelected &&
                (this.clickListener == null) == (other.clickListener == null);
    }

    @Override
    public void f(Object obj) {
        AddTextItemView addTextItemView = (AddTextItemView) obj;
        addTextItemView.setClickListener(this.clickListener);
        addTextItemView.setItemSelected(this.itemSelected);
        addTextItemView.setItem(this.item);
    }

    @Override
    public View h(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        AddTextItemView addTextItemView = new AddTextItemView(context, null);
        // -2 is WRAP_CONTENT, so the view sizes to its content in both directions.
        addTextItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return addTextItemView;
    }

    @Override
    public int hashCode() {
        // For super hash H this reduces to H*31^7 + itemHash*31^2 + selected*31 + hasListener, in
        // wrapping int arithmetic. For example, a null item, selected, with a listener set gives
        // H*31^7 + 32.
        int hashCode = super.hashCode() * 31;
        TextItem textItem = this.item;
        return ((((((hashCode + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (textItem != null ? textItem.hashCode() : 0)) * 31 +
                (this.itemSelected ? 1 : 0)) * 31 + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public int i() {
        // The view is built in code by h(), so there is no layout resource id to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int j(int count) {
        return count;
    }

    @Override
    public int k() {
        return 0;
    }

    @Override
    public v_2 l(long id) {
        super.l(id);
        return this;
    }

    /**
     * Clears the listener on the view, so the view keeps no reference to this model's listener.
     */
    @Override
    public void r(Object obj) {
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

}
