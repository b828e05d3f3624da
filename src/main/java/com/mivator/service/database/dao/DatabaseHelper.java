/*
 * Opens one SQLite database per user through ORMLite and keeps the DAO wrappers as public fields.
 * Init builds the file name from the user id, gets the shared helper from OpenHelperManager and
 * then builds the wrappers; the GroupTableDao and HomeChannelTableDao constructors read Instance
 * to get their ORMLite DAOs. SQLiteOpenHelper calls onCreate for a new file and onUpgrade when the
 * stored version is below DATABASE_VERSION, and onUpgrade adds the columns and tables that the
 * stored version lacks. XyClose cleans the wrappers, releases the helper and clears Instance, so a
 * later Init can open another user's file. getDao and initDao bind an entity class to a table name
 * chosen at run time.
 */
package com.mivator.service.database.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.DatabaseTableConfigUtil;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;
import com.mivator.service.CoreContext;
import com.mivator.service.database.table.ContactCounterTable;
import com.mivator.service.database.table.DynamicPicTable;
import com.mivator.service.database.table.GroupMemberTable;
import com.mivator.service.database.table.GroupTable;
import com.mivator.service.database.table.HomeChannelTable;
import com.mivator.service.database.table.ImageItemTable;
import com.mivator.service.database.table.IntegerTable;
import com.mivator.service.database.table.MyCommentTable;
import com.mivator.service.database.table.PostRecommendTable;
import com.mivator.service.database.table.PostTable;
import com.mivator.service.database.table.RecentContactTable;
import com.mivator.service.database.table.RewardTable;
import com.mivator.service.database.table.StarContactTable;
import com.mivator.service.database.table.StringTable;
import com.mivator.service.database.table.SystemMessageTable;
import com.mivator.service.database.table.UserConfigTable;
import com.mivator.service.database.table.UserTable;
import com.mivator.service.database.table.XyKeyValueTable;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	/**
	 * DAO wrappers built by init() once Instance is set. They stay null until then, and releaseAll
	 * sets most of them back to null. TimeLineDao and StarShowDao are two instances of the same
	 * class, told apart by the TIME_LINE and STAR_SHOW labels.
	 */
	public AdDao AdDao;
	public UserDao UserDao;
	public TimeLineDao TimeLineDao;
	public TimeLineDao StarShowDao;
	public StringDao StringDao;
	public StarContactTableDao ContactDao;
	public IntegerTableDao IntegerDao;
	public MessageTableDao MessageDao;
	public UserConfigDao UserConfigDao;
	public RecentContactTableDao RecentDao;
	public GroupTableDao GroupDao;
	public SystemMessageTableDao SysMessageDao;
	public MyCommentTableDao MyCommentDao;
	public PostRecommendTableDao PostRecommendDao;
	public XyKeyValueDao KeyValueDao;
	public PostTableDao PostDao;
	public ImageItemTableDao ImageItemDao;
	public HomeChannelTableDao HomeChannelDao;
	public RewardTableDao rewardTableDao;

	/**
	 * Process-wide helper for the user whose database is open. Init sets it only while it is null,
	 * and XyClose clears it.
	 */
	public static DatabaseHelper Instance;

	/**
	 * Not final because Init writes it before OpenHelperManager constructs the helper, and the
	 * constructor passes it to SQLiteOpenHelper as the file name.
	 */
	private static String USER_DB_NAME;
	private static final String DATABASE_NAME_BASE = "xy.db";
	/**
	 * SQLiteOpenHelper stores this number in the file. Opening a file whose stored number is lower
	 * runs onUpgrade with the stored number as oldVersion, and a file that does not exist yet runs
	 * onCreate instead.
	 */
	private static final int DATABASE_VERSION = 12;

	private static final String TAG = "DatabaseHelper";

	/**
	 * Labels handed to the two TimeLineDao instances so that TimeLineDao and StarShowDao are
	 * separate wrappers.
	 */
	private static final String TIME_LINE = "TIME_LINE";
	private static final String STAR_SHOW = "STAR_SHOW";

	/**
	 * Later calls do nothing while Instance is set, so calling Init with a second user id keeps
	 * the first user's database open until XyClose runs. For example, userId "42" gives the file
	 * name "42_xy.db". This overload uses the context held in CoreContext.CoreContext.
	 */
	public static void Init(String userId) {
		Logger.d(TAG, "init " + userId);

		if (null == Instance) {
			// Must be written before getHelper, because when getHelper constructs a new helper,
			// the constructor reads USER_DB_NAME.
			USER_DB_NAME = String.format("%s_%s", userId, DATABASE_NAME_BASE);
			Instance = OpenHelperManager.getHelper(CoreContext.CoreContext, DatabaseHelper.class);
			// Runs after the assignment to Instance because wrapper constructors such as
			// GroupTableDao call DatabaseHelper.Instance.getDao. Calling it first would reach a
			// null Instance.
			Instance.init();
		}
	}

	/**
	 * Same steps as Init(String), but it uses the caller's context and writes no log line.
	 */
	public static void Init(Context context, String userId) {

		if (null == Instance) {
			USER_DB_NAME = String.format("%s_%s", userId, DATABASE_NAME_BASE);
			Instance = OpenHelperManager.getHelper(context, DatabaseHelper.class);
			Instance.init();
		}
	}

	/**
	 * OpenHelperManager calls this constructor by reflection. The file name comes from the static
	 * USER_DB_NAME, not from the context, and the null argument selects the default cursor
	 * factory.
	 */
	public DatabaseHelper(Context context) {
		super(context, USER_DB_NAME, null, DATABASE_VERSION);

	}

	/**
	 * Replaces every wrapper field with a new instance. It must only run after Instance points at
	 * this helper.
	 */
	public void init() {
		AdDao = new AdDao();
		UserDao = new UserDao();
		TimeLineDao = new TimeLineDao(TIME_LINE);
		StarShowDao = new TimeLineDao(STAR_SHOW);
		StringDao = new StringDao();
		ContactDao = new StarContactTableDao();
		IntegerDao = new IntegerTableDao();
		MessageDao = new MessageTableDao();
		UserConfigDao = new UserConfigDao();
		RecentDao = new RecentContactTableDao();
		GroupDao = new GroupTableDao();
		SysMessageDao = new SystemMessageTableDao();
		MyCommentDao = new MyCommentTableDao();
		PostRecommendDao = new PostRecommendTableDao();
		KeyValueDao = new XyKeyValueDao();
		PostDao = new PostTableDao();
		ImageItemDao = new ImageItemTableDao();
		HomeChannelDao = new HomeChannelTableDao();
		rewardTableDao = new RewardTableDao();
	}

	/**
	 * Drops the table described by the annotations on cls. The true flag makes TableUtils ignore
	 * errors from the drop statement, and any other SQLException is only printed.
	 */
	public void dropTable(String mTableName, Class<?> cls) {
		DatabaseTableConfig<?> databaseTableConfig;
		try {
			databaseTableConfig = DatabaseTableConfigUtil.fromClass(
					connectionSource, cls);

			TableUtils.dropTable(connectionSource, databaseTableConfig, true);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs only when the database file is first created. All creates share one try, so if one
	 * throws, the tables after it are not created and the exception is only printed.
	 * createTableIfNotExists leaves tables that already exist untouched.
	 */
	@Override
	public void onCreate(SQLiteDatabase database,ConnectionSource connectionSource) {
		try {

			Logger.d(TAG, "Create Database Table~!");

			TableUtils.createTableIfNotExists(connectionSource, IntegerTable.class);
			TableUtils.createTableIfNotExists(connectionSource, StringTable.class);
			TableUtils.createTableIfNotExists(connectionSource, UserTable.class);
			TableUtils.createTableIfNotExists(connectionSource, StarContactTable.class);
			TableUtils.createTableIfNotExists(connectionSource, ContactCounterTable.class);
			TableUtils.createTableIfNotExists(connectionSource, UserConfigTable.class);
			TableUtils.createTableIfNotExists(connectionSource, RecentContactTable.class);
			TableUtils.createTableIfNotExists(connectionSource, GroupTable.class);
			TableUtils.createTableIfNotExists(connectionSource, GroupMemberTable.class);
			TableUtils.createTableIfNotExists(connectionSource, SystemMessageTable.class);
			TableUtils.createTableIfNotExists(connectionSource, MyCommentTable.class);
			TableUtils.createTableIfNotExists(connectionSource, PostRecommendTable.class);
			TableUtils.createTableIfNotExists(connectionSource, XyKeyValueTable.class);
			TableUtils.createTableIfNotExists(connectionSource, PostTable.class);
			TableUtils.createTableIfNotExists(connectionSource, ImageItemTable.class);
			TableUtils.createTableIfNotExists(connectionSource, HomeChannelTable.class);
			TableUtils.createTableIfNotExists(connectionSource, RewardTable.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void close() {
		super.close();
	}

	// 弥补数据库升级 TODO 每加一个字段都要写一段代码
	@Override
	public void onUpgrade(SQLiteDatabase database,
			ConnectionSource connectionSource, int oldVersion, int newVersion) {
		Log.d(TAG,"oldVersion:" + oldVersion + ",newVersion:" + newVersion);
		// Each ALTER runs through alterQuietly, so one that fails (for example, a column that
		// already exists) is only logged and the remaining steps still run.
		try {
			// Each version block repeats the steps of every later block, so for stored versions 2
			// to 11 exactly one block matches. For example, a file at version 7 runs
			// addScoreTime2UserConfigTable, addTopicType2Adtable, addFaceTopic2UserConfigTable,
			// addRecommRank2UserConfigTable and addNewLevelRecentContactTable. Stored versions
			// below 2 match no block and get no schema change.
			if (oldVersion == 2) {

				addWemeetHot2UserConfigTable();
				addUserId2UserConfigTable();
				alterTimeLineDataTableAndCreateDynamicPicTable(connectionSource);
				addCity2UserConfigTable();
				addNickLogo2UserConfigTable();
				addScoreTime2UserConfigTable();
				addTopicType2Adtable();
				addFaceTopic2UserConfigTable();
				addRecommRank2UserConfigTable();
				addNewLevelRecentContactTable();
			}

			if (oldVersion == 3) {

				addUserId2UserConfigTable();
				alterTimeLineDataTableAndCreateDynamicPicTable(connectionSource);
				addCity2UserConfigTable();
				addNickLogo2UserConfigTable();
				addScoreTime2UserConfigTable();
				addTopicType2Adtable();
				addFaceTopic2UserConfigTable();
				addRecommRank2UserConfigTable();
				addNewLevelRecentContactTable();
			}
			if (oldVersion == 4) {
				alterTimeLineDataTableAndCreateDynamicPicTable(connectionSource);
				addCity2UserConfigTable();
				addNickLogo2UserConfigTable();
				addScoreTime2UserConfigTable();
				addTopicType2Adtable();
				addFaceTopic2UserConfigTable();
				addRecommRank2UserConfigTable();
				addNewLevelRecentContactTable();
			}
			if (oldVersion == 5) {
				addCity2UserConfigTable();
				addNickLogo2UserConfigTable();
				addScoreTime2UserConfigTable();
				addTopicType2Adtable();
				addFaceTopic2UserConfigTable();
				addRecommRank2UserConfigTable();
				addNewLevelRecentContactTable();
			}
			if (oldVersion == 6) {
				addNickLogo2UserConfigTable();
				addScoreTime2UserConfigTable();
				addTopicType2Adtable();
				addFaceTopic2UserConfigTable();
				addRecommRank2UserConfigTable();
				addNewLevelRecentContactTable();
			}
			if (oldVersion == 7) {
				addScoreTime2UserConfigTable();
				addTopicType2Adtable();
				addFaceTopic2UserConfigTable();
				addRecommRank2UserConfigTable();
				addNewLevelRecentContactTable();
			}
			// Files at version 8 and at version 9 take the same steps.
			if (oldVersion == 8||oldVersion == 9) {
				addTopicType2Adtable();
				addFaceTopic2UserConfigTable();
				addRecommRank2UserConfigTable();
				addNewLevelRecentContactTable();
			}
			if (oldVersion == 10) {
				addRecommRank2UserConfigTable();
				addNewLevelRecentContactTable();
			}
			if(oldVersion==11){
				addNewLevelRecentContactTable();
			}
			
			// Only logs; no schema change depends on this check.
			if (oldVersion < 12) {
				Logger.d(TAG, "===================================" + oldVersion
								+ "===================================");
				
				Logger.d(TAG, "===================================" + newVersion
								+ "===================================");
			}

		} catch (Exception e) {
			// A SQLException that escapes a step, such as from createTableIfNotExists in
			// addNewLevelRecentContactTable or in alterTimeLineDataTableAndCreateDynamicPicTable,
			// lands here and skips every later step. Because it is caught, onUpgrade returns
			// normally and SQLiteOpenHelper records the new version, so the skipped steps do not
			// run on the next open.
			Logger.e(TAG, "onUpgrade", e);
		}

	}

	/**
	 * Runs last in every block from version 2 to 11, so every upgraded file gets RewardTable, the
	 * three level and send-type columns on RecentContactTable, and rewardId on MessageTable.
	 */
	private void addNewLevelRecentContactTable() throws SQLException {
		if (RecentDao == null) {
			RecentDao = new RecentContactTableDao();
		}
		if (MessageDao == null) {
			MessageDao = new MessageTableDao();
		}
		// This call is not wrapped in alterQuietly, so a failure here leaves the method before any
		// ALTER below runs and ends the remaining upgrade steps.
		TableUtils.createTableIfNotExists(connectionSource,RewardTable.class);
		
		String fromConsumeLevel = "ALTER TABLE `RecentContactTable` ADD COLUMN fromConsumeLevel Integer;";
		alterQuietly(fromConsumeLevel);
		
		
		String toConsumeLevel = "ALTER TABLE `RecentContactTable` ADD COLUMN toConsumeLevel Integer;";
		alterQuietly(toConsumeLevel);
		
		String messagesendtype = "ALTER TABLE `RecentContactTable` ADD COLUMN messagesendtype Integer;";
		alterQuietly(messagesendtype);
		
		String rewardId="ALTER TABLE `MessageTable` ADD COLUMN rewardId Integer;";
		alterQuietly(rewardId);
		Logger.d("addNewLevelRecentContactTable", "ALTER TABLE `MessageTable` ADD COLUMN rewardId Integer");
	}

	/**
	 * Runs one schema statement of the upgrade and logs a failure, so later statements still run.
	 */
	private void alterQuietly(String sql) {
		try {
			// A failure of getDao itself is also a SQLException, so it is only logged as well, and
			// the statement is skipped.
			Dao<UserConfigTable, ?> dao = getDao(UserConfigTable.class, "");
			dao.executeRaw(sql);
		} catch (SQLException e) {
			Logger.e(TAG, "alterQuietly", e);
		}
	}

	/**
	 * Runs for files at stored versions 2 through 10.
	 */
	private void addRecommRank2UserConfigTable() throws SQLException {
		if (UserConfigDao == null) {
			Logger.w(TAG, "UserConfigDao == null，init ...");
			UserConfigDao = new UserConfigDao();
		}
		String recommRank = "ALTER TABLE `UserConfigTable` ADD COLUMN recommRank Integer;";
		alterQuietly(recommRank);
	}

	/**
	 * Runs for files at stored versions 2 through 9.
	 */
	private void addFaceTopic2UserConfigTable() throws SQLException {
		if (UserConfigDao == null) {
			Logger.w(TAG, "UserConfigDao == null，init ...");
			UserConfigDao = new UserConfigDao();
		}
		String faceTopic = "ALTER TABLE `UserConfigTable` ADD COLUMN faceTopic Integer;";
		alterQuietly(faceTopic);
	}

	/**
	 * Runs for files at stored versions 2 through 9. It changes AdTable only through the raw SQL
	 * given to alterQuietly.
	 */
	private void addTopicType2Adtable() throws SQLException {
		if (AdDao == null) {
			AdDao = new AdDao();
		}
		String topictype = "ALTER TABLE `AdTable` ADD COLUMN topictype Integer;";
		alterQuietly(topictype);
	}

	/**
	 * Runs for files at stored versions 2 through 7. It adds five UserConfigTable columns and then
	 * four RecentContactTable columns, each in its own statement, so one rejected column does not
	 * stop the rest.
	 */
	private void addScoreTime2UserConfigTable() throws SQLException {
		if (UserConfigDao == null) {
			Logger.w(TAG, "UserConfigDao == null，init ...");
			UserConfigDao = new UserConfigDao();
		}
		String scoreCount = "ALTER TABLE `UserConfigTable` ADD COLUMN scorecount Integer;";
		alterQuietly(scoreCount);

		String scoreTime = "ALTER TABLE `UserConfigTable` ADD COLUMN scoreTime Integer;";
		alterQuietly(scoreTime);

		String scoreNick = "ALTER TABLE `UserConfigTable` ADD COLUMN scoreNick VARCHAR;";
		alterQuietly(scoreNick);

		String scoreUserLogo = "ALTER TABLE `UserConfigTable` ADD COLUMN scoreUserLogo VARCHAR;";
		alterQuietly(scoreUserLogo);

		String newRecommUser = "ALTER TABLE `UserConfigTable` ADD COLUMN newRecommUser Integer;";
		alterQuietly(newRecommUser);
		
		// These statements alter RecentContactTable through alterQuietly. executeRaw runs
		// the SQL text as given, so the DAO object used does not limit which table is changed.
		String fromUserLevel = "ALTER TABLE `RecentContactTable` ADD COLUMN fromUserLevel Integer;";
		alterQuietly(fromUserLevel);
		
		String fromUserLevelName = "ALTER TABLE `RecentContactTable` ADD COLUMN fromUserLevelName VARCHAR;";
		alterQuietly(fromUserLevelName);
		
		String toUserLevel = "ALTER TABLE `RecentContactTable` ADD COLUMN toUserLevel Integer;";
		alterQuietly(toUserLevel);
		
		String toUserLevelName = "ALTER TABLE `RecentContactTable` ADD COLUMN toUserLevelName VARCHAR;";
		alterQuietly(toUserLevelName);
	}

	/**
	 * Runs for files at stored versions 2 through 6. It adds thirteen UserConfigTable columns,
	 * each in its own statement: all VARCHAR except faceTest, which is Integer.
	 */
	private void addNickLogo2UserConfigTable() throws SQLException {
		if (UserConfigDao == null) {
			Logger.w(TAG, "UserConfigDao == null，init ...");
			UserConfigDao = new UserConfigDao();
		}
		String recomUserNick = "ALTER TABLE `UserConfigTable` ADD COLUMN recomUserNick VARCHAR;";
		alterQuietly(recomUserNick);
		String recomUserLogo = "ALTER TABLE `UserConfigTable` ADD COLUMN recomUserLogo VARCHAR;";
		alterQuietly(recomUserLogo);

		String newUserNick = "ALTER TABLE `UserConfigTable` ADD COLUMN newUserNick VARCHAR;";
		alterQuietly(newUserNick);

		String newUserLogo = "ALTER TABLE `UserConfigTable` ADD COLUMN newUserLogo VARCHAR;";
		alterQuietly(newUserLogo);

		String sameCityUserNick = "ALTER TABLE `UserConfigTable` ADD COLUMN sameCityUserNick VARCHAR;";
		alterQuietly(sameCityUserNick);

		String sameCityUserLogo = "ALTER TABLE `UserConfigTable` ADD COLUMN sameCityUserLogo VARCHAR;";
		alterQuietly(sameCityUserLogo);

		String hbChannel = "ALTER TABLE `UserConfigTable` ADD COLUMN hbChannel VARCHAR;";
		alterQuietly(hbChannel);

		String hbMeet = "ALTER TABLE `UserConfigTable` ADD COLUMN hbMeet VARCHAR;";
		alterQuietly(hbMeet);

		String hbFaceTest = "ALTER TABLE `UserConfigTable` ADD COLUMN hbFaceTest VARCHAR;";
		alterQuietly(hbFaceTest);

		String faceTest = "ALTER TABLE `UserConfigTable` ADD COLUMN faceTest Integer;";
		alterQuietly(faceTest);
		String logoFaceTest = "ALTER TABLE `UserConfigTable` ADD COLUMN logoFaceTest VARCHAR;";
		alterQuietly(logoFaceTest);

		String selfChannelLogo = "ALTER TABLE `UserConfigTable` ADD COLUMN selfChannelLogo VARCHAR;";
		alterQuietly(selfChannelLogo);

		String meetStarLogo = "ALTER TABLE `UserConfigTable` ADD COLUMN meetStarLogo VARCHAR;";
		alterQuietly(meetStarLogo);

	}

	/**
	 * Runs for files at stored versions 2 through 5.
	 */
	private void addCity2UserConfigTable() throws SQLException {
		if (UserConfigDao == null) {
			Logger.w(TAG, "UserConfigDao == null，init ...");
			UserConfigDao = new UserConfigDao();
		}
		String cityUser = "ALTER TABLE `UserConfigTable` ADD COLUMN cityUser Integer;";
		alterQuietly(cityUser);

		String cityStatus = "ALTER TABLE `UserConfigTable` ADD COLUMN cityStatus Integer;";
		alterQuietly(cityStatus);

		String channel = "ALTER TABLE `UserConfigTable` ADD COLUMN channel Integer;";
		alterQuietly(channel);
	}

	/**
	 * Runs only for files at stored version 2.
	 */
	private void addWemeetHot2UserConfigTable() throws SQLException {
		if (UserConfigDao == null) {
			Logger.w(TAG, "UserConfigDao == null，init ...");
			UserConfigDao = new UserConfigDao();
		}
		String wemest = "ALTER TABLE `UserConfigTable` ADD COLUMN wemeet Integer;";
		alterQuietly(wemest);

		String hot = "ALTER TABLE `UserConfigTable` ADD COLUMN hot Integer;";
		alterQuietly(hot);
	}

	/**
	 * Runs for files at stored versions 2 and 3.
	 */
	private void addUserId2UserConfigTable() throws SQLException {
		if (UserConfigDao == null) {
			Logger.w(TAG, "UserConfigDao == null，init ...");
			UserConfigDao = new UserConfigDao();
		}
		String userId = "ALTER TABLE `UserConfigTable` ADD COLUMN userId VARCHAR;";
		alterQuietly(userId);
	}

	/**
	 * Runs the ALTERs on the TimeLineData and TimeLineWorks tables through alterQuietly. Both
	 * timeline wrappers use the same two tables, which these ALTERs change.
	 */
	private void alterTimeLineDataTableAndCreateDynamicPicTable(ConnectionSource connectionSource) throws SQLException {
		// Runs for files at stored versions 2 through 4. The final DynamicPicTable creation is not
		// wrapped in alterQuietly, so its SQLException leaves this method and ends the remaining
		// upgrade steps.
		if (StarShowDao == null) {
			Logger.e(TAG, "StarShowDao is null");
			StarShowDao = new TimeLineDao(STAR_SHOW);

		}

		Logger.d(TAG, "StarShowDao:"+StarShowDao);
		// alter TimeLineDataTable
		String distance = "ALTER TABLE `TimeLineDataTable` ADD COLUMN distance VARCHAR;";
		alterQuietly(distance);

		String recommendReason = "ALTER TABLE `TimeLineDataTable` ADD COLUMN recommendReason VARCHAR;";
		alterQuietly(recommendReason);

		// alter TimeLineWorksTable
		String picCount = "ALTER TABLE `TimeLineWorksTable` ADD COLUMN picCount Integer;";
		alterQuietly(picCount);

		// create new table

		TableUtils.createTableIfNotExists(connectionSource, DynamicPicTable.class);

	}

	public static void XyClose() {
		if (null != Instance) {

			// releaseAll runs while Instance still points at this helper, because wrapper clean
			// methods such as HomeChannelTableDao.clean read DatabaseHelper.Instance. Instance is
			// cleared only afterwards, and a call when nothing is open does nothing.
			Instance.releaseAll();
			Instance = null;
		}
	}

	/**
	 * Creates the table under tableName if it is absent, then returns a DAO bound to that name.
	 * The result is cast unchecked to whatever DAO type the caller assigns it to, and it is null
	 * if getDao fails.
	 */
	public <D extends Dao<T, ?>, T> D initDao(Class<T> cls, String tableName) {

		createMessageTable(tableName, cls);
		Dao<T, Object> databaseTable = null;
		try {
			databaseTable = getDao(cls, tableName);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return (D) databaseTable;
	}

	/**
	 * Builds the table layout of cls under tableName when no table of that name exists, so one
	 * entity class can back several tables. Errors are printed and not rethrown, so initDao still
	 * goes on to getDao.
	 */
	public void createMessageTable(String tableName,
			Class<?> cls) {

		DatabaseTableConfig<?> mDatabaseTableConfig = null;

		try {
			mDatabaseTableConfig = DatabaseTableConfigUtil.fromClass(
					connectionSource, cls);
			mDatabaseTableConfig.setTableName(tableName);
			TableUtils.createTableIfNotExists(connectionSource,
					mDatabaseTableConfig);

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the annotations on cls into a config and renames the config unless
	 * LocalStringUtils.isEmpty reports tableName empty. It then asks DaoManager for a DAO already
	 * cached for that config, and creates and caches a new one only when none exists, so repeated
	 * calls with the same class and name share one DAO.
	 */
	@SuppressWarnings({ "unchecked", "hiding" })
	public <D extends Dao<T, ?>, T> D getDao(Class<T> cls, String tableName)
			throws SQLException {

		DatabaseTableConfig<T> tableConfig;
		tableConfig = DatabaseTableConfigUtil.fromClass(connectionSource, cls);

		if (!LocalStringUtils.isEmpty(tableName)) {
			tableConfig.setTableName(tableName);
		}
		Dao<T, ?> dao = DaoManager.lookupDao(connectionSource, tableConfig);
		if (null == dao) {
			// Falls back to building the DAO straight from the class when no config was produced.
			if (null == tableConfig) {
				dao = DaoManager.createDao(connectionSource, cls);
			} else {
				dao = DaoManager.createDao(connectionSource, tableConfig);
			}
		}
		return (D) dao;
	}

	/**
	 * Clears USER_DB_NAME, cleans the wrappers, releases the helper and then nulls the fields.
	 * Cleaning must come before releaseHelper because clean methods such as
	 * HomeChannelTableDao.clean use this helper's connection source to unregister their DAOs.
	 */
	public void releaseAll() {

		// The next Init writes a new name before any new helper is constructed.
		USER_DB_NAME = "";

		// release dao

		UserDao.clean();
		TimeLineDao.clean();
		StarShowDao.clean();
		ContactDao.clean();
		StringDao.clean();
		ContactDao.clean();
		IntegerDao.clean();
		MessageDao.clean();
		UserConfigDao.clean();
		RecentDao.clean();
		GroupDao.clean();
		SysMessageDao.clean();
		MyCommentDao.clean();
		PostRecommendDao.clean();
		PostDao.clean();
		ImageItemDao.clean();
		HomeChannelDao.clean();

		// OpenHelperManager counts getHelper calls and closes the helper only when that count
		// drops to zero.
		OpenHelperManager.releaseHelper();

		UserDao = null;
		TimeLineDao = null;
		StarShowDao = null;
		ContactDao = null;
		StringDao = null;
		ContactDao = null;
		IntegerDao = null;
		MessageDao = null;
		UserConfigDao = null;
		RecentDao = null;
		GroupDao = null;
		SysMessageDao = null;
		MyCommentDao = null;
		PostRecommendDao = null;
		PostDao = null;
		ImageItemDao = null;
		HomeChannelDao = null;
	}
}
