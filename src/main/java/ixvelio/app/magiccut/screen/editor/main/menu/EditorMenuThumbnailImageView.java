package ixvelio.app.magiccut.screen.editor.main.menu;

import android.content.Context;
import android.util.AttributeSet;

import androidx.activity.p;

import com.google.android.material.imageview.ShapeableImageView;

import hg.k_2;

import ixvelio.app.magiccut.R;

/**
 * Thumbnail with rounded corners and a gray stroke. The stroke is set as the foreground, so it is
 * drawn on top of whatever image is loaded.
 */
public final class EditorMenuThumbnailImageView extends ShapeableImageView {
    public EditorMenuThumbnailImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        k_2.f(context, "context");
        setBackgroundResource(R.drawable.ic_transparent_circle);
        u9.k_2.a_2 builder = new u9.k_2.a_2();
        builder.c(p.i(8.0f));
        setShapeAppearanceModel(new u9.k_2(builder));
        Object obj = d0.a_2.a;
        setForeground(d0.a_2.c_2.b(context, R.drawable.bg_stroke_gray_corner_8dp));
    }
}
