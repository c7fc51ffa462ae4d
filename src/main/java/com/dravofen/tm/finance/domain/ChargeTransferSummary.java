package com.dravofen.tm.finance.domain;

import com.dravofen.framework.domain.identity.Identity;

/**
 * 收支移交汇总
 */
public class ChargeTransferSummary extends Identity {
}
