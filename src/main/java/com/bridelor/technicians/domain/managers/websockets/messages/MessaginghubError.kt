/*
 * Holds an error message and an optional data block, and checks that block's type string against a
 * known error code.
 */
package com.bridelor.technicians.domain.managers.websockets.messages

import androidx.annotation.Keep

@Keep
class MessaginghubError(
    val message: String?,
    val data: Data?
) {

    @Keep
    class Data(val type: String?)

    @Keep
    enum class Type(val code: String) {
        AUTHENTICATION_ERROR("authentication_error")
    }

    /**
     * Returns false whenever data or its type is null.
     */
    fun isSameAs(type: Type) = data?.type == type.code
}
