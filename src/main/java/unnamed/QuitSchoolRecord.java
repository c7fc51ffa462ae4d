/*
 * Holds one withdrawal or suspension registration as a mutable bean, with plain getters and
 * setters and no validation. It links the student's enrolment record and the workflow Task, and
 * keeps before and after progress codes, money amounts, audit details and paired start/end time
 * strings. The time pairs (time/time2, auditTime/auditTime2) are stored as unparsed strings, so
 * their format and order are never checked here. getTask, setTask, getOperator and setOperator
 * implement the TaskEntity contract. getStudyProgress turns the integer studentState into a
 * StudyProgress value.
 */
package unnamed;

import com.dravofen.base.domain.Dictionary;
import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.workflow.domain.Task;
import com.dravofen.tm.base.StudyProgress;
import com.dravofen.tm.base.domain.AuditResult;

/**
 * 退学登记和休学登记的记录
 * 
 */
public class QuitSchoolRecord extends Identity implements TaskEntity {
	/**
	 * 入学登记记录
	 */
	private StudentRecord student;
	/**
	 * 原上课进度
	 */
	private Integer studentStateFrom;
	/**
	 * 新上课进度
	 */
	private Integer studentStateTo;
	/**
	 * 原上课进度
	 */
	private Integer studentState;
	/**
	 * 应收金额
	 */
	private int receivableMoney;
	/**
	 * 已收金额
	 */
	private int receivedMoney;
	/**
	 * 总课时数
	 */
	private Double totalClassHour;
	/**
	 * 扣费
	 */
	private Double deductMoney;
	/**
	 * 退款总额
	 */
	private int refundMoney;
	/**
	 * 退款申请时间
	 */
	private String time;
	/**
	 * 退款申请时间结束
	 */
	private String time2;

	/**
	 * 审批时间起始
	 */
	private String auditTime;

	/**
	 * 审批时间结束
	 */
	private String auditTime2;

	/**
	 * 处理意见
	 */
	private AuditResult result;
	/**
	 * 审批人
	 */
	private String auditor;
	/**
	 * 退学原因
	 */
	private String cause;
	/**
	 * 编号
	 */
	private Long number;
	/**
	 * 退学类别
	 */
	private Dictionary quitSchoolKind;
	/**
	 * 对应的任务
	 */
	private Task task;
	/**
	 * 退款须知
	 */
	private String enclosure;

	/**
	 * The person who handled the record. It is exposed through the TaskEntity operator accessors
	 * and stays null until set.
	 */
	private String operator;

	private String remark;

	public String getAuditTime() {
		return auditTime;
	}

	public String getAuditTime2() {
		return auditTime2;
	}

	public String getAuditor() {
		return auditor;
	}

	public String getCause() {
		return cause;
	}

	public Double getDeductMoney() {
		return deductMoney;
	}

	public String getEnclosure() {
		return enclosure;
	}

	public Long getNumber() {
		return number;
	}

	/**
	 * Required by TaskEntity, so workflow code can read the operator without knowing the concrete
	 * record type.
	 */
	@Override
	public String getOperator() {
		return operator;
	}

	public Dictionary getQuitSchoolKind() {
		return quitSchoolKind;
	}

	/**
	 * Receivable, received and refund amounts are int, while deductMoney is a nullable Double; the
	 * setters store each value as given and never check one against the others.
	 */
	public int getReceivableMoney() {
		return receivableMoney;
	}

	public int getReceivedMoney() {
		return receivedMoney;
	}

	public int getRefundMoney() {
		return refundMoney;
	}

	public String getRemark() {
		return remark;
	}

	public AuditResult getResult() {
		return result;
	}

	public StudentRecord getStudent() {
		return student;
	}

	public Integer getStudentState() {
		return studentState;
	}

	public Integer getStudentStateFrom() {
		return studentStateFrom;
	}

	public Integer getStudentStateTo() {
		return studentStateTo;
	}

	/**
	 * Returns null while studentState is unset, so a null code is never passed to
	 * StudyProgress.getProgress. Callers must handle a null result.
	 */
	public StudyProgress getStudyProgress() {
		if (studentState != null) {
			return StudyProgress.getProgress(studentState);
		}
		return null;
	}

	/**
	 * Another TaskEntity accessor. It links this record to its workflow task.
	 */
	@Override
	public Task getTask() {
		return task;
	}

	public String getTime() {
		return time;
	}

	public String getTime2() {
		return time2;
	}

	public Double getTotalClassHour() {
		return totalClassHour;
	}

	/**
	 * Stores the start of the audit time range exactly as given. It pairs with setAuditTime2 as
	 * the end.
	 */
	public void setAuditTime(String auditTime) {
		this.auditTime = auditTime;
	}

	public void setAuditTime2(String auditTime2) {
		this.auditTime2 = auditTime2;
	}

	public void setAuditor(String auditor) {
		this.auditor = auditor;
	}

	public void setCause(String cause) {
		this.cause = cause;
	}

	public void setDeductMoney(Double deductMoney) {
		this.deductMoney = deductMoney;
	}

	public void setEnclosure(String enclosure) {
		this.enclosure = enclosure;
	}

	public void setNumber(Long number) {
		this.number = number;
	}

	@Override
	public void setOperator(String operator) {
		this.operator = operator;
	}

	public void setQuitSchoolKind(Dictionary quitSchoolKind) {
		this.quitSchoolKind = quitSchoolKind;
	}

	public void setReceivableMoney(int receivableMoney) {
		this.receivableMoney = receivableMoney;
	}

	public void setReceivedMoney(int receivedMoney) {
		this.receivedMoney = receivedMoney;
	}

	public void setRefundMoney(int refundMoney) {
		this.refundMoney = refundMoney;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setResult(AuditResult result) {
		this.result = result;
	}

	public void setStudent(StudentRecord student) {
		this.student = student;
	}

	/**
	 * Passing null clears the state code, which makes getStudyProgress return null.
	 */
	public void setStudentState(Integer studentState) {
		this.studentState = studentState;
	}

	public void setStudentStateFrom(Integer studentStateFrom) {
		this.studentStateFrom = studentStateFrom;
	}

	public void setStudentStateTo(Integer studentStateTo) {
		this.studentStateTo = studentStateTo;
	}

	/**
	 * Replaces any earlier task link without checking it.
	 */
	@Override
	public void setTask(Task task) {
		this.task = task;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTime2(String time2) {
		this.time2 = time2;
	}

	public void setTotalClassHour(Double totalClassHour) {
		this.totalClassHour = totalClassHour;
	}

}
