package com.dravofen.tm.crm.domain;

import com.dravofen.framework.domain.identity.Identity;

/**
 * 客户的月度统计
 */
public class CustomerMonthReport extends Identity {
}
