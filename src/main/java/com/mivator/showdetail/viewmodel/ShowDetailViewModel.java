/*
 * Holds the state a show-detail screen binds to: one ShowDetailEntity, loading and refreshing
 * flags, paging numbers, a selected position and a row binding for each list. The selector picks a
 * layout for each content item from its type. The fixed ItemBinding fields pair a binding variable
 * with a row layout for tags, related users, zans and comments.
 */
package com.mivator.showdetail.viewmodel;

import android.databinding.ObservableBoolean;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.showdetail.entity.ShowDetailEntity;
import com.mivator.showdetail.entity.ShowDetailItemEntity;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemViewSelector;

public class ShowDetailViewModel {
    /**
     * Created up front so bindings have a non-null detail before any data is copied in.
     */
    public ShowDetailEntity detail = new ShowDetailEntity();
    /**
     * ObservableBoolean so bound views update when the flag is set. Both flags start false.
     */
    public ObservableBoolean isLoading = new ObservableBoolean(false);
    public ObservableBoolean isRefreshing = new ObservableBoolean(false);

    public int pageNumber;
    public int pageSize;

    /**
     * -1 stands for no selection; resetSelectedPosition returns to this value.
     */
    public int selectedPosition = -1;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void resetSelectedPosition() {
        selectedPosition = -1;
    }

    // chooses the item layout by the item's content type; 58 is the binding variable id
    public final ItemViewSelector<ShowDetailItemEntity> itemBinding = new ItemViewSelector<ShowDetailItemEntity>() {
        @Override
        public int viewTypeCount() {
            // Four matches the four cases below, though types 2 and 4 share the image layout.
            return 4;
        }

        @Override
        public void select(ItemBinding binding, int position, ShowDetailItemEntity item) {
            // Every case binds the item through the detailItem variable. A type outside 1 to 4
            // matches no case, so, for example, type 5 leaves the binding as passed in.
            switch (item.type) {
                //文本类型
                case 1:
                    binding.setBindingVariable(BR.detailItem).setLayoutRes(R.layout.detail_text_item_layout);
                    break;
                case 2:
                    binding.setBindingVariable(BR.detailItem).setLayoutRes(R.layout.item_show_detail_image_layout);
                    break;
                //视频
                case 3:
                    binding.setBindingVariable(BR.detailItem).setLayoutRes(R.layout.item_show_detail_video_layout);
                    break;
                //图片
                case 4:
                    binding.setBindingVariable(BR.detailItem).setLayoutRes(R.layout.item_show_detail_image_layout);
                    break;
            }

        }
    };

    /**
     * Each tag row receives its element through the relatedTags variable in the text-tag layout.
     */
    public final ItemBinding textTagBinding = ItemBinding.of(BR.relatedTags, R.layout.item_detail_text_tag);

    public final ItemBinding relatedPersonsBinding = ItemBinding.of(BR.itemUser, R.layout.item_related_persons);

    public final ItemBinding zanIconBinding = ItemBinding.of(BR.zanEntity, R.layout.item_zans_icon);

    /**
     * Each comment row receives its CommentEntity through the commentEntity variable.
     */
    public final ItemBinding commentBinding = ItemBinding.of(BR.commentEntity,R.layout.item_detail_comment_layout);


}
