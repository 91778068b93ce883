/*
 * Maps each Wrapable position to the HomescreenBackground type of the same name and installs that
 * drawable as a view's background.
 */
@file:JvmName("HomescreenRecyclerAdapterFlatKt")

package com.wellevia.lightversion.v2.ui.homepage

import android.view.View
import com.bridelor.technicians.data.model.entities.Wrapable

private typealias Type = HomescreenBackground.Type

private val typeMap = mapOf(
    Wrapable.Position.WRAP to Type.WRAP,
    Wrapable.Position.TOP to Type.TOP,
    Wrapable.Position.MIDDLE to Type.MIDDLE,
    Wrapable.Position.BOTTOM to Type.BOTTOM
)

/**
 * The !! throws if a position has no entry in typeMap.
 */
fun View.setBackgroundBorder(type: Wrapable.Position) = typeMap[type]!!.let {
    background = HomescreenBackground(it, context)
}
