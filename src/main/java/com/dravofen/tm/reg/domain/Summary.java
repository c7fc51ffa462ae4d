/*
 * Holds one registered student's status as a flat, mutable record: state codes, training hours,
 * per-subject exam bookings and results, coaches, fees, sync flags, and app and quit details.
 * Nearly every member is a plain getter or setter. Many values have a twin field ending in 2 that
 * is stored and read on its own, with nothing here linking the pair. A few methods derive values:
 * progress objects come from integer codes, a null owe-fee level code is defaulted to 0, and
 * setNewState records the old and new study progress and raises a change flag.
 * readExcludePropertys appends the static excludeFields names to the superclass list.
 */
package com.dravofen.tm.reg.domain;

import com.dravofen.base.domain.Dictionary;
import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.base.ExamProgress;
import com.dravofen.tm.base.OweFeeLevel;
import com.dravofen.tm.base.StudyProgress;
import com.dravofen.tm.base.TrainProgress;
import com.dravofen.tm.hr.domain.Human;

import java.util.List;

/**
 * 注册学生摘要信息–自定义模型
 *
 */
public class Summary extends Identity {

    /**
     * 学籍状态作为默认的属性不知理,切换后实例化时作为变量属性处理
     */
    private Integer state;

    /**
     * 冗余本次考试时间 冗余阶段的所有考试时间
     */
    private Integer examTime;

    /**
     * 当前考试状态 对所有科目的环节,进行综合评定
     */
    private Integer examState;

    /**
     * 是否为委培学员?
     */
    private YesNoType weiPei;

    /**
     * 是否约满安排（约满后，如果仍有时间，不再安排）
     */
    private YesNoType examIsArrange;

    /**
     * 学员暂停类型
     */
    private SubjectStayState subjectStayState;

    /**
     * 学籍暂停天数
     */
    private Integer subjectStayDays;
    /**
     * Twin of subjectStayDays, with its own accessors near the end of the class. Neither setter
     * updates the other. This name is not among those excludeFields adds, so readExcludePropertys
     * lists it only if the superclass list already holds it.
     */
    private Integer subjectStayDays2;

    /**
     * 教务状态明细
     */
    private TrainProgress trainProgress;

    /**
     * 培训类型（CK，CP，CT，D2）
     */
    private Dictionary trainItem;

    /**
     * 培训车型
     */
    private String trainCar;

    /**
     * 历史累计理论课时
     */
    private Double periodTheoryHour;

    /**
     * 历史累计实践课时
     */
    private Double periodActionHour;
    /**
     * Twin of periodActionHour. This one is named in excludeFields, so readExcludePropertys
     * returns it for exclusion, while periodActionHour itself is not named there. Setting one
     * never changes the other.
     */
    private Double periodActionHour2;

    /**
     * 历史累计模拟课时
     */
    private Double periodAnalogHour;

    /**
     * 历史累计考评课时
     */
    private Double periodAssessHour;

    /**
     * 总累计学时（理论+实践+模拟+考评）<br/>
     */
    private Double totalActionHour;
    /**
     * Twin of totalActionHour, also named in excludeFields. Like the total itself, it is only
     * stored; no method here sums the theory, action, analog and assess hours into either field.
     */
    private Double totalActionHour2;

    /**
     * 总课节(时)
     */
    private Double totalClassHour;
    /**
     * Twin of totalClassHour and named in excludeFields. As a boxed Double it stays null until
     * set, so a caller that unboxes it must check for null first.
     */
    private Double totalClassHour2;

    /**
     * 当前未满学时日期
     */
    private Double period2ActionHour;
    /**
     * Twin of period2ActionHour. The twin is named in excludeFields while period2ActionHour is
     * not, and each is held independently of the other.
     */
    private Double period2ActionHour2;

    /**
     * 长期未满学时日期
     */
    private Double period3ActionHour;
    /**
     * Same arrangement as the field above, paired with period3ActionHour. The period3IsFull status
     * is not derived from either hour value in this class.
     */
    private Double period3ActionHour2;

    /**
     * 当前未满1(未达到累计的3天)
     */
    private TrainPeriodStatus period1IsFull;

    /**
     * 累计CP20次未满学时
     */
    private TrainPeriodStatus period2IsFull;

    /**
     * 累计CT达到60次未满学时
     */
    private TrainPeriodStatus period3IsFull;

    /**
     * 阶段四学时状态
     */
    private TrainPeriodStatus period4IsFull;

    /**
     * 剩余的补考次数（与是否模考无关）
     */
    private Integer subject1MakeUpNumber;
    /**
     * Remaining make-up counts for subject two's field part (21) and road part (22) sit beside a
     * combined subject-two count. Each has its own setter, so nothing here keeps the three in
     * agreement. As boxed Integers they are null until set, which differs from zero remaining.
     */
    private Integer subject21MakeUpNumber;
    private Integer subject22MakeUpNumber;
    private Integer subject2MakeUpNumber;
    private Integer subject3MakeUpNumber;
    private Integer subject4MakeUpNumber;

    /**
     * 科目一预约考试时间
     */
    private String subject1ExamReserveTime;
    /**
     * Each ExamReserveTime2 and ExamPassTime2 field is a String twin of the field declared just
     * before it. No date parsing or format check happens in this class, so any text, empty or
     * null, is stored as given. All twelve of these twins are named in excludeFields.
     */
    private String subject1ExamReserveTime2;

    /**
     * 是否已经预约
     */
    private YesNoType subject1ExamHasReserve;

    /**
     * 科目一考试通过时间
     */
    private String subject1ExamPassTime;
    private String subject1ExamPassTime2;

    /**
     * 科目二预约考试时间
     */
    private String subject2ExamReserveTime;
    private String subject2ExamReserveTime2;

    /**
     * 科目二是否已经预约
     */
    private YesNoType subject2ExamHasReserve;

    /**
     * 科目二科考试通过时间
     */
    private String subject2ExamPassTime;
    private String subject2ExamPassTime2;

    /**
     * 科目二预约考试时间(场地)
     */
    private String subject21ExamReserveTime;
    /**
     * The field-test (21) and road (22) variants of subject two's times are separate from the
     * combined subject-two fields above. Setters do not copy values between them, so whichever a
     * caller writes is the only one filled.
     */
    private String subject21ExamReserveTime2;

    /**
     * 科目二考试通过时间(场地)
     */
    private String subject21ExamPassTime;
    private String subject21ExamPassTime2;

    /**
     * 科目二预约考试时间(实际道路)
     */
    private String subject22ExamReserveTime;
    private String subject22ExamReserveTime2;

    /**
     * 科目二考试通过时间(实际道路)
     */
    private String subject22ExamPassTime;
    private String subject22ExamPassTime2;

    /**
     * 预约考试时间
     */
    private String subject3ExamReserveTime;
    /**
     * Subject three, unlike the split subject two, has a single reserve time and pass time, each
     * with its own twin. subject3ExamHasReserve is a separate flag that setting a reserve time
     * does not change.
     */
    private String subject3ExamReserveTime2;

    /**
     * 是否已经预约考试
     */
    private YesNoType subject3ExamHasReserve;

    /**
     * 科目三考试通过时间
     */
    private String subject3ExamPassTime;
    private String subject3ExamPassTime2;

    /**
     * 预约考试时间
     */
    private String subject4ExamReserveTime;
    private String subject4ExamReserveTime2;

    /**
     * 是否已经预约考试
     */
    private YesNoType subject4ExamHasReserve;

    /**
     * 科目四考试通过时间
     */
    private String subject4ExamPassTime;
    private String subject4ExamPassTime2;

    private String cardNumber; // 卡号

