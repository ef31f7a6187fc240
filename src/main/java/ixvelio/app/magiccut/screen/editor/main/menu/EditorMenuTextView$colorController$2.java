/*
 * Supplies the initializer that EditorMenuTextView gives to a Kotlin lazy delegate. It is a
 * stateless zero-argument function whose invoke builds a new ColorEpoxyController loaded with a
 * fixed list of twenty hex color strings.
 */
package ixvelio.app.magiccut.screen.editor.main.menu;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.magiccut.customview.ColorEpoxyController;

// Creates the color picker controller with the preset palette
public final class EditorMenuTextView$colorController$2 extends Lambda implements Function0 {
    /**
     * One shared instance is enough because the function holds no state.
     */
    public static final EditorMenuTextView$colorController$2 INSTANCE = new EditorMenuTextView$colorController$2();

    public EditorMenuTextView$colorController$2() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // The lazy delegate caches this result, so each text menu view builds its controller only
        // once.
        ColorEpoxyController controller = new ColorEpoxyController();
        controller.setColors(CollectionsKt.listOf(new String[]{"#FFFFFF", "#000000", "#FFE601", "#FA3232", "#00B05C", "#4481F8",
                "#FD9F00", "#FF7F50", "#FFA07A", "#FFD700", "#FFFF00", "#7FFF00", "#00FF00", "#008000", "#008080",
                "#0000FF", "#4B0082", "#DDA0DD", "#FF0000", "#5E17EB"}));
        return controller;
    }
}
