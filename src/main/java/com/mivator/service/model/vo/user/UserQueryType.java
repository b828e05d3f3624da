/*
 * Kinds of user relation a UserQueryParam can ask for. The constants are lowercase, so name() and
 * valueOf use these exact spellings.
 */
package com.mivator.service.model.vo.user;

public enum UserQueryType {
	recommender, 
	recommended,
	follows,
	followers,
	double_follow,
	works_recommender,
	mutuals
}
