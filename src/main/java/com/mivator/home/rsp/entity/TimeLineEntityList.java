/*
 * Observable wrapper exposing a list of TimeLineEntity items through its public timeLines field.
 */
package com.mivator.home.rsp.entity;

import android.databinding.BaseObservable;

import java.util.ArrayList;

import main.mmwork.com.mmworklib.utils.IEntity;

public class TimeLineEntityList extends BaseObservable implements IEntity {

    public ArrayList<TimeLineEntity> timeLines;

}
