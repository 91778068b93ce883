/*
 * Draws a filled speech-bubble shape, a rounded rectangle with a triangular arrow on its bottom or
 * top edge, used as a view background. onBoundsChange builds the outline Path for the chosen
 * ArrowDirection and stores it, and draw only fills that stored path, then strokes it when
 * strokeColor is set. Nothing visible is drawn until bounds have been set. Corner radius, arrow
 * size and shadow margin are fixed sizes from getPx, while colours, shadow, direction and a
 * horizontal arrow shift come from the constructor.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt

import com.wellevia.lightversion.ui.extentions.getPx
import com.wellevia.lightversion.ui.extentions.getPxFloat

/**
 * horizontalArrowOffset shifts the arrow's tip and base left by that many pixels, and a negative
 * value shifts them right. shadow adds a shadow layer to the fill paint only.
 */
class MapPinBackgroundDrawable(
    private val arrowDirection: ArrowDirection = ArrowDirection.DOWN,
    @ColorInt private val backgroundColor: Int = Color.WHITE,
    @ColorInt private val strokeColor: Int? = null,
    private val shadow: Boolean = false,
    private val horizontalArrowOffset: Int = 0
) : Drawable() {


    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val borderRadius = 6.getPx().toFloat()
    private val arrowWidth = 13.getPx().toFloat()
    private val arrowHeight = 11.getPx().toFloat()
    /**
     * shadowRadius also serves as the inset margin that keeps the blurred shadow inside the
     * bounds.
     */
    private val shadowRadius = 4.getPx().toFloat()

    private var path: Path = Path()

    init {
        paint.style = Paint.Style.FILL
        path.fillType = Path.FillType.EVEN_ODD
        paint.color = backgroundColor
        // The shadow blurs by shadowRadius and falls 1.getPx() below the shape.
        if (shadow) paint.setShadowLayer(shadowRadius, 0f, 1.getPx().toFloat(), Color.parseColor("#BF726B6B"))

        // With no strokeColor the stroke paint gets colour 0, but draw never uses it in that case.
        strokePaint.color = strokeColor ?: 0
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = 1.getPxFloat()
    }

    override fun draw(canvas: Canvas) {
        paint.strokeWidth = 4.0f

        canvas.drawPath(path, paint)

        if (strokeColor != null)
            canvas.drawPath(path, strokePaint)
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        // The first inset by shadowRadius on each side; the path builders inset again by the same
        // amount, so the shape sits 2 × shadowRadius inside the bounds. With shadowRadius 8 px and
        // bounds 200 wide, for example, the bubble is 168 wide.
        val rect = Rect(bounds)
        rect.inset(shadowRadius.toInt(), shadowRadius.toInt())

        path = when (arrowDirection) {
            ArrowDirection.UP -> arrowUpPath(rect)
            ArrowDirection.DOWN -> arrowDownPath(rect)
        }

    }

    override fun setAlpha(alpha: Int) {
        // Alpha and the colour filter reach only the fill paint; the stroke is unaffected.
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    /**
     * Traces clockwise from the top edge: the top-right corner, down the right side to the body
     * bottom at rect.bottom - arrowHeight, then the arrow with its tip on rect.bottom, then the
     * bottom-left and top-left corners. Each corner is a quadratic curve whose control point is
     * the square corner, with ends borderRadius away along both edges.
     */
    private fun arrowDownPath(rect: Rect): Path {
        val rect = Rect(rect)
        rect.inset(shadowRadius.toInt(), shadowRadius.toInt())

        val path = Path()
        path.moveTo(rect.left + borderRadius, rect.top.toFloat())

        Point(rect.right, rect.top).run {
            path.lineTo(x - borderRadius, y.toFloat())
            path.quadTo(x.toFloat(), y.toFloat(), rect.right.toFloat(), rect.top + borderRadius)
        }

        Point(rect.right, (rect.bottom - arrowHeight).toInt()).run {
            path.lineTo(x.toFloat(), y - borderRadius)
            path.quadTo(x.toFloat(), y.toFloat(), x - borderRadius, y.toFloat())
        }

        // rect.width() / 2 is integer division while the tip uses / 2f, so with an odd width such
        // as 101 the arrow base is centred at 50 and the tip at 50.5.
        path.lineTo(rect.left + rect.width() / 2 + arrowWidth / 2 - horizontalArrowOffset, rect.bottom - arrowHeight)
        path.lineTo(rect.left + rect.width() / 2f - horizontalArrowOffset, rect.bottom.toFloat())
        path.lineTo(rect.left + rect.width() / 2 - arrowWidth / 2 - horizontalArrowOffset, rect.bottom - arrowHeight)

        Point(rect.left, (rect.bottom - arrowHeight).toInt()).run {
            path.lineTo(x + borderRadius, y.toFloat())
            path.quadTo(x.toFloat(), y.toFloat(), x.toFloat(), y - borderRadius)
        }

        Point(rect.left, rect.top).run {
            path.lineTo(x.toFloat(), y + borderRadius)
            path.quadTo(x.toFloat(), y.toFloat(), x + borderRadius, y.toFloat())
        }

        return path
    }

    /**
     * Mirrors arrowDownPath: the arrow's tip is on rect.top, the body begins arrowHeight lower,
     * and the same corner curves run clockwise starting from the arrow's left base.
     */
    private fun arrowUpPath(rect: Rect): Path {
        val rect = Rect(rect)
        rect.inset(shadowRadius.toInt(), shadowRadius.toInt())

        val path = Path()
        path.moveTo(rect.left + borderRadius, rect.top + arrowHeight)

        path.lineTo(rect.left + rect.width() / 2 - arrowWidth / 2 - horizontalArrowOffset, rect.top + arrowHeight)
        path.lineTo(rect.left + rect.width() / 2f - horizontalArrowOffset, rect.top.toFloat())
        path.lineTo(rect.left + rect.width() / 2 + arrowWidth / 2 - horizontalArrowOffset, rect.top + arrowHeight)

        Point(rect.right, (rect.top + arrowHeight).toInt()).run {
            path.lineTo(x - borderRadius, y.toFloat())
            path.quadTo(x.toFloat(), y.toFloat(), rect.right.toFloat(), rect.top + arrowHeight + borderRadius)
        }

        Point(rect.right, rect.bottom).run {
            path.lineTo(x.toFloat(), y - borderRadius)
            path.quadTo(x.toFloat(), y.toFloat(), x - borderRadius, y.toFloat())
        }

        Point(rect.left, rect.bottom).run {
            path.lineTo(x + borderRadius, y.toFloat())
            path.quadTo(x.toFloat(), y.toFloat(), x.toFloat(), y - borderRadius)
        }

        Point(rect.left, (rect.top + arrowHeight).toInt()).run {
            path.lineTo(x.toFloat(), y + borderRadius)
            path.quadTo(x.toFloat(), y.toFloat(), x + borderRadius, y.toFloat())
        }

        return path
    }

    enum class ArrowDirection {
        DOWN,
        UP
    }
}
