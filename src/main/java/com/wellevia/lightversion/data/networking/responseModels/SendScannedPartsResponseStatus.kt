/*
 * Lists the outcomes a scanned-parts submission can report: success or a kind of mismatch.
 */
package com.wellevia.lightversion.data.networking.responseModels

enum class SendScannedPartsResponseStatus() {
    SUCCESS,
    PARTS_MISMATCH,
    MISSING_PARTS,
    EXTRA_PARTS,
    DUPLICATED_PARTS;
}
