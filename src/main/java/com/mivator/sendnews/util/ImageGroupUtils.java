/*
 * Helpers over albums and their images: order albums by size, pick the largest as the default,
 * flag an album as chosen, and mark which images appear in a selected list by path.
 */
package com.mivator.sendnews.util;

import com.mivator.media.cache.model.ImageItem;
import com.mivator.media.cache.model.ImageSetModel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 相册分组: 默认相册、排序和已选图片的标记
 */
public class ImageGroupUtils {

    /**
     * 图片多的相册排在前面
     */
    public static final Comparator<ImageSetModel> SET_COMPARATOR = new Comparator<ImageSetModel>() {
        @Override
        public int compare(ImageSetModel a, ImageSetModel b) {
            // Sorts in descending order; the subtraction cannot overflow because list sizes are
            // never negative.
            return b.images.size() - a.images.size();
        }
    };

    /**
     * 默认显示图片最多的相册(即全部图片)
     */
    public static ImageSetModel findDefaultSet(List<ImageSetModel> sets) {
        // An empty list throws here. On a tie the earlier album wins: with sizes 5, 8 and 8, the
        // first 8 is kept.
        ImageSetModel result = sets.get(0);
        for (ImageSetModel set : sets) {
            if (set.images.size() > result.images.size()) {
                result = set;
            }
        }
        return result;
    }

    public static void prepareSet(ImageSetModel set) {
        set.selected = true;
    }

    public static ArrayList<ImageItem> mergeSelected(ArrayList<ImageItem> images, List<ImageItem> selected) {
        // The list is marked in place and the same list is returned, not a copy.
        markSelected(images, selected);
        return images;
    }

    public static void markSelected(List<ImageItem> images, List<ImageItem> selected) {
        for (ImageItem image : images) {
            boolean isSelected = false;
            for (ImageItem item : selected) {
                // Images match by imagePath, and an image with a null path is never marked. Any
                // image with no match is set to unselected, and each image is checked against
                // every selected item.
                if (image.imagePath != null && image.imagePath.equals(item.imagePath)) {
                    isSelected = true;
                    break;
                }
            }
            image.setIsSelected(isSelected);
        }
    }
}
