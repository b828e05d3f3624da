/*
 * Stores one timeline entry as an ORMLite row. copyFrom copies the scalar values of a DynamicData
 * into the columns. The owning TimeLineTable, the content rows (saying, service, warranty, offer,
 * works), the three user rows and the child collections are linked separately. Every foreign
 * reference uses foreignAutoRefresh, so reading one entry runs extra queries that also load its
 * content and users. hasMoreHotComments and relatedHots have no @DatabaseField, so they exist only
 * on the in-memory object and are null after a reload.
 */
package com.mivator.service.database.table;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.mivator.service.model.vo.dynamic.DynamicData;

import java.util.Date;
import java.util.List;

@DatabaseTable
public class TimeLineDataTable {

	/**
	 * Surrogate key that the database generates on insert. The server-side value is kept in id,
	 * which has no unique constraint, so nothing here stops two rows from holding the same entry.
	 */
	@DatabaseField(generatedId = true)
	public int gid;

	/**
	 * Back-reference that ORMLite uses to fill TimeLineTable.datalist. copyFrom does not set it,
	 * so it has to be assigned before the row is created for the entry to appear in that list.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	public TimeLineTable timelinetable;

	@DatabaseField
	public Integer id;
	@DatabaseField
	public Integer upid;
	@DatabaseField
	public Integer fromType;
	@DatabaseField
	public Integer isLike;
	@DatabaseField
	public Integer canForward;
	@DatabaseField
	public Integer type;
	@DatabaseField
	public Integer topicId;
	@DatabaseField
	public Integer topicDeleted;
	@DatabaseField
	public String reason;
	@DatabaseField
	public Long audioId;
	@DatabaseField
	public String audiourl;
	@DatabaseField
	public Integer audioDuration;
	@DatabaseField
	public String audiotype;
	@DatabaseField
	public Integer commentcount;
	@DatabaseField
	public Integer hasmorecomment;
	public Integer hasMoreHotComments;
	@DatabaseField
	public Date sorttime;
	@DatabaseField
	public Date systime;
	@DatabaseField
	public Integer hasprivate;
	@DatabaseField
	public Integer visitorCount;
	@DatabaseField
	public String distance;
	@DatabaseField
	public String recommendReason;
	@DatabaseField
	public Integer zanCount;
	/**
	 * These are not columns: ORMLite fills each collection from child rows whose foreign field
	 * refers to this row's gid.
	 */
	@ForeignCollectionField
	public ForeignCollection<DynamicPicTable> dynamicPics;
	@ForeignCollectionField
	public ForeignCollection<TimeLineCommentTable> comments;
	@ForeignCollectionField
	public ForeignCollection<TimeLineZanTable> zans;

	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	public TimeLineSayingTable saying;
	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	public TimeLineServiceTable service;
	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	public TimeLineWarrantyTable warranty;
	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	public TimeLineOfferTable offer;
	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	public TimeLineWorksTable works;

	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	public TimeLineUserTable talent;
	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	public TimeLineUserTable author;
	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	public TimeLineUserTable fromUser;

	public List<DynamicData> relatedHots;

	public TimeLineDataTable() {
	}

	public TimeLineDataTable(DynamicData dynamic) {
		copyFrom(dynamic);
	}

	/**
	 * Overwrites the scalar fields from dynamic and leaves gid, every foreign reference and every
	 * collection untouched. If getTopicId returns a String, Integer.valueOf parses it, and a
	 * non-numeric value throws NumberFormatException after the earlier fields have already been
	 * overwritten.
	 */
	public void copyFrom(DynamicData dynamic) {
		id = dynamic.getId();
		upid = dynamic.getUpid();
		fromType = dynamic.getFromType();
		isLike = dynamic.getIsLike();
		canForward = dynamic.getCanForward();
		type = dynamic.getType();
		topicId = Integer.valueOf(dynamic.getTopicId());
		topicDeleted = dynamic.getTopicDeleted();
		reason = dynamic.getReason();
		audioId = dynamic.getAudioId();
		audiourl = dynamic.getAudioUrl();
		audioDuration = dynamic.getAudioDuration();
		audiotype = dynamic.getAudioType();
		commentcount = dynamic.getCommentCount();
		hasmorecomment = dynamic.getHasMoreComment();
		hasMoreHotComments = dynamic.getHasMoreHotComments();
		systime = dynamic.getSystime();
		sorttime = dynamic.getSorttime();
		hasprivate = dynamic.getHasPrivate();
		visitorCount = dynamic.getVisitCount();
		zanCount = dynamic.getZanCount();
		distance = dynamic.getDistance();
		recommendReason = dynamic.getRecommendReason();
		relatedHots = dynamic.getRelatedHots();
	}
}
