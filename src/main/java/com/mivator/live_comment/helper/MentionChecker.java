/*
 * Decides whether a live message mentions the signed-in user by comparing the first mention taken
 * from aitUserName with the login nickname.
 */
package com.mivator.live_comment.helper;

import android.text.TextUtils;

import com.mivator.live_comment.LiveCommentHelper;
import com.mivator.login.repository.LoginRepository;
import com.mivator.xypush.entity.MqttPushLiveMsgEntity;

public class MentionChecker {

    public static boolean isSelfMentioned(MqttPushLiveMsgEntity entity){
        // Returns false, without reading the nickname, when the field is empty or holds no
        // mention.
        if (!TextUtils.isEmpty(entity.aitUserName) && LiveCommentHelper.extractFirstMention(entity.aitUserName) != null){
            String selfName = LoginRepository.getInstance().getNickname();
            String mention = LiveCommentHelper.extractFirstMention(entity.aitUserName);
            // An exact, case-sensitive match; getNickname must return non-null here.
            if (selfName.equals(mention)){
                return true;
            }
        }

        return false;
    }
}
