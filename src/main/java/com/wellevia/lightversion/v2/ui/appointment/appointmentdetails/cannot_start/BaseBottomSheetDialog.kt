package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.cannot_start

import com.wellevia.lightversion.ui.BaseFragment

/**
 * Base of the can't-start screens that CanNotStartActivity swaps into its bottom sheet holder.
 */
abstract class BaseBottomSheetDialog : BaseFragment()
