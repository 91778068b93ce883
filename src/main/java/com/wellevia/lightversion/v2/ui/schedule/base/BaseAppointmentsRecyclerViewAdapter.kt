/*
 * Declares an empty adapter class, with no members, in this package.
 */
package com.wellevia.lightversion.v2.ui.schedule.base

class BaseAppointmentsRecyclerViewAdapter
