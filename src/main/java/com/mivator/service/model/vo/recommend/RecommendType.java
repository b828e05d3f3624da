/*
 * Lists two recommend kinds, talent and works, with ordinals 0 and 1.
 */
package com.mivator.service.model.vo.recommend;

public enum RecommendType {


	talent,
	works,
	
}
