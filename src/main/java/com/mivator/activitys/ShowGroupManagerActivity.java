/*
 * Manages the user's post groups. It loads them, then adds, renames and deletes them through
 * messages to the core service under GroupManager.TAG, and handles each reply in onReceive by
 * action name. The groups list from the first SHOW_GROUP_LIST reply is the shared model: the
 * adapter shows it, the reply handlers edit it in place, and updatePost holds the row last tapped
 * for rename or delete. Edit mode marks every group editable, so a tap opens a rename dialog;
 * outside it, a tap returns the group's ID to the caller and closes the screen. Adding is refused
 * locally once 8 groups exist.
 */
package com.mivator.activitys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.adapter.ShowGroupAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.WorkGroupListDataModel;
import com.mivator.service.manager.GroupManager;
import com.mivator.service.model.entity.PostClass;
import com.mivator.service.util.Logger;
import com.common.utils.ToastUtil;
import com.mivator.utils.XyStringHelper;

import java.util.List;

/**
 * 炫富墙分组管理
 */
@SuppressLint("ResourceAsColor")
public class ShowGroupManagerActivity extends BaseActivity {

    private static final String TAG = "ShowGroupManagerActivity";
    /**
     * Passed as the result code to setResult when a group is picked.
     */
    private static final int GROUP_REQUEST = 100;
    /**
     * True while not editing, meaning the next right-button click turns edit mode on.
     */
    private boolean isEdit = true;
    /**
     * Null until the first successful SHOW_GROUP_LIST reply; the add, rename and delete replies
     * change this same list object.
     */
    private List<PostClass> groups;
    /**
     * The group last tapped; rename and delete send its ID, and their replies find the list entry
     * by that ID.
     */
    private PostClass updatePost;

    @ViewInject(R.id.tv_add_group)
    private TextView tvAddGroup;
    @ViewInject(R.id.lv_show_group)
    private ListView listView;
    @ViewInject(R.id.tv_manager_group)
    private TextView tvGoupTitle;
    @ViewInject(R.id.loading_data_tips)
    private View loadingLayout;

    private ShowGroupAdapter adapter;
    private ProgressDialog sendDialog;
    /**
     * Despite its name, this holds the create-group input dialog. Rename and delete set its
     * message, and every add, rename or delete reply dismisses it.
     */
    private AlertDialog loadingDialog;
    /**
     * Kept because the add reply returns only the new ID, not the name.
     */
    private String newGroupName;

