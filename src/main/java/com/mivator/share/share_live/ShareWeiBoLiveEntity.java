/*
 * Target type that ShareWeiboLiveCallback parses a response's "data" object into.
 */
package com.mivator.share.share_live;

import main.mmwork.com.mmworklib.utils.IEntity;

public class ShareWeiBoLiveEntity implements IEntity {

    public boolean result;   //是否发布到微博
}
