/*
 * Wraps a KSYStreamer camera push streamer in a layout. startPreview creates the streamer and
 * configures it against the layout's camera preview, and the other public methods toggle beauty,
 * camera and torch, start and stop the push, and follow the host's pause and resume. Streamer
 * status and log callbacks go through StreamerListeners into a Handler. The Handler reports status
 * 0, 1 or 2 to the LiveStatusListener and can start the stream once init completes. On code 50001
 * it reapplies the saved url and retries every three seconds on a single worker thread.
 * startPreview must run before any control method, because streamer is null until then.
 */
package com.mivator.live.weiget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.common.utils.ToastUtil;
import com.ksy.recordlib.service.core.KSYStreamer;
import com.ksy.recordlib.service.core.KSYStreamerConfig;
import com.mivator.live.LiveEncodeConfig;
import com.mivator.live.action.StreamerListeners;
import com.mivator.live.viewmodel.LiveStateViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.LiveCameraLayoutBinding;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * 视频推流封装
 */
public class LiveCameraWeiget extends RelativeLayout {
    private static final String TAG = LiveCameraWeiget.class.getName();

    /**
     * Runs the reconnect retry loops one at a time; release shuts it down, and shutdownNow
     * interrupts a loop that is sleeping.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    private LiveCameraLayoutBinding binding;

    /**
     * Starts true to match setDefaultFront(true) in buildConfig; switchCamera flips it locally
     * without reading the streamer's state.
     */
    private boolean isFrontCamera = true;

    private LiveStateViewModel streamCallbacks;
    private StreamerListeners streamListener;
    private KSYStreamer streamer;
    /**
     * Volatile because the retry worker thread sets it as well as the main thread.
     */
    private volatile boolean streaming = false;
    private boolean torchOn = false;
    /**
     * stopStream increments this on each call; a retry loop keeps the value it saw when submitted
     * and quits once the two differ, so stopping cancels pending reconnects.
     */
    private volatile int stopCount = 0;

    private boolean shouldStartOnInit = false;
    private boolean mixMusicEnabled = false;
    /**
     * Written by resumeStreamer and pauseStreamer and read by the retry worker, which attempts a
     * restart only while this is true.
     */
    private volatile boolean resumed = false;
    /**
     * Saved by buildConfig so that a reconnect can reapply the same push url.
     */
    private String url;
    private boolean beautyEnabled = false;

    private LiveStatusListener liveStatusListener;

    public LiveCameraWeiget(Context context) {
        super(context);
        initView();
    }

    public LiveCameraWeiget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveCameraWeiget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The three video bitrate limits are applied only when initBitrate is above zero, otherwise
     * none of them is set. Audio bitrate, resolution and frame rate are always set. It also fixes
     * 44100 Hz audio sampling, portrait orientation, the front camera by default with front
     * mirroring off, and manual focus.
     */
    private KSYStreamerConfig.Builder buildConfig(String url, int resolution, int frameRate, int initBitrate,
                                                  int maxBitrate, int minBitrate, int audiBitrate) {
        KSYStreamerConfig.Builder builder = new KSYStreamerConfig.Builder();
        builder.setmUrl(url);
        this.url = url;
        builder.setFrameRate(frameRate);
        if (initBitrate > 0) {
            builder.setMaxAverageVideoBitrate(maxBitrate);
            builder.setMinAverageVideoBitrate(minBitrate);
            builder.setInitAverageVideoBitrate(initBitrate);
        }
        builder.setAudioBitrate(audiBitrate);
        builder.setVideoResolution(resolution);
        builder.setEncodeMethod(LiveEncodeConfig.encodeMethod);

        md5Hex("YOUR_STREAM_SECRET_KEY" + String.valueOf((System.currentTimeMillis() / 1000)));
        builder.setSampleAudioRateInHz(44100);
        builder.setDefaultLandscape(false);
        builder.setFrontCameraMirror(false);
        builder.setDefaultFront(true);
        builder.setManualFocus(true);
        return builder;
    }

