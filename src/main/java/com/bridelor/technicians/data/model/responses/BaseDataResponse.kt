package com.bridelor.technicians.data.model.responses

/**
 * A reply that wraps its payload in a data field, beside the backend's status word.
 */
open class BaseDataResponse<T> : BaseResponse() {
    var status: String? = null
    var data: T? = null
}
