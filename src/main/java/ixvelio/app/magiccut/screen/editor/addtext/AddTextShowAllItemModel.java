package ixvelio.app.magiccut.screen.editor.addtext;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.h0_2;
import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.v_2;

/**
 * Model for the AddTextShowAllItemView entry. Its only bound property is clickListener.
 */
public final class AddTextShowAllItemModel extends v_2 implements h0_2<AddTextShowAllItemView> {
    public View.OnClickListener clickListener;

    public AddTextShowAllItemModel() {
        clickListener = null;
    }

    @Override
    public void a(Object obj, int position) {
        s(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public void b(int position, Object obj) {
        AddTextShowAllItemView addTextShowAllItemView = (AddTextShowAllItemView) obj;
        s(position, "The model was changed during the bind call.");
        // Applies the listener stored on the view, not this model's field, so whatever
        // setClickListener last stored takes effect.
        addTextShowAllItemView.setOnClickListener(addTextShowAllItemView.clickListener);
    }

    @Override
    public void c(q_2 controller) {
        controller.addInternal(this);
        d(controller);
    }

    @Override
    public void e(v_2 previousModel, Object obj) {
        AddTextShowAllItemView addTextShowAllItemView = (AddTextShowAllItemView) obj;
        // With no previous model of this type, the listener is pushed unconditionally.
        if (!(previousModel instanceof AddTextShowAllItemModel)) {
            addTextShowAllItemView.setClickListener(this.clickListener);
            return;
        }
        AddTextShowAllItemModel addTextShowAllItemModel = (AddTextShowAllItemModel) previousModel;
        // Only a switch between null and non-null re-sets the listener. A different non-null
        // listener is not pushed, matching equals() and hashCode().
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
        return (this.clickListener == null) == (addTextShowAllItemModel.clickListener == null);
    }

    @Override
    public void f(Object obj) {
        ((AddTextShowAllItemView) obj).setClickListener(this.clickListener);
    }

    @Override
    public View h(ViewGroup viewGroup) {
        AddTextShowAllItemView addTextShowAllItemView = new AddTextShowAllItemView(viewGroup.getContext());
        // -2 is WRAP_CONTENT in both directions.
        addTextShowAllItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return addTextShowAllItemView;
    }

    @Override
    public int hashCode() {
        // For super hash S this reduces to S*31^5 + (listener present ? 1 : 0), wrapping on int
        // overflow.
        return ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public int i() {
        // The view is built in code by h(), so there is no layout resource to return.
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
     * Clears the stored listener, so the view keeps no reference to it.
     */
    @Override
    public void r(Object obj) {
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
}
