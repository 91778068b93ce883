/*
 * Declares a month.day.year date pattern with two-digit fields as a top-level constant.
 */
@file:JvmName("PayoutFragmentKt")

package com.wellevia.lightversion.v2.ui.earnings

const val format = "MM.dd.yy"
