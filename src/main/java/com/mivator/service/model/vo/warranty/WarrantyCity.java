/*
 * Declares a type with no fields or methods, so its instances carry no data.
 */
package com.mivator.service.model.vo.warranty;

public class WarrantyCity {
}