    private String grantCardTime; // 发证日期
    /**
     * Twin of grantCardTime, with its accessors among the first ones after the pre-exam group. It
     * is not among the names excludeFields adds.
     */
    private String grantCardTime2;

    private String classArrangeTime; // 排班日期
    /**
     * Twin of classArrangeTime and named in excludeFields. classArrangeNumber and
     * classArrangeCoach next to it have no twins.
     */
    private String classArrangeTime2;

    private String classArrangeNumber; // 排班号

    private String classArrangeCoach; // 排班教练

    /**
     * A single value with no twin and no derivation. It is not filled from latelyExamTime or from
     * any pass time in this class.
     */
    private String firstExamTime; // 首次考试时间

    /**
     * 科目一教练
     */
    private String subject1Coach;

    /**
     * 科目二教练
     */
    private String subject2Coach;

    /**
     * 科目二教练(场地)
     */
    private String subject21Coach;

    /**
     * 科目二教练(实际道路)
     */
    private String subject22Coach;

    /**
     * 科目三教练
     */
    private String subject3Coach;

    /**
     * 科目四教练
     */
    private String subject4Coach;

    /**
     * 最近一次考试时间 如一科为不合格,正在进行二科
     */
    private String latelyExamTime;
    /**
     * Twin of latelyExamTime and named in excludeFields. latelyExamTime itself is only stored; no
     * method here picks the latest of the per-subject reserve or pass times.
     */
    private String latelyExamTime2;

    /**
     * DM相关信息是否同步到TM的标识；以便NIGHT作业进行DM到TM系统的推送工作
     */
    private YesNoType syncDM;

    /**
     * DM学员编号（记录便于未来处理）
     */
    private String dmNumber;

    /**
     * TM相关信息是否上传到DM的标识；以便NIGHT作业进行TM到DM系统的推送工作
     */
    private YesNoType syncTM;

    /**
     * TM学员流水号（记录便于未来处理）
     */
    private String tmNumber;

    /**
     * 科目一实际审核时间(TM写入)
     *
     */
    private String subject1TMAuditTime;

    /**
     * 科目二实际审核时间(TM写入)
     *
     */
    private String subject2TMAuditTime;

    /**
     * 科目三实际审核时间(TM写入)
     *
     */
    private String subject3TMAuditTime;

    /**
     * 科目四实际审核时间(TM写入)
     *
     */
    private String subject4TMAuditTime;

    /**
     * 冗余数据 是否欠费 会不会出现该的事情?
     */
    private YesNoType isOweFee;

    /**
     * 冗余数据 欠费级别
     */
    private Integer oweFeeLevel;

    /**
     * 欠费金额
     */
    private float oweFeeMoney;
    /**
     * Primitive float, so it defaults to 0.0f and can never be null; an amount that was never set
     * cannot be told apart from a real zero. Unlike receivableMoney2, this twin is not named in
     * excludeFields.
     */
    private float oweFeeMoney2;

    /**
     * 应收学费合计
     */
    private float receivableMoney;
    /**
     * Twin of receivableMoney and named in excludeFields. As a primitive float it reads 0.0f until
     * set.
     */
    private float receivableMoney2;

    /**
     * 已收学费合计
     */
    private float receivedMoney;
    /**
     * Twin of receivedMoney. It is not named in excludeFields, and no total here is recomputed
     * from the receivable and received pairs.
     */
    private float receivedMoney2;

    /**
     * 已收培训费
     */
    private Double receivedTrainFee;

    /**
     * 已收培训费
     */
    private Double receivedTrainFee2;

    /**
     * 应收培训费
     */
    private Double receivableTrainFee;

    /**
     * 应收培训费
     */
    private Double receivableTrainFee2;

    /**
     * 培训周期
     */
    private Integer trainCycle;
    /**
     * Twin of trainCycle and named in excludeFields. The cycle is stored as given and is not
     * worked out from firstTrainTime and lastTrainTime in this class.
     */
    private Integer trainCycle2;

    /**
     * 首训时间
     */
    private String firstTrainTime;

    /**
     * 末训时间
     */
    private String lastTrainTime;
    /**
     * Twin of lastTrainTime and not named in excludeFields. firstTrainTime has no twin.
     */
    private String lastTrainTime2;

    /**
     * 是否路考已满(0)/未满
     */
    private YesNoType roadRunIsFull;

    /**
     * 路考次数=(未满最大次数)
     */
    private Integer roadRunTimes;

    /**
     * 路考完成次数(已满最大次数) [路考次数-路考完成次数]=(当前未满的次数)
     */
    private Integer roadRunFinishTimes;

    /**
     * 逃课次数
     */
    private Integer truancyCount;

    /**
     * 累计实训取里程(km)
     */
    private Double totalMileage;

    /**
     * 毕业时间
     */
    private String graduationTime;
    /**
     * Twin of graduationTime and named in excludeFields. examDeadline is not derived from
     * graduationTime here, so changing one leaves the other as it was.
     */
    private String graduationTime2;

    // 客户信息(非明细)
    private String appInstallTime; // APP安装时间

    /**
     * APP是否安装标识
     */
    private YesNoType appIsInstall;

    /**
     * Twin of appInstallTime, declared apart from it after appIsInstall. It is not named in
     * excludeFields, and neither install time is tied to the appIsInstall flag.
     */
    private String appInstallTime2; // APP安装时间

    /**
     * APP登录账号
     */
    private String sysAccount;

    /**
     * Android联动手机警号码（存储的是警号）
     */
    private String alertCode;

    /**
     * A plain String carried only through its getter and setter; no other method here reads it.
     */
    private String ticketNumber;

    /**
     * 考试备注
     */
    private String examRemark;

    /**
     * 从本次毕业时间开始,在一到两年时间内考完所有的科目,该时间=毕业时间加上两年,由TM增加
     */
    private String examDeadline;
    /**
     * Twin of examDeadline and named in excludeFields. Both are Strings with no date handling in
     * this class.
     */
    private String examDeadline2;

    /**
     * 退学时间
     */
    private String quitSchoolTime;
    /**
     * Twin of quitSchoolTime and named in excludeFields. quitPreState and quitSchoolKind below
     * have no twins.
     */
    private String quitSchoolTime2;

    /**
     * 退学时的前置状态
     */
    private Integer quitPreState;

    /**
     * 退学性质
     */
    private Dictionary quitSchoolKind;

    /**
     * 驾驶证号码(系统中用在补贴上,可能用在变更驾校上)
     */
    private String drivingLicense;

    /**
     * 发证日期(系统中用在补贴上,可能用在变更驾校上)
     */
    private String issueDate;

    /**
     * infoIsFull 信息是否完整标识
     */
    private YesNoType infoIsFull;

    /**
     * 教练信息–自定义模型(虚拟属性、临时容器)
     */
    private Human coach;

    /**
     * 科目二教练信息–自定义模型(虚拟属性、临时容器)
     */
    private Human subject2TrainCoach;

    /**
     * 科目三教练信息–自定义模型(虚拟属性、临时容器)
     */
    private Human subject3TrainCoach;
    /**
     * Another Human holder, like coach and the per-subject train coaches. Its accessors come first
     * in the method list, and it is not named in excludeFields.
     */
    private Human subjectTrainCoach;

    /**
     * A plain String with a getter and setter, not named in excludeFields.
     */
    private String groupTime;

    /**
     * Of the three group flags, only isGroup is named in excludeFields. isSubject2Group and
     * isSubject3Group are returned by readExcludePropertys only if the superclass list holds them.
     * All three are boxed Integers and are null until set.
     */
    private Integer isGroup; // 是否集团标识
    private Integer isSubject2Group; // 科目二是否集团标识
    private Integer isSubject3Group; // 科目三是否集团标识

