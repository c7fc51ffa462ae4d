/*
 * Holds one exam entry for a student as mutable fields on top of Identity, with plain getters and
 * setters that store values as given. Every field is a boxed or reference type, so each reads null
 * until it is set. The only derived output is buildSubject1PreExamNotPassDesc, which builds a
 * Chinese message from the attached student's name.
 */
package unnamed;

import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.tm.exam.domain.ExamArrange;
import com.dravofen.tm.hr.domain.Human;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.base.ReserveResult;
import com.dravofen.tm.base.domain.ActionMode;
import com.dravofen.tm.base.domain.AuditResult;
import com.dravofen.tm.exam.domain.ExamResult;
import com.dravofen.tm.exam.domain.ExamType;
import com.dravofen.tm.exam.domain.ReserveType;

/**
 * No field is validated or checked against another; for example, score, result and onePass can be
 * set to values that disagree.
 */
public class ExamRecord extends Identity {

	private ActionMode actionMode;
	private ExamArrange arrange;
	private AuditResult auditResult;
	private Human coach;
	private String field;
	/**
	 * A Double, so fractional day counts are allowed; null means unset, not zero.
	 */
	private Double intervalDays;
	/**
	 * A boxed Integer: unboxing it while it is unset throws NullPointerException.
	 */
	private Integer makeUpNumber;
	private YesNoType msgHint;
	/**
	 * no and number are separate fields, and nothing here ties one to the other.
	 */
	private Integer no;
	private YesNoType notified;
	private String number;
	private YesNoType onePass;
	private YesNoType pay;
	private String remark;
	private ReserveResult reserveResult;
	private ReserveType reserveType;
	private ExamResult result;
	/**
	 * No range is enforced on score here; any Double, including negative values, is stored.
	 */
	private Double score;
	/**
	 * The only field the description builder reads.
	 */
	private StudentRecord student;
	private YesNoType syncDM;
	/**
	 * ticketNumber and ticketURL are stored independently, and no format check is made on the URL
	 * string.
	 */
	private String ticketNumber;
	private String ticketURL;
	private ExamType type;

	/**
	 * 生成预考不合格描述文字
	 */
	public String buildSubject1PreExamNotPassDesc() {
		// Returns null rather than a message when no student is attached, so callers must check
		// before showing the result.
		if (getStudent() == null) {
			return null;
		}
		
		// The message says the student failed two subject-one pre-exams and so failed this exam.
		// If the name is null, string concatenation writes the text null into it.
		return getStudent().getName() + "学员未通过科目一2次预考导致本次考试不合格！";
	}

	public ActionMode getActionMode() {
		return actionMode;
	}

	public ExamArrange getArrange() {
		return arrange;
	}

	public AuditResult getAuditResult() {
		return auditResult;
	}

	public Human getCoach() {
		return coach;
	}

	public String getField() {
		return field;
	}

	public Double getIntervalDays() {
		return intervalDays;
	}

	public Integer getMakeUpNumber() {
		return makeUpNumber;
	}

	public YesNoType getMsgHint() {
		return msgHint;
	}

	public Integer getNo() {
		return no;
	}

	public YesNoType getNotified() {
		return notified;
	}

	public String getNumber() {
		return number;
	}

	public YesNoType getOnePass() {
		return onePass;
	}

	public YesNoType getPay() {
		return pay;
	}

	public String getRemark() {
		return remark;
	}

	public ReserveResult getReserveResult() {
		return reserveResult;
	}

	public ReserveType getReserveType() {
		return reserveType;
	}

	public ExamResult getResult() {
		return result;
	}

	public Double getScore() {
		return score;
	}

	public StudentRecord getStudent() {
		return student;
	}

	public YesNoType getSyncDM() {
		return syncDM;
	}

	public String getTicketNumber() {
		return ticketNumber;
	}

	public String getTicketURL() {
		return ticketURL;
	}

	public ExamType getType() {
		return type;
	}

	public void setActionMode(ActionMode actionMode) {
		this.actionMode = actionMode;
	}

	public void setArrange(ExamArrange arrange) {
		this.arrange = arrange;
	}

	public void setAuditResult(AuditResult auditResult) {
		this.auditResult = auditResult;
	}

	public void setCoach(Human coach) {
		this.coach = coach;
	}

	public void setField(String field) {
		this.field = field;
	}

	public void setIntervalDays(Double intervalDays) {
		this.intervalDays = intervalDays;
	}

	public void setMakeUpNumber(Integer makeUpNumber) {
		this.makeUpNumber = makeUpNumber;
	}

	public void setMsgHint(YesNoType msgHint) {
		this.msgHint = msgHint;
	}

	public void setNo(Integer no) {
		this.no = no;
	}

	public void setNotified(YesNoType notified) {
		this.notified = notified;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setOnePass(YesNoType onePass) {
		this.onePass = onePass;
	}

	public void setPay(YesNoType pay) {
		this.pay = pay;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setReserveResult(ReserveResult reserveResult) {
		this.reserveResult = reserveResult;
	}

	public void setReserveType(ReserveType reserveType) {
		this.reserveType = reserveType;
	}

	public void setResult(ExamResult result) {
		this.result = result;
	}

	public void setScore(Double score) {
		this.score = score;
	}

	/**
	 * The message is rebuilt on every call and not stored, so changing the student changes the
	 * name used the next time it is built.
	 */
	public void setStudent(StudentRecord student) {
		this.student = student;
	}

	public void setSyncDM(YesNoType syncDM) {
		this.syncDM = syncDM;
	}

	public void setTicketNumber(String ticketNumber) {
		this.ticketNumber = ticketNumber;
	}

	public void setTicketURL(String ticketURL) {
		this.ticketURL = ticketURL;
	}

	public void setType(ExamType type) {
		this.type = type;
	}

}
