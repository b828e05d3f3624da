/*
 * Singleton that holds the city list, the current city and the last switch time, starting from
 * seven built-in cities and replacing them with saved or server data. Changes to the current city
 * reach listeners synchronously, while every save to CityPreferences runs later on the
 * SchedulerProvider scheduler. getCityList returns a copy with the current city moved or added to
 * the front, which CityAdapter relies on for position 0.
 */
package com.mivator.city_list;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mivator.city_list.entity.CityEntity;
import com.mivator.city_list.listener.CitySelectListener;
import com.mivator.city_list.prefs.CityPreferences;
import com.mivator.main.R;

import rx.Observable;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import main.mmwork.com.mmworklib.scheduler.SchedulerProvider;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * <p/>
 * 描述：控制城市信息
 */
public class CityDataManager {

    /**
     * volatile makes the double-checked lock in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile CityDataManager instance;

    public static CityDataManager getInstance() {
        if (instance == null) {
            synchronized (CityDataManager.class) {
                if (instance == null) {
                    instance = new CityDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * A set, so adding the same listener twice notifies it once.
     */
    private Set<CitySelectListener> listeners = new HashSet<>();
    private CityEntity currentCity;
    private CityEntity locatedCity;
    /**
     * Set by refreshCities and restoreData, and saved as the switch time.
     */
    private long lastUpdateTime;
    private boolean locateSuccess;
    private boolean startup;

    /**
     * 缺省城市列表
     */
    private final ArrayList<CityEntity> defaultCities = new ArrayList<>();
    /**
     * Swapped for the saved list by restoreData; updateCities refills it in place.
     */
    private List<CityEntity> cities = new ArrayList<>();

    private CityDataManager() {
        // Built-ins carry drawable ids but no image URL; the first becomes the current city until
        // one is restored or chosen.
        defaultCities.add(new CityEntity(0, "全国", "All", null, 0, R.drawable.city_all));
        defaultCities.add(new CityEntity(1, "北京", "Beijing", null, 0, R.drawable.city_beijing));
        defaultCities.add(new CityEntity(20, "上海", "Shanghai", null, 0, R.drawable.city_shanghai));
        defaultCities.add(new CityEntity(125, "广州", "Guangzhou", null, 0, R.drawable.city_guangzhou));
        defaultCities.add(new CityEntity(127, "深圳", "Shenzhen", null, 0, R.drawable.city_shenzhen));
        defaultCities.add(new CityEntity(363, "成都", "Chengdu", null, 0, R.drawable.city_chengdu));
        defaultCities.add(new CityEntity(447, "杭州", "Hangzhou", null, 0, R.drawable.city_hangzhou));
        currentCity = defaultCities.get(0);
        cities.addAll(defaultCities);
    }

    private void notifyCityChanged(CityEntity cityInfo) {
        for (CitySelectListener citySelectListener : listeners) {
            citySelectListener.onCitySelected(cityInfo);
        }
    }

    /**
     * Copies cities so reordering leaves the stored list alone; e.g. cities [A, B, C] with current
     * C give [C, A, B]. Membership and position use CityEntity.equals.
     */
    private List<CityEntity> buildCityList() {
        List<CityEntity> result = new ArrayList<>();
        result.addAll(cities);
        if (currentCity == null) {
            currentCity = cities.get(0);
        } else if (result.contains(currentCity)) {
            // 当前城市在列表中，将当前城市置顶
            int index = result.indexOf(currentCity);
            if (index != 0) {
                CityEntity item = result.get(index);
                result.remove(item);
                result.add(0, item);
            }
        } else {
            // 当前城市不在列表中
            if ((currentCity.imgResId != 0 || !TextUtils.isEmpty(currentCity.imageUrl)) && !TextUtils.isEmpty(currentCity.cityName)) {
                result.add(0, currentCity);
            }
        }
        return result;
    }

    /**
     * Stamps the switch time now and saves it off the calling thread; the save reads the field
     * when it runs.
     */
    public void refreshCities() {
        lastUpdateTime = System.currentTimeMillis();
        Observable.just(ThreadUtils.getAppContext())
                .observeOn(SchedulerProvider.getScheduler())
                .doOnNext(new Action1<Context>() {
                    @Override
                    public void call(Context context) {
                        CityPreferences.saveSwitchTime(context, lastUpdateTime);
                    }
                }).subscribe();
    }

    /**
     * Null reads from preferences keep the existing values, so with nothing saved the built-in
     * list and first city remain.
     */
    public void restoreData(Context context) {
        CityEntity currentCityInfo = CityPreferences.getCurrentCity(context);
        if (currentCityInfo != null) {
            this.currentCity = currentCityInfo;
        }

        List<CityEntity> cityList = CityPreferences.getCityList(context);
        if (cityList != null) {
            this.cities = cityList;
        }
        lastUpdateTime = CityPreferences.getSwitchTime(context);
        startup = CityPreferences.isStartup(context);
        Log.d("CityDataCenterManager", "restoreData, isStartup:" + startup);
    }

    public void addListener(CitySelectListener listener) {
        listeners.add(listener);
    }

    public void setLocatedCity(CityEntity locatedCity) {
        this.locatedCity = locatedCity;
    }

    /**
     * Null or empty server lists are ignored, so cities never becomes empty here. Each server city
     * equal to a built-in one takes its drawable id; e.g. an entry equal to the Beijing built-in
     * gets city_beijing.
     */
    public void updateCities(final List<CityEntity> serverCityList) {
        if (serverCityList != null && serverCityList.size() > 0) {
            cities.clear();
            cities.addAll(serverCityList);
            for (CityEntity item : cities) {
                if (defaultCities.contains(item)) {
                    int index = defaultCities.indexOf(item);
                    CityEntity defaultCity = defaultCities.get(index);
                    item.imgResId = defaultCity.imgResId;
                }
            }

            Observable.just(ThreadUtils.getAppContext())
                    .observeOn(SchedulerProvider.getScheduler())
                    .doOnNext(new Action1<Context>() {
                        @Override
                        public void call(Context context) {
                            CityPreferences.saveCityList(context, cities);
                        }
                    }).subscribe();
        }
    }

    public void setLocateSuccess(boolean locateSuccess) {
        this.locateSuccess = locateSuccess;
    }

    public void removeListener(CitySelectListener listener) {
        listeners.remove(listener);
    }

    /**
     * Requires this.currentCity to be non-null, which the constructor ensures and restoreData
     * keeps. A null city or one equal to the current city is ignored, with no listener call and no
     * save.
     */
    public void setCurrentCity(CityEntity currentCity) {
        if (currentCity != null && !this.currentCity.equals(currentCity)) {
            this.currentCity = currentCity;
            // Listeners run synchronously, before the save is scheduled.
            notifyCityChanged(this.currentCity);

            Observable.just(ThreadUtils.getAppContext())
                    .observeOn(SchedulerProvider.getScheduler())
                    .doOnNext(new Action1<Context>() {
                        @Override
                        public void call(Context context) {
                            // Reads the field when the save runs, so the newest current city is
                            // stored.
                            CityPreferences.saveCurrentCity(context, CityDataManager.this.currentCity);
                        }
                    }).subscribe();
        }
    }

    public List<CityEntity> getCityList() {
        return buildCityList();
    }

    public CityEntity getCurrentCity() {
        Log.d("CityDataCenterManager", "restoreData, isStartup:" + startup + ", locateResult:" + locateSuccess
                + ",city:" + locatedCity);
        return currentCity;
    }
}
