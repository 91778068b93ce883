package com.wellevia.lightversion.v2.ui.appointment.unassign

import androidx.viewbinding.ViewBinding

import com.wellevia.lightversion.ui.BaseFragment

/**
 * Base of fragments that get their dependencies through the constructor; T is the screen's view
 * binding.
 */
abstract class HiltBaseFragment<T : ViewBinding> : BaseFragment()
