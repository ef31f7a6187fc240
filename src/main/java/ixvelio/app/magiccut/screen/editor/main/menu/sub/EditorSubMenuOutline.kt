/*
 * A panel lets the user turn a layer's outline on or off and edit its size, blur and color, and
 * reports each edit through callback. setItem must run first: it fills the lateinit inputItem and
 * gives a layer with no outline a default one. Every control builds a new LayerOutline from
 * lastOutline and passes it to updateOutline, which stores it and fires callback only on a real
 * change. bindOutline pushes an outline back onto the switch, sliders and color list, and the
 * slider listeners feed those values back into updateOutline.
 */
package ixvelio.app.magiccut.screen.editor.main.menu.sub

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.c_2
import outlineutils.isNone
import layerutils.LayerItemCopier
import kotlin.math.roundToInt
import layer.EditorLayerItem
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.customview.ColorEpoxyController
import ixvelio.app.magiccut.customview.ColorItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import databinding.SubMenuOutlineBinding
import util.toColorHex

class EditorSubMenuOutline(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
  val binding: SubMenuOutlineBinding
  lateinit var inputItem: EditorLayerItem
  /**
   * Called with inputItem and the new outline. Slider and color edits do not rewrite inputItem, so
   * the outline argument is the one that carries the current value.
   */
  var callback: ((EditorLayerItem, LayerOutline) -> Unit)? = null
  private val colorEpoxyController: ColorEpoxyController
    get() = colorController.value
  /**
   * Built on first access, which happens during init when rvColor receives its controller; the
   * swatch list is fixed.
   */
  private val colorController: Lazy<ColorEpoxyController> = lazy {
    ColorEpoxyController().apply {
      setColors(
        listOf(
          "#FFFFFF", "#000000", "#FFE601", "#FA3232", "#00B05C", "#4481F8",
          "#FD9F00", "#FF7F50", "#FFA07A", "#FFD700", "#FFFF00", "#7FFF00", "#00FF00", "#008000", "#008080",
          "#0000FF", "#4B0082", "#DDA0DD", "#FF0000", "#5E17EB"
        )
      )
    }
  }
  var defaultOutline = LayerOutline.Default
  /**
   * Holds the outline last passed to updateOutline or taken from setItem; each slider and color
   * edit copies it and changes one field.
   */
  var lastOutline: LayerOutline = LayerOutline.None

  init {
    LayoutInflater.from(context).inflate(R.layout.editor_sub_menu_outline, this)
    binding = SubMenuOutlineBinding.bind(this)
    val title = context.getString(R.string.edit_layer_add_outline_title)
    binding.viewTop.title.text = title
    //rv color
    binding.rvColor.setItemSpacingDp(8)
    binding.rvColor.setController(colorEpoxyController)

    colorEpoxyController.setCallbacks(this::onColorChanged)

    // Reset replaces inputItem with a copy carrying defaultOutline, redraws the controls and then
    // reports the change.
    c_2.n(binding.viewTop.btnReset) {
      val item = inputItem
      val newItem = LayerItemCopier.copyItem(item, outline = defaultOutline)
      inputItem = newItem
      bindOutline(defaultOutline)
      updateOutline(defaultOutline)
    }

    binding.sliderSize.addOnChangeListener { _, value, _ ->
      val outline = lastOutline.copy(size = value.roundToInt())
      updateOutline(outline)
    }
    binding.sliderBlur.addOnChangeListener { _, value, _ ->
      val outline = lastOutline.copy(blur = value)
      updateOutline(outline)
    }

    // Checking the switch restores defaultOutline, not the outline in use before it was turned
    // off; unchecking sends LayerOutline.None.
    c_2.n(binding.viewTop.switchOnOff) {
      val outline = if (binding.viewTop.switchOnOff.isChecked) {
        defaultOutline
      } else {
        LayerOutline.None
      }
      bindOutline(outline)
      updateOutline(outline)
    }
  }

  private fun onColorChanged(item: ColorItem) {
    updateOutline(
      lastOutline.copy(
        color = item.color
      )
    )
  }

  fun updateOutline(outline: LayerOutline) {
    val changed = lastOutline != outline
    // Two outlines that are both none by isNone are never reported, even when equals tells them
    // apart; Default to None fires once.
    val notBothNone = lastOutline.isNone().not() || outline.isNone().not()
    lastOutline = outline
    if (changed && notBothNone) {
      callback?.invoke(inputItem, lastOutline)
    }
  }

  fun bindOutline(outline: LayerOutline) {
    val enable = outline.isNone().not()
    binding.viewTop.switchOnOff.isChecked = enable
    binding.apply {
      sliderBlur.isEnabled = enable
      sliderSize.isEnabled = enable
      // Slider values are written only for an enabled outline, so turning it off leaves the
      // sliders at their last values.
      if (enable) {
        sliderBlur.value = outline.blur
        sliderSize.value = outline.size.toFloat()
      }
    }
    if (outline.isNone().not()) {
      colorEpoxyController.setSelectedItem(outline.color.toColorHex())
    }
  }

  fun setDoneClickListener(listener: (EditorLayerItem) -> Unit) {
    c_2.n(binding.viewTop.btnDone) {
      listener.invoke(inputItem)
    }
  }

  /**
   * Must run before any control is used, because the handlers read the lateinit inputItem.
   */
  fun setItem(menuItem: EditorLayerItem) {
    // An existing outline is stored and shown without a callback; only the default branch below
    // reports one.
    if (menuItem.outline.isNone().not()) {
      inputItem = menuItem
      lastOutline = menuItem.outline
      bindOutline(lastOutline)
    } else {
      val outline = if (menuItem is EditorMenuTextItem) {
        // Text layers get an outline sized from the font: a textSize of 60.7f gives 60 / 3 = 20,
        // and the integer division drops any remainder.
        val size = menuItem.textItem.textSize.toInt() / 3
        LayerOutline.Default.copy(size = size)
      } else {
        LayerOutline.Default
      }
      val item = LayerItemCopier.copyItem(menuItem, outline = outline)
      inputItem = item
      bindOutline(outline)
      updateOutline(outline)
    }
  }

  companion object {
    const val DEFAULT_INDEX = 0
  }
}
