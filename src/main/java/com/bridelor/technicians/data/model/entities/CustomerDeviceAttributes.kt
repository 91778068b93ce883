/*
 * Device attributes as a plain string map, with helpers that drop blank values and print the rest
 * as one key: value line per entry, joined by newlines.
 */
package com.bridelor.technicians.data.model.entities

class CustomerDeviceAttributes : HashMap<String, String> {

    constructor() : super()

    fun getCompleteString() : String{
        val info = arrayListOf<String>()

        info.addAll(getCompleteSet().map {
            "${it.key}: ${it.value}"
        })

        return info.joinToString("\n")
    }

    fun getCompleteSet() : Map<String, String>{
        val info = mutableMapOf<String, String>()

        this.entries.filter { it.value.isNotBlank() }.associateTo(info){
            it.key to  it.value
        }

        return info
    }

}
