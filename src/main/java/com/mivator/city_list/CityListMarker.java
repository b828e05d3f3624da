package com.mivator.city_list;

/**
 * 描述:城市列表的标记接口
 */
public interface CityListMarker {
}
