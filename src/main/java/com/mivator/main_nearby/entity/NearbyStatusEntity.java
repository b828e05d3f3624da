/*
 * Holds a city together with the status posts and channels of a nearby-status payload.
 */
package com.mivator.main_nearby.entity;

import android.databinding.ObservableArrayList;

import com.mivator.home.rsp.entity.HomeChannelEntity;
import com.mivator.home.rsp.entity.TimeLineEntity;

import java.util.List;

import main.mmwork.com.mmworklib.utils.IEntity;

public class NearbyStatusEntity implements IEntity {

	private static final long serialVersionUID = 7972470539563098684L;
	public String               city;
	/**
	 * Both lists start as empty ObservableArrayLists, not null, so data-bound views can observe
	 * them from the outset.
	 */
	public List<TimeLineEntity> status    = new ObservableArrayList<TimeLineEntity>();
	public List<HomeChannelEntity>   channels = new ObservableArrayList<HomeChannelEntity>();

}
