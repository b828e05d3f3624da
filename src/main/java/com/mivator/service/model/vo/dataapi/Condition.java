/*
 * Describes one filter term: column, operator, operand type, single-or-list flag and up to two
 * text operands, all set by the constructor and changeable through setters.
 */
package com.mivator.service.model.vo.dataapi;

public class Condition {
	
	String	col;
	ConditionOperation op;
	ConditionParamType pt;	
	Integer list;		//list:0,单个;1，列表；
	/**
	 * Both operands are held as strings whatever pt says; v2 is a second operand, such as the
	 * upper bound for a between operator.
	 */
	String v1;
	String v2;

	/**
	 * No argument is checked; nulls are stored as given.
	 */
	public Condition(String col, ConditionOperation op, ConditionParamType pt,Integer list,String v1, String v2) {
		super();
		this.col = col;
		this.op = op;
		this.pt = pt;
		this.list = list;
		this.v1 = v1;
		this.v2 = v2;
	}
	public String getCol() {
		return col;
	}
	public void setCol(String col) {
		this.col = col;
	}
	public ConditionOperation getOp() {
		return op;
	}
	public void setOp(ConditionOperation op) {
		this.op = op;
	}
	public ConditionParamType getPt() {
		return pt;
	}
	public void setPt(ConditionParamType pt) {
		this.pt = pt;
	}

	public String getV1() {
		return v1;
	}
	public void setV1(String v1) {
		this.v1 = v1;
	}
	public String getV2() {
		return v2;
	}
	public void setV2(String v2) {
		this.v2 = v2;
	}
	public Integer getList() {
		return list;
	}
	public void setList(Integer list) {
		this.list = list;
	}
	
}
