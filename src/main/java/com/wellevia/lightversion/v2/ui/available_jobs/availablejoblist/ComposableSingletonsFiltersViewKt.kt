/*
 * Holds composable lambdas, each built once by composableLambdaInstance and cast to a plain
 * function type that callers invoke with a Composer and an Int. The first draws an underlined
 * "Select all" label in PulsColors.pulsBlue at 16sp inside a RowScope, while the other three emit
 * nothing.
 */
package com.wellevia.lightversion.v2.ui.available_jobs.availablejoblist

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

import com.wellevia.lightversion.v2.ui.compose.PulsColors

/**
 * The casts to generic Function types cannot be checked at runtime, so this suppression silences
 * those warnings.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$FiltersViewKt` {
    /**
     * The RowScope receiver comes first in Function3, ahead of the Composer and Int arguments.
     */
    internal var lambda_1: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            -1237918479,
            false,
            @Composable fun RowScope.() {
                Text(
                    "Select all",
                    color = PulsColors.pulsBlue,
                    fontSize = 16.sp,
                    style = TextStyle(textDecoration = TextDecoration.Underline)
                )
            }) as Function3<RowScope, Composer, Int, Unit>
    /**
     * The body is empty, so calling this adds no UI.
     */
    internal var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        2110270025,
        false,
        @Composable fun() {}) as Function2<Composer, Int, Unit>
    internal var lambda_3: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -619894674,
            false,
            @Composable fun() {}) as Function2<Composer, Int, Unit>
    internal var lambda_4: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -1396871131,
            false,
            @Composable fun() {}) as Function2<Composer, Int, Unit>
}
