/*
 * Holds hot areas split into city and province DicArea lists, each null until set, and defines
 * three int type codes, 1, 2 and 3, as class constants.
 */
package com.mivator.service.model.vo.dic;

import com.mivator.service.model.entity.DicArea;

import java.util.List;

public class HotArea {
	
	public static int TYPE_OPPORTUNITY=1;
	public static int TYPE_OFFER=2;
	public static int TYPE_RE=3;

	List<DicArea> cities;
	List<DicArea> provinces;
	
	public List<DicArea> getCities() {
		return cities;
	}
	public void setCities(List<DicArea> cities) {
		this.cities = cities;
	}
	public List<DicArea> getProvinces() {
		return provinces;
	}
	public void setProvinces(List<DicArea> provinces) {
		this.provinces = provinces;
	}
	
	
}
