/*
 * Holds one student's randomly drawn answer sheet: who took it, exam type, status, times, counts,
 * scores, marking details, per-problem answers and an upload flag. Most members are plain
 * accessors. Used time is the exception: it is computed in seconds from the start and end time
 * strings on a read that finds it unset.
 */
package com.dravofen.online.exam.student.domain;

import com.dravofen.android.common.DateUtil;
import com.dravofen.android.common.StringUtil;
import com.dravofen.framework.domain.identity.Identity;
import com.dravofen.online.exam.core.domain.Library;

import java.util.ArrayList;
import java.util.List;

public class StudentRandomPaper extends Identity{
	
	
	
	/**
	 * 答题卡所属用户ID
	 */
	private String userId;
	
	/**
	 * 答题卡学号
	 */
	private String admissionNumber;
	
	
	
	
	private String studentName;
	
	
	private String studentId;
	
	
	/**
	 * Keeps the student as an Identity object alongside the separate studentId and studentName
	 * strings; nothing here keeps the three in step.
	 */
	private Identity studentEntity;
	
	
	private String examType; 
	
	/**
	 * 状态： <br>1、答题中<br>2、答题完成
	 */
	private Integer  status;
	
	
	private String startTime;
	
	
	private String endTime;
	
	/**
	 * Seconds between startTime and endTime; null means not yet computed, and getUsedTime fills it
	 * on demand.
	 */
	private Long   usedTime;
	
	
	/**
	 * Counts are nullable Integers set from outside; none is derived from paperProblemList.
	 */
	private Integer problemCount;
	
	private Integer paperScore;
	
	
	private Integer answerCount;
	
	
	private Integer rightCount;
	
	
	/**
	 * A primitive int that defaults to 0, unlike the nullable Double score2, so an unset score
	 * reads as 0 here.
	 */
	private int score;
	
	
	private String examIp;
	
	
	private String 	comment;
	
	private String jedge;
	
	
	private String jedgeTime;
	
	
	private List<StudentRandomPaperAnswer>  paperProblemList;
	
	
	private String startTime2;
	
	private String endTime2;

	private Double score2;
	
	private String scope;
	
	private Library library;
	
	

	/**
	 * Returns the stored Boolean as is, so it is null rather than false until set.
	 */
	public Boolean getIsupload() {
		return isupload;
	}



	public void setIsupload(Boolean isupload) {
		this.isupload = isupload;
	}



	private Boolean isupload;
	
	
	public Library getLibrary() {
		return library;
	}



	public void setLibrary(Library library) {
		this.library = library;
	}



	public String getUserId() {
		return userId;
	}



	public void setUserId(String userId) {
		this.userId = userId;
	}



	public String getAdmissionNumber() {
		return admissionNumber;
	}



	public void setAdmissionNumber(String admissionNumber) {
		this.admissionNumber = admissionNumber;
	}



	public String getStudentName() {
		return studentName;
	}



	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}



	public String getStudentId() {
		return studentId;
	}



	public void setStudentId(String studentId) {
		this.studentId = studentId;
	}



	public Identity getStudentEntity() {
		return studentEntity;
	}



	public void setStudentEntity(Identity studentEntity) {
		this.studentEntity = studentEntity;
	}



	public String getExamType() {
		return examType;
	}



	public void setExamType(String examType) {
		this.examType = examType;
	}



	public Integer getStatus() {
		return status;
	}



	public void setStatus(Integer status) {
		this.status = status;
	}



	public String getStartTime() {
		return startTime;
	}



	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}



	public String getEndTime() {
		return endTime;
	}



	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}



	public Long getUsedTime() {
		// Calculates only while the field is null, so after a first read or a non-null
		// setUsedTime, later changes to startTime or endTime stay hidden until calculateUsedTime
		// runs again.
		if(usedTime==null)calculateUsedTime();
		return usedTime;
	}



	/**
	 * Passing null makes the next getUsedTime recompute from the time strings.
	 */
	public void setUsedTime(Long usedTime) {
		this.usedTime = usedTime;
	}



	public Integer getProblemCount() {
		return problemCount;
	}



	public void setProblemCount(Integer problemCount) {
		this.problemCount = problemCount;
	}



	public Integer getPaperScore() {
		return paperScore;
	}



	public void setPaperScore(Integer paperScore) {
		this.paperScore = paperScore;
	}



	public Integer getAnswerCount() {
		return answerCount;
	}



	public void setAnswerCount(Integer answerCount) {
		this.answerCount = answerCount;
	}



	public Integer getRightCount() {
		return rightCount;
	}



	public void setRightCount(Integer rightCount) {
		this.rightCount = rightCount;
	}



	public int getScore() {
		return score;
	}



	public void setScore(int score) {
		this.score = score;
	}



	public String getExamIp() {
		return examIp;
	}



	public void setExamIp(String examIp) {
		this.examIp = examIp;
	}



	public String getComment() {
		return comment;
	}



	public void setComment(String comment) {
		this.comment = comment;
	}



	public String getJedge() {
		return jedge;
	}



	public void setJedge(String jedge) {
		this.jedge = jedge;
	}



	public String getJedgeTime() {
		return jedgeTime;
	}



	public void setJedgeTime(String jedgeTime) {
		this.jedgeTime = jedgeTime;
	}



	public List<StudentRandomPaperAnswer> getPaperProblemList() {
		// Creates an empty list on first read so answers can be appended directly; setting null
		// brings back this lazy creation.
		if(paperProblemList==null)paperProblemList=new ArrayList<StudentRandomPaperAnswer>();
		return paperProblemList;
	}



	public void setPaperProblemList(
			List<StudentRandomPaperAnswer> paperProblemList) {
		this.paperProblemList = paperProblemList;
	}

	public String getStartTime2() {
		return startTime2;
	}



	public void setStartTime2(String startTime2) {
		this.startTime2 = startTime2;
	}



	public String getEndTime2() {
		return endTime2;
	}



	public void setEndTime2(String endTime2) {
		this.endTime2 = endTime2;
	}



	public Double getScore2() {
		return score2;
	}



	public void setScore2(Double score2) {
		this.score2 = score2;
	}

	
	
	
	
	/**
	 * Stores 0 when either time string is blank; otherwise it stores DateUtil.dateDiff with the
	 * "second" unit, passing endTime before startTime. Storing through setUsedTime caches the
	 * value for getUsedTime.
	 */
	public void calculateUsedTime(){
		setUsedTime(StringUtil.isNotBlank(startTime)&&StringUtil.isNotBlank(endTime)?
				DateUtil.dateDiff("second", endTime, startTime):0L
			); 
	}
	

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}
}
