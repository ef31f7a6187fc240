/*
 * A row view for one text item in the editor's main menu. It inflates its layout into itself,
 * requires five child views and keeps four of them, including the preview text, in a binding. The
 * item, lock, eye and listener fields are storage filled by the model on bind and read by its
 * handlePostBind. Setting them alone does not change what is shown.
 */
package ixvelio.app.magiccut.screen.editor.main.menu.main;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.EditorMenuTextItemBinding;

import nullchecks.NullChecks;

import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextItem;

public final class EditorMenuTextItemView extends ConstraintLayout {

    public final EditorMenuTextItemBinding binding;

    public EditorMenuTextItem item;
    public boolean locked;
    public boolean eyeShow;
    /**
     * The model's handlePostBind puts this listener on the row and both icons.
     */
    public OnClickListener clickListener;

    public EditorMenuTextItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Holds only until the first bind copies the model's value.
        this.eyeShow = true;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.editor_menu_main_item_text_view, this);
        // i tracks the ID being looked up, so the exception below names the first child that is
        // missing.
        int i = R.id.ic_eye;
        ImageView imageView = (ImageView) viewlookup.ViewLookup.findChildViewById(R.id.ic_eye, this);
        if (imageView != null) {
            i = R.id.ic_lock;
            ImageView imageView2 = (ImageView) viewlookup.ViewLookup.findChildViewById(R.id.ic_lock, this);
            if (imageView2 != null) {
                i = R.id.ic_moving;
                // ic_moving must exist but is not stored in the binding.
                if (((ImageView) viewlookup.ViewLookup.findChildViewById(R.id.ic_moving, this)) != null) {
                    i = R.id.preview;
                    TextView textView = (TextView) viewlookup.ViewLookup.findChildViewById(R.id.preview, this);
                    if (textView != null) {
                        i = R.id.title;
                        TextView textView2 = (TextView) viewlookup.ViewLookup.findChildViewById(R.id.title, this);
                        if (textView2 != null) {
                            this.binding = new EditorMenuTextItemBinding(this, imageView, imageView2, textView, textView2);
                            // Reached only when all five lookups succeed.
                            setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(i)));
    }

    /**
     * Throws when no item has been set. The trailing throw keeps the method from returning without
     * one.
     */
    public final EditorMenuTextItem getItem() {
        EditorMenuTextItem editorMenuTextItem = this.item;
        if (editorMenuTextItem != null) {
            return editorMenuTextItem;
        }
        NullChecks.throwUninitializedProperty("item");
        throw null;
    }

    public final void setItem(EditorMenuTextItem editorMenuTextItem) {
        // Null is rejected, so an item once set is never replaced by null.
        NullChecks.checkParameterNotNull(editorMenuTextItem, "<set-?>");
        this.item = editorMenuTextItem;
    }

    public final boolean getEyeShow() {
        return this.eyeShow;
    }

    public final void setEyeShow(boolean z5) {
        this.eyeShow = z5;
    }

    /**
     * Only stores the flag. The icon updates when the model's handlePostBind reads it.
     */
    public final void setLocked(boolean z5) {
        this.locked = z5;
    }

    public final OnClickListener getClickListener() {
        return this.clickListener;
    }

    /**
     * Only stores the listener. The model's unbind passes null.
     */
    public final void setClickListener(OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }
}
