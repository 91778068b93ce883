/*
 * Wraps a single mutable LocalPart in a data class, which gives it value equality and copy.
 */
package com.wellevia.lightversion.ui.local_parts

import com.wellevia.lightversion.data.model.LocalPart

data class UploadSuccessful(var localPart : LocalPart)
