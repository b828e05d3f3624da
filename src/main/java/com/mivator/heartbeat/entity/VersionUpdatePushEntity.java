/*
 * Carries version-update push data in four public fields, with no accessors or checks.
 */
package com.mivator.heartbeat.entity;

import main.mmwork.com.mmworklib.utils.IEntity;

public class VersionUpdatePushEntity implements IEntity {

    public Integer level;
    public String version;
    public String updateUrl;
    public String releaseNote;

}
