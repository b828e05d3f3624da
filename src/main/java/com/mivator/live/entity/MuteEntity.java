/*
 * Holds one integer, muteCode, as a plain IEntity with no logic.
 */
package com.mivator.live.entity;

import main.mmwork.com.mmworklib.utils.IEntity;

public class MuteEntity implements IEntity {

    public int muteCode;

}
