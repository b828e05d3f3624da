package com.mivator.service.common;

/**
 * XyKeyValue常量表
 */
public class XyKeyValueFieldName {

    /**
     * 推送时不显示的状态
     */
    public static final String NO_SEE_STATUS = "NO_SEE_STATUS";
    /**
     * 推送设置表
     */
    public static final String SettingTag = "SettingTag";
    /**
     * 提示并更新同步地址
     */
    public static final String UploadAddressState = "UploadAddressState";
    /**
     * 高清语音
     */
    public static final String HeadePhoneModel = "HeadePhoneModel";
    /**
     * 新消息语音
     */
    public static final String NewMsgVoice = "NewMsgVoice";
}
