/*
 * Device types keyed by numeric id, grouped as delivery, appliance, TV, fan and HVAC entries.
 * Declaration order does not follow id order: TvUpTo60 (209) sits between 197 and 198. Sorting by
 * ordinal therefore gives a different order from sorting by id.
 */
package com.bridelor.technicians.data.model.constants

enum class DeviceTypeEnum(val id: Int) {

    PULS_DELIVERY(213),
    TFORCE_DELIVERY(214),

    Dishwasher(266),
    Washer(267),
    Dryer(268),
    Refrigerator(269),
    Oven(270),
    Cooktop(272),
    Freezer(273),
    Microwave(275),
    RangeHood(278),
    TrashCompactor(281),
    WasherDryerCombo(284),

    TvUpTo40(197),
    TvUpTo60(209),
    Tv41to60(198),
    Tv61to80(199),
    TvOver80(200),

    CeilingFanInstallment(358),

    HVAC(377)
}
