/*
 * Wraps the items list that ExperienceResponse parses from the response's data object.
 */
package com.mivator.sendnews.experience.entity;

import java.io.Serializable;
import java.util.List;

public class NearbyBizList implements Serializable{
    public List<NearbyBizEntity> items;
}
