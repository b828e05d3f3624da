package com.mivator.photo.entity;

import android.text.TextUtils;

import com.common.utils.image.ImageUrlUtils2;
import com.mivator.dianping.entity.ShangJiaGalleryEntity;
import com.mivator.login.model.entity.UserLogo;
import com.mivator.media.cache.model.ImageItem;
import com.mivator.showdetail.entity.ShowDetailItemEntity;
import com.mivator.timelinedetail.entity.TimelineDetailPicEntity;

import java.util.ArrayList;
import java.util.List;

public class ShowDetailPicConverter {

  // items of type 2 are pictures
  public static int countPicsUpTo(List<ShowDetailItemEntity> items, int position) {
    int result = -1;
    if(items!=null) {
      for(int i = 0; i<=position;i++) {
        if(items.get(i).type == 2) result++;
      }
    }
    return result;
  }

  public static ArrayList<ShowDetailPicEntity> fromImageItems(ArrayList<ImageItem> items) {
    ArrayList<ShowDetailPicEntity> result = new ArrayList<ShowDetailPicEntity>();
    if(items!=null) {
      for(ImageItem item : items) {
        ShowDetailPicEntity pic = new ShowDetailPicEntity();
        String imagePath = item.getImagePath();
        if (null != imagePath && imagePath.startsWith("http://")) {
          imagePath = ImageUrlUtils2.getUrl(imagePath);
        }
        pic.setUrl(imagePath);
        result.add(pic);
      }
    }
    return result;
  }

  public static ArrayList<ShowDetailPicEntity> fromTimelinePics(List<TimelineDetailPicEntity> items) {
    ArrayList<ShowDetailPicEntity> result = new ArrayList<ShowDetailPicEntity>();
    if(items!=null) {
      for(TimelineDetailPicEntity item : items) {
        ShowDetailPicEntity pic = new ShowDetailPicEntity();
        pic.setUrl(ImageUrlUtils2.getUrl(item.picid));
        result.add(pic);
      }
    }
    return result;
  }

  public static ArrayList<ShowDetailPicEntity> fromGalleryItems(List<ShangJiaGalleryEntity> items) {
    ArrayList<ShowDetailPicEntity> result = new ArrayList<ShowDetailPicEntity>();
    if(items!=null) {
      for(ShangJiaGalleryEntity item : items) {
        ShowDetailPicEntity pic = new ShowDetailPicEntity();
        pic.setUrl(ImageUrlUtils2.getUrl(item.imageUrl));
        result.add(pic);
      }
    }
    return result;
  }

  public static ArrayList<ShowDetailPicEntity> fromDetailItems(List<ShowDetailItemEntity> items) {
    ArrayList<ShowDetailPicEntity> result = new ArrayList<ShowDetailPicEntity>();
    if(items!=null) {
      for(ShowDetailItemEntity item : items) {
        // Non-picture items are skipped, so indexes here line up with countPicsUpTo.
        if(item.type == 2) {
          ShowDetailPicEntity pic = new ShowDetailPicEntity();
          pic.setUrl(ImageUrlUtils2.getUrl(item.c1));
          result.add(pic);
        }
      }
    }
    return result;
  }

  public static ArrayList<ShowDetailPicEntity> fromUserLogos(List<UserLogo> logos) {
    ArrayList<ShowDetailPicEntity> result = new ArrayList<ShowDetailPicEntity>();
    if(null!=logos&&logos.size()>0) {
      // Only the first eight logos are considered, and empty or null URLs among them are skipped,
      // so the result can hold fewer than eight even when more logos exist.
      int size = logos.size()>8?8:logos.size();
      for(int i = 0; i<size; i++) {
        if(!TextUtils.isEmpty(logos.get(i).getLogourl())) {
          ShowDetailPicEntity pic = new ShowDetailPicEntity();
          pic.setUrl(logos.get(i).getLogourl());
          result.add(pic);
        }
      }
    }
    return result;
  }

}
