package com.mivator.heartbeat.entity;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * 服务项
 */
public class XyServeItemEntity implements IEntity {
}
