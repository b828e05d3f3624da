/*
 * Share content fields, filled from a response's "data" object by ShareInfoCallback.
 */
package com.mivator.share.entity;

import main.mmwork.com.mmworklib.utils.IEntity;

public class ShareEntity  implements IEntity {

    public String title;
    public String pic;
    public String content;
    public String url;
}
