/*
 * Main editor menu panel that inflates action buttons and a layer list, then forwards button taps
 * to callbacks the host sets. The layer list is driven by an Epoxy controller created on first
 * use; addLayer inserts into it and scrolls to the new row, while the dragging and swipe setup
 * methods attach Epoxy touch helpers that report reorders and swipes. Image picking goes through
 * an activity result launcher registered during construction.
 */
package ixvelio.app.magiccut.screen.editor.main.menu

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.EpoxyTouchHelper
import databinding.EditorMenuMainBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import layer.EditorLayerItem
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.customview.LayerActionItemView
import ixvelio.app.magiccut.screen.editor.main.menu.main.EditorMainMenuEpoxyController
import ixvelio.app.magiccut.screen.editor.main.menu.main.EditorMainMenuEpoxyRecyclerView
import ixvelio.app.magiccut.screen.editor.main.menu.main.EditorMainMenuItemImageViewModel
import ixvelio.app.magiccut.screen.editor.main.menu.main.EditorMainMenuItemTextViewModel
import ixvelio.app.magiccut.screen.editor.main.menu.main.ModelClickCallback
import ixvelio.app.magiccut.screen.editor.main.menu.main.ModelMoveCallback
import util.lifecycleScope
import util.setOnClick

class EditorMenuMainView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {

    private val binding: EditorMenuMainBinding

    /**
     * Created lazily, but init reads it at once through setController, so it exists from
     * construction on.
     */
    private val controllerLazy = lazy { EditorMainMenuEpoxyController() }
    val layerItemController: EditorMainMenuEpoxyController
        get() = controllerLazy.value

    init {
        LayoutInflater.from(context).inflate(R.layout.editor_menu_main, this)
        val btnAddText = requireChild<LayerActionItemView>(R.id.btn_add_text)
        val btnInsert = requireChild<LayerActionItemView>(R.id.btn_insert)
        val btnResize = requireChild<LayerActionItemView>(R.id.btn_resize)
        // Looked up only so a missing action row fails construction; the view itself is not kept.
        requireChild<LinearLayout>(R.id.layout_action)
        val rcvLayer = requireChild<EditorMainMenuEpoxyRecyclerView>(R.id.rcv_layer)
        binding = EditorMenuMainBinding(this, btnAddText, btnInsert, btnResize, rcvLayer)
        binding.rcvLayer.setController(layerItemController)

        // Image insertion is only wired when the context is an AppCompatActivity. Otherwise btnInsert has no
        // click action.
        val activity = context as? AppCompatActivity
        activity?.apply {
            // Activity result registration must happen before the activity reaches STARTED, so
            // this view has to be built early, such as while inflating in onCreate. A cancelled
            // pick gives a null uri and no callback.
            val launcher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
                uri?.let { insertCallback?.invoke(uri) }
            }

            binding.btnInsert.setOnClick {
                launcher.launch("image/*")
            }
        }
        binding.btnResize.setOnClick {
            resizeCallback?.invoke()
        }

        binding.btnAddText.setOnClick {
            addTextCallback?.invoke()
        }
    }

    /**
     * Read when a button is tapped, so these can be assigned after construction.
     */
    var addTextCallback: (() -> Unit)? = null
    var insertCallback: ((Uri) -> Unit)? = null
    var resizeCallback: (() -> Unit)? = null

    // Looks up a view of the inflated layout and fails like a generated binding when it is missing
    private fun <T : View> requireChild(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    fun addLayer(layer: EditorLayerItem, index: Int?) {
        // Null or negative indexes fall back to the top: -1 becomes 0, 3 stays 3. Indexes past the
        // list end are passed on unchanged.
        val safeIndex = index?.takeIf { it >= 0 } ?: INITIAL_INDEX

        layerItemController.addLayer(layer, safeIndex)
        // wait briefly before moving the list to the new position
        lifecycleScope.launch {
            delay(100)
            binding.rcvLayer.smoothScrollToPosition(safeIndex)
        }
    }

    fun setDraggingListener(callback: () -> Unit) {
        val rcv = binding.rcvLayer
        val controller = layerItemController
        // Only image and text item models can be dragged; ModelMoveCallback gets the controller
        // and the host callback.
        EpoxyTouchHelper.initDragging(controller)
            .withRecyclerView(rcv)
            .forVerticalList() // drag up and down, no swipe
            .withTargets(
                EditorMainMenuItemImageViewModel::class.java,
                EditorMainMenuItemTextViewModel::class.java
            ).andCallbacks(
                ModelMoveCallback(
                    controller, callback
                )
            )
    }

    fun setSwipeLeftListener(callback: (EditorLayerItem) -> Unit) {
        val rcv = binding.rcvLayer
        // Swiping either way on an image or text row reaches ModelClickCallback, which gets the
        // host callback.
        EpoxyTouchHelper.initSwiping(rcv)
            .leftAndRight() // swipe left and right, no drag
            .withTargets(
                EditorMainMenuItemImageViewModel::class.java,
                EditorMainMenuItemTextViewModel::class.java
            )
            .andCallbacks(ModelClickCallback(callback))
    }

    companion object {
        /**
         * Top of the list, used when addLayer gets no usable index.
         */
        const val INITIAL_INDEX = 0
    }
}
