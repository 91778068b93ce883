/*
 * Wraps a string-keyed map of extra device details and turns its string values into labelled lines
 * for display. getCompleteSet builds the label-to-value map, and getCompleteString joins that
 * result, so both follow the same filtering rules. Non-string values such as the task and material
 * lists are skipped, dpci is never listed, and pickup_address appears only for the job flags
 * checked below.
 */
package com.bridelor.technicians.data.model.entities

import android.content.Context

class CustomerDeviceAdditionalInformation : HashMap<String, Any> {
    val hiddenHeys = listOf("dpci")
    companion object{
        const val tasksToCompleteTitle = "Tasks to complete"
        const val materialsNeededTitle = "Materials Needed"
    }

    val dpci get() = this["dpci"] as? String
    val pickupAddress get() = this["pickup_address"] as? String
    val tvSize get() = this["tv_size"] as? String
    val tasksToComplete get() = this[tasksToCompleteTitle] as? ArrayList<*>
    val materialsNeeded get() = this[materialsNeededTitle] as? ArrayList<*>

    constructor() : super()

    fun getCompleteString(context: Context, isTarget: Boolean, isLg: Boolean, isPulsDelivery: Boolean, address: String) : String{
        val info = arrayListOf<String>()

        // The labels are already capitalized, so capitalize leaves them unchanged here, and line
        // order follows the map's iteration order.
        val hashInfo = getCompleteSet( context,  isTarget,  isLg,  isPulsDelivery, address)

        for (key in hashInfo.keys){
            val value = hashInfo[key]
            info.add("${key.capitalize()}: $value")
        }

        return info.joinToString("\n")
    }

    fun getCompleteSet(context: Context, isTarget: Boolean, isLg: Boolean, isPulsDelivery: Boolean, address: String) : Map<String, String>{
        val info = mutableMapOf<String, String>()

        this.keys.filter { get(it) is String }.forEach {key ->
            if (key != "pickup_address"){
                if (!hiddenHeys.contains(key)) {
                    // For example, key tv_size with value 55 becomes the label Tv size with value
                    // 55.
                    info[key.toString().replace("_", " ").capitalize()] = get(key) as String
                }
            }else{
                // The pickup address is only listed when not a Target job, or when delivered by Puls
                if (!isTarget || isPulsDelivery) {
                    if (!hiddenHeys.contains(key)) {
                        info[key.toString().replace("_", " ").capitalize()] = get(key) as String
                    }
                }

                if (isPulsDelivery){
                    if (address.isNotEmpty()){
                    }
                }
            }
        }

        return info
    }
}
