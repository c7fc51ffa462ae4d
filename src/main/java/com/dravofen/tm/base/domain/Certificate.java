package com.dravofen.tm.base.domain;

import com.dravofen.framework.domain.identity.Identity;

/**
 * 证件
 */
public class Certificate extends Identity {
}
