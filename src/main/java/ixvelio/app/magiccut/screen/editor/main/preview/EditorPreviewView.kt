/*
 * Keeps the background view, a map of layer views in stacking order and two action buttons as
 * children, and always inserts layer views just below the delete button so the buttons stay on
 * top. Items come in through addLayer and updateLayer, which choose the view by item type;
 * transforms go through setLayerTransformInfo, which also re-places the selection frame. A touch
 * gesture snapshots the selected layer's transform at its start and reports before and after once
 * it ends, while rotate and flip report at once. capture redraws the shown views into another
 * canvas in the same order.
 */
package ixvelio.app.magiccut.screen.editor.main.preview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.editor.layerpreview.BackgroundBitmapTarget
import app.editor.layerpreview.LayerImageWrapperView
import coil.imageLoader
import coil.request.ImageRequest
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow
import ixvelio.app.magiccut.screen.editor.main.preview.layer.LayerBackgroundView
import ixvelio.app.magiccut.screen.editor.main.preview.layer.LayerTextView
import kotlin.math.atan2
import kotlin.math.hypot
import layer.EditorLayerItem
import layerbase.BaseLayerView
import layerbase.layerMatrix

/**
 * The canvas: the background and one view per layer, the last one on top. A tap reports the
 * topmost shown layer under the finger (null for none); one finger moves the selected layer, two
 * fingers scale and turn it, and the change is reported once when the gesture ends. The selected
 * layer is framed and has a delete and a "more" button.
 */
