/*
 * Holds the boolean outcome that BlackResultCallback derives from the response flag.
 */
package com.mivator.share.entity;

import main.mmwork.com.mmworklib.utils.IEntity;

public class BlackEntity implements IEntity{

    public boolean result;

}
