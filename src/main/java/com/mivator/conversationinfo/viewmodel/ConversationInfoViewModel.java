/*
 * Stores the four constructor values in public fields that stay writable afterwards. Nothing here
 * checks or converts them.
 */
package com.mivator.conversationinfo.viewmodel;

/**
 * 聊天设置: 会话对方的id、昵称、头像和是否置顶(1 置顶)
 */
public class ConversationInfoViewModel {

    public String conversationId;
    public String nickName;
    public String portrait;
    public int groupType;

    public ConversationInfoViewModel(String conversationId, String nickName, String portrait, int groupType) {
        this.conversationId = conversationId;
        this.nickName = nickName;
        this.portrait = portrait;
        this.groupType = groupType;
    }
}
