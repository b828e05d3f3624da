/*
 * Pairs a category name with an id and compares instances by both.
 */
package com.mivator.dianping.entity;

import android.text.TextUtils;

import main.mmwork.com.mmworklib.utils.IEntity;

public class DianPingCategoryEntity implements IEntity {

    public String categoryName;
    public int categoryId;

    /**
     * Leaves categoryName null and categoryId 0 until assigned.
     */
    public DianPingCategoryEntity(){
    }

    public DianPingCategoryEntity(String categoryName, int categoryId) {
        this.categoryName = categoryName;
        this.categoryId = categoryId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Uses getClass, not instanceof, so a subclass instance never equals an instance of this
        // class.
        if (o == null || getClass() != o.getClass()) return false;

        final DianPingCategoryEntity that = (DianPingCategoryEntity) o;

        // TextUtils.equals counts two null names as equal, so two default instances compare equal.
        return TextUtils.equals(this.categoryName, that.categoryName)
                && this.categoryId == that.categoryId;

    }

}
