/*
 * Holds one boolean result flag as an IEntity data payload.
 */
package com.mivator.xgpush.entity;

import main.mmwork.com.mmworklib.utils.IEntity;

public class PPushTokenEntity implements IEntity {
	public boolean result;
}
