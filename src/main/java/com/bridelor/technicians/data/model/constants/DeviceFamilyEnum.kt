package com.bridelor.technicians.data.model.constants

/**
 * Device families keyed by sparse ids. For example, SAMSUNG is ordinal 2 but id 4.
 */
enum class DeviceFamilyEnum(val id: Int) {
    IPHONE(1),
    IPAD(3),
    SAMSUNG(4),
    GOOGLE(5),
    TV(6),
    MOTOROLA(18),
    LG(19),
    SONY(20),
    PLUMBING(42)

}
