/*
 * Mutable holder that pairs a query name qn with a value val. It can be filled through the
 * two-argument constructor, or built empty and filled through the setters.
 */
package com.mivator.service.model.vo.exist;

public class ExistQueryParam {
	String qn;
	String val;
	public ExistQueryParam() {
	}
	public ExistQueryParam(String qn, String val) {
		this.qn = qn;
		this.val = val;
	}
	public String getQn() {
		return qn;
	}
	public void setQn(String qn) {
		this.qn = qn;
	}
	public String getVal() {
		return val;
	}
	public void setVal(String val) {
		this.val = val;
	}
	
	
}
