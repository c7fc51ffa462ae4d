package com.dravofen.tm.exam.domain;

import com.dravofen.framework.domain.identity.Identity;

/**
 * 教练的考试月度统计
 */
public class CoachExamMonthReport extends Identity {
}
