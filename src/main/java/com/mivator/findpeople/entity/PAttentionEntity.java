/*
 * Response entity holding one boolean result flag from the server.
 */
package com.mivator.findpeople.entity;

import main.mmwork.com.mmworklib.utils.IEntity;

public class PAttentionEntity implements IEntity {

    public boolean result;
}
