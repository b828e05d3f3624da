/*
 * Runs one HttpRequest on a new background thread and reports the outcome to an HttpCallback.
 * execute first checks connectivity; the worker then calls HttpConnector, maps each exception type
 * to a negative code, and passes a response to deliver, which treats any status but 200 as
 * failure. Callbacks run on the worker thread, except the no-network failure, which is reported on
 * the caller's thread.
 */
package com.kepler.jd.sdk.net;

import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.util.NetworkUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

public class HttpTask {

    HttpRequest request;
    HttpCallback callback;
    String threadName;
    HttpResponse response;
    Thread worker;

    private HttpTask(HttpRequest request) {
        this.request = request;
    }

    public HttpTask(HttpRequest request, String threadName, HttpCallback callback) {
        this(request);
        this.threadName = threadName;
        this.callback = callback;
    }
    
	
    public void execute() {
        // -1100 is reported before any thread starts, so the callback can fire inside execute
        // itself.
        if (!NetworkUtils.isNetworkAvailable(KeplerApiManager.getWebViewService().getApplicatonContext())) {
            onFailure(-1100,"");
            return;
        }
      
        // A null thread name becomes an empty string because Thread's constructor rejects a null
        // name.
        worker = new Thread(new Runnable() {
            public void run() {
                // UnsupportedEncodingException must be caught before its superclass IOException or
                // Java rejects the catch order; key management and I/O errors share -1002,
                // encoding -1000, a missing algorithm -1005, and anything else, Errors included,
                // -1003.
                try {
                    response = new HttpConnector(request).execute();
                } catch (KeyManagementException e) {
                    e.printStackTrace();
                    onFailure(-1002,e.getMessage());
                    return;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    onFailure(-1000,e.getMessage());
                    return;
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                    onFailure(-1005,e.getMessage());
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    onFailure(-1002,e.getMessage());
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(-1003,e.getMessage());
                    return;
                } catch (Error e) {
                    e.printStackTrace();
                    onFailure(-1003,e.getMessage());
                    return;
                }
                // A null response is reported as -1002 with a fixed message.
                if (response == null) {
                    onFailure(-1002, "mResponse isnull");
                } else {
                    deliver(response);
                }
            }
        }, threadName == null ? "" : threadName);
        worker.start();

    }

    public void onFailure(int statusCode, String msg) {
        if (callback != null)
            callback.onFailure(statusCode, msg);
    }

    public void deliver(HttpResponse response) {
        if (callback != null) {
            // Only exactly 200 counts as success; e.g. a 204 or 304 reply goes to onFailure with
            // its own code and "not 200". Codes of 400 and up rarely get here, since reading the
            // body throws first.
            if (response.getStatusCode() != 200) {
                callback.onFailure(response.getStatusCode(), "not 200");
            } else {
                callback.onSuccess(response);
            }

        }
    }

}
