/*
 * Base type for bus events; a change in network availability is the only event declared.
 */
package com.bridelor.technicians.data.eventbus.events

interface Event {
    class NetworkStateChanged(val networkAvailable: Boolean) : Event
}
