package net.galtenex.xingku.api.entity;

import java.io.Serializable;

/**
 * 话题列表 (未使用, 不读取内容)
 */
public class TopicEntity implements Serializable {
}
