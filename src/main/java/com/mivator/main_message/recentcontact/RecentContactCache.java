/*
 * Keeps one process-wide list of recent conversations, which the message page reads directly.
 * initCache reloads it from the current user's database, and replaceRecentWithUnread swaps in
 * newer rows per contact. updateRecent2 and updateUnreadState change rows in place. After any
 * change to membership or last time, the list is resorted with ORDER. Multi-step writers lock on
 * the list itself. find also takes that lock, which is re-entrant for callers that already hold
 * it.
 */
package com.mivator.main_message.recentcontact;

import com.mivator.login.repository.LoginRepository;
import com.mivator.main_message.DB.DatabaseHelper;
import com.mivator.main_message.DB.table.MessageTable;
import com.mivator.main_message.DB.table.RecentContactTable;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

/**
 * 最近会话列表的内存缓存: 置顶的在前，其余按最后一条消息的时间由新到旧
 */
public class RecentContactCache {

    /**
     * Vector guards single calls, but a sort or replacement spans several calls. Those take the
     * list's own lock so another holder of that lock never sees them half done.
     */
    public static final List<RecentContactTable> recentContacts = new Vector<RecentContactTable>();

    private static final Comparator<RecentContactTable> ORDER = new Comparator<RecentContactTable>() {
        @Override
        public int compare(RecentContactTable a, RecentContactTable b) {
            // Higher topChat sorts first. With a at 0 and b at 1, b - a is 1, so a goes after b.
            if (a.topChat != b.topChat) {
                return b.topChat - a.topChat;
            }
            // A null lastTime counts as 0, so such rows fall below every dated row in their group.
            // Equal times return 0, and because Collections.sort is stable they keep their order.
            // Comparing instead of subtracting avoids overflow when a long difference is cast to
            // int.
            long ta = a.lastTime == null ? 0 : a.lastTime.getTime();
            long tb = b.lastTime == null ? 0 : b.lastTime.getTime();
            return ta == tb ? 0 : (ta > tb ? -1 : 1);
        }
    };

    /**
     * 从数据库载入当前用户的最近会话
     */
    public static void initCache() {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(LoginRepository.getInstance().getUserId());
        // A null helper leaves the cache empty instead of throwing.
        List<RecentContactTable> list = dbHelper == null ? null : dbHelper.getRecentDao().queryAll();
        synchronized (recentContacts) {
            recentContacts.clear();
            if (list != null) {
                recentContacts.addAll(list);
            }
            Collections.sort(recentContacts, ORDER);
        }
    }

    public static void clear() {
        // Clears through Vector's own synchronized clear, without the outer lock the other writers
        // take.
        recentContacts.clear();
    }

    /**
     * 用新的会话替换缓存中同一联系人的会话
     */
    public static void replaceRecentWithUnread(List<RecentContactTable> list, int countTotal) {
        synchronized (recentContacts) {
            for (RecentContactTable recent : list) {
                // Each incoming row first removes the cached row with the same userId, so this
                // path keeps one row per contact; a contact not yet cached is simply added.
                RecentContactTable old = find(recent.userId);
                if (old != null) {
                    recentContacts.remove(old);
                }
                recentContacts.add(recent);
            }
            Collections.sort(recentContacts, ORDER);
        }
    }

    /**
     * 会话已读后更新缓存中的未读数
     */
    public static void updateUnreadState(RecentContactTable table) {
        // Copies only unread and isHaveDaShang, with no resort, since ORDER reads neither field.
        // An unknown userId changes nothing.
        RecentContactTable recent = find(table.userId);
        if (recent != null) {
            recent.unread = table.unread;
            recent.isHaveDaShang = table.isHaveDaShang;
        }
    }

    /**
     * 发出一条消息后更新该会话的最后一条消息
     */
    public static void updateRecent2(MessageTable message) {
        synchronized (recentContacts) {
            // The row is looked up by the message's receiver id. If no row has that id, nothing is
            // added and the list is not resorted.
            RecentContactTable recent = find(message.getToId());
            if (recent != null) {
                recent.content = message.getMessagetext();
                recent.category = message.getMessagecategory();
                recent.lastTime = message.getMessagedate();
                recent.sendFailed = message.getSendStatus();
                // The resort is needed because lastTime just changed and may move this row to the
                // top of its group.
                Collections.sort(recentContacts, ORDER);
            }
        }
    }

    /**
     * Linear scan for the first row whose non-null userId equals the argument; a null argument
     * never matches.
     */
    private static RecentContactTable find(String userId) {
        synchronized (recentContacts) {
            for (RecentContactTable recent : recentContacts) {
                if (recent.userId != null && recent.userId.equals(userId)) {
                    return recent;
                }
            }
        }
        return null;
    }
}
