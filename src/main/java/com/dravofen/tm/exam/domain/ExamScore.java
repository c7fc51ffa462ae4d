/*
 * Keeps one student's result for one exam. It links to the student, the coach and the exam
 * arrangement, and holds the reservation and audit states, the exam type, numbers, score and
 * result. It also holds flags for one-time pass, message hint, coach notification, DM sync and
 * payment. The student and coach accessors implement StudentBusiness and CoachBusiness, so the
 * object can be passed wherever either type is expected. Apart from accessors, its only logic
 * builds a text explaining a failed exam from the student's name.
 */
package com.dravofen.tm.exam.domain;

import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.base.ReserveResult;
import com.dravofen.tm.base.domain.ActionMode;
import com.dravofen.tm.base.domain.AuditResult;
import com.dravofen.tm.hr.domain.CoachBusiness;
import com.dravofen.tm.hr.domain.Human;
import com.dravofen.tm.reg.domain.Student;
import com.dravofen.tm.reg.domain.StudentBusiness;

/**
 * 考试成绩
 */
public class ExamScore extends Identity implements StudentBusiness, CoachBusiness {

	private Student student;

	private Human coach;

    private ReserveType reserveType;

    /**
     * The reservation state, audit state and exam outcome are kept as three separate fields; this
     * class sets none of them from another.
     */
    private ReserveResult reserveResult;

    private AuditResult auditResult;

	/**
	 * 考试类型
	 */
	private ExamType type;

	/**
	 * 考试编号
	 */
	private String number;

    /**
     * 准考证号
     */
    private String ticketNumber;

	/**
	 * 补考次数
	 */
	private Integer makeUpNumber;

	/**
	 * 考试成绩(分)
	 */
	private Double score;

	/**
	 * 考试结果
	 */
	private ExamResult result;

	/**
	 * 一次性通过标记
	 * Y:一次性通过 N:未一次性通过
	 */
	private YesNoType onePass;

    /**
     * 是否发短信
     */
    private YesNoType msgHint;

    /**
     * 通知教练
     */
    private YesNoType notified;


    /**
	 * 是否同步到DM
	 */
	private YesNoType syncDM;

	/**
	 * 间隔天数
	 */
	private Double intervalDays;

	/**
	 * 操作方式
	 */
	private ActionMode actionMode;


	/**
	 * 备注
	 */
	private String remark;

	/**
	 * 支付
	 */
	private YesNoType pay;

	/**
	 * 序号
	 */
	private Integer no;

    /**
     * 考试安排
     */
    private ExamArrange arrange;

	//====================ticketURL====================
	private String ticketURL;

	/**
	 * 考场
	 */
	private String field;

	public String getTicketURL() {
		return ticketURL;
	}

	public void setTicketURL(String ticketURL) {
		this.ticketURL = ticketURL;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public ExamArrange getArrange() {
		return arrange;
	}

	public void setArrange(ExamArrange arrange) {
		this.arrange = arrange;
	}

	public Integer getNo() {
		return no;
	}

	public void setNo(Integer no) {
		this.no = no;
	}

	/**
	 * Implements StudentBusiness; the student object is stored by reference, not copied.
	 */
	@Override
	public Student getStudent() {
		return student;
	}

	@Override
	public void setStudent(Student student) {
		this.student = student;
	}

	/**
	 * Implements CoachBusiness, with the coach held as a Human.
	 */
	@Override
	public Human getCoach() {
		return coach;
	}

	@Override
	public void setCoach(Human coach) {
		this.coach = coach;
	}

    public ReserveType getReserveType() {
        return reserveType;
    }

    public void setReserveType(ReserveType reserveType) {
        this.reserveType = reserveType;
    }

    public ReserveResult getReserveResult() {
        return reserveResult;
    }

    public void setReserveResult(ReserveResult reserveResult) {
        this.reserveResult = reserveResult;
    }

    public AuditResult getAuditResult() {
        return auditResult;
    }

    public void setAuditResult(AuditResult auditResult) {
        this.auditResult = auditResult;
    }

    public ExamType getType() {
		return type;
	}

	public void setType(ExamType type) {
		this.type = type;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

    public String getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public Integer getMakeUpNumber() {
		return makeUpNumber;
	}

	public void setMakeUpNumber(Integer makeUpNumber) {
		this.makeUpNumber = makeUpNumber;
	}

	public Double getScore() {
		return score;
	}

	/**
	 * The score is a nullable Double and is never compared with result here; the pass or fail
	 * outcome is stored separately in result.
	 */
	public void setScore(Double score) {
		this.score = score;
	}

	public ExamResult getResult() {
		return result;
	}

	public void setResult(ExamResult result) {
		this.result = result;
	}

	public YesNoType getOnePass() {
		return onePass;
	}

	/**
	 * Set separately from result and makeUpNumber; this class works out neither one from the
	 * other.
	 */
	public void setOnePass(YesNoType onePass) {
		this.onePass = onePass;
	}

    public YesNoType getMsgHint() {
        return msgHint;
    }

    public void setMsgHint(YesNoType msgHint) {
        this.msgHint = msgHint;
    }

    public YesNoType getNotified() {
        return notified;
    }

    public void setNotified(YesNoType notified) {
        this.notified = notified;
    }

    public YesNoType getSyncDM() {
		return syncDM;
	}

	public void setSyncDM(YesNoType syncDM) {
		this.syncDM = syncDM;
	}

	public Double getIntervalDays() {
		return intervalDays;
	}

	public void setIntervalDays(Double intervalDays) {
		this.intervalDays = intervalDays;
	}

	public ActionMode getActionMode() {
		return actionMode;
	}

	public void setActionMode(ActionMode actionMode) {
		this.actionMode = actionMode;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public YesNoType getPay() {
		return pay;
	}

	public void setPay(YesNoType pay) {
		this.pay = pay;
	}


	/**
	 * Builds fixed text saying the student failed this exam after not passing two subject-one
	 * pre-exams. Only the student's name goes into it; type, score and result are not consulted.
	 */
	public String buildSubject1PreExamNotPassDesc() {
		// Returns null when no student is attached, so callers must handle a missing text. A
		// student whose name is null still gets the text, with "null" where the name would be,
		// because of string concatenation.
		if (getStudent() == null) return null;
		//张三学员未通过科目一2次预考导致本次考试不合格
		return getStudent().getName() + "学员未通过科目一2次预考导致本次考试不合格！";
	}


}
