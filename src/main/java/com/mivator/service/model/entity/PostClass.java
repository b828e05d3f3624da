/*
 * Serializable bean for a named group of Post objects, with an id, a name, a type code and an edit
 * flag; every getter returns the stored field itself, and getWorks hands back the list reference
 * rather than a copy.
 */
package com.mivator.service.model.entity;

import java.io.Serializable;
import java.util.List;

public class PostClass implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String classname;
	private Integer type;
	/**
	 * Primitive, so it reads false until setEdit is called and can never be null.
	 */
	private boolean edit;
	private List<Post> works;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public Integer getType() {
		return type;
	}

	public boolean isEdit() {
		return edit;
	}

	public void setEdit(boolean edit) {
		this.edit = edit;
	}

	public List<Post> getWorks() {
		return works;
	}
}
