package com.mivator.userdetail.listener;

/**
 * 动态删除Listener
 */

public interface DeleteListener {
    /**
     * Delete成功
     *
     * @param dynamicId
     */
    void onDeleted(int dynamicId);
}
