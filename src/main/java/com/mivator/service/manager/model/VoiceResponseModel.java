/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.mivator.service.manager.model;

public class VoiceResponseModel {
}
