/*
 * Tests EditorMenuMainView on its own inside a plain AppCompatActivity, holding one background,
 * one image and one text item. Setup adds the layers before installing a click callback that
 * records the clicked view's id with the item it receives, so setup itself records nothing. Drag
 * and swipe are simulated by calling the list's ItemTouchHelper callback directly, reached through
 * reflection.
 */
package ixvelio.app.magiccut.screen.editor.main.menu

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.screen.editor.common.TextItem
import ixvelio.app.magiccut.screen.editor.main.menu.main.BackgroundItemView
import ixvelio.app.magiccut.screen.editor.main.menu.main.EditorMenuImageItemView
import ixvelio.app.magiccut.screen.editor.main.menu.main.EditorMenuTextItemView
import layer.EditorLayerItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditorMenuMainViewTest {

    private lateinit var activity: AppCompatActivity
    private lateinit var menu: EditorMenuMainView
    private val image = EditorMenuImageItem(Uri.parse("file:///a.png"), "picture", 1)
    private val text = EditorMenuTextItem(2, TextItem("hello"))
    private val background = EditorMenuBackgroundItem(color = "#FF0000", title = "background", layerId = 3)
    private val clicks = mutableListOf<Pair<Int, EditorLayerItem>>()

    @Before
    fun setUp() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        activity = controller.get()
        menu = EditorMenuMainView(activity, null)
        activity.setContentView(menu)
        // The view is set as content before start, resume and visible, so the RecyclerView can lay
        // out its rows.
        controller.start().resume().visible()
        menu.layerItemController.backgroundItem = background
        // Image is added before text; the later layer is expected as the top row.
        menu.addLayer(image, null)
        menu.addLayer(text, null)
        menu.layerItemController.callbacks = { view, item -> clicks.add(view.id to item) }
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private val list: RecyclerView get() = menu.findViewById<RecyclerView>(R.id.rcv_layer)!!

    private fun row(position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    private fun touchCallback(): ItemTouchHelper.Callback {
        // ItemTouchHelper attaches itself to the RecyclerView as an item decoration, so it is
        // found among them; single fails unless there is exactly one.
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }
            .filterIsInstance<ItemTouchHelper>().single()
        // Reads the helper's private mCallback field by reflection to reach the callback the view
        // installed.
        return ItemTouchHelper::class.java.getDeclaredField("mCallback").run {
            isAccessible = true
            get(helper) as ItemTouchHelper.Callback
        }
    }

    @Test
    fun rowsFollowTheLayersWithTheBackgroundLast() {
        // Two layers plus the background row, with text, the last added, on top and the background
        // last.
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals(text, (row(0) as EditorMenuTextItemView).item)
        assertEquals(image, (row(1) as EditorMenuImageItemView).item)
        assertEquals(background, (row(2) as BackgroundItemView).item)
    }

    @Test
    fun lockAndEyeIconsHandOnTheToggledCopyAndRedrawTheRow() {
        row(1).findViewById<View>(R.id.ic_lock)!!.performClick()
        idle()
        // The lock icon hands on a copy of the image with isLocked set, which differs from the
        // stored item, and the row redraws as locked.
        assertEquals(R.id.ic_lock to image.copy(isLocked = true), clicks.single())
        assertTrue((row(1) as EditorMenuImageItemView).locked)
        // The eye icon on the background row also replaces the controller's backgroundItem with
        // the hidden copy.
        row(2).findViewById<View>(R.id.ic_eye)!!.performClick()
        idle()
        assertEquals(R.id.ic_eye to background.copy(isShow = false), clicks.last())
        assertEquals(false, menu.layerItemController.backgroundItem.isShow)
    }

    @Test
    fun aDragMoveReordersTheLayersAndCallsTheDragCallback() {
        var dragged = 0
        menu.setDraggingListener { dragged++ }
        val holders = (0..1).map { list.findViewHolderForAdapterPosition(it)!! }
        // Moving row 0 onto row 1 leaves the items as image, then text, and the dragging listener
        // fires once.
        touchCallback().onMove(list, holders[0], holders[1])
        idle()
        assertEquals(listOf(image, text), menu.layerItemController.items)
        assertEquals(1, dragged)
    }

    @Test
    fun aSwipedRowHandsItsLayerOn() {
        val swiped = mutableListOf<EditorLayerItem>()
        menu.setSwipeLeftListener { swiped.add(it) }
        // Swiping row 1 left hands its layer, the image, to the swipe listener.
        touchCallback().onSwiped(list.findViewHolderForAdapterPosition(1)!!, ItemTouchHelper.LEFT)
        assertEquals(listOf<EditorLayerItem>(image), swiped)
    }

    @Test
    fun theActionButtonsCallTheirCallbacks() {
        val called = mutableListOf<Any>()
        menu.addTextCallback = { called.add("text") }
        menu.resizeCallback = { called.add("resize") }
        menu.insertCallback = { called.add(it) }
        menu.findViewById<View>(R.id.btn_add_text)!!.performClick()
        menu.findViewById<View>(R.id.btn_resize)!!.performClick()
        // Insert opens an ACTION_GET_CONTENT picker; the URI from the faked result reaches
        // insertCallback after the two plain callbacks.
        menu.findViewById<View>(R.id.btn_insert)!!.performClick()
        val picked = Uri.parse("content://media/picked.png")
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
        assertEquals(listOf("text", "resize", picked), called)
    }
}
