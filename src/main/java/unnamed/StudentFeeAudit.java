/*
 * Plain data holder that ties a student to a fee project, an approval process definition, a usage
 * dictionary entry and four money amounts. Each field has a getter and a setter, with no logic
 * between them.
 */
package unnamed;

import com.dravofen.base.domain.Dictionary;
import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.tm.finance.domain.FeeAuditProject;
import com.dravofen.workflow.domain.ProcessDefinition;

public class StudentFeeAudit extends Identity {
	/**
	 * 使用情况
	 */
	private Dictionary feeUse;
	/**
	 * 审批流程
	 */
	private ProcessDefinition auditFlow;
	/**
	 * 缴费金额
	 */
	private Double amount;
	/**
	 * 已审批金额
	 */
	private Double alreadyAuditMoney;
	/**
	 * 已审批金额2
	 */
	private Double alreadyAuditMoney2;
	/**
	 * 待审批金额
	 */
	private Double mustAuditMoney;
	/**
	 * 学生
	 */
	private StudentRecord student;
	/**
	 * 报销项目
	 */
	private FeeAuditProject auditProject;

	public Double getAlreadyAuditMoney() {
		return alreadyAuditMoney;
	}

	public Double getAlreadyAuditMoney2() {
		return alreadyAuditMoney2;
	}

	/**
	 * Amounts are boxed Double and start null, so unboxing one in arithmetic before it is set
	 * throws NullPointerException.
	 */
	public Double getAmount() {
		return amount;
	}

	public ProcessDefinition getAuditFlow() {
		return auditFlow;
	}

	public FeeAuditProject getAuditProject() {
		return auditProject;
	}

	public Dictionary getFeeUse() {
		return feeUse;
	}

	public Double getMustAuditMoney() {
		return mustAuditMoney;
	}

	public StudentRecord getStudent() {
		return student;
	}

	public void setAlreadyAuditMoney(Double alreadyAuditMoney) {
		this.alreadyAuditMoney = alreadyAuditMoney;
	}

	public void setAlreadyAuditMoney2(Double alreadyAuditMoney2) {
		this.alreadyAuditMoney2 = alreadyAuditMoney2;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public void setAuditFlow(ProcessDefinition auditFlow) {
		this.auditFlow = auditFlow;
	}

	public void setAuditProject(FeeAuditProject auditProject) {
		this.auditProject = auditProject;
	}

	public void setFeeUse(Dictionary feeUse) {
		this.feeUse = feeUse;
	}

	/**
	 * No relation is enforced between amount, the two approved amounts and mustAuditMoney, so
	 * callers must keep them consistent.
	 */
	public void setMustAuditMoney(Double mustAuditMoney) {
		this.mustAuditMoney = mustAuditMoney;
	}

	/**
	 * Stores the reference as given, so later changes to that StudentRecord show through
	 * getStudent.
	 */
	public void setStudent(StudentRecord student) {
		this.student = student;
	}

}
