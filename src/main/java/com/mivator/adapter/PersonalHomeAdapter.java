/*
 * Adapter that lays out a user's home page as a pinned-section list, one row per
 * PersonalHomeModel. getItemViewType reads each model's getType, and getView switches on that
 * value to pick one of ten row layouts. Type 0 is a tab header that stays pinned and reports
 * clicks on its dynamic tab through stickClickListener. Other rows fill nested grids for avatars,
 * works and interests, or show text, verification, score and level rows. Their click handlers open
 * the photo album, browser pages, the score list or another home page.
 */
package com.mivator.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mivator.activitys.AllScoreActivity;
import com.mivator.activitys.PersonalHomePage;
import com.mivator.activitys.PhotoAlbumActivity;
import com.mivator.activitys.ShowListActivity;
import com.mivator.controller.LoginController;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.model.PersonalHomeModel;
import com.mivator.service.cache.model.UserHomeModel;
import com.mivator.service.cache.model.UserLogoModel;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.ui.util.DensityUtility;
import com.mivator.utils.AppHelper;
import com.mivator.widget.InnerGridView;
import de.halfbit.pinnedsection.PinnedSectionListView;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Rows come from mModels, but the level row (type 9) reads the separately passed UserHomeModel in
 * mModel rather than its row's own home model.
 */
