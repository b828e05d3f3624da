/*
 * Maps a signed-in user's profile and credentials to database columns. Every field names its
 * column explicitly, so the capitalised Java names can change without touching the schema, while
 * each columnName string must stay as it is to match stored data.
 */
package com.mivator.service.database.table;

import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

public class UserTable {

    /**
     * Column id, assigned by the database on insert.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    public int     Id;

    @DatabaseField(columnName = "userid")
    public String  UserID;

    @DatabaseField(columnName = "lid")
    public int     Lid;

    @DatabaseField(columnName = "type")
    public String  Type;

    @DatabaseField(columnName = "nickname")
    public String  NickName;

    @DatabaseField(columnName = "pinyinname")
    public String  Pinyinname;

    @DatabaseField(columnName = "token")
    public String  Token;

    /**
     * Kept as a string column, not a number or date, so callers parse it themselves if they need a
     * time.
     */
    @DatabaseField(columnName = "expires")
    public String  Expires;

    /**
     * Verified is a string here, while WeiboVerified below is an int.
     */
    @DatabaseField(columnName = "verified")
    public String  Verified;

    @DatabaseField(columnName = "verifiedReason")
    public String  VerifiedReason;

    @DatabaseField(columnName = "verifiedName")
    public String  VerifiedName;

    @DatabaseField(columnName = "introduction")
    public String  introduction;

    @DatabaseField(columnName = "access_token")
    public String  AccessToken;

    @DatabaseField(columnName = "jobStatus")
    public int     JobStatus;

    @DatabaseField(columnName = "email")
    public String  Email;

    @DatabaseField(columnName = "logourl")
    public String  Logourl;

    @DatabaseField(columnName = "mobileBackground")
    public String  MobileBackground;

    @DatabaseField(columnName = "weiboVerified")
    public int     WeiboVerified;

    @DatabaseField(columnName = "recommend_id")
    public int     RecommendId;

    @DatabaseField(columnName = "rencai")
    public int     Rencai;

    @DatabaseField(columnName = "wkey")
    public String  Wkey;

    @DatabaseField(columnName = "xynumber")
    public String  Xynumber;


    @DatabaseField(columnName = "systime")
    public Date    Systime;


}
