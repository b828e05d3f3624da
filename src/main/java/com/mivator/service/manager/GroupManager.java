/*
 * Handles two kinds of group actions: groups that the server returns and that are then stored
 * locally, and show groups that go only through server calls. execute dispatches by exact action
 * string, and each handler calls one ApiDefinition endpoint with getToken() and replies through
 * sendToMain with code 0 or -1. Groups returned by the server pass through
 * DatabaseHelper.Instance.GroupDao.insert, and the GroupTable row that comes back is wrapped in a
 * GroupModel, so the reply reflects the stored row. None of the callbacks here call the
 * ApiPostHandler super methods.
 */
package com.mivator.service.manager;

import android.os.Bundle;

import com.mivator.service.cache.model.GroupModel;
import com.mivator.service.cache.model.WorkGroupListDataModel;
import com.mivator.service.database.dao.DatabaseHelper;
import com.mivator.service.database.table.GroupTable;
import com.mivator.service.listener.ApiPostHandler;
import com.mivator.service.model.entity.Groups;
import com.mivator.service.model.entity.PostClass;
import com.mivator.service.model.vo.base.ResultData;
import com.mivator.service.model.vo.works.WorkGroupListData;
import com.mivator.service.util.LocalStringUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupManager extends BaseManager {
    public static final String TAG = GroupManager.class.getSimpleName();

    public GroupManager(CoreManager core) {
        super(core);
    }

    /**
     * action must not be null; strings matching no branch are ignored and get no reply.
     */
    @Override
    public void execute(String action, Bundle extras) {
        if (action.equals("CREATE_GROUP")) {
            createGroup(extras);
        } else if (action.equals("GROUP_LIST")) {
            groupList();
        } else if (action.equals("GROUP_DETAIL")) {
            getGroupDetail(extras);
        } else if (action.equals("SHOW_GROUP_LIST")) {
            getShowGroupList(extras);
        } else if (action.equals("ADD_SHOW_GROUP")) {
            addShowGroup(extras);
        } else if (action.equals("RENAME_SHOW_GROUP")) {
            renameShowGroup(extras);
        } else if (action.equals("DELETE_SHOW_GROUP")) {
            deleteShowGroup(extras);
        }
    }

    /**
     * Creates a group from the user ids in the VALUE string list. The success reply passes 4 as
     * the extra sendToMain argument, and the failure reply uses the three-argument form.
     */
    private void createGroup(Bundle extras) {
        ArrayList<String> userIds = extras.getStringArrayList("VALUE");
        final Groups req = new Groups();
        req.setUserids(userIds);
        ApiDefinition.apiGroupCreate.invoke(req, getToken(), new ApiPostHandler<Groups>() {
            public void success(Groups resp) {
                // The group is stored before the reply is built from the returned row, so the
                // local database already holds it when the main side receives CREATE_GROUP.
                GroupTable table = DatabaseHelper.Instance.GroupDao.insert(resp);
                GroupModel group = new GroupModel(table);
                Bundle bundle = new Bundle();
                bundle.putParcelable("VALUE", group);

                sendToMain("CREATE_GROUP", 0, bundle, 4);
            }

            @Override
            public void fail(final int code, final String desc, final Groups clazz) {
                Bundle bundle = new Bundle();
                // The server text is put under VALUE only when code is not -1 and desc is
                // non-empty. For example, code -1 sends an empty bundle, and code 500 with an
                // empty desc does too.
                if (code != -1 && ! LocalStringUtils.isEmpty(desc)) {
                    bundle.putString("VALUE", desc);
                }
                sendToMain("CREATE_GROUP", -1, bundle);
            }
        });
    }

    /**
     * Fetches every group with a plain Object as the request and stores each one locally before
     * replying.
     */
    private void groupList(){
        Object req = new Object();
        ApiDefinition.apiGroups.invoke(req, getToken(), new ApiPostHandler<List<Groups>>() {
            @Override
            public void success(List<Groups> resp) {
                Bundle bundle = new Bundle();
                ArrayList<GroupModel> aList = new ArrayList<>();
                // An empty list skips the loop and still sends a success reply with an empty VALUE
                // list.
                if (resp.size() > 0) {
                    for (Groups groups : resp) {
                        GroupTable table = DatabaseHelper.Instance.GroupDao.insert(groups);
                        GroupModel model = new GroupModel(table);
                        aList.add(model);
                    }
                }
                bundle.putParcelableArrayList("VALUE", aList);

                sendToMain("GROUP_LIST", 0, bundle, 4);
            }

            @Override
            public void fail(final int code, final String desc, final List<Groups> clazz) {
                Bundle bundle = new Bundle();
                // Unlike createGroup, desc is put under VALUE unconditionally, so the receiver may
                // get null or an empty string.
                bundle.putString("VALUE", desc);
                sendToMain("GROUP_LIST", -1, bundle);
            }
        });
    }

    /**
     * Reads ID with getLong, so the caller must put a long; a missing key gives id 0.
     */
    private void getGroupDetail(Bundle extras) {
        long id = extras.getLong("ID");
        final Groups req = new Groups();
        req.setId(id);
        ApiDefinition.apiGroupInfo.invoke(req, getToken(), new ApiPostHandler<Groups>() {

            @Override
            public void success(Groups resp) {
                GroupTable table = DatabaseHelper.Instance.GroupDao.insert(resp);
                GroupModel model = new GroupModel(table);
                Bundle bundle = new Bundle();
                bundle.putParcelable("VALUE", model);
                sendToMain("GROUP_DETAIL", 0, bundle, 4);
            }

            @Override
            public void fail(int code, String desc, Groups clazz) {
                Bundle bundle = new Bundle();
                bundle.putString("VALUE", desc);
                sendToMain("GROUP_DETAIL", -1, bundle);
            }
        });
    }

    /**
     * Fetches the show-group list with an empty PostClass. The whole response is wrapped in
     * WorkGroupListDataModel and is not written to the database.
     */
    private void getShowGroupList(Bundle extras) {
        PostClass data = new PostClass();
        ApiDefinition.apiWorkGroupList.invoke(data, getToken(), new ApiPostHandler<WorkGroupListData>() {

            @Override
            public void success(WorkGroupListData resp) {
                WorkGroupListDataModel model = new WorkGroupListDataModel(resp);
                Bundle bundle = new Bundle();
                bundle.putParcelable("VALUE", model);
                sendToMain("SHOW_GROUP_LIST", 0, bundle, 4);
            }

            @Override
            public void fail(int code, String desc, WorkGroupListData clazz) {
                sendFailAction(code, desc, "SHOW_GROUP_LIST", 4);
            }
        });
    }

    /**
     * Creates a show group named by the VALUE string, and the Integer the server returns is sent
     * back as an int under VALUE.
     */
    private void addShowGroup(Bundle extras) {
        String name = extras.getString("VALUE");

        PostClass req = new PostClass();
        req.setClassname(name);
        ApiDefinition.apiAddWorkGroup.invoke(req, getToken(), new ApiPostHandler<Integer>() {
            @Override
            public void success(Integer resp) {
                Bundle bundle = new Bundle();
                bundle.putInt("VALUE", resp);
                sendToMain("ADD_SHOW_GROUP", 0, bundle, 4);
            }

            @Override
            public void fail(int code, String desc, Integer clazz) {
                sendFailAction(code, desc, "ADD_SHOW_GROUP", 4);
            }
        });
    }

    /**
     * Renames show group ID to NAME. The reply carries ResultData's Boolean result under VALUE, so
     * a code 0 reply can still hold false.
     */
    private void renameShowGroup(Bundle extras) {
        int id = extras.getInt("ID");
        String newName = extras.getString("NAME");

        PostClass req = new PostClass();
        req.setId(id);
        req.setClassname(newName);

        ApiDefinition.apiRenameWorkGroup.invoke(req, getToken(), new ApiPostHandler<ResultData<Boolean>>() {
            @Override
            public void success(ResultData<Boolean> resp) {
                Boolean result = resp.getResult();
                Bundle bundle = new Bundle();
                bundle.putBoolean("VALUE", result);
                sendToMain("RENAME_SHOW_GROUP", 0, bundle, 4);
            }

            @Override
            public void fail(int code, String desc, ResultData<Boolean> clazz) {
                sendFailAction(code, desc, "RENAME_SHOW_GROUP", 4);
            }
        });
    }

    /**
     * Deletes show group ID. As with rename, a code 0 reply carries the server's Boolean result
     * under VALUE, which may be false.
     */
    private void deleteShowGroup(Bundle extras) {
        int id = extras.getInt("ID");

        PostClass req = new PostClass();
        req.setId(id);

        ApiDefinition.apiDeleteWorkGroup.invoke(req, getToken(), new ApiPostHandler<ResultData<Boolean>>() {
            @Override
            public void success(ResultData<Boolean> resp) {
                Boolean result = resp.getResult();
                Bundle bundle = new Bundle();
                bundle.putBoolean("VALUE", result);
                sendToMain("DELETE_SHOW_GROUP", 0, bundle, 4);
            }

            @Override
            public void fail(int code, String desc, ResultData<Boolean> clazz) {
                sendFailAction(code, desc, "DELETE_SHOW_GROUP", 4);
            }
        });
    }
}
