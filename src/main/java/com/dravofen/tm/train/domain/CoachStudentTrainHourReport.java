/*
 * Carries one row of training-hour statistics for a coach and a student, with the coach's unit, a
 * year and a period chosen by StatPeriodType. It also holds hour totals for three training stages,
 * split into theory, action, analog-exam and assessment hours. Rows are merged by calling sum on
 * an accumulator row once per source row, which adds each source's hours and can cap the stage-two
 * and stage-three action hours per row. A row can also hold child rows in subReport, created on
 * first read, so a grouped total and its details travel together.
 */
package com.dravofen.tm.train.domain;

import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.tm.base.StatPeriodType;
import com.dravofen.tm.hr.domain.CoachBusiness;
import com.dravofen.tm.hr.domain.CoachKind;
import com.dravofen.tm.hr.domain.Human;
import com.dravofen.tm.reg.domain.Student;
import com.dravofen.tm.reg.domain.StudentBusiness;

import java.util.ArrayList;
import java.util.List;

public class CoachStudentTrainHourReport extends Identity implements
        StudentBusiness, CoachBusiness {

    /*
     *  教练所属的机构
     */
    private String unitName;
    /*
    年度（冗余，方便统计）
     */
    private Integer year;
    /**
     * 统计 年 季度和月的枚举类型
     */
    private StatPeriodType periodType;

    /**
     * Period number whose meaning follows periodType, which that field's comment lists as year,
     * quarter or month, and this class never checks that the two agree.
     */
    private Integer period;

    /**
     * Second period value, stored and returned as given, and no code in this class reads it.
     */
    private Integer period2;

    /**
     * 教练
     */
    private Human coach;

    /**
     * 正职
     */
    private CoachKind coachKind;

    /**
     * 学员
     */
    private Student student;

    /*  以下 暂定为 四个重要的 类型，以免数量过多*/
    /**
     * 第一阶段 理论学时
     */
    private Double period1TheoryHour;

    /**
     * 第一阶段 实操 桩考 学时
     */
    private Double period1ActionHour;

    /**
     * 第一阶段 模拟考试学时
     */
    private Double period1AnalogHour;

    /**
     * 第一阶段 考核学时
     */
    private Double period1AssessHour;


    /**
     * 第二阶段 理论学时
     */
    private Double period2TheoryHour;

    /**
     * 第二阶段 实操学时
     */
    private Double period2ActionHour;

    /**
     * 第二阶段 实操1 / 桩考2 学时
     */
    private Double period2ActionHour2;

    /**
     * 第二阶段 模拟考试学时
     */
    private Double period2AnalogHour;

    /**
     * 第二阶段 考核学时
     */
    private Double period2AssessHour;

    /**
     * 第三阶段 理论学时
     */
    private Double period3TheoryHour;

    /**
     * 第三阶段 实操 桩考 学时
     */
    private Double period3ActionHour;

    /**
     * 第三阶段 实操1 / 桩考2 学时
     */
    private Double period3ActionHour2;

    /**
     * 第三阶段 模拟考试学时
     */
    private Double period3AnalogHour;

    /**
     * 第三阶段 考核学时
     */
    private Double period3AssessHour;

    /**
     * Child rows of this report. getSubReport creates the list lazily, so it is null only until
     * the first read through that getter.
     */
    private List<CoachStudentTrainHourReport> subReport;

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public StatPeriodType getPeriodType() {
        return periodType;
    }

    public void setPeriodType(StatPeriodType periodType) {
        this.periodType = periodType;
    }

    public Integer getPeriod() {
        return period;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }

    public Human getCoach() {
        return coach;
    }

    public void setCoach(Human coach) {
        this.coach = coach;
    }

    public CoachKind getCoachKind() {
        return coachKind;
    }

    public void setCoachKind(CoachKind coachKind) {
        this.coachKind = coachKind;
    }

    public Student getStudent() {
        return student;
    }

    public void setStudent(Student student) {
        this.student = student;
    }

    /**
     * 第一阶段 理论学时
     */
    public Double getPeriod1TheoryHour() {
        return period1TheoryHour;
    }


    public void setPeriod1TheoryHour(Double period1TheoryHour) {
        this.period1TheoryHour = period1TheoryHour;
    }

    /**
     * 第一阶段 实操 桩考 学时
     */
    public Double getPeriod1ActionHour() {
        return period1ActionHour;
    }


    public void setPeriod1ActionHour(Double period1ActionHour) {
        this.period1ActionHour = period1ActionHour;
    }

    /**
     * 第一阶段 模拟考试学时
     */
    public Double getPeriod1AnalogHour() {
        return period1AnalogHour;
    }


    public void setPeriod1AnalogHour(Double period1AnalogHour) {
        this.period1AnalogHour = period1AnalogHour;
    }

    /**
     * 第一阶段 考核学时
     */
    public Double getPeriod1AssessHour() {
        return period1AssessHour;
    }


    public void setPeriod1AssessHour(Double period1AssessHour) {
        this.period1AssessHour = period1AssessHour;
    }

    /**
     * 第二阶段 理论学时
     */
    public Double getPeriod2TheoryHour() {
        return period2TheoryHour;
    }


    public void setPeriod2TheoryHour(Double period2TheoryHour) {
        this.period2TheoryHour = period2TheoryHour;
    }

    /**
     * 第二阶段 实操学时
     */
    public Double getPeriod2ActionHour() {
        return period2ActionHour;
    }


    public void setPeriod2ActionHour(Double period2ActionHour) {
        this.period2ActionHour = period2ActionHour;
    }

    /**
     * 第二阶段 模拟考试学时
     */
    public Double getPeriod2AnalogHour() {
        return period2AnalogHour;
    }


    public void setPeriod2AnalogHour(Double period2AnalogHour) {
        this.period2AnalogHour = period2AnalogHour;
    }

    /**
     * 第二阶段 考核学时
     */
    public Double getPeriod2AssessHour() {
        return period2AssessHour;
    }


    public void setPeriod2AssessHour(Double period2AssessHour) {
        this.period2AssessHour = period2AssessHour;
    }

    /**
     * 第三阶段 理论学时
     */
    public Double getPeriod3TheoryHour() {
        return period3TheoryHour;
    }


    public void setPeriod3TheoryHour(Double period3TheoryHour) {
        this.period3TheoryHour = period3TheoryHour;
    }

    /**
     * 第三阶段 实操 桩考 学时
     */
    public Double getPeriod3ActionHour() {
        return period3ActionHour;
    }


    public void setPeriod3ActionHour(Double period3ActionHour) {
        this.period3ActionHour = period3ActionHour;
    }

    /**
     * 第三阶段 模拟考试学时
     */
    public Double getPeriod3AnalogHour() {
        return period3AnalogHour;
    }


    public void setPeriod3AnalogHour(Double period3AnalogHour) {
        this.period3AnalogHour = period3AnalogHour;
    }

    /**
     * 第三阶段 考核学时
     */
    public Double getPeriod3AssessHour() {
        return period3AssessHour;
    }


    public void setPeriod3AssessHour(Double period3AssessHour) {
        this.period3AssessHour = period3AssessHour;
    }

    /**
     * Unit name is not touched by sum, and neither are the coach, student, year and period fields,
     * so an accumulator keeps whatever the caller set.
     */
    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public List<CoachStudentTrainHourReport> getSubReport() {
        // Lazily creates an empty list so callers can add children straight away. The created list
        // is kept, so later calls return the same instance until setSubReport replaces it, even
        // with null.
        if (subReport == null) {
            subReport = new ArrayList<CoachStudentTrainHourReport>();
        }
        return subReport;
    }

    public void setSubReport(List<CoachStudentTrainHourReport> subReport) {
        this.subReport = subReport;
    }

    public Integer getPeriod2() {
        return period2;
    }

    public void setPeriod2(Integer period2) {
        this.period2 = period2;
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

    /**
     * Adds report's hours into this row field by field. Every summed Double on both this row and
     * report must be non-null, because += and the getters unbox. A limit above zero caps what one
     * report may add to that stage's action hours, while zero or below adds the full value.
     * period2ActionHour2 and period3ActionHour2 are not summed.
     */
    public void sum(CoachStudentTrainHourReport report, double period2ActionHourLimit, double period3ActionHourLimit) {
        // Stage-one hours have no limit parameter, so they are always added in full.
        this.period1TheoryHour += report.getPeriod1TheoryHour();
        this.period1ActionHour += report.getPeriod1ActionHour();
        this.period1AnalogHour += report.getPeriod1AnalogHour();
        this.period1AssessHour += report.getPeriod1AssessHour();

        this.period2TheoryHour += report.getPeriod2TheoryHour();
        // The cap applies to each added report, not to the running total. With limit 16, adding
        // reports of 20 and 10 gives 16 + 10 = 26, and with limit 0 the same reports give 30.
        if (period2ActionHourLimit > 0
                && report.getPeriod2ActionHour() > period2ActionHourLimit)
            this.period2ActionHour += period2ActionHourLimit;
        else
            this.period2ActionHour += report.getPeriod2ActionHour();

        this.period2AnalogHour += report.getPeriod2AnalogHour();
        this.period2AssessHour += report.getPeriod2AssessHour();

        this.period3TheoryHour += report.getPeriod3TheoryHour();

        // Same per-report cap for stage three. With limit 8, a report of 8 adds the full 8, since
        // only values strictly above the limit are cut.
        if (period3ActionHourLimit > 0
                && report.getPeriod3ActionHour() > period3ActionHourLimit)
            this.period3ActionHour += period3ActionHourLimit;
        else
            this.period3ActionHour += report.getPeriod3ActionHour();

        this.period3AnalogHour += report.getPeriod3AnalogHour();
        this.period3AssessHour += report.getPeriod3AssessHour();
    }
}
