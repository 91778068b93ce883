/*
 * Maps each index to the key of items[index].
 */
package com.wellevia.lightversion.v2.ui.suspend

class ItemKeyAt<T>(
    private val key: (T) -> Any,
    private val items: List<T>
) : (Int) -> Any {

    override fun invoke(index: Int): Any =
        key(items[index])
}
