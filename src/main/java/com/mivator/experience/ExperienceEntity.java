/*
 * Holds a single title string, empty by default, as an IEntity.
 */
package com.mivator.experience;

import main.mmwork.com.mmworklib.utils.IEntity;

public class ExperienceEntity implements IEntity {
    public String title = "";
}
