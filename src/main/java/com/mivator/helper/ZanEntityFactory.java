/*
 * Builds a like entry for the signed-in user from LoginRepository's nickname, user id and logo
 * URL.
 */
package com.mivator.helper;

import com.mivator.heartbeat.entity.ZanEntity;
import com.mivator.login.repository.LoginRepository;

/**
 * Description ：用 ZanEntity 创建一个当前 用户点赞的 实体
 */
public class ZanEntityFactory {


    public static ZanEntity createCurrentUserZan() {
        ZanEntity zan = new ZanEntity();
        zan.setNickname(LoginRepository.getInstance().getNickname());
        zan.setUserid(LoginRepository.getInstance().getUserId());
        LoginRepository.getInstance().getUser();

        // getUser must return a user here, or the getLogourl call throws NullPointerException.
        zan.setLogoUrl(LoginRepository.getInstance().getUser().getLogourl());
        return zan;

    }
}
