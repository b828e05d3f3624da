/*
 * Lists group members as plain text rows showing each nickname. The list starts empty, and addData
 * appends members after any already shown.
 */
package com.mivator.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mivator.service.cache.model.GroupMemberModel;

import java.util.List;

/**
 * The members of a group, by nickname.
 */
public class GroupDetailAdapter extends ArrayAdapter<GroupMemberModel> {

    public GroupDetailAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    public void addData(List<GroupMemberModel> members) {
        addAll(members);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        // The base row is reused, and only its text is replaced with the nickname.
        view.setText(getItem(position).nickname);
        return view;
    }
}
