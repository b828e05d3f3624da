/*
 * Pairs a View with the ItemTag that describes its kind. The fields are public and also reachable
 * through plain getters and setters, so both routes change the same state.
 */
package com.mivator.main_message.model;

import android.view.View;

public class ItemHolder {
    public View view;   //重用
    public ItemTag item; //类型

    public ItemTag getItem() {
        return item;
    }

    public void setItem(ItemTag item) {
        this.item = item;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

}
