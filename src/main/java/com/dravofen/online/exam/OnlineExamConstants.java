/*
 * Shared codes for the online exam module: practice versus exam type strings, answer sheet and
 * problem status numbers, answer correctness flags, problem type numbers 1 to 6, and one
 * destination path for student exam statistics.
 */
package com.dravofen.online.exam;

/**
 * Status, correctness and type codes reuse the same small integers, so a value like 1 only has
 * meaning with its field; type codes match the literal cases in Subject.getTypeName, which gives
 * an empty name for any other code.
 */
public class OnlineExamConstants {
	/**
	 * 练习
	 */
	public static final String EXAM_TYPE_TEST = "TEST";
	/**
	 * 考试
	 */
	public static final String EXAM_TYPE_EXAM = "EXAM";
	
	/**
	 * 答题卡状态 ：进行中
	 */
	public static final int EXAM_STATUS_ONGOING = 1;
	/**
	 * 答题卡状态 ：已完成
	 */
	public static final int EXAM_STATUS_FINISH = 2;
	
	/**
	 * 答题卡问题状态：激活
	 */
	public static final int PROBLEM_STATUS_ENABLED = 1;
	/**
	 * 答题卡问题状态：禁用
	 */
	public static final int PROBLEM_STATUS_DISABLED = 2;
	
	/**
	 * 答题卡问题答案：错误
	 */
	public static final int PROBLEM_RIGHT_ANSWER_NO = 2;
	/**
	 * 答题卡问题答案：正确
	 */
	public static final int PROBLEM_RIGHT_ANSWER_YES = 1;
	
	/**
	 * 判断题
	 */
	public static final int PROBLEM_TYPE_JEDGE      = 1;
	/**
	 * 单选题
	 */
	public static final int PROBLEM_TYPE_SINGLE_CHOICE      = 2;
	/**
	 * 多选题
	 */
	public static final int PROBLEM_TYPE_MULTI_CHOICE   = 3;
	/**
	 * 填充题
	 */
	public static final int PROBLEM_TYPE_FILL_BLANK            = 4;
	/**
	 * 简答题
	 */
	public static final int PROBLEM_TYPE_QUESTION_ANSWER         = 5;
	/**
	 * 心理题
	 */
	public static final int PROBLEM_TYPE_MIND            = 6;
	
	/**
	 * 学生答题目标实体名称
	 */
	public static final String DESTINATION_NAME_BY_STUDENT_EXAM_STAT="onlineExam/StudentExamStat";
}
