/*
 * Represents one exam session: school, subject, type, site and time, the 专用 and 公共 quotas,
 * reservation and attendance counts, pass statistics, score confirmation, and per-coach quota
 * entries with their scores. initCoachExamQuota reads the quota entries, splits them by coach kind
 * and writes each entry's examQuota. For each group that has coaches and a positive quota, the
 * entries then sum exactly to that quota. The two build methods turn the school name, subject and
 * counts into Chinese summary sentences. Both lists are created by their getters on first read.
 */
package com.dravofen.tm.exam.domain;

import com.dravofen.android.common.StringUtil;
import com.dravofen.base.domain.Dictionary;
import com.dravofen.framework.domain.entity.SimpleEntity;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.base.SubjectType;
import com.dravofen.tm.hr.domain.CoachKind;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *
 * 考试安排
 *
 */
public class ExamArrange extends SimpleEntity {

	private static String[] excludeFields = new String[]{"scoreList","time2","passRate2"};

	public static final String STORE_PATH = "/upload/examArrange/";

	private Dictionary school;
	private SubjectType subject;	//科目
	private ExamType type;			//考试类型：理论、倒车、侧方、路考
	private Dictionary examSite;	//考试地点：厦门、泉州等等
	private String time;			//时间 2017-01-20 14:15
	private String area;			//区域
	private String number;			//编号 070017-78888
	private Integer zyQuota;		//专用名额
	private Integer gkQuota;		//公共名额
	private String reserveDeadline;	//预约截止时间
	private YesNoType allowReserve;	//是否允许预约
	private Integer reserveAmount;	//预约人数
	private Integer passAuditAmount;//过审人数
	private Integer planAmount;	    //实际排考人数
	private Integer planBkAmount;	//补考排考人数
	private Integer planZkAmount;	//重考排考人数
	private Integer ticketAmount;	//考号数量
	private Integer signatureNumber;//签到人数
	private Integer oweFeeAmount;	//欠费人数
	private Integer passAmount;	    //通过人数
	private Integer absentAmount;	//缺考人数

	private Integer unRegAmount;	//未录成绩人数
	/**
	 * Stored as a fraction. buildPassRateDesc multiplies it by 100 before formatting, so 0.5 is
	 * printed from 50.0.
	 */
	private Double passRate;		//通过率50.00%
	private String arranger;		//排考人
	private String arrangeTime;		//排考时间
	private String lastArrangeUpdateTime;	//最后修改安排的时间,用来判断是否真的安排有过更新(注意:这个时间精确到秒)
	private String scoreEnterTime;	//成绩录入时间
	private YesNoType scoreIsConfirm;	//成绩是否确认
	private String scoreConfirmor;	//成绩确认人
	private String ticketUrl;		//考号图url
	private String coachIds; //报名名额选择的教练ids（逗号分隔）
	private Integer payAmount; //学员考试费用缴纳人数
	private List<ArrangeQuota> quotaList;		//名额
	private List<ExamScore> scoreList;			//考试成绩

	private Float passRate2; //通过率（2位小数）
	private String time2; //时间YYYYMMDD
	private String scoreEnterTime2; //安排完成时间YYYYMMDD

	public Dictionary getSchool() {
		return school;
	}

	public void setSchool(Dictionary school) {
		this.school = school;
	}

	public SubjectType getSubject() {
		return subject;
	}

	public void setSubject(SubjectType subject) {
		this.subject = subject;
	}

	public ExamType getType() {
		return type;
	}

	public void setType(ExamType type) {
		this.type = type;
	}

	public String getTime() {
		return time;
	}

