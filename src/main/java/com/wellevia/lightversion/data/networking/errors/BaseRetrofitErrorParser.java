/*
 * Turns an HTTP error body into a message for display. The body is decoded as ErrorResponse
 * through the converter of a Retrofit instance from ServiceGenerator. A top-level message wins;
 * otherwise the first entry of the first errors list is used; otherwise the localized default
 * string. Subclasses may supply the body later through setResponseBody, which must happen before
 * getErrorMessage.
 */
package com.wellevia.lightversion.data.networking.errors;

import android.content.Context;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.data.networking.ServiceGenerator;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class BaseRetrofitErrorParser {
    private ResponseBody responseBody;
    protected Context context;
    private final Retrofit retrofit;

    public BaseRetrofitErrorParser(Context context, ResponseBody responseBody) {
        this.context = context;
        this.responseBody = responseBody;
        retrofit = new ServiceGenerator().buildRetrofit();
    }

    BaseRetrofitErrorParser(Context context) {
        this(context, null);
    }

    void setResponseBody(ResponseBody responseBody) {
        this.responseBody = responseBody;
    }

    public String getErrorMessage() {
        ErrorResponse errorResponse = parseError(responseBody);

        if (errorResponse.getMessage() != null) {
            return errorResponse.getMessage();
        }

        if (errorResponse.getErrors() != null) {
            HashMap<String, ArrayList<String>> errors = errorResponse.getErrors();
            // HashMap iteration order is unspecified, so when several fields carry errors, which
            // field's first message is shown is not fixed.
            return errors.values().iterator().next().get(0);
        }

        return getDefaultMessage();
    }

    private ErrorResponse parseError(ResponseBody apiError) {
        try {
            Converter<ResponseBody, ErrorResponse> converter =
                    retrofit.responseBodyConverter(ErrorResponse.class, new Annotation[0]);

            ErrorResponse error = converter.convert(apiError);
            if (error != null) {
                return error;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ErrorResponse(getDefaultMessage());
    }

    private String getDefaultMessage() {
        return context.getString(R.string.error_message);
    }
}
