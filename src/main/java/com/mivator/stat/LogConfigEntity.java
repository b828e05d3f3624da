/*
 * Holds the logging settings as public fields with defaults, plain getters and setters, and
 * Android Parcelable support. The Parcel constructor and writeToParcel move every field in one
 * fixed order, so the two methods must always change together. LogClient reads settings with these
 * names from its config to drive the resend timer, the HTTP timeouts, the upload encoding and the
 * player and streamer filters.
 */
package com.mivator.stat;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.config.AppConfig;

import main.mmwork.com.mmworklib.utils.IEntity;

public class LogConfigEntity implements Parcelable, IEntity {

    //首次运行延迟
    public long delayInterval = 10 * 1000;
    //运行间隔
    public long periodInterval = 60 * 1000;
    /**
     * 1048576 is 1024 * 1024. LogClient passes a value of this name as the second argument to
     * DBManager.getLogs on every timer round.
     */
    public long dbQueryMaxSize = 1048576;
    //数据库删除判断阈值 -Byte
    public long dbClearMaxSize = dbQueryMaxSize;
    /**
     * In milliseconds. LogClient passes the connect, read and write timeouts to OkHttp with
     * TimeUnit.MILLISECONDS, so the defaults are 30 s, 20 s and 20 s. In OkHttp a value of 0 means
     * no timeout.
     */
    public long connectTimeout = 30 * 1000;
    public long readTimeout = 20 * 1000;
    public long writeTimeout = 20 * 1000;
    /**
     * Evaluated each time an object is built, in both constructors. Field initializers run before
     * the Parcel constructor body, which then overwrites the value.
     */
    public String serverUrl = AppConfig.getInstance().serverUrl;
    /**
     * When true, LogClient gzips the body using fileCharset, labels it application/x-gzip and adds
     * a Content-Encoding gzip header. When false, the text is sent as application/json.
     */
    public boolean serverGzip = true;
    //采用文件存放和读取的编码
    public String fileCharset = "utf-8";
    //日志的后缀名
    public String fileSuffix = ".log";
    public String androidTag = "2";
    public int dbVersion = 1;
    public String dbName = "YZStat";
    /**
     * 1 sends all player logs, 2 only live, 3 only non-live. Any other value sends no player
     * logs.
     */
    public int playerType = 1;
    /**
     * Each flag lets one event level of player logs through sendCheck: LOG, INFO and ERROR in that
     * order. Events of level NONE ignore all three flags.
     */
    public boolean playerLevelLog = true;
    public boolean playerLevelInfo = true;
    public boolean playerLevelError = true;
    /**
     * 1 sends streamer logs. Any other value sends none.
     */
    public int streamerType = 1;
    /**
     * Play the same role for streamer logs. They are consulted only when streamerType is 1.
     */
    public boolean streamerLevelLog = true;
    public boolean streamerLevelInfo = true;
    public boolean streamerLevelError = true;

    /**
     * Keeps every default, including a serverUrl taken from AppConfig at this moment.
     */
    public LogConfigEntity() {

    }

    /**
     * Android rebuilds instances from a Parcel through this public static CREATOR. newArray
     * supplies typed arrays of the requested size.
     */
    public static final Creator<LogConfigEntity> CREATOR =
            new Creator<LogConfigEntity>() {
                @Override
                public LogConfigEntity createFromParcel(Parcel in) {
                    return new LogConfigEntity(in);
                }

                @Override
                public LogConfigEntity[] newArray(int size) {
                    return new LogConfigEntity[size];
                }
            };

