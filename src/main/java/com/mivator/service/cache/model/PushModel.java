/*
 * Empty class with no fields or methods; it neither stores nor parcels any data.
 */
package com.mivator.service.cache.model;

public class PushModel {
}
