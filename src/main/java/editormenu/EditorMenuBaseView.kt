package editormenu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import ixvelio.app.magiccut.customview.LayerActionItemView
import layer.EditorLayerItem
import outlineutils.isNone
import shadowutils.isNone

/**
 * A layer menu (background, image or text): it shows one item and hands each option click on
 * to its callback with that item. The lock option and the shadow and outline buttons show as
 * selected while the item is locked or has a shadow or an outline.
 */
abstract class EditorMenuBaseView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    abstract val scrollView: NestedScrollView?
    abstract val optionLockView: LayerActionItemView
    abstract val menuItem: EditorLayerItem
    abstract val callback: ((View, EditorLayerItem) -> Unit)?
    open val shadowView: LayerActionItemView? get() = null
    open val outlineView: LayerActionItemView? get() = null

    fun updateLockState() {
        optionLockView.isSelected = menuItem.isLocked
    }

    fun onItemBound() {
        shadowView?.isSelected = !menuItem.shadow.isNone()
        outlineView?.isSelected = !menuItem.outline.isNone()
    }

    // The image and the text menu call the two refreshes by these names.
    fun refreshOptions() = updateLockState()
    fun refreshLockState() = updateLockState()
    fun refreshActionViews() = onItemBound()
    fun refreshOptionViews() = onItemBound()
}
