/*
 * On success, extracts the data.experiences array into a list of ExperienceEntity. If data or the
 * array is absent, experiences keeps its previous value, which is null on a fresh instance.
 */
package com.mivator.findpeople.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.dianping.entity.ExperienceEntity;

import java.util.List;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExperienceResponse extends ErrorToastHttpCallback {
    public List<ExperienceEntity> experiences; //数据是存放在data.experiences中, 这里直接将数据拿出来

    @Override
    public void onSuccess(int taskId, JSONObject obj) {
        JSONObject data = obj.optJSONObject("data");
        if (data != null) {
            JSONArray array = data.optJSONArray("experiences");
            if (array != null) {
                experiences = JsonUtil.parseList(array.toString(), ExperienceEntity.class);
            }
        }
    }
}
