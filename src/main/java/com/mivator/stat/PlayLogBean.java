/*
 * Collects statistics for one player session: identity and device fields, network addresses,
 * timing milestones and counters, plus lists of timestamped status, network, info, log and error
 * events. Each add method wraps its code or text in a TimeBean stamped with milliseconds since
 * initTime and writes a debug line. Error, info and log events are recorded only when the matching
 * ConfigLoader flag is on. Setters for playTime, audioTime, videoTime, destroyTime and overTime
 * subtract initTime, so setInitTime has to run before them. toString and toJsonString give the
 * finished record, and StatUtil builds the upload file name from the same object.
 */
package com.mivator.stat;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.mmwork.com.mmworklib.utils.IEntity;
import android.os.Build;

import com.common.utils.UuidUtil;

import main.mmwork.com.mmworklib.utils.AppUtils;
import main.mmwork.com.mmworklib.utils.JsonUtil;

/**
 * Player statistics log object
 */
public class PlayLogBean implements IEntity {

    /**
     * Fully qualified class name; every Log.d call here appends a category letter and a
     * millisecond value to it, so the tag differs from line to line.
     */
    private static final String TAG = PlayLogBean.class.getName();

    /**
     * The eight String fields from here to userName start as null and are filled only through
     * their setters; toString prints an unset one as null.
     */
    private String clientForwardIp;
    private String clientIp;
    private String hostId;
    private String sdkVersion;
    private String serverDnsIp;
    private String serverIp;
    private String serverUrl;
    private String userName;
    /**
     * Whether the loading video played is live (recording playback)
     */
    private boolean isLive = true;
    /**
     * User id, loading playback
     */
    private String userId = "0";
    /**
     * Room id, loading playback
     */
    private int roomId = 0;
    /**
     * Client network type
     */
    private int clientNet = 0;
    /**
     * Client location, longitude
     */
    private double longitude = 0;
    /**
     * Client location latitude
     */
    private double latitude = 0;
    /**
     * The app version
     * example:1.0.0
     */
    private String versionName = AppUtils.getVersionName();
    /**
     * App Operating System Version
     * example:4.4
     */
    private String osVersion = Build.VERSION.RELEASE;
    /**
     * UUID
     */
    private String uuid = UuidUtil.randomUuid();
    /**
     * Mobile phone model
     */
    private String mobileModel = Build.MODEL;
    /**
     * Started fetching the ip after the server domain name, time
     */
    private long analyzeDnsTime = 0;
    /**
     * Successfully connected to server ip, time
     */
    private long connectTime = 0;
    /**
     * The server receiving tag video stream has first audio and video time
     */
    private long firstDataTime = 0;
    /**
     * Click the play button, time
     */
    private long clickTime = 0;
    /**
     * Player object init time, the reference for the other durations
     */
    private long initTime = 0;
    /**
     * Play for how long. The first displayed time. millisecond
     */
    private long playTime = 0;
    /**
     * Long before the first audio frame. millisecond
     */
    private long audioTime = 0;
    /**
     * How long before the first frame. millisecond
     */
    private long videoTime = 0;
    /**
     * Destroy how long. millisecond
     */
    private long destroyTime = 0;
    /**
     * Total time. millisecond
     */
    private long overTime = 0;
    /**
     * How many times buffering occurred
     */
    private int bufferCount = 0;
    /**
     * How long buffering lasted
     */
    private float bufferDuration = 0;

    /**
     * Each list holds TimeBeans whose time is milliseconds since initTime; entries are appended in
     * call order and this class never removes them.
     */
    private List<TimeBean> statusList = new ArrayList<>();
    private List<TimeBean> netList = new ArrayList<>();
    private List<TimeBean> infoList = new ArrayList<>();
    /**
     * Non critical calls
     */
    private List<TimeBean> logList = new ArrayList<>();
    /**
     * Keyed by error code, it keeps the first occurrence of each code, and only that occurrence is
     * logged.
     */
    private HashMap<Integer, TimeBean> errorMap = new HashMap<>();
    /**
     * Keeps the latest repeat of each code already in errorMap, so three addError(5) calls leave
     * the first in errorMap and the third here; repeats are not logged.
     */
    private HashMap<Integer, TimeBean> errorMap2 = new HashMap<>();

    /**
     * The field initializers capture the app version, OS release, phone model and a UUID from
     * UuidUtil.randomUuid when the object is built, and none of these has a setter.
     */
    public PlayLogBean() {
    }

    /**
     * Shorthand that passes a null description, which drops the bracketed suffix from the log
     * line.
     */
    public void addError(Integer what) {
        addError(what, null);
    }

