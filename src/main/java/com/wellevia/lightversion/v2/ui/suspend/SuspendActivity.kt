/*
 * Hosts a SuspendFragmnet. A static start helper packs a SuspensionMessage into the Intent that
 * opens this screen.
 */
package com.wellevia.lightversion.v2.ui.suspend

import android.content.Context
import android.content.Intent
import com.wellevia.lightversion.ui.common.FragmentActivity
import com.bridelor.technicians.data.model.entities.SuspensionMessage

class SuspendActivity: FragmentActivity<SuspendFragmnet>() {

    override fun createFragmentInstance(): SuspendFragmnet = SuspendFragmnet()

    companion object {

        @JvmStatic
        fun start(context: Context, message: SuspensionMessage) {
            val starter = Intent(context, SuspendActivity::class.java).apply {
                // Uses the same key string that SuspendFragmnet's messageObject reads from its
                // arguments.
                putExtra("EXTRA_SUSPENSION_MESSAGE", message)
            }
            context.startActivity(starter)
        }
    }
}
