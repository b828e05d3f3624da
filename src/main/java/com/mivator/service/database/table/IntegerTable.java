/*
 * Stores one Integer per row, linked to a StarContactTable through contact; the constructor sets
 * only the value, so the caller sets contact.
 */
package com.mivator.service.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class IntegerTable {
	@DatabaseField(generatedId = true)
	public int gid;

	@DatabaseField
	public Integer intvalue;

	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	public StarContactTable contact;

	public IntegerTable(){}

	public IntegerTable(Integer intVl) {
		intvalue = intVl;
	}
}
