/*
 * Holds a page of AudienceEntity rows with paging values and a reward total, observable for data
 * binding; only setTotalReward and setHaveData notify bound views.
 */
package com.mivator.live.entity;

import android.databinding.BaseObservable;
import android.databinding.ObservableArrayList;

import com.mivator.main.BR;

import java.util.List;

import main.mmwork.com.mmworklib.utils.IEntity;

public class RewardRankEntity extends BaseObservable implements IEntity {

	public int page;
	public int size;
	public int totalReward;
	/**
	 * Starts true, so a fresh object reports data until setHaveData(false) runs.
	 */
	public boolean haveData = true;
	public List<AudienceEntity> rankingList = new ObservableArrayList<>();

	public int getTotalReward() {
		return totalReward;
	}

	public void setTotalReward(int totalReward) {
		this.totalReward = totalReward;
		notifyPropertyChanged(BR.totalReward);
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public boolean isHaveData() {
		return haveData;
	}

	public void setHaveData(boolean haveData) {
		this.haveData = haveData;
		notifyPropertyChanged(BR.haveData);
	}

	public List<AudienceEntity> getRankingList() {
		return rankingList;
	}

	/**
	 * Replaces the reference, so observers of the initial ObservableArrayList stop seeing changes.
	 */
	public void setRankingList(List<AudienceEntity> rankingList) {
		this.rankingList = rankingList;
	}
}
