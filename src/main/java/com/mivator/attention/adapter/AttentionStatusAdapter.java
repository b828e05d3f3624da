/*
 * Renders timeline entries in a RecyclerView, optionally preceded by one header view. While a
 * header is present, positions shift by one: getItemViewType marks position 0 as the header, and
 * getDataPosition subtracts one before indexing statuses. Each entry holder picks one of three
 * picture arrangements by picture count, sizes the pictures from the screen width and opens the
 * photo album at the tapped picture. Text fields come from data binding through a
 * TimeLineMoreClickHandler that each holder reuses across binds.
 */
package com.mivator.attention.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.mivator.attention.activity.YanzhiActivity;
import com.mivator.attention.viewmodel.TimeLineMoreClickHandler;
import com.mivator.dianping.listener.EntityClickListener;
import com.mivator.home.rsp.entity.TimeLineEntity;
import com.mivator.main.R;
import com.mivator.main.databinding.AttentionTimelineItemBinding;
import com.mivator.photo.PhotoAlbumLauncher;
import com.mivator.timelinedetail.entity.TimelineDetailPicEntity;

import java.util.List;

import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.ScreenUtils;

public class AttentionStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TimeLineEntity> statuses;
    private Context context;
    private EntityClickListener listener;
    /**
     * Holds the view ids for the pair grid, which is used for two or four pictures.
     */
    private int[] smallImageIds = new int[] {R.id.small_img0, R.id.small_img1, R.id.small_img2, R.id.small_img3};
    /**
     * Holds the view ids for the three-column grid; bind caps the picture count at 9 to stay
     * within this array.
     */
    private int[] gridImageIds = new int[] {
            R.id.img0, R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5, R.id.img6, R.id.img7, R.id.img8
    };
    private final int screenWidth;
    private final YanzhiActivity activity;
    private View headerView;

    /**
     * The context must be a YanzhiActivity or the cast throws ClassCastException; the activity is
     * used to launch the photo album.
     */
    public AttentionStatusAdapter(Context context) {
        this.context = context;
        this.activity = (YanzhiActivity) this.context;
        screenWidth = ScreenUtils.getScreenWidth();
    }

    /**
     * Maps an adapter position to an index in statuses: with a header, position 3 becomes 2;
     * without one, the position is unchanged.
     */
    public int getDataPosition(RecyclerView.ViewHolder holder) {
        int dataPosition = holder.getAdapterPosition();
        if (headerView != null) {
            dataPosition--;
        }
        return dataPosition;
    }

    /**
     * Reports the removal and then clears the field, so data rows shift back up by one.
     */
    public void removeHeader() {
        if (headerView != null) {
            notifyItemRemoved(0);
            headerView = null;
        }
    }

    /**
     * Replaces any previous header and reports an insertion at 0, which moves every data row down
     * by one.
     */
    public void addHeader(View headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    public void setListener(EntityClickListener listener) {
        this.listener = listener;
    }

    /**
     * Does not notify the RecyclerView; a caller must notify after replacing the list.
     */
    public void setStatuses(List<TimeLineEntity> statuses) {
        this.statuses = statuses;
    }

    @Override public int getItemCount() {
        // The header adds one row, so 5 statuses with a header give 6. A null list gives 0 even
        // when a header is set.
        return statuses != null ? headerView == null ? statuses.size() : statuses.size() + 1 : 0;
    }

    @Override public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return 0;
        }
        return 1;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            if (holder instanceof AttentionStatusViewHolder) {
                AttentionStatusViewHolder vh = (AttentionStatusViewHolder) holder;
                // Indexes by the holder's adapter position minus the header offset, not by the raw
                // position argument.
                int dataPosition = getDataPosition(holder);
                if (statuses != null)
                    vh.bind(statuses.get(dataPosition), dataPosition);
            }
        } else if (getItemViewType(position) == 0) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            headerHolder.bindHeader(headerHolder.itemView);
        }

    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        // The view type alone is not enough: a header holder is built only while headerView is
        // set.
        if (headerView != null && viewType == 0) {
            holder = new HeaderViewHolder(headerView);
        } else {
            AttentionTimelineItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.attention_timeline_item, parent, false);
            holder = new AttentionStatusViewHolder(binding);
        }
        return holder;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        public void bindHeader(View view) {

        }
    }

    public class AttentionStatusViewHolder extends RecyclerView.ViewHolder {
        private TimeLineMoreClickHandler presenter;
        private CardView card;
        private GridLayout pairLayout;
        private GridLayout gridLayout;
        private ImageView[] smallImages = new ImageView[4];
        private ImageView[] gridImages = new ImageView[9];
        private ImageView singleImage;
        private AttentionTimelineItemBinding binding;

        public AttentionStatusViewHolder(AttentionTimelineItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            card = binding.cardView;
            pairLayout = binding.gridLayout;
            gridLayout = binding.gridView;
            singleImage = binding.videoIcon;
            for (int i = 0; i < 4; i++) {
                smallImages[i] = (ImageView)itemView.findViewById(smallImageIds[i]);
            }

            for (int i = 0; i < 9; i++) {
                gridImages[i] = (ImageView)itemView.findViewById(gridImageIds[i]);
            }
        }

        /**
         * Rounds to the nearest pixel: 76 dp at density 2.625 is 199.5, plus 0.5 gives 200.
         */
        public int dpToPx(float dp) {
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        }

        /**
         * Listeners are set again on every bind, so a recycled holder always acts on the entity it
         * now shows.
         */
        public void bind(TimeLineEntity entity, int position) {
            card.setOnClickListener(new DebouncedClickListener() {
                @Override public void onSafeClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(entity);
                    }
                }
            });
            if (entity != null && entity.getImages() != null) {
                if (entity.getImages().size() == 1) {
                    TimelineDetailPicEntity image = entity.getImages().get(0);
                    float width = image.getPicWidth();
                    float height = image.getPicHeight();
                    // A single picture fills the width minus 76 dp and keeps its aspect ratio. On
                    // a 1080 px screen at density 3 it is 852 px wide, and a 600×400 picture gets
                    // 852*400/600 = 568 px of height.
                    float singleImageWidth = screenWidth - dpToPx(76.0f);
                    pairLayout.setVisibility(View.GONE);
                    gridLayout.setVisibility(View.GONE);
                    singleImage.setVisibility(View.VISIBLE);
                    singleImage.getLayoutParams().width = (int)singleImageWidth;
                    singleImage.getLayoutParams().height = (int) (singleImageWidth * height / width);
                    singleImage.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            PhotoAlbumLauncher.startAlbumFromTimeline(activity, entity.getImages(), 0);
                        }
                    });
                } else if (entity.getImages().size() == 2 || entity.getImages().size() == 4) {
                    // Gives the pair grid one row for 2 pictures and two rows for 4.
                    int mod = entity.getImages().size() / 2;
                    boolean subLine = entity.getImages().size() % 2 > 0;
                    mod = subLine ? mod + 1 : mod;
                    // Three squares fit the width minus 76 dp of margin and 12 dp of gaps, so
                    // (1080-228-36)/3 = 272 px at density 3. The height adds 6 dp, so 4 pictures
                    // give 2*272+18 = 562 px.
                    int squareSize = (screenWidth - dpToPx(76.0f) - dpToPx(12.0f))/3;
                    int rowHeight = mod * squareSize + dpToPx(6.0f);
                    int imageCount = entity.getImages().size();
                    for (int i = 0; i < imageCount; i++) {
                        smallImages[i] = (ImageView)itemView.findViewById(smallImageIds[i]);
                        smallImages[i].getLayoutParams().width = squareSize;
                        smallImages[i].getLayoutParams().height = squareSize;
                        smallImages[i].setVisibility(View.VISIBLE);
                        final int index = i;
                        smallImages[i].setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                PhotoAlbumLauncher.startAlbumFromTimeline(activity, entity.getImages(), index);
                            }
                        });
                    }
                    pairLayout.getLayoutParams().height = rowHeight;
                    gridLayout.setVisibility(View.GONE);
                    pairLayout.setVisibility(View.VISIBLE);
                    singleImage.setVisibility(View.GONE);
                } else if (entity.getImages().size() > 4 || entity.getImages().size() == 3) {
                    // Counts grid rows as the picture count divided by three, rounded up; for
                    // example, 5 pictures give 2 rows.
                    int mod = entity.getImages().size() / 3;
                    boolean subLine = entity.getImages().size() % 3 > 0;
                    mod = subLine ? mod + 1 : mod;
                    int squareSize = (screenWidth - dpToPx(76.0f) - dpToPx(12.0f))/3;
                    // Adds 12 dp of gaps to the height, so 2 rows of 272 px at density 3 give 580
                    // px.
                    int gridHeight = mod * squareSize + dpToPx(12.0f);
                    gridLayout.getLayoutParams().height = gridHeight;
                    pairLayout.setVisibility(View.GONE);
                    gridLayout.setVisibility(View.VISIBLE);
                    int imageCount = entity.getImages().size();
                    // Only nine grid views exist, so pictures beyond the ninth are not shown.
                    if (imageCount > 9) {
                        imageCount = 9;
                    }
                    for (int i = 0; i < imageCount; i++) {
                        gridImages[i] = (ImageView)itemView.findViewById(gridImageIds[i]);
                        gridImages[i].getLayoutParams().width = squareSize;
                        gridImages[i].getLayoutParams().height = squareSize;
                        gridImages[i].setVisibility(View.VISIBLE);
                        // Copies the loop index into a final local so each listener opens the
                        // album at its own picture.
                        final int index = i;
                        gridImages[i].setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                PhotoAlbumLauncher.startAlbumFromTimeline(activity, entity.getImages(), index);
                            }
                        });
                    }
                } else if (entity.getImages().size() == 0) {
                    // With no pictures, all three arrangements are hidden.
                    gridLayout.setVisibility(View.GONE);
                    pairLayout.setVisibility(View.GONE);
                    singleImage.setVisibility(View.GONE);
                }
            }
            // Creates the handler on the first bind and reuses it with the new entity afterwards.
            // executePendingBindings applies the values now, not on the next frame.
            if (presenter == null) {
                presenter = new TimeLineMoreClickHandler(binding, entity);
                binding.setAttentionModel(presenter);
                binding.setEntity(entity);
                binding.executePendingBindings();
            } else {
                presenter.setTimeLine(entity);
                binding.setEntity(entity);
                binding.executePendingBindings();
            }
        }
    }
}
