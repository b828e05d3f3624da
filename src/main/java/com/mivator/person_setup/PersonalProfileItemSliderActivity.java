/*
 * Edits one user-profile field chosen by the TYPE extra: 6 is height, 8 is weight, 11 is city of
 * residence and 9 is birthday. initLayout binds the layout to the current user's profile, and
 * handleIntent then shows the matching widgets: three digit wheels for height and weight, two
 * linked province and city wheels filled from a fetched area list, or a date picker. These widgets
 * write into on-screen text and into the shared fields currentValue and cityValue. The save button
 * reads them back and sends them through UserSettingManager; on success it returns the shown value
 * as the VALUE extra with RESULT_OK. The back button asks for confirmation and closes without a
 * result.
 */
package com.mivator.person_setup;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;

import rx.functions.Action1;

import com.mivator.activity.BaseActivity;
import com.common.utils.DialogUtils;
import com.common.utils.StringUtil;
import com.common.utils.ToastUtil;
import com.common.widget.dialog.TextLoadingDialog;
import com.mivator.main.R;
import com.mivator.main.databinding.PersonalProfileBinding;
import com.mivator.person_setup.adapter.BirthdayCheckListener;
import com.mivator.service.model.entity.DicArea;
import com.mivator.person_setup.model.CurrentUserHolder;
import com.mivator.person_setup.response.DicAreaCallback;
import com.mivator.setting.UserSettingManager;
import com.mivator.setting.response.SettingResponse;

import java.util.ArrayList;
import java.util.Calendar;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * 编辑信息界面
 *
 */
public class PersonalProfileItemSliderActivity extends BaseActivity {

    /**
     * Province id and city id joined by one space, as sent to the server for type 11. The city
     * part is empty when the province has no cities, and the whole string stays empty if the
     * starting text matches no province.
     */
    private String cityValue = "";

    /**
     * Province list from getAreaList. Positions on wheel 1 index straight into it, so it must be
     * filled before showAreaPicker runs.
     */
    private ArrayList<DicArea> areas = new ArrayList<DicArea>();

    private CurrentUserHolder profileModel;
    private PersonalProfileBinding binding;
    /**
     * Set from the TYPE extra in handleIntent and read again by the save listener to choose the
     * field name.
     */
    private int type;
    /**
     * When this equals 2, the next wheel change is dropped and the field resets to 0; both callers
     * pass 0, so every change is applied.
     */
    private int skipWheelChange;

    /**
     * Province position on wheel 1; the city wheel's listener uses it to know which province's
     * cities its positions refer to.
     */
    private int selectedAreaIndex;

    /**
     * Text currently shown for the field: it starts as VALUE_1 (or empty) and is rewritten by the
     * area wheels and the date picker.
     */
    private String currentValue;
    private TextLoadingDialog loadingDialog;

