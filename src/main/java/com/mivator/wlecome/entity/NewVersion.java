package com.mivator.wlecome.entity;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 *       level      0 正常 1 升级（弹出对话框） 2 强制更新
 *       updateUrl  APK下载地址
 */

public class NewVersion implements IEntity{

    /**
     * Levels as listed above: 0 normal, 1 prompt with a dialog, 2 forced update.
     */
    public int level;

    public String version;

    public String releaseNote;

    public String updateUrl;
}
