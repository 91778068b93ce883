/*
 * Maps a Throwable from a network call to a display message. HTTP errors reuse the parent's body
 * parsing, host or SSL failures give the no-connection string, and timeouts give the timeout
 * string. Anything else returns the throwable's own message, which may be null.
 */
package com.wellevia.lightversion.data.networking.errors;

import android.content.Context;

import com.wellevia.lightversion.R;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

public class ThrowableErrorParser extends BaseRetrofitErrorParser {

    private final Throwable throwable;

    public ThrowableErrorParser(Context context, Throwable throwable) {
        super(context);
        this.throwable = throwable;
    }

    @Override
    public String getErrorMessage() {
        if (throwable instanceof HttpException) {
            HttpException e = (HttpException) throwable;
            // The body is known only now, so it is set just before the parent parses it.
            setResponseBody(e.response().errorBody());
            return super.getErrorMessage();
        } else if (throwable instanceof UnknownHostException || throwable instanceof SSLException) {
            return context.getString(R.string.no_internet_connection);
        } else if (throwable instanceof SocketTimeoutException) {
            return context.getString(R.string.timeout_exception);
        } else {
            return throwable.getMessage();
        }
    }
}
