/*
 * Epoxy model for a list entry that builds an AddTextShowAllItemView in code and carries only a
 * click listener. bind hands the listener to the view's setClickListener, which just stores it.
 * handlePostBind then installs that stored listener as the view's real OnClickListener. As in the
 * text item model, equality, hashing and rebind diffing look only at whether a listener is
 * present, not at which one.
 */
package ixvelio.app.magiccut.screen.editor.addtext;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;

public final class AddTextShowAllItemModel extends EpoxyModel implements GeneratedModel<AddTextShowAllItemView> {
    public View.OnClickListener clickListener;

    public AddTextShowAllItemModel() {
        clickListener = null;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, AddTextShowAllItemView obj, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(AddTextShowAllItemView obj, int position) {
        AddTextShowAllItemView addTextShowAllItemView = (AddTextShowAllItemView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // The listener read here is the one bind just stored on the view; without this step taps
        // would not reach it, because setClickListener only keeps a field.
        addTextShowAllItemView.setOnClickListener(addTextShowAllItemView.clickListener);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // This model has no required props, so unlike the text item model no check follows the
        // add.
        addWithDebugValidation(controller);
    }

    @Override
    public void bind(Object obj, EpoxyModel previousModel) {
        AddTextShowAllItemView addTextShowAllItemView = (AddTextShowAllItemView) obj;
        // On a first bind, or over a model of another type, the listener is set unconditionally.
        if (!(previousModel instanceof AddTextShowAllItemModel)) {
            addTextShowAllItemView.setClickListener(this.clickListener);
            return;
        }
        AddTextShowAllItemModel addTextShowAllItemModel = (AddTextShowAllItemModel) previousModel;
        // Only a change between null and non-null calls setClickListener, so a new non-null
        // listener bound over an old one is not stored.
        if ((this.clickListener == null) != (addTextShowAllItemModel.clickListener == null)) {
            addTextShowAllItemView.setClickListener(this.clickListener);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AddTextShowAllItemModel) || !super.equals(obj)) {
            return false;
        }
        AddTextShowAllItemModel addTextShowAllItemModel = (AddTextShowAllItemModel) obj;
        // Two models are equal whenever both have a listener or both lack one, whichever listeners
        // they are.
        return (this.clickListener == null) == (addTextShowAllItemModel.clickListener == null);
    }

    @Override
    public void bind(Object obj) {
        ((AddTextShowAllItemView) obj).setClickListener(this.clickListener);
    }

    @Override
    public View buildView(ViewGroup viewGroup) {
        AddTextShowAllItemView addTextShowAllItemView = new AddTextShowAllItemView(viewGroup.getContext());
        addTextShowAllItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return addTextShowAllItemView;
    }

    @Override
    public int hashCode() {
        // Depends only on the base hash and on listener presence: the final term is 1 with a
        // listener and 0 without.
        return ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int count, int position, int itemCount) {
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
        ((AddTextShowAllItemView) obj).setClickListener(null);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("AddTextShowAllItemViewModel_{clickListener_OnClickListener=");
        builder.append(this.clickListener);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    public AddTextShowAllItemModel clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }
}
