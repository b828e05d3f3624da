/*
 * Serializable album holder: a name, the list of its ImageItem entries, a count that starts at 0,
 * and a flag marking the default album.
 */
package com.mivator.service.cache.model;

import com.mivator.media.cache.model.ImageItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 相册对象。
 */
public class ImageBucket implements Serializable {

	private static final long serialVersionUID = 1L;

	public int count = 0;

	//相册名称
    public String bucketName;

    //相册中的图片
    public ArrayList<ImageItem> imageList;

	/** 默认相册标记 */
	public boolean isDefaulPhotoAlbum;
}
