/*
 * Runs a callback when a push notification confirming payment arrives over EventBus, but only
 * while an observed lifecycle is between ON_START and ON_STOP. The listener must be added as an
 * observer to a Lifecycle for registration to happen at all.
 */
package com.wellevia.lightversion.v2.ui.neworderpayment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bridelor.technicians.domain.utils.Events
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CompletePaymentListener(val onPaymentReceived: (() -> Unit)) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun register() {
        EventBus.getDefault().register(this)
    }

    /**
     * Unregistering on stop keeps a hidden screen from reacting and pairs each registration with a
     * removal.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun unregister() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.PushNotificationReceived) {
        // Notifications with any other action are ignored.
        if (event.action.isSameAs("payment_confirmation")){
            onPaymentReceived()
        }
    }

}
