/*
 * Runs a layer editor screen in which a template's background and concept images are placed on a
 * preview canvas, listed in a main menu and edited through per-type menus and sub menus. Each edit
 * passes through the preview view and the menu controller, which together hold every layer. When
 * history is wanted, an undo state is pushed onto stacks kept in the SaveImageViewModel, and the
 * undo and redo buttons are then enabled from those stacks. Layer items are looked up by id in the
 * menu controller and copied with the preview's live transform, so the position comes from the
 * preview and the other properties come from the menu. onCreate must call setAspectRatio before
 * the concept loader starts, because image layers read the stored aspect ratio.
 */
package ixvelio.app.magiccut.screen.editor.main

import android.os.Bundle
import android.util.Size
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsTracker
import androidx.navigation.fragment.c_2
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import databinding.EditorMainBinding
import events.EditorBackEvent
import events.EditorOpenEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import layereditor.AddTextHandler
import layereditor.AddTextResultListener
import layereditor.BackClickHandler
import layereditor.BackgroundCallbackHandler
import layereditor.BackgroundLoader
import layereditor.BackgroundMenuOpenerHandler
import layereditor.BackgroundReplaceHandler
import layereditor.ColorChangeHandler
import layereditor.ConceptLoader
import layereditor.DeleteHandler
import layereditor.DocumentResultHandler
import layereditor.DraggingHandler
import layereditor.ImageMenuCallbackHandler
import layereditor.InsertHandler
import layereditor.LayerCallbacksHandler
import layereditor.LayerMenuHandler
import layereditor.LayerSelectCallbackHandler
import layereditor.OutlineDoneHandler
import layereditor.OutlineHandler
import app.editor.callbacks.RedoClickHandler
import layereditor.ReplaceImageHandler
import layereditor.ResizeHandler
import layereditor.SaveClickHandler
import app.editor.callbacks.SaveImageViewModel
import app.editor.callbacks.SaveResultHandler
import app.editor.callbacks.ShadowChangeHandler
import layereditor.ShadowDoneHandler
import layereditor.SingTapHandler
import layereditor.SwipeLeftHandler
import layereditor.TextMenuCallbackHandler
import layereditor.TransformHandler
import layereditor.TransformMenuHandler
import app.editor.callbacks.UndoClickHandler
import layeritems.EditorLayerItem
import layerutils.copyLayer
import menuhandlers.MenuDoneClickHandler
import org.koin.androidx.viewmodel.ext.android.viewModel
import outlineutils.isNone
import results.ImageResultHandler
import results.PremiumResultCallback
import shadowutils.isNone
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.data.template.Concept
import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.screen.editor.addtext.AddTextDialogFragment
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.common.TextItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundView
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageView
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuLayout
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuMainView
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextView
import ixvelio.app.magiccut.screen.editor.main.menu.main.EditorMainMenuEpoxyController
import ixvelio.app.magiccut.screen.editor.main.menu.sub.EditorSubMenuOutline
import ixvelio.app.magiccut.screen.editor.main.menu.sub.EditorSubMenuShadow
import ixvelio.app.magiccut.screen.editor.main.menu.sub.EditorSubMenuTransform
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow
import ixvelio.app.magiccut.screen.editor.main.model.UndoRedoLayerState
import ixvelio.app.magiccut.screen.editor.main.preview.EditorPreviewLayout
import ixvelio.app.magiccut.screen.editor.main.preview.EditorPreviewView
import ixvelio.app.magiccut.screen.editor.resize.ResizeActivity
import undoredo.collectFlow
import undoredo.createUndoRedoState

/**
 * The activity keeps two views of every layer in step, the preview canvas and the main menu list,
 * and the handler objects built around it call back into its public members.
 */
class LayerEditorActivity : BaseActivity() {

