package com.mivator.service.model.entity;

import java.io.Serializable;

public class IosUserMobileAddressbook implements Serializable {

	private static final long serialVersionUID = 1L;
}