    /**
     * Debounced so a quick double tap does not send the update twice. It relies on loadingDialog
     * having been created in handleIntent, because each response handler dismisses it.
     */
    private View.OnClickListener saveClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            String value, field = "", extra = "";
            int intValue;
            // Height and weight send the wheel-driven number text both as the server value and as
            // the returned result. Any type other than 6, 8, 11 or 9 leaves field and extra empty.
            value = binding.heightText.getText().toString();
            if (type == 6) {
                field = "height";
                extra = value;

            } else if (type == 8) {
                field = "weight";
                extra = value;
            } else if (type == 11) {
                // The caller gets display text back from singleEditText, while the server gets the
                // id pair held in cityValue.
                field = "city_live";
                extra = binding.singleEditText.getText().toString();
                // cityValue is set when the picker matches the current city and on each wheel
                // change.
                value = cityValue;
            } else if (type == 9) {
                final String birthday = binding.birthdayText.getText().toString();
                // Birthday uses the four-argument update, which also sends the birthday status
                // flag read from the bound profile that the BirthdayCheckListener in initLayout
                // was given.
                intValue = profileModel.user.profile.getBirthdayStatus();
                UserSettingManager.getInstance()
                        .updateProfileField("birthday", birthday, intValue, updateCallback)
                        .doOnNext(new Action1<SettingResponse>() {
                            @Override
                            public void call(SettingResponse settingResponse) {
                                // On a response without success the dialog closes but the screen
                                // stays open, so the user can try again.
                                loadingDialog.dismiss();
                                if (settingResponse.success) {
                                    Intent intent = new Intent();
                                    intent.putExtra("VALUE", birthday);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }
                        }).subscribe();
                // Returns so the generic update below is not sent as well.
                return;
            }

            // Copied to a final local because the anonymous Action1 can only capture final locals.
            final String resultExtra = extra;
            UserSettingManager.getInstance()
                    .updateProfileField(field, value, updateCallback)
                    .doOnNext(new Action1<SettingResponse>() {
                        @Override
                        public void call(SettingResponse settingResponse) {
                            loadingDialog.dismiss();
                            if (settingResponse.success) {
                                Intent intent = new Intent();
                                intent.putExtra("VALUE", resultExtra);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    }).subscribe();

        }
    };


    /**
     * Success is handled by the doOnNext chain in handleIntent; this callback only shows failure
     * text as a toast.
     */
    private HttpCallback<DicAreaCallback> areaCallback = new HttpCallback<DicAreaCallback>() {
        @Override
        public void onSuccess(DicAreaCallback response) {

        }

        @Override
        public void onFailure(int httpCode, String errorContent) {
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), errorContent);
        }
    };

    /**
     * As with areaCallback, results are handled in the doOnNext chains of the save listener and
     * only failures are shown here.
     */
    private HttpCallback<SettingResponse> updateCallback = new HttpCallback<SettingResponse>() {
        @Override
        public void onSuccess(SettingResponse response) {

        }

        @Override
        public void onFailure(int httpCode, String errorContent) {
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), errorContent);
        }
    };

    /**
     * Builds wheels for hundreds, tens and units. The first wheel only allows 0 to 2, so together
     * the wheels cover 0 to 299.
     */
    private void initHeightWheels(int value, int skipNumber) {
        setupWheel(R.id.personal_wheel_two_1, 2, skipNumber);
        setupWheel(R.id.personal_wheel_two_2, 9, skipNumber);
        setupWheel(R.id.personal_wheel_two_3, 9, skipNumber);
    }

    private void setupWheel(int wheelViewId, int maxValue, int skipNumber) {
        NumberPicker wheelViewOne = (NumberPicker) findViewById(wheelViewId);
        wheelViewOne.setMaxValue(maxValue);
        wheelViewOne.setMinValue(0);
        wheelViewOne.setWrapSelectorWheel(false);
        wheelViewOne.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        TextView textView = (TextView) findViewById(R.id.personal_profile_height_id);
        String textViewValue = textView.getText().toString();
        // The shown text must be a plain integer or Integer.valueOf throws; handleIntent puts "0"
        // there when there is no starting value.
        int textNumber = Integer.valueOf(textViewValue);
        // Each wheel starts at its own digit of the shown number: for 175 the hundreds wheel gets
        // 175/100 = 1, the tens wheel (75 - 5)/10 = 7 and the units wheel 175 % 10 = 5.
        if (wheelViewId == R.id.personal_wheel_two_1) {
            wheelViewOne.setValue(textNumber / 100);
            wheelViewOne.setShowDividers(NumberPicker.SHOW_DIVIDER_MIDDLE);

        } else if (wheelViewId == R.id.personal_wheel_two_2) {
            wheelViewOne.setValue((textNumber % 100 - textNumber % 10) / 10);
            wheelViewOne.setShowDividers(NumberPicker.SHOW_DIVIDER_MIDDLE);

        } else {
            wheelViewOne.setValue(textNumber % 10);
            wheelViewOne.setShowDividers(NumberPicker.SHOW_DIVIDER_BEGINNING);

        }
        // Overwritten on each of the three calls, so the listeners see the value from the last
        // call.
        skipWheelChange = skipNumber;

        wheelViewOne.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                TextView textView = (TextView) findViewById(R.id.personal_profile_height_id);
                String textViewValue = textView.getText().toString();
                int textNumber = Integer.valueOf(textViewValue);
                if (skipWheelChange == 2) {
                    skipWheelChange = 0;
                } else if (picker.getId() == R.id.personal_wheel_two_1) {
                    // Adds the digit's change times its place value to the number shown; moving
                    // the tens wheel from 7 to 8 turns 175 into 185. Reading the current text,
                    // instead of rebuilding it from the wheels, keeps the other digits unchanged.
                    textView.setText(String.valueOf(textNumber + (newVal - oldVal) * 100));
                } else if (picker.getId() == R.id.personal_wheel_two_2) {
                    textView.setText(String.valueOf(textNumber + (newVal - oldVal) * 10));

                } else {
                    textView.setText(String.valueOf(textNumber + newVal - oldVal));
                }
            }
        });

    }


    /**
     * value is a province name, optionally followed by one space and a city name.
     */
    private void showAreaPicker(final String value) {

        findViewById(R.id.personal_profile_disedit_single_id).setVisibility(View.VISIBLE);
        final TextView disEditSingleTxt = ((TextView) findViewById(R.id.personal_profile_disedit_single_txt_id));
        disEditSingleTxt.setVisibility(View.VISIBLE);
        if (value.split(" ").length == 1) {
            disEditSingleTxt.setText(value.split(" ")[0]);
        } else {
            disEditSingleTxt.setText(value);
        }

        findViewById(R.id.personal_profile_wheel).setVisibility(View.VISIBLE);
        final NumberPicker wheel1 = (NumberPicker) findViewById(R.id.personal_wheel_1);
        final NumberPicker wheel2 = (NumberPicker) findViewById(R.id.personal_wheel_2);
        wheel1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        String[] province = new String[areas.size()];
        String[] citys = null;

        int index_province = 0;
        int index_citys = 0;
        for (int i = 0; i < areas.size(); i++) {
            DicArea dicArea = areas.get(i);
            // Wheel labels longer than five characters are cut to their first three characters
            // plus "...", so a six-character name shows as three characters and an ellipsis; the
            // names stored in areas stay whole.
            if (areas.get(i).getName().length() > 5) {
                province[i] = areas.get(i).getName().substring(0, 3) + "...";
            } else {
                province[i] = areas.get(i).getName();
            }
            // Only the province whose full name equals the first part of value gets its cities
            // listed and becomes the start position. If none matches, wheel 1 starts at 0 and the
            // city wheel shows a single blank entry.
            if (!TextUtils.isEmpty(value) && dicArea.getName().equals(value.split(" ")[0])) {
                citys = new String[dicArea.getCities().size()];
                for (int j = 0; j < dicArea.getCities().size(); j++) {

                    if (dicArea.getCities().get(j).getName().length() > 5) {
                        citys[j] = dicArea.getCities().get(j).getName().substring(0, 3) + "...";
                    } else {
                        citys[j] = dicArea.getCities().get(j).getName();
                    }
                    // index_citys stays 0 when value has no city part or no city name matches, so
                    // the first city is selected.
                    if (value.split(" ").length > 1 && dicArea.getCities().get(j).getName().equals(value.split(" ")[1])) {
                        index_citys = j;
                    }
                }
                index_province = i;
                // Seeds cityValue so that saving without touching the wheels sends the starting
                // province and city ids.
                cityValue = dicArea.getId() + " " + (dicArea.getCities().size() == 0 ? "" : String.valueOf(dicArea.getCities().get(index_citys).getId()));
            }
        }

        wheel1.setDisplayedValues(province);
        wheel1.setMaxValue(province.length - 1);
        wheel1.setMinValue(0);
        wheel1.setValue(index_province);
        wheel1.setWrapSelectorWheel(false);
        selectedAreaIndex = index_province;

        // A wheel needs at least one label, so an unmatched or city-less province gets one blank
        // entry.
        if (citys == null || citys.length == 0) {
            citys = new String[]{" "};
            index_citys = 0;
        }
        wheel2.setDisplayedValues(citys);
        wheel2.setMaxValue(citys.length - 1);
        wheel2.setMinValue(0);
        wheel2.setValue(index_citys);
        wheel2.setWrapSelectorWheel(false);

        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedAreaIndex = newVal;
                TextView singleTxt = ((TextView) findViewById(R.id.personal_profile_disedit_single_txt_id));
                // If the shown text is empty it is restored to the starting value and cityValue is
                // left alone. Otherwise the text and cityValue switch to the new province and its
                // first city, or to the province alone when it has no cities.
                if (StringUtil.isEmpty(singleTxt.getText().toString())) {
                    singleTxt.setText(value);
                } else {
                    String temp = "";
                    String temp1 = "";

                    if (areas.get(newVal).getCities() == null || areas.get(newVal).getCities().size() == 0) {
                    } else {
                        temp = areas.get(selectedAreaIndex).getCities().get(0).getName();
                        temp1 = String.valueOf(areas.get(selectedAreaIndex).getCities().get(0).getId());
                    }
                    singleTxt.setText(areas.get(newVal).getName() + " " + temp);
                    cityValue = areas.get(selectedAreaIndex).getId() + " " + temp1;
                    currentValue = singleTxt.getText().toString();
                }
                // The city wheel is rebuilt at position 0, which matches the first city just
                // written.
                updateCityWheel(newVal);
            }
        });

        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                String temp = "";
                String temp1 = "";
                TextView singleTxt = ((TextView) findViewById(R.id.personal_profile_disedit_single_txt_id));
                // Positions index the cities of selectedAreaIndex, which wheel 1 keeps current. A
                // province without cities writes only its name and its id.
                if (areas.get(selectedAreaIndex).getCities() == null || areas.get(selectedAreaIndex).getCities().size() == 0) {

                } else {
                    temp = areas.get(selectedAreaIndex).getCities().get(newVal).getName();
                    temp1 = String.valueOf(areas.get(selectedAreaIndex).getCities().get(newVal).getId());
                }
                singleTxt.setText(areas.get(selectedAreaIndex).getName() + " " + temp);
                cityValue = areas.get(selectedAreaIndex).getId() + " " + temp1;
                currentValue = singleTxt.getText().toString();
            }
        });
    }

    /**
     * Swaps the city wheel's labels for those of the province at index. NumberPicker looks labels
     * up by position, so at every step the label array has to be long enough for the current
     * maximum. For that reason the wheel passes through a 100-entry placeholder array before
     * getting the real one.
     */
    private void updateCityWheel(int index) {

        NumberPicker wheel2 = (NumberPicker) findViewById(R.id.personal_wheel_2);
        DicArea dicArea = areas.get(index);
        // 目标数组大小
        String[] citys = new String[dicArea.getCities().size()];
        for (int j = 0; j < dicArea.getCities().size(); j++) {

            if (dicArea.getCities().get(j).getName().length() > 5) {
                citys[j] = dicArea.getCities().get(j).getName().substring(0, 3) + "...";
            } else {
                citys[j] = dicArea.getCities().get(j).getName();
            }
        }

        //先切换到足够长的临时数组，再设置真实的城市数组
        int tempLenth = 100;
        String[] temp = new String[tempLenth];
        for (int j = 0; j < temp.length; j++) {
            temp[j] = "temp";
        }
        // If the old max is below 99, the placeholders go in first and the max then moves to the
        // new size. Otherwise the max is lowered to 99 before the 100 placeholders are set. For
        // example, going from 3 cities to 10 sets the placeholders and then a max of 9.
        if (citys.length > 0) {
            //当前最大值小于临时数组长度时，先设置显示值再设置最大值
            if (wheel2.getMaxValue() < temp.length - 1) {
                //设置为临时变量
                wheel2.setDisplayedValues(temp);
                wheel2.setMaxValue(citys.length - 1);
            } else {
                wheel2.setMaxValue(temp.length - 1);
                wheel2.setDisplayedValues(temp);
            }
        } else {
            wheel2.setMaxValue(0);
            wheel2.setDisplayedValues(new String[]{" "});
        }
        wheel2.setValue(0);
        wheel2.setWrapSelectorWheel(false);

        // This second pass installs the real labels: a larger max is set after the longer array,
        // and a smaller max before the shorter one. Continuing the example, the max is already 9,
        // so it is set to 9 again and then the ten real names replace the placeholders.
        if (citys.length > 0) {
            if (wheel2.getMaxValue() < citys.length - 1) {
                wheel2.setDisplayedValues(citys);
                wheel2.setMaxValue(citys.length - 1);
            } else {
                wheel2.setMaxValue(citys.length - 1);
                wheel2.setDisplayedValues(citys);
            }
        } else {
            wheel2.setMaxValue(0);
            wheel2.setDisplayedValues(new String[]{" "});
        }
        wheel2.setValue(0);
        wheel2.setWrapSelectorWheel(false);
    }

    @Override
    protected void initLayout() {
        // Binds the layout to a new CurrentUserHolder's profile; the birthday save later reads its
        // status flag from this same holder.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal_profile_item);
        profileModel = new CurrentUserHolder();
        binding.setProfile(profileModel.user.profile);

        BirthdayCheckListener birthdayCheckListener = new BirthdayCheckListener(profileModel);
        binding.setHandler(birthdayCheckListener);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Created here, before any click can reach saveClickListener, whose handlers dismiss it.
        loadingDialog = TextLoadingDialog.create(this);
        binding.headerTitle.getRightImageView().setOnClickListener(saveClickListener);
        binding.headerTitle.getLeftImageView().setOnClickListener(backClickListener);

        Bundle bundleData = getIntent().getExtras();

        //顶部显示相对应的标题
        binding.headerTitle.setMiddleText(bundleData.getInt("VALUE"));
        //默认显示的内容
        currentValue = bundleData.getString("VALUE_1");
        // A missing VALUE_1 becomes empty, so the later isEmpty checks and setText calls always
        // get a string.
        if (currentValue == null) {
            currentValue = "";
        }

        //获取设置类型 6是身高 8是体重 11是居住城市 9是生日
        type = bundleData.getInt("TYPE");

        if (type == 6) {
            findViewById(R.id.personal_profile_diseditable_txt_id).setVisibility(View.VISIBLE);
            findViewById(R.id.personal_profile_wheel_two).setVisibility(View.VISIBLE);
            // Empty text shows "0", which keeps setupWheel's integer parse working and starts
            // every digit wheel at 0.
            binding.heightText.setText(StringUtil.isEmpty(currentValue) ? "0" : currentValue);
            binding.heightText.setTextColor(getResources().getColor(R.color.xy_black));
            initHeightWheels(type, 0);

        } else if (type == 8) {
            findViewById(R.id.personal_profile_diseditable_txt_id).setVisibility(View.VISIBLE);
            findViewById(R.id.personal_profile_wheel_two).setVisibility(View.VISIBLE);
            // Weight reuses the height widgets with its own label and unit, so it shares the same
            // 0 to 299 range.
            binding.cityText.setText(R.string.my_profile_weight);
            ((TextView) findViewById(R.id.personal_profile_height_unit)).setText(R.string.my_profile_weight_unit);
            binding.heightText.setText(StringUtil.isEmpty(currentValue) ? "0" : currentValue);
            binding.heightText.setTextColor(getResources().getColor(R.color.xy_black));
            initHeightWheels(type, 0);

        } else if (type == 11) {
            // The area picker is built only when the list arrives with success set; on failure
            // areaCallback shows a toast and no picker is built.
            UserSettingManager.getInstance()
                    .getAreaList(areaCallback)
                    .doOnNext(new Action1<DicAreaCallback>() {
                        @Override
                        public void call(DicAreaCallback dicAreaCallback) {
                            if (dicAreaCallback.success) {
                                areas.addAll(dicAreaCallback.areas);
                                // With no starting city, a fixed default province and district are
                                // used, so a province matches and cityValue gets seeded.
                                if (TextUtils.isEmpty(currentValue)) {
                                    currentValue = "北京 东城区";
                                }
                                showAreaPicker(currentValue);
                            }
                        }
                    })
                    .subscribe();

        } else if (type == 9) {
            findViewById(R.id.personal_profile_birthday_id).setVisibility(View.VISIBLE);
            findViewById(R.id.personal_profile_toggle_id).setVisibility(View.VISIBLE);
            findViewById(R.id.personal_profile_wheel_three).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.personal_profile_toggle_txt)).setText(R.string.my_profile_birthday_age_hint);
            final TextView birthdayText = (TextView) findViewById(R.id.personal_profile_birthday_txt_id);
            // The text shows the incoming value, but the picker itself opens on today's date and
            // cannot go past it.
            birthdayText.setText(currentValue);
            DatePicker calendarView = (DatePicker) findViewById(R.id.personal_profile_datePicker);
            calendarView.setMaxDate(Calendar.getInstance().getTimeInMillis());
            calendarView.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
            Calendar c = Calendar.getInstance();
            calendarView.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int month, int day) {
                    // DatePicker months are zero-based, hence month + 1. The parts are not
                    // zero-padded, so month index 2 and day 7 end in "-3-7".
                    currentValue = String.valueOf(year) + "-" + String.valueOf(month + 1) + "-" + String.valueOf(day);
                    birthdayText.setText(currentValue);
                }
            });
        }
    }

    private View.OnClickListener backClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            // discardListener is passed as the dialog's click handler; leaving happens only
            // through it.
            DialogUtils.showConfirmDialog((Activity) v.getContext(), "提示", "是否放弃", discardListener)
                    .show();
        }
    };

    private DialogInterface.OnClickListener discardListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // Finishes without setResult, so the caller gets no result and unsaved changes are
            // dropped.
            dialogInterface.dismiss();
            finish();
        }
    };
}
