package com.dravofen.online.exam.student.domain;

import com.dravofen.framework.domain.identity.Identity;

/**
 * 随机试卷中的答题
 */
public class StudentRandomPaperAnswer extends Identity {
}