    /**
     * Reads the fields in exactly the order writeToParcel writes them: seven longs, then strings
     * and ints, with one byte for each boolean. Any change to the sequence in one method must be
     * mirrored in the other. Otherwise every later field is read from the wrong position.
     */
    protected LogConfigEntity(Parcel in) {
        this.delayInterval = in.readLong();
        this.periodInterval = in.readLong();
        this.dbQueryMaxSize = in.readLong();
        this.dbClearMaxSize = in.readLong();
        this.connectTimeout = in.readLong();
        this.readTimeout = in.readLong();
        this.writeTimeout = in.readLong();
        // readString returns null when null was written, so a null serverUrl survives the round
        // trip.
        this.serverUrl = in.readString();
        // Any nonzero byte reads back as true.
        this.serverGzip = in.readByte() != 0;
        this.fileCharset = in.readString();
        this.fileSuffix = in.readString();
        this.androidTag = in.readString();
        this.dbVersion = in.readInt();
        this.dbName = in.readString();
        this.playerType = in.readInt();
        this.playerLevelLog = in.readByte() != 0;
        this.playerLevelInfo = in.readByte() != 0;
        this.playerLevelError = in.readByte() != 0;
        this.streamerType = in.readInt();
        this.streamerLevelLog = in.readByte() != 0;
        this.streamerLevelInfo = in.readByte() != 0;
        this.streamerLevelError = in.readByte() != 0;

    }

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAndroidTag() {
        return androidTag;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public long getDbClearMaxSize() {
        return dbClearMaxSize;
    }

    public String getDbName() {
        return dbName;
    }

    public long getDbQueryMaxSize() {
        return dbQueryMaxSize;
    }

    public int getDbVersion() {
        return dbVersion;
    }

    /**
     * LogClient.start reads a delay with this name only when it schedules its Timer. Changing the
     * value afterwards does not alter a timer that is already running.
     */
    public long getDelayInterval() {
        return delayInterval;
    }

    public String getFileCharset() {
        return fileCharset;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    public long getPeriodInterval() {
        return periodInterval;
    }

    public int getPlayerType() {
        return playerType;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public int getStreamerType() {
        return streamerType;
    }

    public long getWriteTimeout() {
        return writeTimeout;
    }

    public boolean isPlayerLevelError() {
        return playerLevelError;
    }

    public boolean isPlayerLevelInfo() {
        return playerLevelInfo;
    }

    public boolean isPlayerLevelLog() {
        return playerLevelLog;
    }

    public boolean isServerGzip() {
        return serverGzip;
    }

    public boolean isStreamerLevelError() {
        return streamerLevelError;
    }

    public boolean isStreamerLevelInfo() {
        return streamerLevelInfo;
    }

    public boolean isStreamerLevelLog() {
        return streamerLevelLog;
    }

    public void setAndroidTag(String androidtag) {
        this.androidTag = androidtag;
    }

    public void setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setDbClearMaxSize(long dbClearMaxSize) {
        this.dbClearMaxSize = dbClearMaxSize;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    /**
     * Setters store values unchecked. Changing dbQueryMaxSize does not touch dbClearMaxSize, which
     * copied the default of 1048576 when the object was built and keeps it until setDbClearMaxSize
     * is called.
     */
    public void setDbQueryMaxSize(long dbQueryMaxSize) {
        this.dbQueryMaxSize = dbQueryMaxSize;
    }

    public void setDbVersion(int dbVersion) {
        this.dbVersion = dbVersion;
    }

    public void setDelayInterval(long delayInterval) {
        this.delayInterval = delayInterval;
    }

    public void setFileCharset(String fileCharset) {
        this.fileCharset = fileCharset;
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public void setPeriodInterval(long periodInterval) {
        this.periodInterval = periodInterval;
    }

    public void setPlayerLevelError(boolean playerLevelError) {
        this.playerLevelError = playerLevelError;
    }

    public void setPlayerLevelInfo(boolean playerLevelInfo) {
        this.playerLevelInfo = playerLevelInfo;
    }

    public void setPlayerLevelLog(boolean playerLevelLog) {
        this.playerLevelLog = playerLevelLog;
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void setReadTimeout(long readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setServerGzip(boolean serverGzip) {
        this.serverGzip = serverGzip;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
    public void setStreamerLevelError(boolean streamerLevelError) {
        this.streamerLevelError = streamerLevelError;
    }

    public void setStreamerLevelInfo(boolean streamerLevelInfo) {
        this.streamerLevelInfo = streamerLevelInfo;
    }

    public void setStreamerLevelLog(boolean streamerLevelLog) {
        this.streamerLevelLog = streamerLevelLog;
    }

    public void setStreamerType(int streamerType) {
        this.streamerType = streamerType;
    }

    public void setWriteTimeout(long writeTimeout) {
        this.writeTimeout = writeTimeout;
    }

    /**
     * Prints all 22 fields in declaration order, with string values in single quotes.
     */
    @Override
    public String toString() {
        return "LogConfigEntity{" +
                "delayInterval=" + delayInterval +
                ", periodInterval=" + periodInterval +
                ", dbQueryMaxSize=" + dbQueryMaxSize +
                ", dbClearMaxSize=" + dbClearMaxSize +
                ", connectTimeout=" + connectTimeout +
                ", readTimeout=" + readTimeout +
                ", writeTimeout=" + writeTimeout +
                ", serverUrl='" + serverUrl + '\'' +
                ", serverGzip=" + serverGzip +
                ", fileCharset='" + fileCharset + '\'' +
                ", fileSuffix='" + fileSuffix + '\'' +
                ", androidTag='" + androidTag + '\'' +
                ", dbVersion=" + dbVersion +
                ", dbName='" + dbName + '\'' +
                ", playerType=" + playerType +
                ", playerLevelLog=" + playerLevelLog +
                ", playerLevelInfo=" + playerLevelInfo +
                ", playerLevelError=" + playerLevelError +
                ", streamerType=" + streamerType +
                ", streamerLevelLog=" + streamerLevelLog +
                ", streamerLevelInfo=" + streamerLevelInfo +
                ", streamerLevelError=" + streamerLevelError +
                '}';
    }

    /**
     * Defines the byte layout that the Parcel constructor reads back. A field added to the class
     * must be written here and read there at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.delayInterval);
        dest.writeLong(this.periodInterval);
        dest.writeLong(this.dbQueryMaxSize);
        dest.writeLong(this.dbClearMaxSize);
        dest.writeLong(this.connectTimeout);
        dest.writeLong(this.readTimeout);
        dest.writeLong(this.writeTimeout);
        dest.writeString(this.serverUrl);
        // Writes 1 or 0, so the reading side's nonzero test restores the flag.
        dest.writeByte(serverGzip ? (byte) 1 : (byte) 0);
        dest.writeString(this.fileCharset);
        dest.writeString(this.fileSuffix);
        dest.writeString(this.androidTag);
        dest.writeInt(this.dbVersion);
        dest.writeString(this.dbName);
        dest.writeInt(this.playerType);
        dest.writeByte(playerLevelLog ? (byte) 1 : (byte) 0);
        dest.writeByte(playerLevelInfo ? (byte) 1 : (byte) 0);
        dest.writeByte(playerLevelError ? (byte) 1 : (byte) 0);
        dest.writeInt(this.streamerType);
        dest.writeByte(streamerLevelLog ? (byte) 1 : (byte) 0);
        dest.writeByte(streamerLevelInfo ? (byte) 1 : (byte) 0);
        dest.writeByte(streamerLevelError ? (byte) 1 : (byte) 0);
    }
}
