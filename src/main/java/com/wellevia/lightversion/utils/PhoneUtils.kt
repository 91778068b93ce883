/*
 * Requests the CALL_PHONE permission through RxPermissions and, when granted, starts an
 * ACTION_CALL intent for the number, reporting the outcome through the returned BehaviorSubject.
 */
package com.wellevia.lightversion.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.tbruyelle.rxpermissions3.RxPermissions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.BehaviorSubject

import java.lang.ref.WeakReference

fun makePhoneCall(weakContext:WeakReference<Context>, phoneNumber:String) : Observable<Boolean> {
    // A BehaviorSubject replays its last value, so a subscriber arriving after the permission
    // result still gets true or false and the completion.
    val makeCallObservable = BehaviorSubject.create<Boolean>()
    val context = weakContext.get()
    if(context != null) {
        // A context of any other type gets no RxPermissions and ends in the error below.
        val permission = when(context) {
            is Fragment -> RxPermissions(context)
            is AppCompatActivity -> RxPermissions(context)
            else -> null
        }
        if(permission != null) {
            permission.request(Manifest.permission.CALL_PHONE)
                .subscribe(object: Consumer<Boolean> {
                    override fun accept(granted: Boolean) {
                        // Emits true after the call intent is started and false on denial,
                        // completing in both cases so subscribers see a single value.
                        if(granted) {
                            val intent = Intent(Intent.ACTION_CALL)
                            intent.data = Uri.parse("tel:$phoneNumber")
                            context.startActivity(intent)

                            makeCallObservable.onNext(true)
                            makeCallObservable.onComplete()
                        } else {
                            makeCallObservable.onNext(false)
                            makeCallObservable.onComplete()
                        }
                    }
                })
        } else {
            makeCallObservable.onError(Throwable("Permissions could not be requested"))
        }
    } else {
        // The context was already collected, so the subject errors at once without emitting a
        // value.
        makeCallObservable.onError(Throwable("No context available"))
    }


    return makeCallObservable
}
