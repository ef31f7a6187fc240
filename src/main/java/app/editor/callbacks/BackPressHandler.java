/*
 * Wraps the activity's back handling as a one-argument Kotlin function so it can serve as a click
 * callback. The clicked view is ignored, and Unit is returned as Kotlin function types require.
 */
package app.editor.callbacks;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.magiccut.screen.editor.main.LayerEditorActivity;

/**
 * Forwards a back button click to the activity.
 */
public final class BackPressHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final LayerEditorActivity activity;

    public BackPressHandler(LayerEditorActivity activity) {
        // super(1) gives Kotlin's Lambda base the arity of one argument.
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(View it) {
        activity.onBackPressed();
        return Unit.INSTANCE;
    }
}
