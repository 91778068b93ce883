/*
 * Turns an item key function into an index-based one by applying key to items[index].
 */
package com.wellevia.lightversion.v2.ui.schedule.weekviewnew.v2

class ItemsKeyLambda(private val key: (Any?) -> Any?,private val items: List<*> ) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(items[index])

}
