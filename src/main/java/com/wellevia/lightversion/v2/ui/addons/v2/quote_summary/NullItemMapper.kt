package com.wellevia.lightversion.v2.ui.addons.v2.quote_summary

/**
 * Maps every item to null.
 */
object NullItemMapper :
    Function1<Any?, Nothing?> {
    /**
     * The result is always null, for any argument including null.
     */
    override operator fun invoke(it: Any?): Nothing? = null
}
