/*
 * Stores one typed setting per string key, copied from an XyKeyValueModel. The key is the primary
 * key, so each key has at most one row.
 */
package com.mivator.service.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.mivator.service.cache.model.XyKeyValueModel;

/**
 * 键值对存储table
 */
@DatabaseTable
public class XyKeyValueTable {

    /**
     * Column names exposed for queries; they must equal the columnName values used below.
     */
    public static final String KeyName   = "key";
    public static final String TagName   = "tag";

    @DatabaseField(columnName = KeyName, id = true)
    public String              key;

    @DatabaseField(columnName = TagName)
    public String              tag;

    @DatabaseField
    public long                longValue;

    @DatabaseField
    public boolean             boolValue;

    @DatabaseField
    public String              stringValue;

    public XyKeyValueTable() {}

    /**
     * Copies all five values from the model, which must be non-null.
     */
    public XyKeyValueTable(XyKeyValueModel modle) {
        this.key = modle.key;
        this.tag = modle.tag;
        this.longValue = modle.longValue;
        this.boolValue = modle.boolValue;
        this.stringValue = modle.stringValue;
    }
}
