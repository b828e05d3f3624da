/*
 * Stores one comment locally, copied from a MyCommentModel field by field with no conversion,
 * including the model's id even though the key column is declared as generated. Each row carries
 * the comment's own text, picture and audio, the topic it belongs to, and the up-prefixed user,
 * name and audio values, with every flag kept as a plain integer. ID names the key column for
 * queries.
 */
package com.mivator.service.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.mivator.service.cache.model.MyCommentModel;

import java.util.Date;

@DatabaseTable
public class MyCommentTable {
	public static final String ID = "id";
	@DatabaseField(columnName = ID, generatedId = true)
	public Integer id;
	@DatabaseField
	public Integer upid;
	@DatabaseField
	public String userid;
	@DatabaseField
	public String logo;
	@DatabaseField
	public Integer level;
	@DatabaseField
	public Integer verified;
	@DatabaseField
	public Integer payUser;
	@DatabaseField
	public Integer hostUser;
	@DatabaseField
	public String nickName;
	@DatabaseField
	public Integer fromtype;
	@DatabaseField
	public String content;
	@DatabaseField
	public Integer type;
	@DatabaseField
	public String topic;
	@DatabaseField
	public Integer topicid;
	@DatabaseField
	public String topicuserid;
	@DatabaseField
	public String pic;
	@DatabaseField
	public Integer isComment;
	@DatabaseField
	public Integer isReply;
	@DatabaseField
	public Integer dtopicid;
	@DatabaseField
	public Integer canReply;
	@DatabaseField
	public Integer canDelete;
	@DatabaseField
	public Date systime;
	
	@DatabaseField
	public Integer topictype;//帖子类型
	@DatabaseField
	public String upuserid;
	@DatabaseField
	public String upNickName;
	@DatabaseField
	public Integer privatetype;//私密
	
	@DatabaseField
	public Integer upzantype;//是否点赞 1:未点赞 2:点过赞 3:自己不能给自个点赞
	
	@DatabaseField
	public String audioUrl;// 创作语音地址
	@DatabaseField
	public Integer audioDuration;// 创作语音长度
	@DatabaseField
	public String audioType;// 创作语音格式
	
	@DatabaseField
	public String upAudioUrl;// 创作语音地址
	@DatabaseField
	public Integer upAudioDuration;// 创作语音长度
	@DatabaseField
	public String upAudioType;// 创作语音格式
	/**
	 * Primitive, so it starts at 0 with the no-argument constructor; the model constructor always
	 * overwrites it.
	 */
	@DatabaseField
	public int mastertype = 0;//评论作者：0（普通用户），12 （大V）
	/**
	 * ORMLite calls this when reading rows and then sets each column field.
	 */
	public MyCommentTable() {
		
	}
	/**
	 * Every stored field is assigned from the model's public field of the same name, so a column
	 * added above needs a matching line here.
	 */
	public MyCommentTable(MyCommentModel mModel){
		this.id = mModel.id;
		this.upid = mModel.upid;
		this.userid = mModel.userid;
		this.logo = mModel.logo;
		this.level = mModel.level;
		this.verified = mModel.verified;
		this.payUser = mModel.payUser;
		this.hostUser = mModel.hostUser;
		this.nickName = mModel.nickName;
		this.fromtype = mModel.fromtype;
		this.content = mModel.content;
		this.type = mModel.type;
		this.topic = mModel.topic;
		this.topicid = mModel.topicid;
		this.topicuserid = mModel.topicuserid;
		this.pic = mModel.pic;
		this.isComment = mModel.isComment;
		this.isReply = mModel.isReply;
		this.dtopicid = mModel.dtopicid;
		this.canReply = mModel.canReply;
		this.canDelete = mModel.canDelete;
		this.systime = mModel.systime;
		this.topictype = mModel.topictype;
		this.upuserid = mModel.upuserid;
		this.upNickName = mModel.upNickName;
		this.privatetype = mModel.privatetype;
		this.upzantype = mModel.upzantype;
		this.audioUrl = mModel.audioUrl;
		this.audioDuration = mModel.audioDuration;
		this.audioType = mModel.audioType;
		this.upAudioUrl = mModel.upAudioUrl;
		this.upAudioDuration = mModel.upAudioDuration;
		this.upAudioType = mModel.upAudioType;
		this.mastertype = mModel.mastertype;
	}
}
