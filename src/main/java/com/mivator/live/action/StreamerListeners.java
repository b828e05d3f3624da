/*
 * Adapts streaming library callbacks for a live stream. Status events become Messages sent to a
 * Handler, while music progress and log events are only written to the log. The Handler is held
 * through a WeakReference, so once it has been collected, status events are dropped without
 * effect.
 */
package com.mivator.live.action;

import android.os.Handler;
import android.util.Log;

import com.ksy.recordlib.service.stats.OnLogEventListener;
import com.ksy.recordlib.service.streamer.OnStatusListener;
import com.ksy.recordlib.service.util.audio.OnProgressListener;
import com.mivator.live.viewmodel.LiveStateViewModel;

import java.lang.ref.WeakReference;

public class StreamerListeners {
    public static final String TAG = StreamerListeners.class.getName();

    private WeakReference<Handler> handlerRef;
    private LiveStateViewModel streamer;

    /**
     * Only the handler is weakly referenced; the view model is held strongly for the lifetime of
     * this object.
     */
    public StreamerListeners(Handler handler, LiveStateViewModel streamer){
        this.handlerRef = new WeakReference<>(handler);
        this.streamer = streamer;
    }

    public OnStatusListener statusListener = new OnStatusListener() {

        @Override
        public void onStatus(int status, int value0, int value1, String desc) {
            Handler handler = StreamerListeners.this.handlerRef.get();
            if (handler != null) {
                Log.d(TAG, "what:"+status);
                // Codes -1003, -1008, 3002 and 3003 are only logged or ignored. Codes 0, 1000 and
                // 3001 reach the Handler with the status as what and a short text as obj.
                switch (status) {
                    case -1003:
                        Log.v(TAG, "---------KSYVIDEO_ENCODED_FRAMES_FAILED");
                        break;
                    case -1008:
                    case 3002:
                    case 3003:
                        break;
                    case 0:
                        Log.v(TAG, "KSYVIDEO_OPEN_STREAM_SUCC");
                        handler.obtainMessage(status, "start stream succ").sendToTarget();
                        break;
                    case 1000:
                        handler.obtainMessage(status, "init done").sendToTarget();
                        break;
                    case 3001:
                        if (handler != null)  handler.obtainMessage(status, "network not good").sendToTarget();
                        break;
                    default:
                        // For any other code, a non-null desc produces a message with what 50001
                        // and an empty obj, and a null desc produces one carrying the status and
                        // that null desc.
                        if(null != desc){
                            handler.obtainMessage(50001, "").sendToTarget();
                        }else{
                            handler.obtainMessage(status, desc).sendToTarget();
                        }
                        break;
                }
            }
        }
    };

    public OnProgressListener progressListener = new OnProgressListener() {

        @Override
        public void onMusicError(int error) {
        }

        @Override
        public void onMusicProgress(long current, long duration) {
        }

        @Override
        public void onMusicStopped() {
            Log.d(TAG, "End of the currently playing music");
        }
    };

    public OnLogEventListener logListener = new OnLogEventListener() {

        @Override
        public void onLogEvent(StringBuffer singleLogEvent) {
            Log.d(TAG, "***onLogEvent : " + singleLogEvent.toString());
        }
    };
}
