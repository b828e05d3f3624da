/*
 * Keeps one timeline row per type, where the type is the table name passed to the constructor, and
 * fills it with ads and dynamic entries from three response shapes. Each save finds the first row
 * whose type column matches, creating and re-reading it when none exists. It then hands ads to
 * AdDao and each DynamicData to TimeLineDataDao with the timeline as parent. deleteAll removes the
 * row's ads and data before the row itself. Errors are printed and swallowed, so save may return
 * null or a partly filled timeline.
 */
package com.mivator.service.database.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.mivator.service.database.table.AdTable;
import com.mivator.service.database.table.TimeLineTable;
import com.mivator.service.model.entity.IosAds;
import com.mivator.service.model.vo.dynamic.DynamicData;
import com.mivator.service.model.vo.dynamic.DynamicResult;
import com.mivator.service.model.vo.portal.HomeData;
import com.mivator.service.model.vo.portal.StarShowData;

import java.sql.SQLException;

public class TimeLineDao {
	        
			private Dao<TimeLineTable,Integer> mTimeLineDao = null;
			AdDao adDao;
	        public String type;
	        public TimeLineImageDao ImageDao;
			public TimeLineDataDao TimeLineDataDao;
			public PostRecommendTableDao postRecommendTableDao;
	        
			public TimeLineDao(String tableName){
				mTimeLineDao = DatabaseHelper.Instance.initDao(TimeLineTable.class,tableName);
				// The table name doubles as the value of the type column, so every type-filtered
				// query is limited to this timeline.
				type = tableName;
				ImageDao = new TimeLineImageDao(tableName);
				adDao = new AdDao(tableName);
	        	// The same image DAO is handed to the data DAO, so both work with one instance.
	        	TimeLineDataDao = new TimeLineDataDao(tableName,ImageDao);
	        	
	        	// Taken from the helper, so this DAO is shared rather than made per table.
	        	postRecommendTableDao = DatabaseHelper.Instance.PostRecommendDao;
			}
	        
	        public void initTimeLineDataDao(String tableName){
	            // Only missing pieces are built; an existing ImageDao is reused even if it was
	            // made for another table name.
	            if(TimeLineDataDao == null){
	                if(ImageDao == null){
	                    ImageDao = new TimeLineImageDao(tableName);
	                }
	                TimeLineDataDao = new TimeLineDataDao(tableName,ImageDao);
	            }
	        }
	        
			public void Insert(TimeLineTable timeline){
				// The type is stamped here so Query and save can find the row again by type.
				timeline.type = type;
				try {
					mTimeLineDao.createOrUpdate(timeline);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			public TimeLineTable Query(){
				TimeLineTable table = null;
				try {
					PreparedQuery<TimeLineTable> qb = mTimeLineDao.queryBuilder().where()
						.eq("type",type).prepare();
					table = mTimeLineDao.queryForFirst(qb);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return table;
			}
			
			public TimeLineTable Query(Integer id) {
			    TimeLineTable table = null;
			    try {
			        // There is no where clause, so this returns the first row in the table,
			        // whatever its type.
			        PreparedQuery<TimeLineTable> qb = mTimeLineDao.queryBuilder()
			                .prepare();
			        table = mTimeLineDao.queryForFirst(qb);
			    } catch (Exception e) {
			        e.printStackTrace();
			    }
			    return table;
			}
			
			public void deleteAll(){
				try {
					PreparedQuery<TimeLineTable> qb = mTimeLineDao.queryBuilder().where()
						.eq("type",type).prepare();
					TimeLineTable first = mTimeLineDao.queryForFirst(qb);
					if(first != null){
						// Clearing the foreign collection deletes the linked ad rows; the data
						// rows are removed next, and the parent row last.
						first.communityAds.clear();
						TimeLineDataDao.deleteAll(first.datalist);
						
						mTimeLineDao.delete(first);
					}
				} catch (SQLException sqle) {
					sqle.printStackTrace();
				}
			}
			
			public TimeLineTable save(StarShowData data){
				TimeLineTable timeline = null;
				try{
					PreparedQuery<TimeLineTable> qb = mTimeLineDao.queryBuilder().where()
							.eq("type",type).prepare();
					timeline = mTimeLineDao.queryForFirst(qb);
					if(timeline == null){
						timeline = new TimeLineTable();
						Insert(timeline);
						// The row is re-read by its generated id, so the object returned is the
						// one loaded from the database.
						timeline = mTimeLineDao.queryForId(timeline.id);
					}
					
					if(data.getStarshow()!=null){
						for(DynamicData d:data.getStarshow()){
							TimeLineDataDao.insert(d,timeline);
						}
					}
					
					if(data.getAds() != null){
						for(IosAds ad:data.getAds()){
							// Null entries in the ad list are skipped.
							if(ad != null){
								AdTable adt = new AdTable(ad);
								adt.timelinetable = timeline;
								adDao.insert(adt);
							}
						}
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
				return timeline;
			}

			public TimeLineTable save(DynamicResult data) {
				TimeLineTable timeline = null;
				try{
					PreparedQuery<TimeLineTable> qb = mTimeLineDao.queryBuilder().where()
							.eq("type",type).prepare();
					timeline = mTimeLineDao.queryForFirst(qb);
					if(timeline == null){
						timeline = new TimeLineTable();
						Insert(timeline);
						timeline = mTimeLineDao.queryForId(timeline.id);
						
						// The status ad is stored only when the timeline is first created; later
						// saves for the same type leave it as it is.
						IosAds ad = data.getStatusAds();
						if(ad != null){
							AdTable statusAd = new AdTable(ad);
							// statusAd is inserted before the timeline link is set, so it stays
							// out of communityAds; the timeline is written again so its
							// status-ad column is stored.
							adDao.insert(statusAd);
							statusAd.timelinetable = timeline;
							timeline.statusAd = statusAd;
							mTimeLineDao.update(timeline);
						}
					}
					
					if(data.getAds()!=null){
						for(IosAds ad:data.getAds()){
							// Each ad is linked before it is inserted, so it is stored under this
							// timeline.
							AdTable adt = new AdTable(ad);
							adt.timelinetable = timeline;
							adDao.insert(adt);
						}
					}
					
					if(data.getStatus()!=null){
						for(DynamicData d:data.getStatus()){
							// Entries are inserted one at a time in list order, after all the ads.
							TimeLineDataDao.insert(d,timeline);
						}
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
				return timeline;
			}
			
			public TimeLineTable save(HomeData data) {
				TimeLineTable timeline = null;
				try{
					PreparedQuery<TimeLineTable> qb = mTimeLineDao.queryBuilder().where()
							.eq("type",type).prepare();
					timeline = mTimeLineDao.queryForFirst(qb);
					if(timeline == null){
						timeline = new TimeLineTable();
						Insert(timeline);
						timeline = mTimeLineDao.queryForId(timeline.id);
					}
					
					// The flow matches save(StarShowData), except that the ads are written before
					// the list entries.
					if(data.getAds()!=null){
						for(IosAds ad:data.getAds()){
							AdTable adt = new AdTable(ad);
							adt.timelinetable = timeline;
							adDao.insert(adt);
						}
					}
					
					if(data.getList()!=null){
						for(DynamicData d:data.getList()){
							TimeLineDataDao.insert(d,timeline);
						}
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
				return timeline;
			}
			
			public void clean() {
			}
}
