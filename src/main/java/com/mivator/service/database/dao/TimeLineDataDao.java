/*
 * Caches a timeline entry (DynamicData) and its parts in a family of ORMLite tables for one type,
 * and removes them again. The constructor opens one Dao per table. Each table name is the type
 * prefix plus a suffix, so different types never share rows. insert(DynamicData, TimeLineTable)
 * writes the main row first, then the child rows (users, works, saying, service, offer, warranty,
 * comments, zans, pictures), and finally updates the main row so it stores its foreign fields.
 * deleteAll removes each entry's user, works, saying, service, offer and warranty rows before the
 * entry itself. Errors are printed and swallowed, except in executeRaw2.
 */
package com.mivator.service.database.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.ForeignCollection;
import com.mivator.service.database.table.DynamicPicTable;
import com.mivator.service.database.table.RecommendCountTable;
import com.mivator.service.database.table.TimeLineCommentTable;
import com.mivator.service.database.table.TimeLineDataTable;
import com.mivator.service.database.table.TimeLineOfferTable;
import com.mivator.service.database.table.TimeLineSayingTable;
import com.mivator.service.database.table.TimeLineServiceTable;
import com.mivator.service.database.table.TimeLineTable;
import com.mivator.service.database.table.TimeLineUserTable;
import com.mivator.service.database.table.TimeLineWarrantyCounterTable;
import com.mivator.service.database.table.TimeLineWarrantyTable;
import com.mivator.service.database.table.TimeLineWorksTable;
import com.mivator.service.database.table.TimeLineZanTable;
import com.mivator.service.model.entity.Post;
import com.mivator.service.model.entity.XyComment;
import com.mivator.service.model.vo.dynamic.DynamicData;
import com.mivator.service.model.vo.dynamic.DynamicPic;
import com.mivator.service.model.vo.dynamic.ZanData;
import com.mivator.service.util.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

public class TimeLineDataDao {
	/**
	 * Public so callers can query the main table directly; initTimeLineDataDao can replace it
	 * later.
	 */
	public Dao<TimeLineDataTable, Integer> mTimeLineDataDao = null;
	private Dao<TimeLineUserTable, Integer> mTimeLineUserDao = null;
	private Dao<RecommendCountTable, Integer> mRecommendDao = null;
	public Dao<TimeLineWorksTable, Integer> mTimeLineWorksDao = null;
	private Dao<TimeLineSayingTable, Integer> mTimeLineSayingDao = null;
	private Dao<TimeLineServiceTable, Integer> mTimeLineServiceDao = null;
	private Dao<TimeLineOfferTable, Integer> mTimeLineOfferDao = null;
	private Dao<TimeLineWarrantyTable, Integer> mTimeLineWarrantyDao = null;
	private Dao<TimeLineWarrantyCounterTable, Integer> mTimeLineWarrantyCounterDao = null;
	private Dao<TimeLineZanTable, Integer> mTimeLineZanDao = null;
	private Dao<TimeLineCommentTable, Integer> mTimeLineCommentDao = null;
	private Dao<DynamicPicTable, Integer> mDynamicPicDao = null;
	
