/*
 * Canned JSON payloads for the backend responses the app reads: available jobs (with and without
 * entries), billing details, the home screen, alerts, remote config, an empty profile picture and
 * a technician profile. Each value is a raw string, so quotes inside need no escaping. trimIndent
 * only drops the blank first and last lines here, since the JSON lines have no common indent.
 */
package com.bridelor.technicians.data.mocking

// Canned JSON responses used in place of real backend data.
object MockJsons {

    /**
     * Three appointments on one date, listed out of start_time order (840, 660, 720). The last
     * entry has no dispatch_message, so a parser must accept it missing. potential_earnings is a
     * formatted string such as "$112.80", not a number.
     */
    val MOCK_AVAILABLE_JOBS = """
{
          "appointments": [
{
"date": "2019-12-30",
"id": 705428,
"redo": 0,
"appointment_funnel_id": 4,
"customer_address": "100 Sample St, Springfield, TX 00000, USA",
"customer_device": "TV 32 Inch - 60 Inch",
"start_time": 840,
"time_duration": 60,
"follow_up": 0,
"potential_earnings": "$0.00",
"role_id": 2,
"dispatch_message":"2 mi. from your 4 pm job"
},
{
"date": "2019-12-30",
"id": 706667,
"redo": 0,
"appointment_funnel_id": 18,
"customer_address": "Sample Tower, Springfield, Israel",
"customer_device": "Cooktop Installation",
"start_time": 660,
"time_duration": 60,
"follow_up": 0,
"potential_earnings": "$112.80",
"role_id": 1,
"dispatch_message":"2 mi. from your 4 pm job bla bla bal som long text arrg to bo po"
},
{
"date": "2019-12-30",
"id": 706668,
"redo": 0,
"appointment_funnel_id": 4,
"customer_address": "Sample Tower, Springfield, Israel",
"customer_device": "TV 32 Inch - 60 Inch",
"start_time": 720,
"time_duration": 60,
"follow_up": 0,
"potential_earnings": "$60.00",
"role_id": 1
}
]
}
""".trimIndent()

    /**
     * Same envelope as MOCK_AVAILABLE_JOBS with an empty appointments array, for the no-jobs path.
     */
    val MOCK_EMPTY_AVAILABLE_JOBS = """
{
"appointments": []
}
""".trimIndent()

    /**
     * Routing and account numbers are JSON strings, while technician_id is a number.
     */
    val MOCK_BILLING_DATA = """
{
"routing_number": "64000020",
"account_number": "000000000000",
"technician_id": 4639,
"bank_name": "Chime"
}
""".trimIndent()

    /**
     * The alerts here have the same type/message shape as MOCK_ALERTS. open_jobs is empty.
     * Assigned jobs differ from available jobs: they use job_id rather than id, potential_earning
     * rather than potential_earnings, and a numeric date rather than a "yyyy-MM-dd" string.
     */
    val MOCK_HOMESCREEN_JSON = """
{
"incentive": {
"message": "Wow! You've completed 2 more jobs than you did last week. You're on fire!",
"type": "positive"
},
"alerts": [
{
"type": "pending_payment",
"message": "pending payment "
},
{
"type": "preferred_location",
"message": "Please submit your preferred location"
},
{
"type": "availability",
"message": "You haven't set availability for next week"
}
],
"open_jobs": [

],
"assigned_jobs": [
{
"device": "iPhone 7",
"date": 1571756400,
"job_id": 652545,
"time_duration": 60,
"customer_name": "dana 0d334105 dana 0d334105",
"customer_address": "Sample Tower, Springfield, Israel",
"potential_earning": "$90.00",
"status": "Assigned",
"role_id": 1
},
{
"device": "iPhone 7",
"date": 1571756400,
"job_id": 652546,
"time_duration": 60,
"customer_name": "dana 19eb9bb8 dana 19eb9bb8",
"customer_address": "Sample Tower, Springfield, Israel",
"potential_earning": "$90.00",
"status": "Assigned",
"role_id": 1
},
{
"device": "Dishwasher",
"date": 1571749200,
"job_id": 652543,
"time_duration": 60,
"customer_name": "dana 2371a6c1 dana 2371a6c1",
"customer_address": "Sample Tower, Springfield, Israel",
"potential_earning": "$40.00",
"status": "Assigned",
"role_id": 1
}
]
}
""".trimIndent()

    /**
     * Two alerts, each a type key plus a free-text message.
     */
    val MOCK_ALERTS = """
{
"alerts": [
{
"type": "availability",
"message": "Please provide availability for next week"
},
{
"type": "pending_payment",
"message": "You have unpaid jobs"
}
]
}
""".trimIndent()

    /**
     * A status/data/message envelope. whats_new is itself JSON encoded as a string, so its ios,
     * android and general sections need a second parse after the outer object is read.
     */
    val MOCK_CONFIG = """
{
"status": "success",
"data": {
"unassign_period": 120,
"whats_new": "{\"ios\":{\"version\":\"5.0.0\",\"changes\":[]},\"android\":{\"version\":\"5.0.0\",\"changes\":[]},\"general\":[{\"title\":\"New app design!\",\"description\":\"We introduced a new layout/interface to the app. It is now structured into new tabs that lets you quickly navigate to things like your inbox, scheduling calendar, open jobs and more. Hope you'll like it :) \"}]}",
"app_version": "5.0.0",
"feature_bit_barcode": 1,
"test_fu_prepayment": true
},
"message": "success"
}
""".trimIndent()

    /**
     * Single-line literal with no trimIndent. It has an imageId of 0 and an empty
     * rejection_reasons list.
     */
    val MOCK_EMPTY_PROFILE_PIC = """{"imageId":0, "url":"", "rejection_reasons":[], "status":0}"""

    /**
     * Declared const, unlike the other values, which works because a raw literal with no function
     * call is a compile-time constant. The profile sits under a "technician" key, and skills is a
     * flat array of integer ids.
     */
    const val MOCK_TECHNICIAN_JSON = """{"technician":{"id":5171,"countryCode":"US","available":true,"firstName":"alex","lastName":"Morgan","address":"sample street","city":"Springfield","phone":"","zip":"888","market":20,"gender":2,"rank":10,"active":true,"email":"alex@mail.example","skills":[4,7,8,9,10,11,12,13,18,19,20,21,27,28,30,31,32,33,34,35,41,55,56,58,61,62,64,93,94,95,96,97,98,99,100,101,102,103,104,105,106,107,108,109,110,118,197,198,199,200,205,206,207,208,209,210,213,214,215,216,217,218,221,222,223,224,225,226,227,228,229,230,231,232,233,234,235,236,237,238,239,240,241,242,243,244,245,246,247,248,249,250,251,252,253,254,255,256,260,261,266,267,268,269,270,272,273,275,278,281,284,287,288,289,290,309,310],"isHelper":false,"joined":"2019-04-22 09:24:25.0","suspended":false,"username":"alex Morgan","work_model":2,"service_provider":1,"device_model":"samsung SM-G935F","app_version":"4.6.2(1546)","is_test":false,"enabled_date":"2019-04-23 18:24:25.0","shopify_customer_id":1450580082745,"tradegecko_location_id":176747,"is_active_payout":true,"profile_picture_id":11678,"profile_picture_url":"technician-avatars-dev/5171.jpg","status_id":3,"status_reasons":[1,3]}}"""
}
