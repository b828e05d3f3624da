/*
 * Stores and reads chat message rows in a table chosen per conversation, along with their reward
 * and image item rows. Most public methods first call initDao with a table name, which swaps
 * mMessageDao and rewardTableDao to that table; update and queryByVoiceUrl(MessageTable) derive
 * that name from the peer's user id. Methods given no name, such as insert(MessageTable),
 * delete(MessageTable), executeRaw and queryMessageTableByMessageId, act on whichever table was
 * selected last, so call order matters. SQL failures are printed and swallowed, and callers get
 * null instead of an exception.
 */
package com.mivator.main_message.DB.dao;

import com.mivator.service.util.Logger;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.mivator.heartbeat.entity.MsgSendResultEntity;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main_message.DB.DatabaseHelper;
import com.mivator.main_message.DB.table.ImageItemTable;
import com.mivator.main_message.DB.table.MessageTable;
import com.mivator.main_message.DB.table.RewardTable;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public class MessageTableDao {

    private static final String TAG = "MessageTableDao";
    private DatabaseHelper mDatabaseHelper;
    private Dao<MessageTable, Integer> mMessageDao;
    private Dao<ImageItemTable, Integer> imageItemDao;
    private Dao<RewardTable, Integer> rewardTableDao;
    /**
     * initDao compares tableName against this to decide whether to rebuild the DAOs; deleteAll
     * sets it to null to force a rebuild.
     */
    private String mCurrTableName;

    public MessageTableDao(DatabaseHelper helper) {
        mDatabaseHelper = helper;
        init();
    }

    /**
     * Rebuilds the DAOs whenever mCurrTableName is null or differs from tableName. clean first
     * unregisters the previous message DAO and clears its cache. The message and reward DAOs are
     * both built by the helper's createMessageTable for the same tableName, while the image DAO is
     * the helper's plain one.
     */
    private void initDao(String tableName) {
        try {
            if (null == mCurrTableName || !mCurrTableName.equals(tableName)) {
                clean();
                mMessageDao = mDatabaseHelper.createMessageTable(tableName, MessageTable.class);
                rewardTableDao = mDatabaseHelper.createMessageTable(tableName, RewardTable.class);
                imageItemDao = mDatabaseHelper.getDao(ImageItemTable.class);
            }

        } catch (SQLException e) {
            // If creation fails partway, the DAO fields keep whatever value they held, so the
            // caller's next statement runs against them.
            e.printStackTrace();
            Logger.e(TAG, e);
        }
    }

    /**
     * Inserts or updates the attached image item by its id and skips a null attachment;
     * SQLException propagates to the caller's catch.
     */
    private void insertImageItem(MessageTable messageTable) throws SQLException {
        if (messageTable.imageItemTable != null) {
            ImageItemTable imageItemTable = messageTable.imageItemTable;
            imageItemDao.createOrUpdate(imageItemTable);
        }
    }

    /**
     * Works like insertImageItem but for the attached reward, written through the reward DAO of
     * the currently selected table.
     */
    private void insertReward(MessageTable messageTable) throws SQLException {
        if (messageTable.reward != null) {
            RewardTable reward = messageTable.reward;
            rewardTableDao.createOrUpdate(reward);
        }
    }

    /**
     * Only the message DAO is unregistered and cleared; the reward and image DAOs stay registered.
     * Any exception is printed and ignored.
     */
    public void clean() {
        try {
            if (mMessageDao != null) {
                Logger.d(TAG, "clean message data");
                DaoManager.unregisterDao(mDatabaseHelper.getConnectionSource(), mMessageDao);
                mMessageDao.clearObjectCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Selects tableName, then deletes the row whose primary id equals middleId.
     */
    public void delete(int middleId, String tableName) {
        try {
            initDao(tableName);
            mMessageDao.deleteById(middleId);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the table chosen by the last initDao call, and does nothing while no message DAO
     * exists.
     */
    public void delete(MessageTable messageTable) {
        try {
            if (mMessageDao != null) {
                mMessageDao.delete(messageTable);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * Drops the message table through the helper, then clears mCurrTableName so that initDao
     * rebuilds the DAOs for tableName.
     */
    public void deleteAll(String tableName) {
        mDatabaseHelper.dropTable(tableName, MessageTable.class);
        mCurrTableName = null;
        initDao(tableName);
    }

    /**
     * Finds the first row in tableName whose messageId column matches and returns it; no row is
     * removed. Returns null when nothing matches or the query fails.
     */
    public MessageTable deleteByMessageId(String tableName, String messageId) {
        initDao(tableName);
        MessageTable messageTable = null;
        try {
            List<MessageTable> messageTables = mMessageDao.queryBuilder().limit(Long.valueOf(1)).where().eq("messageId", messageId).query();
            if (messageTables != null && messageTables.size() > 0)
                messageTable = messageTables.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return messageTable;
    }

    /**
     * Runs the statement through the currently selected message DAO and lets SQLException reach
     * the caller.
     */
    public int executeRaw(String stmt) throws SQLException {
        return mMessageDao.executeRawNoArgs(stmt);
    }

    /**
     * Fetches the default MessageTable DAO, then clean unregisters it and clears its cache, so a
     * later initDao builds per-table DAOs afresh.
     */
    public void init() {
        try {
            mMessageDao = mDatabaseHelper.getDao(MessageTable.class);
            clean();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * createIfNotExists leaves an existing row unchanged, so the following update overwrites that
     * row's fields with this object. The object passed in is returned.
     */
    public MessageTable insert(MessageTable messageTable, MsgSendResultEntity msgSendResultEntity) {
        insert(messageTable);
        try {
            mMessageDao.update(messageTable);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return messageTable;
    }

    /**
     * Writes the image item and reward rows before the message row, into whichever table is
     * currently selected.
     */
    public void insert(MessageTable messageTable) {
        try {

            insertImageItem(messageTable);
            insertReward(messageTable);
            // createIfNotExists returns the stored row when one with the same id exists, and
            // otherwise the passed object. The rewards check below reads whichever object came
            // back; the caller's reference is not reassigned.
            messageTable = mMessageDao.createIfNotExists(messageTable);
            if (null != messageTable.rewards && messageTable.rewards.size() > 0)
                messageTable.setRewardsSize(messageTable.rewards.size());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void insert(MessageTable messageTable, String tableName) {
        initDao(tableName);
        insert(messageTable);
    }

    /**
     * serverId is used as the primary id for the lookup in tableName.
     */
    public MessageTable query(int serverId, String tableName) {
        MessageTable messageTable = null;
        try {
            initDao(tableName);
            messageTable = mMessageDao.queryForId(serverId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return messageTable;
    }

    /**
     * Returns one page of messages from tableName, newest first by message_date, and refreshes
     * each message's reward. offset is the page size and start sets how many rows are skipped; the
     * two branches apply start differently.
     */
    public List<MessageTable> query(String tableName, Date time, int start, long offset) {
        List<MessageTable> messageList = null;
        try {

            initDao(tableName);
            QueryBuilder<MessageTable, Integer> builder = mMessageDao.queryBuilder();
            if (time != null) {
                // With a time bound, only rows older than time are paged, skipping start minus one
                // rows: start 1 skips none and start 11 skips ten.
                messageList = builder.limit(offset).offset((long) (start - 1)).orderBy("message_date", false).where().lt("message_date", time).query();
            }else {
                // Without a time bound, start is used as given: start 0 begins at the newest row
                // and start 1 skips it.
                messageList = builder.limit(offset).offset((long) start).orderBy("message_date", false).query();
            }
            if(messageList != null){
                for(MessageTable messageTable:messageList){
                    if(messageTable != null){
                        // Reloads the reward's fields from the reward table of the current message
                        // table, using the id held by the message.
                        rewardTableDao.refresh(messageTable.reward);
                        // a reward in status 2 that is past its expiry is shown as status 3
                        if(messageTable.reward != null && messageTable.reward.rewardStatus == 2){
                            // The status change affects only the returned object; nothing is
                            // written back to the table.
                            if(System.currentTimeMillis() > messageTable.reward.expires.getTime())
                                messageTable.reward.rewardStatus = 3;
                        }
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messageList;
    }


    /**
     * Returns every row of tableName, or null when the query fails.
     */
    public List<MessageTable> queryAll(String tableName) {
        List<MessageTable> messageTables = null;
        try {
            initDao(tableName);
            messageTables = mMessageDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return messageTables;
    }

    /**
     * message.toId selects the table before the lookup by messageId.
     */
    public MessageTable queryByMessageId(MessageTable message) {
        initDao(message.toId);
        return queryMessageTableByMessageId(message.messageId);

    }

    public MessageTable queryByRid(String tableName, String Rid) {
        MessageTable messageTable = null;
        initDao(tableName);
        try {
            List<MessageTable> messageTables = mMessageDao.queryBuilder().limit(Long.valueOf(1)).where().eq("rid", Rid).query();
            if (messageTables != null && messageTables.size() > 0)
                messageTable = messageTables.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return messageTable;
    }

    /**
     * Matches on sid when it is non-zero and on rid otherwise, in the table named by fromUserId.
     */
    public MessageTable queryBySRid(MessageTable messageTable, String fromUserId) {

        MessageTable messageTableResult = null;
        initDao(fromUserId);
        try {
            QueryBuilder<MessageTable, Integer> queryBuilder = mMessageDao.queryBuilder();
            List<MessageTable> messageTables = null;
            if (messageTable.sid != 0) {
                messageTables = queryBuilder.limit(Long.valueOf(1)).where().eq("sid", messageTable.sid).query();
            } else {
                messageTables = queryBuilder.limit(Long.valueOf(1)).where().eq("rid", messageTable.rid).query();
            }
            if (messageTables != null && messageTables.size() > 0)
                messageTableResult = messageTables.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return messageTableResult;
    }

    /**
     * The table is the peer's id. For example, if fromId "a" is the logged-in user and toId is
     * "b", the lookup runs in table "b"; otherwise it runs in fromId.
     */
    public MessageTable queryByVoiceUrl(MessageTable message) {
        MessageTable messageTableResult = null;
        String userId = message.fromId.equals(LoginRepository.getInstance().getUserId()) ? message.toId : message.fromId;
        initDao(userId);
        try {
            QueryBuilder<MessageTable, Integer> queryBuilder = mMessageDao.queryBuilder();
            List<MessageTable> messageTables = queryBuilder.limit(Long.valueOf(1)).where().eq("voiceurl", message.voiceurl).query();
            if (messageTables != null && messageTables.size() > 0)
                messageTableResult = messageTables.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return messageTableResult;
    }

    /**
     * Same lookup as above, but scoreId names the table directly.
     */
    public MessageTable queryByVoiceUrl(String scoreId, String voiceUrl) {
        MessageTable messageTable = null;
        initDao(scoreId);
        try {
            QueryBuilder<MessageTable, Integer> queryBuilder = mMessageDao.queryBuilder();
            List<MessageTable> messageTables = queryBuilder.limit(Long.valueOf(1)).where().eq("voiceurl", voiceUrl).query();
            if (messageTables != null && messageTables.size() > 0)
                messageTable = messageTables.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return messageTable;
    }

    /**
     * Selects no table itself, so it reads through the DAO set by the last initDao call.
     */
    public MessageTable queryMessageTableByMessageId(String messageId) {

        MessageTable messageTable = null;
        try {
            List<MessageTable> messageTables = mMessageDao.queryBuilder().limit(Long.valueOf(1)).where().eq("messageId", messageId).query();
            if (messageTables != null && messageTables.size() > 0)
                messageTable = messageTables.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return messageTable;
    }

    /**
     * Selects the peer's table: fromId when toId is the logged-in user, otherwise toId. The reward
     * and image rows are written first, then the message row is updated by its id.
     */
    public void update(MessageTable messageTable) {
        try {
            String userId = LoginRepository.getInstance().getUserId();
            initDao(messageTable.toId.equals(userId) ? messageTable.fromId : messageTable.toId);
            insertReward(messageTable);
            insertImageItem(messageTable);
            mMessageDao.update(messageTable);
            String update = "" + (messageTable.rid + messageTable.sid);
            // Unlike insert, this counts the rewards list of the caller's own object.
            if (null != messageTable.rewards && messageTable.rewards.size() > 0)
                messageTable.setRewardsSize(messageTable.rewards.size());
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

}
