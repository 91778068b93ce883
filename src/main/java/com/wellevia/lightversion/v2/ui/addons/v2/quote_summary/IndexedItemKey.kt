package com.wellevia.lightversion.v2.ui.addons.v2.quote_summary

/**
 * Maps an index to the key of the item at that index.
 */
class IndexedItemKey(
    private val key: Function1<Any, Any>,
    private val items: List<Any>
) : Function1<Int, Any> {
    /**
     * index must lie in 0 until items.size, or the lookup throws.
     */
    override operator fun invoke(index: Int): Any = key(items[index])
}