    @Override
    protected void findViewById() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manager_group;
    }

    @Override
    protected void init() {
        // Must run first, since hideView and the adapter setup below use the injected views, which
        // are null before this call.
        ViewUtils.inject(this);
        // 请求网络数据
        getShowGroup();
        setActionBarTitleId(R.string.show_group_string);
        // 设置右上角编辑按钮
        setActionRightText(R.string.common_edit);
        setActionBarRightTextColor(R.color.xy_blue);
        hideView();
        // Starts with no data until receiveGroupList supplies the list.
        adapter = new ShowGroupAdapter(null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        // 创建发送中对话框
        sendDialog = DialogFactory.createIndeterminateProgressDialog(context,
                null, getString(R.string.common_create_group_doing), true, true);
        // 创建分组输入对话框
        loadingDialog = DialogFactory.createInputDialogShowSoftInput(context,
                getString(R.string.common_create_group), null,
                getString(R.string.common_group_name), dialogListener, null);
    }

    /**
     * 隐藏所有View
     */
    public void hideView() {
        listView.setVisibility(View.GONE);
        tvAddGroup.setVisibility(View.GONE);
        tvGoupTitle.setVisibility(View.GONE);
        // The loading tips stay visible, with the list hidden, until a group list arrives; a
        // failed load leaves the screen this way.
        loadingLayout.setVisibility(View.VISIBLE);

    }

    /**
     * 显示所有View
     */
    public void showView() {
        listView.setVisibility(View.VISIBLE);
        tvAddGroup.setVisibility(View.VISIBLE);
        tvGoupTitle.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
    }

    private DialogFactory.InputDialogListener dialogListener = new DialogFactory.InputDialogListener() {
        @Override
        public void onNeutralClick(int id) {

        }

        @Override
        public void onInputDialogOK(int id, String value) {
            Logger.d(TAG, "id:" + id + " groupName:" + value);
            // An empty name is ignored; otherwise the progress dialog stays open until a
            // successful add reply dismisses it.
            if (!TextUtils.isEmpty(value)) {
                addGroup(value);
                sendDialog.show();
            }
        }

        @Override
        public void onInputDialogCancel(int id) {
            Logger.d(TAG, "onInputDialogCancel id:" + id);
        }
    };

    private DialogFactory.InputDialogListener updateDialogListener = new DialogFactory.InputDialogListener() {
        @Override
        public void onNeutralClick(int id) {
            // 删除分组
            Logger.d(TAG, "删除分组:" + updatePost.getClassname());
            // The neutral button is the delete button, which is offered only for groups whose type
            // is not 0.
            loadingDialog.setMessage(getString(R.string.common_delete_group_doing));
            deleteGroup();
        }

        @Override
        public void onInputDialogOK(int id, String value) {
            // 分组改名
            Logger.d(TAG, "分组改名:" + updatePost.getClassname());
            loadingDialog.setMessage(getString(R.string.common_update_group_doing));
            // updatePost is the list's own element, so the new name is in the list before the
            // reply arrives; receiveRenameGroup then puts this same object back at its index.
            updatePost.setClassname(value);
            renameGroup(value);

        }

        @Override
        public void onInputDialogCancel(int id) {

        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // This is a plain ListView with no header, so position indexes groups directly.
            if (position >= 0) {
                updatePost = groups.get(position);
                // The edit flag set by setEditMode chooses between editing the group and picking
                // it.
                if (updatePost.isEdit()) {
                    int type = updatePost.getType();
                    // 显示修改分组名字对话框
                    if (type == 0) {
                        Dialog dialog = DialogFactory
                                .createInputDialogShowSoftInput(context,
                                        getString(R.string.common_edit_group),
                                        updatePost.getClassname(),
                                        getString(R.string.common_group_name),
                                        updateDialogListener, null);
                        dialog.show();
                    } else {
                        Dialog dialog = DialogFactory
                                .createInputDialogShowSoftInput(context,
                                        getString(R.string.common_edit_group),
                                        updatePost.getClassname(),
                                        getString(R.string.common_group_name),
                                        updateDialogListener,
                                        getString(R.string.common_delete));
                        dialog.show();
                    }
                } else {
                    // 返回到选择分组页面
                    Intent intent = new Intent();
                    intent.putExtra("ID", updatePost.getId());
                    // The caller reads the picked group's ID from the ID extra.
                    setResult(GROUP_REQUEST, intent);
                    finish();
                }
            }
        }

    };

    // 与后台交互代码

    /**
     * 请求所有分组
     */
    private void getShowGroup() {
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", GroupManager.TAG);
        XYApplication.sendMessageToCore("SHOW_GROUP_LIST", bundle);
    }

    /**
     * 添加分组
     */
    private void addGroup(String groupName) {
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", GroupManager.TAG);
        newGroupName = groupName;
        bundle.putString("VALUE", groupName);
        XYApplication.sendMessageToCore("ADD_SHOW_GROUP", bundle);
    }

    /**
     * 分组改名
     */
    private void renameGroup(String groupName) {
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", GroupManager.TAG);
        bundle.putInt("ID", updatePost.getId());
        bundle.putString("NAME", groupName);
        XYApplication
                .sendMessageToCore("RENAME_SHOW_GROUP", bundle);
    }

    /**
     * 删除分组
     */
    private void deleteGroup() {
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", GroupManager.TAG);
        bundle.putInt("ID", updatePost.getId());
        XYApplication
                .sendMessageToCore("DELETE_SHOW_GROUP", bundle);
    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter intent) {
        intent.addAction("SHOW_GROUP_LIST");
        intent.addAction("ADD_SHOW_GROUP");
        intent.addAction("RENAME_SHOW_GROUP");
        intent.addAction("DELETE_SHOW_GROUP");
    }

    @Override
    public void onReceive(String action, int code, Bundle bundle) {
        if (action.equals("SHOW_GROUP_LIST")) {
            // 接收分组列表
            receiveGroupList(code, bundle);
        } else if (action.equals("ADD_SHOW_GROUP")) {
            // 接收添加分组结果
            receiveAddGroup(code, bundle);
        } else if (action.equals("RENAME_SHOW_GROUP")) {
            // 改名分组
            receiveRenameGroup(code, bundle);
        } else if (action.equals("DELETE_SHOW_GROUP")) {
            // 接收到删除分组
            receiveDeleteGroup(code, bundle);
        }
    }

    /**
     * 接受删除分组结果
     */
    private void receiveDeleteGroup(int code, Bundle bundle) {
        // Dismissed before the result is checked, so the dialog closes on failure too.
        loadingDialog.dismiss();
        if (code == 0) {

            boolean result = bundle.getBoolean("VALUE");
            if (result) {
                // 从列表中移除分组
                PostClass tempPost = null;
                int position = 0;
                PostClass post = null;
                // Linear search by ID; if the group is no longer in the list, nothing changes.
                for (int i = 0; i < groups.size(); i++) {
                    post = groups.get(i);
                    if (post.getId() == updatePost.getId()) {
                        position = i;
                        tempPost = post;
                        break;
                    }
                }
                if (tempPost != null) {
                    groups.remove(position);
                    adapter.notifyDataSetChanged();
                }
            } else {
                ToastUtil.showShortToastMessage(context,
                        getString(R.string.common_delete_group_fail));
            }
        } else {
            XyStringHelper.showErrorTips(context, bundle);
        }
    }

    /**
     * 接受重命名分组
     */
    private void receiveRenameGroup(int code, Bundle bundle) {
        loadingDialog.dismiss();
        if (code == 0) {
            boolean result = bundle.getBoolean("VALUE");
            if (result) {
                // 更新分组名称
                int postion = 0;
                PostClass tempPost = null;
                PostClass post = null;
                // For example, with groups of IDs 1, 2 and 3 and ID 2 renamed, the group is found
                // at index 1, removed and reinserted there, so the order is kept.
                for (int i = 0; i < groups.size(); i++) {
                    post = groups.get(i);
                    if (post.getId() == updatePost.getId()) {
                        tempPost = post;
                        postion = i;
                        break;
                    }
                }
                if (tempPost != null) {
                    groups.remove(tempPost);
                    groups.add(postion, updatePost);
                    adapter.notifyDataSetChanged();
                }
            } else {
                ToastUtil.showShortToastMessage(context,
                        getString(R.string.common_update_group_fail));
            }
        } else {
            XyStringHelper.showErrorTips(context, bundle);
        }
    }

    /**
     * 接收添加分组结果
     */
    private void receiveAddGroup(int code, Bundle bundle) {
        loadingDialog.dismiss();
        if (code == 0) {
            int groupId = bundle.getInt("VALUE");
            // A non-positive ID means the server refused, which is reported as the 8-group limit.
            if (groupId > 0) {
                // 创建成功，移除对话框
                sendDialog.dismiss();
                // The new entry gets its name and the returned ID, so renaming or deleting it
                // before a reload matches by that ID.
                PostClass post = new PostClass();
                post.setId(groupId);
                post.setClassname(newGroupName);
                groups.add(post);
                adapter.upadateData(groups);
            } else {
                ToastUtil.showShortToastMessage(context, getString(R.string.common_group_max_size_8));
            }
        } else {
            XyStringHelper.showErrorTips(context, bundle);
        }
    }

    /**
     * 接收分组列表
     */
    private void receiveGroupList(int code, Bundle bundle) {
        if (code == 0) {
            WorkGroupListDataModel model = (WorkGroupListDataModel) bundle.getParcelable("VALUE");
            // The model's list is taken as is and becomes the shared groups list that the other
            // handlers edit.
            groups = model.getGroups();
            adapter.upadateData(groups);
            showView();
        } else {
            // On error the views stay hidden behind the loading tips.
            XyStringHelper.showErrorTips(context, bundle);
        }
    }

    @OnClick(R.id.tv_add_group)
    public void addGroupClick(View v) {
        // Checked locally as well as by the server's reply; for example, with 8 groups the input
        // dialog never opens.
        if (groups.size() >= 8) {
            ToastUtil.showShortToast(context, R.string.common_group_max_size_8);
        } else {
            // Clears any message left on the same dialog by an earlier rename or delete.
            loadingDialog.setMessage(null);
            loadingDialog.show();
        }

    }

    /**
     * 不显示右侧图标
     */
    @Override
    protected boolean isShowRightImage() {
        return false;
    }

    /**
     * 显示右侧按钮
     */
    @Override
    protected boolean isShowRightText() {
        return true;
    }

    /**
     * 右上角编辑按钮事件
     */
    @Override
    public void onActionBarRightTextClick() {
        Logger.d(TAG, "onActionBarRightTextClick");
        // Each click flips the button text between Edit and Done, and the flag flips with it.
        if (isEdit) {
            setActionRightText(R.string.common_done);
            setEditMode(true);
            isEdit = false;
        } else {
            setActionRightText(R.string.common_edit);
            setEditMode(false);
            isEdit = true;
        }
    }

    // 根据是否编辑显示不同视图
    private void setEditMode(boolean isEdit) {
        // Skipped while no list has loaded or the list is empty; otherwise every group gets the
        // flag and the list redraws.
        if (groups != null && groups.size() > 0) {
            for (PostClass post : groups) {
                post.setEdit(isEdit);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
