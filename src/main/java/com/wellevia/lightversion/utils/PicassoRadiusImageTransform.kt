/*
 * Picasso transformation that paints the source, as a clamped shader fill, into a same-sized
 * bitmap with corners rounded by radius.
 */
package com.wellevia.lightversion.utils

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import com.squareup.picasso.Transformation

class PicassoRadiusImageTransform(val radius:Float) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        // Throws if the source bitmap has no config.
        val bitmap = Bitmap.createBitmap(source.width, source.height, source.config!!)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        val shader = BitmapShader(source,  Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.shader = shader
        paint.isAntiAlias = true
        val rect = RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, paint)

        // Picasso expects the source to be recycled when a different bitmap is returned.
        source.recycle()

        return bitmap
    }

    /**
     * Part of Picasso's cache key, so different radii are cached separately.
     */
    override fun key(): String {
        return "rounded-corners(radius=$radius)"
    }
}
