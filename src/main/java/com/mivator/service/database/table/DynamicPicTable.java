/*
 * Stores one picture of a timeline data item, copied from a DynamicPic; the constructor leaves
 * timelinedatatable unset, so the caller links the row.
 */
package com.mivator.service.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.mivator.service.model.vo.dynamic.DynamicPic;

@DatabaseTable
public class DynamicPicTable {

    /**
     * gid is the database-assigned key, so the source id is a plain column and may repeat across
     * rows.
     */
    @DatabaseField(generatedId = true)
    public Integer gid;

    @DatabaseField
    public Integer id;

    @DatabaseField
    public Integer dtype;

    @DatabaseField
    public Integer type;

    @DatabaseField
    public String pic;

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    public TimeLineDataTable timelinedatatable;

    public DynamicPicTable() {
    }

    public DynamicPicTable(DynamicPic dp) {
        id = dp.getId();
        dtype = dp.getDtype();
        type = dp.getType();
        pic = dp.getPic();
    }
}
