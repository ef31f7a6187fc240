/*
 * Sets up a thumbnail image view entirely in its constructor. It applies a background drawable, a
 * shape model that rounds all four corners by the size Views.getDpToPx returns for 8.0, and a
 * stroked foreground drawable taken from the context.
 */
package ixvelio.app.magiccut.screen.editor.main.menu;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.magiccut.R;

import util.Views;

public final class EditorMenuThumbnailImageView extends ShapeableImageView {
    public EditorMenuThumbnailImageView(Context context, AttributeSet attributeSet) {
        // Passing 0 as the default style attribute means only attributes from the layout apply.
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        setBackgroundResource(R.drawable.ic_transparent_circle);
        ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder();
        builder.setAllCornerSizes(Views.getDpToPx(8.0f));
        setShapeAppearanceModel(builder.build());
        setForeground(ContextCompat.getDrawable(context, R.drawable.bg_stroke_gray_corner_8dp));
    }
}