    /**
     * Returns the MD5 digest of the message's bytes in the platform default charset as lowercase
     * hex; every Java platform must provide MD5, so the catch branch is not expected to run.
     */
    private String md5Hex(String message) {
        try {
            MessageDigest md =
                    MessageDigest.getInstance("MD5");
            return convert(md.digest(message.getBytes()));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        }

    }

    /**
     * Writes two hex characters per byte. b & 0xFF stops sign extension, so 0xF3 gives "f3" rather
     * than "fffffff3", and values below 0x10 get a leading zero, so 0x0A gives "0a".
     */
    private static String convert(byte[] in) {
        StringBuilder sb = new StringBuilder(in.length * 2);
        for (byte b : in) {
            if ((b & 0xFF) < 0x10) sb.append("0");
            sb.append(Integer.toHexString(b & 0xFF));
        }
        return sb.toString();
    }

    private void initView() {
        binding = (LiveCameraLayoutBinding)
                DataBindingUtil.inflate((LayoutInflater)
                                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                        R.layout.livecamera_layout, this, true);
        streamCallbacks = new LiveStateViewModel();
        // The handler field is already set here, because field initializers run before the
        // constructor body calls initView.
        streamListener = new StreamerListeners(handler, streamCallbacks);
    }

    /**
     * Each call creates a new streamer, applies the config, attaches the layout's cameraPreview
     * and wires the status and log callbacks into the handler; it returns this for chaining.
     */
    public LiveCameraWeiget startPreview(String url,
                                         int resolution,
                                         int frameRate,
                                         int initBitrate,
                                         int maxBitrate,
                                         int minBitrate,
                                         int audioRate,
                                         int orientation) {

        streamer = new KSYStreamer(getContext());
        KSYStreamerConfig.Builder builder = buildConfig(url, resolution,
                frameRate, initBitrate,
                maxBitrate, minBitrate, audioRate);
        streamer.setConfig(builder.build());
        streamer.setBeautyFilter(19);

        // 设置预览view
        streamer.setDisplayPreview(binding.cameraPreview);

        // Streamer状态回调
        streamer.setOnStatusListener(streamListener.statusListener);
        // log信息回调
        streamer.setOnLogListener(streamListener.logListener);
        streamer.setEnableCameraMirror(true);
        // 关闭调试日志
        streamer.enableDebugLog(false);

        String kts_version = streamer.getVersion();
        Log.d(TAG, "version:" + kts_version);
        // Records beautyEnabled as true, so the first toggleBeauty turns beauty off.
        enableBeauty();
        return this;
    }

    /**
     * Decides from the cached beautyEnabled flag rather than the streamer, and returns the new
     * state.
     */
    public boolean toggleBeauty() {
        if (isBeautyEnabled()) {
            disableBeauty();
        } else {
            enableBeauty();
        }
        return isBeautyEnabled();
    }

    public void enableBeauty() {
        streamer.setBeautyFilter(19);
        beautyEnabled = true;
    }

    public void disableBeauty() {
        streamer.setBeautyFilter(0);
        beautyEnabled = false;
    }

    public boolean isBeautyEnabled() {
        return beautyEnabled;
    }


    //开始推流
    public boolean startStream() {
        // A failed start leaves streaming unchanged, so the result can still be true from an
        // earlier success, for example one made by the retry worker.
        if (streamer.startStream()) {
            streaming = true;
        }
        return streaming;
    }

    //是否正在推流
    public boolean isStreaming() {
        return streaming;
    }

    //切换前后摄像头
    public boolean switchCamera() {
        streamer.switchCamera();
        if (isFrontCamera) {
            isFrontCamera = false;
        } else {
            isFrontCamera = true;
        }
        return isFrontCamera;
    }

    //打开/关闭闪光灯
    public boolean toggleTorch() {
        // The torch state is tracked locally and starts off; each call sends the opposite value to
        // the streamer and returns it.
        if (torchOn) {
            streamer.toggleTorch(false);
            torchOn = false;
        } else {
            streamer.toggleTorch(true);
            torchOn = true;
        }
        return torchOn;
    }

