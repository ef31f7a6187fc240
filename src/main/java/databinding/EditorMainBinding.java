/*
 * Holds the editor screen's fifteen views as public final fields, filled once through the
 * constructor and never reassigned. With no bind method here, the caller finds each view and
 * passes it in, and getRoot then hands back the top ConstraintLayout.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundView;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageView;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuLayout;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuMainView;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextView;
import ixvelio.app.magiccut.screen.editor.main.menu.sub.EditorSubMenuOutline;
import ixvelio.app.magiccut.screen.editor.main.menu.sub.EditorSubMenuShadow;
import ixvelio.app.magiccut.screen.editor.main.menu.sub.EditorSubMenuTransform;
import ixvelio.app.magiccut.screen.editor.main.preview.EditorPreviewLayout;
import ixvelio.app.magiccut.screen.editor.main.preview.EditorPreviewView;

/** The views of the editor screen, looked up once by LayerEditorActivity. */
public final class EditorMainBinding implements ViewBinding {
    /**
     * getRoot returns this field typed as ConstraintLayout, narrowing ViewBinding's View return
     * type, so callers need no cast to use ConstraintLayout methods.
     */
    public final ConstraintLayout root;
    public final ImageView back;
    public final EditorPreviewView layerPreview;
    public final EditorPreviewLayout layerPreviewContainer;
    public final EditorMenuBackgroundView menuBackground;
    public final EditorMenuImageView menuImage;
    public final EditorMenuLayout menuLayout;
    public final EditorMenuMainView menuMain;
    public final EditorMenuTextView menuText;
    public final ImageView redo;
    /**
     * save is a TextView, not an ImageView like back, redo and undo, so code that handles the top
     * buttons alike must allow for it.
     */
    public final TextView save;
    public final EditorSubMenuOutline subMenuOutline;
    public final EditorSubMenuShadow subMenuShadow;
    public final EditorSubMenuTransform subMenuTransform;
    public final ImageView undo;

    /**
     * Stores each argument as given, with no null check. After root the arguments run in
     * alphabetical order of the field names. back, redo and undo are all ImageViews, so swapping
     * two of them still compiles and wires the wrong button; check the order when a view is added.
     */
    public EditorMainBinding(ConstraintLayout root, ImageView back, EditorPreviewView layerPreview,
            EditorPreviewLayout layerPreviewContainer, EditorMenuBackgroundView menuBackground,
            EditorMenuImageView menuImage, EditorMenuLayout menuLayout, EditorMenuMainView menuMain,
            EditorMenuTextView menuText, ImageView redo, TextView save, EditorSubMenuOutline subMenuOutline,
            EditorSubMenuShadow subMenuShadow, EditorSubMenuTransform subMenuTransform, ImageView undo) {
        this.root = root;
        this.back = back;
        this.layerPreview = layerPreview;
        this.layerPreviewContainer = layerPreviewContainer;
        this.menuBackground = menuBackground;
        this.menuImage = menuImage;
        this.menuLayout = menuLayout;
        this.menuMain = menuMain;
        this.menuText = menuText;
        this.redo = redo;
        this.save = save;
        this.subMenuOutline = subMenuOutline;
        this.subMenuShadow = subMenuShadow;
        this.subMenuTransform = subMenuTransform;
        this.undo = undo;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
