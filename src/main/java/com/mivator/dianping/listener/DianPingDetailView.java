/*
 * Lets the detail view model hand an experience to the screen and ask it to redraw its list.
 */
package com.mivator.dianping.listener;

import com.mivator.dianping.entity.ExperienceEntity;

public interface DianPingDetailView {


    void showExperience(ExperienceEntity e);

    void refreshList();

}
