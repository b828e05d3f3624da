package com.mivator.live.weiget;

public interface LiveStatusListener {

    // status: 0 推流成功, 1 推流失败, 2 初始化完成
    void onLiveStatusChanged(int status);

}
