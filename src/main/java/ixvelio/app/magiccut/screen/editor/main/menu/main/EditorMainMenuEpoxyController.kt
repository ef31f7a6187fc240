/*
 * Epoxy controller that turns the editor's layer list into menu rows: one row per image or text
 * layer in list order, then the background row last. Every change copies the list, edits the copy
 * and reassigns items or backgroundItem, whose delegates trigger a rebuild. Clicking a row's lock
 * or eye icon toggles that flag on a copy of the layer, reports the copy through callbacks, then
 * writes it back with refreshLayer.
 */
package ixvelio.app.magiccut.screen.editor.main.menu.main

import android.view.View
import com.airbnb.epoxy.EpoxyController
import editorlayer.EditorLayerItem
import kotlin.math.min
import kotlin.properties.Delegates.observable
import layeritem.copyItem
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextItem

class EditorMainMenuEpoxyController : EpoxyController() {

    var items by ItemsObserver(this)

    var backgroundItem by BackgroundItemObserver(EditorMenuBackgroundItem(title = "", layerId = -1), this)

    /**
     * Receives every row click, with the clicked view and the layer after any toggle.
     */
    var callbacks: ((View, EditorLayerItem) -> Unit)? by observable(null) { _, _, _ ->
        requestModelBuild()
    }

    override fun buildModels() {
        // Items of any type other than image or text get no row.
        for (item in items) {
            when (item) {
                is EditorMenuImageItem -> buildImageLayerModel(item)
                is EditorMenuTextItem -> buildTextLayerModel(item)
            }
        }
        buildBackgroundModel()
    }

    private fun buildBackgroundModel() {
        val menuItem = backgroundItem
        BackgroundItemModel().apply {
            id(menuItem.toString())
            locked(menuItem.isLocked)
            eyeShow(menuItem.isShow)
            item(menuItem)
            clickListener { _, _, view, _ ->
                onViewClicked(view, menuItem)
            }
            add(this)
        }
    }

    private fun buildImageLayerModel(item: EditorMenuImageItem) {
        EditorMainMenuItemImageViewModel().apply {
            id(item.toString())
            locked(item.isLocked)
            eyeShow(item.isShow)
            item(item)
            clickListener { _, _, view, _ ->
                onViewClicked(view, item)
            }
            add(this)
        }
    }

    private fun buildTextLayerModel(item: EditorMenuTextItem) {
        EditorMainMenuItemTextViewModel().apply {
            // A data class's toString lists all its properties, so this id changes whenever any
            // property of the text item changes.
            id(item.toString())
            locked(item.isLocked)
            eyeShow(item.isShow)
            item(item)
            clickListener { _, _, view, _ ->
                onViewClicked(view, item)
            }
            add(this)
        }
    }

    private fun onViewClicked(view: View, layer: EditorLayerItem) {
        // Only the lock and eye icons change the layer; for example, clicking ic_lock on an
        // unlocked layer yields a copy with isLocked true, while any other view passes the layer
        // on unchanged.
        val item = when (view.id) {
            R.id.ic_lock -> {
                layer.copyItem(isLocked = !layer.isLocked)
            }

            R.id.ic_eye -> {
                layer.copyItem(isShow = !layer.isShow)
            }

            else -> {
                layer
            }
        }
        callbacks?.invoke(view, item)

        // An unchanged layer needs no refresh, so clicks elsewhere only reach the callback.
        if (layer != item) {
            refreshLayer(item)
        }
    }

    fun addLayer(item: EditorLayerItem, position: Int = 0) {
        val layerItems = this.items.toMutableList()
        // Positions past the end append; with 3 items and position 10, the layer lands at index 3.
        layerItems.add(min(position, this.items.size), item)
        this.items = layerItems
    }

    fun removeLayer(item: EditorLayerItem) {
        val layerItems = this.items.toMutableList()
        layerItems.removeAll { it.layerId == item.layerId }
        this.items = layerItems
    }

    fun refreshLayer(layerItem: EditorLayerItem) {
        if (layerItem is EditorMenuBackgroundItem) {
            backgroundItem = layerItem
        } else {
            val layerItems = this@EditorMainMenuEpoxyController.items.toMutableList()
            // The layer's id must already be in items, since the found index is used directly.
            val changedIndex = layerItems.indexOfFirst { it.layerId == layerItem.layerId }
            layerItems[changedIndex] = layerItem
            this@EditorMainMenuEpoxyController.items = layerItems
        }
    }

    fun indexOf(layer: EditorLayerItem): Int {
        this.items.forEachIndexed { index, editorMenuItem ->
            if (editorMenuItem.layerId == layer.layerId) {
                return index
            }
        }
        // An absent id also yields 0, the same as the first row.
        return 0
    }

    fun onModelMoved(fromPosition: Int, toPosition: Int, layerItem: EditorLayerItem?) {
        if (layerItem == null || fromPosition == toPosition) return

        val layerItems = this.items.toMutableList()
        layerItems.remove(layerItem)
        println("from: $fromPosition - to: $toPosition")
        // The clamp uses the size before removal, which is the last valid index afterward; with 4
        // items and toPosition 7, the layer goes to index 3.
        layerItems.add(min(toPosition, this.items.size - 1), layerItem)
        this.items = layerItems
    }

    fun bringToBack(layer: EditorLayerItem) {
        val layerItems = this.items.toMutableList()
        layerItems.remove(layer)
        // The end of the list counts as the back and index 0 as the front.
        layerItems.add(layer)
        this.items = layerItems
    }

    fun bringToFront(layer: EditorLayerItem) {
        val layerItems = this.items.toMutableList()
        layerItems.remove(layer)
        layerItems.add(0, layer)
        this.items = layerItems
    }


}
