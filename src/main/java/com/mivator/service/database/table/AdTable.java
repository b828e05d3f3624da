/*
 * Maps an IosAds entity onto a stored row; each row can point at one TimeLineTable row, which
 * ORMLite loads again whenever the ad is read.
 */
package com.mivator.service.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.mivator.service.model.entity.IosAds;

@DatabaseTable
public class AdTable {
	@DatabaseField(id = true)
	public Integer id;
	@DatabaseField
	public String image;
	@DatabaseField
	public String linkType;
	@DatabaseField
	public String link;
	@DatabaseField
	public String linkId;
	@DatabaseField
	public Integer seq;
	@DatabaseField
	public Integer topictype;
	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	public TimeLineTable timelinetable;

	public AdTable() {
	}

	public AdTable(IosAds mIosAds) {
		copyfrom(mIosAds);
	}

	/**
	 * A null argument leaves every field unchanged, and timelinetable is never set here, so the
	 * caller links it.
	 */
	public void copyfrom(IosAds mIosAds) {
		if (mIosAds != null) {
			id = mIosAds.getId();
			image = mIosAds.getImage();
			linkType = mIosAds.getLinkType();
			link = mIosAds.getLink();
			linkId = mIosAds.getLinkId();
			seq = mIosAds.getSeq();
			topictype = mIosAds.getTopictype();
		}
	}

}
