/*
 * A row view for one image item in the editor's main menu. It inflates its layout into itself,
 * requires five child views and keeps four of them in a binding. The item, lock, eye and listener
 * fields are plain storage that the model fills on bind and reads in handlePostBind. Setting them
 * does not redraw anything by itself.
 */
package ixvelio.app.magiccut.screen.editor.main.menu.main;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.EditorMenuImageItemBinding;

import nullchecks.NullChecks;

import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageItem;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuThumbnailImageView;

public final class EditorMenuImageItemView extends ConstraintLayout {

    public final EditorMenuImageItemBinding binding;

    public EditorMenuImageItem item;
    public boolean locked;
    public boolean eyeShow;
    /**
     * Stored here by the model, then attached to the row and its icons by the model's
     * handlePostBind.
     */
    public OnClickListener clickListener;

    public EditorMenuImageItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // This default holds only until the first bind copies the model's value.
        this.eyeShow = true;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.editor_menu_main_item_image_view, this);
        // i always holds the ID being looked up at that moment. When any lookup returns null, the
        // exception below names that first missing child.
        int i = R.id.ic_eye;
        ImageView imageView = (ImageView) viewlookup.ViewLookup.findChildViewById(R.id.ic_eye, this);
        if (imageView != null) {
            i = R.id.ic_lock;
            ImageView imageView2 = (ImageView) viewlookup.ViewLookup.findChildViewById(R.id.ic_lock, this);
            if (imageView2 != null) {
                i = R.id.ic_moving;
                // ic_moving must exist but is not kept in the binding, so a layout without it
                // fails here.
                if (((ImageView) viewlookup.ViewLookup.findChildViewById(R.id.ic_moving, this)) != null) {
                    i = R.id.icon;
                    EditorMenuThumbnailImageView imageView3 = (EditorMenuThumbnailImageView) viewlookup.ViewLookup.findChildViewById(R.id.icon, this);
                    if (imageView3 != null) {
                        i = R.id.title;
                        TextView textView = (TextView) viewlookup.ViewLookup.findChildViewById(R.id.title, this);
                        if (textView != null) {
                            this.binding = new EditorMenuImageItemBinding(this, imageView, imageView2, imageView3, textView);
                            // The background is set only after every lookup succeeds.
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
     * Throws when no item was ever set. The final throw means the method never returns without
     * one.
     */
    public final EditorMenuImageItem getItem() {
        EditorMenuImageItem editorMenuImageItem = this.item;
        if (editorMenuImageItem != null) {
            return editorMenuImageItem;
        }
        NullChecks.throwUninitializedProperty("item");
        throw null;
    }

    public final void setItem(EditorMenuImageItem editorMenuImageItem) {
        // Null is rejected, so a stored item is never cleared back to null.
        NullChecks.checkParameterNotNull(editorMenuImageItem, "<set-?>");
        this.item = editorMenuImageItem;
    }

    public final boolean getEyeShow() {
        return this.eyeShow;
    }

    public final void setEyeShow(boolean z5) {
        this.eyeShow = z5;
    }

    /**
     * Only stores the flag. The lock icon changes when the model's handlePostBind reads it.
     */
    public final void setLocked(boolean z5) {
        this.locked = z5;
    }

    public final OnClickListener getClickListener() {
        return this.clickListener;
    }

    /**
     * Only stores the listener. unbind sets it to null.
     */
    public final void setClickListener(OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }
}
