/*
 * Stores one post recommendation entry copied field by field from a PostRecommendModel, including
 * its id, under a key column named by ID.
 */
package com.mivator.service.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.mivator.service.cache.model.PostRecommendModel;

import java.util.Date;

@DatabaseTable
public class PostRecommendTable {
	public static final String ID = "id";
	@DatabaseField(columnName = ID, generatedId = true)
	public Integer id;
	@DatabaseField
	public String name;
	@DatabaseField
	public String englishname;
	@DatabaseField
	public Integer seq;
	@DatabaseField
	public Date systime;
	@DatabaseField
	public Integer filterType;
	/**
	 * ORMLite uses this constructor to build objects when reading rows, then fills each column
	 * field.
	 */
	public PostRecommendTable(){
		
	}
	public PostRecommendTable(PostRecommendModel mModel){
		this.id = mModel.id;
		this.name = mModel.name;
		this.englishname = mModel.englishname;
		this.seq = mModel.seq;
		this.systime = mModel.systime;
		this.filterType = mModel.filterType;
	}

}
