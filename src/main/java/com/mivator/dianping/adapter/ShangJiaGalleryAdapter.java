/*
 * Shows ShangJiaGalleryEntity items as data-bound rows and opens the photo album at the tapped
 * item. The adapter builds holders through createGalleryViewHolder and fills them through
 * bindViewHolder. Each holder keeps weak references to the Activity and to the full entity list,
 * so its own click handler can call PhotoAlbumLauncher.startAlbumFromGallery with the clicked
 * position. The adapter and every holder share the same entity list by reference, so changes to
 * that list are seen by both.
 */
package com.mivator.dianping.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.dianping.entity.ShangJiaGalleryEntity;
import com.mivator.main.databinding.ItemShangjiaGalleryBinding;
import com.mivator.photo.PhotoAlbumLauncher;

import java.lang.ref.WeakReference;
import java.util.List;

public class ShangJiaGalleryAdapter extends RecyclerView.Adapter {

    private List<ShangJiaGalleryEntity> galleryEntities;
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * The inflater is created once from the activity, so every row is inflated with the activity's
     * context.
     */
    public ShangJiaGalleryAdapter(Activity context,List<ShangJiaGalleryEntity> entities)
    {
        this.galleryEntities = entities;
        this.activity = context;
        inflater = LayoutInflater.from(activity);
    }

    public ShangJiaGalleryViewHolder createGalleryViewHolder(ViewGroup parent, int viewType) {
        ItemShangjiaGalleryBinding binding = ItemShangjiaGalleryBinding.inflate(inflater,parent,false);
        ShangJiaGalleryViewHolder holder = new ShangJiaGalleryViewHolder(binding,activity,galleryEntities);
        return holder;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    public void bindViewHolder(ShangJiaGalleryViewHolder holder, int position) {
        // The entity is looked up by the holder's own getAdapterPosition() index rather than the position argument.
        final int index = holder.getAdapterPosition();
        ShangJiaGalleryEntity entity = galleryEntities.get(index);
        holder.bind(entity);
    }

    @Override
    public int getItemCount() {
        return galleryEntities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ShangJiaGalleryViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGalleryViewHolder(parent,viewType);
    }

    /**
     * The holder is its own click listener, so each row handles its taps without a separate
     * listener object.
     */
    public static class ShangJiaGalleryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ItemShangjiaGalleryBinding binding;
        /**
         * Weak references let the Activity and the list be garbage-collected while a holder is
         * still alive. The click handler checks both for null before using them.
         */
        private WeakReference<Activity> activityRef;
        private WeakReference<List<ShangJiaGalleryEntity>> entitiesRef;
        private ShangJiaGalleryViewHolder(ItemShangjiaGalleryBinding binding,Activity activity,List<ShangJiaGalleryEntity> entities)
        {
            super(binding.getRoot());
            activityRef = new WeakReference<>(activity);
            entitiesRef = new WeakReference<>(entities);
            this.binding = binding;
            // The whole row is the tap target, not just a child view.
            this.itemView.setOnClickListener(this);
        }

        public void bind(ShangJiaGalleryEntity entity)
        {
            binding.setEntity(entity);
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, so after inserts or removals it is the row's
            // current index in the list passed to the album.
            final int position = getAdapterPosition();
            Activity activity = activityRef.get();
            List<ShangJiaGalleryEntity> entities = entitiesRef.get();
            // If either reference has been cleared, the tap does nothing.
            if(activity != null && entities != null)
                PhotoAlbumLauncher.startAlbumFromGallery(activity,entities,position);
        }
    }
}
