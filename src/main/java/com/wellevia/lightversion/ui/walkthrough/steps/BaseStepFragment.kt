/*
 * Base class for walkthrough step screens; it reports the assigned step's analytics name as the
 * screen name.
 */
package com.wellevia.lightversion.ui.walkthrough.steps

import com.wellevia.lightversion.ui.BaseFragment
import com.bridelor.technicians.data.model.entities.BaseWalkthroughStep

/**
 * Base Fragment for walkthrough steps
 */
open class BaseStepFragment : BaseFragment() {
    /**
     * Must be set before the analytics screen name is read.
     */
    lateinit var step: BaseWalkthroughStep
    override fun getAnalyticsScreenName(): String? = step.analyticsName
}
