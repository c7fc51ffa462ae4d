/*
 * Lists handler codes, each a four-digit string, that a WebServiceHelper is built with to name the
 * server operation a request targets. ComsterPopupWindow, for example, passes
 * HANDLER_CUSTOMER_CODE when it saves a customer. The class holds only constants and no behaviour,
 * and no two constants share a value. Codes are grouped loosely by their leading digits, but the
 * declarations are not in numeric order, so look a code up by its value rather than by its
 * position.
 */
package com.fendarix.wyapps.school.utils;

public class WebServiceHandlers {


    /**
     * The leading zeros are part of each code, so codes must be compared as text. Parsing "0001"
     * to an int and back gives "1", which is a different code.
     */
    public static final String HANDLER_DICT_TYPE_CODE = "0001";//字典类型编码

    public static final String HANDLER_DICTIONARY_CODE = "0002";//字典编码

    public static final String HANDLER_CARD_PUBLISH_CODE = "0003";//发卡编码同步

    public static final String HANDLER_PARAMETER_CODE = "0004";//系统参数编码

    public static final String HANDLER_STUDENT_STATE_CODE = "0006";//学员状态

    public static final String HANDLER_BAOMING_CODE = "0007";//学员招生编码

    public static final String HANDLER_CHARGE_ITEM_CODE = "0008";//学员收费明细

    public static final String HANDLER_CHARGE_BOOK_CODE = "0009";//学员收费

    public static final String HANDLER_STUDENT_PHOTO_CODE = "0010";//学员证件照同步

    /**
     * Its description matches HANDLER_CUSTOMER_PHONE_CODE ("0046"), yet the two send different
     * codes, so choose between them by the code the server expects.
     */
    public static final String HANDLER_STUDENT_PHONE_CODE = "0011";//学员电话同步

    public static final String HANDLER_STUDENT_BOOKMARK_CODE = "0012";//更新笔迹

    public static final String HANDLER_STUDENT_STOCK_CODE = "0013";

    public static final String HANDLER_STUDENT_TRAIN_STOCK_CODE = "0014";//学员训练库存同步

    public static final String HANDLER_WEIPEI_APPLY_CODE = "0016";//委培申请授课编码

    public static final String HANDLER_WEIPEI_APPLY_ITEM_CODE = "0017";//委培申请明细

    public static final String HANDLER_EXAM_STUDENT_QUERY_CODE = "0019";//考试学员查询

    public static final String HANDLER_HUMAN_CODE = "0020";

    public static final String HANDLER_BOOKMARK_CODE = "0021";//同步笔迹

    public static final String HANDLER_CERT_CODE = "0023";//证书同步

    public static final String HANDLER_TRAIN_PLAN_CODE = "0031";//培训记录录入计划

    public static final String HANDLER_TRAIN_RESERVE_CODE = "0032";//培训预约编码

    public static final String HANDLER_TRAIN_ENTRY_CODE = "0033";//培训课时录入

    public static final String HANDLER_TRAIN_DEVICE_CODE = "0034";//车辆录入编码

    public static final String HANDLER_TRAIN_CHECKIN_CODE = "0035";//车辆报到

    public static final String HANDLER_TRAIN_PHOTO_CODE = "0036";//培训照片

    public static final String HANDLER_STUDENT_TRAIN_PROGRESS_CODE = "0037";//学员培训进度

    public static final String HANDLER_EXAM_RESERVE_CODE = "0060";//考试预约

    public static final String HANDLER_EXAM_RESERVE_ITEM_CODE = "0061";//考试预约明细

    public static final String HANDLER_EXAM_ARRANGE_CODE = "0062";//考试安排

    public static final String HANDLER_EXAM_SCORE_CODE = "0063";//考试成绩

    public static final String HANDLER_OPERATION_PRE_EXAM_CODE = "0064";//考试预安排

    public static final String HANDLER_EXAM_MISS_CODE = "0065";//缺考

    public static final String HANDLER_EXAM_AUDIT_CODE = "0066";//考试申请审核

    public static final String HANDLER_EXAM_AUDIT_ITEM_CODE = "0067";//考试审核

    public static final String HANDLER_EXAM_MISS_STAT_CODE = "0068";//缺考统计

    public static final String HANDLER_CAR_INFO_CODE = "0070";//车辆信息同步

    /**
     * The 0601 to 0610 codes are declared here, ahead of 0041 to 0046, so neighbouring
     * declarations need not hold neighbouring values.
     */
    public static final String HANDLER_CHARGE_TRANSFER_CODE = "0601"; //转账

    public static final String HANDLER_CHARGE_TRANSFER_ITEM_CODE = "0602"; //转账收费明细

    public static final String HANDLER_DAYBOOK_DAY_REOPRT_CODE = "0603";

    public static final String HANDLER_DAYBOOK_CODE = "0604";

    public static final String HANDLER_FEE_AUDIT_ITEM_CODE = "0605";

    public static final String HANDLER_DAYBOOK_AUDIT_CODE = "0606"; //日结审核

    public static final String HANDLER_FEE_AUDIT_CODE = "0607";

    public static final String HANDLER_QUIT_SCHOOL_CODE = "0608";

    public static final String HANDLER_FEE_AUDIT_APPLY_CODE = "0609";

    public static final String HANDLER_STUDENT_FEE_AUDIT_PROJECT_CODE = "0610";

