/*
 * Draws an overlay in the tutorial background colour with one rounded-rectangle hole through it,
 * and reports single taps that land inside the hole. Callers set the hole with setCutoutLocation
 * or setCutoutRect, which store the rect and radius and then invalidate. onDraw paints into an
 * offscreen bitmap and clears the hole with a DST_OUT paint. A GestureDetector, fed by the touch
 * listener, invokes onCutoutTap.
 */
package com.wellevia.lightversion.ui.walkthrough

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.wellevia.lightversion.R
import com.wellevia.lightversion.ui.extentions.pxFloat

class TransparentAreaView : View {

    private var defaultCornerRadius = 10.pxFloat

    private var cutoutRect: Rect? = null
    private var srcPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var cornerRadius = 0f
    var onCutoutTap: (() -> Unit)? = null

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        srcPaint.color = Color.WHITE
        srcPaint.style = Paint.Style.FILL
        // DST_OUT erases destination pixels wherever this paint has alpha. White is opaque, so the
        // path becomes a fully transparent hole.
        srcPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT) // Cutout shape

        setOnTouchListener { _, event ->
            this.gestureDetector.onTouchEvent(event)
        }
    }

    /**
     * Only the one- and two-argument constructors call onInit; paint and touch setup happen in the
     * three-argument one.
     */
    constructor(context: Context) : this(context, null, 0) {
        onInit()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        onInit()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Takes the spec size whatever the mode, so the view fills the space its parent offers.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The hole is punched in this separate bitmap, so DST_OUT erases only the overlay just
        // painted. When cutoutRect is null nothing is painted, and the transparent bitmap draws
        // nothing.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val tempCanvas = Canvas(bitmap)

        cutoutRect?.let { rect ->
            // Create a rounded rectangle Path for the cutout
            val path = Path()
            // The eight values are four corner x/y radius pairs, all equal.
            val cornerRadii = FloatArray(8) { cornerRadius } // Uniform rounded corners

            path.addRoundRect(RectF(rect), cornerRadii, Path.Direction.CW)

            // Fill the temporary canvas with the overlay color
            tempCanvas.drawColor(resources.getColor(R.color.tutorial_dialog_background, null))

            // Draw the rounded rectangle Path on the temporary canvas
            tempCanvas.drawPath(path, srcPaint)
        }

        // Draw the temporary bitmap canvas on the original canvas
        canvas.drawBitmap(bitmap, 0f, 0f, null)
    }

    fun setCutoutLocation(x: Int, y: Int, width: Int, height: Int, radius: Float? = null) {
        this.cornerRadius = radius ?: defaultCornerRadius
        // Width and height become the right and bottom edges: x=10, y=20, width=100, height=50
        // gives Rect(10, 20, 110, 70).
        this.cutoutRect = Rect(x, y, x + width, y + height)
        invalidate() // Redraw the view to apply changes
    }

    fun setCutoutRect(rect: Rect?, radius: Float? = null) {
        this.cornerRadius = radius ?: defaultCornerRadius
        this.cutoutRect = rect
        invalidate() // Redraw the view to apply changes
    }

    private val gestureDetector by lazy {
        GestureDetector(context, GestureListener())
    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Returning true keeps the detector tracking the gesture so it can later confirm a single
         * tap.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            cutoutRect?.let {
                // rawX and rawY are screen coordinates, so they are compared with the cutout rect
                // as if it were in screen space.
                val tappedPoint = Point(e.rawX.toInt(), e.rawY.toInt())

                // Check if the tap is within the cutout boundary
                if (it.contains(tappedPoint.x, tappedPoint.y)) {
                    onCutoutTap?.invoke()

                    return true
                }
            }

            return false
        }
    }

    private fun onInit() {
    }
}
