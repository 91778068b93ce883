/*
 * Opens a screen hosting a Suspend2Fragmnet and hands it a SuspensionMessage through the launching
 * Intent.
 */
package com.wellevia.lightversion.v2.ui.suspend

import android.content.Context
import android.content.Intent

import com.wellevia.lightversion.ui.common.FragmentActivity
import com.bridelor.technicians.data.model.entities.SuspensionMessage

class Suspend2Activity : FragmentActivity<Suspend2Fragmnet>() {
    override fun createFragmentInstance(): Suspend2Fragmnet {
       return Suspend2Fragmnet()
    }

    companion object {
        @JvmStatic

        fun start(context: Context, message: SuspensionMessage) {
            val intent = Intent(context, Suspend2Activity::class.java)
            // Whatever reads this message back must use this exact key string.
            intent.putExtra("EXTRA_SUSPENSION_MESSAGE", message)
            context.startActivity(intent)
        }
    }
}
