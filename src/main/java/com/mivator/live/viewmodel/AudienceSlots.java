/*
 * Holds three AudienceEntity references, all null until a caller assigns them.
 */
package com.mivator.live.viewmodel;

import com.mivator.live.entity.AudienceEntity;

public class AudienceSlots {
    public AudienceEntity firstAudience;
    public AudienceEntity secondAudience;
    public AudienceEntity thirdAudience;
}
