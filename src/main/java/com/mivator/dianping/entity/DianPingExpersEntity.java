/*
 * Wraps a single boolean result, false until set.
 */
package com.mivator.dianping.entity;

import main.mmwork.com.mmworklib.utils.IEntity;

public class DianPingExpersEntity implements IEntity {

    public boolean result;

}
