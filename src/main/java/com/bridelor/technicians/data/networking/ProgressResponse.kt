/*
 * Holds a progress fraction, a completion flag and an optional result.
 */
package com.bridelor.technicians.data.networking

class ProgressResponse<T>(val progress: Float, val completed: Boolean, var result: T?)
