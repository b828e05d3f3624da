/*
 * Carries what an image load needs: the url, the user id for portrait paths, a size tag for the
 * cache file name, and whether to save the download.
 */
package com.mivator.image;

public class DownloadImage {
    public String url;
    public String userId;
    public String size;
    public boolean isSave;

    public DownloadImage(String url, String userId, String size){
        this.url = url;
        this.userId = userId;
        this.size = size;
        // The three-argument form always saves.
        this.isSave = true;
    }

    public DownloadImage(String url, String userId, String size, boolean isSave){
        this.url = url;
        this.userId = userId;
        this.size = size;
        this.isSave = isSave;
    }

}
