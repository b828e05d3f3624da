/*
 * Groups video items under one bucket name, with selectedIndex starting at 0.
 */
package com.mivator.sendnews.entity;

import java.util.ArrayList;

public class VideoAlbum {
	public String bucketName;
	public ArrayList<VideoItem> videos;
	public int selectedIndex = 0;
}
