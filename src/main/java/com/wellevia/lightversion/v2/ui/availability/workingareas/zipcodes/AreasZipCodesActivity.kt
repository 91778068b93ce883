/*
 * Hosts AreasZipCodeFragment as its single fragment and makes the status bar transparent after the
 * base onCreate has run.
 */
package com.wellevia.lightversion.v2.ui.availability.workingareas.zipcodes

import android.os.Bundle
import com.wellevia.lightversion.ui.common.FragmentActivity

class AreasZipCodesActivity: FragmentActivity<AreasZipCodeFragment>() {

    override fun createFragmentInstance() = AreasZipCodeFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        makeStatusBarTransparent()
    }
}
