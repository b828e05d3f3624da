/*
 * Read-only business entry with a boxed id, a name and an address, each of which may be null.
 */
package com.mivator.service.model.vo.experience;

import java.io.Serializable;

public class NearbyBiz implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String name;
	private String address;

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}
}
