/*
 * Collects Condition objects in insertion order.
 */
package com.mivator.service.model.vo.dataapi;

import java.util.ArrayList;
import java.util.List;

public class OrCondition {

	/**
	 * Created at declaration, so addCondition never meets a null list; duplicates and nulls are
	 * both accepted.
	 */
	private List<Condition> conditions = new ArrayList<Condition>();

	public void addCondition(Condition con) {
		conditions.add(con);
	}
}
