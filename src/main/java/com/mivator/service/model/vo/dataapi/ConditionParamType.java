/*
 * Type tags held in Condition.pt, from STR through OBJ.
 */
package com.mivator.service.model.vo.dataapi;

public enum ConditionParamType {

	STR,INT,LONG,DOUBLE,DATE,TIME,DATETIME,TIMESTAMP, OBJ
}
