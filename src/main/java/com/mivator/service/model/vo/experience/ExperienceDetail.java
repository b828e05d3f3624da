/*
 * Combines one Experience with a list of DynamicData items; both references are read-only and may
 * be null.
 */
package com.mivator.service.model.vo.experience;

import com.mivator.service.model.vo.dynamic.DynamicData;

import java.io.Serializable;
import java.util.List;

public class ExperienceDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	private Experience experience;
	private List<DynamicData> status;

	public Experience getExperience() {
		return experience;
	}

	public List<DynamicData> getStatus() {
		return status;
	}
}
