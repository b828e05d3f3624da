/*
 * Wraps a list of IosUserMobileAddressbook entries in one object. The setter keeps the caller's
 * list itself and the getter returns that same reference.
 */
package com.mivator.service.model.vo.mobile;

import com.mivator.service.model.entity.IosUserMobileAddressbook;

import java.util.List;

public class UploadMobile{
	List<IosUserMobileAddressbook> mobiles;

	public List<IosUserMobileAddressbook> getMobiles() {
		return mobiles;
	}

	public void setMobiles(List<IosUserMobileAddressbook> mobiles) {
		this.mobiles = mobiles;
	}
	
}
