/*
 * Shows saved search keys in a RecyclerView, one row per SearchRecommandKey, each with a text
 * label and a delete area. The adapter keeps the list it was given by reference, and each view
 * holder holds the same list so that an item click can look up the key at the clicked position.
 * Click listeners are set on the adapter and copied into each holder when it is created. The
 * holder's own view listeners then forward row and delete clicks with the current adapter
 * position.
 */
package com.mivator.findpeople;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.findpeople.entity.SearchRecommandKey;
import com.mivator.main.R;

import java.util.LinkedList;
import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter {
    private List<SearchRecommandKey> keys;
    private Context context;
    public SearchHistoryAdapter(final Context context, List<SearchRecommandKey> keys) {
        this.context = context;
        // A null list is replaced with an empty one, so getItemCount and binding never dereference
        // null; a non-null list is kept as is, so changes made to it elsewhere appear once the
        // adapter is notified.
        this.keys = keys == null ? new LinkedList<SearchRecommandKey>() : keys;
    }
    private OnItemClickListener itemClickListener;
    private OnDeleteClickListener deleteListener;
    public SearchHistoryViewHolder inflateHolder(ViewGroup parent, int viewType) {
        Log.d(SearchHistoryAdapter.class.getSimpleName(), "onCreateViewHolder==>");
        // The row is inflated with a null parent, so the layout_ attributes on the row's root view
        // are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.viewholder_search_history, null);
        SearchHistoryViewHolder holder = new SearchHistoryViewHolder(view, keys);
        // Listeners are copied only at creation time, so they need to be set on the adapter before
        // rows are first created; holders made earlier keep whatever listener was set then.
        if (itemClickListener != null) holder.setItemClickListener(itemClickListener);
        if (deleteListener != null) holder.setDeleteListener(deleteListener);
        return holder;
    }

    public void bindKeyToHolder(final SearchHistoryViewHolder holder, int position) {
        Log.d(SearchHistoryAdapter.class.getSimpleName(), "onBindViewHolder==>" + "position=" + position);
        // position must be inside the key list; binding relies on RecyclerView passing only
        // indices below getItemCount.
        String key = keys.get(position).key;
        holder.keyText.setText(key);
    }
    // 定义删除按钮点击接口
    public interface OnDeleteClickListener {
        void onDeleteClick(View view, int position);
    }
    public void setDeleteListener(OnDeleteClickListener listener) {
        this.deleteListener = listener;
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position, SearchRecommandKey keyItem);
    }
    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
    public static class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layout;
        public TextView keyText;
        private List<SearchRecommandKey> keys;
        public SearchHistoryViewHolder(View view, List<SearchRecommandKey> keys) {
            super(view);
            this.keys = keys;
            layout = (RelativeLayout)view.findViewById(R.id.search_history_layout);
            keyText = (TextView)view.findViewById(R.id.tv_search_history);
            deleteLayout = (LinearLayout)view.findViewById(R.id.search_history_delete_layout);
            // Reports the holder's current position from getAdapterPosition() and not the one it was bound at, so a
            // row that has moved still reports the right index.
            deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener != null) {
                        deleteListener.onDeleteClick(v, getAdapterPosition());
                    }
                }
            });

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // getAdapterPosition() is read once so the index and the item agree.
                        int position = getAdapterPosition();
                        // NO_POSITION is returned while the row is being removed or before layout
                        // has settled; the click is dropped then rather than indexing the list
                        // with -1.
                        if (position == RecyclerView.NO_POSITION) return;
                        itemClickListener.onItemClick(v, position, SearchHistoryViewHolder.this.keys.get(position));
                    }
                }
            });
        }
        private LinearLayout deleteLayout;
        private OnItemClickListener itemClickListener;
        public void setItemClickListener(OnItemClickListener listener) {
            this.itemClickListener = listener;
        }

        private OnDeleteClickListener deleteListener;
        public void setDeleteListener(OnDeleteClickListener listener) {
            this.deleteListener = listener;
        }
    }
    @Override
    public int getItemCount() {
        Log.d(SearchHistoryAdapter.class.getSimpleName(), "getItemCount==>");
        return keys.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindKeyToHolder((SearchHistoryViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }
}
