/*
 * Shows the signed-in user's profile as a list that cannot be pulled to refresh, and keeps that
 * list up to date as fields are edited. init loads the cached User and hands it to the adapter,
 * and the adapter holds the copy that is shown on screen. onActivityResult writes each returned
 * value straight into that copy's profile, picks the field by request code, and then redraws the
 * list. Edited values arrive as a VALUE string, and the birthday also sends VALUE_2. Failures of
 * the basic-info update broadcast are shown here as a toast.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.adapter.PersonalProfileListviewAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.model.entity.User;
import com.mivator.service.util.LocalStringUtils;
import com.common.utils.ToastUtil;
import com.mivator.utils.UserCacheUtil;

/**
 * 个人资料
 */
public class PersonalProfileActivity extends BaseActivity {

    /**
     * Pull-to-refresh wrapper; only its inner ListView is used, and findViewById turns refreshing
     * off.
     */
    private PullToRefreshListView mPullListView;

    private ListView mListView;

    /**
     * Holds the User shown on screen; onActivityResult edits that object through getmUser instead
     * of reloading the cache.
     */
    private PersonalProfileListviewAdapter mAdapter;

    /**
     * Request codes pick which profile field a returned VALUE updates. Codes 1, 2, 7 and 12 to 17
     * have the same numbers as the type codes PersonalProfileItemActivity checks, so the two
     * screens have to stay in step.
     */
    private static final int PERSONAL_PROFILE_REQUEST_CODE = 1;

    private static final int PERSONAL_PROFILE_REQUEST_ENGLISH = 2;

    private static final int PERSONAL_PROFILE_REQUEST_NATION = 3;
    
    private static final int PERSONAL_PROFILE_REQUEST_BRITHDAY = 4;
    
    private static final int PERSONAL_PROFILE_REQUEST_CONSTELLATION_UP = 5;
    
    private static final int PERSONAL_PROFILE_REQUEST_HEIGHT = 6;
    
    private static final int PERSONAL_PROFILE_REQUEST_SHAPE = 7;
    
    private static final int PERSONAL_PROFILE_REQUEST_WEIGHT = 8;
    
    private static final int PERSONAL_PROFILE_REQUEST_CITY_BORN = 10;
    
    private static final int PERSONAL_PROFILE_REQUEST_CITY_LIVE = 11;
    
    private static final int PERSONAL_PROFILE_REQUEST_SCHOOL = 12;
    
    private static final int PERSONAL_PROFILE_REQUEST_LANGUAGE = 13;
    
    private static final int PERSONAL_PROFILE_REQUEST_DELEGATE = 14;
    
    private static final int PERSONAL_PROFILE_REQUEST_COMPANY = 15;
    
    private static final int PERSONAL_PROFILE_REQUEST_BROKER_COMPANY = 16;
    
    private static final int PERSONAL_PROFILE_REQUEST_BROKER = 17;
    
    @Override
    protected void findViewById() {
        mPullListView = (PullToRefreshListView) findViewById(R.id.personal_trade_list_id);
        mListView = mPullListView.getRefreshableView();
        // DISABLED turns off both pull directions, so the list acts as a fixed list.
        mPullListView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_trades;
    }

    @Override
    protected boolean isShowRightImage() {
        return false;
    }

    @Override
    protected void init() {
        setActionBarTitleId(R.string.personal_profile);
        // The profile is read from the user cache once, here; later changes reach the list only
        // through onActivityResult.
        User user = UserCacheUtil.getUser(XYApplication.getInstance());
        mAdapter = new PersonalProfileListviewAdapter(this);
        mListView.setAdapter(mAdapter);
        // addData gives the user to the adapter, and getmUser later returns the object that
        // onActivityResult edits.
        mAdapter.addData(user);
    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        // CONTACT_SETUP is registered as well, but onReceive acts only on USER_BASIC_INFO_MODIFY.
        filter.addAction("CONTACT_SETUP");
        filter.addAction("USER_BASIC_INFO_MODIFY");
    }

