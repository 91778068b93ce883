package com.wellevia.lightversion.v2.ui.suspend

// Default per-item lambda that yields no value for any item.
object NullItemKey : (Any?) -> Nothing? {
    /**
     * The Nothing? return type lets this fit wherever a nullable per-item result is expected.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
