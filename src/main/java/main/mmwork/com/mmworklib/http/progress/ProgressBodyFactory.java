/*
 * Wraps a request body with a ProgressListener so writing it reports upload progress.
 */
package main.mmwork.com.mmworklib.http.progress;

import okhttp3.RequestBody;

import main.mmwork.com.mmworklib.http.progress.impl.ProgressRequestBody;

public class ProgressBodyFactory {
    public static ProgressRequestBody create(RequestBody requestBody, ProgressListener listener){
        return new ProgressRequestBody(requestBody, listener);
    }
}
