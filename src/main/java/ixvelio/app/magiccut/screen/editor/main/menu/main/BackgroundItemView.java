/*
 * Renders one background row in the editor menu. The constructor inflates the layout into this
 * view, requires five child views and keeps them in a binding, defaults eyeShow to true, and sets
 * a white background color. The other members only store item, eyeShow, locked and clickListener.
 * BackgroundItemModel fills these during bind and then draws the row from them, so calling a
 * setter here does not update any child view.
 */
package ixvelio.app.magiccut.screen.editor.main.menu.main;

import a1.d_2;
import androidx.core.content.ContextCompat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.EditorMenuMainItemBackgroundViewBinding;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundItem;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuThumbnailImageView;

public final class BackgroundItemView extends ConstraintLayout {
    public final EditorMenuMainItemBackgroundViewBinding binding;
    /**
     * Null until setItem runs; getItem throws rather than returning null.
     */
    public EditorMenuBackgroundItem item;
    public boolean eyeShow;
    public boolean locked;
    /**
     * Only stored here; the model attaches it to the row and its icons after binding.
     */
    public View.OnClickListener clickListener;

    public BackgroundItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.editor_menu_main_item_background_view, this);
        // viewId is updated before each lookup, so the exception at the end names the id whose
        // result was null.
        int viewId = R.id.ic_eye;
        ImageView icEye = (ImageView) d_2.k(viewId, this);
        if (icEye != null) {
            viewId = R.id.ic_lock;
            ImageView icLock = (ImageView) d_2.k(viewId, this);
            if (icLock != null) {
                viewId = R.id.ic_replace;
                ImageView icReplace = (ImageView) d_2.k(viewId, this);
                if (icReplace != null) {
                    viewId = R.id.icon;
                    EditorMenuThumbnailImageView icon = (EditorMenuThumbnailImageView) d_2.k(viewId, this);
                    if (icon != null) {
                        viewId = R.id.title;
                        TextView textView = (TextView) d_2.k(viewId, this);
                        if (textView != null) {
                            EditorMenuMainItemBackgroundViewBinding binding = new EditorMenuMainItemBackgroundViewBinding(this, icEye, icLock, icReplace, icon, textView);
                            this.binding = binding;
                            // Applies to rows that never receive an eyeShow value; the model's
                            // full bind replaces it.
                            this.eyeShow = true;
                            setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                            return;
                        }
                    }
                }
            }
        }
        String resName = getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final boolean getEyeShow() {
        return this.eyeShow;
    }

    public final EditorMenuBackgroundItem getItem() {
        EditorMenuBackgroundItem editorMenuBackgroundItem = this.item;
        if (editorMenuBackgroundItem != null) {
            return editorMenuBackgroundItem;
        }
        Intrinsics.throwUninitializedPropertyAccessException("item");
        throw null;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setEyeShow(boolean eyeShow) {
        this.eyeShow = eyeShow;
    }

    public final void setItem(EditorMenuBackgroundItem editorMenuBackgroundItem) {
        // Rejects null with a Kotlin null-check exception that names the setter parameter.
        Intrinsics.checkNotNullParameter(editorMenuBackgroundItem, "<set-?>");
        this.item = editorMenuBackgroundItem;
    }

    public final void setLocked(boolean locked) {
        this.locked = locked;
    }
}
