package com.mivator.heartbeat.entity;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * 用户服务项
 */
public class UserServeItemEntity implements IEntity {
}
