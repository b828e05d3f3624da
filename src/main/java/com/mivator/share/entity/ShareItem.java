/*
 * One clickable share option, made of an icon resource, a title and a click handler.
 */
package com.mivator.share.entity;

import android.view.View;

public class ShareItem {

    public int iconRes;// 图标
    public String title;// 标题
    public View.OnClickListener clickListener;// 点击事件
}
