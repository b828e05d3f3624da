/*
 * Refreshes per-user data only when a user id is stored: it rebuilds the recent contact cache,
 * reloads recent or history messages and requests the reward configuration. The reward request is
 * subscribed with no handlers, so its result is not read here.
 */
package com.mivator.helper;

import com.common.utils.StringUtil;
import com.mivator.dashang.DaShangNetManager;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main_message.recentcontact.RecentContactCache;
import com.mivator.main_message.service.MessageManager;

public class UserDataRefresher {
    public static void refreshUserData () {
        //已经登录了，刷新相关数据
        if (!StringUtil.isEmpty(LoginRepository.getInstance().getUserId())) {
            //最近联系人缓存更新
            RecentContactCache.initCache();
            MessageManager.getInstance().loadRecentOrHistory();
            //查询打赏配置
            DaShangNetManager.getInstance().prepareReward(null, false, LoginRepository.getInstance().getUserId(), 1).subscribe();

        }
    }
}
