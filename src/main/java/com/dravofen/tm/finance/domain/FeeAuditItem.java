/*
 * One per-student line of a fee write-off, tying a FeeAudit, a Student and an amount together.
 * isNotEnoughToPay compares that amount with the student's received training fee.
 * buildOweFeeAuditDesc turns the shortfall case into a message that names the student and, when
 * present, the audit flow.
 */
package com.dravofen.tm.finance.domain;

import unnamed.StudentFeeAudit;
import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.tm.reg.domain.Student;
import com.dravofen.tm.reg.domain.StudentBusiness;

/**
 * 针对单个学生录入的审核项目明细
 */
public class FeeAuditItem extends Identity implements StudentBusiness {
	
	/** 费用核销单 */
	private FeeAudit audit;
	
	/** 第几项  */
	private Integer no;
	
	/** 学生 */
	private Student student;
	
	/** 金额 */
	private Double money;

    /** 转化的费用科目 */
	private StudentFeeAudit studentFeeAudit;
	
	public FeeAudit getAudit() {
		return audit;
	}

	public void setAudit(FeeAudit audit) {
		this.audit = audit;
	}

	public Integer getNo() {
		return no;
	}

	public void setNo(Integer no) {
		this.no = no;
	}

	@Override
	public Student getStudent() {
		return student;
	}

	@Override
	public void setStudent(Student student) {
		this.student = student;
	}

	public Double getMoney() {
		return money;
	}

	public void setMoney(Double money) {
		this.money = money;
	}
	
	/**
	 * 判断学生是否欠费，不够支付该项目
	 * @return 学生是否欠费，不够支付该项目
	 */
	public boolean isNotEnoughToPay() {
		// True only when money and student are both set and the received training fee is null,
		// zero, or below money. For example, money 500 with 300 received gives true, 500 received
		// gives false, and a null money always gives false.
		return this.money != null 
				 && student != null
				 && (student.getSummary().getReceivedTrainFee() == null
						   || student.getSummary().getReceivedTrainFee() == 0
						   || money > student.getSummary().getReceivedTrainFee());
	}
	
	public StudentFeeAudit getStudentFeeAudit() {
		return studentFeeAudit;
	}

	public void setStudentFeeAudit(StudentFeeAudit studentFeeAudit) {
		this.studentFeeAudit = studentFeeAudit;
	}
	
	/**
	 * 创建 学生欠费核销 描述用于消息提示
	 * 
	 * @return 描述文本
	 */
	public String buildOweFeeAuditDesc(){
		StringBuilder sb = new StringBuilder();
		sb.append(this.getStudent().getName());
		sb.append("学员的已收金额不足以支付");
		// The audit flow name is used only when the audit, its flow and the flow name are all
		// present; otherwise a generic phrase about this fee's write-off is appended.
		if(this.getAudit() != null 
				&& this.getAudit().getAuditFlow() != null
			    && this.getAudit().getAuditFlow().getName() != null){
			sb.append(this.getAudit().getAuditFlow().getName());
			sb.append("这笔费用");
		}else{
			sb.append("该笔费用的核销");
		}
		return sb.toString();
	}

}