    /**
     * Both stateFrom and stateTo are named in excludeFields. They are only stored; neither is
     * compared with state or used by setNewState.
     */
    private Integer stateFrom;
    private Integer stateTo;

    /**
     * Neither examIntervalDays nor its twin is named in excludeFields. Their accessors sit right
     * after the subjectTrainCoach pair.
     */
    private Integer examIntervalDays;
    private Integer examIntervalDays2;

    /**
     * Named in excludeFields, so readExcludePropertys reports it alongside stateFrom and stateTo
     * for exclusion.
     */
    private String[] coachIds;

    /**
     * Named in excludeFields, like stateFrom and stateTo. Neither is compared with examState
     * anywhere in this class.
     */
    private Integer examStateFrom;
    private Integer examStateTo;

    /**
     * Per-subject pre-exam scores are boxed Doubles, so null means no score has been recorded. The
     * matching time and pass fields below are set separately, and no pass value is worked out from
     * a score here.
     */
    private Double subject1PreExamScore;
    private Double subject2PreExamScore;
    private Double subject3PreExamScore;
    private Double subject4PreExamScore;

    /**
     * One time per subject, kept as a String with no parsing. Only subject one's time has a twin.
     */
    private String subject1PreExamTime;
    private String subject2PreExamTime;
    private String subject3PreExamTime;
    private String subject4PreExamTime;

    /**
     * The pass flags use YesNoType and start as null. Their getters return that null rather than a
     * No until a setter is called.
     */
    private YesNoType subject1PreExamPass;
    private YesNoType subject2PreExamPass;
    private YesNoType subject3PreExamPass;
    private YesNoType subject4PreExamPass;

    // 科目一2车二次模拟
    private Double subject1PreExamScoreTwo;
    /**
     * Subject one keeps two sets of pre-exam values: the plain fields and the Two fields for the
     * second mock exam. subject1PreExamScore2 is the twin of subject1PreExamScore, while
     * subject1PreExamScoreTwo2 on the next line is the twin of subject1PreExamScoreTwo. Both are
     * named in excludeFields.
     */
    private Double subject1PreExamScore2;
    private Double subject1PreExamScoreTwo2;

    // 科目一2车二次模拟
    private String subject1PreExamTimeTwo;
    /**
     * subject1PreExamTimeTwo2 is the twin of subject1PreExamTimeTwo, and subject1PreExamTime2 is
     * the twin of subject1PreExamTime; both are named in excludeFields. subject1PreExamPassTwo has
     * no twin.
     */
    private String subject1PreExamTimeTwo2;
    private String subject1PreExamTime2;

    // 科目一2车二次模拟
    private YesNoType subject1PreExamPassTwo;

    /**
     * Twins of the subject two, three and four pre-exam scores, all named in excludeFields. The
     * pre-exam times and pass flags for these subjects have no twins.
     */
    private Double subject2PreExamScore2;
    private Double subject3PreExamScore2;
    private Double subject4PreExamScore2;

    /**
     * 状态改变？
     */
    private transient boolean stateChange;

    /**
     * Transient, so Java serialization skips it and it comes back null after deserialization.
     * setNewState fills it with the progress that was current just before the change, and
     * setOldState can overwrite it directly.
     */
    private transient StudyProgress oldState;

    /**
     * Transient like oldState. It holds the last non-null progress given to setNewState and is
     * null until then. It is named in excludeFields along with oldState and stateChange.
     */
    private transient StudyProgress newState;

    // 读取属性时需要排除的字段
    private static String[] excludeFields = {"coachIds", // 教练ID串
            "isGroup", // 是否集团标识
            "stateFrom", // 学生状态（进）
            "stateTo", // 学生状态（出）
            "examStateFrom", // 学生考试状态（进）
            "examStateTo", // 学生考试状态（出）
            "subject1ExamReserveTime2", // 科目一预约考试时间2
            "subject1ExamPassTime2", // 科目一考试通过时间2
            "subject2ExamReserveTime2", // 科目二预约考试时间2
            "subject2ExmPassTime2", // 科目二科考试通过时间2
            "subject21ExamReserveTime2", // 科目二预约考试时间（场地）2
            "subject21ExamPassTime2", // 科目二考试通过时间（场地）2
            "subject22ExamPassTime2", // 科目二考试通过时间（实际道路）2
            "subject22ExamReserveTime2", // 科目二预约考试时间（实际道路）2
            "subject3ExamReserveTime2", // 科目三预约考试时间2
            "subject3ExamPassTme2", // 科目三考试通过时间2
            "subject4ExamReserveTime2", // 科目四预约考试时间2
            "subject4ExamPassTime2", // 科目四考试通过时间2
            "latelyExamTime2", // 最近一次考试时间2
            "totalClassHour2", // 总课节(时)2
            "classArrangeTime2", // 排班日期2
            "subject1PreExamScore2", // 科目一1车模拟分数2
            "subject1PreExamTime2", // 科目一1车模拟时间2
            "subect1PreExamScoreTwo2", // 科目一2车模拟分数2
            "subject1PreExamTimeTwo2", // 科目一2车模拟时间2
            "subject2PreExamScore2", // 科目二模拟分数2
            "subject3PreExamScore2", // 科目三模拟分数2
            "subject4PreExamScore2", // 科目四模拟分数2
            "trainCycle2", // 培训周期2
            "examDeadline2", // 考试截止时间2
            "quitSchoolTie2", // 退学时间2
            "receivableMoney2", // 应交学费合计2
            "receivableTrainFee2", // 应收培训费2
            "receivedTrainFee2", // 实收培训费2
            "graduationTime2", // 结业时间2
            "periodActionHour2", // 历史累计2
            "stateChange", // 状态是否改变
            "period2ActionHour2", // 当前未满2
            "period3ActionHour2", // 长期未满2
            "totalActionHour2", // 总累计2
            "newState",
            "subject1PreExamScoreTwo2",
            "oldState",
            "newState",
            "quitSchoolTime2",
            "subject3ExamPassTime2",
            "subject2ExamPassTime2"};

    public Human getSubjectTrainCoach() {
        return subjectTrainCoach;
    }

    public void setSubjectTrainCoach(Human subjectTrainCoach) {
        this.subjectTrainCoach = subjectTrainCoach;
    }

    public Integer getExamIntervalDays() {
        return examIntervalDays;
    }

    public void setExamIntervalDays(Integer examIntervalDays) {
        this.examIntervalDays = examIntervalDays;
    }

    public Integer getExamIntervalDays2() {
        return examIntervalDays2;
    }

    public void setExamIntervalDays2(Integer examIntervalDays2) {
        this.examIntervalDays2 = examIntervalDays2;
    }

    /**
     * Turns the stored state code into a StudyProgress. A null code gives StudyProgress.NONE
     * without a lookup; any other code is passed to StudyProgress.getProgress. setNewState calls
     * this to capture the old progress, so an unset state counts as NONE there.
     */
    public StudyProgress getStudyProgress() {
        if (this.state == null) {
            return StudyProgress.NONE;
        }
        return StudyProgress.getProgress(this.state);
    }

    public Integer getState() {
        return state;
    }

    /**
     * Writes the code directly and leaves oldState, newState and stateChange alone. Only
     * setNewState records a transition, so a change made here is not flagged.
     */
    public void setState(Integer state) {
        this.state = state;
    }

