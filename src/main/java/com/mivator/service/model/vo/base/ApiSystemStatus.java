/*
 * Lists API result codes, each pairing an int code with a message-key label exposed through
 * LabelValueObject. A static map built once from values() turns a numeric code back into its
 * constant, so callers can go from a received code to the matching status.
 */
package com.mivator.service.model.vo.base;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

/**
 * Android lint suggests SparseArray for Integer-keyed HashMaps; this silences that warning for the
 * lookup map.
 */
@SuppressLint("UseSparseArrays")
public enum ApiSystemStatus implements LabelValueObject{
	
	API_SUCCESS(0, "api.system.error.succes"), 	
	API_PARAM_NOT_NULL(1, "api.system.error.param.not.null"),
	API_PARAM_TYPE_MISSMATCH(2, "api.system.error.type.mismatch"),
	API_UNKNOWN_TOKEN(3, "api.system.error.unknown.token"),
	API_DUPLICATED_REQUEST(4, "api.system.error.duplicated.request"),
	API_SYSTEM_BUSY(5, "api.system.error.system.busy"),
	API_SINGLE_LOGIN(6, "api.system.error.single.login"),
	URI_NOT_FOUND(7, "api.system.error.not.found"),
	API_INTERNAL_ERROR(8, "api.system.error.internal"),
	API_VERSION_ERROR(9, "api.system.error.version"),
	API_SQL_ERROR(10, "api.system.error.sql"),
	API_VERIFIED_FAIL(11,"api.system.error.verified.fail"),
	API_POST_AREADY_SUCCESS(12,"api.system.error.already.post"),
	API_PARAM_INVALID(13, "api.system.error.param.invalid"),
	API_SQL_CONECTION(14, "api.system.error.sql.con"),
	API_ACC_FREEZE(15, "api.system.error.acc.freeze"),
	API_EXPIRES(16, "api.system.error.expires"),
	API_UPLOADFAIL(17, "api.system.error.upload.fail"),
	
	
	/**
	 * Codes jump from 17 to 99; every code must stay unique, since a duplicate value would
	 * overwrite the earlier constant in the map.
	 */
	API_UNKNOWN(99,"api.system.error.others");

	
	/**
	 * Enum constants are built before this field and the static block run, so values() already
	 * holds every constant when the map is filled.
	 */
	private static Map<Integer, ApiSystemStatus> status = new HashMap<Integer, ApiSystemStatus>();
	static {
		ApiSystemStatus[] statuss = ApiSystemStatus.values();
		for (ApiSystemStatus s : statuss) {
			status.put(s.getValue(), s);
		}
	}
	/**
	 * Returns null for a code with no constant, for example get(18) or get(null); get(99) returns
	 * API_UNKNOWN.
	 */
	public static ApiSystemStatus get(Integer i) {
		return status.get(i);
	}
	
	
	private int value;
	private String label;

	ApiSystemStatus(int value, String label) {
		this.value = value;
		this.label = label;
	}

	@Override
	public Integer getValue() {
		return value;
	}

	@Override
	public String getLabel() {
		return label;
	}

}