class EditorPreviewView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * The background is addressed by this id in viewOf and the transform getters and setters; any
     * other id is looked up in the layer map.
     */
    val backgroundId = View.generateViewId()
    private val background = LayerBackgroundView(context)
    /**
     * Insertion order is the stacking order, bottom first: layerAt walks it backwards, capture
     * forwards, and reorderLayers rebuilds it.
     */
    private val layers = LinkedHashMap<Int, BaseLayerView>()
    /**
     * Null means nothing is selected; it may hold a hidden or locked layer, or the background id,
     * which has no entry in the map and so gets no frame.
     */
    private var selectedId: Int? = null

    val deleteButton = actionButton(R.string.preview_delete)
    val moreButton = actionButton(R.string.preview_more)
    var morePopup: PopupWindow? = null
        private set

    private var tapListener: ((Int?) -> Unit)? = null
    private var transformListener: ((Int, LayerTransformInfo, LayerTransformInfo) -> Unit)? = null
    private var deleteCallback: ((Int) -> Unit)? = null
    private var moreCallback: ((View, Int) -> Unit)? = null

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var moved = false
    /**
     * Transform that a one-finger drag is measured from; it is re-based when a finger lifts.
     */
    private var gestureStart: LayerTransformInfo? = null
    /**
     * Selected id and its transform at the first touch; reportGesture compares against it, so a
     * pinch followed by a drag gives one report.
     */
    private var gestureOrigin: Pair<Int, LayerTransformInfo>? = null
    /**
     * Finger distance and angle when the second finger landed; pinch scale and rotation are taken
     * relative to these.
     */
    private var pinchDistance = 0f
    private var pinchAngle = 0f
    private var pinchStart: LayerTransformInfo? = null

    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
        color = Color.parseColor("#1565C0")
    }

    /**
     * Sets the background view directly, without moving the frame or telling any listener.
     */
    var backgroundTransformInfo: LayerTransformInfo
        get() = background.transformInfo
        set(value) {
            background.transformInfo = value
        }

    init {
        setWillNotDraw(false)
        // Children start as background, delete, more; layers are inserted between them so the
        // buttons always draw over every layer.
        addView(background, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(deleteButton, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        addView(moreButton, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // The selected id is read at click time.
        deleteButton.setOnClickListener { selectedId?.let { deleteCallback?.invoke(it) } }
        moreButton.setOnClickListener { showMorePopup() }
    }

    private fun actionButton(text: Int) = TextView(context).apply {
        setText(text)
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.parseColor("#1565C0"))
        // Padding is in raw pixels, not scaled by density like the frame stroke.
        setPadding(8, 4, 8, 4)
        textSize = 10f
        visibility = View.GONE
    }

    /**
     * Width of the canvas in template pixels, from the parent's ratio; 1080 when the parent is not
     * an EditorPreviewLayout or has no ratio yet.
     */
    private val aspectWidth: Int get() = (parent as? EditorPreviewLayout)?.aspectRatio?.width ?: 1080

    fun setOnSingTapListener(listener: (Int?) -> Unit) {
        tapListener = listener
    }

    fun setOnTransformListener(listener: (Int, LayerTransformInfo, LayerTransformInfo) -> Unit) {
        transformListener = listener
    }

    fun setDeleteCallback(callback: (Int) -> Unit) {
        deleteCallback = callback
    }

    fun setMoreCallback(callback: (View, Int) -> Unit) {
        moreCallback = callback
    }

    fun addLayer(item: EditorLayerItem) {
        // The view type is fixed here; updateLayer casts to the type it expects and skips an item
        // whose view is of the other kind.
        val view = if (item is EditorMenuTextItem) LayerTextView(context) else LayerImageWrapperView(context)
        layers[item.layerId] = view
        // Just below the delete button, i.e. on top of every earlier layer.
        addView(view, indexOfChild(deleteButton), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        updateLayer(item)
    }

    fun updateLayer(item: EditorLayerItem) {
        when (item) {
            is EditorMenuBackgroundItem -> setBackground(item)
            is EditorMenuImageItem -> (layers[item.layerId] as? LayerImageWrapperView)?.setData(item)
            is EditorMenuTextItem -> (layers[item.layerId] as? LayerTextView)?.setData(item, aspectWidth)
        }
        // A new bitmap or transform moves the frame corners, so every update re-places them.
        updateSelection()
    }

    private fun setBackground(item: EditorMenuBackgroundItem) {
        // No colour means white; a colour string that Color.parseColor cannot read throws.
        background.color = item.color?.let { Color.parseColor(it) } ?: Color.WHITE
        // Clears the old picture so a background without a uri shows only its colour.
        background.setImageDrawable(null)
        item.uri?.let { loadBackground(it) }
        background.transformInfo = item.transformInfo
        background.isEnabled = !item.isLocked
        background.visibility = if (item.isShow) View.VISIBLE else View.INVISIBLE
    }

    private fun loadBackground(uri: Uri) {
        // Coil loads the picture asynchronously and hands it to the background view through the
        // target.
        val request = ImageRequest.Builder(context).data(uri).target(BackgroundBitmapTarget(background)).build()
        context.imageLoader.enqueue(request)
    }

    fun removeLayer(id: Int) {
        layers.remove(id)?.let { removeView(it) }
        // Clearing also hides the buttons and closes the more popup.
        if (selectedId == id) clearSelection()
    }

    /** Restacks the layers: the first id is drawn at the bottom, the last on top. */
    fun reorderLayers(ids: List<Int>) {
        // Each listed view is moved to just below the buttons in turn, so after the loop they
        // stand in list order; ids without a view are skipped.
        for (id in ids) {
            val view = layers[id] ?: continue
            removeView(view)
            addView(view, indexOfChild(deleteButton))
        }
        // The map is rebuilt in the same order; only listed ids with a view stay in it.
        val ordered = ids.mapNotNull { id -> layers[id]?.let { id to it } }
        layers.clear()
        layers.putAll(ordered)
    }

    /**
     * Unknown ids give null, and the callers then do nothing.
     */
    private fun viewOf(id: Int): View? = if (id == backgroundId) background else layers[id]

    fun getLayerTransformInfo(id: Int): LayerTransformInfo? =
        if (id == backgroundId) background.transformInfo else layers[id]?.mainView?.transformInfo

    fun setLayerTransformInfo(id: Int, info: LayerTransformInfo) {
        // Layers go through setTransform so shadow, outline and picture move together.
        if (id == backgroundId) background.transformInfo = info else layers[id]?.setTransform(info)
        updateSelection()
    }

    /** The Java handlers' name for setLayerTransformInfo. */
    fun resetTransform(id: Int, info: LayerTransformInfo) = setLayerTransformInfo(id, info)

    fun selectLayer(id: Int) {
        selectedId = id
        updateSelection()
    }

    fun clearSelection() {
        selectedId = null
        // Closes any open more popup as well.
        morePopup?.dismiss()
        updateSelection()
    }

    fun setLayerLocked(id: Int, isLocked: Boolean) {
        // Locking only disables the view: movableSelection then refuses touch moves, while taps,
        // the buttons, rotate and flip still act on it.
        viewOf(id)?.isEnabled = !isLocked
    }

    fun setLayerShow(id: Int, isShow: Boolean) {
        // A hidden background becomes INVISIBLE and a hidden layer GONE; layerAt and capture skip
        // anything not VISIBLE.
        viewOf(id)?.visibility = if (isShow) View.VISIBLE else if (id == backgroundId) View.INVISIBLE else View.GONE
        updateSelection()
    }

    fun setLayerShadow(id: Int, shadow: LayerShadow) {
        // Only layer views carry a shadow or outline; the background id finds nothing here.
        layers[id]?.shadow = shadow
    }

    fun setLayerOutline(id: Int, outline: LayerOutline) {
        layers[id]?.outline = outline
    }

    /**
     * Keeps a positive rotation under 360, e.g. 300 becomes 30; % keeps the sign, so a negative
     * result stays negative.
     */
    fun rotate90(id: Int) = changeTransform(id) { it.copy(rotation = (it.rotation + 90f) % 360f) }

    /**
     * Flips negate the scale, so flipping twice gives back the first transform.
     */
    fun flipHorizontal(id: Int) = changeTransform(id) { it.copy(scaleX = -it.scaleX) }

    fun flipVertical(id: Int) = changeTransform(id) { it.copy(scaleY = -it.scaleY) }

    /**
     * Used by the one-shot edits: it applies the change and reports before and after at once,
     * unlike touch gestures; an unknown id does nothing.
     */
    private fun changeTransform(id: Int, change: (LayerTransformInfo) -> LayerTransformInfo) {
        val before = getLayerTransformInfo(id) ?: return
        val after = change(before)
        setLayerTransformInfo(id, after)
        transformListener?.invoke(id, before, after)
    }

    /** The topmost shown layer under the point, or null. */
    fun layerAt(x: Float, y: Float): Int? =
        layers.entries.reversed().firstOrNull { (_, view) -> view.visibility == View.VISIBLE && view.hitTest(x, y, width, height) }?.key

    /**
     * The selected id only while its view is enabled, i.e. not locked; this may be the background.
     */
    private fun movableSelection(): Int? = selectedId?.takeIf { viewOf(it)?.isEnabled == true }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                moved = false
                // With nothing movable selected the origin is null and the gesture reports
                // nothing.
                gestureOrigin = movableSelection()?.let { id -> getLayerTransformInfo(id)?.let { id to it } }
                gestureStart = gestureOrigin?.second
            }
            // Only the second finger starts a pinch; marking moved keeps the gesture from ending
            // as a tap.
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == 2) {
                pinchDistance = hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0))
                pinchAngle = angleOf(event)
                // Taken from the current transform, so a pinch after a drag goes on from the
                // dragged place.
                pinchStart = movableSelection()?.let { getLayerTransformInfo(it) }
                moved = true
            }
            MotionEvent.ACTION_MOVE -> {
                val id = movableSelection()
                // A drag starts only after the finger travels more than the touch slop from where
                // it landed; smaller jitter still ends as a tap.
                if (!moved && hypot(event.x - downX, event.y - downY) > touchSlop) moved = true
                if (id != null && moved) {
                    val pinch = pinchStart
                    // A zero start distance, both fingers on one point, would divide by zero, so
                    // the pinch is skipped then.
                    if (event.pointerCount >= 2 && pinch != null && pinchDistance > 0f) {
                        // Current finger distance over the start distance, e.g. 200 px growing to
                        // 300 px multiplies both scales by 1.5; rotation adds the change of the
                        // finger line's angle.
                        val scale = hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0)) / pinchDistance
                        setLayerTransformInfo(id, pinch.copy(
                            scaleX = pinch.scaleX * scale,
                            scaleY = pinch.scaleY * scale,
                            rotation = pinch.rotation + angleOf(event) - pinchAngle
                        ))
                    } else if (event.pointerCount == 1) {
                        // Always measured from gestureStart and the down point, not the last move;
                        // centres are shares of the canvas, so a 108 px drag on a 1080 px wide
                        // view adds 0.1.
                        gestureStart?.let {
                            setLayerTransformInfo(id, it.copy(
                                centerX = it.centerX + (event.x - downX) / width,
                                centerY = it.centerY + (event.y - downY) / height
                            ))
                        }
                    }
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // The finger left on the screen carries on moving from where the layer is now.
                pinchStart = null
                // The index of the finger that stays down when one of two lifts.
                val rest = if (event.actionIndex == 0) 1 else 0
                downX = event.getX(rest)
                downY = event.getY(rest)
                // Re-bases the drag on the current transform so the layer does not jump back to
                // where the first finger started.
                gestureStart = movableSelection()?.let { getLayerTransformInfo(it) } ?: gestureStart
            }
            MotionEvent.ACTION_UP -> {
                // No move past the slop and no second finger: a tap, reported with the topmost
                // shown layer under it.
                if (!moved) {
                    tapListener?.invoke(layerAt(event.x, event.y))
                } else {
                    reportGesture()
                }
            }
            // A cancelled gesture keeps the transform it reached and reports it like a finished
            // one.
            MotionEvent.ACTION_CANCEL -> reportGesture()
        }
        // Consumes every event so the later moves and the up keep coming here.
        return true
    }

    private fun reportGesture() {
        // The origin is cleared first so a gesture reports once; nothing is sent when it ended
        // where it began.
        val (id, before) = gestureOrigin ?: return
        gestureOrigin = null
        val after = getLayerTransformInfo(id) ?: return
        if (after != before) transformListener?.invoke(id, before, after)
    }

    /**
     * Angle of the line from the first finger to the second, in degrees between -180 and 180.
     */
    private fun angleOf(event: MotionEvent): Float =
        Math.toDegrees(atan2((event.getY(1) - event.getY(0)).toDouble(), (event.getX(1) - event.getX(0)).toDouble())).toFloat()

    /** The selected layer's corners on the view, or null when nothing shown is selected. */
    private fun selectionCorners(): FloatArray? {
        val view = selectedId?.let { layers[it] } ?: return null
        val bitmap = view.bitmap ?: return null
        if (view.visibility != View.VISIBLE || width == 0) return null
        // Bitmap corners in drawing order: top left, top right, bottom right, bottom left.
        val corners = floatArrayOf(0f, 0f, bitmap.width.toFloat(), 0f, bitmap.width.toFloat(), bitmap.height.toFloat(), 0f, bitmap.height.toFloat())
        // The same bitmap-to-view matrix that hitTest inverts for taps.
        view.mainView.transformInfo.layerMatrix(bitmap, width, height).mapPoints(corners)
        return corners
    }

    private fun updateSelection() {
        val corners = selectionCorners()
        deleteButton.visibility = if (corners != null) View.VISIBLE else View.GONE
        moreButton.visibility = deleteButton.visibility
        if (corners != null) {
            // Each button is centred on its corner of the frame: delete top left, more top right.
            for (button in listOf(deleteButton, moreButton)) {
                // A button not laid out yet has no measured size; measuring it here lets the first
                // placement centre it.
                if (button.measuredWidth == 0) button.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
            }
            // The buttons sit at the top left of this frame, so translation alone places them;
            // corners 0 and 1 are the top left, 2 and 3 the top right.
            deleteButton.translationX = corners[0] - deleteButton.measuredWidth / 2f
            deleteButton.translationY = corners[1] - deleteButton.measuredHeight / 2f
            moreButton.translationX = corners[2] - moreButton.measuredWidth / 2f
            moreButton.translationY = corners[3] - moreButton.measuredHeight / 2f
        }
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Corners depend on the view size, so the frame and buttons are re-placed after a resize.
        updateSelection()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Drawn after the children so the frame lies over every layer; edge i joins corner i to
        // the next, corner 3 back to corner 0.
        super.dispatchDraw(canvas)
        val c = selectionCorners() ?: return
        for (i in 0 until 4) {
            val j = (i + 1) % 4
            canvas.drawLine(c[2 * i], c[2 * i + 1], c[2 * j], c[2 * j + 1], framePaint)
        }
    }

    private fun showMorePopup() {
        val id = selectedId ?: return
        // Inflated with this view as parent only for its layout params; it is not attached here.
        val content = LayoutInflater.from(context).inflate(R.layout.preview_more_popup, this, false)
        val popup = PopupWindow(content, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true)
        for (option in listOf(R.id.tv_bring_front, R.id.tv_bring_back, R.id.tv_duplicate, R.id.tv_lock, R.id.tv_delete)) {
            // Options missing from the layout are skipped; each click closes the popup and passes
            // the clicked view and the id selected when the popup opened.
            content.findViewById<View>(option)?.setOnClickListener {
                popup.dismiss()
                moreCallback?.invoke(it, id)
            }
        }
        // Kept so clearSelection can close it.
        morePopup = popup
        popup.showAsDropDown(moreButton, 0, 0, Gravity.START)
    }

    /** Draws the shown background and layers, shadows and outlines included, into a canvas of any size. */
    suspend fun capture(canvas: Canvas) {
        // The background fills the given canvas size and the layers follow bottom to top, so a
        // capture can be of any resolution.
        if (background.visibility == View.VISIBLE) background.drawInto(canvas, canvas.width, canvas.height)
        for (view in layers.values) {
            if (view.visibility == View.VISIBLE) view.capture(canvas)
        }
    }
}
