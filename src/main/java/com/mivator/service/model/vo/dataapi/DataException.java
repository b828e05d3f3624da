/*
 * Checked exception with only the implicit no-arg constructor, so a new instance has a null
 * message.
 */
package com.mivator.service.model.vo.dataapi;

/**
 * 查询参数校验失败
 */
public class DataException extends Exception {

	private static final long serialVersionUID = 1L;
}
