package com.bridelor.technicians.data.model.constants

/**
 * Funnels pair a numeric code with a vertical name. The codes skip values, and PLUMBING (17) is
 * declared after SAMSUNG (19). The mock available jobs use appointment_funnel_id 4 and 18, which
 * are TV and HANDYMAN here.
 */
enum class Funnel(val code: Int, val verticalName: String) {
    TARGET(1,""),
    SIMPLI_SAFE(2, "Simpli safe"),
    SMART_HOME(3, "Smart Home"),
    TV(4, "TV"),
    MDR(5, "Phone Repair"),
    GARAGE_DOORS(14, "Garage Doors"),
    APR(15, "Appliances"),
    LG(16,""),
    HANDYMAN(18, "Handyman"),
    SAMSUNG(19,""),
    PLUMBING(17, "Plumbing"),
    DISINFECTION(20, "Disinfection"),
    HVAC(21, "HVAC")
}
