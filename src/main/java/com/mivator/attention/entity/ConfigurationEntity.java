/*
 * Holds a configuration record as public fields (a title, a type, a count and a position) with
 * plain getters and setters, extends BaseObservable so layouts can bind to it, and implements
 * IEntity.
 */
package com.mivator.attention.entity;

import android.databinding.BaseObservable;

import main.mmwork.com.mmworklib.utils.IEntity;

public class ConfigurationEntity extends BaseObservable implements IEntity {

    public String title;
    public int count;
    public String type;
    public int positions;

    public int getCount() {
        return count;
    }

    public int getPositions() {return positions;}

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPositions(int positions) {this.positions = positions;}

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
