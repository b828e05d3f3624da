/*
 * Response entity carrying a public integer code and a description text.
 */
package com.common.http.base;

import main.mmwork.com.mmworklib.utils.IEntity;

public class RspBaseEntity implements IEntity {
    public int         code;
    public String     desc;
}
