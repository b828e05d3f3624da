/*
 * Holds one string value as a child row owned through ORMLite foreign fields by a
 * StarContactTable, TimeLineServiceTable or TimeLineWorksTable. This lets those tables keep string
 * lists in a ForeignCollection.
 */
package com.mivator.service.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class StringTable {

    /**
     * Generated on insert, so equal strings still get separate rows.
     */
    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField
    public String stringvalue;

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    public StarContactTable contact;
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    public TimeLineServiceTable timelineservice;
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    public TimeLineWorksTable timelineworks;

    public StringTable() {
    }

    /**
     * Sets only the value; all three owner references start null.
     */
    public StringTable(String value) {
        this.stringvalue = value;
    }
}
