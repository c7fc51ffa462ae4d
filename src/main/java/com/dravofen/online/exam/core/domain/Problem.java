package com.dravofen.online.exam.core.domain;

import com.dravofen.framework.domain.identity.Identity;

/**
 * 试题
 */
public class Problem extends Identity {
}
