/*
 * Caches timeline comments through ORMLite, keyed by the comment's own id and built from an
 * XyComment. The constructor copies only scalar fields. The three foreign references, to the
 * owning TimeLineDataTable and to the from and up TimeLineUserTable rows, stay null there. When a
 * stored row is read, foreignAutoRefresh makes ORMLite load them.
 */
package com.mivator.service.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.mivator.service.model.entity.XyComment;

import java.util.Date;

@DatabaseTable
public class TimeLineCommentTable {

    /**
     * Assigned from XyComment.getId() rather than generated, so saving the same comment again
     * addresses the existing row.
     */
    @DatabaseField(id = true)
    public Integer id;

    @DatabaseField
    public String topicuserid;

    @DatabaseField
    public Integer topicid;

    @DatabaseField
    public Integer type;

    @DatabaseField
    public Integer zantype;

    @DatabaseField
    public Integer commenttype;

    @DatabaseField
    public String fromuserid;

    @DatabaseField
    public String content;

    @DatabaseField
    public String upuserid;

    @DatabaseField
    public String upcontent;

    @DatabaseField
    public Integer fromtype;

    @DatabaseField
    public Date systime;

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    public TimeLineDataTable timelinedatatable;

    @DatabaseField
    public Integer candelete;

    @DatabaseField
    public Integer privatetype;

    @DatabaseField
    public Integer upzantype;

    /**
     * upuser and fromuser are two foreign columns into the same user table, one per role; upuserid
     * and fromuserid keep the raw IDs beside them.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    public TimeLineUserTable upuser;

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    public TimeLineUserTable fromuser;

    @DatabaseField
    public String audiourl;

    @DatabaseField
    public Integer audioduration;

    @DatabaseField
    public String audiotype;

    public TimeLineCommentTable() {
    }

    /**
     * Some getters differ from the column names: for example, getCanDelete fills candelete and
     * getAudioUrl fills audiourl.
     */
    public TimeLineCommentTable(XyComment xyComment) {
        id = xyComment.getId();
        topicuserid = xyComment.getTopicuserid();
        topicid = xyComment.getTopicid();
        type = xyComment.getType();
        zantype = xyComment.getZantype();
        commenttype = xyComment.getCommenttype();
        fromuserid = xyComment.getFromuserid();
        content = xyComment.getContent();
        upuserid = xyComment.getUpuserid();
        upcontent = xyComment.getUpcontent();
        fromtype = xyComment.getFromtype();
        systime = xyComment.getSystime();
        candelete = xyComment.getCanDelete();
        privatetype = xyComment.getPrivatetype();
        upzantype = xyComment.getUpzantype();
        audiourl = xyComment.getAudioUrl();
        audioduration = xyComment.getAudioDuration();
        audiotype = xyComment.getAudioType();
    }

}
