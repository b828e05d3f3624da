/*
 * Carries the boolean outcome parsed from a delete-dynamic response.
 */
package com.mivator.userdetail.entity;

import main.mmwork.com.mmworklib.utils.IEntity;

public class PDeleteDynamicEntity implements IEntity{
    public boolean result;
}
