/*
 * Callback with no arguments; PayController.notifyFinish calls it on each registered listener.
 */
package com.mivator.controller;

public interface IFinishWXPayListener {
	void onFinish();
}
