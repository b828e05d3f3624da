/*
 * Shows one experience's detail page: an optional header bound to an ExperienceEntity, followed by
 * one row per DianPingStatusEntity. View type 0 marks the header at position 0, the item count
 * adds one for it, and getDataPosition shifts positions back to list indexes. Each status row lays
 * out its saying's pictures by count: one picture scaled to the screen width, two or four in a
 * two-per-row grid, or three and more in a nine-cell grid, with a tap opening the album at that
 * picture. The context must be a DianPingDetailActivity, whose screenWidth drives those sizes, and
 * statuses must be set before the list is shown.
 */
package com.mivator.dianping.adapter;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.mivator.dianping.activity.DianPingDetailActivity;
import com.mivator.dianping.entity.DianPingStatusEntity;
import com.mivator.dianping.entity.ExperienceEntity;
import com.mivator.dianping.listener.EntityClickListener;
import com.mivator.dianping.viewmodel.DianPingStatusViewModel;
import com.mivator.dianping.viewmodel.ExperienceItemViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.DianPingDetailStatusItemLayoutBinding;
import com.mivator.main.databinding.DianPingHeaderBinding;
import com.mivator.photo.PhotoAlbumLauncher;
import com.mivator.timelinedetail.entity.TimelineDetailPicEntity;

import java.util.List;

import main.mmwork.com.mmworklib.listener.DebouncedClickListener;

public class ExperienceStatusAdapter extends RecyclerView.Adapter<ExperienceStatusAdapter.ExperienceStatusViewHolder> {

    private List<DianPingStatusEntity> statuses;
    private ExperienceEntity headerEntity;
    private View headerView;
    /**
     * View ids of the four cells of the two-per-row grid, in the order the pictures are bound into
     * them.
     */
    private int[] singleImageIds = new int[]{R.id.small_img0, R.id.small_img1, R.id.small_img2, R.id.small_img3};
    /**
     * View ids of the nine cells of the nine-picture grid; with only nine cells, pictures past the
     * ninth get no view.
     */
    private int[] gridImageIds = new int[]{R.id.img0, R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5, R.id.img6, R.id.img7, R.id.img8};
    private EntityClickListener listener;
    private Context context;
    /**
     * The same object as context, cast once so the holder code can read screenWidth and start the
     * album from it.
     */
    private DianPingDetailActivity activity;

    public ExperienceStatusAdapter(Context context) {
        this.context = context;
        // Throws ClassCastException unless the context is a DianPingDetailActivity.
        activity = (DianPingDetailActivity) context;
    }

    /**
     * With a header, adapter position 1 is statuses index 0.
     */
    public int getDataPosition(RecyclerView.ViewHolder v) {
        int position = v.getAdapterPosition();
        return headerView != null ? position - 1 : position;
    }

    public class ExperienceStatusViewHolder extends RecyclerView.ViewHolder {
        /**
         * Only one of headerBinding and statusBinding is set, chosen by the constructor used;
         * status rows leave the header field null and the header leaves the status fields null.
         */
        private DianPingHeaderBinding headerBinding;
        private DianPingDetailStatusItemLayoutBinding statusBinding;
        private CardView card;
        private GridLayout twoImageGrid, nineImageGrid;
        private ImageView oneImageView;
        private ImageView[] singleImageViews = new ImageView[4];
        private ImageView[] gridImageViews = new ImageView[9];

        public ExperienceStatusViewHolder(DianPingHeaderBinding binding) {
            super(binding.getRoot());
            headerBinding = binding;
        }

        public ExperienceStatusViewHolder(DianPingDetailStatusItemLayoutBinding binding) {
            super(binding.getRoot());
            statusBinding = binding;
            card = binding.itemCardView;
            twoImageGrid = binding.gridLayout;
            nineImageGrid = binding.gridView;
            oneImageView = binding.backgroundImage;
            // Fetches the cell views once per holder, in the same order as the id arrays.
            for (int i = 0; i < 4; i++) {
                singleImageViews[i] = (ImageView) itemView.findViewById(singleImageIds[i]);
            }
            for (int i = 0; i < 9; i++) {
                gridImageViews[i] = (ImageView) itemView.findViewById(gridImageIds[i]);
            }
        }

