/*
 * Plain record of one transaction row; time, amount, type and status are all strings.
 */
package com.mivator.entity;

public class PTransactionDetailEntity {
	public int id;
	public String systime;
	public String detailFee;
	public String type;
	public String status;
}
