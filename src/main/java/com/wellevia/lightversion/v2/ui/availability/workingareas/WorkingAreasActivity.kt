/*
 * Hosts WorkingAreasFragment as a single-fragment screen, supplying a new fragment from
 * createFragmentInstance and making the status bar transparent after the base onCreate.
 */
package com.wellevia.lightversion.v2.ui.availability.workingareas

import android.os.Bundle
import com.wellevia.lightversion.ui.common.FragmentActivity

class WorkingAreasActivity: FragmentActivity<WorkingAreasFragment>() {
    override fun createFragmentInstance(): WorkingAreasFragment {
        return WorkingAreasFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        makeStatusBarTransparent()
    }
}
