/*
 * Contract for objects exposing a value together with a text label.
 */
package com.mivator.service.model.vo.base;

public interface LabelValueObject {
	public Object getValue();

	public String getLabel();
}