    /**
     * ComsterPopupWindow builds its WebServiceHelper with this code and sets the action to insert
     * or update. It then posts the customer as JSON to the school URL followed by
     * /comm/busService.
     */
    public static final String HANDLER_CUSTOMER_CODE = "0041"; //学员信息

    public static final String HANDLER_CUSTOMER_IMPORT_CODE = "0042";

    /**
     * Shares its description with HANDLE_CUSTOMER_STAT_CODE ("0902") but sends a different code.
     */
    public static final String HANDLER_CUSTOMER_REPORT_CODE = "0043"; //学员统计分析

    public static final String HANDLER_CUSTOMER_EXTEND_EXPIRY_TIME = "0044"; //学员延期

    public static final String HANDLER_CUSTOMER_DAY_REPORT_CODE = "0045";

    public static final String HANDLER_CUSTOMER_PHONE_CODE = "0046";  //学员电话同步

    /**
     * 1001 is declared before 1000, and 1009 after 1099, so scan the whole block when checking
     * whether a value is already taken.
     */
    public static final String HANDLER_ACCOUNT_CODE = "1001";  //领取账号

    public static final String HANDLER_DEVICE_ACTIVATION_CODE = "1000";  //设备激活

    public static final String HANDLER_USER_CODE = "1002";  //更新个人用户信息

    public static final String HANDLER_METHOD_MONITOR_CODE = "1099";  //服务访问情况

    public static final String HANDLER_DEVICE_REPORT_CODE = "1009";  //设备注册更新

    public static final String HANDLER_LEAVE_WORD_CODE = "1011";  //留言

    public static final String HANDLER_MY_FRIEND_CODE = "1020";  //我的同事

    public static final String HANDLER_MESSAGE_SEND_CODE = "1021";  //短信发送

    public static final String HANDLER_MESSAGE_RECEIVE_CODE = "1022";  //短信接收

    public static final String HANDLER_MESSAGE_REPLY_CODE = "1023";  //短信回复

    public static final String HANDLER_FRIEND_APPLY_CODE = "1024";  //请求加好友接口

    public static final String HANDLER_MESSAGE_TEMPLATE_CODE = "1025";  //同步好友请求消息模版

    /**
     * These four use the HANDLE_ prefix instead of HANDLER_, so a search on HANDLER_ alone misses
     * them. Their values are also out of order, with 0902 declared before 0901.
     */
    public static final String HANDLE_CUSTOMER_STAT_CODE = "0902"; //学员统计分析
    public static final String HANDLE_BUSINESS_STAT_CODE = "0901"; //招生统计分析
    public static final String HANDLE_CAR_INFO_STAT_CODE = "0903"; // 车辆统计分析
    public static final String HANDLE_CERTIFICATE_STAT_CODE = "0904"; // 证照统计
    /**
     * The report codes 0091 to 0096 skip 0094, so that value is not declared in this class.
     */
    public static final String HANDLER_COACH_EXAM_REPORT_CODE = "0091";
    public static final String HANDLER_COACH_EXAM_ENROLLMENT_REPORT_CODE = "0092";
    public static final String HANDLER_SCHOOL_EXAM_REPORT_CODE = "0093";
    public static final String HANDLE_COACH_SCHOOL_EXAM_REPORT_CODE = "0095"; // 教练理论成绩统计
    public static final String HANDLE_COACHING_GRID_SCHOOL_EXAM_REPORT_CODE = "0096"; // 学员理论成绩统计


    /**
     * Both link constants carry the same description but send different codes, 1051 and 1052.
     */
    public static final String HANDLER_AD_LINK_CODE = "1051"; // *宣传链接

    public static final String HANDLER_AD_LINK_CODE2 = "1052"; // *宣传链接


    public static final String HANDLER_LOTTETY_ACTIVITY_CODE = "1611";  //抽奖中奖活动用户信息设置

    public static final String HANDLER_LOTTETY_WINNING_RECORD_CODE = "1612";  //领取兑换记录

    //在线考试
    public static final String HANDLER_ONLINE_EXAM_LIBRARY_CODE = "0501";   //在线考试题库
    /**
     * The online exam codes run without gaps from 0501 to 0510, in declaration order.
     */
    public static final String HANDLER_ONLINE_EXAM_SUBJECT_CODE = "0502";  //在线考试科目
    public static final String HANDLER_ONLINE_EXAM_PROBLEM_CODE = "0503";  //在线考试题目
    public static final String HANDLER_ONLINE_EXAM_STUDENT_PAPER_CODE = "0504";  //学生试卷
    public static final String HANDLER_ONLINE_EXAM_STUDENT_PAPER_ANSWER_CODE = "0505";  //学生试卷作答
    public static final String HANDLER_ONLINE_EXAM_STUDENT_STAT_CODE = "0506";  //学生考试统计
    public static final String HANDLER_ONLINE_EXAM_STUDENT_EXAM_STAT_CODE = "0507";  //学生个人考试统计
    public static final String HANDLER_ONLINE_EXAM_STUDENT_FAVORITE_CODE = "0508";  //学生收藏本
    public static final String HANDLER_ONLINE_EXAM_STUDENT_TRASH_CODE = "0509";  //学生垃圾桶
    public static final String HANDLER_ONLINE_EXAM_SCORE_TOP_CODE = "0510";  //成绩排行榜
}
