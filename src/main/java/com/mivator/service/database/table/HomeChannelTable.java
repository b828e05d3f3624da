/*
 * Stores a home channel copied from a HomeChannelModel; ID names the key column for queries.
 */
package com.mivator.service.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.mivator.service.cache.model.HomeChannelModel;

@DatabaseTable
public class HomeChannelTable {
	public static final String ID = "id";
	@DatabaseField(columnName = ID, generatedId = true)
	public Integer id;
	@DatabaseField
	public String name;
	@DatabaseField
	public Integer isDefault;

	public HomeChannelTable() {
	}

	/**
	 * The model's id is copied even though the column is declared as generated.
	 */
	public HomeChannelTable(HomeChannelModel model) {
		id = model.id;
		name = model.name;
		isDefault = model.isDefault;
	}
}
