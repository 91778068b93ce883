/*
 * Maps a numeric partner code to its constant; the only constant is SUPER_WARRANTY with code 7.
 */
package com.bridelor.technicians.data.model.entities

enum class PartnerType(val id: Int) {
    SUPER_WARRANTY(7);
    
    companion object {
        /**
         * For example, 7 yields SUPER_WARRANTY, while null or 3 yields null.
         */
        fun fromInt(code: Int?): PartnerType? {
            for (e in values())
                if (code == e.id)
                    return e
            return null
        }
    }
}