	public Integer getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(Integer payAmount) {
		this.payAmount = payAmount;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public Integer getZyQuota() {
		return zyQuota;
	}

	public void setZyQuota(Integer zyQuota) {
		this.zyQuota = zyQuota;
	}

	public Integer getGkQuota() {
		return gkQuota;
	}

	public void setGkQuota(Integer gkQuota) {
		this.gkQuota = gkQuota;
	}

	public String getReserveDeadline() {
		return reserveDeadline;
	}

	public void setReserveDeadline(String reserveDeadline) {
		this.reserveDeadline = reserveDeadline;
	}

	public YesNoType getAllowReserve() {
		return allowReserve;
	}

	public void setAllowReserve(YesNoType allowReserve) {
		this.allowReserve = allowReserve;
	}

	public Integer getReserveAmount() {
		return reserveAmount;
	}

	public void setReserveAmount(Integer reserveAmount) {
		this.reserveAmount = reserveAmount;
	}

	public Integer getPassAuditAmount() {
		return passAuditAmount;
	}

	public void setPassAuditAmount(Integer passAuditAmount) {
		this.passAuditAmount = passAuditAmount;
	}

	public Integer getPlanAmount() {
		return planAmount;
	}

	public void setPlanAmount(Integer planAmount) {
		this.planAmount = planAmount;
	}

	public Integer getPlanBkAmount() {
		return planBkAmount;
	}

	public void setPlanBkAmount(Integer planBkAmount) {
		this.planBkAmount = planBkAmount;
	}

	public Integer getPlanZkAmount() {
		return planZkAmount;
	}

	public void setPlanZkAmount(Integer planZkAmount) {
		this.planZkAmount = planZkAmount;
	}

	public Integer getTicketAmount() {
		return ticketAmount;
	}

	public void setTicketAmount(Integer ticketAmount) {
		this.ticketAmount = ticketAmount;
	}

	public Integer getSignatureNumber() {
		return signatureNumber;
	}

	public void setSignatureNumber(Integer signatureNumber) {
		this.signatureNumber = signatureNumber;
	}

	public Integer getOweFeeAmount() {
		return oweFeeAmount;
	}

	public void setOweFeeAmount(Integer oweFeeAmount) {
		this.oweFeeAmount = oweFeeAmount;
	}

	public Integer getPassAmount() {
		return passAmount;
	}

	public void setPassAmount(Integer passAmount) {
		this.passAmount = passAmount;
	}

	public Integer getAbsentAmount() {
		return absentAmount;
	}

	public void setAbsentAmount(Integer absentAmount) {
		this.absentAmount = absentAmount;
	}

	public Integer getUnRegAmount() {
		return unRegAmount;
	}

	public void setUnRegAmount(Integer unRegAmount) {
		this.unRegAmount = unRegAmount;
	}

	public Double getPassRate() {
		return passRate;
	}

	public void setPassRate(Double passRate) {
		this.passRate = passRate;
	}

	public String getArranger() {
		return arranger;
	}

	public void setArranger(String arranger) {
		this.arranger = arranger;
	}

	public String getArrangeTime() {
		return arrangeTime;
	}

	public void setArrangeTime(String arrangeTime) {
		this.arrangeTime = arrangeTime;
	}

	public String getLastArrangeUpdateTime() {
		return lastArrangeUpdateTime;
	}

	public void setLastArrangeUpdateTime(String lastArrangeUpdateTime) {
		this.lastArrangeUpdateTime = lastArrangeUpdateTime;
	}

	public String getScoreEnterTime() {
		return scoreEnterTime;
	}

	public void setScoreEnterTime(String scoreEnterTime) {
		this.scoreEnterTime = scoreEnterTime;
	}

	public YesNoType getScoreIsConfirm() {
		return scoreIsConfirm;
	}

	public void setScoreIsConfirm(YesNoType scoreIsConfirm) {
		this.scoreIsConfirm = scoreIsConfirm;
	}

	public String getScoreConfirmor() {
		return scoreConfirmor;
	}

	public void setScoreConfirmor(String scoreConfirmor) {
		this.scoreConfirmor = scoreConfirmor;
	}

	public String getTicketUrl() {
		return ticketUrl;
	}

	public void setTicketUrl(String ticketUrl) {
		this.ticketUrl = ticketUrl;
	}

	public String getCoachIds() {
		return coachIds;
	}

	public void setCoachIds(String coachIds) {
		this.coachIds = coachIds;
	}

	/**
	 * Creates the list on first read, so this getter never returns null, and callers such as
	 * initCoachExamQuota can iterate or add at once. Passing null to setQuotaList lasts only until
	 * the next read.
	 */
	public List<ArrangeQuota> getQuotaList() {
		if(quotaList==null){
				quotaList = new ArrayList<ArrangeQuota>();
		}
		return quotaList;
	}

	public void setQuotaList(List<ArrangeQuota> quotaList) {
		this.quotaList = quotaList;
	}

	/**
	 * Created on first read like quotaList, so a null passed to setScoreList is replaced by a
	 * fresh empty list on the next get.
	 */
	public List<ExamScore> getScoreList()
	{
		if(scoreList==null){
			scoreList = new ArrayList<ExamScore>();
		}
		return scoreList;
	}

	public void setScoreList(List<ExamScore> scoreList) {
		this.scoreList = scoreList;
	}

	public Float getPassRate2() {
		return passRate2;
	}

	public void setPassRate2(Float passRate2) {
		this.passRate2 = passRate2;
	}

	public String getTime2() {
		return time2;
	}

	public void setTime2(String time2) {
		this.time2 = time2;
	}

	public String getScoreEnterTime2() {
		return scoreEnterTime2;
	}

	public void setScoreEnterTime2(String scoreEnterTime2) {
		this.scoreEnterTime2 = scoreEnterTime2;
	}

	public Dictionary getExamSite() {
		return examSite;
	}

	public void setExamSite(Dictionary examSite) {
		this.examSite = examSite;
	}

	/**
	 * 按车辆数分配考试名额，除不尽的余数按排序顺序逐个加1
	 */
	public void initCoachExamQuota(){


		// Every ArrangeQuota must have a coach. Coaches of kind ZY go to the 专用 list, and every
		// other kind, including a null kind, goes to the 公共 list.
		List<ArrangeQuota> zyQuotas = new ArrayList<ArrangeQuota>();//专用
		List<ArrangeQuota> gkQuotas = new ArrayList<ArrangeQuota>();//公共

		int gkAssigned=0;
		for(ArrangeQuota a: this.getQuotaList()){
			if(CoachKind.ZY==a.getCoach().getCoachKind()){
				zyQuotas.add(a);
			}else{
				gkQuotas.add(a);
			}
		}
		//先处理专用的
		Collections.sort(zyQuotas);
		// zyQuota must be set, since it is unboxed here. With no 专用 coaches or a quota of 0 or
		// less, the block is skipped and those entries keep whatever examQuota they already had.
		if(!zyQuotas.isEmpty()&&getZyQuota().intValue()>0){
			int zyamount = 0;
			int unitZy;//单车名额
			for(ArrangeQuota z:zyQuotas){
				// A coach with zero or negative cars counts as one car, so every coach gets a
				// share and zyamount is at least 1, which keeps the division below from dividing
				// by zero. The car count itself must be non-null, as it is unboxed.
				zyamount+=z.getCoach().getCarAmount()>0?z.getCoach().getCarAmount():1;
			}
			// This is the integer share per car. With quota 13 and cars 2, 1, 1, zyamount is 4 and
			// unitZy is 3, so 6, 3 and 3 are assigned with 1 left over. With quota 2 and three
			// one-car coaches, unitZy is 0, everyone starts at 0, and 2 are left over.
			unitZy = getZyQuota()/zyamount;

			int zyAssigned = 0;
			for(ArrangeQuota z:zyQuotas){
				int car = z.getCoach().getCarAmount()>0?z.getCoach().getCarAmount().intValue():1;
				// Overwrites any earlier examQuota, so calling the method again recomputes from
				// scratch instead of adding to old values.
				z.setExamQuota(car*unitZy);
				zyAssigned+=z.getExamQuota();
			}

			//分配剩余零散的名额
			int odd = getZyQuota()-zyAssigned;
			// The remainder goes out one place per entry in sorted order, in repeated passes until none
			// is left. In the first example the first entry becomes 7. In the second the result is 1, 1, 0.
			while(odd>0){
				// The leftover equals zyQuota mod zyamount. It is below the car total but can
				// exceed the number of coaches: one coach with 5 cars and quota 4 gets unit 0, so
				// all 4 places come from repeated passes of this loop. Extras follow sort order
				// and ignore car count.
				for(ArrangeQuota z:zyQuotas){
					if(odd==0)break;
					z.setExamQuota(z.getExamQuota()+1);
					odd--;
				}
			}
		}


		// The public quota follows the same rule as the 专用 quota above: cars count at least 1,
		// integer share per car, then one extra each in sort order, in repeated passes.
		Collections.sort(gkQuotas);
		//公共的名额
		if(!gkQuotas.isEmpty()&&getGkQuota().intValue()>0){

			// Reached only when there are 公共 coaches and gkQuota is above 0. gkQuota must be
			// non-null, since the check above unboxes it.
			int gkamount = 0;
			int unitGk;//单车名额
			for(ArrangeQuota g:gkQuotas){
				gkamount+=g.getCoach().getCarAmount()>0?g.getCoach().getCarAmount():1;
			}
			unitGk = getGkQuota()/gkamount;

			for(ArrangeQuota g:gkQuotas){
				int car = g.getCoach().getCarAmount()>0?g.getCoach().getCarAmount().intValue():1;
				g.setExamQuota(car*unitGk);
				// gkAssigned starts at 0 and grows only here, so it ends as the total of the
				// integer shares before the leftover pass.
				gkAssigned+=g.getExamQuota();
			}
			//分配剩余零散的名额
			int odd = getGkQuota()-gkAssigned;
			// Once this loop ends, the 公共 entries sum to exactly gkQuota, just as the 专用 entries
			// sum to zyQuota.
			while(odd>0){
				for(ArrangeQuota g:gkQuotas){
					if(odd==0)break;
					g.setExamQuota(g.getExamQuota()+1);
					odd--;
				}
			}
		}
	}

	/**
	 *	缺考描述
	 * @return
	 */
	public String buildAbsentDesc(){
		// school must be set, since its name is read. subject is joined through its string form,
		// and unset counts appear as null in the text.
		return school.getName() + "本期" + subject + "考试，排考[" + planAmount + "]人，缺考[" + absentAmount + "]人。";
	}

	/**
	 * 通过率描述
	 *
	 * @return
	 */
	public String buildPassRateDesc(){
		// passRate must be non-null, since it is unboxed for the multiplication by 100. passAmount
		// and the other counts print as null when unset.
		return school.getName()+"本期"+subject+"考试，排考["+planAmount+"]人，缺考["+absentAmount+"]人，通过["+passAmount+"]人，通过率为" + StringUtil.format(passRate*100,1,2,false)+"%";
	}

	/**
	 * setScoreList keeps the caller's reference, so only the field is dropped here and a list the
	 * caller passed in is left intact.
	 */
	@Override
	protected void finalize() throws Throwable {
		if(this.scoreList!=null){
			this.scoreList=null;
		}
		super.finalize();
	}
}
