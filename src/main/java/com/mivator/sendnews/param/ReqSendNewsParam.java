/*
 * Carries a new post: text, topic, display and type codes, location, share choice, uploaded
 * picture list, and ids of a message, video, audio and business.
 */
package com.mivator.sendnews.param;

import com.common.http.YanZhiUrlBuilder;
import com.mivator.heartbeat.entity.UploadPictureEntity;

import java.util.List;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(builder = YanZhiUrlBuilder.class, host="http://api.sample-app.example", path="/saying/new.api")
public class ReqSendNewsParam implements RequestParam {
    public String topicid;
    public int showtype;//说说所对应的显示类型
    public int xingyutype;
    public int fromTopic;
    /**
     * The int, long and double fields cannot be null, so any left unset hold zero.
     */
    public int enableLoc;
    public String loc; // 位置名称
    public double lat; // 纬度
    public double lon; // 经度
    public String content;
    public int shareToWeibo;
    public List<UploadPictureEntity> pics; // 图片上传列表
    public String messageId;
    public String uploadVideoId;
    public long audioId;
    public int bizid;
}
