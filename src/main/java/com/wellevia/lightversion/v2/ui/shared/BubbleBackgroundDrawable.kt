/*
 * Paints a white speech bubble with a pointing arrow and a soft drop shadow. The outline is
 * rebuilt with withPointingArrow each time the bounds change, so draw only fills the stored path.
 * The paint's alpha and color filter come from the standard Drawable setters.
 */
package com.wellevia.lightversion.v2.ui.shared

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.wellevia.lightversion.ui.extentions.getPx

class BubbleBackgroundDrawable(
    private val arrowDirection: CustomPopupMenu.Position
) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val borderRadius = 6.getPx().toFloat()
    private val arrowWidth = 21.getPx().toFloat()
    /**
     * Public, unlike the other sizes, so it can be read from outside.
     */
    val arrowHeight = 8.getPx().toFloat()
    private var path = Path()
    private val shadowRadius = 4.getPx().toFloat()

    init {
        with(paint) {
            style = Paint.Style.FILL
        }
        with(path) {
            fillType = Path.FillType.EVEN_ODD
        }
        // The shadow is offset 2dp downward and uses a translucent black. Its radius matches the
        // inset applied in onBoundsChange.
        paint.setShadowLayer(shadowRadius, 0f, 2.getPx().toFloat(), Color.parseColor("#16000000"))
    }

    override fun draw(canvas: Canvas) {
        // Rebuilding the color from paint.alpha keeps the alpha set by setAlpha; setting plain
        // white would reset it.
        paint.color = Color.argb(paint.alpha, 255, 255, 255)
        paint.strokeWidth = 4f
        canvas.drawPath(path, paint)
    }

    override fun onBoundsChange(rect: Rect) {
        super.onBoundsChange(rect)

        // Shrinking the area by the shadow radius on every side leaves room for the blur inside
        // the bounds. For example, 200×100 px with a 4dp radius at density 2 leaves 184×84 px.
        val area = Rect(rect).apply {
            inset(shadowRadius.toInt(), shadowRadius.toInt())
        }
        // Each Position passes a point on the side opposite its name: BOTTOM uses y = 0, TOP uses
        // y = 1, RIGHT uses x = 0 and LEFT uses x = 1.
        path = when (arrowDirection) {
            CustomPopupMenu.Position.BOTTOM -> {
                Path().withPointingArrow(
                    RectF(area),
                    PointF(.5f, 0f),
                    borderRadius,
                    arrowWidth,
                    arrowHeight
                )
            }

            CustomPopupMenu.Position.TOP -> {
                Path().withPointingArrow(
                    RectF(area),
                    PointF(.5f, 1f),
                    borderRadius,
                    arrowWidth,
                    arrowHeight
                )
            }

            CustomPopupMenu.Position.RIGHT -> {
                Path().withPointingArrow(
                    RectF(area),
                    PointF(0f, .5f),
                    borderRadius,
                    arrowWidth,
                    arrowHeight
                )
            }

            CustomPopupMenu.Position.LEFT -> {
                Path().withPointingArrow(
                    RectF(area),
                    PointF(1f, .5f),
                    borderRadius,
                    arrowWidth,
                    arrowHeight
                )
            }
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        // Reported as translucent because the shadow and any alpha below 255 leave pixels partly
        // see-through.
        return PixelFormat.TRANSLUCENT
    }
}
