/*
 * Payload of a nearby-users reply, parsed from its data object.
 */
package com.mivator.main_nearby.entity;

import com.mivator.login.model.entity.User;

import java.util.List;

import main.mmwork.com.mmworklib.utils.IEntity;

public class PNearbyUserEntity implements IEntity {
	public String      city;
	/**
	 * Has no default, so callers check it for null, as NearbyUserManager does.
	 */
	public List<User> users;
}
