/*
 * Groups StarContactTable rows under a type value; ORMLite fills datalist with the
 * StarContactTable rows that refer back to this row, loading them lazily by default.
 */
package com.mivator.service.database.table;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 兴星
 */
@DatabaseTable
public class XingXingTable {
    @DatabaseField(generatedId = true)
    public Integer id;
    @DatabaseField
    public String type;
    @ForeignCollectionField
    public ForeignCollection<StarContactTable> datalist;
}
