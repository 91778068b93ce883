/*
 * Hosts the fragment from createFragmentInstance in fragment_container and gives it the intent
 * extras as arguments when it has none. A null instance leaves the container empty.
 */
package com.wellevia.lightversion.ui.common

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.wellevia.lightversion.R
import com.wellevia.lightversion.base.BaseActivity

abstract class FragmentActivity<T : Fragment> : BaseActivity() {

    var instance: T? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        instance = createFragmentInstance()
        // Existing arguments are kept; only a fragment without arguments receives the extras.
        if (instance?.arguments == null) {
            instance?.arguments = intent.extras
        }

        if (instance != null) {
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, instance!!).commit()
        }
    }

    protected abstract fun createFragmentInstance(): T?
}