    /**
     * Only setAspectRatio assigns this. addImageLayer and the resize path read it, so reading it
     * before onCreate's setAspectRatio call throws UninitializedPropertyAccessException.
     */
    internal lateinit var aspectRatio: AspectRatio

    var pendingAction: (() -> Unit)? = null

    val viewModel: SaveImageViewModel by viewModel()

    val tracker: AnalyticsTracker = AnalyticsTracker.getInstance()

    /**
     * Built on first access with no locking, so it must only be used from the main thread;
     * setContentView in onCreate is its first use. The layout is inflated with no parent, and a
     * missing id fails at once with the resource name instead of later as a null view.
     */
    val binding: EditorMainBinding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.activity_layer_editor, null, false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val back: ImageView = requireChild(R.id.back)
        val layerPreview: EditorPreviewView = requireChild(R.id.layer_preview)
        val layerPreviewContainer: EditorPreviewLayout = requireChild(R.id.layer_preview_container)
        val menuBackground: EditorMenuBackgroundView = requireChild(R.id.menu_background)
        val menuImage: EditorMenuImageView = requireChild(R.id.menu_image)
        val menuLayout: EditorMenuLayout = requireChild(R.id.menu_layout)
        val menuMain: EditorMenuMainView = requireChild(R.id.menu_main)
        val menuText: EditorMenuTextView = requireChild(R.id.menu_text)
        val redo: ImageView = requireChild(R.id.redo)
        val save: TextView = requireChild(R.id.save)
        val subMenuOutline: EditorSubMenuOutline = requireChild(R.id.sub_menu_outline)
        val subMenuShadow: EditorSubMenuShadow = requireChild(R.id.sub_menu_shadow)
        val subMenuTransform: EditorSubMenuTransform = requireChild(R.id.sub_menu_transform)
        // The toolbar is looked up only to require that it exists. It is not handed to the
        // binding.
        requireChild<Toolbar>(R.id.toolbar)
        val undo: ImageView = requireChild(R.id.undo)
        EditorMainBinding(
            view as ConstraintLayout,
            back,
            layerPreview,
            layerPreviewContainer,
            menuBackground,
            menuImage,
            menuLayout,
            menuMain,
            menuText,
            redo,
            save,
            subMenuOutline,
            subMenuShadow,
            subMenuTransform,
            undo
        )
    }

    /**
     * The launchers are registered while the activity is being constructed, which the Activity
     * Result API requires to happen before the activity reaches STARTED. Each result goes to a
     * handler built around this activity.
     */
    val imageResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ImageResultHandler(this)
    )

    val documentResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        DocumentResultHandler(this)
    )

    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PremiumResultCallback(this)
    )

    val previewView: EditorPreviewView get() = binding.layerPreview
    val menuController: EditorMainMenuEpoxyController get() = binding.menuMain.layerItemController
    /**
     * Gives the menu's background item with its transform replaced by the preview's current
     * background transform, so the transform stored in the menu item is never the one used.
     */
    val backgroundItemCopy: EditorMenuBackgroundItem
        get() = menuController.backgroundItem.copy(
            transformInfo = previewView.backgroundTransformInfo
        )

    /**
     * Builds a fresh background item holding only the title and the preview's background id. All
     * other properties keep the constructor's defaults.
     */
    val backgroundMenuItem: EditorMenuBackgroundItem
        get() = EditorMenuBackgroundItem(
            title = getString(R.string.common_background),
            layerId = previewView.backgroundId
        )

    // The names that the Java handlers call, each handing on to the member that Kotlin calls.
    val layerController: EditorPreviewView get() = previewView
    val layerContainer: EditorMainMenuEpoxyController get() = menuController
    val backgroundLayer: EditorMenuBackgroundItem get() = backgroundItemCopy

    fun applyBackground(item: EditorLayerItem?, newItem: EditorLayerItem, addHistory: Boolean, select: Boolean) =
        applyLayerUpdate(item, newItem, addHistory, select)

    fun recordLayerChange(oldItem: EditorLayerItem, newItem: EditorLayerItem, action: Int) =
        applyLayerHistory(oldItem, newItem, action)

    override fun saveImageViewModel(): SaveImageViewModel = viewModel

    fun handleLayerMenuClick(
        view: View, item: EditorLayerItem
    ) {
        when (view.id) {
            // The outline sub menu's last outline is reset to None and the menu is scrolled to the
            // top before the item is loaded, so no state from a previously edited layer carries
            // over.
            R.id.btn_outline -> {
                val outlineMenu = binding.subMenuOutline
                outlineMenu.lastOutline = LayerOutline.None
                outlineMenu.binding.scrollView.smoothScrollTo(0, 0)
                binding.subMenuOutline.setItem(item)
                showSubMenus(outline = true)
            }
            R.id.btn_reset -> {
                // Reset does nothing when the layer has no shadow, no outline and is unlocked,
                // because there is nothing to clear.
                if (item.shadow.isNone() &&
                    item.outline
                        .isNone() && !item.isLocked
                ) return
                val transformInfo = previewView.getLayerTransformInfo(item.layerId)
                // The old item is rebuilt from the menu's copy with the current transform, so the
                // undo state holds the position at the time of the reset. An id the menu does not
                // know ends the reset here.
                val oldItem = findLayer(item.layerId)?.copyLayer(
                    transformInfo = transformInfo
                ) ?: return
                // Reset unlocks and shows the layer and removes its shadow and outline
                val newItem = oldItem.copyLayer(
                    false,
                    true,
                    LayerShadow.None,
                    LayerOutline.None
                )
                // The reset is recorded in history and the layer is selected again after the usual
                // delay.
                applyLayerUpdate(oldItem, newItem, true, true)
            }
            R.id.btn_shadow -> {
                // Same preparation as the outline branch: the last shadow is cleared and the sub
                // menu is scrolled to the top before loading.
                val shadowMenu = binding.subMenuShadow
                shadowMenu.lastShadow = LayerShadow.None
                shadowMenu.binding.scrollView.smoothScrollTo(0, 0)
                binding.subMenuShadow.setItem(item)
                showSubMenus(shadow = true)
            }
            R.id.ic_eye -> toggleVisibility(item)
            R.id.option_delete -> deleteLayer(item, true)
            R.id.option_duplicate -> duplicateLayer(item)
            R.id.option_lock -> toggleLock(item)
            R.id.option_transform -> {
                // The transform sub menu needs a live transform, so a layer the preview does not
                // know is ignored.
                val transformInfo = previewView.getLayerTransformInfo(item.layerId) ?: return
                binding.subMenuTransform.binding.scrollView.scrollTo(0, 0)
                binding.subMenuTransform.setItem(item.copyLayer(transformInfo = transformInfo))
                showSubMenus(transform = true)
            }
            else -> {}
        }
    }

    /**
     * Opens the text dialog for a new text when item or its text is null, and otherwise for
     * editing that text. The result listener is registered under the dialog's key and bound to
     * this activity's lifecycle. Registering again under the same key replaces the earlier
     * listener, so only the latest item receives the result.
     */
    fun openTextEditor(
        item: EditorMenuTextItem?, addHistory: Boolean
    ) {
        val textItem: TextItem? = item?.textItem
        val dialog = AddTextDialogFragment()
        dialog.addHistory = addHistory
        if (textItem != null) {
            dialog.textItem = textItem
        }
        supportFragmentManager.setFragmentResultListener(
            "AddTextDialogFragment",
            this,
            AddTextResultListener(item, this)
        )
        dialog.show(supportFragmentManager, null)
    }

    /**
     * Runs in a lifecycleScope coroutine, so it is cancelled when the activity is destroyed. When
     * withDelay is set it waits 100 ms before reading the transform; the callers in this file that
     * have just added or changed a layer pass true. It stops silently if the preview has no
     * transform for the id or the menu has no such layer.
     */
    fun selectLayer(id: Int, withDelay: Boolean) {
        lifecycleScope.launch {
            if (withDelay) delay(100L)
            val transformInfo = previewView.getLayerTransformInfo(id)
                ?: return@launch
            val item = findLayer(
                id
            )?.copyLayer(
                transformInfo = transformInfo
            ) ?: return@launch
            previewView.clearSelection()
            previewView.selectLayer(item.layerId)
            // After the preview selection, the menu for the item's type is shown with the item
            // loaded and scrolled to the top, and the main menu is hidden. An item of any other
            // type leaves the menus unchanged.
            when (item) {
                is EditorMenuBackgroundItem -> {
                    hideMenus(showMain = false, showBackground = true)
                    binding.menuBackground.setItem(item)
                    binding.menuBackground.scrollView?.scrollTo(0, 0)
                }
                is EditorMenuImageItem -> {
                    hideMenus(showMain = false, showImage = true)
                    binding.menuImage.setItem(item)
                    binding.menuImage.scrollView?.scrollTo(0, 0)
                }
                is EditorMenuTextItem -> {
                    hideMenus(showMain = false, showText = true)
                    binding.menuText.setItem(item)
                    binding.menuText.scrollView?.scrollTo(0, 0)
                }
            }
        }
    }

    /**
     * hideMenus(true) shows only the main menu and hides every item menu and sub menu.
     */
    fun clearSelection() {
        previewView.clearSelection()
        hideMenus(true)
    }

    /**
     * Stores the ratio, passes it to the container and sets it as the ConstraintLayout dimension
     * ratio. A ratio of width 4 and height 5 gives the string "4:5". Reassigning layoutParams
     * makes the container lay out again.
     */
    fun setAspectRatio(ratio: AspectRatio) {
        this.aspectRatio = ratio
        val layer = binding.layerPreviewContainer
        layer.setAspectRatio(ratio)
        val layerParams = layer.layoutParams as ConstraintLayout.LayoutParams
        layerParams.dimensionRatio = "${ratio.width}:${ratio.height}"
        layer.layoutParams = layerParams
    }

    /**
     * Passes the item's current isShow to updateLayerProperties and records the change under
     * action code 5. A layer that cannot be found gives no history entry.
     */
    fun toggleVisibility(item: EditorLayerItem) {
        val (oldItem, newItem) = updateLayerProperties(
            id = item.layerId,
            isShow = item.isShow
        ) ?: return
        applyLayerHistory(oldItem, newItem, 5)
    }

    /**
     * Same path as toggleVisibility, using isLocked and action code 6.
     */
    fun toggleLock(item: EditorLayerItem) {
        val (oldItem, newItem) = updateLayerProperties(
            id = item.layerId,
            isLocked = item.isLocked
        ) ?: return
        applyLayerHistory(oldItem, newItem, 6)
    }

    /**
     * Only the properties passed as non-null change. A null argument keeps the old value in the
     * copy and skips the matching preview setter. Returns the old and new items so the caller can
     * record history, or null when the preview has no transform for the id or no menu item has it.
     * The old item carries the live transform, so undo restores the position seen on screen.
     */
    fun updateLayerProperties(
        id: Int,
        isLocked: Boolean? = null,
        isShow: Boolean? = null,
        shadow: LayerShadow? = null,
        outline: LayerOutline? = null
    ): Pair<EditorLayerItem, EditorLayerItem>? {
        val viewTransform = previewView.getLayerTransformInfo(id) ?: return null
        val oldItem = findLayer(
            id
        )?.copyLayer(
            transformInfo = viewTransform
        ) ?: return null
        val newItem = oldItem.copyLayer(
            isLocked,
            isShow,
            shadow,
            outline,
            null
        )
        // The menu row is refreshed first and the preview setters run after it. Neither step runs
        // when an early return gave null.
        binding.menuMain.layerItemController.refreshLayer(newItem)
        isLocked?.let { previewView.setLayerLocked(id, it) }
        isShow?.let { previewView.setLayerShow(id, it) }
        shadow?.let { previewView.setLayerShadow(id, it) }
        outline?.let { previewView.setLayerOutline(id, it) }
        return oldItem to newItem
    }

    /**
     * Pushes the new item to the preview and to the menu. History defaults to on only when an old
     * item is given. A state with action code 3 is pushed only if the old and new items differ, so
     * an update that changes nothing leaves both stacks untouched. With select true, the layer is
     * selected again after selectLayer's delay.
     */
    fun applyLayerUpdate(
        item: EditorLayerItem? = null,
        newItem: EditorLayerItem,
        addHistory: Boolean = item != null,
        select: Boolean = true
    ) {
        previewView.updateLayer(newItem)
        binding.menuMain.layerItemController.refreshLayer(newItem)
        if (addHistory && item != null && item != newItem)
            pushUndoState(
                createUndoRedoState(
                    newItem,
                    3,
                    item
                )
            )
        if (select) selectLayer(newItem.layerId, true)
    }

    /**
     * Only image and text layers are duplicated; other types and layers with no transform return
     * with no change. The copy gets a new view id, so findLayer and the preview can tell it apart
     * from the original.
     */
    fun duplicateLayer(item: EditorLayerItem) {
        val view = previewView.getLayerTransformInfo(item.layerId) ?: return
        // The copy is placed slightly offset from the original
        val position = view.copy(
            centerX = view.centerX + 0.05f,
            centerY = view.centerY + 0.05f
        )
        val duplicated = when (item) {
            is EditorMenuImageItem -> item.copy(
                uri = item.uri,
                title = item.title,
                layerId = View.generateViewId(),
                transformInfo = position,
            )
            is EditorMenuTextItem -> item.copy(
                layerId = View.generateViewId(),
                textItem = item.textItem,
                transformInfo = position
            )
            else -> return
        }
        // The duplicate goes through updateLayer, so it is recorded in history and selected.
        updateLayer(duplicated, true, true)
    }

    /**
     * With addHistory set, the undo state is built before the layer is removed, so it can hold the
     * layer's transform and its index in the menu list. In that mode a layer with no transform is
     * left in place. Without history the layer is removed even if the preview does not know it.
     */
    fun deleteLayer(
        item: EditorLayerItem, addHistory: Boolean
    ) {
        if (addHistory) {
            val info = previewView.getLayerTransformInfo(
                item.layerId
            ) ?: return
            // The index has to be read before removeLayer, while the item is still in the list.
            val index = menuController.indexOf(
                item
            )
            pushUndoState(
                createUndoRedoState(
                    item.copyLayer(transformInfo = info),
                    2,
                    index = index
                )
            )
        }
        menuController.removeLayer(
            item
        )
        previewView.removeLayer(item.layerId)
        // After deletion only the main menu is shown.
        hideMenus(true)
    }

    /**
     * Exactly the sub menus passed as true are visible. A call with no arguments hides all three.
     */
    fun showSubMenus(shadow: Boolean = false, outline: Boolean = false, transform: Boolean = false) {
        binding.subMenuShadow.visibility = if (shadow) View.VISIBLE else View.GONE
        binding.subMenuOutline.visibility = if (outline) View.VISIBLE else View.GONE
        binding.subMenuTransform.visibility = if (transform) View.VISIBLE else View.GONE
    }

    /**
     * Hides every sub menu and shows only the menus passed as true. hideMenus(true) returns to the
     * main menu, and hideMenus() hides every menu.
     */
    fun hideMenus(
        showMain: Boolean = false,
        showImage: Boolean = false,
        showBackground: Boolean = false,
        showText: Boolean = false
    ) {
        showSubMenus(false, false, false)
        if (binding.menuImage.visibility == View.VISIBLE && !showImage) {
            binding.menuImage.visibility = View.GONE
        }
        if (binding.menuBackground.visibility == View.VISIBLE && !showBackground) {
            binding.menuBackground.visibility = View.GONE
        }
        if (binding.menuText.visibility == View.VISIBLE && !showText) {
            binding.menuText.visibility = View.GONE
        }
        binding.menuMain.visibility = if (showMain) View.VISIBLE else View.GONE
        binding.menuImage.visibility = if (showImage) View.VISIBLE else View.GONE
        binding.menuText.visibility = if (showText) View.VISIBLE else View.GONE
        binding.menuBackground.visibility = if (showBackground) View.VISIBLE else View.GONE
    }

    /**
     * Every history path in this file comes through here. The state is added on top of the undo
     * stack, the redo stack is cleared only when the stacks' clearRedoOnPush flag is set, and the
     * buttons are refreshed.
     */
    fun pushUndoState(state: UndoRedoLayerState) {
        val stacks = saveImageViewModel().undoRedoStacks
        stacks.undoStack.add(state)
        if (stacks.clearRedoOnPush) {
            stacks.redoStack.clear()
        }
        updateUndoRedoButtons()
    }

    /**
     * Adds the item to the preview and the main menu. Its history state uses action code 1 with
     * index 0. select defaults to true, so a new layer opens in its own menu after the delay.
     */
    fun updateLayer(
        item: EditorLayerItem, addHistory: Boolean = true, select: Boolean = true
    ) {
        previewView.addLayer(item)
        binding.menuMain.addLayer(item, null)
        if (addHistory) {
            pushUndoState(
                createUndoRedoState(
                    item,
                    1,
                    index = 0
                )
            )
        }
        if (select) {
            selectLayer(
                item.layerId,
                true
            )
        }
    }

    fun applyLayerHistory(
        oldItem: EditorLayerItem, newItem: EditorLayerItem, action: Int
    ) {
        pushUndoState(
            createUndoRedoState(
                newItem,
                action,
                oldItem
            )
        )
    }

    /**
     * Each button is enabled only while its stack has entries.
     */
    fun updateUndoRedoButtons() {
        binding.undo.isEnabled = saveImageViewModel().undoRedoStacks.undoStack.isNotEmpty()
        binding.redo.isEnabled = saveImageViewModel().undoRedoStacks.redoStack.isNotEmpty()
    }

    /**
     * Builds an image layer from a template concept and adds it through updateLayer. A concept
     * with no image, or an image with no optimized path, is skipped without error. Rotation,
     * scales and centre come from the concept's position, and the image width is stored against
     * the current aspect width, so aspectRatio must already be set.
     */
    fun addImageLayer(concept: Concept, addHistory: Boolean, select: Boolean) {
        val image = concept.image ?: return
        val label = concept.label ?: ""
        val uri = image.getOptimizePath()?.toUri() ?: return
        val position = concept.position
        val result = LayerTransformInfo(
            position.rotation,
            position.sclX,
            position.sclY,
            position.center.x,
            position.center.y,
            image.width,
            aspectRatio.width
        )
        val imageItem = EditorMenuImageItem(
            uri = uri,
            title = label,
            layerId = View.generateViewId(),
            transformInfo = result,
            outline = image.outline?.let { LayerOutline(it) } ?: LayerOutline.None
        )
        updateLayer(
            imageItem,
            addHistory,
            select
        )
    }

    fun refreshLayers() {
        // The preview receives ids in reverse menu order, so menu items A, B, C are passed as C,
        // B, A.
        previewView.reorderLayers(menuController.items.reversed().map { it.layerId })
    }

    fun findLayer(layerId: Int): EditorLayerItem? {
        if (menuController.backgroundItem.layerId == layerId) {
            return menuController.backgroundItem
        }
        // The background is held apart from the item list, so it is checked first. An id found in
        // neither place gives null.
        return menuController.items.firstOrNull { it.layerId == layerId }
    }

    /**
     * Clears the selection. Then, in a coroutine, it reads each listed layer's transform before
     * the aspect ratio changes, switches the ratio and rewrites each transform so the old content
     * sits inside the new frame. Layers with no transform are skipped.
     */
    fun applyResize(resize: ResizeActivity.ResizeResult) {
        clearSelection()
        lifecycleScope.launch {
            val previous = binding.menuMain.layerItemController.items.map { layer ->
                layer to previewView.getLayerTransformInfo(
                    layer.layerId
                )
            }
            setAspectRatio(resize.newAspectRatio)
            // This is compared against the new frame's width divided by its height, so it serves
            // as the old width-to-height ratio.
            val ratio = resize.oldAspectRatio.ratio
            val resizeType = resize.resizeType
            val newAspectRatio = resize.newAspectRatio
            // Size the old content takes inside the new aspect ratio
            val outputSize = when (resizeType) {
                "FILL" -> {
                    val width = newAspectRatio.width
                    val height = newAspectRatio.height

                    if ((width.toFloat() / height) < ratio) {
                        Size((height * ratio).toInt(), height)
                    } else {
                        Size(width, (width / ratio).toInt())
                    }
                }
                "FIT" -> {
                    val width = newAspectRatio.width
                    val height = newAspectRatio.height

                    if ((width.toFloat() / height) > ratio) {
                        Size((height * ratio).toInt(), height)
                    } else {
                        Size(width, (width / ratio).toInt())
                    }
                }
                else -> error("Illegal Resize Type: $resizeType")
            }

            // Each centre's offset from 0.5 is scaled by the output size over the frame size on
            // its own axis, and both scales take the width factor. In the FIT case above, a centre
            // at 1.0, 0.5 becomes 0.5 × 9 / 16 + 0.5 = 0.78125 on x, y stays 0.5, and the scales
            // are multiplied by 0.5625. imageWidth is converted from the old aspect width to the
            // new one, which is then stored.
            previous.map { (layer, viewTransform) ->
                layer to viewTransform?.let {
                    val centerX = (it.centerX - 0.5f) * outputSize.width / newAspectRatio.width + 0.5f
                    val centerY = (it.centerY - 0.5f) * outputSize.height / newAspectRatio.height + 0.5f
                    val imageWidth = it.imageWidth * newAspectRatio.width / it.aspectWidth
                    val scale = outputSize.width.toFloat() / newAspectRatio.width
                    it.copy(
                        scaleX = it.scaleX * scale,
                        scaleY = it.scaleY * scale,
                        centerX = centerX,
                        centerY = centerY,
                        imageWidth = imageWidth,
                        aspectWidth = newAspectRatio.width
                    )
                }
            }
                .forEach { (layer, viewTransform) ->
                    if (viewTransform != null) {
                        previewView.setLayerTransformInfo(layer.layerId, viewTransform)
                    }
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The template extra under "data" is required; a missing one throws at once.
        val template = intent.getParcelableExtra<Template>("data")!!
        setAspectRatio(template.aspectRatio)
        c_2.n(binding.back, BackClickHandler(this))
        c_2.n(binding.save, SaveClickHandler(this))
        // Undo and redo start disabled, and updateUndoRedoButtons enables them once the stacks
        // have entries.
        binding.redo.isEnabled = false
        binding.undo.isEnabled = false
        c_2.n(binding.undo, UndoClickHandler(this))
        c_2.n(binding.redo, RedoClickHandler(this))
        previewView.setOnSingTapListener(SingTapHandler(this))
        previewView.setOnTransformListener(TransformHandler(this))
        // The menu container's height is taken from the menu layout's own menuHeight.
        binding.menuLayout.updateLayoutParams {
            height = binding.menuLayout.menuHeight
        }
        previewView.setDeleteCallback(DeleteHandler(this))
        previewView.setMoreCallback(LayerMenuHandler(this))
        menuController.callbacks = LayerCallbacksHandler(this)
        binding.menuMain.setDraggingListener(DraggingHandler(this))
        binding.menuMain.setSwipeLeftListener(SwipeLeftHandler(this))
        binding.menuMain.insertCallback = InsertHandler(this)
        binding.menuMain.resizeCallback = ResizeHandler(this)
        binding.menuMain.addTextCallback = AddTextHandler(this)
        binding.menuBackground.setDoneClickListener(MenuDoneClickHandler(this))
        binding.menuBackground.replaceCallback = BackgroundReplaceHandler(this)
        val menuOpener = BackgroundMenuOpenerHandler(this)
        binding.menuBackground.callback = BackgroundCallbackHandler(menuOpener, this)
        binding.menuImage.setDoneClickListener(MenuDoneClickHandler(this))
        binding.menuImage.setCallback(ImageMenuCallbackHandler(this))
        binding.menuImage.setReplaceCallback(ReplaceImageHandler(this))
        binding.menuText.setDoneClickListener(MenuDoneClickHandler(this))
        binding.menuText.setColorCallback(ColorChangeHandler(this))
        binding.menuText.setCallback(TextMenuCallbackHandler(this))
        binding.subMenuShadow.callback = ShadowChangeHandler(this)
        binding.subMenuShadow.setDoneClickListener(ShadowDoneHandler(this))
        binding.subMenuOutline.callback = OutlineHandler(this)
        binding.subMenuOutline.setDoneClickListener(OutlineDoneHandler(this))
        binding.subMenuTransform.setCallback(TransformMenuHandler(this))
        binding.subMenuTransform.setDoneClickListener(LayerSelectCallbackHandler(this))
        val saveState = saveImageViewModel().saveImageState
        collectFlow(saveState.asSharedFlow(), this, SaveResultHandler(this))
        val background = template.background
        // The background and the concepts load in two coroutines launched in that order. Both
        // start after setAspectRatio, which addImageLayer relies on.
        lifecycleScope.launch(block = BackgroundLoader(background, this))
        val concepts = template.concepts
        lifecycleScope.launch(block = ConceptLoader(concepts, this))
        EditorOpenEvent.create(tracker).log()
    }

    /**
     * While an item menu or sub menu is showing, back clears the selection and returns to the main
     * menu. From the main menu, back finishes at once when the current undo state is among the
     * saved states or nothing can be undone. Otherwise it asks for confirmation and finishes only
     * on the confirm button. The back event is logged in every case.
     */
    override fun onBackPressed() {
        val parent = binding.menuMain
        // Any visibility other than VISIBLE, including INVISIBLE, counts as being away from the
        // main menu.
        if (parent.visibility !in listOf(View.VISIBLE)) {
            clearSelection()
        } else {
            val editorViewModel = saveImageViewModel()
            val stacks = editorViewModel.undoRedoStacks
            if (editorViewModel.savedStates.contains(stacks.currentState()) || stacks.undoStack.isEmpty()) {
                finish()
            } else {
                showConfirmDialog(
                    R.drawable.im_exit_yellow,
                    getString(R.string.popup_back_title),
                    getString(R.string.popup_back_body),
                    getString(R.string.common_cancel),
                    getString(R.string.common_sure),
                    { finish() },
                    {}
                )
            }
        }
        EditorBackEvent.create(tracker).log()
    }

    companion object {
        @JvmStatic
        fun handleMenuOption(activity: LayerEditorActivity, view: View, item: EditorLayerItem) =
            activity.handleLayerMenuClick(view, item)

        @JvmStatic
        fun getSelectedBackgroundItem(activity: LayerEditorActivity) = activity.backgroundMenuItem
    }
}
