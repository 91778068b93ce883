/*
 * Gives Picasso a copy of each loaded bitmap with corners rounded to radiusInPx, drawing the
 * source through a clamped BitmapShader into a round rect of the same size and config.
 */
package com.wellevia.lightversion.v2.ui.shared

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.squareup.picasso.Transformation

class RoundedCornersTransform(private val radiusInPx: Float) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val output = Bitmap.createBitmap(source.width, source.height, source.config!!)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        canvas.drawRoundRect(
            RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()),
            radiusInPx, radiusInPx, paint
        )
        // Picasso expects the source to be recycled when a different bitmap is returned.
        source.recycle()
        return output
    }

    /**
     * Putting the radius in the key keeps Picasso's cached results for different radii apart.
     */
    override fun key(): String = "round_corners(radius=$radiusInPx)"
}
