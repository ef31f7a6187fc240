/*
 * Checks the editor's layer menus and the resizable menu panel under Robolectric, on views built
 * fresh in setUp inside one real activity. Menus get their item through setItem and report option
 * clicks to callbacks that the tests collect into lists. Each assertion then compares the recorded
 * calls, in order, with the expected view ids and item copies. The main looper is drained after
 * setup and after steps that post work, because recycler view holders and posted updates exist
 * only once it has run.
 */
package ixvelio.app.magiccut.screen.editor.main.menu

import android.content.res.Resources
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.screen.editor.common.TextItem
import ixvelio.app.magiccut.screen.editor.main.menu.sub.EditorSubMenuOutline
import ixvelio.app.magiccut.screen.editor.main.menu.sub.EditorSubMenuShadow
import ixvelio.app.magiccut.screen.editor.main.menu.sub.EditorSubMenuTransform
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow
import layer.EditorLayerItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LayerMenusTest {

    private lateinit var activity: AppCompatActivity
    private lateinit var imageMenu: EditorMenuImageView
    private lateinit var textMenu: EditorMenuTextView
    private lateinit var backgroundMenu: EditorMenuBackgroundView
    private lateinit var shadowMenu: EditorSubMenuShadow
    private lateinit var outlineMenu: EditorSubMenuOutline
    private lateinit var transformMenu: EditorSubMenuTransform
    private lateinit var panel: EditorMenuLayout
    /**
     * Its Right shadow is what leaves the image menu's shadow button selected in the first test.
     */
    private val image = EditorMenuImageItem(Uri.parse("file:///a.png"), "picture", 1, shadow = LayerShadow.Right)
    private val text = EditorMenuTextItem(2, TextItem("hello", textSize = 60f))
    private val background = EditorMenuBackgroundItem(color = "#FFFFFF", title = "background", layerId = 3)
    /**
     * Every recorded option click, as the clicked view's id with the item handed on. JUnit makes a
     * new test instance for each test, so the list starts empty every time.
     */
    private val clicks = mutableListOf<Pair<Int, EditorLayerItem>>()

    @Before
    fun setUp() {
        // Only created here, so the menus can be built with the activity as their context before
        // start, resume and visible run.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        activity = controller.get()
        imageMenu = EditorMenuImageView(activity, null)
        textMenu = EditorMenuTextView(activity, null)
        backgroundMenu = EditorMenuBackgroundView(activity, null)
        shadowMenu = EditorSubMenuShadow(activity, null)
        outlineMenu = EditorSubMenuOutline(activity, null)
        transformMenu = EditorSubMenuTransform(activity, null)
        panel = EditorMenuLayout(activity, null)
        val root = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        for (view in listOf(imageMenu, textMenu, backgroundMenu, shadowMenu, outlineMenu, transformMenu)) {
            // A fixed 600-pixel height gives each menu room to lay out, which its colour list
            // needs before findViewHolderForAdapterPosition can return a holder.
            root.addView(view, LinearLayout.LayoutParams(-1, 600))
        }
        // The panel starts at its own menuHeight, the base that the drag test adds its 40 pixels
        // to.
        root.addView(panel, LinearLayout.LayoutParams(-1, panel.menuHeight))
        activity.setContentView(root)
        controller.start().resume().visible()
        imageMenu.setCallback { view, item -> clicks.add(view.id to item) }
        textMenu.setCallback { view, item -> clicks.add(view.id to item) }
        backgroundMenu.callback = { view, item -> clicks.add(view.id to item) }
        // setItem supplies the item that each later option click hands back to the callback.
        imageMenu.setItem(image)
        textMenu.setItem(text)
        backgroundMenu.setItem(background)
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun View.click(id: Int) = findViewById<View>(id)!!.performClick()

    private fun View.tapColor(position: Int) {
        // Clicks the colour swatch at an adapter position. The holder exists only once the list
        // has been laid out, otherwise the non-null assertion fails.
        findViewById<RecyclerView>(R.id.rv_color)!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun eachMenuShowsItsItemAndHandsOptionsOnWithIt() {
        assertEquals("picture", imageMenu.binding.title.text.toString())
        assertEquals("hello", textMenu.binding.title.text.toString())
        // Each menu reports with its own item, so the three clicks arrive in this order with the
        // image, text and background items.
        imageMenu.click(R.id.option_duplicate)
        textMenu.click(R.id.option_edit_text)
        backgroundMenu.click(R.id.option_delete)
        assertEquals(listOf(R.id.option_duplicate to image, R.id.option_edit_text to text, R.id.option_delete to background), clicks)
        assertTrue(imageMenu.binding.btnShadow.isSelected)
        // Under a themed wrapper of the activity the menu still inflates, with no picker.
        assertNull(EditorMenuImageView(ContextThemeWrapper(activity, activity.theme), null).imagePickerLauncher)
    }

    @Test
    fun lockHandsOnTheToggledCopyAndRedrawsTheLockOption() {
        // Lock hands on a copy with isLocked set to true rather than the item as it was set, and
        // marks the lock option selected.
        imageMenu.click(R.id.option_lock)
        backgroundMenu.click(R.id.option_lock)
        assertEquals(listOf(R.id.option_lock to image.copy(isLocked = true), R.id.option_lock to background.copy(isLocked = true)), clicks)
        assertTrue(imageMenu.binding.optionLock.isSelected && backgroundMenu.binding.optionLock.isSelected)
    }

    @Test
    fun aColourTapGivesTheColourAsHex() {
        val colors = mutableListOf<Any>()
        textMenu.setColorCallback { item, color -> colors.add(item to color) }
        backgroundMenu.replaceCallback = { colors.add(it) }
        // The text menu reports the item with the colour string, while the background menu reports
        // a copy of its item carrying the new colour.
        textMenu.tapColor(2)
        backgroundMenu.tapColor(1)
        assertEquals(listOf(text to "#FFE601", background.copy(color = "#000000")), colors)
    }

    @Test
    fun theShadowMenuReportsEachChangeOnceAndStaysSilentFromNoneToNone() {
        val shadows = mutableListOf<LayerShadow>()
        shadowMenu.callback = { _, shadow -> shadows.add(shadow) }
        shadowMenu.setItem(image)
        // Three changes give three reports: choosing below, setting a blur of 0.5 on that shadow,
        // and switching the shadow off to None. The colour tap afterwards is expected to add no
        // report, since the shadow is already None.
        shadowMenu.binding.icShadowBelow.performClick()
        shadowMenu.binding.sliderBlur.value = 0.5f
        shadowMenu.binding.viewTop.switchOnOff.performClick()
        // Drains the main looper so the colour list is laid out before its holder at position 3 is
        // looked up.
        idle()
        shadowMenu.tapColor(3)
        assertEquals(listOf(LayerShadow.Below, LayerShadow.Below.copy(blur = 0.5f), LayerShadow.None), shadows)
    }

    @Test
    fun aTextGetsADefaultOutlineOfAThirdOfItsTextSize() {
        val outlines = mutableListOf<Pair<EditorLayerItem, LayerOutline>>()
        outlineMenu.callback = { item, outline -> outlines.add(item to outline) }
        // Setting a text item reports a default outline at once, with no click. A text size of 60
        // divided by three gives size 20, and the item handed on already carries that outline.
        outlineMenu.setItem(text)
        val outline = LayerOutline.Default.copy(size = 20)
        assertEquals(listOf(text.copy(outline = outline) to outline), outlines)
    }

    @Test
    fun theTransformMenuHandsItsClicksOn() {
        val done = mutableListOf<EditorLayerItem>()
        transformMenu.setItem(image)
        transformMenu.setCallback { view, item -> clicks.add(view.id to item) }
        transformMenu.setDoneClickListener { done.add(it) }
        // The first four ids go to the click callback. btn_done goes only to the done listener,
        // which receives the item given to setItem.
        for (id in listOf(R.id.transform_90, R.id.transform_flip_horizontal, R.id.transform_flip_vertical, R.id.btn_reset, R.id.btn_done)) {
            transformMenu.click(id)
        }
        assertEquals(listOf(R.id.transform_90, R.id.transform_flip_horizontal, R.id.transform_flip_vertical, R.id.btn_reset), clicks.map { it.first })
        assertEquals(listOf<EditorLayerItem>(image), done)
    }

    @Test
    fun thePanelSnapsToTheNextHeightOnRelease() {
        val screen = Resources.getSystem().displayMetrics.heightPixels
        // This is the expected height after release: the midpoint of two thirds and one third of
        // the screen, with integer division at each step. For example, a 900-pixel screen gives
        // (600 + 300) / 2 = 450.
        val mid = (screen * 2 / 3 + screen / 3) / 2
        panel.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // Moving from y 10 to y -30 is a 40-pixel upward drag, which grows the panel by 40.
        panel.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10f, -30f, 0))
        idle()
        assertEquals(panel.menuHeight + 40, panel.height)
        // The release is intercepted, returns true, and sets the layout height to the snap value.
        assertTrue(panel.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, -30f, 0)))
        assertEquals(mid, panel.layoutParams.height)
    }
}
