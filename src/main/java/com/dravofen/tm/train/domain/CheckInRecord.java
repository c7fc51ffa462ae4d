package com.dravofen.tm.train.domain;

import com.dravofen.framework.domain.identity.Identity;

/**
 * 签到记录
 */
public class CheckInRecord extends Identity {
}
