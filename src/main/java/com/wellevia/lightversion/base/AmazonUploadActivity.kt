/*
 * Declares an abstract activity extending BaseActivity with no members of its own.
 */
package com.wellevia.lightversion.base

@Suppress("LeakingThis", "PrivatePropertyName")
abstract class AmazonUploadActivity: BaseActivity()
