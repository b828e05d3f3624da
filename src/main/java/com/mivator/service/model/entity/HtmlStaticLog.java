/*
 * Records one static HTML generation: the template it is based on, the URL requested to produce
 * the content, where the output was written and the path it is served under, plus the previous and
 * current version strings and the time of the last run. It is a serializable bean with plain
 * accessors and no logic, so keeping version and versionUp consistent is up to the caller.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 静态化日志
 */
public class HtmlStaticLog implements Serializable {

	private static final long serialVersionUID = -7807933472775334261L;

	/**
	 * Uses Integer where the other entities here use Long, so ids beyond 2,147,483,647 do not fit.
	 */
	private Integer id;
	
	private Integer staticid; //所基于的静态化模板
	
	private String description; //静态化内容描述
	
	private String name; //静态化内容名称
	
	private String requestUrl; //生成内容使用的访问地址
	
	private String htmlSavePath; //生成代码存放路径
	
	private String htmlRootPath; //生成代码所在根目录
	
	private String htmlPath; //生成代码访问路径
	
	/**
	 * Only two version strings are kept, so recording a newer run overwrites whichever of them the
	 * caller sets; no older history survives in this object.
	 */
	private String version; //上一个版本号
	
	private String versionUp; //当前版本号
	
	private Date systime; //最后生成时间

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getStaticid() {
		return staticid;
	}

	public void setStaticid(Integer staticid) {
		this.staticid = staticid;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRequestUrl() {
		return requestUrl;
	}

	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}

	public String getHtmlSavePath() {
		return htmlSavePath;
	}

	public void setHtmlSavePath(String htmlSavePath) {
		this.htmlSavePath = htmlSavePath;
	}

	public String getHtmlRootPath() {
		return htmlRootPath;
	}

	public void setHtmlRootPath(String htmlRootPath) {
		this.htmlRootPath = htmlRootPath;
	}

	public String getHtmlPath() {
		return htmlPath;
	}

	public void setHtmlPath(String htmlPath) {
		this.htmlPath = htmlPath;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getVersionUp() {
		return versionUp;
	}

	public void setVersionUp(String versionUp) {
		this.versionUp = versionUp;
	}

	public Date getSystime() {
		return systime;
	}

	public void setSystime(Date systime) {
		this.systime = systime;
	}
	
	
}
