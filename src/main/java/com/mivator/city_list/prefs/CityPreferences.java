/*
 * Keeps city state in one private preferences file named city_prefs: the current city and the city
 * list as Gson JSON text, plus a switch time and a startup flag. Each getter reopens the file and
 * reads one key, and each saver writes one key and commits synchronously.
 */
package com.mivator.city_list.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.mivator.city_list.entity.CityEntity;

import java.util.List;

import main.mmwork.com.mmworklib.utils.JsonUtil;

/**
 * desc: 用于服务于城市功能的SharedPreferences
 */

public class CityPreferences {

    public static CityEntity getCurrentCity(Context context){
        String json = context.getSharedPreferences("city_prefs",Context.MODE_PRIVATE).getString("current_city", "");
        return CityEntity.toCity(json);
    }

    public static long getSwitchTime(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("city_prefs",
                Context.MODE_PRIVATE);
        // Returns 0 when no switch time has been saved yet.
        return sharedPreferences.getLong("switch_time", 0l);
    }


    public static boolean isStartup(Context context){
        // Defaults to true until some code writes the CITY_STARTUP key; no saver in this class
        // writes it.
        return context.getSharedPreferences("city_prefs", Context.MODE_PRIVATE).getBoolean("CITY_STARTUP", true);
    }

    public static List<CityEntity> getCityList(Context context) {
        String json = context.getSharedPreferences("city_prefs",Context.MODE_PRIVATE).getString("city_list", "");
        return JsonUtil.parseList(json, CityEntity.class);
    }

    public static void saveCurrentCity(Context context, CityEntity city){
        // commit() writes to disk on the calling thread before returning, so a later
        // getCurrentCity reads the new value.
        context.getSharedPreferences("city_prefs",Context.MODE_PRIVATE).edit().putString("current_city", city.toJsonString()).commit();
    }

    public static void saveCityList(Context context, List<CityEntity> list){
        SharedPreferences sharedPreferences = context.getSharedPreferences("city_prefs",
                Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = gson.toJson(list);
        sharedPreferences.edit().putString("city_list", json).commit();
    }

    public static void saveSwitchTime(Context context, long switchTimeInSeconds){
        SharedPreferences sharedPreferences = context.getSharedPreferences("city_prefs",
                Context.MODE_PRIVATE);
        sharedPreferences.edit().putLong("switch_time", switchTimeInSeconds).commit();
    }
}
