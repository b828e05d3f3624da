/*
 * Turns string action commands carried in a Bundle into calls on remote contact endpoints. These
 * cover follower, following, mutual and friend lists, people searches, follow and subscribe
 * changes, and user scoring. `execute` picks a handler. Each handler builds a request object from
 * bundle keys such as "ID", "PAGE", "TYPE" and "TAG", then invokes an `ApiDefinition` endpoint
 * with `getToken()`. The callback wraps each returned `User` in a parcelable `StarContactModel`
 * and posts the result back through `sendToMain`, using the requested action name with 0 for
 * success and -1 for failure. `initCache` separately loads stored contacts from the database and
 * hands them to the contact cache as an "INIT_CACHE" message.
 */
package com.mivator.service.manager;

import android.os.Bundle;

import com.mivator.service.cache.ContactCache;
import com.mivator.service.cache.model.PostRecommendModel;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.database.dao.DatabaseHelper;
import com.mivator.service.database.table.StarContactTable;
import com.mivator.service.listener.ApiPostHandler;
import com.mivator.service.model.entity.PostRecommendType;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.vo.base.ListAndCount;
import com.mivator.service.model.vo.base.ResultData;
import com.mivator.service.model.vo.find.PeopleParam;
import com.mivator.service.model.vo.find.PeopleResult;
import com.mivator.service.model.vo.page.IdxPage;
import com.mivator.service.model.vo.score.ScoreData;
import com.mivator.service.model.vo.score.ScoreParam;
import com.mivator.service.model.vo.status.DynamicUserBlockStatus;
import com.mivator.service.model.vo.user.DoubleFollowData;
import com.mivator.service.model.vo.user.UserFollowParam;
import com.mivator.service.model.vo.user.UserFollows;
import com.mivator.service.model.vo.user.UserInteractParam;
import com.mivator.service.model.vo.user.UserQueryParam;
import com.mivator.service.model.vo.user.UserQueryType;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人相关
 */
public class ContactManager extends BaseManager {

    /**
     * Used as the log tag for the `Logger` calls in `getFriendsList`; it holds the simple class
     * name.
     */
    public static final String TAG = ContactManager.class.getSimpleName();

    /**
     * The `CoreManager` handed to `BaseManager` is later reached as `mCore`, which `readCounter`
     * is called on after the may-know and follower lists load.
     */
    public ContactManager(CoreManager core) {
        super(core);

    }

    /**
     * Compares the action against fixed strings with `equals`, so a null action throws
     * `NullPointerException`, and an unmatched action does nothing. `FANS_CONTACTACT`,
     * `MUTUALS_CONTACT` and `FOLLOW_CONTACT` all go through `getContact`, differing only in the
     * `UserQueryType`. `FRIENDS_CONTACT` goes to `getFriendsList` instead.
     */
    @Override
    public void execute(String action, Bundle data) {
        if (action.equals("FANS_CONTACTACT")) {
            getContact(UserQueryType.followers, data);
        } else if (action.equals("MUTUALS_CONTACT")) {
            getContact(UserQueryType.mutuals, data);
        } else if (action.equals("EACH_OTHER_CONTACT")) {

            // This branch ignores the bundle: the user id comes from `CoreManager.getUserId()`
            // inside `getEachOtherList`.
            getEachOtherList();

        } else if (action.equals("DOUBLE_FOLLOW_CONTACT")) {
            getDoubleFollowContacts(data);
        } else if (action.equals("MUTUALS_SEARCHER_CONTACT")) {
            getMutualsSearch(data);
        } else if (action.equals("DOUBLE_FOLLOW_SEARCH_CONTACT")) {
            getDoubleFollowSearch(data);
        } else if (action.equals("FANS_SEARCHER_CONTACT")) {
            getFansSearch(data);
        } else if (action.equals("CARE_SEARCHER_CONTACT")) {//关注人搜索接口
            getCareSearch(data);
        } else if (action.equals("FOLLOW_CONTACT")) {
            getContact(UserQueryType.follows, data);
        } else if (action.equals("MAY_KNOW_CONTACT")) {
            getMayKnowConatct(data);
        } else if (action.equals("SEARCH_CONTACTS")) {//搜索联系人
            searchContacts(data);
        } else if (action.equals("FOLLOW")) {//关注
            follow(data);
        } else if (action.equals("CANCEL_FOLLOW")) {//取消关注
            cancelFollow(data);
        } else if (action.equals("SUBSCRIBE")) {//单个订阅
            subscribe(data);
        } else if (action.equals("SUBSCRIBE_ALL")) {//全部订阅
            subscribeAll(data);
        } else if (action.equals("CANCEL_SUBSCRIBE")) {//取消订阅
            cancelSubscribe(data);
        } else if (action.equals("SUPPORTERS")) {
            getSupporters(data);
        } else if (action.equals("FOLLOW_ALL")) {
            followAll(data);
        } else if (action.equals("FRIENDS_CONTACT")) {
            getFriendsList(data);
        } else if (action.equals("GET_SCORE_USER_LIST")) {
            getScoreUserList(data);
        } else if (action.equals("GET_SCORE_USER")) {
            getScoreUser(data);
        } else if (action.equals("TO_SCORE")) {
            getScoreAfterUser(data);
        }
    }