    /**
     * Follows the same pattern as getStudyProgress, for the exam state: null gives
     * ExamProgress.NONE, and otherwise ExamProgress.getProgress maps the code. There is no exam
     * counterpart to setNewState, so exam state changes are never flagged.
     */
    public ExamProgress getExamProgress() {
        if (this.examState == null) {
            return ExamProgress.NONE;
        }
        return ExamProgress.getProgress(this.examState);
    }

    public Integer getExamState() {
        return examState;
    }

    public void setExamState(Integer examState) {
        this.examState = examState;
    }

    public Integer getExamTime() {
        return examTime;
    }

    public void setExamTime(Integer examTime) {
        this.examTime = examTime;
    }

    public YesNoType getWeiPei() {
        return weiPei;
    }

    public void setWeiPei(YesNoType weiPei) {
        this.weiPei = weiPei;
    }

    public YesNoType getExamIsArrange() {
        return examIsArrange;
    }

    public void setExamIsArrange(YesNoType examIsArrange) {
        this.examIsArrange = examIsArrange;
    }

    public SubjectStayState getSubjectStayState() {
        return subjectStayState;
    }

    public void setSubjectStayState(SubjectStayState subjectStayState) {
        this.subjectStayState = subjectStayState;
    }

    /**
     * Returns the first stay-days value only. Its twin has separate accessors near the end of the
     * class and is never consulted here.
     */
    public Integer getSubjectStayDays() {
        return subjectStayDays;
    }

    public void setSubjectStayDays(Integer subjectStayDays) {
        this.subjectStayDays = subjectStayDays;
    }

    public YesNoType getInfoIsFull() {
        return infoIsFull;
    }

    public void setInfoIsFull(YesNoType infoIsFull) {
        this.infoIsFull = infoIsFull;
    }

    public Double getSubject1PreExamScore() {
        return subject1PreExamScore;
    }

    public void setSubject1PreExamScore(Double subject1PreExamScore) {
        this.subject1PreExamScore = subject1PreExamScore;
    }

    public String getSubject1PreExamTime() {
        return subject1PreExamTime;
    }

    public void setSubject1PreExamTime(String subject1PreExamTime) {
        this.subject1PreExamTime = subject1PreExamTime;
    }

    public YesNoType getSubject1PreExamPass() {
        return subject1PreExamPass;
    }

    public void setSubject1PreExamPass(YesNoType subject1PreExamPass) {
        this.subject1PreExamPass = subject1PreExamPass;
    }

    public Double getSubject1PreExamScoreTwo() {
        return subject1PreExamScoreTwo;
    }

    public void setSubject1PreExamScoreTwo(Double subject1PreExamScoreTwo) {
        this.subject1PreExamScoreTwo = subject1PreExamScoreTwo;
    }

    public String getSubject1PreExamTimeTwo() {
        return subject1PreExamTimeTwo;
    }

    public void setSubject1PreExamTimeTwo(String subject1PreExamTimeTwo) {
        this.subject1PreExamTimeTwo = subject1PreExamTimeTwo;
    }

    public YesNoType getSubject1PreExamPassTwo() {
        return subject1PreExamPassTwo;
    }

    public void setSubject1PreExamPassTwo(YesNoType subject1PreExamPassTwo) {
        this.subject1PreExamPassTwo = subject1PreExamPassTwo;
    }

    public Double getSubject2PreExamScore() {
        return subject2PreExamScore;
    }

    public void setSubject2PreExamScore(Double subject2PreExamScore) {
        this.subject2PreExamScore = subject2PreExamScore;
    }

    public String getSubject2PreExamTime() {
        return subject2PreExamTime;
    }

    public void setSubject2PreExamTime(String subject2PreExamTime) {
        this.subject2PreExamTime = subject2PreExamTime;
    }

    public YesNoType getSubject2PreExamPass() {
        return subject2PreExamPass;
    }

    public void setSubject2PreExamPass(YesNoType subject2PreExamPass) {
        this.subject2PreExamPass = subject2PreExamPass;
    }

    public Double getSubject3PreExamScore() {
        return subject3PreExamScore;
    }

    public void setSubject3PreExamScore(Double subject3PreExamScore) {
        this.subject3PreExamScore = subject3PreExamScore;
    }

    public String getSubject3PreExamTime() {
        return subject3PreExamTime;
    }

    public void setSubject3PreExamTime(String subject3PreExamTime) {
        this.subject3PreExamTime = subject3PreExamTime;
    }

    public YesNoType getSubject3PreExamPass() {
        return subject3PreExamPass;
    }

    public void setSubject3PreExamPass(YesNoType subject3PreExamPass) {
        this.subject3PreExamPass = subject3PreExamPass;
    }

    public Double getSubject4PreExamScore() {
        return subject4PreExamScore;
    }

    public void setSubject4PreExamScore(Double subject4PreExamScore) {
        this.subject4PreExamScore = subject4PreExamScore;
    }

    public String getSubject4PreExamTime() {
        return subject4PreExamTime;
    }

    public void setSubject4PreExamTime(String subject4PreExamTime) {
        this.subject4PreExamTime = subject4PreExamTime;
    }

    public YesNoType getSubject4PreExamPass() {
        return subject4PreExamPass;
    }

