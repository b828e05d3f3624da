package com.mivator.voice.recorder;

import java.io.File;

/**
 * 录音相关回调事件
 */
public interface IVoiceRecordListener {

    /** 开始录音 */
    void onStartRecord();

    /** 音量变化事件 */
    void onVolumeChange(int mVolume);

    /**
     * <pre>
     * 停止录音
     * </pre>
     * @param time 录音时长
     * @param voiceFile 录音文件
     */
    void onStopRecord(int time, File voiceFile);

    /**
     * <pre>
     * 录音失败
     * </pre>
     * @param code 错误码
     */
    void onRecordFailed(int code);
}