    public void resumeStreamer() {
        streamer.onResume();
        resumed = true;
    }

    public void pauseStreamer() {
        streamer.onPause();
        resumed = false;
    }

    // 停止推流
    public boolean stopStream() {
        // The counter goes up before the stream stops, so any retry loop in flight sees a changed
        // count and ends before its next attempt; the method always returns false.
        stopCount++;
        streamer.stopStream(true);
        streaming = false;
        if (mixMusicEnabled) {
            streamer.stopMixMusic();
        }
        return streaming;
    }

    /**
     * Works before startPreview because a null streamer is skipped. shutdownNow interrupts a
     * sleeping retry loop, and queued messages are cleared before the handler is dropped.
     */
    public void release() {
        if (streamer != null) {
            streamer.onDestroy();
        }
        executor.shutdownNow();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    // 统一的消息处理 : 处理流状态及网络状态的反馈......
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // A message without an obj is dropped before the switch, whatever its code.
            if (msg == null || msg.obj == null) {
                return;
            }
            String str = msg.obj.toString();
            switch (msg.what) {
                case 0:
                    Log.e(TAG, "---------KSYVIDEO_OPEN STREAM SUCC");
                    if (liveStatusListener != null)
                        liveStatusListener.onLiveStatusChanged(0);
                    break;
                // On init done it enables the shooting text and reports status 2, then starts
                // pushing only if shouldStartOnInit is set and the streamer accepts the start.
                case 1000:
                    if (binding.shootingText != null)
                        binding.shootingText.setEnabled(true);
                    Log.e(TAG, "---------KSYVIDEO_INIT_DONE");
                    if (liveStatusListener != null)
                        liveStatusListener.onLiveStatusChanged(2);
                    if (shouldStartOnInit && streamer.startStream()) {
                        streaming = true;
                        if (mixMusicEnabled) {
                        }
                    } else {
                        Log.e(TAG, "操作太频繁");
                    }

                    break;
                // These three codes are logged and reported as status 1 without any retry.
                case -1007:
                case -1006:
                case -1003:
                    Log.v(TAG, str);
                    if (liveStatusListener != null)
                        liveStatusListener.onLiveStatusChanged(1);
                    break;
                // Reapplies the saved url if there is one, then queues a retry loop unless release
                // has already shut the executor down.
                case 50001:

                    if (!TextUtils.isEmpty(url))
                        streamer.updateUrl(url);

                    // 每3秒重试一次，直到推流重新开始
                    if (!executor.isShutdown()) {
                        // For example, a loop submitted when the count is 2 exits at its next
                        // check after a stopStream raises the count to 3.
                        final int stopsAtSubmit = stopCount;
                        executor.submit(new Runnable() {
                            @Override
                            public void run() {
                                boolean init = true;
                                // Each pass sleeps 3 s and tries startStream only while resumed
                                // and not stopped since submission. A false result loops again and
                                // success sets streaming and ends the loop; while paused, the loop
                                // just keeps sleeping.
                                while (init && stopCount == stopsAtSubmit) {
                                    try {
                                        Thread.sleep(3000);
                                        if (resumed && stopCount == stopsAtSubmit) {
                                            if (streamer.startStream()) {
                                                streaming = true;
                                                init = false;
                                                if (mixMusicEnabled) {
                                                }
                                            } else
                                                continue;
                                        }
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                        // The interrupt from release's shutdownNow ends the loop
                                        // here.
                                        break;
                                    }
                                }
                            }
                        });
                    }
                    break;

                // Any other code is logged and shows the network error toast, using the
                // application context.
                default:
                    Log.d(TAG, "handler message[what:" + msg.what + ", content:" + str + "]");
                    //网络连接错误
                    ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), ThreadUtils.getAppContext().getString(R.string.live_start_net_error));
                    break;
            }
        }
    };

    /**
     * Replaces any earlier listener; with null, no status is reported, because each call site
     * checks for null first.
     */
    public void setOnLiveStatusListener(LiveStatusListener listener) {
        liveStatusListener = listener;
    }
}
