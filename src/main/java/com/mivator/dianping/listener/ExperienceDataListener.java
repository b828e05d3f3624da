/*
 * Receives the first list of experiences and then each appended page, as separate calls.
 */
package com.mivator.dianping.listener;

import com.mivator.dianping.entity.ExperienceEntity;

import java.util.List;

public interface ExperienceDataListener {
    void onExperiencesLoaded(List<ExperienceEntity> categories);

    void onExperiencesAppended(List<ExperienceEntity> appended);
}
