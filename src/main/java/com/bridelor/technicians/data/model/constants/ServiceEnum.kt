/*
 * Catalogue of service line items, each with a numeric id and a string code in mixed naming
 * styles. Ids are not unique across entries, so lookups by id cannot always pick one constant. The
 * companion groups the membership-related entries.
 */
package com.bridelor.technicians.data.model.constants

enum class ServiceEnum(val id: Int, val code: String) {

    DIAGNOSIS(364, "diagnosis"),
    PULS_CARE_DISCOUNT(130, "PULS_CARE_DISCOUNT"),
    DISCOUNT(12, "discount"),
    COUPON(16, "coupon"),
    SERVICE_CALL_CREDIT_1(766, "SERVICE_CALL_CREDIT_1"),
    SERVICE_CALL_CREDIT_2(767, "SERVICE_CALL_CREDIT_2"),
    SERVICE_CALL_CREDIT_3(768, "SERVICE_CALL_CREDIT_3"),
    SUBSCRIPTION_DISCOUNT(1456, "subscription-discount"),
    SUBSCRIPTION_PLAN_DISCOUNT(1077, "subscription-plan-discount"),
    PREPAYMENT(1458, "pre_payment"),
    ASSURANT_DIAGNOSTIC(1243, "assurant-diagnostic"),
    PLUMBING_DIAGNOSTIC(556, "PLUMBING_DIAGNOSTIC"),
    SECURITY_SUPPORT_FEE(1451, "security_support_fee"),
    SAME_DAY_SERVICE_FEE(1681, "same_day_service_fee"),
    SUBSCRIPTION(1455, "subscription"),
    MEMBERSHIP_PROTECTION(1459, "membership-protection"),
    MEMBERSHIP_MAINTENANCE_2_YEARS(1454, "membershipMaintenance2Years"),
    /**
     * Shares id 1455 with SUBSCRIPTION, so id alone cannot tell these two apart.
     */
    MEMBERSHIP_MAINTENANCE_1_YEARS(1455, "membershipMaintenance1Year"),
    /**
     * Shares id 1459 with MEMBERSHIP_PROTECTION.
     */
    MEMBERSHIP_PROTECTION_1_YEARS(1459, "membershipProtection1Year"),
    MEMBERSHIP_PROTECTION_2_YEARS(1453, "membershipProtection2Years"),
    MEMBERSHIP_PRO_1_YEARS(1537, "membershipPro1Year"),
    MEMBERSHIP_PRO_2_YEARS(1538, "membershipPro2Years"),
    MEMBERSHIP_STANDARD_VALUE(1461, "membershipStandardValue"),
    GENERIC_SERVICE(1730, "genericService"),
    GENERIC_PART(1539, "genericPart");

    companion object {
        /**
         * Both members of each shared-id pair (1455, 1459) are listed, so checking an id against
         * this group gives the same result whichever of the pair was meant.
         */
        val membershipServicesGroup: List<ServiceEnum> = listOf(
            SUBSCRIPTION,
            MEMBERSHIP_PROTECTION,
            MEMBERSHIP_MAINTENANCE_2_YEARS,
            MEMBERSHIP_MAINTENANCE_1_YEARS,
            MEMBERSHIP_PROTECTION_1_YEARS,
            MEMBERSHIP_PROTECTION_2_YEARS,
            MEMBERSHIP_PRO_1_YEARS,
            MEMBERSHIP_PRO_2_YEARS,
            MEMBERSHIP_STANDARD_VALUE
        )
    }

}