    /*
     * The first occurrence of an error goes to errorMap and is logged; repeats go to errorMap2
     */
    public void addError(Integer what, String description) {
        // Returns without recording when player-level errors are off in the config or the code is
        // null.
        if (!ConfigLoader.getInstance().getConfig().isPlayerLevelError() || what == null || errorMap == null || errorMap2 == null)
            return;
        // The description becomes the TimeBean's object and may be null; the code itself is stored
        // only as the map key.
        TimeBean bean = new TimeBean(description, initTime);
        if (!errorMap.containsKey(what)) {
            errorMap.put(what, bean);
            // Log tag is TAG[E] plus the offset from initTime, and the message is the code with
            // the description in brackets when one is given.
            Log.d(TAG + "[E]" + bean.getTimeMillis(), what + (description != null ? "[" + description + "]" : ""));
        } else
            errorMap2.put(what, bean);
    }

    public void addInfo(Integer what) {
        addInfo(what, null);
    }

    public void addInfo(Integer what,String description) {
        if (!ConfigLoader.getInstance().getConfig().isPlayerLevelInfo() || what == null || infoList == null)
            return;
        // Unlike addError, the code becomes the object and the description goes into extra.
        TimeBean bean = new TimeBean(what, description, initTime);
        infoList.add(bean);
        Log.d(TAG + "[I]" + bean.getTimeMillis(), what + (description != null ? "[" + description + "]" : ""));
    }

    /*
     * Non critical calls
     */
    public void addLog(String log) {
            // Gated by the player-level log flag; null text is ignored.
            if (!ConfigLoader.getInstance().getConfig().isPlayerLevelLog() || log == null || logList == null)
                return;
            TimeBean bean = new TimeBean(log, initTime);
            logList.add(bean);
            Log.d(TAG + "[L]" + bean.getTimeMillis(), log);
    }


    /**
     * Same shorthand as addError(what): the description is null.
     */
    public void addNet(Integer net) {
            addNet(net,null);
    }
    public void addNet(Integer net,String description) {
                // Network and status events have no config gate, so only a null code stops them
                // from being recorded.
                if (net == null || netList == null)
                    return;
                TimeBean bean = new TimeBean(net, description, initTime);
                netList.add(bean);
                Log.d(TAG + "[N]" + bean.getTimeMillis(), net + (description != null ? "[" + description + "]" : ""));
    }

    public void addStatus(Integer status) {
        addStatus(status, null);
    }

    public void addStatus(Integer status, String description) {
        if (status == null || statusList == null)
            return;
        // Stores the status code with the description as extra, stamped relative to initTime.
        TimeBean bean = new TimeBean(status, description, initTime);
        statusList.add(bean);
        Log.d(TAG + "[S]" + bean.getTimeMillis(), status + (description != null ? "[" + description + "]" : ""));
    }

    public void debug(String message) {
        // The tag carries the absolute wall-clock time, unlike the add methods, which use the
        // offset from initTime.
        Log.d(TAG + "[D]" + System.currentTimeMillis(), message);
    }

    public long getAnalyzeDnsTime() {
        return analyzeDnsTime;
    }

    public long getAudioTime() {
        return audioTime;
    }

    public int getBufferCount() {
        return bufferCount;
    }

    public float getBufferDuration() {
        return bufferDuration;
    }

    public long getClickTime() {
        return clickTime;
    }

    public String getClientForwardIp() {
        return clientForwardIp;
    }

    public String getClientIp() {
        return clientIp;
    }

    public int getClientNet() {
        return clientNet;
    }

    public long getConnectTime() {
        return connectTime;
    }

    public long getDestroyTime() {
        return destroyTime;
    }

    public long getFirstDataTime() {
        return firstDataTime;
    }

    public String getHostId() {
        return hostId;
    }

    public long getInitTime() {
        return initTime;
    }

