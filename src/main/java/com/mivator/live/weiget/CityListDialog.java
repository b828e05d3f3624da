/*
 * Bottom-anchored, cancelable dialog with two linked NumberPicker wheels for choosing a province
 * and then one of its cities, read from a JSON asset. onCreate inflates the layout, styles both
 * wheels' dividers by reflection, wires the confirm button and then calls loadProvinces, which
 * parses the asset into DicArea entries and hands them to setupPickers. setupPickers preselects
 * the wheels from initialName and installs change listeners that keep provinceIndex,
 * currentCityName and areaIds in step with the wheels and report each change to the
 * CityPickListener. A province change reloads the city wheel through updateCityWheel, and confirm
 * passes currentCityName to onConfirm.
 */
package com.mivator.live.weiget;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.mivator.main.R;
import com.mivator.main.databinding.AddCommentCityListBinding;
import com.mivator.service.model.entity.DicArea;
import com.mivator.widget.CustomNumberPicker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityListDialog extends AppCompatDialog {

    /**
     * Province wheel, and the city wheel whose entries depend on the selected province; both are
     * assigned in onCreate before loadProvinces uses them.
     */
    private CustomNumberPicker provincePicker, cityPicker;

    private TextView confirmButton;

    /**
     * Province entries, each holding its own city list; loadProvinces refills it, and wheel values
     * are indexes into it.
     */
    private ArrayList<DicArea> provinces = new ArrayList<>();

    /**
     * Current province wheel value; the city listener uses it to find which province's cities its
     * new index refers to.
     */
    private int provinceIndex;


    /**
     * Space-separated province id and city id, such as "3 7", set only by the wheel listeners; the
     * city part is empty when the province has no cities.
     */
    private String areaIds = "";

    /**
     * 初始显示的名称
     **/
    private String initialName;

    private AddCommentCityListBinding binding;

    private CityPickListener cityPickListener;
    /**
     * Name passed to the listener, normally "Province City"; until a wheel moves it is derived
     * from initialName.
     */
    private String currentCityName;

    public CityListDialog(Context context) {
        // Uses the full-screen dialog style; onCreate then sizes the window to full width and
        // content height at the bottom.
        super(context, R.style.Dialog_Fullscreen);
    }

    private void loadProvinces() {
        // A null result (asset unreadable or not in the expected shape) leaves both wheels
        // unconfigured.
        List<DicArea> cities = readCityList();
        if (cities != null) {
            provinces.clear();
            provinces.addAll(cities);
            // An empty initial name is replaced by a fixed default, which preselects a province
            // only if the asset has one with exactly that name.
            if (TextUtils.isEmpty(initialName)) {
                initialName = "附近";
            }
            setupPickers(initialName);
        }
    }

    /**
     * Refills the city wheel for the province at index and resets it to the first city. Names over
     * five characters are cut to their first three plus "...", so ABCDEF shows as ABC....
     * NumberPicker reads its displayed array by position within the current range. For that
     * reason, values and max are changed in an order that keeps the array at least as long as the
     * range: first a 100-entry blank array, then the real names. The range grows only after a
     * longer array is set and shrinks before a shorter one is set.
     */
    private void updateCityWheel(int index) {
        //设置城市选择wheel
        DicArea oneProvince = provinces.get(index);
        String[] data = new String[oneProvince.getCities() == null ? 0 : oneProvince.getCities().size()];
        for (int i = 0; i < data.length; i++) {
            if (oneProvince.getCities().get(i).getName().length() > 5) {
                data[i] = oneProvince.getCities().get(i).getName().substring(0, 3) + "...";
            } else {
                data[i] = oneProvince.getCities().get(i).getName();
            }
        }
        String num100Mock[] = new String[100];
        for (int i = 0; i < num100Mock.length; i++) {
            num100Mock[i] = "    ";
        }
        // Step one moves to the blank placeholders: below max 99 the blanks go in first and then
        // the max changes, otherwise the max drops to 99 before the blanks are set.
        if (data.length > 0) {
            if (cityPicker.getMaxValue() < num100Mock.length - 1) {
                cityPicker.setDisplayedValues(num100Mock);
                cityPicker.setMaxValue(data.length - 1);
            } else {
                cityPicker.setMaxValue(num100Mock.length - 1);
                cityPicker.setDisplayedValues(num100Mock);
            }
        } else {
            // A province with no cities gets one blank entry and range 0..0, so the wheel is never
            // empty.
            cityPicker.setMaxValue(0);
            cityPicker.setDisplayedValues(new String[]{" "});
        }
        cityPicker.setValue(0);
        cityPicker.setWrapSelectorWheel(false);
        // Step two swaps in the real names; going from 100 blanks (max 99) to 4 cities, the max
        // drops to 3 first and then the 4 names are set.
        if (data.length > 0) {
            if (cityPicker.getMaxValue() < data.length - 1) {
                cityPicker.setDisplayedValues(data);
                cityPicker.setMaxValue(data.length - 1);
            } else {
                cityPicker.setMaxValue(data.length - 1);
                cityPicker.setDisplayedValues(data);
            }
        } else {
            cityPicker.setMaxValue(0);
            cityPicker.setDisplayedValues(new String[]{" "});
        }
        cityPicker.setValue(0);
        cityPicker.setWrapSelectorWheel(false);
    }

    /**
     * Replaces NumberPicker's private selection-divider drawable with a gray ColorDrawable by
     * reflection, matching the field by name among NumberPicker's own declared fields. If no field
     * has that name nothing changes, and any failure while setting it is only printed.
     */
    private void setDividerColor(NumberPicker picker) {
        java.lang.reflect.Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (java.lang.reflect.Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable = new ColorDrawable(
                            getContext().getResources().getColor(R.color.xy_gray_l)); // 灰色
                    pf.set(picker, colorDrawable);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Stops after the one matching field.
                break;
            }
        }
    }

    /**
     * @param initialName 初始的所在城市名
     */
    private void setupPickers(String initialName) {
        // A one-word name (split drops trailing spaces) is used as the word itself; otherwise the
        // whole string, spaces included, becomes currentCityName.
        String[] parts = initialName.split(" ");
        if (parts.length == 1) {
            currentCityName = initialName.split(" ")[0];
        } else {
            currentCityName = initialName;
        }
        int initProvinceIndex = 0;
        int initCityIndex = 0;

        // Blocking descendant focus keeps each wheel's inner input text from taking focus, so
        // values change only by scrolling.
        provincePicker.setDescendantFocusability(
                NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        cityPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        //设置第一个wheel
        String[] displayValues = new String[provinces.size()];
        String[] cityDisplayValues = null;
        for (int i = 0; i < provinces.size(); i++) {
            DicArea province = provinces.get(i);
            // Same shortening rule as the city wheel: over five characters becomes the first three
            // plus "...".
            if (provinces.get(i).getName().length() > 5) {
                displayValues[i] = provinces.get(i).getName().substring(0, 3) + "...";
            } else {
                displayValues[i] = provinces.get(i).getName();
            }
            // 判断是否为初始省份
            if (!TextUtils.isEmpty(initialName)
                    && province.getName().equals(initialName.split(" ")[0])) {
                // A province is chosen when its full name equals the first space-separated word of
                // initialName, such as P from "P C"; only that province's cities are prepared for
                // the second wheel, and if several provinces match, the last one wins.
                cityDisplayValues = new String[province.getCities().size()];
                for (int cityIndex = 0; cityIndex < province.getCities()
                        .size(); cityIndex++) {
                    if (province.getCities().get(cityIndex).getName()
                            .length() > 5) {
                        cityDisplayValues[cityIndex] = province.getCities()
                                .get(cityIndex).getName().substring(0, 3)
                                + "...";
                    } else {
                        cityDisplayValues[cityIndex] = province.getCities()
                                .get(cityIndex).getName();
                    }

                    // 判断是否有县
                    DicArea city = province.getCities().get(cityIndex);
                    // With exactly two words, the city whose name equals the second word becomes
                    // the initial city; otherwise the first city stays selected.
                    parts = initialName.split(" ");
                    if (parts != null && parts.length == 2) {
                        if (city.getName().equals(parts[1])) {
                            initCityIndex = cityIndex;
                        }
                    }
                }
                initProvinceIndex = i;
            }

        }
        provincePicker.setDisplayedValues(displayValues);
        provincePicker.setMaxValue(displayValues.length - 1);
        provincePicker.setMinValue(0);
        provincePicker.setValue(initProvinceIndex);
        provincePicker.setWrapSelectorWheel(false);

        provincePicker.setFocusable(false);

        // Must match the preselected province before any listener fires, since the city listener
        // reads it.
        provinceIndex = initProvinceIndex;
        //设置第二个wheel
        if ((cityDisplayValues == null) || (cityDisplayValues.length == 0)) {
            // No matching province, or a matching one without cities, leaves the city wheel with
            // one blank entry at index 0.
            cityDisplayValues = new String[]{" "};
            initCityIndex = 0;
        }

        cityPicker.setDisplayedValues(cityDisplayValues);
        cityPicker.setMaxValue(cityDisplayValues.length - 1);
        cityPicker.setMinValue(0);
        cityPicker.setValue(initCityIndex);
        cityPicker.setWrapSelectorWheel(false);
        cityPicker.setFocusable(false);


        // On a province change, that province's first city, if any, becomes the selection. For
        // province P with id 3 whose first city C has id 7, currentCityName becomes "P C" and
        // areaIds "3 7"; a province with no cities gives "P " and "3 ". The listener is told
        // first, then updateCityWheel resets the city wheel to index 0, matching the first city
        // reported, and setValue there does not fire the city listener.
        provincePicker
                .setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal,
                                              int newVal) {
                        provinceIndex = newVal;

                        String cityStr = "";
                        String cityID = "";
                        if (provinces.get(newVal).getCities() == null
                                || provinces.get(newVal).getCities().size() == 0) {
                            cityStr = cityStr + "";
                        } else {
                            cityStr = provinces.get(provinceIndex).getCities()
                                    .get(0).getName();
                            cityID = provinces.get(provinceIndex).getCities().get(0).getId() + "";
                        }

                        currentCityName = provinces.get(newVal).getName() + " " + cityStr;
                        areaIds = provinces.get(provinceIndex).getId() + " " + cityID;
                        Log.d("CityListDialog", "provinceWheel...onValueChange==>mCurCityName=" + currentCityName +
                                ", mAreaIds=" + areaIds);
                        if (cityPickListener != null) {
                            cityPickListener.onProvinceChanged(currentCityName);
                        }
                        updateCityWheel(newVal);
                    }
                });

        // On a city change, newVal indexes the cities of the province at provinceIndex. For
        // province P with id 3 and its city C with id 9 at newVal, currentCityName becomes "P C"
        // and areaIds "3 9"; an empty city list gives "P " and "3 ".
        cityPicker
                .setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal,
                                              int newVal) {
                        String cityStr = "";
                        String cityID = "";
                        if (provinces.get(provinceIndex).getCities() == null
                                || provinces.get(provinceIndex).getCities()
                                .size() == 0) {
                            cityStr = cityStr + "";
                        } else {
                            cityStr = provinces.get(provinceIndex).getCities()
                                    .get(newVal).getName();
                            cityID = provinces.get(provinceIndex).getCities().get(newVal).getId() + "";
                        }

                        currentCityName = provinces.get(provinceIndex).getName() + " "
                                + cityStr;
                        areaIds = provinces.get(provinceIndex).getId() + " " + cityID;
                        Log.d("CityListDialog", "cityWheel...onValueChange==>mCurCityName=" + currentCityName +
                                ", mAreaIds=" + areaIds);
                        if (cityPickListener != null) {
                            cityPickListener.onCityChanged(currentCityName);
                        }

                    }
                });

    }

    /**
     * Reads the asset citylist.txt line by line into one string, each line followed by a newline.
     * It expects a JSON object whose "data" object holds a "data" array, which JsonUtil.parseList
     * turns into DicArea entries. Returns null when the asset cannot be read, is empty, lacks
     * either "data" level or is not valid JSON; errors are only printed.
     */
    private List<DicArea> readCityList() {
        InputStream is = null;
        InputStreamReader inputReader = null;
        BufferedReader br = null;
        String jsonString = null;
        try {
            is = getContext().getResources().getAssets().open("citylist.txt");
            inputReader = new InputStreamReader(is);
            br = new BufferedReader(inputReader);
            String line = "";

            StringBuffer result = new StringBuffer("");
            while ((line = br.readLine()) != null) {
                result.append(line).append("\n");
            }
            jsonString = result.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not reading succeeded; close errors are printed and do not change
            // the result.
            try {
                if (br != null)
                    br.close();
                if (inputReader != null)
                    inputReader.close();
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        List<DicArea> pvlist = null;
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject object = new JSONObject(jsonString);
                if (object != null) {
                    JSONObject dataObject = object.optJSONObject("data");
                    if (dataObject != null) {
                        JSONArray jsonArray = dataObject.optJSONArray("data");
                        if (jsonArray != null) {
                            pvlist = JsonUtil.parseList(jsonArray.toString(), DicArea.class);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return pvlist;
    }

    /**
     * Sets NumberPicker's private selection-divider thickness by reflection to the
     * number_picker_divider_height dimension in pixels. Like setDividerColor, it matches the field
     * by name, does nothing if the field is absent and only prints any exception.
     */
    private void setDividerHeight(NumberPicker picker) {
        java.lang.reflect.Field[] pickerFields = NumberPicker.class
                .getDeclaredFields();
        for (java.lang.reflect.Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDividerHeight")) {
                pf.setAccessible(true);
                try {
                    pf.set(
                            picker,
                            getContext()
                                    .getResources()
                                    .getDimensionPixelOffset(
                                            R.dimen.number_picker_divider_height));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * May be set at any time, since each callback checks for null when it fires.
     */
    public void setCityPickListener(CityPickListener cityPickListener) {
        this.cityPickListener = cityPickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and then set as the window content, so the window attributes
        // below decide its size: full width, content height, anchored to the bottom with no
        // dimming behind it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.add_comment_city_list_layout, null, false);
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wlp.dimAmount = 0;
        window.setAttributes(wlp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_animation);
        window.setContentView(binding.getRoot());
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        confirmButton = binding.confirmText;

        provincePicker = binding.provincePicker;
        cityPicker = binding.cityPicker;
        //加载滚轮分隔符颜色值
        setDividerColor(provincePicker);
        setDividerHeight(provincePicker);
        setDividerColor(cityPicker);
        setDividerHeight(cityPicker);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm is ignored while no name is known; this handler does not dismiss the
                // dialog itself.
                if (!TextUtils.isEmpty(currentCityName)) {
                    if (null != cityPickListener) {
                        cityPickListener.onConfirm(currentCityName);
                    }
                }
            }
        });
        // Runs last because setupPickers needs both wheels assigned above.
        loadProvinces();
    }


    /**
     * Each callback receives the combined "Province City" name: on every province wheel change,
     * every city wheel change, and on confirm.
     */
    public interface CityPickListener {
        public void onProvinceChanged(String curName);

        public void onCityChanged(String curName);

        public void onConfirm(String cityName);
    }
}
