/*
 * Names the fields of an image upload request; UploadUrlBuildeer turns each non-null one into a
 * string parameter.
 */
package com.mivator.sendnews.param;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

@HttpRequest.Endpoint(builder = UploadUrlBuildeer.class, host="http://upload.sample-app.example:8082", path="/phoneUploadServlet")
public class ImageParam implements RequestParam {
    public String id;
    public String uid;
    public String file;
}