	/**
	 * Supplied by the caller rather than created here; insert uses it to store a saying's images.
	 */
	private TimeLineImageDao ImageDao;
	private static final String TAG="TimeLineDataDao";
	/**
	 * For type "A" this opens "A_DATA", "A_USER" and so on, while the picture table uses the type
	 * alone. If one initDao call throws, the exception is printed and that Dao and all later ones
	 * stay null.
	 */
	public TimeLineDataDao(String type,TimeLineImageDao imagedao) {
		ImageDao=imagedao;
		try 
		{
			mTimeLineDataDao = DatabaseHelper.Instance.initDao(TimeLineDataTable.class, type+"_DATA");
			mTimeLineUserDao = DatabaseHelper.Instance.initDao(TimeLineUserTable.class, type+"_USER");
			mRecommendDao = DatabaseHelper.Instance.initDao(RecommendCountTable.class, type+"_RECOMMEND_COUNT");
			mTimeLineWorksDao = DatabaseHelper.Instance.initDao(TimeLineWorksTable.class, type+"_WORK");
			mTimeLineSayingDao = DatabaseHelper.Instance.initDao(TimeLineSayingTable.class, type+"_SAYING");
			mTimeLineServiceDao = DatabaseHelper.Instance.initDao(TimeLineServiceTable.class, type+"_SERVICE");
			mTimeLineOfferDao = DatabaseHelper.Instance.initDao(TimeLineOfferTable.class, type+"_OFFER");
			mTimeLineWarrantyDao = DatabaseHelper.Instance.initDao(TimeLineWarrantyTable.class, type+"_WARRANTY");
			mTimeLineWarrantyCounterDao = DatabaseHelper.Instance.initDao(TimeLineWarrantyCounterTable.class, type+"_WARRANTY_COUNTER");
			mTimeLineZanDao = DatabaseHelper.Instance.initDao(TimeLineZanTable.class, type+"_ZAN");
			mTimeLineCommentDao = DatabaseHelper.Instance.initDao(TimeLineCommentTable.class, type+"_COMMENT");
			mDynamicPicDao = DatabaseHelper.Instance.initDao(DynamicPicTable.class,type);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Re-points only the main data Dao at the _DATA table of the given type; the other Daos keep
	 * the tables chosen in the constructor.
	 */
	public void initTimeLineDataDao(String type)
	{
		mTimeLineDataDao = DatabaseHelper.Instance.initDao(TimeLineDataTable.class,type+"_DATA");
	}
	
	public void insert(TimeLineDataTable table) 
	{
		try {
			// createOrUpdate inserts the row when its id is new and updates it otherwise; failures
			// are only printed.
			mTimeLineDataDao.createOrUpdate(table);

		} catch (Exception e) {
			e.printStackTrace(); 
		} 
	}
	
	public void delete(TimeLineDataTable table)
	{
		
	}
	
	public void deleteAll(ForeignCollection<TimeLineDataTable> datalist)
	{
			try {
				// For each entry, the child rows go first and the entry row goes last.
				for(TimeLineDataTable table :datalist)
				{
					if(table.fromUser!=null)
						mTimeLineUserDao.delete(table.fromUser);
					if(table.talent!=null)
						mTimeLineUserDao.delete(table.talent);
					if(table.author!=null)
						mTimeLineUserDao.delete(table.author);
					
					if(table.works!=null){
						// Clearing an ORMLite ForeignCollection also deletes its rows from the
						// database, so the stored pictures are gone before the works row. The
						// saying's images and the service's tags below work the same way.
						table.works.pics.clear();
						if(table.works.counter!=null)
						mRecommendDao.delete(table.works.counter);
						mTimeLineWorksDao.delete(table.works);						
					}
					
					if(table.saying!=null)
					{
						table.saying.images.clear();
						mTimeLineSayingDao.delete(table.saying);
					}
					
					if(table.service!=null){
						table.service.tags.clear();
						mTimeLineServiceDao.delete(table.service);
					}
					if(table.offer!=null)
						mTimeLineOfferDao.delete(table.offer);
					
					if(table.warranty!=null){
						if(table.warranty.counter!=null)
							mTimeLineWarrantyCounterDao.delete(table.warranty.counter);
						mTimeLineWarrantyDao.delete(table.warranty);
					}
					mTimeLineDataDao.delete(table);
				}

			} catch (SQLException sqle) {
				// One failure ends the whole loop and leaves the remaining entries in place.
				sqle.printStackTrace(); 
			} 	
	}
	
	/**
	 * Converts a DynamicData into rows and returns the main row. The main row is created first so
	 * it has an id that child rows can point to. Children are then saved and attached, and a final
	 * update writes the attached foreign fields. If any step throws, the later steps and the final
	 * update are skipped, but the partly filled row is still returned.
	 */
	public TimeLineDataTable insert(DynamicData table,TimeLineTable reference) 
	{
		DatabaseHelper dbHelper=DatabaseHelper.Instance;
		TimeLineDataTable dbtable=new TimeLineDataTable(table);
		Logger.d(TAG, "缓存DynamicData数据到数据库 timelineData recommendReason:"+dbtable.recommendReason);
		dbtable.timelinetable=reference;//激活反向引用
		insert(dbtable);

		try {
			// Each user is saved before it is attached, so the main row's foreign key names a
			// stored row.
			if(table.getFromUser()!=null)
			{
				TimeLineUserTable tableUser=new TimeLineUserTable(table.getFromUser());
				mTimeLineUserDao.createOrUpdate(tableUser);
				dbtable.fromUser=tableUser;
			}
			
			if(table.getTalent()!=null)
			{
				TimeLineUserTable tableTalent =new TimeLineUserTable(table.getTalent());
				mTimeLineUserDao.createOrUpdate(tableTalent);
				dbtable.talent=tableTalent;
			}
			if(table.getAuthor()!=null)
			{
				TimeLineUserTable tableAuthor =new TimeLineUserTable(table.getAuthor());
				mTimeLineUserDao.createOrUpdate(tableAuthor);
				dbtable.author=tableAuthor;
			}
			
			Post wp=table.getWorks();
			if(wp!=null){
				RecommendCountTable countWork=null;
				// The counter is saved first so the works row can hold its id.
				if(wp.getCounter()!=null){
					countWork=new RecommendCountTable(table.getWorks().getCounter());
					mRecommendDao.createOrUpdate(countWork);					
				}
				
				TimeLineWorksTable tableWork=new TimeLineWorksTable(table.getWorks());
				mTimeLineWorksDao.createOrUpdate(tableWork);	
				
				// The works row must already exist here, because each picture row points back at
				// it.
				tableWork.pics=dbHelper.StringDao.insert(table.getWorks().getPics(),tableWork);
				
				tableWork.counter=countWork;
				// This second write stores the counter link, which was set after the first
				// createOrUpdate.
				mTimeLineWorksDao.update(tableWork);
				
				dbtable.works=tableWork;					
			}
			
			if(table.getSaying()!=null)
			{
				TimeLineSayingTable tableSaying=new TimeLineSayingTable(table.getSaying());
				mTimeLineSayingDao.createOrUpdate(tableSaying);
				
				// Images go through the shared image Dao, with the saying as their parent.
				tableSaying.images=ImageDao.insert(table.getSaying().getImages(),tableSaying);
				mTimeLineSayingDao.update(tableSaying);
				
				dbtable.saying=tableSaying;
			}
			
			if(table.getService()!=null)
			{
				TimeLineServiceTable tableService=new TimeLineServiceTable(table.getService());
				mTimeLineServiceDao.createOrUpdate(tableService);
				// Tags are optional; without them the service row is not written a second time.
				if(table.getService().getTags()!=null)
				{
					tableService.tags=dbHelper.StringDao.insert(table.getService().getTags(),tableService);
					mTimeLineServiceDao.update(tableService);
				}
				
				dbtable.service=tableService;
			}
			
			if(table.getOffer()!=null)
			{
				TimeLineOfferTable tableOffer=new TimeLineOfferTable(table.getOffer());
				mTimeLineOfferDao.createOrUpdate(tableOffer);

				dbtable.offer=tableOffer;
			}
			
			if(table.getWarranty()!=null)
			{
				TimeLineWarrantyCounterTable countWarranty=null;
				if(table.getWarranty().getCounter()!=null)
				{
					countWarranty=new TimeLineWarrantyCounterTable(table.getWarranty().getCounter());
					mTimeLineWarrantyCounterDao.createOrUpdate(countWarranty);			
				}
				
				TimeLineWarrantyTable tableWarranty=new TimeLineWarrantyTable(table.getWarranty());
				// Unlike works, the counter is attached before the single createOrUpdate, so no
				// second write is needed.
				tableWarranty.counter=countWarranty;
				mTimeLineWarrantyDao.createOrUpdate(tableWarranty);

				dbtable.warranty=tableWarranty;
			}

			// Comments and zans are not fields of the main row; each one points to it through
			// timelinedatatable. That is why they can only be saved after the main row has its id.
			if(table.getComments()!=null){
				for(XyComment c:table.getComments()){
					TimeLineUserTable fromuser=null;
					if(c.getFromUser()!=null){
						fromuser=new TimeLineUserTable(c.getFromUser());
						mTimeLineUserDao.createOrUpdate(fromuser);
						
					}
					TimeLineUserTable upuser=null;
					if(c.getUpUser()!=null){
						upuser=new TimeLineUserTable(c.getUpUser());
						mTimeLineUserDao.createOrUpdate(upuser);
						
					}
					
					TimeLineCommentTable ctable=new TimeLineCommentTable(c);
					ctable.fromuser=fromuser;
					ctable.upuser=upuser;
					ctable.timelinedatatable=dbtable;//反向引用
					mTimeLineCommentDao.createOrUpdate(ctable);
				}
			}
			
			if(table.getZans()!=null)
			{
				for(ZanData c:table.getZans()){
					TimeLineZanTable mtable=new TimeLineZanTable(c);
					mtable.timelinedatatable=dbtable;
					mTimeLineZanDao.createOrUpdate(mtable);
				}
			}
			
			// Pictures are written only when the list is non-empty, and each row points back to
			// the main row.
			if(table.getDynamicPics()!=null&&table.getDynamicPics().size()>0){
				Collection<DynamicPicTable> coll=new ArrayList<DynamicPicTable>();
				for(DynamicPic c:table.getDynamicPics()){
					DynamicPicTable ctable=new DynamicPicTable(c);
					ctable.timelinedatatable=dbtable;//反向引用
					mDynamicPicDao.createOrUpdate(ctable);
					coll.add(ctable);
				}
			}
			// Writes every foreign field set above onto the main row.
			mTimeLineDataDao.update(dbtable);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		return dbtable;
	}

	public void clean() {
		
	}
	
	/**
	 * Runs raw SQL through the main data Dao; unlike the other methods, a SQLException reaches the
	 * caller.
	 */
	public int executeRaw2(String sql) throws SQLException {
		return mTimeLineDataDao.executeRaw(sql);
	}
}
