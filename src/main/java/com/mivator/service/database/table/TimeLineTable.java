/*
 * Root row of a cached timeline. Its generated id is the value that each
 * TimeLineDataTable.timelinetable stores, and ORMLite gathers those entries into datalist. The row
 * also holds one auto-refreshed status ad reference and a collection of community ad rows.
 */
package com.mivator.service.database.table;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class TimeLineTable {

	@DatabaseField(generatedId = true)
	public Integer id;
	@DatabaseField
	public String type;

	@ForeignCollectionField
	public ForeignCollection<TimeLineDataTable> datalist;

	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	public AdTable statusAd;

	@ForeignCollectionField
	public ForeignCollection<AdTable> communityAds;
}
