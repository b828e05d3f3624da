/*
 * Describes one entry of a discovery list and carries it through Android Parcels. An entry has a
 * title, prompt text, picture, optional H5 url, a type code, a show flag and a sort priority.
 * Instances are built empty, from an IosDiscoveryInfo, from an id alone, from content, picture and
 * time alone, or from a Parcel, and the partial constructors leave every other field null. The
 * Parcel constructor reads in exactly the order writeToParcel writes, which differs from the field
 * declaration order, so both must change together.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.vo.portal.IosDiscoveryInfo;

import java.util.Date;

public class DiscoveryInfoModel implements Parcelable {
    /**
     * type is a plain Integer, so nothing in this class restricts it to these codes.
     */
    public static final int DISCOVERY_TYPE_TEST = 1; // 测试
    public static final int DISCOVERY_TYPE_TOPIC = 2; // 话题 
    public static final int DISCOVERY_TYPE_CHANNEL = 3; // 频道
    public static final int DISCOVERY_TYPE_MEET = 4; // 约见
    public static final int DISCOVERY_TYPE_OPPORTUNITY = 6; // 奇遇
    public static final int DISCOVERY_TYPE_EXPERIENCE = 7; // 体验
    public static final int DISCOVERY_TYPE_RECOMMENDATION = 8; // 推荐

    /**
     * These are the values for showStatus. As with type, the field itself accepts any Integer or
     * null.
     */
    public static final int SHOW_STATUS_DISPLAY = 1; // 展示
    public static final int SHOW_STATUS_HIDE = 0; // 不展示
    /**
     * 主键
     */
    private Integer id;

    /**
     * 标题
     */
    private String title;

    /**
     * 提示语
     */
    private String content;

    /**
     * 类型(1：测试，2:话题，3：频道,4：约见，6:奇遇,7:体验,8:推荐)
     */
    private Integer type;

    /**
     * 推荐内容
     */
    private String infoKey;
    
    private String picUrl;

    /**
     * 1:展示，0：不展示
     */
    private Integer showStatus;

    /**
     * 优先级
     */
    private Integer seq;

    /**
     * 系统时间
     */
    private Date systime;
    
    //H5页面url
    private String url;

    /**
     * Leaves all fields null, to be filled through the setters.
     */
    public DiscoveryInfoModel() {
    }
    
    /**
     * Copies all ten fields from the source. A null discover throws NullPointerException at the
     * first getter.
     */
    public DiscoveryInfoModel(IosDiscoveryInfo discover) {
        this.id = discover.getId();
        this.title = discover.getTitle();
        this.content = discover.getContent();
        this.type = discover.getType();
        this.infoKey = discover.getInfoKey();
        this.showStatus = discover.getShowStatus();
        this.seq = discover.getSeq();
        this.systime = discover.getSystime();
        this.picUrl = discover.getPicUrl();
        this.url = discover.getUrl();
    }
    
    /**
     * Sets only id. All other fields, including type and showStatus, stay null, so code reading
     * them must handle null.
     */
    public DiscoveryInfoModel(Integer id) {
        this.id = id;
    }

    /**
     * Sets only content, picUrl and systime; id, title, type, infoKey, showStatus, seq and url
     * stay null.
     */
    public DiscoveryInfoModel(String content, String picUrl, Date systime) {
        this.content = content;
        this.picUrl = picUrl;
        this.systime = systime;
    }

    /**
     * picUrl and url are read after systime because writeToParcel writes them there. Reading
     * picUrl at its declaration position, after infoKey, would take the bytes of showStatus and
     * misalign every field after it.
     */
    public DiscoveryInfoModel(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.title = in.readString();
        this.content = in.readString();
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.infoKey = in.readString();
        this.showStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.seq = (Integer) in.readValue(Integer.class.getClassLoader());
        // systime was written through writeValue as a serializable Date and comes back as a new
        // Date, or as null.
        this.systime = (Date) in.readValue(Date.class.getClassLoader());
        this.picUrl = in.readString();
        this.url = in.readString();
    }

    /**
     * flags is ignored, so the output is identical for every flag value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeValue(this.type);
        dest.writeString(this.infoKey);
        dest.writeValue(this.showStatus);
        dest.writeValue(this.seq);
        dest.writeValue(this.systime);
        dest.writeString(this.picUrl);
        dest.writeString(this.url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getInfoKey() {
        return infoKey;
    }

    public void setInfoKey(String infoKey) {
        this.infoKey = infoKey;
    }

    public Integer getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(Integer showStatus) {
        this.showStatus = showStatus;
    }

    public Integer getSeq() {
        return seq;
    }

    public void setSeq(Integer seq) {
        this.seq = seq;
    }

    public Date getSystime() {
        return systime;
    }

    public void setSystime(Date systime) {
        this.systime = systime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Lists every field for logging; null fields print as the word null through string
     * concatenation.
     */
    @Override
    public String toString() {
        return "DiscoveryInfoModel [id=" + id + ", title=" + title + ", content=" + content + ", type=" + type
                + ", infoKey=" + infoKey + ", showStatus=" + showStatus + ", seq=" + seq + ", systime=" + systime
                + ", picUrl=" + picUrl + ", url =" + url + "]";
    }

    /**
     * Required by Parcelable. createFromParcel uses the Parcel constructor, and newArray returns
     * an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<DiscoveryInfoModel> CREATOR = new Parcelable.Creator<DiscoveryInfoModel>() {
        public DiscoveryInfoModel createFromParcel(Parcel in) {
            return new DiscoveryInfoModel(in);
        }

        public DiscoveryInfoModel[] newArray(int size) {
            return new DiscoveryInfoModel[size];
        }
    };
}
