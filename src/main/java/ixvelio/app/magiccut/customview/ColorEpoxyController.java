/*
 * Keeps the colour list, the selected colour and the tap callback. Setting the list or the
 * selection asks Epoxy for a rebuild, and buildModels turns every string into a swatch model whose
 * tap parses the string into a ColorItem.
 */
package ixvelio.app.magiccut.customview;

import android.graphics.Color;

import com.airbnb.epoxy.EpoxyController;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A row of colour swatches, given as "#RRGGBB". The selected colour is marked; a tap hands the
 * colour to callbacks.
 */
public final class ColorEpoxyController extends EpoxyController {
    private List<String> colors = Collections.emptyList();
    private String selectedItem;
    private Function1<? super ColorItem, Unit> callbacks;

    public void setColors(List<String> colors) {
        this.colors = colors;
        requestModelBuild();
    }

    public void setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
        requestModelBuild();
    }

    public Function1<? super ColorItem, Unit> getCallbacks() {
        return callbacks;
    }

    /**
     * The swatch lambdas read this field at tap time, so a new callback needs no rebuild.
     */
    public void setCallbacks(Function1<? super ColorItem, Unit> callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    protected void buildModels() {
        for (String color : colors) {
            // Selection ignores case, so "#ff0000" marks "#FF0000"; a null selectedItem marks
            // none.
            new ColorSwatchModel(color, color.equalsIgnoreCase(selectedItem), () -> {
                if (callbacks != null) {
                    // parseColor throws on a string it can't read.
                    callbacks.invoke(new ColorItem(Color.parseColor(color)));
                }
            }).addTo(this);
        }
    }
}
