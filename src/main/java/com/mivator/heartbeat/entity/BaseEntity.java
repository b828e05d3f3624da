/*
 * Empty Serializable base class, so entity subclasses inherit Serializable without declaring it.
 */
package com.mivator.heartbeat.entity;

import java.io.Serializable;

public class BaseEntity implements Serializable{
}
