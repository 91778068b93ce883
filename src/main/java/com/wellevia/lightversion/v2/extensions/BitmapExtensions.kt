/*
 * Renders a drawable resource, typically a vector, into a new ARGB_8888 bitmap at its intrinsic
 * size.
 */
package com.wellevia.lightversion.v2.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

fun createFromVector(context: Context, @DrawableRes resId: Int): Bitmap {
    // The !! throws if the resource cannot be resolved.
    val drawable = ContextCompat.getDrawable(context, resId)!!
    // mutate() gives this drawable its own state, so the setBounds below does not affect other
    // users of the same resource.
    val vectorDrawable = DrawableCompat.wrap(drawable).mutate()
    // A drawable without an intrinsic size reports -1, which createBitmap rejects.
    val bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
    vectorDrawable.draw(canvas)
    return bitmap
}
