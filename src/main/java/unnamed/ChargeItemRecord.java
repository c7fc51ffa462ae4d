package unnamed;

import com.dravofen.tm.finance.domain.DaybookAuditItem;

/**
 * 费用审核单的明细项（请求 0611，SchoolApiClient case 1553）：ExpenseItemActivity 按所属审核单
 * (audit) 查询，即 DaybookAuditItem
 */
public class ChargeItemRecord extends DaybookAuditItem {
}
