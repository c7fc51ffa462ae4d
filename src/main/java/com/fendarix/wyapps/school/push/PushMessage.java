package com.fendarix.wyapps.school.push;

import java.io.Serializable;

/**
 * 推送消息
 */
public class PushMessage implements Serializable {
}
