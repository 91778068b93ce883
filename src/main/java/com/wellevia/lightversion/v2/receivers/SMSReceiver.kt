/*
 * Handles SMS Retriever broadcasts. When the status is success, it finds the first four-digit run
 * in the message text and posts it as a PasswordSMSReceived event on the RxBus behaviour subject.
 */
package com.wellevia.lightversion.v2.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.bridelor.technicians.domain.utils.Events
import com.bridelor.technicians.domain.utils.rx.RxBus

class SMSReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION != intent.action)
            return

        // Missing extras or a missing status give null, which matches no branch. Non-success codes
        // also fall through, so those broadcasts are ignored.
        when (intent.extras?.get(SmsRetriever.EXTRA_STATUS)?.let { it as Status }?.statusCode) {
            CommonStatusCodes.SUCCESS -> {

                val message = intent.extras?.getString(SmsRetriever.EXTRA_SMS_MESSAGE) ?: ""
                // The passcode is the first run of four digits in the SMS
                val passcode = "\\d{4}".toRegex().find(message)

                // No event is posted when the text has no four digits in a row, for example an
                // empty body.
                passcode?.let {
                    RxBus.behaviourSubject.onNext(Events.PasswordSMSReceived(it.value))
                }

            }
        }

    }
}