    public boolean getIsLive() {
        return isLive;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getOverTime() {
        return overTime;
    }

    public long getPlayTime() {
        return playTime;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getServerDnsIp() {
        return serverDnsIp;
    }

    public String getServerIp() {
        return serverIp;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public long getVideoTime() {
        return videoTime;
    }

    /**
     * 分析域名 用的时间
     */
    public void setAnalyzeDnsTime(long analyzeDnsTime) {
        // Stored as passed and not offset from initTime; connectTime, firstDataTime and clickTime
        // follow the same rule.
        this.analyzeDnsTime = analyzeDnsTime;
        debug("analyzeDnsTime:" + analyzeDnsTime);
    }

    /**
     * 第一次发声 用的时间
     */
    public void setAudioTime(long timeMillis) {
        // Records only the first arrival, because once audioTime is positive later calls are
        // ignored. With initTime 10000 and timeMillis 10350 it stores 350; a result of zero or
        // below leaves the next call free to overwrite it.
        if (this.audioTime <= 0) {
            this.audioTime = timeMillis - initTime;
            // Logs the raw timestamp passed in, not the stored offset; the other offset setters
            // log the same way.
            debug("audioTime:" + timeMillis);
        }
    }

    public void setBufferCount(int bufferCount) {
        this.bufferCount = bufferCount;
        debug("bufferCount:" + bufferCount);
    }

    public void setBufferDuration(float bufferDuration) {
        this.bufferDuration = bufferDuration;
        debug("bufferDuration:" + bufferDuration);
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
        debug("clickTime:" + clickTime);
    }

    public void setClientForwardIp(String clientForwardIp) {
        this.clientForwardIp = clientForwardIp;
        debug("clientForwardIp:" + clientForwardIp);
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
        debug("clientIp:" + clientIp);
    }

    public void setClientNet(int clientNet) {
        this.clientNet = clientNet;
        debug("clientNet:" + clientNet);
    }

    /**
     * 链接服务器用了时间
     */
    public void setConnectTime(long connectTime) {
        this.connectTime = connectTime;
        debug("connectTime:" + connectTime);
    }

    public void setDestroyTime(long timeMillis) {
        // Overwritten on every call, unlike audio and video time; StatUtil puts this offset into
        // the player log file name.
        this.destroyTime = timeMillis - initTime;
        debug("destroyTime:" + timeMillis);
    }

    /**
     * 判断服务器接受到音视频 用了的时间
     */
    public void setFirstDataTime(long firstDataTime) {
        this.firstDataTime = firstDataTime;
        debug("firstDataTime:" + firstDataTime);
    }

    /**
     * 播放 大页面 主播ID
     */
    public void setHostId(String hostId) {
        this.hostId = hostId;
        debug("hostId:" + hostId);
    }

    /**
     * 播放器初始化的时间
     */
    public void setInitTime(long initTime) {
        // Offsets computed after this use the new value, while entries added earlier keep offsets
        // from the old one. With the default of 0, those earlier entries hold absolute epoch
        // times.
        this.initTime = initTime;
        debug("initTime:" + initTime);
    }

    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
        debug("isLive:" + isLive);
    }

    /**
     * 客户端纬度
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
        debug("latitude:" + latitude);
    }

    /**
     * 客户端经度
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
        debug("longitude:" + longitude);
    }

    /**
     * 整个耗时
     */
    public void setOverTime(long timeMillis) {
        // Overwritten on each call with the time elapsed since initTime.
        this.overTime = timeMillis - initTime;
        debug("overTime:" + timeMillis);
    }

    public void setPlayTime(long timeMillis) {
        // Overwritten on each call; with initTime 5000 and timeMillis 5800 playTime becomes 800.
        this.playTime = timeMillis - initTime;
        debug("playTime:" + timeMillis);
    }

    /**
     * 客户端请求播放 大页面房间号
     */
    public void setRoomId(int roomId) {
        this.roomId = roomId;
        debug("roomId:" + roomId);
    }

    /**
     * sdk 版本
     */
    public void setSdkVersion(String sdkVersion) {
        // The only setter that writes no debug line.
        this.sdkVersion = sdkVersion;
    }

    public void setServerDnsIp(String serverDnsIp) {
        this.serverDnsIp = serverDnsIp;
        debug("serverDnsIp:" + serverDnsIp);
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
        debug("serverIp:" + serverIp);
    }

    /**
     * 相应的地址
     */
    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
        debug("serverUrl:" + serverUrl);
    }

    public void setUserId(String userId) {
        this.userId = userId;
        debug("userId:" + userId);
    }

    /**
     * 播放人和登录的姓名
     */
    public void setUserName(String userName) {
        this.userName = userName;
        debug("userName:" + userName);
    }

    public void setVideoTime(long timeMillis) {
        // Same first-arrival rule as setAudioTime: only a non-positive videoTime is replaced.
        if (this.videoTime <= 0) {
            this.videoTime = timeMillis - initTime;
            debug("videoTime:" + timeMillis);
        }
    }

    public String toJsonString() {
        // Serialization is delegated to JsonUtil with this object as input.
        return JsonUtil.toJson(this);
    }

    @Override
    public String toString() {
        // Comma-joined record of 36 values in a fixed order. The six event collections appear only
        // as their sizes, not their contents. Readers depend on position, so inserting a value
        // shifts every later column.
        return isLive
                + "," + userId
                + "," + userName
                + "," + roomId
                + "," + hostId
                + "," + clientNet
                + "," + clientIp
                + "," + clientForwardIp
                + "," + longitude
                + "," + latitude
                + "," + sdkVersion
                + "," + versionName
                + "," + osVersion
                + "," + uuid
                + "," + mobileModel
                + "," + serverUrl
                + "," + serverIp
                + "," + serverDnsIp
                + "," + analyzeDnsTime
                + "," + connectTime
                + "," + firstDataTime
                + "," + clickTime
                + "," + initTime
                + "," + playTime
                + "," + audioTime
                + "," + videoTime
                + "," + destroyTime
                + "," + overTime
                + "," + bufferCount
                + "," + bufferDuration
                + "," + (statusList != null ? statusList.size() : "null")
                + "," + (netList != null ? netList.size() : "null")
                + "," + (infoList != null ? infoList.size() : "null")
                + "," + (logList != null ? logList.size() : "null")
                + "," + (errorMap != null ? errorMap.size() : "null")
                + "," + (errorMap2 != null ? errorMap2.size() : "null");
    }
}
