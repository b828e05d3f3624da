package main.mmwork.com.mmworklib.http;

import java.io.IOException;

import main.mmwork.com.mmworklib.http.progress.ProgressListener;
import okhttp3.Call;

/**
 * Progress of a download (done once the file is complete), or its failure.
 */
public interface DownloadProgressListener extends ProgressListener {
    /**
     * Called on the main thread, also after a non-2xx reply or a failed write to the file.
     */
    void onFailure(Call call, IOException e);
}
