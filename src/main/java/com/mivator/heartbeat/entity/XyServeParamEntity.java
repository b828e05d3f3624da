package com.mivator.heartbeat.entity;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * 服务分类
 */
public class XyServeParamEntity implements IEntity {
}