        //dp换算成px
        public int dpToPx(float dp) {
            // Adding 0.5 before truncating rounds to the nearest pixel; at density 3, 94 dp gives
            // 282 px, and at density 1.5, 6 dp gives 9 px.
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dp * scale + 0.5f);
        }

        public void bindStatus(final DianPingStatusEntity status, int position) {
            // Set again on every bind so the click reports this status rather than the one shown
            // before the holder was reused.
            card.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(status);
                    }
                }
            });
            // With no saying or no image list, the picture views keep whatever visibility and size
            // they had.
            if (status.getSaying() != null && status.getSaying().getImages() != null) {
                if (status.getSaying().getImages().size() == 1) {
                    TimelineDetailPicEntity entity = status.getSaying().getImages().get(0);
                    float pWidth = entity.getPicWidth();
                    float pHeight = entity.getPicHeight();
                    // The picture is as wide as the screen less 94 dp, and its height keeps the
                    // picture's aspect ratio. Example: screenWidth 1080 at density 3 gives 798 px,
                    // and a 400 by 300 picture then gets height 798 * 300 / 400, truncated to 598
                    // px.
                    float realWidth = activity.screenWidth - dpToPx(94);
                    twoImageGrid.setVisibility(View.GONE);
                    nineImageGrid.setVisibility(View.GONE);
                    oneImageView.setVisibility(View.VISIBLE);
                    oneImageView.getLayoutParams().width = (int) realWidth;
                    oneImageView.getLayoutParams().height = (int) (realWidth * pHeight / pWidth);
                    oneImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the album with the whole image list, starting at the first
                            // picture.
                            PhotoAlbumLauncher.startAlbumFromTimeline((Activity) activity, (List) status.getSaying().getImages(), 0);
                        }
                    });
                } else if (status.getSaying().getImages().size() == 2 || status.getSaying().getImages().size() == 4) {
                    // Rows of two, rounded up: 2 pictures give one row and 4 give two, so for
                    // these counts mod is always 0.
                    int line = status.getSaying().getImages().size() / 2;
                    int mod = status.getSaying().getImages().size() % 2;
                    if (mod > 0) {
                        line = line + 1;
                    }
                    // Each cell is a third of the screen width less 94 dp and 12 dp. Example:
                    // screenWidth 1080 at density 3 gives (1080 - 282 - 36) / 3 = 254 px.
                    int width = (int) (activity.screenWidth - dpToPx(94) - dpToPx(12)) / 3;
                    // Grid height is the row count times the cell width plus 6 dp; 4 pictures at
                    // the sizes above give 254 * 2 + 18 = 526 px.
                    int height = width * line + dpToPx(6);
                    int count = status.getSaying().getImages().size();
                    // Only the first count cells, two or four of the four, are sized, shown and
                    // given a listener.
                    for (int i = 0; i < count; i++) {
                        // A final copy of i lets each click listener open the album at its own
                        // picture.
                        final int index = i;
                        singleImageViews[index] = (ImageView) itemView.findViewById(singleImageIds[index]);
                        singleImageViews[index].getLayoutParams().width = width;
                        singleImageViews[index].getLayoutParams().height = width;
                        singleImageViews[index].setVisibility(View.VISIBLE);
                        singleImageViews[index].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PhotoAlbumLauncher.startAlbumFromTimeline((Activity) activity, (List) status.getSaying().getImages(), index);
                            }
                        });
                    }
                    // The grid gets its height, and the other two picture layouts are hidden so
                    // only this one shows.
                    twoImageGrid.getLayoutParams().height = height;
                    nineImageGrid.setVisibility(View.GONE);
                    twoImageGrid.setVisibility(View.VISIBLE);
                    oneImageView.setVisibility(View.GONE);
                } else if (status.getSaying().getImages().size() > 4 || status.getSaying().getImages().size() == 3) {
                    // Rows of three, rounded up: 3 pictures give one row, 5 give two and 9 give
                    // three.
                    int line = status.getSaying().getImages().size() / 3;
                    int mod = status.getSaying().getImages().size() % 3;
                    if (mod > 0) {
                        line = line + 1;
                    }
                    int width = (int) (activity.screenWidth - dpToPx(94) - dpToPx(12)) / 3;
                    // Same cell width as the two-per-row grid, plus 12 dp; 5 pictures at density 3
                    // on a 1080 px screen give 254 * 2 + 36 = 544 px.
                    int height = width * line + dpToPx(12);
                    nineImageGrid.getLayoutParams().height = height;
                    twoImageGrid.setVisibility(View.GONE);
                    nineImageGrid.setVisibility(View.VISIBLE);
                    int count = status.getSaying().getImages().size();
                    // Caps the loop at the nine grid cells so indexes into gridImageIds and
                    // gridImageViews stay in range.
                    if (count > 9) {
                        count = 9;
                    }
                    for (int i = 0; i < count; i++) {
                        final int index = i;
                        gridImageViews[index] = (ImageView) itemView.findViewById(gridImageIds[index]);
                        gridImageViews[index].getLayoutParams().width = width;
                        gridImageViews[index].getLayoutParams().height = width;
                        gridImageViews[index].setVisibility(View.VISIBLE);
                        gridImageViews[index].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PhotoAlbumLauncher.startAlbumFromTimeline((Activity) activity, (List) status.getSaying().getImages(), index);
                            }
                        });
                    }
                } else if (status.getSaying().getImages().size() == 0) {
                    // An empty image list hides all three picture layouts.
                    nineImageGrid.setVisibility(View.GONE);
                    twoImageGrid.setVisibility(View.GONE);
                    oneImageView.setVisibility(View.GONE);
                }
            }

            // The first bind creates the view model from the binding and the status; later binds
            // reuse it and only pass in the new status.
            if (statusBinding.getViewModel() == null) {
                DianPingStatusViewModel viewModel = new DianPingStatusViewModel(statusBinding, status);
                statusBinding.setViewModel(viewModel);
                statusBinding.executePendingBindings();
            } else {
                statusBinding.getViewModel().setStatus(status);
                statusBinding.executePendingBindings();
            }
        }

        public void bindHeader(ExperienceEntity entity) {
            // Same reuse as status rows: one ExperienceItemViewModel per header binding, with only
            // the entity swapped on rebind.
            if (headerBinding.getHandler() == null) {
                ExperienceItemViewModel viewModel = new ExperienceItemViewModel(entity);
                headerBinding.setHandler(viewModel);
                headerBinding.executePendingBindings();
            } else {
                headerBinding.getHandler().setExperience(entity);
                headerBinding.executePendingBindings();
            }

        }
    }

    public ExperienceStatusViewHolder createHolder(ViewGroup parent, int viewType) {
        ExperienceStatusViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (headerView != null && viewType == 0) {
            // Binds the existing header view rather than inflating one, so that view must come
            // from a layout whose binding class is DianPingHeaderBinding.
            DianPingHeaderBinding binding = (DianPingHeaderBinding) DataBindingUtil.bind(headerView);
            viewHolder = new ExperienceStatusViewHolder(binding);
        } else {
            DianPingDetailStatusItemLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.dian_ping_detail_status_item_layout, parent, false);
            viewHolder = new ExperienceStatusViewHolder(binding);
        }

        return viewHolder;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Reports the header row as inserted at position 0, matching the count growing by one.
        notifyItemInserted(0);
    }

    public void setListener(EntityClickListener listener) {
        this.listener = listener;
    }

    public void bindHolder(ExperienceStatusViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            // If setHeaderEntity has not been called yet, the header's view model receives null.
            holder.bindHeader(headerEntity);
        } else {
            int pos = getDataPosition(holder);
            holder.bindStatus(statuses.get(pos), pos);
        }
    }

    public void setHeaderEntity(ExperienceEntity headerEntity) {
        this.headerEntity = headerEntity;
    }

    public void setStatuses(List<DianPingStatusEntity> statuses) {
        // Sends no change notification; getItemCount reads this list directly, so it must be set
        // before the RecyclerView first asks for a count.
        this.statuses = statuses;
    }

    @Override
    public int getItemCount() {
        return headerView == null ? statuses.size() : statuses.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 1;
        if (headerView != null && position == 0) {
            viewType = 0;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(ExperienceStatusViewHolder viewHolder, int i) {
        bindHolder(viewHolder, i);
    }

    @Override
    public ExperienceStatusViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }


}
