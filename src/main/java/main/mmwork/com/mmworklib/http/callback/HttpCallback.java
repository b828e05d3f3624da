package main.mmwork.com.mmworklib.http.callback;

import main.mmwork.com.mmworklib.http.response.HttpResponse;

/**
 * The caller's side of a request: onSuccess gets the parsed response, onFailure the code and desc
 * of a failed one (code -1 when the server could not be reached). Both run on the main thread.
 */
public class HttpCallback<T extends HttpResponse> extends HttpResponse {

    public void onSuccess(T response) {
    }

    protected void onFailure(int code, String desc) {
    }

    /**
     * Hands a finished response to onSuccess, or its code and desc to onFailure.
     */
    public final void deliver(T response) {
        // success false also covers server replies with a non-zero code, which reach onFailure
        // with that code.
        if (response.success) {
            onSuccess(response);
        } else {
            onFailure(response.code, response.desc);
        }
    }
}
