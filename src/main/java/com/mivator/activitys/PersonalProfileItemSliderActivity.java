/*
 * Edits one field of the user's profile, chosen by the TYPE extra: nation, birthday with its
 * constellation, constellation, height, weight, birth city or home city. init reads the VALUE_1,
 * VALUE_2, VALUE_3 and PAGE extras, shows the widgets for that type and seeds them. Listeners then
 * keep mValue1 and, for some types, mValue2 and mAreaIds in step with what the user picks. Saving
 * either returns the values straight to the caller when PAGE is set, or sends
 * USER_BASIC_INFO_MODIFY to the core and waits for the broadcast reply in onReceive. The city
 * types first send AREA_LIST and build their wheels only when that reply arrives. Back compares
 * the shown value with the cached profile and asks before throwing away a change.
 */
package com.mivator.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.adapter.ConstellationAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.model.ConstellationModel;
import com.mivator.service.cache.model.DicAreaModel;
import com.mivator.service.manager.SettingManager;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.entity.UserProfile;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.ui.util.DensityUtility;
import com.common.utils.ToastUtil;
import com.mivator.utils.UserCacheUtil;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 设置详情 滑动轴
 */
public class PersonalProfileItemSliderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Type codes matched against the TYPE extra. The same code picks both the setup branch in init
     * and the TYPE string sent on save. The values are not contiguous.
     */
    private static int PERSONAL_PROFILE_REQUEST_NATION = 3;

    private static int PERSONAL_PROFILE_REQUEST_BRITHDAY = 4;

    private static int PERSONAL_PROFILE_REQUEST_CONSTELLATION_UP = 5;

    private static int PERSONAL_PROFILE_REQUEST_HEIGHT = 6;

    private static int PERSONAL_PROFILE_REQUEST_WEIGHT = 8;

    private static int PERSONAL_PROFILE_REQUEST_CITY_BORN = 10;

    private static int PERSONAL_PROFILE_REQUEST_CITY_LIVE = 11;

    private EditText mEditText;

    /**
     * Progress view shown while the area list is requested. It is hidden when the AREA_LIST reply
     * arrives, whether it succeeded or not.
     */
    private View mLoadingTips;

    /**
     * Created on the first save and reused after that. It stays showing until onReceive cancels it
     * on the USER_BASIC_INFO_MODIFY reply.
     */
    private Dialog mLoadingDialog = null;

    /**
     * Confirmation for throwing away an edit, created the first time back is pressed with a
     * changed value.
     */
    private Dialog mCleanCacheDialog = null;

    private int mType;

    private View personal_profile_constellation_id;

    private TextView personal_profile_height_id;

    private ListView personal_trade_listview;

    /**
     * One model per entry of mConstellations; isSelected is true only for the name equal to
     * mValue1.
     */
    private ArrayList<ConstellationModel> constellationList;

    private SwitchButton switch1;

    private TextView personal_profile_toggle_txt;

    private View personal_profile_birthday_id;

    private View personal_profile_bottom_hint_id;

    private TextView personal_profile_city_id;

    private View personal_profile_toggle_id;

    /**
     * Provinces from the AREA_LIST reply; getCities of each entry holds that province's cities. It
     * stays null until the reply arrives.
     */
    private ArrayList<DicAreaModel> mAreaList;

    /**
     * Index into mAreaList of the province now on the wheel; the city listener uses it to find the
     * list that its row index belongs to.
     */
    private int mProvinceId;

    /**
     * Display values of the nation wheel; the wheel value is an index into this array.
     */
    private String[] mNation = new String[] {
        "汉族", "朝鲜族", "蒙古族", "彝族", "侗族",
        "哈萨克族", "畲族", "纳西族", "仡佬族", "仫佬族",
        "怒族", "保安族", "鄂伦春族", "回族", "壮族", "瑶族",
        "傣族", "高山族", "景颇族", "羌族", "锡伯族",
        "乌孜别克族", "裕固族 ", "赫哲族", "藏族", "布依族", "白族", "黎族", "拉祜族",
        "柯尔克孜族", "布朗族", "阿昌族", "俄罗斯族", "京族", "门巴族", "维吾尔族",
        "土家族", "傈僳族", "水族", "土族", "撒拉族", "普米族", "鄂温克族",
        "塔塔尔族", "珞巴族", "苗族", "满族", "哈尼族", "佤族", "东乡族",
        "达斡尔族", "毛南族", "塔吉克族", "德昂族", "独龙族", "基诺族"
    };

    private String[] mConstellations = new String[] {
        "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
        "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"
    };

    /**
     * mValue1 holds the edited value: "year-month-day" for birthday, a name for nation and
     * constellation, "province city" for the city types, and a number string for height and
     * weight. mValue2 holds the constellation worked out for the birthday. mAreaIds holds
     * "provinceId cityId" for the city types.
     */
    private String mValue1 = "";
    private String mValue2 = "";
    private String mAreaIds = "";

    /**
     * Set by initWheel; while it equals 2, the next change on any digit wheel is skipped and the
     * flag goes back to 0. With the 0 passed by processNumWheel, every change is applied.
     */
    private int mChangeShapeFlag;

    /**
     * A non-empty PAGE makes save return the values to the caller without contacting the core.
     */
    private String page;

    @Override
    protected void findViewById() {
        // Caches the views that several modes share; widgets used by one mode only are looked up
        // where they are used.
        mEditText = (EditText)findViewById(R.id.personal_profile_edit_id);
        mLoadingTips = findViewById(R.id.progressbar_id);
        personal_profile_height_id = (TextView)findViewById(R.id.personal_profile_height_id);
        personal_profile_city_id = (TextView)findViewById(R.id.personal_profile_city_id);
        personal_profile_birthday_id = findViewById(R.id.personal_profile_birthday_id);
        personal_profile_constellation_id = findViewById(R.id.personal_profile_constellation_id);
        personal_profile_bottom_hint_id = findViewById(R.id.personal_profile_bottom_hint_id);
        personal_profile_toggle_id = findViewById(R.id.personal_profile_toggle_id);
        personal_profile_toggle_txt = (TextView)findViewById(R.id.personal_profile_toggle_txt);
        switch1 = (SwitchButton)findViewById(R.id.personal_profile_toggle_tBtn);
        personal_trade_listview = (ListView)findViewById(R.id.constellation_listview);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_profile_item;
    }

    @Override
    protected void init() {
        Bundle bundle = getIntent().getExtras();
        // Missing string extras come back null and are replaced by "", so the later equals,
        // isEmpty and split calls have a string to work on.
        mValue1 = bundle.getString("VALUE_1");
        if (mValue1 == null) {
            mValue1 = "";
        }
        mValue2 = bundle.getString("VALUE_2");
        if (mValue2 == null) {
            mValue2 = "";
        }
        // Birthday status: 1 means the year is hidden, which starts the switch checked. getInt
        // gives 0 when the key is missing.
        int birthStatus = bundle.getInt("VALUE_3");
        page = bundle.getString("PAGE");
        if (page == null) {
            page = "";
        }
        // VALUE carries a string resource id used as the title.
        setActionBarTitleId(bundle.getInt("VALUE"));
        mType = bundle.getInt("TYPE");

        // 初始化
        if (mType == PERSONAL_PROFILE_REQUEST_NATION) {
            processNation(mValue1);
        } else if (mType == PERSONAL_PROFILE_REQUEST_BRITHDAY) {
            processDateWheel(birthStatus);
        } else if (mType == PERSONAL_PROFILE_REQUEST_CONSTELLATION_UP) {
            processConstellationUP();
        } else if (mType == PERSONAL_PROFILE_REQUEST_HEIGHT) {
            findViewById(R.id.personal_profile_diseditable_txt_id).setVisibility(View.VISIBLE);
            findViewById(R.id.personal_profile_wheel_two).setVisibility(View.VISIBLE);
            // An empty value shows "0", because initWheel parses this text with Integer.valueOf
            // and needs digits.
            personal_profile_height_id.setText(LocalStringUtils.isEmpty(mValue1) ? "0" : mValue1);
            personal_profile_height_id.setTextColor(getResources().getColor(R.color.xy_black));
            processNumWheel(mType, 0);
        } else if (mType == PERSONAL_PROFILE_REQUEST_WEIGHT) {
            findViewById(R.id.personal_profile_diseditable_txt_id).setVisibility(View.VISIBLE);
            findViewById(R.id.personal_profile_wheel_two).setVisibility(View.VISIBLE);
            // Weight reuses the height widgets and only changes the caption and unit text.
            personal_profile_city_id.setText(R.string.my_profile_weight);
            ((TextView)findViewById(R.id.personal_profile_height_unit)).setText(R.string.my_profile_weight_unit);
            personal_profile_height_id.setText(LocalStringUtils.isEmpty(mValue1) ? "0" : mValue1);
            personal_profile_height_id.setTextColor(getResources().getColor(R.color.xy_black));
            processNumWheel(mType, 0);
        } else if (mType == PERSONAL_PROFILE_REQUEST_CITY_BORN || mType == PERSONAL_PROFILE_REQUEST_CITY_LIVE) {
            // The city modes wait for the AREA_LIST reply before they build any wheel.
            mLoadingTips.setVisibility(View.VISIBLE);
            requestAreaList();
        }
    }

    @Override
    protected boolean isShowRightImage() {
        return true;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        actionBarRightImage.setVisibility(View.GONE);
        actionBarRightImage3.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化日期
     */
    private void processDateWheel(int birthStatus) {
        // Defaults for an empty value. The date is "year-month-day" with no zero padding, and the
        // split below needs exactly three parts.
        mValue1 = TextUtils.isEmpty(mValue1) ? "1986-1-1" : mValue1;
        mValue2 = TextUtils.isEmpty(mValue2) ? "摩羯座" : mValue2;

        personal_profile_birthday_id.setVisibility(View.VISIBLE);
        personal_profile_constellation_id.setVisibility(View.VISIBLE);
        personal_profile_bottom_hint_id.setVisibility(View.VISIBLE);
        personal_profile_toggle_id.setVisibility(View.VISIBLE);

        personal_profile_toggle_txt.setText(R.string.my_profile_birthday_age_hint);
        switch1.setOnClickListener(this);

        TextView birthday = (TextView)findViewById(R.id.personal_profile_birthday_txt_id);
        // substring(5) drops the first five characters, a four-digit year plus its dash. For
        // example "1986-1-1" becomes "1-1".
        if (birthStatus == 1) {
            switch1.setChecked(true);
            birthday.setText(mValue1.substring(5, mValue1.length()));
        } else {
            birthday.setText(mValue1);
        }
        TextView constellation = (TextView)findViewById(R.id.personal_profile_constellation_txt_id);
        constellation.setText(mValue2);

        findViewById(R.id.personal_profile_wheel_three).setVisibility(View.VISIBLE);
        DatePicker dpResult = (DatePicker)findViewById(R.id.personal_profile_datePicker);
        dpResult.setVisibility(View.VISIBLE);
        // The latest date allowed is now, so a future birthday cannot be picked.
        dpResult.setMaxDate(Calendar.getInstance().getTimeInMillis());
        // Blocks focus on the picker's inner fields, so the values can be scrolled but not typed.
        dpResult.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        String[] date = mValue1.split("-");
        int years = Integer.valueOf(date[0]);
        // DatePicker months are zero-based, so a stored month of 1 becomes 0 here, and the
        // listener adds 1 back.
        int months = Integer.valueOf(date[1]) - 1;
        int days = Integer.valueOf(date[2]);
        dpResult.init(years, months, days, new DatePicker.OnDateChangedListener() {

            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear,
                    int dayOfMonth) {
                TextView birthday = (TextView)findViewById(R.id.personal_profile_birthday_txt_id);
                String date = "";
                // Only the displayed text leaves out the year when the switch is checked. mValue1
                // always keeps the full date, so onClick can rebuild either form.
                if (!switch1.isChecked()) {
                    date += String.valueOf(year) + "-";
                }
                date += String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth);
                birthday.setText(date);

                mValue1 = String.valueOf(year) + "-" + String.valueOf(monthOfYear + 1) + "-"
                        + String.valueOf(dayOfMonth);
                TextView constellation = (TextView)findViewById(R.id.personal_profile_constellation_txt_id);
                // The constellation is worked out again on every date change and kept in mValue2,
                // which save sends.
                String constellationVal = caculateConstellation(mValue1);
                constellation.setText(constellationVal);
                mValue2 = constellationVal;
            }
        });

    }

    /**
     * Maps the month and day of a "year-month-day" string to a constellation name. consVal[i] is
     * the sign that starts in month i, and day1[m-1] is the first day of the new sign in month m.
     * For example, 3-25: 25 is not below day1[2]=21, so index 3 gives 白羊座, while 3-10 gives index
     * 2, 双鱼座. For 12-25 the index is 12, equal to the array length, so the check below turns it
     * into 0, 摩羯座. For 12-10 the index is 11, 射手座.
     */
    private String caculateConstellation(String date) {
        String[] consVal = new String[] {
            "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座",
            "天蝎座", "射手座"
        };
        String[] days = date.split("-");
        int month = Integer.valueOf(days[1]);
        int day = Integer.valueOf(days[2]);
        // 数组中存放各月份的星座分界日期
        int[] day1 = new int[] {
            20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22
        };
        // 如果传过来的日期小于所给的日期就-1 否则不变
        int index = day < day1[month - 1] ? month - 1 : month;
        if (index == consVal.length) {
            index = day > 21 ? 0 : index - 1;
        }
        return consVal[index];
    }

    /**
     * 初始化星座
     */
    private void processConstellationUP() {
        // mValue1 must equal a name exactly for that row to start selected; otherwise no row is
        // marked.
        constellationList = new ArrayList<ConstellationModel>();
        // 初始化数据
        for (int i = 0; i < mConstellations.length; i++) {
            ConstellationModel model = new ConstellationModel();
            model.constellationName = mConstellations[i];
            if (mValue1.equals(model.constellationName)) {
                model.isSelected = true;
            } else {
                model.isSelected = false;
            }
            constellationList.add(model);
        }

        personal_trade_listview.setVisibility(View.VISIBLE);
        ConstellationAdapter adapter = new ConstellationAdapter(this, constellationList);
        personal_trade_listview.setAdapter(adapter);
        personal_trade_listview.setOnItemClickListener(onConstellationItemClick);

    }

    /**
     * Passes the tapped position to the adapter's setSelected and stores that row's name in
     * mValue1, which save sends unchanged for this type.
     */
    private AdapterView.OnItemClickListener onConstellationItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ConstellationAdapter adapter = (ConstellationAdapter)parent.getAdapter();
            adapter.setSelected(position);
            ConstellationModel model = (ConstellationModel)adapter.getItem(position);
            mValue1 = model.constellationName;
        }
    };

    /**
     * 初始化民族
     */
    private void processNation(String value1) {
        // Nation uses only the first wheel of the two-wheel container, so the second is hidden and
        // the container is narrowed to 200dp.
        findViewById(R.id.personal_profile_wheel).setVisibility(View.VISIBLE);
        findViewById(R.id.personal_wheel_2).setVisibility(View.GONE);
        findViewById(R.id.personal_profile_disedit_single_id).setVisibility(View.VISIBLE);
        RelativeLayout rLayout = (RelativeLayout)findViewById(R.id.personal_profile_wheel);
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams)rLayout.getLayoutParams();
        layoutParam.width = DensityUtility.dip2px(this, 200.0F);
        rLayout.setLayoutParams(layoutParam);

        final TextView singleTxt = (TextView)findViewById(R.id.personal_profile_disedit_single_txt_id);

        NumberPicker numPic = (NumberPicker)findViewById(R.id.personal_wheel_1);
        // The max is set to the last index, so the range 0..length-1 matches the displayed array
        // one entry per value.
        numPic.setMaxValue(mNation.length - 1);
        numPic.setDisplayedValues(mNation);
        numPic.setMinValue(0);
        // Preselects by exact match; if no name matches, setValue is not called. The text below
        // shows value1 as given either way. Save reads that text, so an untouched wheel saves the
        // original value.
        for (int i = 0; i < mNation.length; i++) {
            if (mNation[i].equals(value1)) {
                numPic.setValue(i);
            }
        }
        numPic.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        numPic.setWrapSelectorWheel(false);
        numPic.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                singleTxt.setText(mNation[newVal]);
            }
        });
        singleTxt.setText(value1);
    }

    /**
     * 城市
     */
    private void processCityBorn(final String value1) {
        // value1 is "province city" joined by one space. The first token is matched against
        // province names and the second against the cities of the matching province.
        findViewById(R.id.personal_profile_disedit_single_id).setVisibility(View.VISIBLE);
        TextView cityBorn = (TextView)findViewById(R.id.personal_profile_disedit_single_txt_id);
        cityBorn.setVisibility(View.VISIBLE);

        // With fewer than two tokens, such as a province with a trailing space (split drops the
        // empty trailing part), the text is shown trimmed.
        if (value1.split(" ").length < 2) {
            cityBorn.setText(value1.trim());
        } else {
            cityBorn.setText(value1);
        }

        findViewById(R.id.personal_profile_wheel).setVisibility(View.VISIBLE);
        final NumberPicker province = (NumberPicker)findViewById(R.id.personal_wheel_1);
        final NumberPicker city = (NumberPicker)findViewById(R.id.personal_wheel_2);

        province.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        city.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // Names longer than five characters are cut to their first three plus "..." for the wheel
        // only. Matching and saved values use the full names from the model.
        String[] provinces = new String[mAreaList.size()];
        String[] cities = null;
        int provinceId = 0;
        int cityId = 0;

        for (int i = 0; i < mAreaList.size(); i++) {
            DicAreaModel model = mAreaList.get(i);
            if (mAreaList.get(i).getName().length() > 5) {
                provinces[i] = mAreaList.get(i).getName().substring(0, 3) + "...";
            } else {
                provinces[i] = mAreaList.get(i).getName();
            }
            // Only the matching province gets a city array. If none matches, cities stays null and
            // the blank fallback below is used.
            if (!TextUtils.isEmpty(value1) && model.getName().equals(value1.split(" ")[0])) {
                provinceId = i;
                cities = new String[model.getCities().size()];
                for (int j = 0; j < model.getCities().size(); j++) {
                    if (model.getCities().get(j).getName().length() > 5) {
                        cities[j] = model.getCities().get(j).getName().substring(0, 3) + "...";
                    } else {
                        cities[j] = model.getCities().get(j).getName();
                    }
                    DicAreaModel subModel = model.getCities().get(j);
                    if (value1.split(" ").length > 1 && subModel.getName().equals(value1.split(" ")[1])) {
                        cityId = j;
                    }
                }
            }
        }

        province.setDisplayedValues(provinces);
        province.setMaxValue(provinces.length - 1);
        province.setMinValue(0);
        province.setValue(provinceId);
        province.setWrapSelectorWheel(false);

        // Keeps the selected province for the city listener, which has no other way to know it.
        mProvinceId = provinceId;
        // A single blank entry keeps a valid 0..0 range when the province has no cities or no
        // province matched.
        if (cities == null || cities.length == 0) {
            cities = new String[] {
                " "
            };
            cityId = 0;
        }

        city.setDisplayedValues(cities);
        city.setMaxValue(cities.length - 1);
        city.setMinValue(0);
        city.setValue(cityId);
        city.setWrapSelectorWheel(false);

        /**
         * 省被滑动时响应
         */
        province.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newValue) {
                // If the text is empty, the original value is shown again. Otherwise the new
                // province is shown with its first city, and mAreaIds and mValue1 are set to
                // match. updateCities then moves the city wheel to index 0, which is that same
                // first city.
                mProvinceId = newValue;
                TextView cityBorn = (TextView)findViewById(R.id.personal_profile_disedit_single_txt_id);
                // 显示为空时恢复初始值
                if (LocalStringUtils.isEmpty(cityBorn.getText().toString())) {
                    cityBorn.setText(value1);
                } else {
                    // 否则显示新省份及其第一个城市
                    String cityName = "";
                    String cityId = "";
                    // A province with no cities gives text "name " and ids "provinceId " with an
                    // empty second part.
                    if (mAreaList.get(newValue).getCities() != null
                            && mAreaList.get(newValue).getCities().size() != 0) {
                        cityName = mAreaList.get(mProvinceId).getCities().get(0).getName();
                        cityId = "" + mAreaList.get(mProvinceId).getCities().get(0).getId();
                    }

                    cityBorn.setText(mAreaList.get(newValue).getName() + " " + cityName);
                    mAreaIds = mAreaList.get(mProvinceId).getId() + " " + cityId;
                    mValue1 = cityBorn.getText().toString();
                }
                updateCities(newValue);

            }
        });

        /**
         * 市被滑动时响应
         */
        city.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newValue) {
                String cityName = "";
                String cityId = "";
                TextView cityBorn = (TextView)findViewById(R.id.personal_profile_disedit_single_txt_id);
                // newValue indexes the current province's full city list. The text and ids are
                // built from the full names and ids, not from the shortened display strings.
                if (mAreaList.get(mProvinceId).getCities() != null
                        && mAreaList.get(mProvinceId).getCities().size() != 0) {
                    cityName = mAreaList.get(mProvinceId).getCities().get(newValue).getName();
                    cityId = "" + mAreaList.get(mProvinceId).getCities().get(newValue).getId();
                }

                cityBorn.setText(mAreaList.get(mProvinceId).getName() + " " + cityName);
                mAreaIds = mAreaList.get(mProvinceId).getId() + " " + cityId;
                mValue1 = cityBorn.getText().toString();
            }
        });

    }

    /**
     * 初始化 身高 体重滚轮
     */

    private void processNumWheel(int type, int changeShapeFlag) {
        initWheel(R.id.personal_wheel_two_1, 2, changeShapeFlag);
        initWheel(R.id.personal_wheel_two_2, 9, changeShapeFlag);
        initWheel(R.id.personal_wheel_two_3, 9, changeShapeFlag);
    }

    /**
     * Reads the shown number and sets this wheel to its digit. For example, 175 gives hundreds
     * 175/100=1, tens (75-5)/10=7 and ones 5.
     */
    private void initWheel(int id, int length, final int changeShapeFlag) {
        NumberPicker numPic = (NumberPicker)findViewById(id);
        numPic.setMaxValue(length);
        numPic.setMinValue(0);
        numPic.setWrapSelectorWheel(false);
        numPic.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        TextView text = (TextView)findViewById(R.id.personal_profile_height_id);
        int valueNum = Integer.valueOf(text.getText().toString());
        if (id == R.id.personal_wheel_two_1) {
            numPic.setValue(valueNum / 100);
            numPic.setShowDividers(NumberPicker.SHOW_DIVIDER_MIDDLE);
        } else if (id == R.id.personal_wheel_two_2) {

            numPic.setValue((valueNum % 100 - valueNum % 10) / 10);
            numPic.setShowDividers(NumberPicker.SHOW_DIVIDER_MIDDLE);
        } else {
            numPic.setValue(valueNum % 10);
            numPic.setShowDividers(NumberPicker.SHOW_DIVIDER_BEGINNING);
        }

        // Each call stores the same flag, so the value from the last call is the one in effect.
        mChangeShapeFlag = changeShapeFlag;

        numPic.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                TextView text = (TextView)findViewById(R.id.personal_profile_height_id);
                int height = Integer.valueOf(text.getText().toString());

                if (mChangeShapeFlag == 2) {
                    mChangeShapeFlag = 0;
                } else {
                    if (picker.getId() == R.id.personal_wheel_two_1) {
                        String value = String.valueOf((newValue - oldValue) * 100 + height);
                        text.setText(value);
                    } else if (picker.getId() == R.id.personal_wheel_two_2) {
                        String value = String.valueOf((newValue - oldValue) * 10 + height);
                        text.setText(value);
                    } else {
                        String value = String.valueOf(newValue - oldValue + height);
                        text.setText(value);
                    }
                }
            }
        });
    }

    @Override
    protected void onActionBarRightClick() {
        // With PAGE set, returns result code 1 with VALUE=mValue1 and VALUE_1=mAreaIds as they
        // stand, and never contacts the core.
        if (!TextUtils.isEmpty(page)) {
            Intent intent = new Intent();
            Bundle bundle2 = new Bundle();
            bundle2.putString("VALUE", mValue1);
            bundle2.putString("VALUE_1", mAreaIds);
            intent.putExtras(bundle2);
            setResult(1, intent);
            finish();
        } else {
            Bundle bundle = new Bundle();
            // Nation, height and weight read the shown text, because their listeners update only
            // the TextView and not mValue1.
            if (mType == PERSONAL_PROFILE_REQUEST_NATION) {
                mValue1 = ((TextView)findViewById(R.id.personal_profile_disedit_single_txt_id)).getText()
                        .toString();
                bundle.putString("TYPE", "nation");
            } else if (mType == PERSONAL_PROFILE_REQUEST_BRITHDAY) {
                // For birthday, VALUE_1 carries the year-hidden flag as "1" or "0", VALUE_2 the
                // constellation, and VALUE the full date.
                bundle.putString("TYPE", "birthday");
                bundle.putString("VALUE_2", mValue2);
                SwitchButton tBtn = (SwitchButton)findViewById(R.id.personal_profile_toggle_tBtn);
                bundle.putString("VALUE_1", tBtn.isChecked() ? "1" : "0");
            } else if (mType == PERSONAL_PROFILE_REQUEST_CONSTELLATION_UP) {
                bundle.putString("TYPE", "constellation_up");
            } else if (mType == PERSONAL_PROFILE_REQUEST_HEIGHT) {
                mValue1 = ((TextView)findViewById(R.id.personal_profile_height_id)).getText()
                        .toString();
                bundle.putString("TYPE", "height");
            } else if (mType == PERSONAL_PROFILE_REQUEST_WEIGHT) {
                mValue1 = ((TextView)findViewById(R.id.personal_profile_height_id)).getText()
                        .toString();
                bundle.putString("TYPE", "weight");
            } else if (mType == PERSONAL_PROFILE_REQUEST_CITY_BORN) {
                bundle.putString("TYPE", "city_born");
                // ID carries "provinceId cityId". It stays "" if no wheel was moved, since only
                // the wheel listeners set mAreaIds.
                bundle.putString("ID", mAreaIds);
            } else if (mType == PERSONAL_PROFILE_REQUEST_CITY_LIVE) {
                bundle.putString("TYPE", "city_live");
                bundle.putString("ID", mAreaIds);
            }
            // Tagged with SettingManager.TAG, as requestAreaList does for its own message.
            bundle.putString("manager_tag", SettingManager.TAG);
            bundle.putString("VALUE", mValue1);
            if (mLoadingDialog == null) {
                mLoadingDialog = DialogFactory.createIndeterminateProgressDialog(this, null, null,
                        true, false);
            }
            // The reply arrives as a USER_BASIC_INFO_MODIFY broadcast in onReceive, which closes
            // this dialog.
            mLoadingDialog.show();
            XYApplication.sendMessageToCore("USER_BASIC_INFO_MODIFY", bundle);
        }
    }

    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        if (action.equals("USER_BASIC_INFO_MODIFY")) {
            if (mLoadingDialog != null) {
                mLoadingDialog.cancel();
            }
            if (type == 0) {
                // A successful save returns RESULT_OK with VALUE and VALUE_2 and closes; VALUE_2
                // is set only for birthday.
                Intent result = new Intent();
                result.putExtra("VALUE", mValue1);
                result.putExtra("VALUE_2", mValue2);
                setResult(RESULT_OK, result);
                finish();
            } else {
                String content = bundle.getString("VALUE");
                if (LocalStringUtils.isEmpty(content)) {
                    content = getString(R.string.common_failed);
                }
                ToastUtil.showShortToastMessage(this, content);
            }
        } else if (action.equals("AREA_LIST")) {
            mLoadingTips.setVisibility(View.GONE);
            if (type == 0) {
                Intent result = new Intent();
                result.putExtra("VALUE", mEditText.getText().toString());
                mAreaList = bundle.getParcelableArrayList("VALUE");
                // Falls back to a default province and city when there is no value, so the wheels
                // still have something to match.
                if (TextUtils.isEmpty(mValue1)) {
                    mValue1 = "北京 东城区";
                }
                processCityBorn(mValue1);
            } else {
                String content = bundle.getString("VALUE");
                if (LocalStringUtils.isEmpty(content)) {
                    content = getString(R.string.common_failed);
                }
                ToastUtil.showShortToastMessage(this, content);
            }
        }

    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction("AREA_LIST");
        filter.addAction("USER_BASIC_INFO_MODIFY");
    }

    // 切换是否显示出生年份
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.personal_profile_toggle_tBtn:

                TextView birthday = (TextView)findViewById(R.id.personal_profile_birthday_txt_id);
                SwitchButton tBtn = (SwitchButton)v;
                if (tBtn.isChecked()) {
                    String[] splits = mValue1.split("-");
                    birthday.setText(splits[1] + "-" + splits[2]);
                } else {
                    birthday.setText(mValue1);
                }
                break;

            default:
                break;
        }

    }

    /**
     * Rebuilds the city wheel for the province at index. City names are shortened in the same way
     * as in processCityBorn.
     */
    private void updateCities(int index) {
        DicAreaModel model = mAreaList.get(index);

        String[] cities = new String[model.getCities().size()];
        for (int i = 0; i < model.getCities().size(); i++) {
            if (model.getCities().get(i).getName().length() > 5) {
                cities[i] = model.getCities().get(i).getName().substring(0, 3) + "...";
            } else {
                cities[i] = model.getCities().get(i).getName();
            }
        }
        NumberPicker city = (NumberPicker)findViewById(R.id.personal_wheel_2);

        // NumberPicker needs its displayed array to cover at least the whole value range. A
        // 100-entry placeholder is set in between, and in each step the order of
        // setDisplayedValues and setMaxValue depends on whether the range grows or shrinks, so the
        // array never falls short of the range during the switch.
        String[] tmpCity = new String[100];
        for (int i = 0; i < tmpCity.length; i++) {
            tmpCity[i] = "temp";
        }

        if (cities.length > 0) {
            if (city.getMaxValue() < tmpCity.length - 1) {
                city.setDisplayedValues(tmpCity);
                city.setMaxValue(cities.length - 1);
            } else {
                city.setMaxValue(tmpCity.length - 1);
                city.setDisplayedValues(tmpCity);
            }
        } else {
            city.setMaxValue(0);
            city.setDisplayedValues(new String[] {
                " "
            });
        }
        city.setValue(0);
        city.setWrapSelectorWheel(false);

        if (cities.length > 0) {
            if (city.getMaxValue() < cities.length - 1) {
                city.setDisplayedValues(cities);
                city.setMaxValue(cities.length - 1);
            } else {
                city.setMaxValue(cities.length - 1);
                city.setDisplayedValues(cities);
            }
        } else {
            city.setMaxValue(0);
            city.setDisplayedValues(new String[] {
                " "
            });
        }
        // Goes back to the first city, to match the first-city text that the province listener
        // sets.
        city.setValue(0);
        city.setWrapSelectorWheel(false);
    }

    /**
     * The reply comes as an AREA_LIST broadcast, handled in onReceive.
     */
    private void requestAreaList() {
        Bundle areaBundle = new Bundle();
        areaBundle.putString("manager_tag", SettingManager.TAG);
        XYApplication.sendMessageToCore("AREA_LIST", areaBundle);
    }

    @Override
    protected void onActionBarLeftClick() {
        processBackEvent();
    }

    /**
     * Compares the shown value for the current type with the cached profile. Any difference opens
     * the discard dialog; otherwise the activity closes. Birthday compares the displayed text,
     * which is "month-day" when the year is hidden. Height and weight both read
     * personal_profile_height_id. Constellation is not checked, so it always closes at once.
     */
    private void processBackEvent() {
        User user = UserCacheUtil.getUser(this);

        UserProfile profile = user.getProfile();
        String value = ((TextView)findViewById(R.id.personal_profile_disedit_single_txt_id)).getText()
                .toString();
        String birthday = ((TextView)findViewById(R.id.personal_profile_birthday_txt_id)).getText()
                .toString();
        String height = ((TextView)findViewById(R.id.personal_profile_height_id)).getText().toString();
        if ((mType == PERSONAL_PROFILE_REQUEST_NATION && !profile.getNation().equals(value))
                || (mType == PERSONAL_PROFILE_REQUEST_BRITHDAY && !profile.getBirthday().equals(birthday))
                || (mType == PERSONAL_PROFILE_REQUEST_HEIGHT && !profile.getHeight().equals(height))
                || (mType == PERSONAL_PROFILE_REQUEST_WEIGHT && !profile.getWeight().equals(height))
                || (mType == PERSONAL_PROFILE_REQUEST_CITY_BORN && !(profile.getProvinceBorn() + " " + profile
                        .getCityBorn()).equals(value))
                || (mType == PERSONAL_PROFILE_REQUEST_CITY_LIVE && !(profile.getProvince() + " " + profile
                        .getCity()).equals(value))) {
            // Only the OK button closes the activity, through listener; the other buttons leave
            // the edit open.
            if (mCleanCacheDialog == null)
                mCleanCacheDialog = DialogFactory.createWarningDialog(this, 0, 0, null,
                        getString(R.string.common_giveup), getString(R.string.common_ok),
                        getString(R.string.common_no), 0, listener);
            mCleanCacheDialog.show();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the same check. Returning true uses up the key, so the default finish
        // does not run.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            processBackEvent();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only OK acts, by closing without saving; the middle and cancel buttons do nothing.
     */
    DialogFactory.WarningDialogListener listener = new DialogFactory.WarningDialogListener() {

        @Override
        public void onWarningDialogOK(int requestType) {
            finish();
        }

        @Override
        public void onWarningDialogMiddle(int requestType) {
        }

        @Override
        public void onWarningDialogCancel(int requestType) {
        }
    };
}
