/*
 * Response entity that holds a single integer result value.
 */
package com.mivator.share.entity;

import main.mmwork.com.mmworklib.utils.IEntity;

public class ShareSuccessEntity implements IEntity {

    public int result;
}