    @Override
    public void onReceive(String action, int error, Bundle results) {
        // Only error -1 is reported here; on error 0 the editor screen sets RESULT_OK itself and
        // the value comes back through onActivityResult.
        if (action.equals("USER_BASIC_INFO_MODIFY") && error == -1) {
            String message = results.getString("VALUE");
            // An empty message from the reply falls back to the generic failure text.
            if (LocalStringUtils.isEmpty(message)) {
                message = getString(R.string.common_failed);
            }
            ToastUtil.showShortToastMessage(PersonalProfileActivity.this, message);
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// A canceled editor brings back no data, so extras are read only on RESULT_OK.
    	if(resultCode == RESULT_OK){
    		// VALUE carries the edited text for every request code, not only for the name; VALUE_2
    		// is used only by the birthday case.
    		String nickName = data.getStringExtra("VALUE");
    		String ext = data.getStringExtra("VALUE_2");
    		switch (requestCode) {
			case PERSONAL_PROFILE_REQUEST_CODE: {
				mAdapter.getmUser().getProfile().setRealname(nickName);
			}
				break;
            case PERSONAL_PROFILE_REQUEST_ENGLISH: {
                mAdapter.getmUser().getProfile().setEnglishname(nickName);
            }
                break;
			case PERSONAL_PROFILE_REQUEST_NATION: {
				mAdapter.getmUser().getProfile().setNation(nickName);
				mAdapter.notifyDataSetChanged();
			}
				break;
			case PERSONAL_PROFILE_REQUEST_BRITHDAY: {
				mAdapter.getmUser().getProfile().setBirthday(nickName);
				// The birthday editor also returns the matching constellation in VALUE_2, so both
				// fields are set together.
				mAdapter.getmUser().getProfile().setConstellation(ext);
				mAdapter.notifyDataSetChanged();
			}
				break;
			case PERSONAL_PROFILE_REQUEST_CONSTELLATION_UP: {
				// 星座
				mAdapter.getmUser().getProfile().setConstellationUp(nickName);
				mAdapter.notifyDataSetChanged();
			}
				break;
			case PERSONAL_PROFILE_REQUEST_HEIGHT: {
				mAdapter.getmUser().getProfile().setHeight(nickName);
				mAdapter.notifyDataSetChanged();
			}
				break;
			case PERSONAL_PROFILE_REQUEST_SHAPE: {
			    // VALUE holds three space-separated integers; for example "88 60 90" sets
			    // shape1=88, shape2=60 and shape3=90. The item editor sends 0 for empty fields, so
			    // all three parts are present.
			    String[] shapes = nickName.split(" ");
			    mAdapter.getmUser().getProfile().setShape1(Integer.valueOf(shapes[0]));
			    mAdapter.getmUser().getProfile().setShape2(Integer.valueOf(shapes[1]));
			    mAdapter.getmUser().getProfile().setShape3(Integer.valueOf(shapes[2]));
			}
				break;
			case PERSONAL_PROFILE_REQUEST_WEIGHT: {
				mAdapter.getmUser().getProfile().setWeight(nickName);
				mAdapter.notifyDataSetChanged();
			}
				break;
            case PERSONAL_PROFILE_REQUEST_CITY_BORN: {
                // VALUE is "province city" split by a space; for example "Guangdong Guangzhou"
                // gives province Guangdong and city Guangzhou.
                mAdapter.getmUser().getProfile().setProvinceBorn(nickName.split(" ")[0]);
                mAdapter.getmUser().getProfile().setCityBorn(nickName.split(" ")[1]);
                mAdapter.notifyDataSetChanged();
            }
            break;
            case PERSONAL_PROFILE_REQUEST_CITY_LIVE: {
                mAdapter.getmUser().getProfile().setCity(nickName);
                // Province and city come from the first and second space-separated words, the same
                // as for the birthplace.
                mAdapter.getmUser().getProfile().setProvince(nickName.split(" ")[0]);
                mAdapter.getmUser().getProfile().setCity(nickName.split(" ")[1]);
                mAdapter.notifyDataSetChanged();
            }
            break;
            case PERSONAL_PROFILE_REQUEST_SCHOOL: {
                mAdapter.getmUser().getProfile().setSchool(nickName);
                mAdapter.notifyDataSetChanged();
            }
            break;
            case PERSONAL_PROFILE_REQUEST_LANGUAGE: {
                mAdapter.getmUser().getProfile().setLanguage(nickName);
                mAdapter.notifyDataSetChanged();
            }
            break;
            case PERSONAL_PROFILE_REQUEST_DELEGATE: {
                mAdapter.getmUser().getProfile().setDelegate(nickName);
                mAdapter.notifyDataSetChanged();
            }
            break;
            case PERSONAL_PROFILE_REQUEST_COMPANY: {
                mAdapter.getmUser().getProfile().setCompany(nickName);
                mAdapter.notifyDataSetChanged();
            }
                break;
            case PERSONAL_PROFILE_REQUEST_BROKER_COMPANY: {
                mAdapter.getmUser().getProfile().setBrokerCompany(nickName);
                mAdapter.notifyDataSetChanged();
            }
                break;
            case PERSONAL_PROFILE_REQUEST_BROKER: {
                mAdapter.getmUser().getProfile().setBroker(nickName);
                mAdapter.notifyDataSetChanged();
            }
                break;
			default:
				break;
			}
    		// Refreshes the list after each successful result, which also covers the cases with no
    		// refresh of their own, such as the name and shape fields.
    		mAdapter.notifyDataSetChanged();
    	}
    }
    
    /**
     * OK closes this screen; cancel and the middle button leave it open.
     */
    DialogFactory.WarningDialogListener listener = new DialogFactory.WarningDialogListener() {

        @Override
        public void onWarningDialogOK(int id) {
            finish();
        }

        @Override
        public void onWarningDialogCancel(int id) {
        }

        @Override
        public void onWarningDialogMiddle(int id) {
        }

    };
}
