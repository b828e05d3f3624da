/*
 * Request parameters for the audio upload endpoint named in the annotation, with its URL built by
 * UploadUrlBuildeer; every field, duration and type included, is held as a String.
 */
package com.mivator.main_message.reqparam;

import com.mivator.sendnews.param.UploadUrlBuildeer;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

/**
 * 音频文件上传接口Parms
 */
@HttpRequest.Endpoint(host = "http://upload.appserver.example:8082", path = "/audioServlet", urlBuilder =  UploadUrlBuildeer.class)
public class AudioParm implements RequestParam {


    public String token;
    public String uid;
    public String v;
    public String file;
    public String audioDuration;//音频时长
    public String audioType;//音频类型
    public String callid;
}
