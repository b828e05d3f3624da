/*
 * Describes one slice of a short-video upload, all as strings, sent to the video path through
 * UploadUrlBuildeer, which leaves out any field that is null.
 */
package com.mivator.sendnews.param;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

/**
 * 小视频上传
 */
@HttpRequest.Endpoint(builder = UploadUrlBuildeer.class, host="http://upload.sample-app.example:8082", path="/videoServlet")
public class VideoParam implements RequestParam{
    public String id;
    public String uid;
    public String totalDuration ;//当前视频时长
    public String totalFiles;//当前视频切片总数
    public String tsDuration;//文件切片时视频每片的时长
    public String tsSn;//文件切片时视频的顺序
    public String file;
}
