package unnamed;

public class StudentFeeAudit extends ReportBase {
	/**
	 * 使用情况
	 */
	private Receptionist feeUse;
	/**
	 * 审批流程
	 */
	private AuditFlow auditFlow;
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
	private AuditProject auditProject;

	public Double getAlreadyAuditMoney() {
		return alreadyAuditMoney;
	}

	public Double getAlreadyAuditMoney2() {
		return alreadyAuditMoney2;
	}

	public Double getAmount() {
		return amount;
	}

	public AuditFlow getAuditFlow() {
		return auditFlow;
	}

	public AuditProject getAuditProject() {
		return auditProject;
	}

	public Receptionist getFeeUse() {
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

	public void setAuditFlow(AuditFlow auditFlow) {
		this.auditFlow = auditFlow;
	}

	public void setAuditProject(AuditProject auditProject) {
		this.auditProject = auditProject;
	}

	public void setFeeUse(Receptionist feeUse) {
		this.feeUse = feeUse;
	}

	public void setMustAuditMoney(Double mustAuditMoney) {
		this.mustAuditMoney = mustAuditMoney;
	}

	public void setStudent(StudentRecord student) {
		this.student = student;
	}

}
