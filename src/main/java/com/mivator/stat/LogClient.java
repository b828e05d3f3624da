/*
 * Filters, stores and uploads log records. A public send call first passes the config checks in
 * sendCheck; a single background worker then writes the record to the database through DBManager
 * and posts it at once to the configured server as a multipart upload. A stored row is deleted
 * only after an HTTP 200. Anything left behind is posted again by the Timer that start()
 * schedules, which reads stored logs on each round. The worker raises mLock while it runs, and the
 * timer skips any round that finds it raised. clear() empties the database once its size reaches
 * the configured threshold.
 */
package com.mivator.stat;

import android.content.Context;
import android.text.TextUtils;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class LogClient {

    /**
     * Shared singleton. Whichever getInstance overload runs first decides whether a context is
     * ever set, because later calls return this same object.
     */
    private static LogClient mInstance;
    /**
     * Static and set only by the Context constructor. While it is null, every send, every timer
     * round and clear() return without doing anything.
     */
    private static Context mContext;
    /**
     * Set by the first start() call so that later calls schedule no second Timer.
     */
    private volatile boolean mStarted = false;
    /**
     * True while a worker task stores and posts a record. It is volatile because the worker thread
     * writes it and the timer thread reads it.
     */
    private volatile boolean mLock = false;
    private Timer timer;
    /**
     * One worker thread, so submitted records are stored and posted one at a time, in the order
     * they were submitted.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();

    private LogClient() {

    }

    public LogClient(Context context) {
        mContext = context;
    }

    /**
     * If this overload runs first, later getInstance(context) calls return the context-less
     * instance and drop their argument, so nothing is ever stored or sent.
     */
    public static LogClient getInstance() {
        if (mInstance == null) {
            synchronized (LogClient.class) {
                if (mInstance == null) {
                    mInstance = new LogClient();
                }
            }
        }
        return mInstance;
    }

    /**
     * The context is used only when no instance exists yet. Otherwise the argument is ignored.
     */
    public static LogClient getInstance(Context context) {
        if (mInstance == null) {
            synchronized (LogClient.class) {
                if (mInstance == null) {
                    mInstance = new LogClient(context);
                }
            }
        }
        return mInstance;
    }

    private void put(String lid, String data) {
        if (mContext == null || TextUtils.isEmpty(lid) || TextUtils.isEmpty(data)) {
            return;
        }

        DBManager.getInstance(mContext).insertLog(lid, data);
    }

    /**
     * Queues the work and returns at once. The record is stored before it is posted, so a failed
     * post still leaves it for the timer to resend. A storage exception is logged, and the post
     * still goes ahead.
     */
    private void send(final String lid, final String data) {
        if (mContext == null || TextUtils.isEmpty(lid) || TextUtils.isEmpty(data)) {
            return;
        }

        executor.submit(new Runnable() {

            @Override
            public void run() {
                mLock = true;
                try {
                    put(lid, data);
                } catch (Exception ex) {
                    StatUtil.log(ex);
                }
                sendData(lid, data);
                mLock = false;
            }
        });
    }

    /**
     * Player logs pass when playerType is 1 (all), 2 (live only) or 3 (non-live only), with a null
     * isLive passing both 2 and 3, and the event level enabled. Streamer logs pass only when
     * streamerType is 1. NONE always passes the level check.
     */
    private boolean sendCheck(Constants.LogType type, Constants.LogEvent event, Boolean isLive) {
        if (type == Constants.LogType.PLAYER) {
            if ((ConfigLoader.getInstance().getConfig().getPlayerType() == 1
                    || (ConfigLoader.getInstance().getConfig().getPlayerType() == 2 && (isLive == null || isLive))
                    || (ConfigLoader.getInstance().getConfig().getPlayerType() == 3 && (isLive == null || !isLive)))
                    && (event == Constants.LogEvent.NONE
                    || (event == Constants.LogEvent.INFO && ConfigLoader.getInstance().getConfig().isPlayerLevelInfo())
                    || (event == Constants.LogEvent.LOG && ConfigLoader.getInstance().getConfig().isPlayerLevelLog())
                    || (event == Constants.LogEvent.ERROR && ConfigLoader.getInstance().getConfig().isPlayerLevelError()))) {
                return true;
            }
        } else if (type == Constants.LogType.STREAMER) {
            if (ConfigLoader.getInstance().getConfig().getStreamerType() == 1
                    && (event == Constants.LogEvent.NONE
                    || (event == Constants.LogEvent.INFO && ConfigLoader.getInstance().getConfig().isStreamerLevelInfo())
                    || (event == Constants.LogEvent.LOG && ConfigLoader.getInstance().getConfig().isStreamerLevelLog())
                    || (event == Constants.LogEvent.ERROR && ConfigLoader.getInstance().getConfig().isStreamerLevelError()))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Runs synchronously on the calling thread, which is either the worker or the timer thread.
     * Each call builds a new OkHttpClient from the millisecond timeouts in the config. The body
     * has a single form part named file, with lid as its filename.
     */
    private void sendData(final String lid, final String data) {
        if (mContext == null || TextUtils.isEmpty(lid) || TextUtils.isEmpty(data)) {
            return;
        }

        Response response = null;

        try {
            StatUtil.log("start to send log data, lid: " + lid);
            StatUtil.log(ConfigLoader.getInstance().getConfig().getServerUrl());

            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(ConfigLoader.getInstance().getConfig().getConnectTimeout(), TimeUnit.MILLISECONDS)
                    .readTimeout(ConfigLoader.getInstance().getConfig().getReadTimeout(), TimeUnit.MILLISECONDS)
                    .writeTimeout(ConfigLoader.getInstance().getConfig().getWriteTimeout(), TimeUnit.MILLISECONDS)
                    .build();

            String charset = ConfigLoader.getInstance().getConfig().getFileCharset();
            RequestBody fileBody = ConfigLoader.getInstance().getConfig().isServerGzip()
                    ? RequestBody.create(MediaType.parse("application/x-gzip; charset=" + charset), StatUtil.zip(data, charset))
                    : RequestBody.create(MediaType.parse("application/json; charset=" + charset), data);

            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", lid, fileBody)
                    .build();

            okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
            builder.addHeader("Accept-Encoding", "deflate");
            if (ConfigLoader.getInstance().getConfig().isServerGzip()) {
                // Added only together with the gzipped body, so the header always matches the
                // content.
                builder.addHeader("Content-Encoding", "gzip");
            }
            okhttp3.Request request = builder.url(ConfigLoader.getInstance().getConfig().getServerUrl())
                    .post(requestBody)
                    .build();

            Call call = client.newCall(request);

            // request failures are logged and still end with the finish message
            try {
                response = call.execute();

                StatUtil.log(data);

                // Only 200 deletes the stored row. Any other code, or an exception, keeps the row
                // for the next timer round.
                if (response.code() == 200) {
                    DBManager.getInstance(mContext).deleteLog(lid);
                }
                StatUtil.log("response code: " + response.code() + ", response content: " + response.body().string());
            } catch (Exception ex) {
                StatUtil.log(ex);
            } finally {
                if (response != null) {
                    response.body().close();
                    response.close();
                }
            }

            StatUtil.log("send log data finish");
        } catch (Exception ex) {
            StatUtil.log(ex);
        }
    }

    /**
     * isLive is null here, which lets player logs pass sendCheck under both playerType 2 and
     * playerType 3.
     */
    public void send(Constants.LogType type, Constants.LogEvent event, String lid, String data) {
        send(type, event, lid, data, null);
    }

    public void send(Constants.LogType type, Constants.LogEvent event, String lid, String data, Boolean isLive) {
        if (sendCheck(type, event, isLive)) {
            send(lid, data);
        }
    }

    /**
     * Uses event NONE, so only playerType and the bean's live flag decide whether it is sent; the
     * level flags are never read.
     */
    public void send(PlayLogBean bean) {
        if (bean == null || !sendCheck(Constants.LogType.PLAYER, Constants.LogEvent.NONE, bean.getIsLive())) {
            return;
        }

        send(StatUtil.getPlayerLogFileName(bean), bean.toJsonString());
    }

    /**
     * The delay and period are read once, here. With a delay of 10000 and a period of 60000, the
     * first round runs after 10 s and then every 60 s.
     */
    public void start() {
        if (mStarted) {
            return;
        }

        mStarted = true;

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                StatUtil.log("timer in");
                // Runs only when a context is set and no immediate send holds mLock.
                if (!mLock && mContext != null) {
                    try {
                        StatUtil.log("timer run");
                        // Posts the fetched logs on the timer thread itself rather than through
                        // the worker.
                        List<LogEntity> logList = DBManager.getInstance(mContext).getLogs(0, ConfigLoader.getInstance().getConfig().getDbQueryMaxSize());
                        if (logList != null && logList.size() > 0) {
                            for (LogEntity entity : logList) {
                                // An exception on one record is logged, and the loop moves on to
                                // the next record.
                                try {
                                    sendData(entity.getLid(), entity.getContent());
                                } catch (Exception ex) {
                                    StatUtil.log(ex);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        StatUtil.log(ex);
                    }
                }
            }
        }, ConfigLoader.getInstance().getConfig().getDelayInterval(), ConfigLoader.getInstance().getConfig().getPeriodInterval());
    }

    /**
     * Deletes all stored logs once the total size reaches dbClearMaxSize. With a threshold of
     * 1048576, a size of 1048576 clears everything and a size of 1048575 keeps everything. The
     * bytes > 0 test skips the delete call on an empty database even when the threshold is 0 or
     * less.
     */
    public void clear() {
        if (mContext == null) {
            return;
        }
        try {
            long bytes = DBManager.getInstance(mContext).getTotalSize();
            if (bytes > 0 && bytes >= ConfigLoader.getInstance().getConfig().getDbClearMaxSize()) {
                StatUtil.log("clear database, database byte size: " + bytes);
                DBManager.getInstance(mContext).deleteAllLog();
                StatUtil.log("clear finish");
            }
        } catch (Exception ex) {
            StatUtil.log(ex);
        }
    }
}
