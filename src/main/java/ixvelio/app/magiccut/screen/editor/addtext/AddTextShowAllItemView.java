/*
 * A FrameLayout that inflates its layout into itself, fails if the tv_text child is absent, and
 * keeps a click listener that its Epoxy model later installs as the real OnClickListener.
 */
package ixvelio.app.magiccut.screen.editor.addtext;

import a1.d_2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ixvelio.app.magiccut.R;

public final class AddTextShowAllItemView extends FrameLayout {
    public View.OnClickListener clickListener;

    public AddTextShowAllItemView(Context context) {
        super(context, null);
        LayoutInflater.from(context).inflate(R.layout.add_text_style_see_all_item_view, this);
        TextView textView = (TextView) d_2.k(R.id.tv_text, this);
        // When tv_text is absent, construction fails with an exception naming that resource.
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.tv_text)));
        }
    }

    public View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    /**
     * This only stores the listener; nothing in this class registers it on the view.
     */
    public void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }
}