public class PersonalHomeAdapter extends BaseAdapter implements
        PinnedSectionListView.PinnedSectionListAdapter {

    private static final String TAG = PersonalHomeAdapter.class.getSimpleName();
    private Context mContext = null;
    private LayoutInflater mInflater = null;
    /**
     * The constructor's list is stored by reference, so later changes to the caller's list show up
     * here. getView handles only types 0 to 9 from each entry's getType; any other type returns
     * convertView as it was passed in.
     */
    private ArrayList<PersonalHomeModel> mModels = null;
    private UserHomeModel mModel;
    /**
     * Receives clicks on the header's dynamic tab. It may stay null, and the click handler checks
     * for that before use.
     */
    private DynamicAdapter.OnStickClickListener stickClickListener;

    public PersonalHomeAdapter(Context context,
                               ArrayList<PersonalHomeModel> models, UserHomeModel userHomeModel) {
        mContext = context;
        mModels = models;
        mModel = userHomeModel;
        // This cached inflater serves the recyclable rows. Types 0, 7, 8 and 9 call
        // LayoutInflater.from again and inflate a fresh view on each bind.
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mModels.size();
    }

    @Override
    public Object getItem(int position) {
        return mModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever setModels swaps in a list of a
        // different order.
        return position;
    }

    @SuppressLint({"ViewHolder", "CutPasteId"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type comes from the model at this position, so each case must match the layout the
        // model's type was meant for.
        switch (getItemViewType(position)) {
            case 0:
                // The header ignores convertView and inflates anew, so every bind resets the tabs
                // to the default state set below.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_personal_home_stick, parent, false);
                final Button main = (Button) convertView.findViewById(R.id.personal_home_stick_main_page);
                final Button dynamic = (Button) convertView.findViewById(R.id.personal_home_stick_dynamic_page);
                final View mainLine = convertView.findViewById(R.id.personal_home_stick_main_buttom_line);
                final View dynamicLine = convertView.findViewById(R.id.personal_home_stick_dynamic_buttom_line);
                //默认选键
                main.setTextColor(mContext.getResources().getColor(R.color.xy_blue_l));
                dynamic.setTextColor(mContext.getResources().getColor(R.color.xy_gray_h));
                mainLine.setVisibility(View.VISIBLE);
                dynamicLine.setVisibility(View.GONE);
                // Only the dynamic button forwards clicks. The null check lets the header render
                // before setOnStickClickListener has been called.
                convertView.findViewById(R.id.personal_home_stick_dynamic_page).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (stickClickListener != null)
                            stickClickListener.onClickDynamic(v);
                    }
                });
                break;
            case 1:
                // The holder caches the grid so a recycled avatar row skips findViewById.
                GridViewHolder gridViewHolder;
                if (convertView == null) {
                    gridViewHolder = new GridViewHolder();
                    convertView = mInflater
                            .inflate(
                                    R.layout.layout_personal_home_page_headicon_gridview,
                                    parent, false);
                    gridViewHolder.gridView = (GridView) convertView
                            .findViewById(R.id.layout_personal_home_page_headicon_gridview);
                    convertView.setTag(gridViewHolder);
                } else {
                    gridViewHolder = (GridViewHolder) convertView.getTag();
                }
                // The adapter and the click listener are attached on every bind, so a recycled
                // row shows the avatars of the model now at this position.
                gridViewHolder.gridView.setAdapter(new AvatarsAdapter(mContext, mModels.get(position).getHomeModel().user.logos));
                // The album URLs are built in the same logos order that feeds the grid adapter
                // above. A tapped grid position is then used as an index into this list.
                ArrayList<String> headIcons = new ArrayList<>();
                for (UserLogoModel headIcon : mModels.get(position).getHomeModel().user.logos) {
                    // Each logo URL goes through XyImage.getImageSizeUrl with the size argument
                    // "640" before it reaches the album.
                    String logUrl = XyImage
                            .getImageSizeUrl(headIcon.getLogourl(), "640");
                    headIcons.add(logUrl);
                }

                // A new listener is made on each bind so it holds this row's own URL list, not the
                // one from the row the view was recycled from.
                gridViewHolder.gridView.setOnItemClickListener(new HeadIconItemClick(headIcons));
                break;

            case 2:// 公共条目
                // convertView为null的时候初始化convertView。
                GeneralViewHolder generalViewHolder;
                if (convertView == null) {
                    generalViewHolder = new GeneralViewHolder();
                    convertView = mInflater.inflate(
                            R.layout.layout_home_page_item, parent, false);

                    generalViewHolder.title = (TextView) convertView
                            .findViewById(R.id.tv_left_title);
                    generalViewHolder.content = (TextView) convertView
                            .findViewById(R.id.tv_right_desc);
                    generalViewHolder.mViewLine = convertView.findViewById(R.id.viewline);
                    convertView.setTag(generalViewHolder);
                } else {
                    generalViewHolder = (GeneralViewHolder) convertView
                            .getTag();
                }
                generalViewHolder.title.setText(mModels.get(position).getTitle());
                generalViewHolder.content.setText(mModels.get(position)
                        .getContent());
                // The handler reads the title back from the clicked view rather than from the
                // model. Only the one fixed title compared below does anything; clicks on other
                // general rows are ignored.
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String title = ((TextView) v
                                .findViewById(R.id.tv_left_title)).getText()
                                .toString().trim();
                        // The text is trimmed before the comparison, so a title with stray leading
                        // or trailing spaces still matches the literal.
                        if ("新浪微博".equals(title)) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            // The blog URL is read at click time from the model at the captured
                            // position. The URI is then opened with the VIEW action, so whichever
                            // installed app handles it takes over.
                            Uri content_url = Uri
                                    .parse(mModels.get(position).getHomeModel().homeData.contact.blogurl);
                            intent.setData(content_url);
                            mContext.startActivity(intent);
                        }

                    }
                });
                break;

            // The plain section-title row reuses GeneralViewHolder but fills only its title field.
            case 3:
                GeneralViewHolder titleHolder;
                if (convertView == null) {
                    titleHolder = new GeneralViewHolder();
                    convertView = mInflater
                            .inflate(
                                    R.layout.layout_personal_home_page_list_item,
                                    parent, false);
                    titleHolder.title = (TextView) convertView
                            .findViewById(R.id.layout_personal_home_page_list_item_title);
                    convertView.setTag(titleHolder);
                } else {
                    titleHolder = (GeneralViewHolder) convertView.getTag();
                }
                titleHolder.title.setText(mModels.get(position).getTitle());
                break;

            case 4:
                VerifyHolder verifyHolder;

                if (convertView == null) {
                    convertView = mInflater
                            .inflate(
                                    R.layout.layout_personal_home_page_verify_item,
                                    parent, false);
                    verifyHolder = new VerifyHolder();
                    verifyHolder.title = (TextView) convertView
                            .findViewById(R.id.layout_personal_home_page_verify_title);
                    verifyHolder.content = (TextView) convertView
                            .findViewById(R.id.layout_personal_home_page_verify_content);
                    verifyHolder.arrow = (ImageView) convertView
                            .findViewById(R.id.layout_personal_home_page_verify__arrow);
                    convertView.setTag(verifyHolder);
                } else {
                    verifyHolder = (VerifyHolder) convertView.getTag();
                }
                // The row whose title equals this fixed literal hides the arrow, shows the model's
                // own content and gets no click handler. Every other verify row shows the arrow
                // and a status derived from payUser.
                if ("官方认证".equals(mModels.get(position).getTitle())) {
                    verifyHolder.arrow.setVisibility(View.GONE);
                    verifyHolder.title.setText(mModels.get(position).getTitle());
                    verifyHolder.content.setText(mModels.get(position).getContent());
                    verifyHolder.title.setTextColor(mContext.getResources().getColor(R.color.xy_blue));
                } else {
                    verifyHolder.arrow.setVisibility(View.VISIBLE);
                    verifyHolder.title.setText(mModels.get(position).getTitle());
                    verifyHolder.title.setTextColor(mContext.getResources().getColor(R.color.xy_blue));
                    // Only a payUser equal to 1 shows the first status text in the light blue
                    // colour. A value of 0, 2 or anything else falls to the second text in grey.
                    if (0 == (mModels.get(position).getHomeModel().user.payUser).compareTo(1)) {
                        verifyHolder.content.setText("已开通");
                        verifyHolder.content.setTextColor(mContext.getResources().getColor(R.color.xy_blue_l));
                    } else {
                        verifyHolder.content.setText("未开通");
                        verifyHolder.content.setTextColor(mContext.getResources().getColor(R.color.xy_gray_l));
                    }

                    // Only non-matching verify rows get this listener; it opens the pay-level page
                    // in the browser.
                    convertView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // The URL comes from a string resource. The "VALUE" and "TAG" bundle
                            // keys are what ActivityUtil.toBrowser is handed, and the level row
                            // below builds the same bundle.
                            String payLevelUrl = mContext.getResources()
                                    .getString(R.string.myincome_rank_url);
                            Bundle bundle = new Bundle();
                            bundle.putString("VALUE", payLevelUrl);
                            bundle.putString("TAG", "userpaylevel");
                            ActivityUtil.toBrowser(mContext, bundle);

                        }
                    });

                }
                break;

            case 5:
                GridViewHolder worksHolder;
                if (convertView == null) {
                    worksHolder = new GridViewHolder();
                    convertView = mInflater.inflate(
                            R.layout.layout_personal_home_page_headicon_gridview, parent, false);
                    worksHolder.gridView = (GridView) convertView
                            .findViewById(R.id.layout_personal_home_page_headicon_gridview);
                    // This listener is attached once, when the view is first inflated. It always
                    // reads the first model in mModels, not this row's model. If worksCount is
                    // above 0 it opens ShowListActivity for that user id; otherwise it opens
                    // PersonalHomePage with the id under "ID".
                    worksHolder.gridView
                            .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent,
                                                        View view, int position, long id) {
                                    if (mModels.get(0).getHomeModel().homeData.worksCount > 0)
                                        ActivityUtil.toPageNeedUserId(mContext, ShowListActivity.class, mModels.get(0).getHomeModel().user.userid);
                                    else
                                        ActivityUtil.toActivity(mContext, PersonalHomePage.class, "ID", mModels.get(0).getHomeModel().user.userid);
                                }
                            });
                    convertView.setTag(worksHolder);
                } else {
                    worksHolder = (GridViewHolder) convertView.getTag();
                }
                // Set on every bind, as for the avatar row.
                UserHomeModel homeModel = mModels.get(position).getHomeModel();
                // Unlike the avatar row, this grid's AvatarsAdapter is built from the whole home
                // model rather than from its logo list.
                worksHolder.gridView.setAdapter(new AvatarsAdapter(mContext, homeModel));
                break;

            case 6:
                // The interests grid is set up on every bind, as for the avatar row.
                if (convertView == null) {
                    convertView = mInflater.inflate(
                            R.layout.layout_personal_home_page_interest,
                            parent, false);
                }
                InnerGridView gridView = (InnerGridView) convertView
                        .findViewById(R.id.layout_personal_home_page_headicon_gridview);
                // The interest list is read from the model on each bind, and its size picks the
                // column count.
                ArrayList<String> ary = mModels.get(position)
                        .getInterest();
                // More than four interests gives three columns, otherwise five. For example, 4
                // interests fit one five-column row with a cell to spare. 6 interests fill two
                // rows of three.
                if (ary.size() > 4) {
                    gridView.setNumColumns(3);
                } else {
                    gridView.setNumColumns(5);
                }
                gridView.setAdapter(new InterestAdapter(mContext, ary));
                // The tag holds the grid view, but each bind still looks the grid up again with
                // findViewById.
                convertView.setTag(gridView);
                break;
            case 7:
                // The publish-status row is a fixed layout with no model data, inflated fresh each
                // time.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_publish_status, parent, false);
                convertView.setVisibility(View.VISIBLE);
                break;
            case 8:
                convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_page_score_item, parent, false);
                TextView title = (TextView) convertView.findViewById(R.id.tv_left_title);
                RatingBar ratingBar = (RatingBar) convertView.findViewById(R.id.home_page_score_ratingbar);
                TextView score = (TextView) convertView.findViewById(R.id.home_page_score_score_tv);
                TextView scoreCount = (TextView) convertView.findViewById(R.id.home_page_score_count);
                title.setText(mModels.get(position).getTitle());
                // The score is halved and rounded half-up to two decimals before it becomes the
                // bar rating. For example, a score of 9 gives 9 / 2f = 4.5, so the bar is set to
                // 4.5.
                float rating = new BigDecimal(mModels.get(position).getHomeModel().user.score / 2f).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                ratingBar.setRating(rating);
                // The label shows the raw score, not the halved value used for the bar.
                score.setText(mModels.get(position).getHomeModel().user.score + "");
                // A count equal to 0 hides the count label. Any other count, such as 12, is shown
                // as "(12" plus the fixed suffix and ")".
                if (0 == mModels.get(position).getHomeModel().user.scoreUserCount.compareTo(0))
                    scoreCount.setVisibility(View.GONE);
                else
                    scoreCount.setText("(" + mModels.get(position).getHomeModel().user.scoreUserCount + "人评价)");
                // Tapping the score row opens AllScoreActivity with the user id under the "ID"
                // key. The model is read at click time from the captured position.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, AllScoreActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("ID", mModels.get(position).getHomeModel().user.userid);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
                break;
            // The level row ignores convertView and takes its level data from mModel, the
            // UserHomeModel given to the constructor.
            case 9:
                LoginController.getInstance().getUser();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.personhomeinfo_level, parent, false);
                TextView levelTitle = (TextView) convertView.findViewById(R.id.layout_personal_home_page_level_title);
                levelTitle.setText(mModels.get(position).getTitle());
                TextView userLevel = (TextView) convertView.findViewById(R.id.layout_personal_home_page_level_content);
                // The level number and name are handed to AppHelper.setUserLevel, which fills the
                // text view with LEFT orientation and the flag true.
                AppHelper.setUserLevel(mContext, userLevel, mModel.user.consumeLevel, mModel.user.consumeLevelName, AppHelper.Orientation.LEFT, true);
                // The click target is the same pay-level browser page that the verify row opens.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String payLevelUrl = mContext.getResources()
                                .getString(R.string.myincome_rank_url);
                        Bundle bundle = new Bundle();
                        bundle.putString("VALUE", payLevelUrl);
                        bundle.putString("TAG", "userpaylevel");
                        ActivityUtil.toBrowser(mContext, bundle);
                    }
                });

                break;
        }
        return convertView;
    }

    /**
     * The same holder type serves both the avatar grid (type 1) and the works grid (type 5), since
     * both inflate the same layout.
     */
    static class GridViewHolder {
        GridView gridView;

    }

    /**
     * mViewLine is looked up when a general row is created but is not touched again in this
     * adapter.
     */
    static class GeneralViewHolder {

        TextView title;
        TextView content;
        View mViewLine;
    }

    static class VerifyHolder {
        TextView title;
        TextView content;
        ImageView arrow;

    }

    /**
     * Adapter for the interest grid, one tag per string in the list.
     */
    private class InterestAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<String> data;

        public InterestAdapter(Context context, ArrayList<String> ary) {
            this.mContext = context;
            data = ary;

        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint({"NewApi", "ViewHolder"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView contentView = new TextView(mContext);
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.MATCH_PARENT);
            contentView.setLayoutParams(param);
            // The padding is 5dp horizontal and 3dp vertical, converted to pixels for the current
            // screen density.
            contentView.setPadding(DensityUtility.dip2px(mContext, 5f),
                    DensityUtility.dip2px(mContext, 3f),
                    DensityUtility.dip2px(mContext, 5f),
                    DensityUtility.dip2px(mContext, 3f));
            // Tags are kept to a single line of white centred text on a rounded background.
            contentView.setMaxLines(1);
            contentView.setTextColor(Color.WHITE);
            contentView.setGravity(Gravity.CENTER);
            // View.setBackground exists only from API 16, hence the NewApi suppression on this
            // method.
            contentView.setBackground(mContext.getResources().getDrawable(R.drawable.blue_corner_bg_normal));
            String content = data.get(position);
            contentView.setText(content);
            return contentView;
        }

    }

    /**
     * Opens the photo album at the tapped avatar, passing the full list of sized URLs.
     */
    class HeadIconItemClick implements AdapterView.OnItemClickListener {
        ArrayList<String> headIcons;

        public HeadIconItemClick(ArrayList<String> headIcons) {
            this.headIcons = headIcons;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            Bundle bundle = new Bundle();
            // The grid position is used directly as the start index into headIcons. "TYPE" 0 and
            // the whole URL list travel in one bundle, which is passed to PhotoAlbumActivity under
            // "VALUE".
            bundle.putInt("POSITION", position);
            bundle.putStringArrayList("VALUE", headIcons);
            bundle.putInt("TYPE", 0);
            ActivityUtil.toActivity(mContext, PhotoAlbumActivity.class, "VALUE",
                    bundle);

        }

    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only the tab header row (type 0) is pinned to the top while scrolling.
        return viewType == 0;
    }

    @Override
    public int getViewTypeCount() {
        // The platform adapter contract requires every getItemViewType result to be at least 0 and
        // below this count. The count is taken from the length of
        // PersonalHomeModel.PERSONAL_HOME_TYPE_ARR.
        return PersonalHomeModel.PERSONAL_HOME_TYPE_ARR.length;
    }

    @Override
    public int getItemViewType(int position) {
        return mModels.get(position).getType();
    }

    /**
     * Can be set before or after the list is shown, because the header reads the field at click
     * time.
     */
    public void setOnStickClickListener(DynamicAdapter.OnStickClickListener listener) {
        this.stickClickListener = listener;
    }

    /**
     * This only swaps the list reference. Callers must call notifyDataSetChanged afterwards for
     * the list view to re-query counts, types and views.
     */
    public void setModels(ArrayList<PersonalHomeModel> models) {
        mModels = models;
    }


}
