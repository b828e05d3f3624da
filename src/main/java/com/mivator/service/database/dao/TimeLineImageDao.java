/*
 * Stores the images attached to a saying in a table named by the type plus "_IMAGE". The list
 * insert turns each XingyuPic into a row, links it to the given saying and saves it through the
 * single-row insert. It returns the rows in list order so the caller can set them on the saying.
 */
package com.mivator.service.database.dao;

import com.j256.ormlite.dao.Dao;
import com.mivator.service.database.table.TimeLineImageTable;
import com.mivator.service.database.table.TimeLineSayingTable;
import com.mivator.service.model.entity.XingyuPic;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TimeLineImageDao {
	private Dao<TimeLineImageTable, Integer> mImageDao;
	public TimeLineImageDao(String type) {
		mImageDao=DatabaseHelper.Instance.initDao(TimeLineImageTable.class,type+"_IMAGE");
	}
	
	public void insert(TimeLineImageTable table) {
		try {
			mImageDao.createOrUpdate(table);

		} catch (Exception e) {
			e.printStackTrace(); 
		} 
	}
	
	public Collection<TimeLineImageTable> insert(List<XingyuPic> table,TimeLineSayingTable reference) {
			Collection<TimeLineImageTable> coll=new ArrayList<TimeLineImageTable>();
			for(XingyuPic pic:table)
			{
				TimeLineImageTable ctable=new TimeLineImageTable(pic);
				ctable.timelinesyaingtable=reference;//关联引用
				insert(ctable);
				coll.add(ctable);
			}
			return coll;
	}
	
	public void clean() {
		
	}
}
