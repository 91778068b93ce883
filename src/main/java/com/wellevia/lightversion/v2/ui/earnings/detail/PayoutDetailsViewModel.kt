/*
 * Loads one payout's details and exposes them to the UI as LiveData. Setting detailId triggers
 * get, which fetches the entity on an io thread and posts its total as a dollar string. It then
 * maps the entity to rows through the mapper and posts loading, success or error states. The
 * mapper fills the device and pending flags it was built with.
 */
package com.wellevia.lightversion.v2.ui.earnings.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.wellevia.lightversion.data.networking.ServiceGenerator
import com.wellevia.lightversion.ui.payout.data.remote.PayoutApi
import com.wellevia.lightversion.utils.Data
import com.wellevia.lightversion.utils.DataState
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class PayoutDetailsViewModel : ViewModel() {

    // Only the first assigned id is kept; assigning it starts loading
    var detailId: Int? = null
        set(value) {
            // Assigning null while the field is unset still runs get with a null id and leaves the
            // field open for a later value.
            if (field == null) {
                field = value
                get()
            }
        }
    val detailsListPayload = MutableLiveData<Data<List<PayoutItem>>>()
    val detailsIndicatorsPayload = MutableLiveData<String>()
    val isMultipleDevices = MutableLiveData<Boolean>()
    val isPending = MutableLiveData<Boolean>()
    private var useCase = PayoutDetailsUseCase(PayoutDetailsRepositoryImpl(ServiceGenerator.createService(PayoutApi::class.java)))
    private var mapper = PayoutDetailsMapper(multipleDevices = isMultipleDevices, pending = isPending)
    private var subscription: Disposable? = null

    fun get() {
        // Loading and error states keep the previous rows, so the list can stay visible while
        // reloading or after a failure. The callbacks run on io threads, which is why they use
        // postValue.
        subscription = useCase.get(detailId)
            .doOnSubscribe { detailsListPayload.postValue(Data(DataState.LOADING, detailsListPayload.value?.data)) }
            .toObservable()
            .doOnNext { detailsIndicatorsPayload.postValue("$${it.total}") }
            .map { payouts -> mapper.mapDetails(payouts) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                { payouts -> detailsListPayload.postValue(Data(DataState.SUCCESS, payouts)) },
                { detailsListPayload.postValue(Data(DataState.ERROR, detailsListPayload.value?.data, it.message)) }
            )
    }

    override fun onCleared() {
        subscription?.dispose()
        super.onCleared()
    }
}
