/*
 * ORMLite row for a local image belonging to a chat image message. The ImageItem constructor
 * copies the item's id, paths and orientation into columns. The empty constructor lets ORMLite
 * create instances when reading rows.
 */
package com.mivator.main_message.DB.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.mivator.media.cache.model.ImageItem;

import java.io.Serializable;

/**
 * 聊天图片消息的本地图片
 */
@DatabaseTable
public class ImageItemTable implements Serializable {

    /**
     * The key is assigned by the database on insert. The ImageItem constructor leaves it at 0, so
     * ORMLite generates it.
     */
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
     * Stored as the int taken from ImageItem, with no range check.
     */
    @DatabaseField
    public int orientation;

    public ImageItemTable() {
    }

    public ImageItemTable(ImageItem item) {
        this.imageId = item.getImageId();
        this.imagePath = item.getImagePath();
        // thumbnailPath is read straight from the field and the others through getters. The values
        // are taken once, so later reassignments on the item do not reach this row.
        this.thumbnailPath = item.thumbnailPath;
        this.uploadThumbnailPath = item.getUploadThumbnailPath();
        this.orientation = item.getOrientation();
    }

    public String getImageId() {
        return imageId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getUploadThumbnailPath() {
        return uploadThumbnailPath;
    }

    public void setUploadThumbnailPath(String uploadThumbnailPath) {
        this.uploadThumbnailPath = uploadThumbnailPath;
    }

    public int getOrientation() {
        return orientation;
    }
}
