/*
 * Draws a thin stroked outline with rounded corners, so stacked views can look like one bordered
 * card. onBoundsChange rebuilds the path for the chosen Type, and draw only strokes that path, so
 * nothing appears until bounds are set. TOP leaves its bottom open, MIDDLE has only its two sides,
 * and BOTTOM leaves its top open. TOP and MIDDLE also add an inset divider along the bottom.
 */
package com.wellevia.lightversion.v2.ui.homepage

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.wellevia.lightversion.R
import com.wellevia.lightversion.ui.extentions.px
import com.wellevia.lightversion.ui.extentions.pxFloat

class HomescreenBackground(
    type: Type,
    val context:Context
):Drawable(){

    val path = Path().apply {
        fillType=Path.FillType.WINDING
    }

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(context, R.color.almost_white)
        strokeWidth = 1.pxFloat
    }

    val cornerRadius = 10.px.toFloat()
    /**
     * Applied in draw, it rounds each corner of the path with radius cornerRadius instead of a
     * sharp join.
     */
    val cornerPath =  CornerPathEffect(cornerRadius)

    override fun draw(canvas: Canvas) {
        paint.pathEffect=cornerPath
        canvas.drawPath(path,paint)
    }

    /**
     * The divider sits 1.pxFloat above the bottom edge and 20.pxFloat in from each side; if those
     * were 1 and 20, a 300×100 bound gives a line from (20,99) to (280,99).
     */
    private fun addBottomLine(path:Path,f:RectF){
        path.moveTo(20.pxFloat,f.height()-1.pxFloat)
        path.lineTo(f.width()-20.pxFloat,f.height()-1.pxFloat)
    }

    override fun onBoundsChange(bounds: Rect) {
        // Reset first so that a resize replaces the old outline rather than adding to it.
        path.reset()
        val f = RectF(bounds)
        when(type){
            Type.WRAP->{
                // Edges are kept 1.pxFloat inside the bounds so the stroke, centred on the path,
                // is not clipped.
                path.addRect(f.apply { inset(1.pxFloat,1.pxFloat) },Path.Direction.CW)
            }
            Type.TOP->{
                path.apply {
                    moveTo(1.pxFloat,f.height())
                    lineTo(1.pxFloat,1.pxFloat)
                    lineTo(f.width()-1.pxFloat,1.pxFloat)
                    lineTo(f.width()-1.pxFloat,f.height())
                    addBottomLine(this,f)
                }
            }
            Type.MIDDLE->{
                path.apply {
                    moveTo(1.pxFloat,0f)
                    lineTo(1.pxFloat,f.height())
                    moveTo(f.width()-1.pxFloat,0f)
                    lineTo(f.width()-1.pxFloat,f.height())
                    addBottomLine(this,f)
                }

            }
            Type.BOTTOM->{
                path.apply {
                    moveTo(1.pxFloat,0f)
                    lineTo(1.pxFloat,f.height()-1.pxFloat)
                    lineTo(f.width()-1.pxFloat,f.height()-1.pxFloat)
                    lineTo(f.width()-1.pxFloat,0f)
                }
            }
        }
        super.onBoundsChange(bounds)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha=alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter=colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    val type=type


    enum class Type{
        TOP,MIDDLE,BOTTOM,WRAP
    }

}
