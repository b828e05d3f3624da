/*
 * Holds one per-user system message as a serializable bean. It has scalar fields (id, type,
 * userid, topicid, systime, content) plus four references to other entity objects, each with plain
 * accessors and no logic. Any combination of the references may be null, since nothing here sets
 * them together.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;
import java.util.Date;

public class MessageSystem  implements Serializable {


	private static final long serialVersionUID = -8597952280910423971L;
	// Fields    
     private Integer id;
     private Integer type;
     private String userid;
     /**
      * topicid is a String here, while PayTopic keeps its topicid as an Integer, so moving a value
      * between them needs a conversion.
      */
     private String topicid;
     private Date systime;
     /**
      * References to other entities are stored as given, not copied. For Java serialization to
      * succeed, any non-null object held here must itself be Serializable, or writeObject throws
      * NotSerializableException.
      */
     private Post works;
     private User mayknown;
     private UserJob offer;
     private XyServe warranty;
     private String content;
     
    
	// Property accessors

    public Integer getId() {
        return this.id;
    }
    
    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getType() {
        return this.type;
    }
    
    public void setType(Integer type) {
        this.type = type;
    }

    public String getUserid() {
        return this.userid;
    }
    
    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTopicid() {
        return this.topicid;
    }
    
    public void setTopicid(String topicid) {
        this.topicid = topicid;
    }

    public Date getSystime() {
        return this.systime;
    }
    
    public void setSystime(Date systime) {
        this.systime = systime;
    }

	public Post getWorks() {
		return works;
	}

	public void setWorks(Post works) {
		this.works = works;
	}

	public User getMayknown() {
		return mayknown;
	}

	public void setMayknown(User mayknown) {
		this.mayknown = mayknown;
	}

	public UserJob getOffer() {
		return offer;
	}

	public void setOffer(UserJob offer) {
		this.offer = offer;
	}

	public XyServe getWarranty() {
		return warranty;
	}

	public void setWarranty(XyServe warranty) {
		this.warranty = warranty;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
