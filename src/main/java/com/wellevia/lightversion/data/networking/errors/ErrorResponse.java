package com.wellevia.lightversion.data.networking.errors;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * An API error body: a top-level message, or field errors, each field with its messages.
 */
public class ErrorResponse {
    private String message;
    private HashMap<String, ArrayList<String>> errors;

    public ErrorResponse(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public HashMap<String, ArrayList<String>> getErrors() {
        return errors;
    }
}
