/*
 * Stores and reads chat messages per user: each method that takes a user id first calls initDao,
 * which switches the DAO fields to that user's tables when the id differs from mCurrTableName.
 * Methods without a user id work on whichever user was selected last. Writes store a message's
 * reward and image rows before the message, and keep its reward list in SharePreReward under a key
 * of rid followed by sid, which reads load back.
 */
package com.mivator.service.database.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.mivator.service.cache.sharepre.SharePreReward;
import com.mivator.service.database.table.ImageItemTable;
import com.mivator.service.database.table.MessageTable;
import com.mivator.service.database.table.RewardTable;
import com.mivator.service.manager.CoreManager;
import com.mivator.service.model.vo.msg.MsgSendResult;
import com.mivator.service.model.vo.reward.Reward;
import com.mivator.service.util.Logger;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public class MessageTableDao {
	private static final String TAG = "MessageTableDao";
	private Dao<MessageTable, Integer> mMessageDao;
	private String mCurrTableName;
	private Dao<RewardTable, Integer> rewardTableDao;
	private Dao<ImageItemTable, Integer> imageItemDao;

	private void initDao(String userId) {

		try {
			if (mCurrTableName == null || !mCurrTableName.equals(userId)) {
				// Unregisters the old message and reward DAOs first, so the getDao calls below do not hand
				// back the DAO built for the previous user's table.
				clean();
				DatabaseHelper.Instance.createMessageTable(userId,
						RewardTable.class);
				DatabaseHelper.Instance.createMessageTable(userId,
						MessageTable.class);

				mMessageDao = DatabaseHelper.Instance.getDao(MessageTable.class);
				// Set only after the message DAO is fetched, so if an earlier step throws, the
				// next call with this id retries the whole switch.
				mCurrTableName = userId;

				imageItemDao = DatabaseHelper.Instance
						.getDao(ImageItemTable.class);

				rewardTableDao = DatabaseHelper.Instance
						.getDao(RewardTable.class);
			}

		} catch (SQLException sqle) {
			sqle.printStackTrace();
			Logger.e(TAG, sqle);
		}

	}

	public List<MessageTable> queryAll(String userid) {
		List<MessageTable> ls = null;
		try {
			initDao(userid);
			ls = mMessageDao.queryForAll();

		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}

		return ls;
	}

	public MessageTable query(int id, String userId) {
		MessageTable data = null;
		try {
			initDao(userId);
			data = mMessageDao.queryForId(id);

		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}

		return data;
	}

	/**
	 * @param userid
	 * @param messageTime
	 *            结束，也为偏移
	 * @param start
	 *            开始，也为偏移
	 * @param count
	 *            数量
	 * @return
	 */
	public List<MessageTable> query(String userid, Date messageTime, int start,
			long count) {
		List<MessageTable> ls = null;
		try {
			initDao(userid);
			// Pages newest first by message_date, at most count rows. With messageTime set, only
			// older messages match and the offset is start - 1, so start 1 gives offset 0; without
			// it the offset is start, so start 1 gives offset 1.
			QueryBuilder<MessageTable, Integer> qb = mMessageDao.queryBuilder();
			// 查询条件不包括时间，则从默认包开始查询
			if (messageTime != null)
				ls = qb.limit(count).offset((long) (start - 1)).orderBy("message_date", false).where().lt("message_date", messageTime).query();
			else
				ls = qb.limit(count).offset((long) start).orderBy("message_date", false).query();

			// Each row gets its reward refreshed from the reward table and its reward list
			// reloaded from SharePreReward under the same rid+sid key that insert and update
			// write.
			SharePreReward mSharePre = new SharePreReward();
			if (ls != null) {
				for (MessageTable table : ls) {
					if (table != null)
						rewardTableDao.refresh(table.reward);
					table.rewards = mSharePre.getListContents(table.rid
							+ table.sid + "");

					// A status-2 reward whose expires time has passed is reported as status 3; the
					// change is made on the loaded object only.
					if (null != table.reward
							&& table.reward.rewardStatus == 2
							&& System.currentTimeMillis() > table.reward.expires
									.getTime()) {
						table.reward.rewardStatus = 3;
					}
				}
			}
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ls;
	}

	public void insert(MessageTable data, String userId) {
		initDao(userId);
		insert(data);
	}

	/**
	 * Matches on sid when it is non-zero, otherwise on rid, and returns the first hit or null.
	 */
	public MessageTable queryBySRid(MessageTable data, String userId) {
		initDao(userId);
		try {
			List<MessageTable> ls;

			QueryBuilder<MessageTable, Integer> qb = mMessageDao.queryBuilder();
			if (data.sid != 0) {
				ls = qb.limit(1L).where().eq("sid", data.sid).query();
			} else {
				ls = qb.limit(1L).where().eq("rid", data.rid)
						.query();
			}

			if (null != ls && ls.size() > 0) {

				return ls.get(0);

			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return null;
	}

	public MessageTable queryByMessageId(MessageTable data) {
		initDao(data.toId);
		MessageTable messageTable = queryMessageTableByMessageId(data.messageId);
		return messageTable;
	}

	/**
	 * Uses fromId unless it is the current user from CoreManager, in which case toId, so the
	 * lookup runs in the other party's table.
	 */
	public MessageTable queryByVoiceUrl(MessageTable data) {
		String userId = "";
		if (!data.fromId.equals(CoreManager.getUserId())) {
			userId = data.fromId;
		} else {
			userId = data.toId;
		}
		initDao(userId);
		try {

			QueryBuilder<MessageTable, Integer> qb = mMessageDao.queryBuilder();

			List<MessageTable> ls = qb.limit(1L).where()
					.eq("voiceurl", data.voiceurl).query();

			if (null != ls && ls.size() > 0) {

				return ls.get(0);

			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	public MessageTable queryByVoiceUrl(String userId, String voiceurl) {

		initDao(userId);
		try {

			QueryBuilder<MessageTable, Integer> qb = mMessageDao.queryBuilder();

			List<MessageTable> ls = qb.limit(1L).where()
					.eq("voiceurl", voiceurl).query();

			if (null != ls && ls.size() > 0) {

				return ls.get(0);

			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	public MessageTable queryByRid(String userId, String rid) {

		initDao(userId);
		try {

			QueryBuilder<MessageTable, Integer> qb = mMessageDao.queryBuilder();

			List<MessageTable> ls = qb.limit(1L).where()
					.eq("rid", rid).query();

			if (null != ls && ls.size() > 0) {

				return ls.get(0);

			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Calls no initDao, so it searches the table of the user last selected.
	 */
	public MessageTable queryMessageTableByMessageId(String messageId) {
		try {
			QueryBuilder<MessageTable, Integer> qb = mMessageDao.queryBuilder();
			List<MessageTable> ls = qb.limit(1L).where()
					.eq("messageId", messageId).query();
			if (null != ls && ls.size() > 0) {
				return ls.get(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Picks the party other than the current user, writes reward and image rows, updates the
	 * message by id, then saves a non-empty reward list with tag_update.
	 */
	public void update(MessageTable data) {
		try {

			String myUserId = CoreManager.getUserId();
			String userId = "";
			if (!data.toId.equals(myUserId)) {
				userId = data.toId;
			} else {
				userId = data.fromId;
			}
			initDao(userId);
			insertReward(data);
			insertImageItem(data);
			mMessageDao.update(data);
			String key = data.rid + data.sid + "";
			SharePreReward mSharePre = new SharePreReward();
			if (null != data.rewards && data.rewards.size() > 0)
				mSharePre.saveContents(key, data.rewards, "tag_update");

		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}

	/**
	 * Calls no initDao, so it relies on the table already selected; the nested rows are written
	 * before the message row that refers to them.
	 */
	private void insert(MessageTable data) {
		try {
			List<Reward> rewards = data.rewards;
			insertImageItem(data);
			insertReward(data);//插入reward表
			// createIfNotExists returns the stored row when the id already exists, which may be
			// another object, so the saved list is put back onto it.
			data = mMessageDao.createIfNotExists(data);
			SharePreReward mSharePre = new SharePreReward();
			if (null != rewards)
				data.rewards = rewards;
			if (null != data.rewards && data.rewards.size() > 0)
				mSharePre.saveContents(data.rid + data.sid + "", data.rewards,
						"tag_insert");
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}

	private void insertReward(MessageTable data) throws SQLException {

		if (data.reward != null) {
			RewardTable reTable = data.reward;
			rewardTableDao.createOrUpdate(reTable);
		}

	}

	private void insertImageItem(MessageTable data) throws SQLException {
		if (data.imageItemTable != null) {
			ImageItemTable imageItemTable = data.imageItemTable;
			imageItemDao.createOrUpdate(imageItemTable);

		}
	}

	/**
	 * Calls no initDao; it deletes from the table last selected and does nothing when no message
	 * DAO exists yet.
	 */
	public void delete(MessageTable data) {
		try {
			if (mMessageDao != null)
				mMessageDao.delete(data);

		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}

	public void delete(int idx, String userId) {
		try {
			initDao(userId);
			mMessageDao.deleteById(idx);

		} catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}

	public MessageTable deleteByMessageId(String userId, String messageId) {
		initDao(userId);
		try {
			QueryBuilder<MessageTable, Integer> qb = mMessageDao.queryBuilder();
			List<MessageTable> ls = qb.limit(1L).where()
					.eq("messageId", messageId).query();
			if (null != ls && ls.size() > 0) {
				return ls.get(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Clearing mCurrTableName after the drop makes initDao run its full setup again, rebuilding
	 * tables and DAOs.
	 */
	public void deleteAll(String userId) {
		DatabaseHelper.Instance.dropTable(userId, MessageTable.class);
		mCurrTableName = null;
		initDao(userId);
	}

	/**
	 * Without unregistering, the next getDao for these classes would return the cached DAO instead
	 * of a new one; errors are printed, not thrown.
	 */
	public void clean() {
		try {
			if (mMessageDao != null) {
				Logger.d(TAG, "clean message data");
				DaoManager.unregisterDao(
						DatabaseHelper.Instance.getConnectionSource(),
						mMessageDao);
				mMessageDao.clearObjectCache();
			}
			if (rewardTableDao != null) {
				DaoManager.unregisterDao(
						DatabaseHelper.Instance.getConnectionSource(),
						rewardTableDao);
				rewardTableDao.clearObjectCache();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int executeRaw(String sql) throws SQLException {
		return mMessageDao.executeRawNoArgs(sql);
	}

	/**
	 * Inserts into the table last selected, then updates the same row, and returns the argument
	 * itself.
	 */
	public MessageTable insert(MessageTable table, MsgSendResult msg) {
		insert(table);
		try {
			mMessageDao.update(table);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return table;
	}
}
