/*
 * Maps a grid index to a content type by applying contentType to items[index].
 */
package com.wellevia.lightversion.v2.ui.schedule.weekviewnew.v2

class ItemsContentTypeLambda(private val contentType: (Any?) -> Any?,private val items: List<*> ) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])

}
