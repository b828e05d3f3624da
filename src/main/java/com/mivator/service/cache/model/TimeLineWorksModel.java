/*
 * Holds one works timeline entry as public fields and converts it from a Post entity, from a
 * TimeLineWorksTable row, and to and from an Android Parcel. Each conversion builds the picture
 * list as a fresh ArrayList, so the model never shares the source's list. From a Post or a table
 * row, that list is created only when there is at least one picture, while the Parcel path always
 * yields a non-null list. writeToParcel and the Parcel constructor form a positional format and
 * must list fields in the same order.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.database.table.StringTable;
import com.mivator.service.database.table.TimeLineWorksTable;
import com.mivator.service.model.entity.Post;

import java.util.ArrayList;
import java.util.Date;

public class TimeLineWorksModel implements Parcelable {

	public Integer id;
	public String userid;
	public Integer fromtype;
	public String title;
	public String coverpath;
	/**
	 * May be null after the Post or table paths, but never after unparcelling.
	 */
	public ArrayList<String> pics;
	public Integer tradeid;
	public Integer classid;
	public Integer displaytype;
	public Integer status;
	public Integer isindex;
	public Integer isdel;
	public Integer statusCms;
	public Integer posttype;
	public Integer istop;
	public Integer star;
	public String group;
	public Integer hasFavor;
	public Integer alreadyZan;
	public Date updatetime;
	public Date systime;
	public String url;
	public String weiboUrl;
	public Integer forwardCount;
	public Date sortTiem;
	public RecommendCountModel counter;
	public Integer isVideo;
	public String pic;
	public Integer width;
	public Integer height;
	public Integer visitCount;
	public Integer picCount;

	/**
	 * Leaves all fields null, for callers that assign them directly.
	 */
	public TimeLineWorksModel(){
		
	}
	
	/**
	 * Delegates to copyFrom, so visitCount stays null because copyFrom does not assign it.
	 */
	public TimeLineWorksModel(TimeLineWorksTable tb){
		this.copyFrom(tb);
	}
	
	/**
	 * Copies the Post getters field by field; sortTiem comes from getSortTime. counter gets a new
	 * RecommendCountModel only when the Post has one, otherwise it stays null.
	 */
	public TimeLineWorksModel(Post work){
		this.id = work.getId();
    	this.userid = work.getUserid();
    	this.fromtype = work.getFromtype();
    	this.title = work.getTitle();
    	this.coverpath = work.getCoverpath();
    	// A null or empty source list leaves pics null. A list of two URLs yields a new ArrayList
    	// holding those two strings, so later edits to the Post's list do not reach this model.
    	if(work.getPics() != null && work.getPics().size() > 0){
    		pics = new ArrayList<String>();
    		pics.addAll(work.getPics());
    	}
    	this.tradeid = work.getTradeid();
    	this.classid = work.getClassid();
    	this.displaytype = work.getDisplaytype();
    	this.status = work.getStatus();
    	this.isindex = work.getIsindex();
    	this.isdel = work.getIsdel();
    	this.statusCms = work.getStatusCms();
    	this.posttype = work.getPosttype();
    	this.istop = work.getIstop();
    	this.star = work.getStar();
    	this.group = work.getGroup();
    	this.hasFavor = work.getHasFavor();
    	this.alreadyZan = work.getAlreadyZan();
    	this.updatetime = work.getUpdatetime();
    	this.systime = work.getSystime();
    	this.url = work.getUrl();
    	this.weiboUrl = work.getWeiboUrl();
    	this.forwardCount = work.getForwardCount();
    	this.sortTiem = work.getSortTime();
    	if(work.getCounter() != null)
    		this.counter = new RecommendCountModel(work.getCounter());
    	this.isVideo = work.getIsVideo();
    	this.pic = work.getPic();
    	this.width = work.getWidth();
    	this.height = work.getHeight();
    	this.visitCount = work.getVisitCount();
    	this.picCount = work.getPicCount();

	}
	
	/**
	 * Overwrites fields from the row but leaves visitCount untouched. counter and pics are
	 * replaced only when the row has them, so on an existing model a row with no pictures or no
	 * counter keeps the old values.
	 */
	public void copyFrom(TimeLineWorksTable tb){
		this.id = tb.id;
    	this.userid = tb.userid;
    	this.fromtype = tb.fromtype;
    	this.title = tb.title;
    	this.coverpath = tb.coverpath;
    	this.tradeid = tb.tradeid;
    	this.classid = tb.classid;
    	this.displaytype = tb.displaytype;
    	this.status = tb.status;
    	this.isindex = tb.isindex;
    	this.isdel = tb.isdel;
    	this.statusCms = tb.statusCms;
    	this.posttype = tb.posttype;
    	this.istop = tb.istop;
    	this.star = tb.star;
    	this.group = tb.group;
    	this.hasFavor = tb.hasFavor;
    	this.alreadyZan = tb.alreadyZan;
    	this.updatetime = tb.updatetime;
    	this.systime = tb.systime;
    	this.url = tb.url;
    	this.weiboUrl = tb.weiboUrl;
    	this.forwardCount = tb.forwardCount;
    	this.sortTiem = tb.sortTiem;
    	this.isVideo = tb.isVideo;
    	if(tb.counter != null)
    		this.counter = new RecommendCountModel(tb.counter);
    	// tb.pics holds StringTable rows, and only each row's stringvalue is kept, in iteration
    	// order. For example, rows holding a and b become the list [a, b].
    	if(tb.pics != null && tb.pics.size() > 0){
    		pics = new ArrayList<String>();
    		for(StringTable stb : tb.pics){
    			pics.add(stb.stringvalue);
    		}
    	}
    	this.pic = tb.pic;
    	this.width = tb.width;
    	this.height = tb.height;
    	this.picCount = tb.picCount;
	}
	
	@Override
	public int describeContents() {
		// 0 means the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
        // Field order is the parcel format and must match the Parcel constructor line for line.
        // Boxed values use writeValue so that nulls survive the round trip.
        dest.writeValue(this.id);
        dest.writeString(this.userid);
        dest.writeValue(this.fromtype);
        dest.writeString(this.title);
        dest.writeString(this.coverpath);
        // writeStringList also accepts a null list, in which case it writes a negative length.
        dest.writeStringList(this.pics);
        dest.writeValue(this.tradeid);
        dest.writeValue(this.classid);
        dest.writeValue(this.displaytype);
        dest.writeValue(this.status);
        dest.writeValue(this.isindex);
        dest.writeValue(this.isdel);
        dest.writeValue(this.statusCms);
        dest.writeValue(this.posttype);
        dest.writeValue(this.istop);
        dest.writeValue(this.star);
        dest.writeString(this.group);
        dest.writeValue(this.hasFavor);
        dest.writeValue(this.alreadyZan);
        dest.writeValue(this.updatetime);
        dest.writeValue(this.systime);
        dest.writeString(this.url);
        dest.writeString(this.weiboUrl);
        dest.writeValue(this.forwardCount);
        dest.writeValue(this.sortTiem);
        dest.writeValue(this.counter);
        dest.writeValue(this.isVideo);
        dest.writeString(this.pic);
        dest.writeValue(this.width);
        dest.writeValue(this.height);
        dest.writeValue(this.visitCount);
        dest.writeValue(this.picCount);
	}

    public TimeLineWorksModel(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.userid = in.readString();
        this.fromtype = (Integer) in.readValue(Integer.class.getClassLoader());
        this.title = in.readString();
        this.coverpath = in.readString();
        // readStringList fills an existing list, so one is created first. When a null list was
        // written, the length marker is negative and nothing is added, so pics comes back as an
        // empty list rather than null.
        this.pics = new ArrayList<String>();
        in.readStringList(this.pics);
        this.tradeid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.classid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.displaytype = (Integer) in.readValue(Integer.class.getClassLoader());
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isindex = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isdel = (Integer) in.readValue(Integer.class.getClassLoader());
        this.statusCms = (Integer) in.readValue(Integer.class.getClassLoader());
        this.posttype = (Integer) in.readValue(Integer.class.getClassLoader());
        this.istop = (Integer) in.readValue(Integer.class.getClassLoader());
        this.star = (Integer) in.readValue(Integer.class.getClassLoader());
        this.group = in.readString();
        this.hasFavor = (Integer) in.readValue(Integer.class.getClassLoader());
        this.alreadyZan = (Integer) in.readValue(Integer.class.getClassLoader());
        this.updatetime = (Date) in.readValue(Date.class.getClassLoader());
        this.systime = (Date) in.readValue(Date.class.getClassLoader());
        this.url = in.readString();
        this.weiboUrl = in.readString();
        this.forwardCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sortTiem = (Date) in.readValue(Date.class.getClassLoader());
        // Uses RecommendCountModel's class loader so readValue can resolve the counter's class.
        this.counter = (RecommendCountModel) in.readValue(RecommendCountModel.class.getClassLoader());
        this.isVideo = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pic = in.readString();
        this.width = (Integer) in.readValue(Integer.class.getClassLoader());
        this.height = (Integer) in.readValue(Integer.class.getClassLoader());
        this.visitCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.picCount = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android finds this public static CREATOR by name to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<TimeLineWorksModel> CREATOR = new Parcelable.Creator<TimeLineWorksModel>() {
        @Override
        public TimeLineWorksModel createFromParcel(Parcel source) {
            return new TimeLineWorksModel(source);
        }

        @Override
        public TimeLineWorksModel[] newArray(int size) {
            return new TimeLineWorksModel[size];
        }
    };
}
