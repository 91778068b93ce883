package com.wellevia.lightversion.data.networking;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This abstract implementation of the callback is useful if you don't split the onResult event
 * when the response is between 200-something and everything else.
 *
 */
public abstract class BaseRetrofitCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A non-2xx response passes a null body even when the server sent an error body.
        if (!response.isSuccessful()) {
            onResult(null, false, response.code());
            return;
        }
        onResult(response.body(), true, response.code());
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Cancelled calls reach only onCancel(). Other failures reach onResult with code 0, which
        // no HTTP status uses.
        if (call.isCanceled()) {
            onCancel();
            return;
        }
        onResult(null, false, 0);
    }

    /**
     * This will be called when an onFailure event occurs and the call is canceled.
     */
    public void onCancel() {}

    /**
     * This will be called whenever we receive and answer from the server, whether it's a onResponse
     * or an onFailure event.
     *
     * @param response The server's response
     * @param isSuccessful If the server's http code was between 200-299
     * @param networkCode The http code or 0 if there was an onFailure event.
     */
    public abstract void onResult(T response, boolean isSuccessful, int networkCode);
}
