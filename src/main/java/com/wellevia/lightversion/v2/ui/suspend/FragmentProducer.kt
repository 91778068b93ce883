/*
 * Always returns the fragment it was built with, as a zero-argument producer.
 */
package com.wellevia.lightversion.v2.ui.suspend

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment): Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
