/*
 * Holds two selected positions, typePosition and cityPosition, in a Serializable object whose
 * fields start at 0.
 */
package com.mivator.model;

import java.io.Serializable;

public class XingXingPosition implements Serializable {

	private static final long serialVersionUID = 7750507957840247848L;
	public int typePosition;
	public int cityPosition;
	/**
	 * Both fields start at 0, the same as the int default.
	 */
	public XingXingPosition(){
		typePosition = 0;
		cityPosition = 0;
	}
	@Override
	public String toString() {
		return "XingXingPosition [typePosition=" + typePosition + ", cityPosition=" + cityPosition + "]";
	}
	
	
}