    /**
     * Sends nothing when `DatabaseHelper.Instance` is null or the contact table returns null or no
     * rows. Otherwise each stored row becomes a `StarContactModel`, and one message asks the
     * receiver to call "add" on the class named by `ContactCache.Name`.
     */
    @Override
    public void initCache() {
        if (DatabaseHelper.Instance != null) {
            List<StarContactTable> startContactTableList = DatabaseHelper.Instance.ContactDao.query();
            if (startContactTableList != null && startContactTableList.size() > 0) {

                ArrayList<StarContactModel> lst = new ArrayList<>();
                for (StarContactTable startContactTable : startContactTableList
                        ) {
                    StarContactModel model = new StarContactModel(startContactTable);
                    lst.add(model);
                }
                Bundle parameter = new Bundle();
                parameter.putString("CLASS", ContactCache.Name);
                parameter.putString("METHOD", "add");
                // The list is wrapped in a one-element `Object[]`, so "ARGS" holds an argument
                // array whose single argument is the whole list, not its items.
                parameter.putSerializable("ARGS", new Object[]{lst});
                // "time" records when the message was built, in epoch milliseconds.
                parameter.putLong("time", System.currentTimeMillis());

                sendToMain("INIT_CACHE", 0, parameter, 1);
            }
        }

    }

    /**
     * 可能认识的人
     */
    public void getMayKnowConatct(Bundle data) {

        // Only "PAGE" is read; `getInt` gives 0 when the key is absent, so a bundle without it
        // requests page 0.
        IdxPage page = new IdxPage();
        page.setPage(data.getInt("PAGE"));

        ApiDefinition.apiMayknown.invoke(page, getToken(), new ApiPostHandler<List<User>>() {
            @Override
            public void success(List<User> data) {
                ArrayList<StarContactModel> modList = new ArrayList<StarContactModel>();
                // The returned list is iterated directly, so this handler expects a non-null list
                // from the endpoint.
                for (User user : data) {
                    StarContactModel model = new StarContactModel(user);
                    modList.add(model);
                }
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("VALUE", modList);

                sendToMain("MAY_KNOW_CONTACT", 0, bundle, 1);
                // `readCounter` runs after the list is posted, as it also does for the follower
                // list in `getContact`.
                mCore.readCounter();
            }

            @Override
            public void fail(int errorCode, String message, List<User> data) {
                // The failure reply carries no bundle, so the server message is not passed on.
                sendToMain("MAY_KNOW_CONTACT", -1);
            }
        });

    }

