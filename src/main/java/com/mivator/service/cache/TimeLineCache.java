/*
 * Keeps the current timeline model and a process-wide list of its items in static fields. add()
 * loads the list and must come before update(). update() prepends a batch whose last item is newer
 * than the cached head, and clean() resets both fields to null.
 */
package com.mivator.service.cache;

import com.mivator.service.cache.model.DynamicDataModel;
import com.mivator.service.cache.model.TimeLineModel;
import com.mivator.service.util.Logger;

import java.util.ArrayList;
import java.util.Date;

public class TimeLineCache {
	public static final String Name = TimeLineCache.class.getName();
	public static TimeLineModel TimeLine;
	public static ArrayList<DynamicDataModel> Datalist = null;

	/**
	 * Replaces the cached model and overwrites the contents of the list rather than the list
	 * object itself.
	 */
	public static void add(TimeLineModel data) {
		Logger.d(Name, "TimeLineCache add method call:");	
		TimeLine = data;
		
		if (Datalist == null) {
			Datalist = new ArrayList<DynamicDataModel>();
		}
		Datalist.clear();
		Datalist.addAll(data.datalist);

	}

	/**
	 * 更新Timeline列表信息
	 * 
	 * @param data
	 */
	public static void update(TimeLineModel data) {
		Logger.d(Name, "TimeLineCache update method call:");	
		int len = data.datalist.size();
		if (data.datalist == null || len <= 0) {
			return;
		}
		DynamicDataModel tempDymModel = null;
		DynamicDataModel newModel = data.datalist.get(len - 1);
		// From here len is the cached size before merging. It chooses between a plain append into
		// an empty cache and the time comparison, and it also gates the trim below.
		len = Datalist.size();

		if (len == 0) {
			Datalist.addAll(data.datalist);
		} else {
			tempDymModel = Datalist.get(0);
			Date oldTime = tempDymModel.sorttime;
			Date newTime = newModel.sorttime;
			// New items are placed in front only when the batch's last item is newer than the
			// cached head; other batches are discarded.
			if(newTime.after(oldTime)){
				Datalist.addAll(0, data.datalist);
			}
		}

		if (len > 20) {
			// 从尾部删除，保留前20条
			for (int i = Datalist.size() - 1; i >= 20; i--) {
				Datalist.remove(i);
			}
		}
	}

	public static void delete() {

	}

	public static void clean() {
		TimeLine = null;
		if (Datalist != null) {
			Datalist.clear();
		}
		Datalist = null;

	}

}
