/*
 * Holds one recharge choice: an integer option with its display message.
 */
package com.mivator.wxpay_pre.recharge.entity;

import main.mmwork.com.mmworklib.utils.IEntity;

public class ConfigEntity implements IEntity {

    public int option;
    public String optionMsg;

}
