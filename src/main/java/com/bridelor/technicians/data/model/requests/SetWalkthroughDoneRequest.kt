/*
 * Body with a single flag, written as is_walkthrough_done.
 */
package com.bridelor.technicians.data.model.requests

import com.fasterxml.jackson.annotation.JsonProperty

class SetWalkthroughDoneRequest(
    @JsonProperty("is_walkthrough_done") val walkthroughDone: Boolean
)
