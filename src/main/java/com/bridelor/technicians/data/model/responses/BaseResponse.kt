package com.bridelor.technicians.data.model.responses

import com.fasterxml.jackson.annotation.JsonIgnore

open class BaseResponse {
    /**
     * JsonIgnore keeps this client-side flag out of parsed and written JSON.
     */
    @JsonIgnore
    var isOffline: Boolean = false
}
