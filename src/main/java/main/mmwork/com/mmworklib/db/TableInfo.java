/*
 * Pairs a table name with its schema version, used as the value in the table registry.
 */
package main.mmwork.com.mmworklib.db;

public class TableInfo {

    public String tbName;

    public int tbVer;

    public TableInfo(String tbName, int tbVer) {
        this.tbName = tbName;
        this.tbVer = tbVer;
    }
}
