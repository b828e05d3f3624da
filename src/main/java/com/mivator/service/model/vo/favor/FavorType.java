/*
 * Three constants, works, service and offer; parsing by name with valueOf() needs these exact
 * lowercase spellings.
 */
package com.mivator.service.model.vo.favor;

public enum FavorType {
	works,
	service,
	offer
}
