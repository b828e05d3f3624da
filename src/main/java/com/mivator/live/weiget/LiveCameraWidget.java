/*
 * Turns a RelativeLayout into a camera live-streaming view: it inflates a preview layout, builds a
 * KSYStreamer from the arguments of startLive, and reacts to status codes that arrive on its
 * Handler. The Handler is passed to a LivePresenter together with a SessionState, and the
 * presenter's status and log listeners are attached to the streamer. startLive must run before any
 * method that touches the streamer (beauty, startStream, camera, torch, resume, pause, stopLive),
 * because the streamer stays null until then. resume and pause set the active flag that gates the
 * reconnect retries, and release ends everything by destroying the streamer, shutting down the
 * retry executor and clearing the Handler.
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
import com.mivator.live.LiveConfig;
import com.mivator.live.presenter.LivePresenter;
import com.mivator.live.state.SessionState;
import com.mivator.main.R;
import com.mivator.main.databinding.LiveCameraLayoutBinding;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class LiveCameraWidget extends RelativeLayout {
    private static final String TAG = LiveCameraWidget.class.getName();
    private LiveCameraLayoutBinding binding;
    private OnLiveStatusListener liveStatusListener;
    private KSYStreamer streamer;
    private SessionState sessionState;
    private LivePresenter presenter;

    public LiveCameraWidget(Context context) {
        super(context);
        initViews();
    }

    public LiveCameraWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LiveCameraWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Single worker thread that runs the reconnect retry loops from message 50001, so several
     * loops queue one behind another instead of running together; shutdownNow in release
     * interrupts the one that is sleeping.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    private KSYStreamerConfig.Builder buildConfig(String streamUrl, int videoResolution, int fps, int initBitrate, int maxBitrate, int minBitrate, int initAudioBitrate) {
        KSYStreamerConfig.Builder builder = new KSYStreamerConfig.Builder();

        /**
         *  设置要推流的url
          */
        builder.setmUrl(streamUrl);

        // The URL is kept on the widget so that message 50001 can pass it to updateUrl when
        // reconnecting.
        this.streamUrl = streamUrl;
      /**
       * 设置采集帧率
       */
        builder.setFrameRate(fps);

        // With an initial bitrate of 0 or below, none of the three video bitrate limits is set and
        // the builder keeps its own values; maxBitrate and minBitrate are then ignored.
        if(initBitrate>0){
          /**
           * 设置编码码率的上限
           */
          builder.setMaxAverageVideoBitrate(maxBitrate);
          /**
           * 设置编码码率的下限
           */
          builder.setMinAverageVideoBitrate(minBitrate);
          /**
           * 设置初始的平均码率
           */
          builder.setInitAverageVideoBitrate(initBitrate);
        }

        /**
         * 设置音频码率
         */
        builder.setAudioBitrate(initAudioBitrate);
        /**
         * 设置视频的分辨率
         */
        builder.setVideoResolution(videoResolution);
        /**
         * 设置编码的方法
         */
        builder.setEncodeMethod(LiveConfig.ENCODE_METHOD);

        /**
         * dk-token: 密钥加当前时间戳(秒)的MD5，小写32位
         */
        String dkToken =  md5("YOUR_SECRET_KEY" + (System.currentTimeMillis()/1000)) ;
        // This and the following settings are fixed values, so every stream gets the same sample
        // rate, portrait capture, no front mirroring, front camera and manual focus, whatever
        // startLive was given.
        builder.setSampleAudioRateInHz(44100);  //设置音频采集的采样率
        // The front camera set as default below matches the initial value of frontCamera, which
        // switchCamera flips.
        builder.setDefaultLandscape(false);             //设置默认的采集方向是横屏还是竖屏true 横屏
        builder.setFrontCameraMirror(false);             //设置前置摄像头镜像

        /**
         * 设置默认使用前置摄像头
         */
        builder.setDefaultFront(true);
        /**
         * 设置对焦方式
         */
        builder.setManualFocus(true);
        return builder;
    }

    /**
     * 把一个字符串计算成十六进制表示的MD5
     *
     * @param value 需要转换的字符串
     * @return 32位md5字符串，小写字符
     */
    private String md5(String value) {
        try {
            MessageDigest secretDigest = MessageDigest.getInstance("MD5");
            byte[] bs = secretDigest.digest(value.getBytes());
            StringBuilder sb = new StringBuilder(bs.length * 2);
            for (byte b : bs) {
                // Integer.toHexString drops leading zeros, so a byte of 0x0a would give "a"; the
                // extra "0" makes it "0a" and keeps the result at 32 characters for the 16 digest
                // bytes.
                if ((b & 0xff) < 0x10) {
                    sb.append("0");
                }
                // Masking with 0xff stops sign extension: byte -1 would otherwise print as
                // "ffffffff" instead of "ff".
                sb.append(Integer.toHexString(b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has to provide MD5, so the checked exception is rethrown
            // unchecked and callers don't need to handle it.
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        }
    }

    private void initViews() {
        binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.livecamera_layout,  LiveCameraWidget.this, true);
        sessionState = new SessionState();
        // The handler field is already set here: instance field initializers run right after super
        // returns and before the rest of the constructor body, even though the field is declared
        // further down.
        presenter = new LivePresenter(handler, sessionState);
    }


    private String streamUrl;

    /**
     * 初始化推流器并设置预览
     */
    public LiveCameraWidget startLive(String streamUrl, int videoResolution, int fps, int initBitrate, int maxBitrate, int minBitrate, int initAudioBitrate, int liveType, int audienceSex) {

        // A new streamer is created on every call, and all later calls work on the most recent
        // one.
        streamer = new KSYStreamer(getContext());
        KSYStreamerConfig.Builder configBuilder = buildConfig(streamUrl, videoResolution, fps, initBitrate, maxBitrate, minBitrate, initAudioBitrate);

        //装载配置
        streamer.setConfig(configBuilder.build());

        // The presenter records audience sex, SDK version and start time before the listeners are
        // attached, so the values are there when status callbacks begin.
        presenter.setAudienceSex(audienceSex);
        presenter.setSdkVersion(streamer.getVersion());
        presenter.setStartTime(System.currentTimeMillis());

        streamer.setBeautyFilter(19);

        //设置预览
        streamer.setDisplayPreview(binding.cameraPreview);

        //连接状态回调接口
        streamer.setOnStatusListener(presenter.statusListener);
        //日志回调接口
        streamer.setOnLogListener(presenter.logListener);
        //设置翻转镜像
        streamer.setEnableCameraMirror(true);
        //关闭调试日志
        streamer.enableDebugLog(false);

        String version = streamer.getVersion();
        Log.d(TAG, "version:" + version);


        // enableBeauty applies the same filter again and sets beautyEnabled to true, so
        // toggleBeauty starts from the enabled state.
        enableBeauty();
        return this;
    }

    private boolean frontCamera = true;
    private boolean streaming = false;
    private boolean torchOn = false;              //是否打开闪光灯
    private boolean startPending = false;         //是否开始推流
    private boolean musicMixing = false;         //是否混音播放
    private volatile boolean active = false;         //界面是否处于resume状态
    private boolean beautyEnabled = false;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the widget, so
     * handleMessage runs on that thread, usually the UI thread.
     */
    private Handler handler =  new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A message without obj is dropped whatever its code, even one of the codes handled
            // below.
            if (msg != null && msg.obj != null) {
                String value = msg.obj.toString();
                switch(msg.what) {
                  /**
                   * KSYVIDEO_AUDIO_TUTTER(-1007)  卡顿, 表示性能不足
                   * CONNECTION_ERROR_NETWORK_REFUSED(-1006) 连接拒绝, 请检查链接和网络
                   * KSYVIDEO_ERROR_CONN_TIMEOUT(-1003)  连接超时, 请检查链接和网络
                   */
                  case -1007:
                  // All three failure codes give the same status 1 to the listener; only the log
                  // line keeps the text that tells them apart.
                  case -1006:
                  case -1003:
                      Log.v(TAG, value);
                      if (liveStatusListener != null) {
                          liveStatusListener.onLiveStatus(1);
                      }
                      break;
                  /**
                   * KSYVIDEO_INIT_DONE(1000)  推流初始化完成
                   */
                  case 1000:
                      // Enables the shooting text once the streamer has finished initialising, so
                      // it can't be used before that.
                      if (binding.shootingText != null) {
                          binding.shootingText.setEnabled(true);
                      }
                      Log.e(TAG, "---------KSYVIDEO_INIT_DONE");
                      if (liveStatusListener != null) {
                          liveStatusListener.onLiveStatus(2);
                      }
                      // 开始推流
                      if (startPending && streamer.startStream()) {
                          streaming = true;
                          if (musicMixing) {
                          }
                      } else {
                          Log.e(TAG, "操作太频繁");
                      }
                      break;
                  /**
                   * KSYVIDEO_OPEN_STREAM_SUCC(0)  开始推流, 可能来自开始推流的回复, 也可能来自重连成功
                   */
                  case 0:
                      Log.e(TAG, "---------KSYVIDEO_OPEN STREAM SUCC");
                      if (liveStatusListener != null) {
                          liveStatusListener.onLiveStatus(0);
                      }
                      break;
                  /**
                   * 50001 重连: 更新推流地址，后台每3秒重试推流直到成功
                   */
                  case 50001:
                      // With an empty stored URL the streamer keeps its current address and the
                      // retries below still run.
                      if (!TextUtils.isEmpty(streamUrl)) {
                          streamer.updateUrl(streamUrl);
                      }
                      // After release the executor is shut down, so a late 50001 message does not
                      // schedule retries.
                      if (!executor.isShutdown()) {
                          executor.submit(new Runnable() {
                              @Override
                              public void run() {
                                  boolean retrying = true;
                                  while (retrying) {
                                      try {
                                          Thread.sleep(3000L);
                                          // The attempt is made only while the screen is active,
                                          // between resume and pause; while paused the loop keeps
                                          // sleeping in 3-second steps until a start succeeds or
                                          // the thread is interrupted.
                                          if (active && streamer.startStream()) {
                                              streaming = true;
                                              retrying = false;
                                              if (musicMixing) {
                                              }
                                          }
                                      } catch (InterruptedException e) {
                                          e.printStackTrace();
                                          // An interrupt, for example from shutdownNow in release,
                                          // ends the loop for good instead of retrying.
                                          break;
                                      }
                                  }
                              }
                          });
                      }
                      break;
                  default:
                    // Any other code that has text is taken as a network error: it is logged and
                    // the user sees a short toast.
                    Log.d(TAG, "handler message[what:" + msg.what + ", content:" + value + "]");
                    ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), ThreadUtils.getAppContext().getString(R.string.live_start_net_error));
                    break;

                }
            }
        }
    };

    /**
     * Returns the new state, so a caller can update a toggle button from the return value alone.
     */
    public boolean toggleBeauty() {
        if (isBeautyEnabled())
            disableBeauty();
        else
            enableBeauty();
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

    /**
     * 开始推流
     */
    public boolean startStream() {
        // A failed start leaves streaming as it was, so after an earlier success this can still
        // return true.
        if (streamer.startStream()) {
            streaming = true;
        }
        return streaming;
    }

    public boolean isStreaming() {
        return streaming;
    }

    /**
     * 切换摄像头
     */
    public boolean switchCamera() {
        streamer.switchCamera();
        if (frontCamera) {
            frontCamera = false;
        } else {
            frontCamera = true;
        }
        return frontCamera;
    }

    /**
     * 切换闪光灯状态
     */
    public boolean toggleTorch() {
        if (torchOn) {
            streamer.toggleTorch(false);
            torchOn = false;
        } else {
            streamer.toggleTorch(true);
            torchOn = true;
        }
        return torchOn;
    }

    public void resume() {
        streamer.onResume();
        // Setting active lets a waiting reconnect loop try startStream again on its next 3-second
        // wake-up.
        active = true;
    }

    public void pause() {
        streamer.onPause();
        active = false;
    }


    /**
     * 停止直播
     */
    public boolean stopLive() {
        streamer.stopStream(true);
        streaming = false;
        if (musicMixing) {
            streamer.stopMixMusic();
        }
        return streaming;
    }

    public void release() {
        // The null check lets release be called even if startLive never ran.
        if (streamer != null) {
            streamer.onDestroy();
        }
        executor.shutdownNow();
        if (handler != null) {
            // Clearing all queued messages and dropping the Handler stops delayed status messages
            // from reaching a released streamer.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public void setOnLiveStatusListener(OnLiveStatusListener liveStatusListener) {
        this.liveStatusListener = liveStatusListener;
    }
}
