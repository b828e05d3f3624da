/*
 * One selectable option row: its display text and whether it is chosen.
 */
package com.mivator.entity;

public class VPayItem {
	public boolean isSelect;
	public String optionMsg;
}
