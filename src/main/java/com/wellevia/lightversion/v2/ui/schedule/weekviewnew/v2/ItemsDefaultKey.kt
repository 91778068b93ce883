/*
 * A key function that returns null for every item it is given.
 */
package com.wellevia.lightversion.v2.ui.schedule.weekviewnew.v2

object ItemsDefaultKey : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Nothing? = null
}