    /**
     * 打分之后的用户
     */
    private void getScoreAfterUser(Bundle data) {
        // Sends the target id, the score from "SCORE" and the text from "SCORE_CONTENT". On
        // success the returned `User` goes back as a `Serializable` under "VALUE".
        ScoreParam param = new ScoreParam();
        param.setToid(data.getString("ID"));
        param.setScore(data.getInt("SCORE"));
        param.setContent(data.getString("SCORE_CONTENT"));
        ApiDefinition.apiScoreVote.invoke(param, getToken(), new ApiPostHandler<User>() {
            @Override
            public void success(User data) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("VALUE", data);
                sendToMain("TO_SCORE", 0, bundle, 1);
            }

            @Override
            public void fail(int errorCode, String message, User data) {
                Bundle bundle = new Bundle();
                // The failure message goes under "VALUE_1" here, whereas most other failure
                // replies in this class put it under "VALUE".
                bundle.putString("VALUE_1", message);
                sendToMain("TO_SCORE", -1, bundle, 1);
            }
        });

    }

    /**
     * 要打分的用户
     */
    private void getScoreUser(Bundle data) {
        // Only the target id is set; the endpoint returns a single `User`, posted as a
        // `Serializable`.
        ScoreParam param = new ScoreParam();
        param.setToid(data.getString("ID"));
        ApiDefinition.apiScorePage.invoke(param, getToken(), new ApiPostHandler<User>() {
            @Override
            public void success(User data) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("VALUE", data);
                sendToMain("GET_SCORE_USER", 0, bundle, 1);
            }

            @Override
            public void fail(int errorCode, String message, User data) {
                sendToMain("GET_SCORE_USER", -1);
            }
        });

    }

    /**
     * 打分用户的列表
     */
    private void getScoreUserList(Bundle data) {
        // "TYPE" becomes the filter, and "PAGE" and "ONLYSCORES" are passed through unchanged.
        // `id` and `tag` are captured so the success reply can echo them, letting the receiver
        // match a reply to its request.
        ScoreParam param = new ScoreParam();
        String id = data.getString("ID");
        param.setToid(data.getString("ID"));
        param.setFilter(data.getInt("TYPE"));
        param.setPage(data.getInt("PAGE"));
        param.setOnlyScores(data.getInt("ONLYSCORES"));
        String tag = data.getString("TAG");
        ApiDefinition.apiScoreUsers.invoke(param, getToken(), new ApiPostHandler<ScoreData>() {
            @Override
            public void success(ScoreData data) {
                ArrayList<StarContactModel> modList = new ArrayList<>();
                // `getUsers()` and `getFilters()` are iterated without null checks, so both must
                // be non-null on success.
                for (User user : data.getUsers()) {
                    StarContactModel model = new StarContactModel(user);
                    modList.add(model);
                }

                ArrayList<PostRecommendModel> postComList = new ArrayList<>();
                for (PostRecommendType ellipse : data.getFilters()) {
                    postComList.add(new PostRecommendModel(ellipse));
                }
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("VALUE", modList);
                bundle.putParcelableArrayList("VALUE_1", postComList);
                // `getNewCount()` can be null. Unboxing null into `putInt` would throw, so null
                // becomes 0: a null count posts 0, while 3 posts 3.
                bundle.putInt("NEWCOUNT", data.getNewCount() == null ? 0 : data.getNewCount());
                // `getVu()` is passed on unchanged as a `Serializable` under "VALUE_2".
                bundle.putSerializable("VALUE_2", data.getVu());
                bundle.putString("TAG", tag);
                bundle.putString("ID", id);
                sendToMain("GET_SCORE_USER_LIST", 0, bundle, 1);


            }

            @Override
            public void fail(int errorCode, String message, ScoreData data) {
                // The failure reply carries neither the message nor the "TAG" and "ID" echoed on
                // success.
                sendToMain("GET_SCORE_USER_LIST", -1);
            }
        });

    }

    /**
     * 联系人列表
     */
    private void getContact(final UserQueryType type, final Bundle data) {
        // Shared by the follows, followers and mutuals routes. `type`, `userId` and `tag` are
        // final so the callback can read them. "TYPE" from the bundle is sent as the sort order,
        // and `returnCount` is always set to 1.
        final String userId = data.getString("ID");
        UserQueryParam param = new UserQueryParam();
        param.setUserid(userId);
        param.setType(type);
        param.setPage(data.getInt("PAGE"));
        param.setOrder(data.getInt("TYPE"));
        param.setReturnCount(1);
        final String tag = data.getString("TAG");
        ApiDefinition.apiUserListAndCount.invoke(param, getToken(), new ApiPostHandler<ListAndCount<User>>() {
            @Override
            public void success(ListAndCount<User> data) {
                // The type decides the reply. Follows and `double_follow` post without an id,
                // followers and mutuals include the requested id, and only followers also calls
                // `readCounter`. A type with no case posts nothing on success.
                switch (type) {
                    case follows:
                        saveFollowList(data);
                        break;
                    case followers:

                        saveFansList(data, userId);
                        mCore.readCounter();
                        break;
                    case double_follow:
                        saveFriendsList(data);
                        break;
                    case mutuals:
                        saveMutualsList(data, tag, userId);
                        break;
                }
            }

            @Override
            public void fail(int errorCode, String message, ListAndCount<User> data) {
                // Maps the type to the same action name the success path uses, so the receiver
                // gets -1 under the action it asked for, with the server message under "VALUE".
                String action = "";
                switch (type) {
                    case follows:
                        action = "FOLLOW_CONTACT";
                        break;
                    case followers:
                        action = "FANS_CONTACTACT";
                        break;
                    case double_follow:
                        action = "FRIENDS_CONTACT";
                        break;
                    case mutuals:
                        action = "MUTUALS_CONTACT";
                        break;
                }
                // A type not listed leaves `action` as "", and this check then suppresses the
                // reply entirely.
                if (!LocalStringUtils.isEmpty(action)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("VALUE", message);

                    sendToMain(action, -1, bundle);
                }
            }
        });
    }


    /**
     * Friend replies carry an empty "TAG" and no "ID".
     */
    private void saveFriendsList(ListAndCount<User> data) {
        sendToList(data, "FRIENDS_CONTACT", "");
    }

    private void saveMutualsList(ListAndCount<User> data, String tag) {
        sendToList(data, "MUTUALS_CONTACT", tag);
    }

    /**
     * Mutual list replies carry both the caller's tag and the requested user id.
     */
    private void saveMutualsList(ListAndCount<User> data, String tag, String id) {
        sendToList(data, "MUTUALS_CONTACT", tag, id);
    }

    /**
     * Follower replies carry an empty "TAG" but include the requested id, which the receiver can
     * match on.
     */
    private void saveFansList(ListAndCount<User> data, String id) {
        sendToList(data, "FANS_CONTACTACT", "", id);
    }

    /**
     * Follow list replies carry an empty "TAG" and no "ID".
     */
    private void saveFollowList(ListAndCount<User> data) {
        sendToList(data, "FOLLOW_CONTACT", "");
    }

    /**
     * Builds the standard list reply. "VALUE" holds the users as `StarContactModel`, "VALUE_1"
     * holds the filter entries as `PostRecommendModel`, and "COUNT" and "NEWCOUNT" hold the
     * totals. `getList()` and `getFilters()` are iterated directly, so both must be non-null.
     */
    private void sendToList(ListAndCount<User> data, String action, String tag) {

        ArrayList<StarContactModel> modList = new ArrayList<StarContactModel>();
        for (User user : data.getList()) {
            StarContactModel model = new StarContactModel(user);
            modList.add(model);
        }

        ArrayList<PostRecommendModel> postComList = new ArrayList<>();
        for (PostRecommendType ellipse : data.getFilters()) {
            postComList.add(new PostRecommendModel(ellipse));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("VALUE", modList);
        bundle.putParcelableArrayList("VALUE_1", postComList);
        bundle.putInt("COUNT", data.getCount());
        bundle.putInt("NEWCOUNT", data.getNewCount());
        bundle.putString("TAG", tag);
        sendToMain(action, 0, bundle, 1);
    }

    /**
     * Same reply as the three-argument overload, plus "ID". The key sets of the two overloads
     * should stay in step, since receivers read the same keys from both.
     */
    private void sendToList(ListAndCount<User> data, String action, String tag, String id) {

        ArrayList<StarContactModel> modList = new ArrayList<StarContactModel>();
        for (User user : data.getList()) {
            StarContactModel model = new StarContactModel(user);
            modList.add(model);
        }

        ArrayList<PostRecommendModel> postComList = new ArrayList<>();
        for (PostRecommendType ellipse : data.getFilters()) {
            postComList.add(new PostRecommendModel(ellipse));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("VALUE", modList);
        bundle.putParcelableArrayList("VALUE_1", postComList);
        bundle.putInt("COUNT", data.getCount());
        bundle.putInt("NEWCOUNT", data.getNewCount());
        bundle.putString("TAG", tag);
        bundle.putString("ID", id);
        sendToMain(action, 0, bundle, 1);
    }

    /**
     * Fetches friends through `apiDoubleFollowAndCount` rather than `getContact`. Its success
     * reply has "VALUE", "VALUE_1" and "COUNT" but no "NEWCOUNT", "TAG" or "ID". The log lines
     * trace the requested page and the size of the returned list.
     */
    private void getFriendsList(Bundle data) {

        UserQueryParam param = new UserQueryParam();
        String id = data.getString("ID");
        int page = data.getInt("PAGE");
        param.setUserid(id);
        param.setPage(page);
        param.setOrder(data.getInt("TYPE"));
        param.setReturnCount(1);
        Logger.e(TAG, "one" + page);
        ApiDefinition.apiDoubleFollowAndCount.invoke(param, getToken(), new ApiPostHandler<ListAndCount<User>>() {
            @Override
            public void success(ListAndCount<User> data) {
                ArrayList<StarContactModel> modList = new ArrayList<StarContactModel>();
                for (User user : data.getList()) {
                    StarContactModel model = new StarContactModel(user);
                    modList.add(model);
                }
                ArrayList<PostRecommendModel> postComList = new ArrayList<>();
                for (PostRecommendType ellipse : data.getFilters()) {
                    postComList.add(new PostRecommendModel(ellipse));
                }
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("VALUE", modList);
                bundle.putParcelableArrayList("VALUE_1", postComList);
                bundle.putInt("COUNT", data.getCount());
                sendToMain("FRIENDS_CONTACT", 0, bundle, 1);
                Logger.e(TAG, "two" + modList.size());

            }

            @Override
            public void fail(int errorCode, String message, ListAndCount<User> data) {
                // The failure reply posts the server message under "VALUE" for `FRIENDS_CONTACT`.
                String action = "FRIENDS_CONTACT";
                if (!LocalStringUtils.isEmpty(action)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("VALUE", message);

                    sendToMain(action, -1, bundle);
                }
                Logger.e(TAG, "three");
            }
        });

    }

    /**
     * 互相关注的列表
     */
    private void getEachOtherList() {
        // No paging: the request covers the signed-in user's `double_follow` relations in one
        // call.
        UserQueryParam param = new UserQueryParam();
        param.setUserid(CoreManager.getUserId());
        param.setType(UserQueryType.double_follow);

        ApiDefinition.apiDoubleFollow.invoke(param, getToken(), new ApiPostHandler<DoubleFollowData>() {
            @Override
            public void success(DoubleFollowData data) {

                ArrayList<StarContactModel> list = new ArrayList<>();
                ArrayList<StarContactModel> lst = new ArrayList<>();
                // Both lists are null-checked, so a missing side becomes an empty list instead of
                // throwing. "VALUE" holds the users from `getList()`, and "VALUE_1" holds those
                // from `getHiddens()`.
                if (data.getList() != null) {
                    for (User user : data.getList()) {
                        StarContactModel model = new StarContactModel(user);
                        list.add(model);
                    }
                }

                if (data.getHiddens() != null) {
                    for (User user : data.getHiddens()) {
                        StarContactModel model = new StarContactModel(user);
                        lst.add(model);
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("VALUE", list);
                bundle.putParcelableArrayList("VALUE_1", lst);
                sendToMain("EACH_OTHER_CONTACT", 0, bundle, 1);

            }

            @Override
            public void fail(int errorCode, String message, DoubleFollowData data) {

                sendToMain("EACH_OTHER_CONTACT", -1);

            }
        });
    }

    /**
     * 互相关注的联系人
     */
    private void getDoubleFollowContacts(Bundle data) {

        // Sends "ID", "PAGE" and `returnCount` 1, but this endpoint returns a plain list, so the
        // reply has only "VALUE" and no count.
        UserQueryParam param = new UserQueryParam();
        String userId = data.getString("ID");
        int page = data.getInt("PAGE");
        param.setUserid(userId);
        param.setPage(page);
        param.setReturnCount(1);
        ApiDefinition.apiDoubleFollowUserList.invoke(param, getToken(), new ApiPostHandler<List<User>>() {
            @Override
            public void success(List<User> data) {

                ArrayList<StarContactModel> list = new ArrayList<>();
                for (User user : data) {
                    StarContactModel model = new StarContactModel(user);
                    list.add(model);
                }
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("VALUE", list);
                sendToMain("DOUBLE_FOLLOW_CONTACT", 0, bundle, 1);
            }

            @Override
            public void fail(int errorCode, String message, List<User> data) {
                Bundle bundle = new Bundle();
                bundle.putString("VALUE", message);
                sendToMain("DOUBLE_FOLLOW_CONTACT", -1, bundle);
            }
        });

    }

    /***
     * 互相关注搜索接口
     */

    private void getMutualsSearch(Bundle data) {

        // "KEY" is the search text. Unlike the other three `PeopleParam` search handlers, this one
        // also sends the "ID" user id.
        PeopleParam param = new PeopleParam();

        String con = data.getString("KEY");

        int page = data.getInt("PAGE");
        String userid = data.getString("ID");
        param.setCon(con);
        param.setPage(page);

        param.setUserid(userid);

        ApiDefinition.apiFindMutuals.invoke(param, getToken(), new ApiPostHandler<PeopleResult>() {
            @Override
            public void success(PeopleResult data) {
                // `getUsers()` is iterated directly, so a successful search must return a non-null
                // list, which may be empty.
                List<User> result = data.getUsers();
                ArrayList<StarContactModel> modList = new ArrayList<StarContactModel>();
                for (User user : result) {
                    StarContactModel model = new StarContactModel(user);
                    modList.add(model);
                }
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("VALUE", modList);

                sendToMain("MUTUALS_SEARCHER_CONTACT", 0, bundle, 1);
            }

            @Override
            public void fail(int errorCode, String message, PeopleResult data) {
                Bundle bundle = new Bundle();

                bundle.putString("VALUE", message);

                sendToMain("MUTUALS_SEARCHER_CONTACT", -1, bundle);
            }
        });

    }

    /***
     * 关注人搜索接口
     */
    private void getCareSearch(Bundle data) {

        // Sends only the search text from "KEY" and the page; no user id is set.
        PeopleParam param = new PeopleParam();

        String con = data.getString("KEY");

        int page = data.getInt("PAGE");
        param.setCon(con);
        param.setPage(page);

        ApiDefinition.apiFindFollows.invoke(param, getToken(), new ApiPostHandler<PeopleResult>() {
            @Override
            public void success(PeopleResult data) {
                List<User> result = data.getUsers();
                ArrayList<StarContactModel> modList = new ArrayList<StarContactModel>();
                for (User user : result) {
                    StarContactModel model = new StarContactModel(user);
                    modList.add(model);
                }
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("VALUE", modList);

                sendToMain("CARE_SEARCHER_CONTACT", 0, bundle, 1);
            }

            @Override
            public void fail(int errorCode, String message, PeopleResult data) {
                Bundle bundle = new Bundle();

                bundle.putString("VALUE", message);

                sendToMain("CARE_SEARCHER_CONTACT", -1, bundle);

            }
        });


    }

    /***
     * 粉丝人搜索接口
     */
    private void getFansSearch(Bundle data) {

        // Same request shape as `getCareSearch`, sent to `apiFindFans`; the failure message is
        // posted under "VALUE".
        PeopleParam param = new PeopleParam();

        String con = data.getString("KEY");

        int page = data.getInt("PAGE");
        param.setCon(con);
        param.setPage(page);

        ApiDefinition.apiFindFans.invoke(param, getToken(), new ApiPostHandler<PeopleResult>() {
            @Override
            public void success(PeopleResult data) {
                List<User> result = data.getUsers();
                ArrayList<StarContactModel> modList = new ArrayList<StarContactModel>();
                for (User user : result) {
                    StarContactModel model = new StarContactModel(user);
                    modList.add(model);
                }
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("VALUE", modList);
                sendToMain("FANS_SEARCHER_CONTACT", 0, bundle, 1);
            }

            @Override
            public void fail(int errorCode, String message, PeopleResult data) {
                Bundle bundle = new Bundle();

                bundle.putString("VALUE", message);

                sendToMain("FANS_SEARCHER_CONTACT", -1, bundle);
            }
        });

    }


    /***
     * 互相关注搜索接口
     */
    private void getDoubleFollowSearch(Bundle data) {

        // Same request shape as the other searches, sent to `apiFindDouble`, with replies under
        // `DOUBLE_FOLLOW_SEARCH_CONTACT`.
        PeopleParam param = new PeopleParam();

        String con = data.getString("KEY");

        int page = data.getInt("PAGE");
        param.setCon(con);
        param.setPage(page);

        ApiDefinition.apiFindDouble.invoke(param, getToken(), new ApiPostHandler<PeopleResult>() {
            @Override
            public void success(PeopleResult data) {
                List<User> result = data.getUsers();
                ArrayList<StarContactModel> modList = new ArrayList<StarContactModel>();
                for (User user : result) {
                    StarContactModel model = new StarContactModel(user);
                    modList.add(model);
                }
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("VALUE", modList);
                sendToMain("DOUBLE_FOLLOW_SEARCH_CONTACT", 0, bundle, 1);

            }

            @Override
            public void fail(int errorCode, String message, PeopleResult data) {
                Bundle bundle = new Bundle();

                bundle.putString("VALUE", message);

                sendToMain("DOUBLE_FOLLOW_SEARCH_CONTACT", -1, bundle);
            }
        });

    }


    /**
     * 搜索联系人
     */
    private void searchContacts(Bundle data) {
        // Reads different keys from the list searches: text from "VALUE", page from "VALUE_1" and
        // page size from "VALUE_2". Absent ints default to 0. This is the only search here that
        // sets a size.
        PeopleParam param = new PeopleParam();
        String con = data.getString("VALUE");
        int page = data.getInt("VALUE_1");
        int size = data.getInt("VALUE_2");
        param.setCon(con);
        param.setPage(page);
        param.setSize(size);
        ApiDefinition.apiFindByName.invoke(param, getToken(), new ApiPostHandler<PeopleResult>() {
            @Override
            public void success(PeopleResult data) {
                List<User> users = data.getUsers();

                Bundle bundle = new Bundle();
                ArrayList<StarContactModel> modList = new ArrayList<StarContactModel>();
                for (User user : users) {
                    StarContactModel model = new StarContactModel(user);
                    modList.add(model);
                }
                bundle.putParcelableArrayList("VALUE", modList);
                sendToMain("SEARCH_CONTACTS", 0, bundle, 1);
            }

            @Override
            public void fail(int errorCode, String message, PeopleResult data) {
                Bundle bundle = new Bundle();
                bundle.putString("VALUE", message);
                sendToMain("SEARCH_CONTACTS", -1, bundle);

            }
        });

    }

    /**
     * 关注
     */
    private void follow(Bundle data) {
        // "PAGE" is read as a String here, not an int, so the sender must store it with
        // `putString`. It is echoed back on both success and failure so the caller can route the
        // reply.
        String userId = data.getString("ID");

        final String page = data.getString("PAGE");
        UserFollowParam param = new UserFollowParam();
        param.setUserid(userId);

        ApiDefinition.apiFollow.invoke(param, this.getToken(), new ApiPostHandler<ResultData<Boolean>>() {
            @Override
            public void success(ResultData<Boolean> data) {
                // `putBoolean` takes a primitive, so the `Boolean` result must be non-null or
                // unboxing throws.
                Boolean result = data.getResult();
                Bundle b = new Bundle();

                b.putBoolean("VALUE", result);

                b.putString("PAGE", page);
                sendToMain("FOLLOW", 0, b, 1);
            }

            @Override
            public void fail(int errorCode, String message, ResultData<Boolean> data) {
                // Failures go through the shared `sendFailAction` with the error code, message and
                // echoed page, rather than a direct `sendToMain`.
                sendFailAction(errorCode, message, "FOLLOW", 1, page);
            }
        });

    }

    /**
     * 取消关注
     */
    private void cancelFollow(Bundle data) {
        // The request body is a bare `User` with only its user id set.
        String userId = data.getString("ID");
        final String page = data.getString("PAGE");
        User param = new User();
        param.setUserid(userId);

        ApiDefinition.apiCancelFollow.invoke(param, this.getToken(), new ApiPostHandler<ResultData<Boolean>>() {
            @Override
            public void success(ResultData<Boolean> data) {
                Boolean result = data.getResult();
                Bundle bundle = new Bundle();
                bundle.putString("PAGE", page);

                bundle.putBoolean("VALUE", result);

                sendToMain("CANCEL_FOLLOW", 0, bundle, 1);
            }

            @Override
            public void fail(int errorCode, String message, ResultData<Boolean> data) {

                sendFailAction(errorCode, message, "CANCEL_FOLLOW", 1, page);
            }
        });
    }

    /**
     * 订阅
     */
    private void subscribe(Bundle data) {

        // Both replies carry only a status code. The `Boolean` inside `ResultData` is not read, so
        // any success callback posts 0.
        String userId = data.getString("ID");
        DynamicUserBlockStatus param = new DynamicUserBlockStatus();
        param.setUserid(userId);
        ApiDefinition.apiSub.invoke(param, getToken(), new ApiPostHandler<ResultData<Boolean>>() {
            @Override
            public void success(ResultData<Boolean> data) {
                sendToMain("SUBSCRIBE", 0);
            }

            @Override
            public void fail(int errorCode, String message, ResultData<Boolean> data) {
                sendToMain("SUBSCRIBE", -1);
            }
        });

    }

    /**
     * 全部订阅
     */
    private void subscribeAll(Bundle data) {
        // The incoming bundle is not read. The request object is an empty `Object`, so the call
        // carries no fields of its own beyond the token.
        Object param = new Object();
        ApiDefinition.apiSubs.invoke(param, getToken(), new ApiPostHandler<ResultData<Boolean>>() {
            @Override
            public void success(ResultData<Boolean> data) {
                sendToMain("SUBSCRIBE_ALL", 0);
            }

            @Override
            public void fail(int errorCode, String message, ResultData<Boolean> data) {
                sendToMain("SUBSCRIBE_ALL", -1);
            }
        });
    }

    /**
     * 取消订阅
     */
    private void cancelSubscribe(Bundle data) {


        // Mirrors `subscribe`, using `apiUnSub` and posting only a status code.
        String userId = data.getString("ID");

        DynamicUserBlockStatus param = new DynamicUserBlockStatus();
        param.setUserid(userId);

        ApiDefinition.apiUnSub.invoke(param, getToken(), new ApiPostHandler<ResultData<Boolean>>() {
            @Override
            public void success(ResultData<Boolean> data) {
                sendToMain("CANCEL_SUBSCRIBE", 0);
            }

            @Override
            public void fail(int errorCode, String message, ResultData<Boolean> data) {
                sendToMain("CANCEL_SUBSCRIBE", -1);
            }
        });

    }

    /**
     * 他的支持者
     */
    private void getSupporters(Bundle data) {

        // Sends "ID" and "PAGE". On failure the message is posted under "VALUE", using the
        // four-argument `sendToMain` like the success path.
        String userId = data.getString("ID");
        int page = data.getInt("PAGE");
        UserInteractParam param = new UserInteractParam();
        param.setUserid(userId);
        param.setPage(page);

        ApiDefinition.apiUserSupporters.invoke(param, getToken(), new ApiPostHandler<List<User>>() {
            @Override
            public void success(List<User> data) {
                ArrayList<StarContactModel> modList = new ArrayList<StarContactModel>();
                for (User user : data) {
                    StarContactModel model = new StarContactModel(user);
                    modList.add(model);
                }
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("VALUE", modList);

                sendToMain("SUPPORTERS", 0, bundle, 1);
            }

            @Override
            public void fail(int errorCode, String message, List<User> data) {

                Bundle bundle = new Bundle();
                bundle.putString("VALUE", message);
                sendToMain("SUPPORTERS", -1, bundle, 1);
            }
        });
    }


    /**
     * 批量关注
     */
    private void followAll(Bundle data) {
        // "VALUE" holds the list of user ids to follow, and "ID" is sent alongside as a single
        // user id.
        ArrayList<String> userIds = data.getStringArrayList("VALUE");
        String userId = data.getString("ID");
        final String page = data.getString("PAGE");
        UserFollows param = new UserFollows();
        param.setUserids(userIds);
        param.setUserid(userId);
        ApiDefinition.apiFollows.invoke(param, getToken(), new ApiPostHandler<List<UserFollows>>() {
            @Override
            public void success(List<UserFollows> data) {
                // Success always posts "VALUE" true; the returned `UserFollows` list is not
                // inspected.
                Bundle bundle = new Bundle();
                bundle.putBoolean("VALUE", true);
                bundle.putString("PAGE", page);
                sendToMain("FOLLOW_ALL", 0, bundle, 1);
            }

            @Override
            public void fail(int errorCode, String message, List<UserFollows> data) {
                // Like `follow` and `cancelFollow`, failures go through `sendFailAction` with the
                // echoed page.
                sendFailAction(errorCode, message, "FOLLOW_ALL", 1, page);
            }


        });
    }
}
