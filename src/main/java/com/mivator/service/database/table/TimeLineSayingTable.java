/*
 * Caches an Xingyu, with its content, counts, audio and video fields, as an ORMLite row referenced
 * from TimeLineDataTable.saying. Its pictures are separate TimeLineImageTable rows that point back
 * through their timelinesyaingtable field. ORMLite gathers those rows into images when this row is
 * read.
 */
package com.mivator.service.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.mivator.service.model.entity.Xingyu;

import java.util.Collection;
import java.util.Date;

@DatabaseTable
public class TimeLineSayingTable {
	@DatabaseField(generatedId = true)
	public int gid;
	@DatabaseField
	public Integer id;
	@DatabaseField
	public String userid;
	@DatabaseField
	public String content;
	@DatabaseField
	public Integer showtype;
	@DatabaseField
	public Integer commentcount;
	@DatabaseField
	public Integer zancount;
	@DatabaseField
	public Integer dynamiccount;
	@DatabaseField
	public Integer displaytype;
	@DatabaseField
	public Integer fromtype;
	@DatabaseField
	public Integer xingyuntype;
	/**
	 * topicid is stored as text here, while TimeLineDataTable keeps its topicId as an Integer.
	 */
	@DatabaseField
	public String topicid;
	@DatabaseField
	public Long audioid;
	@DatabaseField
	public String audiourl;
	@DatabaseField
	public Integer audioduration;
	@DatabaseField
	public String audiotype;
	@DatabaseField
	public Integer audioplaytimes;
	@DatabaseField
	public Date systime;
	@DatabaseField
	public Integer forwardcount;
	@DatabaseField
	public Long videoId;
	@DatabaseField
	public String videoUrl;
	@DatabaseField
	public Integer videoDuration;
	@DatabaseField
	public String videoPicUrl;
	
	/**
	 * Not a column: ORMLite fills it from TimeLineImageTable rows whose timelinesyaingtable refers
	 * to this row's gid.
	 */
	@ForeignCollectionField
	public Collection<TimeLineImageTable> images;

	public TimeLineSayingTable() {
	}
	
	public TimeLineSayingTable(Xingyu xy) {
		copyFrom(xy);
	}
	
	/**
	 * Copies the scalar fields from xy. gid and images are left alone, so the picture rows are
	 * built and linked separately.
	 */
	public void copyFrom(Xingyu xy) {
		id = xy.getId();
		userid = xy.getUserid();
		content = xy.getContent();
		showtype = xy.getShowtype();
		commentcount = xy.getCommentcount();
		zancount = xy.getZancount();
		dynamiccount = xy.getDynamicCount();
		displaytype = xy.getShowtype();
		fromtype = xy.getFromtype();
		xingyuntype = xy.getXingyutype();
		topicid = xy.getTopicid();
		audioid = xy.getAudioId();
		audiourl = xy.getAudioUrl();
		audioduration = xy.getAudioDuration();
		audiotype = xy.getAudioType();
		audioplaytimes = xy.getAudioPlayTimes();
		systime = xy.getSystime();
		forwardcount = xy.getForwardCount();
		videoId = xy.getVideoId();
		videoUrl = xy.getVideoUrl();
		videoDuration = xy.getVideoDuration();
		videoPicUrl = xy.getVideoPicUrl();
	}

}
