/*
 * Constants that name the week, month and year query ranges by their string values.
 */
package com.mivator.service.model.vo.portal;

public interface QueryRange {
	String W = "week";
	String M = "month";
	String Y = "year";
}
