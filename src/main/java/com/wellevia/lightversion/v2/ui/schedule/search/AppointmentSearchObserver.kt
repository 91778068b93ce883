/*
 * Adapts a lambda into a lifecycle Observer that passes each changed value straight to it.
 */
package com.wellevia.lightversion.v2.ui.schedule.search

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class AppointmentSearchObserver(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) = function(value)

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }

        // Two wrappers around the same lambda compare equal, and hashCode uses that same delegate
        // so both agree.
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode() = functionDelegate.hashCode()
}
