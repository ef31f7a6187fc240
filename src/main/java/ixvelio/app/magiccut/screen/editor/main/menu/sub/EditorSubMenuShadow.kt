/*
 * A panel lets the user switch a layer's shadow on or off, pick one of four direction presets and
 * tune intensity, blur, distance, direction and color, and reports each edit through callback.
 * setItem must run first: it fills the lateinit inputItem and gives a layer with no shadow a
 * BelowRight-based default. Presets, reset, the switch and the default from setItem go through
 * updateShadow, which records the shadow in notifyShadowChanged and then redraws the controls with
 * bindShadow. Sliders and color swatches copy lastShadow with one field changed, and callback
 * fires only when the shadow changes and is not none on both sides.
 */
package ixvelio.app.magiccut.screen.editor.main.menu.sub

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.c_2
import layerutils.LayerItemCopier
import shadowutils.isNone
import layer.EditorLayerItem
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.customview.ColorEpoxyController
import ixvelio.app.magiccut.customview.ColorItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow
import databinding.SubMenuShadowBinding
import util.toColorHex

class EditorSubMenuShadow(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
  val binding: SubMenuShadowBinding
  lateinit var inputItem: EditorLayerItem
  /**
   * Called with inputItem and the new shadow. Preset and reset handlers replace inputItem, but
   * slider and color edits leave it untouched.
   */
  var callback: ((EditorLayerItem, LayerShadow) -> Unit)? = null
  private val colorEpoxyController: ColorEpoxyController
    get() = colorController.value
  /**
   * Built on first access, which happens during init when rvColor receives its controller.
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
  /**
   * Applied by reset and by turning the switch on.
   */
  var defaultShadow = LayerShadow.BelowRight
  var lastShadow: LayerShadow = LayerShadow.None

  init {
    LayoutInflater.from(context).inflate(R.layout.editor_sub_menu_shadow, this)
    binding = SubMenuShadowBinding.bind(this)
    val title = context.getString(R.string.edit_layer_add_shadow_title)

    binding.viewTop.title.text = title
    //rv color
    binding.rvColor.setItemSpacingDp(8)
    binding.rvColor.setController(colorEpoxyController)
    colorEpoxyController.setCallbacks(this::onColorChanged)
    binding.apply {
      c_2.n(icShadowBelow) {
        // Tapping the preset already in use keeps its tuned values; otherwise the stock Below
        // preset is applied.
        val shadow = inputItem.shadow.takeIf {
          !it.isNone() && it.id == LayerShadow.Below.id
        } ?: LayerShadow.Below
        val newItem = LayerItemCopier.copyItem(inputItem, shadow = shadow)
        // Reported before inputItem is replaced, so callback receives the item as it was before
        // this tap together with the new shadow.
        updateShadow(newItem.shadow)
        inputItem = newItem
      }
      c_2.n(icShadowRight) {
        // Right, BelowRight and BelowLeft follow the same pattern as Below, each matching on its
        // own preset id.
        val shadow = inputItem.shadow.takeIf {
          !it.isNone() && it.id == LayerShadow.Right.id
        } ?: LayerShadow.Right
        val newItem = LayerItemCopier.copyItem(inputItem, shadow = shadow)
        updateShadow(newItem.shadow)
        inputItem = newItem
      }
      c_2.n(icShadowBelowRight) {
        val shadow = inputItem.shadow.takeIf {
          !it.isNone() && it.id == LayerShadow.BelowRight.id
        } ?: LayerShadow.BelowRight
        val newItem = LayerItemCopier.copyItem(inputItem, shadow = shadow)
        updateShadow(newItem.shadow)
        inputItem = newItem
      }
      c_2.n(icShadowBelowLeft) {
        val shadow = inputItem.shadow.takeIf {
          !it.isNone() && it.id == LayerShadow.BelowLeft.id
        } ?: LayerShadow.BelowLeft
        val newItem = LayerItemCopier.copyItem(inputItem, shadow = shadow)
        updateShadow(newItem.shadow)
        inputItem = newItem
      }

      // Reset calls bindShadow and then updateShadow, which binds the same shadow a second time
      // after storing it.
      c_2.n(viewTop.btnReset) {
        val item = inputItem
        val newItem = LayerItemCopier.copyItem(item, shadow = defaultShadow)
        inputItem = newItem
        bindShadow(defaultShadow)
        updateShadow(defaultShadow)
      }
      sliderIntensity.addOnChangeListener { _, value, _ ->
        val shadow = lastShadow.copy(intensity = value)
        updateShadow(shadow)
      }
      sliderBlur.addOnChangeListener { _, value, _ ->
        val shadow = lastShadow.copy(blur = value)
        updateShadow(shadow)
      }
      sliderDistance.addOnChangeListener { _, value, _ ->
        val shadow = lastShadow.copy(distance = value)
        updateShadow(shadow)
      }
      // The direction slider takes a single-argument listener added to onChangeListeners rather
      // than addOnChangeListener; its values reach updateShadow like those of the other sliders.
      sliderDirection.onChangeListeners.add { value ->
        val shadow = lastShadow.copy(direction = value)
        updateShadow(shadow)
      }
      // Turning the switch on restores defaultShadow rather than the earlier shadow; turning it
      // off sends LayerShadow.None.
      c_2.n(viewTop.switchOnOff) {
        val shadow = if(viewTop.switchOnOff.isChecked){
          defaultShadow
        }else{
          LayerShadow.None
        }
        bindShadow(shadow)
        updateShadow(shadow)
      }
    }
  }

  private fun onColorChanged(item: ColorItem) {
    val shadow = lastShadow.copy(color = item.color)
    updateShadow(shadow)
  }

  fun updateShadow(it: LayerShadow) {
    // Stored first: binding writes the sliders, whose listeners build on lastShadow.
    notifyShadowChanged(it)
    bindShadow(it)
  }

  fun notifyShadowChanged(it: LayerShadow) {
    val changed = lastShadow != it
    // Both-none transitions stay silent: a none shadow replaced by another none shadow fires
    // nothing, while None to BelowRight fires once.
    val notBothNone = lastShadow.isNone().not() || it.isNone().not()
    lastShadow = it
    if (changed && notBothNone) {
      callback?.invoke(inputItem, lastShadow)
    }
  }

  fun bindShadow(shadow: LayerShadow) {
    val enable = shadow.isNone().not()
    binding.viewTop.switchOnOff.isChecked = enable
    binding.apply {
      // An icon is selected only when the shadow's id matches that preset, so tuned copies of a
      // preset still highlight it.
      icShadowBelow.isSelected = shadow.id == LayerShadow.Below.id
      icShadowRight.isSelected = shadow.id == LayerShadow.Right.id
      icShadowBelowRight.isSelected = shadow.id == LayerShadow.BelowRight.id
      icShadowBelowLeft.isSelected = shadow.id == LayerShadow.BelowLeft.id

      sliderBlur.isEnabled = enable
      sliderDirection.isEnabled = enable
      sliderDistance.isEnabled = enable
      sliderIntensity.isEnabled = enable
      // Values are written only when the shadow is enabled, so turning it off leaves the sliders
      // showing their last values.
      if (enable) {
        sliderBlur.value = shadow.blur
        sliderIntensity.value = shadow.intensity
        sliderDistance.value = shadow.distance
        sliderDirection.value = shadow.direction
      }
    }
    if (shadow.isNone().not()) {
      // The color is passed as a hex string, the same form used by the swatch list above.
      colorEpoxyController.setSelectedItem(shadow.color.toColorHex())
    }
  }

  fun setDoneClickListener(listener: (EditorLayerItem) -> Unit) {
    c_2.n(binding.viewTop.btnDone) {
      listener.invoke(inputItem)
    }
  }

  fun setItem(menuItem: EditorLayerItem) {
    // An existing shadow is stored and shown without notifying. lastShadow is set before
    // bindShadow, so the slider listeners it triggers copy values that lastShadow already holds.
    if (menuItem.shadow.isNone().not()) {
      inputItem = menuItem
      lastShadow = menuItem.shadow
      bindShadow(menuItem.shadow)
    } else {
      val shadow = if (menuItem is EditorMenuTextItem) {
        // Text layers start with blur and intensity at 0.02f in place of the BelowRight preset's
        // own values.
        LayerShadow.BelowRight.copy(blur = 0.02f, intensity = 0.02f)
      } else {
        LayerShadow.BelowRight
      }
      val newItem = LayerItemCopier.copyItem(menuItem, shadow = shadow)
      inputItem = newItem
      updateShadow(newItem.shadow)
    }
  }

  companion object {
    const val DEFAULT_INDEX = 0
  }
}
