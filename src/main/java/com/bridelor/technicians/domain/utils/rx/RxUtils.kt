/*
 * Supplies RxJava transformers, each with an Observable extension that only wraps its arguments
 * and calls compose. applySchedulers runs work on IO, delivers on the main thread, tracks
 * subscriptions and posts an unauthorized event to RxBus on HTTP 401. handleError logs, records
 * and displays failures. linkButton and linkLoadingState mirror a stream's loading state into a
 * button or Compose state.
 */
package com.bridelor.technicians.domain.utils.rx

import androidx.compose.runtime.MutableState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bridelor.technicians.data.model.errors.BaseError
import com.bridelor.technicians.data.networking.ProgressResponse
import com.bridelor.technicians.domain.utils.DisposableManager
import com.bridelor.technicians.domain.utils.ErrorViewer
import com.bridelor.technicians.domain.utils.Events
import com.bridelor.technicians.domain.utils.plusAssign
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.HttpException
import timber.log.Timber
import java.io.InterruptedIOException
import java.lang.ref.WeakReference

fun <T> applySchedulers(manager: WeakReference<DisposableManager>): ObservableTransformer<T, T> {
    return ObservableTransformer<T, T> { upstream ->
        return@ObservableTransformer upstream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe{ disposable ->
                manager.get()?.let {
                    // The manager is held weakly; if it has been collected by subscription time,
                    // the disposable is simply not tracked.
                    it.disposables += disposable
                }
            }
            .doOnError {
                // A 401 response signals that the session is no longer authorized
                if (it is HttpException && it.code() == 401) {
                    // doOnError only observes, so the error still reaches downstream subscribers
                    // after this event is posted.
                    RxBus.behaviourSubject.onNext(Events.RequestUnauthorized())
                }
            }
    }
}

fun <T> Observable<T>.applySchedulers(disposableManager: DisposableManager): Observable<T> {
    return compose(applySchedulers(WeakReference(disposableManager)))
}

fun <T> handleError(
    viewer: WeakReference<out ErrorViewer?>?,
    errorMessage: String? = null
): ObservableTransformer<T, T> {
    return ObservableTransformer<T, T> { upstream ->
        return@ObservableTransformer upstream.doOnError { throwable ->
            Timber.e(throwable)
            FirebaseCrashlytics.getInstance().recordException(throwable)

            // When the viewer reference is null or cleared nothing is displayed, though the error
            // has already been logged and recorded.
            viewer?.get()?.run {
                // Interrupted requests are not shown to the user
                val hidden = throwable is InterruptedIOException
                // Later checks override this value: an HttpException takes its error body text,
                // and a BaseError takes its own message, which wins last.
                var message = errorMessage ?: throwable.localizedMessage

                if (throwable is HttpException) {
                    message = throwable.response()?.errorBody()?.string()
                }

                if (throwable is BaseError) {
                    message = throwable.message
                }

                // The fallback leaves message non-empty, so below only the hidden flag can stop
                // display.
                if (message.isNullOrEmpty()) {
                    message = "There was an error"
                }

                if (!hidden && !message.isNullOrEmpty()) {
                    displayError(message)
                }
            }
        }
    }
}

fun <T> Observable<T>.handleError(
    errorViewer: ErrorViewer,
    errorMessage: String? = null
): Observable<T> {
    return compose(handleError(WeakReference(errorViewer), errorMessage))
}

fun <T> linkButton(button: LoadingButton?): ObservableTransformer<T, T> {
    return ObservableTransformer<T, T> { upstream ->
        button ?: return@ObservableTransformer upstream
        upstream
            .doOnSubscribe {
                Timber.d("Threading: onSubscribe ${Thread.currentThread().name}")
                button.isLoading(true)
            }
            .doOnNext {
                // Any item that is not a ProgressResponse counts as completed, so a plain response
                // sets loading false, while a ProgressResponse with completed = false keeps it
                // true.
                Timber.d("Threading: onNext ${Thread.currentThread().name}")
                // Only progress responses that are not completed keep the loading state
                button.isLoading(!((it as? ProgressResponse<*>)?.completed ?: true))
            }
            .doOnTerminate {
                Timber.d("Threading: onError ${Thread.currentThread().name}")
                // doOnTerminate runs on both completion and error, so loading is cleared either
                // way; disposal without termination does not reach it.
                button.isLoading(false)
            }
    }
}

fun <T> Observable<T>.linkButton(button: LoadingButton?): Observable<T> {
    return compose(com.bridelor.technicians.domain.utils.rx.linkButton(button))
}

/**
 * Same state transitions as linkButton, but written to a Compose MutableState, so there is no null
 * case.
 */
fun <T> linkLoadingState(
    loadingState: MutableState<Boolean>,
): ObservableTransformer<T, T> {
    return ObservableTransformer<T, T> { upstream ->
        return@ObservableTransformer upstream
            .doOnSubscribe {
                Timber.d("Threading: onSubscribe ${Thread.currentThread().name}")
                loadingState.value = true
            }
            .doOnNext {
                Timber.d("Threading: onNext ${Thread.currentThread().name}")
                // Only progress responses that are not completed keep the loading state
                loadingState.value = !((it as? ProgressResponse<*>)?.completed ?: true)
            }
            .doOnTerminate {
                Timber.d("Threading: onError ${Thread.currentThread().name}")
                loadingState.value = false
            }
    }
}

fun <T> Observable<T>.linkLoadingState(
    loadingState: MutableState<Boolean>,
): Observable<T> {
    return compose(com.bridelor.technicians.domain.utils.rx.linkLoadingState(loadingState))
}

/**
 * The upstream subscription runs on a fresh thread from Schedulers.newThread, while items are
 * delivered downstream on observeOn, IO by default.
 */
fun <T> Observable<T>.composeOnNewThread(observeOn: Scheduler = Schedulers.io()): Observable<T> {
    return compose {
        it
            .observeOn(observeOn)
            .subscribeOn(Schedulers.newThread())
    }
}
