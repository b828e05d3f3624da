/*
 * Nests one callback that receives an initial list of experiences and later appended pages.
 */
package com.mivator.dianping.listener;

import com.mivator.dianping.entity.ExperienceEntity;

import java.util.List;

public interface ExperienceCallbacks {

    interface ExperienceListCallback{
        void onExperiencesLoaded(List<ExperienceEntity> experiences);
        void onExperiencesAppended(List<ExperienceEntity> appended);
    }
}
