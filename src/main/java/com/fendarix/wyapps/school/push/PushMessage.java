package com.fendarix.wyapps.school.push;

import com.dravofen.message.domain.Message;

import java.io.Serializable;

/**
 * 推送消息
 */
public class PushMessage extends Message implements Serializable {
}
