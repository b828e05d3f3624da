/*
 * Targets the same upload path as ImageParam, but as a FileUpLoadParamEntity, adding only id and
 * uid of its own.
 */
package com.mivator.sendnews.param;

import main.mmwork.com.mmworklib.http.builder.FileUpLoadParamEntity;
import main.mmwork.com.mmworklib.http.builder.HttpRequest;

/**
 * 上传Image文件
 */
@HttpRequest.Endpoint(
    builder = UploadUrlBuildeer.class,
    host = "http://upload.sample-app.example:8082",
    path = "/phoneUploadServlet"
)
public class ImageUpLoadParam extends FileUpLoadParamEntity {
    public String id;
    public String uid;
}
