package com.wellevia.lightversion.ui.extentions

/**
 * The function form of the px, pxFloat and dp conversions in UtilExtensions.kt. They live in their
 * own file because those properties already take the JVM names getPx, getPxFloat and getDp there.
 */
fun Int.getPx(): Int = px

fun Int.getPxFloat(): Float = pxFloat

fun Int.getDp(): Int = dp
