/*
 * Describes a paged query on one table with distinct flag and order text. Conditions are grouped:
 * or() opens a new OrCondition group and makes it current, and addCondition() appends to that
 * current group; both return this so calls chain.
 */
package com.mivator.service.model.vo.dataapi;

import com.mivator.service.model.vo.page.Page;

import java.util.ArrayList;
import java.util.List;

public class DataParam  extends Page{

	List<OrCondition> con =new ArrayList<OrCondition>();
	String	table;
	Integer distinct;
	String order;
	/**
	 * Stays null until or() is first called, so calling addCondition before any or() throws
	 * NullPointerException.
	 */
	OrCondition curCon=null;
	
	public DataParam(String table,Integer distinct,String order,Integer page,Integer size)
	{
		this.table=table;
		this.distinct=distinct;
		this.order=order;
		this.setSize(size);
		this.setPage(page);
	}

	//开始一个新的or条件组，之后添加的条件都加入该组
	public DataParam or()
	{
		OrCondition or= new OrCondition();
		con.add(or);
		curCon=or;
		return this;
	}
	public DataParam addCondition(Condition con) 
	{
		curCon.addCondition(con);
		return this;
	}
	
	public void validate() throws DataException
	{}
	
	
	public String getTable() {
		return table;
	}
	public void setTable(String table) {
		this.table = table;
	}
	public Integer getDistinct() {
		return distinct;
	}
	public void setDistinct(Integer distinct) {
		this.distinct = distinct;
	}
	public String getOrder() {
		return order;
	}
	public void setOrder(String order) {
		this.order = order;
	}
	public List<OrCondition> getCon() {
		return con;
	}
	/**
	 * Replacing con leaves curCon unchanged, so it may still point at a group from the old list.
	 */
	public void setCon(List<OrCondition> con) {
		this.con = con;
	}
	
	
}
