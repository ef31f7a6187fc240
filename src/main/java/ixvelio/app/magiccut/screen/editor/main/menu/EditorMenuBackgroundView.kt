/*
 * Builds the editing panel for a background layer, with a preview, a title, a color palette and
 * buttons for replace, transform, lock, delete and done. setItem stores the current item, and
 * every click handler reads that item at click time. This means setItem must run before any click
 * or picker result, because item is lateinit. An image picked through the picker goes to
 * replaceCallback. Transform, lock and delete clicks go to callback together with the clicked
 * view. Color picks are handled by a ColorCallbacksAdapter that is given this view.
 */
package ixvelio.app.magiccut.screen.editor.main.menu

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.c_2

import databinding.EditorMenuBackgroundBinding

import editormenu.ColorCallbacksAdapter
import editormenu.EditorMenuBackgroundListener
import editormenu.EditorMenuBaseView
import editormenu.EditorLayerItem

import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.customview.ColorEpoxyController
import ixvelio.app.magiccut.screen.picker.ImagePickerActivity

import viewutil.setBackgroundPreview

class EditorMenuBackgroundView(
    context: Context, attributeSet: AttributeSet?
) : EditorMenuBaseView(context, attributeSet) {

    val binding: EditorMenuBackgroundBinding
    private lateinit var item: EditorMenuBackgroundItem
    /**
     * The launcher is registered only when the context is an AppCompatActivity. With any other
     * context it stays null, and the replace button then does nothing.
     */
    private val imagePickerLauncher =
        (context as? AppCompatActivity)?.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            // Replace the background with the picked image.
            val pickedUri = result.data?.data ?: return@registerForActivityResult
            // Clearing color makes the picked image the background. For example, an item with
            // color "#000000" and uri null becomes color null with the picked uri.
            replaceCallback?.invoke(item.copy(color = null, uri = pickedUri))
        }

    /**
     * The owner sets this to receive the replacement item; the view does not change its own item
     * here.
     */
    var replaceCallback: ((EditorMenuBackgroundItem) -> Unit)? = null

    /**
     * The palette controller is created lazily, on first use in init, when it is attached to
     * rvColor.
     */
    private val colorEpoxyController by lazy {
        ColorEpoxyController().apply {
            setColors(
                listOf(
                    "#FFFFFF", "#000000", "#FFE601",
                    "#FA3232", "#00B05C", "#4481F8",
                    "#FD9F00", "#FF7F50", "#FFA07A",
                    "#FFD700", "#FFFF00", "#7FFF00",
                    "#00FF00", "#008000", "#008080",
                    "#0000FF", "#4B0082", "#DDA0DD",
                    "#FF0000", "#5E17EB"
                )
            )
        }
    }

    override var callback: ((View, EditorLayerItem) -> Unit)? = null

    override val scrollView get() = binding.scroller
    override val optionLockView get() = binding.optionLock
    /**
     * Reading this before setItem throws UninitializedPropertyAccessException.
     */
    override val menuItem: EditorLayerItem get() = item

    init {
        // The layout is inflated into this view first, so bind can find its child views.
        LayoutInflater.from(context).inflate(R.layout.editor_menu_background, this)
        binding = EditorMenuBackgroundBinding.bind(this)
        c_2.n(binding.btnReplace) {
            imagePickerLauncher?.launch(
                Intent(
                    context,
                    ImagePickerActivity::class.java,
                )
            )
        }
        c_2.n(binding.optionTransform) { callback?.invoke(it, this.item) }
        c_2.n(binding.optionLock) {
            // The flipped copy is stored before callback runs, so listeners receive the new lock
            // state. updateLockState runs afterwards and sees the flipped value.
            item = item.copy(isLocked = !item.isLocked)
            callback?.invoke(it, this.item)
            updateLockState()
        }
        c_2.n(binding.optionDelete) { callback?.invoke(it, this.item) }

        binding.rvColor.apply {
            setItemSpacingDp(8)
            setController(colorEpoxyController)
        }

        // Color selections are routed through this adapter, which holds a reference to this view.
        colorEpoxyController.callbacks = ColorCallbacksAdapter(
            editorMenuBackgroundListener = EditorMenuBackgroundListener(this),
            editorMenuBackgroundView = this,
        )

    }


    /**
     * Each call replaces the done button's click handler with one that forwards to the listener.
     */
    fun setDoneClickListener(listener: View.OnClickListener) {
        c_2.n(binding.btnDone) { listener.onClick(it) }
    }

    fun setItem(item: EditorMenuBackgroundItem) {
        this.item = item
        // The preview receives both the color and the uri; after a picked image is applied, color
        // is null.
        binding.preview.setBackgroundPreview(item.color, item.uri)
        binding.title.text = item.title

        // Passing the item's color marks the matching swatch as selected.
        colorEpoxyController.setSelectedItem(item.color)

        updateLockState()
        // This runs last, so the base view sees a fully bound item and lock state.
        onItemBound()
    }
}
