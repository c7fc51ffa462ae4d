/*
 * Bean that ties one StudentRecord to a FeeAudit with an amount; its accessors store and return
 * the fields unchanged.
 */
package unnamed;

import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.tm.finance.domain.FeeAudit;

/**
 * 费用核销单中单个学员的明细，学员为 StudentRecord 的一半所用（与 FeeAuditItem 同一请求）
 */
public class ChargeDetail extends Identity {

	/** 费用核销单 */
	private FeeAudit audit;

	/** 学员 */
	private StudentRecord student;

	/** 金额 */
	private Double money;

	public FeeAudit getAudit() {
		return audit;
	}

	public void setAudit(FeeAudit audit) {
		this.audit = audit;
	}

	public StudentRecord getStudent() {
		return student;
	}

	public void setStudent(StudentRecord student) {
		this.student = student;
	}

	/**
	 * The amount is a boxed Double, so an unset amount is null rather than 0.
	 */
	public Double getMoney() {
		return money;
	}

	public void setMoney(Double money) {
		this.money = money;
	}
}
