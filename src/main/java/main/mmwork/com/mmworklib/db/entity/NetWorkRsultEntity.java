/*
 * ORMLite entity for the HTTP cache, storing a response JSON string keyed by its request URL.
 */
package main.mmwork.com.mmworklib.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class NetWorkRsultEntity implements Serializable {

    /**
     * The URL is the primary key, so each URL has at most one cached row.
     */
    @DatabaseField(id = true)
    public String url;

    @DatabaseField
    public String resultJsonStr;

    /**
     * 非数据库持久化存储字段
     */
    public boolean isCache = false;

}
