/*
 * Callback reporting integer progress values, each tagged by a type.
 */
package com.mivator.service.listener;

/**
 * 进度监听
 */
public interface HttpProgressListener {

    public void publishProgress(int type, int progress);

}
