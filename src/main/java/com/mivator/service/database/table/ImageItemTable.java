/*
 * ORMLite-mapped table of local image paths for one image item. The id is generated by the
 * database, and the second constructor copies an ImageItem's id and three paths into a new row.
 */
package com.mivator.service.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.mivator.media.cache.model.ImageItem;

/**
 * 聊天图片消息的本地图片
 */
@DatabaseTable
public class ImageItemTable {

	@DatabaseField(generatedId = true)
	public int id;

	@DatabaseField
	public String imageId;

	@DatabaseField
	public String imagePath;

	@DatabaseField
	public String thumbnailPath;

	@DatabaseField
	public String uploadThumbnailPath;

	/**
	 * ORMLite needs this no-argument constructor to build rows when reading.
	 */
	public ImageItemTable() {
	}

	public ImageItemTable(ImageItem item) {
		this.imageId = item.imageId;
		this.imagePath = item.imagePath;
		this.thumbnailPath = item.thumbnailPath;
		this.uploadThumbnailPath = item.getUploadThumbnailPath();
	}
}
