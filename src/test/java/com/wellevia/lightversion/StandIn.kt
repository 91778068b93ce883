package com.wellevia.lightversion

import standin.backend.Backend
import standin.backend.State

/** The stand-in backend's state as the office would change it; it lives outside the sandbox, so it is reached by reflection. */
object StandIn {
    private fun field(name: String): Any = State::class.java.getDeclaredField(name).apply { isAccessible = true }.get(Backend.state())

    /** The backend's data, as its routes changed it, as JSON text (read as the routes write it, holding the state). */
    fun data(): String = synchronized(Backend.state()) { field("db").toString() }

    /** Sets [key] of the object [node] ("technician", "config", ...) of the backend's data. */
    fun put(node: String, key: String, value: Any) {
        val db = field("db")
        val obj = db.javaClass.getMethod("get", String::class.java).invoke(db, node)
        obj.javaClass.getMethod("put", String::class.java, value.javaClass).invoke(obj, key, value)
    }

    fun revokeTokens() {
        State::class.java.getDeclaredMethod("revokeTokens").apply { isAccessible = true }.invoke(Backend.state())
    }

    /** The hub sends [event] with the JSON [payload] to the technician on [namespace]. */
    fun send(namespace: String, event: String, payload: String) {
        val mapper = Backend::class.java.getDeclaredField("JSON").apply { isAccessible = true }.get(null)
        val node = mapper.javaClass.getMethod("readTree", String::class.java).invoke(mapper, payload)
        Backend.hub().javaClass.methods.first { it.name == "send" }.invoke(Backend.hub(), namespace, event, node)
    }

    /** Calls one of Backend's office actions (companyMessage, officeMessage): their JSON answer has another class loader's type. */
    fun office(action: String, vararg args: Any) {
        Backend::class.java.methods.first { it.name == action }.invoke(null, *args)
    }
}
