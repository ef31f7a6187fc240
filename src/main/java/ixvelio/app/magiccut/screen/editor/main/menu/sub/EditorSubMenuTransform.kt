package ixvelio.app.magiccut.screen.editor.main.menu.sub

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.SubMenuTransformBinding
import ixvelio.app.magiccut.R
import layer.EditorLayerItem
import layerutils.copyLayer
import util.setOnClick

/**
 * The transform sub-menu of a layer: rotate 90, flip horizontally, flip vertically, reset, and a
 * switch that shows or hides the layer. Each click is handed to the callback with the item; Done
 * hands the item to the done listener.
 */
class EditorSubMenuTransform(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    val binding: SubMenuTransformBinding
    lateinit var inputItem: EditorLayerItem
    private var callback: ((View, EditorLayerItem) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.editor_sub_menu_transform, this)
        binding = SubMenuTransformBinding.bind(this)
        binding.viewTop.title.text = context.getString(R.string.edit_layer_transform_title)
        for (button in listOf(binding.transform90, binding.transformFlipHorizontal, binding.transformFlipVertical, binding.viewTop.btnReset)) {
            button.setOnClick { callback?.invoke(it, inputItem) }
        }
        binding.viewTop.switchOnOff.setOnClick {
            inputItem = inputItem.copyLayer(isShow = binding.viewTop.switchOnOff.isChecked)
            callback?.invoke(it, inputItem)
        }
    }

    fun setItem(item: EditorLayerItem) {
        inputItem = item
        binding.viewTop.switchOnOff.isChecked = item.isShow
    }

    fun setCallback(callback: (View, EditorLayerItem) -> Unit) {
        this.callback = callback
    }

    fun setDoneClickListener(listener: (EditorLayerItem) -> Unit) {
        binding.viewTop.btnDone.setOnClick { listener(inputItem) }
    }
}
