/*
 * Holds one star-show TimeLineModel and a process-wide list of its DynamicDataModel items in
 * static fields. add() must run first: it stores the model and loads the list. update() then
 * prepends newer batches and trims the list, and clean() empties and drops both so the next add()
 * starts over.
 */
package com.mivator.service.cache;

import com.mivator.service.cache.model.DynamicDataModel;
import com.mivator.service.cache.model.TimeLineModel;
import com.mivator.service.util.Logger;
import com.mivator.service.util.XyDateUtil;

import java.util.ArrayList;
import java.util.Date;

public class StarShowCache {
	public static final String Name = StarShowCache.class.getName();
	public static TimeLineModel StarShow;
	public static ArrayList<DynamicDataModel> Datalist = null;

	/**
	 * Reuses the existing list object when there is one, so code holding Datalist keeps seeing the
	 * current items. A null data.datalist makes addAll throw.
	 */
	public static void add(TimeLineModel data) {
		String formatTime = XyDateUtil.getFormatTime(new Date(),
				"yyyy-MM-dd HH:mm:ss:sss");
		Logger.d(Name, "222 StarShowCache.StarShow:" + data + ",formatTime:"
				+ formatTime);
		StarShow = data;
		if (Datalist == null) {
			Datalist = new ArrayList<DynamicDataModel>();
		}
		Datalist.clear();
		Datalist.addAll(data.datalist);

	}

	/**
	 * 更新星秀厅列表信息
	 * 
	 * @param data
	 */
	public static void update(TimeLineModel data) {
		int len = data.datalist.size();
		if (data.datalist == null || len <= 0) {
			return;
		}
		DynamicDataModel tempDymModel = null;
		DynamicDataModel newModel = data.datalist.get(len - 1);
		len = Datalist.size();

		if (len == 0) {
			Datalist.addAll(data.datalist);
		} else {
			tempDymModel = Datalist.get(0);
			Date oldTime = tempDymModel.sorttime;
			Date newTime = newModel.sorttime;
			// The batch is prepended only when the batch's last item is newer than the cached
			// head; otherwise it is dropped. Datalist must have been created by add() first.
			if(newTime.after(oldTime)){
				Datalist.addAll(0, data.datalist);
			}
		}

		// len still holds the size before this batch was merged, so trimming runs only if the
		// cache already had more than 20 items. For example, 25 cached plus 3 new becomes 28 and
		// is cut to 20, while 15 plus 10 stays at 25.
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
		StarShow = null;
		// Clearing before dropping the reference also empties the list for any code still holding
		// it.
		if (Datalist != null) {
			Datalist.clear();
		}
		Datalist = null;

	}

}
