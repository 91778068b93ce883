package com.wellevia.lightversion.managers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * The network calls a screen has in flight; the screen cancels them all when it stops.
 */
public class NetworkRequestsManager {

    private final List<Call<?>> requests = new ArrayList<>();

    public void cancellAllRequests() {
        for (Call<?> request : requests) {
            request.cancel();
        }
        requests.clear();
    }
}
