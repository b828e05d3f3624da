/*
 * Callback for bytes written so far, the total length and whether writing finished.
 */
package main.mmwork.com.mmworklib.http.progress;

public interface ProgressListener {
    void onProgress(long progress, long total, boolean done);
}
