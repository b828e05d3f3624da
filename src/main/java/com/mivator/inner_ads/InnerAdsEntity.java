/*
 * Represents one in-app ad as parsed from server JSON and cached locally. Its link data sits
 * alongside local read and download state.
 */
package com.mivator.inner_ads;

import java.io.File;

import main.mmwork.com.mmworklib.utils.IEntity;

public class InnerAdsEntity implements IEntity {

    public int id;
    public String link;
    public String linkId;
    public String linkType;
    public String innerAdPicPath;
    public boolean haveRead;//是否已经阅读过
    public boolean haveDownload;//是否下载过
    /**
     * Holds the file Glide downloaded. needsDownload checks that it still exists.
     */
    public File file;
    public int authType;//未登录时仅显示为1的广告

}