    public void setSubject4PreExamPass(YesNoType subject4PreExamPass) {
        this.subject4PreExamPass = subject4PreExamPass;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getGrantCardTime() {
        return grantCardTime;
    }

    public void setGrantCardTime(String grantCardTime) {
        this.grantCardTime = grantCardTime;
    }

    public String getGrantCardTime2() {
        return grantCardTime2;
    }

    public void setGrantCardTime2(String grantCardTime2) {
        this.grantCardTime2 = grantCardTime2;
    }

    public String getClassArrangeTime() {
        return classArrangeTime;
    }

    public void setClassArrangeTime(String classArrangeTime) {
        this.classArrangeTime = classArrangeTime;
    }

    public String getClassArrangeNumber() {
        return classArrangeNumber;
    }

    public void setClassArrangeNumber(String classArrangeNumber) {
        this.classArrangeNumber = classArrangeNumber;
    }

    public String getClassArrangeCoach() {
        return classArrangeCoach;
    }

    public void setClassArrangeCoach(String classArrangeCoach) {
        this.classArrangeCoach = classArrangeCoach;
    }

    public String getFirstExamTime() {
        return firstExamTime;
    }

    public void setFirstExamTime(String firstExamTime) {
        this.firstExamTime = firstExamTime;
    }

    public Integer getSubject1MakeUpNumber() {
        return subject1MakeUpNumber;
    }

    public void setSubject1MakeUpNumber(Integer subject1MakeUpNumber) {
        this.subject1MakeUpNumber = subject1MakeUpNumber;
    }

    public String getSubject1ExamReserveTime() {
        return subject1ExamReserveTime;
    }

    public void setSubject1ExamReserveTime(String subject1ExamReserveTime) {
        this.subject1ExamReserveTime = subject1ExamReserveTime;
    }

    public String getSubject1ExamPassTime() {
        return subject1ExamPassTime;
    }

    public void setSubject1ExamPassTime(String subject1ExamPassTime) {
        this.subject1ExamPassTime = subject1ExamPassTime;
    }

    public String getSubject1Coach() {
        return subject1Coach;
    }

    public void setSubject1Coach(String subject1Coach) {
        this.subject1Coach = subject1Coach;
    }

    public Integer getSubject2MakeUpNumber() {
        return subject2MakeUpNumber;
    }

    public void setSubject2MakeUpNumber(Integer subject2MakeUpNumber) {
        this.subject2MakeUpNumber = subject2MakeUpNumber;
    }

    public String getSubject2ExamReserveTime() {
        return subject2ExamReserveTime;
    }

    public void setSubject2ExamReserveTime(String subject2ExamReserveTime) {
        this.subject2ExamReserveTime = subject2ExamReserveTime;
    }

    public String getSubject2ExamPassTime() {
        return subject2ExamPassTime;
    }

    public void setSubject2ExamPassTime(String subject2ExamPassTime) {
        this.subject2ExamPassTime = subject2ExamPassTime;
    }

    public String getSubject2Coach() {
        return subject2Coach;
    }

    public void setSubject2Coach(String subject2Coach) {
        this.subject2Coach = subject2Coach;
    }

    public Integer getSubject21MakeUpNumber() {
        return subject21MakeUpNumber;
    }

    public void setSubject21MakeUpNumber(Integer subject21MakeUpNumber) {
        this.subject21MakeUpNumber = subject21MakeUpNumber;
    }

    public String getSubject21ExamReserveTime() {
        return subject21ExamReserveTime;
    }

    public void setSubject21ExamReserveTime(String subject21ExamReserveTime) {
        this.subject21ExamReserveTime = subject21ExamReserveTime;
    }

    public String getSubject21ExamPassTime() {
        return subject21ExamPassTime;
    }

    public void setSubject21ExamPassTime(String subject21ExamPassTime) {
        this.subject21ExamPassTime = subject21ExamPassTime;
    }

    public String getSubject21Coach() {
        return subject21Coach;
    }

    public void setSubject21Coach(String subject21Coach) {
        this.subject21Coach = subject21Coach;
    }

    public Integer getSubject22MakeUpNumber() {
        return subject22MakeUpNumber;
    }

    public void setSubject22MakeUpNumber(Integer subject22MakeUpNumber) {
        this.subject22MakeUpNumber = subject22MakeUpNumber;
    }

    public String getSubject22ExamReserveTime() {
        return subject22ExamReserveTime;
    }

    public void setSubject22ExamReserveTime(String subject22ExamReserveTime) {
        this.subject22ExamReserveTime = subject22ExamReserveTime;
    }

    public String getSubject22ExamPassTime() {
        return subject22ExamPassTime;
    }

    public void setSubject22ExamPassTime(String subject22ExamPassTime) {
        this.subject22ExamPassTime = subject22ExamPassTime;
    }

    public String getSubject22Coach() {
        return subject22Coach;
    }

    public void setSubject22Coach(String subject22Coach) {
        this.subject22Coach = subject22Coach;
    }

    public Integer getSubject3MakeUpNumber() {
        return subject3MakeUpNumber;
    }

    public void setSubject3MakeUpNumber(Integer subject3MakeUpNumber) {
        this.subject3MakeUpNumber = subject3MakeUpNumber;
    }

    public String getSubject3ExamReserveTime() {
        return subject3ExamReserveTime;
    }

    public void setSubject3ExamReserveTime(String subject3ExamReserveTime) {
        this.subject3ExamReserveTime = subject3ExamReserveTime;
    }

    public String getSubject3ExamPassTime() {
        return subject3ExamPassTime;
    }

    public void setSubject3ExamPassTime(String subject3ExamPassTime) {
        this.subject3ExamPassTime = subject3ExamPassTime;
    }

    public String getSubject3Coach() {
        return subject3Coach;
    }

    public void setSubject3Coach(String subject3Coach) {
        this.subject3Coach = subject3Coach;
    }

    public Integer getSubject4MakeUpNumber() {
        return subject4MakeUpNumber;
    }

    public void setSubject4MakeUpNumber(Integer subject4MakeUpNumber) {
        this.subject4MakeUpNumber = subject4MakeUpNumber;
    }

    public String getSubject4ExamReserveTime() {
        return subject4ExamReserveTime;
    }

    public void setSubject4ExamReserveTime(String subject4ExamReserveTime) {
        this.subject4ExamReserveTime = subject4ExamReserveTime;
    }

    public String getSubject4ExamPassTime() {
        return subject4ExamPassTime;
    }

    public void setSubject4ExamPassTime(String subject4ExamPassTime) {
        this.subject4ExamPassTime = subject4ExamPassTime;
    }

    public String getSubject4Coach() {
        return subject4Coach;
    }

    public void setSubject4Coach(String subject4Coach) {
        this.subject4Coach = subject4Coach;
    }

    public String getLatelyExamTime() {
        return latelyExamTime;
    }

    public void setLatelyExamTime(String latelyExamTime) {
        this.latelyExamTime = latelyExamTime;
    }

    public TrainPeriodStatus getPeriod1IsFull() {
        return period1IsFull;
    }

    public void setPeriod1IsFull(TrainPeriodStatus period1IsFull) {
        this.period1IsFull = period1IsFull;
    }

    public Double getPeriod2ActionHour() {
        return period2ActionHour;
    }

    public void setPeriod2ActionHour(Double period2ActionHour) {
        this.period2ActionHour = period2ActionHour;
    }

    public TrainPeriodStatus getPeriod2IsFull() {
        return period2IsFull;
    }

    public void setPeriod2IsFull(TrainPeriodStatus period2IsFull) {
        this.period2IsFull = period2IsFull;
    }

    public Double getPeriod3ActionHour() {
        return period3ActionHour;
    }

    public void setPeriod3ActionHour(Double period3ActionHour) {
        this.period3ActionHour = period3ActionHour;
    }

    public TrainPeriodStatus getPeriod3IsFull() {
        return period3IsFull;
    }

    public void setPeriod3IsFull(TrainPeriodStatus period3IsFull) {
        this.period3IsFull = period3IsFull;
    }

    public TrainPeriodStatus getPeriod4IsFull() {
        return period4IsFull;
    }

    public void setPeriod4IsFull(TrainPeriodStatus period4IsFull) {
        this.period4IsFull = period4IsFull;
    }

    public String getSubject1TMAuditTime() {
        return subject1TMAuditTime;
    }

    public void setSubject1TMAuditTime(String subject1TMAuditTime) {
        this.subject1TMAuditTime = subject1TMAuditTime;
    }

    public String getSubject2TMAuditTime() {
        return subject2TMAuditTime;
    }

    public void setSubject2TMAuditTime(String subject2TMAuditTime) {
        this.subject2TMAuditTime = subject2TMAuditTime;
    }

    public String getSubject3TMAuditTime() {
        return subject3TMAuditTime;
    }

    public void setSubject3TMAuditTime(String subject3TMAuditTime) {
        this.subject3TMAuditTime = subject3TMAuditTime;
    }

    public String getSubject4TMAuditTime() {
        return subject4TMAuditTime;
    }

    public void setSubject4TMAuditTime(String subject4TMAuditTime) {
        this.subject4TMAuditTime = subject4TMAuditTime;
    }

    /**
     * The flag is only stored; nothing in this class sets it when dmNumber or other fields change.
     * syncTM below works the same way.
     */
    public YesNoType getSyncDM() {
        return syncDM;
    }

    public void setSyncDM(YesNoType syncDM) {
        this.syncDM = syncDM;
    }

    public String getDmNumber() {
        return dmNumber;
    }

    public void setDmNumber(String dmNumber) {
        this.dmNumber = dmNumber;
    }

    public YesNoType getSyncTM() {
        return syncTM;
    }

    public void setSyncTM(YesNoType syncTM) {
        this.syncTM = syncTM;
    }

    public String getTmNumber() {
        return tmNumber;
    }

    public void setTmNumber(String tmNumber) {
        this.tmNumber = tmNumber;
    }

    /**
     * isOweFee is stored as set. It is not derived from oweFeeMoney, oweFeeLevel or the receivable
     * and received totals here.
     */
    public YesNoType getIsOweFee() {
        return isOweFee;
    }

    public void setIsOweFee(YesNoType isOweFee) {
        this.isOweFee = isOweFee;
    }

    /**
     * Maps oweFeeLevel to an OweFeeLevel. A null code is first written back as 0 and then looked
     * up, so this getter changes the object: after one call on a fresh instance, getOweFeeLevel
     * returns 0 instead of null.
     */
    public OweFeeLevel getArrearLevel() {
        if (this.oweFeeLevel == null) {
            // The default is assigned to the field, not to a local, so it sticks; later reads see
            // 0 as if it had been set.
            this.oweFeeLevel = 0;
        }
        return OweFeeLevel.getOweFeeLevel(this.oweFeeLevel);
    }

    public Integer getOweFeeLevel() {
        return oweFeeLevel;
    }

    /**
     * Storing null here is allowed; the next getArrearLevel call turns it back into 0.
     */
    public void setOweFeeLevel(Integer oweFeeLevel) {
        this.oweFeeLevel = oweFeeLevel;
    }

    /**
     * Returns the primitive field, so an unset amount reads as 0.0f.
     */
    public float getOweFeeMoney() {
        return oweFeeMoney;
    }

    public void setOweFeeMoney(float oweFeeMoney) {
        this.oweFeeMoney = oweFeeMoney;
    }

    public float getReceivableMoney() {
        return receivableMoney;
    }

    public void setReceivableMoney(float receivableMoney) {
        this.receivableMoney = receivableMoney;
    }

    public float getReceivedMoney() {
        return receivedMoney;
    }

    public void setReceivedMoney(float receivedMoney) {
        this.receivedMoney = receivedMoney;
    }

    /**
     * A boxed Double that is null until set, unlike the primitive float money totals, which read
     * 0.0f. The two sets of amounts are not linked in this class.
     */
    public Double getReceivableTrainFee() {
        return receivableTrainFee;
    }

    public void setReceivableTrainFee(Double receivableTrainFee) {
        this.receivableTrainFee = receivableTrainFee;
    }

    public Double getReceivedTrainFee() {
        return receivedTrainFee;
    }

    public void setReceivedTrainFee(Double receivedTrainFee) {
        this.receivedTrainFee = receivedTrainFee;
    }

    public String getGroupTime() {
        return groupTime;
    }

    public void setGroupTime(String groupTime) {
        this.groupTime = groupTime;
    }

    /**
     * Returns the Human held in coach. It is separate from classArrangeCoach and the subject1Coach
     * to subject4Coach Strings, none of which are filled from it here.
     */
    public Human getCoach() {
        return coach;
    }

    public void setCoach(Human coach) {
        this.coach = coach;
    }

    public Human getSubject2TrainCoach() {
        return subject2TrainCoach;
    }

    public void setSubject2TrainCoach(Human subject2TrainCoach) {
        this.subject2TrainCoach = subject2TrainCoach;
    }

    public Human getSubject3TrainCoach() {
        return subject3TrainCoach;
    }

    public void setSubject3TrainCoach(Human subject3TrainCoach) {
        this.subject3TrainCoach = subject3TrainCoach;
    }

    public String getTrainCar() {
        return trainCar;
    }

    public void setTrainCar(String trainCar) {
        this.trainCar = trainCar;
    }

    public TrainProgress getTrainProgress() {
        return trainProgress;
    }

    public void setTrainProgress(TrainProgress trainProgress) {
        this.trainProgress = trainProgress;
    }

    public Dictionary getTrainItem() {
        return trainItem;
    }

    public void setTrainItem(Dictionary trainItem) {
        this.trainItem = trainItem;
    }

    public Double getPeriodTheoryHour() {
        return periodTheoryHour;
    }

    public void setPeriodTheoryHour(Double periodTheoryHour) {
        this.periodTheoryHour = periodTheoryHour;
    }

    public Double getPeriodActionHour() {
        return periodActionHour;
    }

    public void setPeriodActionHour(Double periodActionHour) {
        this.periodActionHour = periodActionHour;
    }

    public Double getPeriodAnalogHour() {
        return periodAnalogHour;
    }

    public void setPeriodAnalogHour(Double periodAnalogHour) {
        this.periodAnalogHour = periodAnalogHour;
    }

    public Double getPeriodAssessHour() {
        return periodAssessHour;
    }

    public void setPeriodAssessHour(Double periodAssessHour) {
        this.periodAssessHour = periodAssessHour;
    }

    /**
     * Returns the stored total. This class never adds up the four period hours itself, so a caller
     * that changes any of them must also set the total if it should stay their sum.
     */
    public Double getTotalActionHour() {
        return totalActionHour;
    }

    public void setTotalActionHour(Double totalActionHour) {
        this.totalActionHour = totalActionHour;
    }

    public Double getTotalClassHour() {
        return totalClassHour;
    }

    public void setTotalClassHour(Double totalClassHour) {
        this.totalClassHour = totalClassHour;
    }

    public Double getTotalMileage() {
        return totalMileage;
    }

    public void setTotalMileage(Double totalMileage) {
        this.totalMileage = totalMileage;
    }

    public Integer getTruancyCount() {
        return truancyCount;
    }

    public void setTruancyCount(Integer truancyCount) {
        this.truancyCount = truancyCount;
    }

    public Integer getTrainCycle() {
        return trainCycle;
    }

    public void setTrainCycle(Integer trainCycle) {
        this.trainCycle = trainCycle;
    }

    public String getFirstTrainTime() {
        return firstTrainTime;
    }

    public void setFirstTrainTime(String firstTrainTime) {
        this.firstTrainTime = firstTrainTime;
    }

    public String getLastTrainTime() {
        return lastTrainTime;
    }

    public void setLastTrainTime(String lastTrainTime) {
        this.lastTrainTime = lastTrainTime;
    }

    public YesNoType getRoadRunIsFull() {
        return roadRunIsFull;
    }

    public void setRoadRunIsFull(YesNoType roadRunIsFull) {
        this.roadRunIsFull = roadRunIsFull;
    }

    public Integer getRoadRunTimes() {
        return roadRunTimes;
    }

    public void setRoadRunTimes(Integer roadRunTimes) {
        this.roadRunTimes = roadRunTimes;
    }

    /**
     * The count is only stored, and the number not yet full is left to callers. For example,
     * roadRunTimes 5 and roadRunFinishTimes 3 leave 2. If either is null, that subtraction throws
     * when the value is unboxed.
     */
    public Integer getRoadRunFinishTimes() {
        return roadRunFinishTimes;
    }

    public void setRoadRunFinishTimes(Integer roadRunFinishTimes) {
        this.roadRunFinishTimes = roadRunFinishTimes;
    }

    public String getGraduationTime() {
        return graduationTime;
    }

    public void setGraduationTime(String graduationTime) {
        this.graduationTime = graduationTime;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public String getExamRemark() {
        return examRemark;
    }

    public void setExamRemark(String examRemark) {
        this.examRemark = examRemark;
    }

    /**
     * Returns the stored String. No two-year offset from graduationTime is applied here, so the
     * value is whatever a caller last set.
     */
    public String getExamDeadline() {
        return examDeadline;
    }

    public void setExamDeadline(String examDeadline) {
        this.examDeadline = examDeadline;
    }

    public String getQuitSchoolTime() {
        return quitSchoolTime;
    }

    public void setQuitSchoolTime(String quitSchoolTime) {
        this.quitSchoolTime = quitSchoolTime;
    }

    /**
     * Unlike getStudyProgress, a null quitPreState gives null here rather than StudyProgress.NONE,
     * so callers must check the result before using it. A set code is mapped with
     * StudyProgress.getProgress.
     */
    public StudyProgress getQuitPreStudyProgress() {
        if (this.quitPreState != null) {
            return StudyProgress.getProgress(this.quitPreState);
        } else {
            return null;
        }
    }

    public Integer getQuitPreState() {
        return quitPreState;
    }

    public void setQuitPreState(Integer quitPreState) {
        // Stores the raw code only; the progress view comes from getQuitPreStudyProgress.
        this.quitPreState = quitPreState;
    }

    public Dictionary getQuitSchoolKind() {
        return quitSchoolKind;
    }

    public void setQuitSchoolKind(Dictionary quitSchoolKind) {
        this.quitSchoolKind = quitSchoolKind;
    }

    public String getDrivingLicense() {
        return drivingLicense;
    }

    public void setDrivingLicense(String drivingLicense) {
        this.drivingLicense = drivingLicense;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getAlertCode() {
        return alertCode;
    }

    public void setAlertCode(String alertCode) {
        this.alertCode = alertCode;
    }

    public String getAppInstallTime() {
        return appInstallTime;
    }

    public void setAppInstallTime(String appInstallTime) {
        this.appInstallTime = appInstallTime;
    }

    public YesNoType getAppIsInstall() {
        return appIsInstall;
    }

    public void setAppIsInstall(YesNoType appIsInstall) {
        this.appIsInstall = appIsInstall;
    }

    public String getSysAccount() {
        return sysAccount;
    }

    public void setSysAccount(String sysAccount) {
        this.sysAccount = sysAccount;
    }

    public Integer getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(Integer isGroup) {
        this.isGroup = isGroup;
    }

    public Integer getIsSubject2Group() {
        return isSubject2Group;
    }

    public void setIsSubject2Group(Integer isSubject2Group) {
        this.isSubject2Group = isSubject2Group;
    }

    public Integer getIsSubject3Group() {
        return isSubject3Group;
    }

    public void setIsSubject3Group(Integer isSubject3Group) {
        this.isSubject3Group = isSubject3Group;
    }

    public Integer getStateFrom() {
        return stateFrom;
    }

    public void setStateFrom(Integer stateFrom) {
        this.stateFrom = stateFrom;
    }

    public Integer getStateTo() {
        return stateTo;
    }

    public void setStateTo(Integer stateTo) {
        this.stateTo = stateTo;
    }

    public Integer getExamStateFrom() {
        return examStateFrom;
    }

    public void setExamStateFrom(Integer examStateFrom) {
        this.examStateFrom = examStateFrom;
    }

    public Integer getExamStateTo() {
        return examStateTo;
    }

    public void setExamStateTo(Integer examStateTo) {
        this.examStateTo = examStateTo;
    }

    public String getSubject1ExamReserveTime2() {
        return subject1ExamReserveTime2;
    }

    public void setSubject1ExamReserveTime2(String subject1ExamReserveTime2) {
        this.subject1ExamReserveTime2 = subject1ExamReserveTime2;
    }

    /**
     * The reserve flag is separate from subject1ExamReserveTime. Setting a time leaves this flag
     * unchanged, and the flag stays null until it is set.
     */
    public YesNoType getSubject1ExamHasReserve() {
        return subject1ExamHasReserve;
    }

    public void setSubject1ExamHasReserve(YesNoType subject1ExamHasReserve) {
        this.subject1ExamHasReserve = subject1ExamHasReserve;
    }

    public String getSubject1ExamPassTime2() {
        return subject1ExamPassTime2;
    }

    public void setSubject1ExamPassTime2(String subject1ExamPassTime2) {
        this.subject1ExamPassTime2 = subject1ExamPassTime2;
    }

    public String getSubject2ExamReserveTime2() {
        return subject2ExamReserveTime2;
    }

    public void setSubject2ExamReserveTime2(String subject2ExamReserveTime2) {
        this.subject2ExamReserveTime2 = subject2ExamReserveTime2;
    }

    public YesNoType getSubject2ExamHasReserve() {
        return subject2ExamHasReserve;
    }

    public void setSubject2ExamHasReserve(YesNoType subject2ExamHasReserve) {
        this.subject2ExamHasReserve = subject2ExamHasReserve;
    }

    public String getSubject2ExamPassTime2() {
        return subject2ExamPassTime2;
    }

    public void setSubject2ExamPassTime2(String subject2ExamPassTime2) {
        this.subject2ExamPassTime2 = subject2ExamPassTime2;
    }

    public String getSubject21ExamReserveTime2() {
        return subject21ExamReserveTime2;
    }

    public void setSubject21ExamReserveTime2(String subject21ExamReserveTime2) {
        this.subject21ExamReserveTime2 = subject21ExamReserveTime2;
    }

    public String getSubject21ExamPassTime2() {
        return subject21ExamPassTime2;
    }

    public void setSubject21ExamPassTime2(String subject21ExamPassTime2) {
        this.subject21ExamPassTime2 = subject21ExamPassTime2;
    }

    public String getSubject22ExamReserveTime2() {
        return subject22ExamReserveTime2;
    }

    public void setSubject22ExamReserveTime2(String subject22ExamReserveTime2) {
        this.subject22ExamReserveTime2 = subject22ExamReserveTime2;
    }

    public String getSubject22ExamPassTime2() {
        return subject22ExamPassTime2;
    }

    public void setSubject22ExamPassTime2(String subject22ExamPassTime2) {
        this.subject22ExamPassTime2 = subject22ExamPassTime2;
    }

    public String getSubject3ExamReserveTime2() {
        return subject3ExamReserveTime2;
    }

    public void setSubject3ExamReserveTime2(String subject3ExamReserveTime2) {
        this.subject3ExamReserveTime2 = subject3ExamReserveTime2;
    }

    public YesNoType getSubject3ExamHasReserve() {
        return subject3ExamHasReserve;
    }

    public void setSubject3ExamHasReserve(YesNoType subject3ExamHasReserve) {
        this.subject3ExamHasReserve = subject3ExamHasReserve;
    }

    public String getSubject3ExamPassTime2() {
        return subject3ExamPassTime2;
    }

    public void setSubject3ExamPassTime2(String subject3ExamPassTime2) {
        this.subject3ExamPassTime2 = subject3ExamPassTime2;
    }

    public String getSubject4ExamReserveTime2() {
        return subject4ExamReserveTime2;
    }

    public void setSubject4ExamReserveTime2(String subject4ExamReserveTime2) {
        this.subject4ExamReserveTime2 = subject4ExamReserveTime2;
    }

    public YesNoType getSubject4ExamHasReserve() {
        return subject4ExamHasReserve;
    }

    public void setSubject4ExamHasReserve(YesNoType subject4ExamHasReserve) {
        this.subject4ExamHasReserve = subject4ExamHasReserve;
    }

    public String getSubject4ExamPassTime2() {
        return subject4ExamPassTime2;
    }

    public void setSubject4ExamPassTime2(String subject4ExamPassTime2) {
        this.subject4ExamPassTime2 = subject4ExamPassTime2;
    }

    public String getLatelyExamTime2() {
        return latelyExamTime2;
    }

    public void setLatelyExamTime2(String latelyExamTime2) {
        this.latelyExamTime2 = latelyExamTime2;
    }

    public Double getTotalClassHour2() {
        return totalClassHour2;
    }

    public void setTotalClassHour2(Double totalClassHour2) {
        this.totalClassHour2 = totalClassHour2;
    }

    public String getClassArrangeTime2() {
        return classArrangeTime2;
    }

    public void setClassArrangeTime2(String classArrangeTime2) {
        this.classArrangeTime2 = classArrangeTime2;
    }

    public Double getSubject1PreExamScore2() {
        return subject1PreExamScore2;
    }

    public void setSubject1PreExamScore2(Double subject1PreExamScore2) {
        this.subject1PreExamScore2 = subject1PreExamScore2;
    }

    public String getSubject1PreExamTime2() {
        return subject1PreExamTime2;
    }

    public void setSubject1PreExamTime2(String subject1PreExamTime2) {
        this.subject1PreExamTime2 = subject1PreExamTime2;
    }

    public Double getSubject1PreExamScoreTwo2() {
        return subject1PreExamScoreTwo2;
    }

    public void setSubject1PreExamScoreTwo2(Double subject1PreExamScoreTwo2) {
        this.subject1PreExamScoreTwo2 = subject1PreExamScoreTwo2;
    }

    public String getSubject1PreExamTimeTwo2() {
        return subject1PreExamTimeTwo2;
    }

    public void setSubject1PreExamTimeTwo2(String subject1PreExamTimeTwo2) {
        this.subject1PreExamTimeTwo2 = subject1PreExamTimeTwo2;
    }

    public Double getSubject2PreExamScore2() {
        return subject2PreExamScore2;
    }

    public void setSubject2PreExamScore2(Double subject2PreExamScore2) {
        this.subject2PreExamScore2 = subject2PreExamScore2;
    }

    public Double getSubject3PreExamScore2() {
        return subject3PreExamScore2;
    }

    public void setSubject3PreExamScore2(Double subject3PreExamScore2) {
        this.subject3PreExamScore2 = subject3PreExamScore2;
    }

    public Double getSubject4PreExamScore2() {
        return subject4PreExamScore2;
    }

    public void setSubject4PreExamScore2(Double subject4PreExamScore2) {
        this.subject4PreExamScore2 = subject4PreExamScore2;
    }

    public Integer getTrainCycle2() {
        return trainCycle2;
    }

    public void setTrainCycle2(Integer trainCycle2) {
        this.trainCycle2 = trainCycle2;
    }

    public String getExamDeadline2() {
        return examDeadline2;
    }

    public void setExamDeadline2(String examDeadline2) {
        this.examDeadline2 = examDeadline2;
    }

    public String getQuitSchoolTime2() {
        return quitSchoolTime2;
    }

    public void setQuitSchoolTime2(String quitSchoolTime2) {
        this.quitSchoolTime2 = quitSchoolTime2;
    }

    public Double getReceivedTrainFee2() {
        return receivedTrainFee2;
    }

    public void setReceivedTrainFee2(Double receivedTrainFee2) {
        this.receivedTrainFee2 = receivedTrainFee2;
    }

    public float getReceivableMoney2() {
        return receivableMoney2;
    }

    public void setReceivableMoney2(float receivableMoney2) {
        this.receivableMoney2 = receivableMoney2;
    }

    public float getReceivedMoney2() {
        return receivedMoney2;
    }

    public void setReceivedMoney2(float receivedMoney2) {
        this.receivedMoney2 = receivedMoney2;
    }

    public float getOweFeeMoney2() {
        return oweFeeMoney2;
    }

    public void setOweFeeMoney2(float oweFeeMoney2) {
        this.oweFeeMoney2 = oweFeeMoney2;
    }

    public Double getReceivableTrainFee2() {
        return receivableTrainFee2;
    }

    public void setReceivableTrainFee2(Double receivableTrainFee2) {
        this.receivableTrainFee2 = receivableTrainFee2;
    }

    public String getGraduationTime2() {
        return graduationTime2;
    }

    public void setGraduationTime2(String graduationTime2) {
        this.graduationTime2 = graduationTime2;
    }

    public Double getPeriodActionHour2() {
        return periodActionHour2;
    }

    public void setPeriodActionHour2(Double periodActionHour2) {
        this.periodActionHour2 = periodActionHour2;
    }

    public Double getPeriod2ActionHour2() {
        return period2ActionHour2;
    }

    public void setPeriod2ActionHour2(Double period2ActionHour2) {
        this.period2ActionHour2 = period2ActionHour2;
    }

    public Double getPeriod3ActionHour2() {
        return period3ActionHour2;
    }

    public void setPeriod3ActionHour2(Double period3ActionHour2) {
        this.period3ActionHour2 = period3ActionHour2;
    }

    public Double getTotalActionHour2() {
        return totalActionHour2;
    }

    public void setTotalActionHour2(Double totalActionHour2) {
        this.totalActionHour2 = totalActionHour2;
    }

    public String getAppInstallTime2() {
        return appInstallTime2;
    }

    public void setAppInstallTime2(String appInstallTime2) {
        this.appInstallTime2 = appInstallTime2;
    }

    public String getLastTrainTime2() {
        return lastTrainTime2;
    }

    public void setLastTrainTime2(String lastTrainTime2) {
        this.lastTrainTime2 = lastTrainTime2;
    }

    public Integer getSubjectStayDays2() {
        return subjectStayDays2;
    }

    public void setSubjectStayDays2(Integer subjectStayDays2) {
        this.subjectStayDays2 = subjectStayDays2;
    }

    /**
     * Returns the stored array itself, not a copy, or null if none was set.
     */
    public String[] getCoachIds() {
        return coachIds;
    }

    /**
     * Keeps the caller's array reference rather than a copy, so later edits to its elements by the
     * caller show up through this object.
     */
    public void setCoachIds(String[] coachIds) {
        this.coachIds = coachIds;
    }

    /**
     * Null until setNewState receives a non-null value. setState does not touch it, so it can lag
     * behind state when the code is written directly.
     */
    public StudyProgress getNewState() {
        return newState;
    }

    /**
     * Records a study progress transition. A null argument returns at once, leaving oldState,
     * newState, stateChange and state unchanged. Otherwise the method captures the current
     * progress, stores the new one, raises the change flag if the two differ, and replaces the
     * state code. For example, with state null, calling setNewState(p) where p is not NONE gives
     * oldState NONE, stateChange true and state set to p.getCode().
     */
    public void setNewState(StudyProgress newState) {
        if (newState == null) {
            return;
        }
        // This must run before setState below. Reading the progress after the code is replaced
        // would make oldState equal the new value and hide the change.
        this.oldState = getStudyProgress();
        this.newState = newState;
        // The two progress objects are compared as references with !=. The flag is only ever set
        // to true here, never cleared, so after several calls it stays true even if the last call
        // kept the same progress; setStateChange(false) resets it.
        if (this.oldState != this.newState) {
            this.stateChange = true;
        }
        // Stores the code of the new progress, so later getStudyProgress calls look it up again
        // through StudyProgress.getProgress.
        this.setState(this.newState.getCode());
    }

    public StudyProgress getOldState() {
        return oldState;
    }

    /**
     * Overwrites the captured previous progress without touching newState, state or stateChange.
     */
    public void setOldState(StudyProgress oldState) {
        this.oldState = oldState;
    }

    public boolean isStateChange() {
        return stateChange;
    }

    /**
     * This is the only way to clear the change flag, since setNewState only ever sets it to true.
     */
    public void setStateChange(boolean stateChange) {
        this.stateChange = stateChange;
    }

    @Override
    public List<String> readExcludePropertys() {
        // Starts from the superclass's list and appends to it in place, so the list Identity
        // returns must accept add. The same list object is what this method returns.
        List<String> list = super.readExcludePropertys();
        // Appends every excludeFields entry in array order, with no check for names already
        // present. The result holds the superclass names first, then this class's.
        for (int i = 0; i < Summary.excludeFields.length; i++) {
            list.add(Summary.excludeFields[i]);
        }
        return list;
    }

}
