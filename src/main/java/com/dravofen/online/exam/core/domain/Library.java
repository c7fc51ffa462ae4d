package com.dravofen.online.exam.core.domain;

import com.dravofen.framework.domain.entity.SimpleEntity;

/**
 * 题库
 */
public class Library extends SimpleEntity {
}
