package com.mivator.main_message.recorder;

import java.io.File;

/**
 * 录音控制回调
 */
public interface RecordListener {
	/**
	 * 刷新界面状态
	 */
	void onVolumeChanged(int state);

	/**
	 * 错误回调
	 */
	void onRecordFailed(int errorCode);

	/**
	 * 录音被保存供调用方使用
	 *
	 * @param audioFie 传递给调用方的文件以供使用（删除等操作）
	 */
	void onRecordFinished(int status, File audioFie);

	/**
	 * Has no arguments; the saved file arrives only through onRecordFinished.
	 */
	void onStartRecord();

}
