/*
 * Draws a circle with a radius line at value's angle. On each down or move touch it turns the
 * finger's position into that angle, redraws and notifies every listener; setting value in code
 * only redraws.
 */
package ixvelio.app.magiccut.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * A dial for the shadow's direction: value is the angle in degrees (0 right, 90 down) from the
 * dial's centre to the finger. Each change by touch is handed to onChangeListeners.
 */
class DirectionSlider(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    val onChangeListeners = mutableListOf<(Float) -> Unit>()
    var value = 0f
        set(value) {
            field = value
            invalidate()
        }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 3 * resources.displayMetrics.density
        style = Paint.Style.STROKE
    }

    override fun onDraw(canvas: Canvas) {
        // Subtracting the stroke width keeps the ring inside the view: a 200 by 120 px view at
        // density 2 gives 60 - 6 = 54.
        val radius = min(width, height) / 2f - paint.strokeWidth
        paint.color = if (isEnabled) Color.parseColor("#1565C0") else Color.LTGRAY
        canvas.drawCircle(width / 2f, height / 2f, radius, paint)
        val angle = Math.toRadians(value.toDouble())
        canvas.drawLine(
            width / 2f, height / 2f,
            width / 2f + radius * cos(angle).toFloat(), height / 2f + radius * sin(angle).toFloat(), paint
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_MOVE) {
            // atan2 gives -180 to 180 with y growing downward, and adding 360 then taking the
            // remainder maps it to 0 up to 360. A finger straight above the centre gives -90,
            // stored as 270.
            val degrees = Math.toDegrees(atan2((event.y - height / 2f).toDouble(), (event.x - width / 2f).toDouble()))
            value = ((degrees + 360) % 360).toFloat()
            onChangeListeners.forEach { it(value) }
        }
        // Consuming the down event is what keeps the move events coming.
        return true
    }
}
