/*
 * Turns numbered action requests from the app into calls on the school back end and hands back the
 * replies. sendRequestToServer reads paging values from the parameter map and picks a branch by
 * action code. That branch casts the generic payload to the entity it expects and calls one of the
 * static helpers below. Each helper gets a WebServiceHelper from getDataHelper with a handler code
 * and fills in paging, an id, head parameters or a JSON record. It posts this to
 * AppContext.getServiceUrl() with AppContext.dynamicKey, then either parses the XML reply into a
 * ResultData or list, or returns the raw reply text, which most dispatcher branches accept only
 * when it begins with OK. The login action stores its reply in AppContext.dynamicKey, the key
 * every later helper sends by default.
 */
package com.fendarix.wyapps.school.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.dravofen.BaseApiClient;
import com.dravofen.android.base.ApiConnector;
import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.common.GetterUtil;
import com.dravofen.android.common.HttpclientUtil;
import com.dravofen.android.common.JSONUtil;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.common.WebServiceHelper;
import com.dravofen.android.common.XMLPullParserHelper;
import com.dravofen.base.domain.Dictionary;
import com.dravofen.framework.domain.entity.BaseResponse;
import unnamed.FriendApplyRecord;
import com.dravofen.message.domain.Message;
import com.dravofen.message.domain.MessageReply;
import com.dravofen.message.domain.MessageTemplate;
import com.dravofen.message.domain.MyFriend;
import com.dravofen.model.YesNoType;
import com.dravofen.online.exam.student.domain.StudentRandomPaper;
import com.dravofen.site.leaveword.domain.LeaveWord;
import com.dravofen.site.link.domain.Link;
import unnamed.QuitSchoolRecord;
import com.dravofen.tm.base.TrainKind;
import com.dravofen.tm.base.TransferProgress;
import com.dravofen.tm.base.User;
import com.dravofen.tm.base.domain.CarInfo;
import com.dravofen.tm.base.domain.Certificate;
import com.dravofen.tm.base.domain.CoachingGridSchoolExamMonthReport;
import com.dravofen.tm.base.domain.SystemParameter;
import com.dravofen.tm.bi.BusinessStat;
import com.dravofen.tm.bi.CarInfoStat;
import com.dravofen.tm.bi.CertificateStat;
import com.dravofen.tm.crm.domain.Customer;
import com.dravofen.tm.crm.domain.CustomerDayReport;
import com.dravofen.tm.crm.domain.CustomerMonthReport;
import com.dravofen.tm.crm.domain.CustomerStat;
import com.dravofen.tm.exam.domain.CoachExamEnrollmentMonthReport;
import com.dravofen.tm.exam.domain.CoachExamMonthReport;
import com.dravofen.tm.exam.domain.CoachSchoolExamMonthReport;
import com.dravofen.tm.exam.domain.ExamArrange;
import com.dravofen.tm.exam.domain.ExamAudit;
import com.dravofen.tm.exam.domain.ExamAuditItem;
import com.dravofen.tm.exam.domain.ExamMiss;
import com.dravofen.tm.exam.domain.ExamReserve;
import com.dravofen.tm.exam.domain.ExamReserveItem;
import com.dravofen.tm.exam.domain.ExamScore;
import com.dravofen.tm.exam.domain.SchoolExamMonthReport;
import com.dravofen.tm.finance.domain.ChargeDaybook;
import com.dravofen.tm.finance.domain.ChargeItem;
import com.dravofen.tm.finance.domain.ChargeTransfer;
import com.dravofen.tm.finance.domain.ChargeTransferItem;
import com.dravofen.tm.finance.domain.ChargeTransferKind;
import com.dravofen.tm.finance.domain.Daybook;
import com.dravofen.tm.finance.domain.DaybookAudit;
import com.dravofen.tm.finance.domain.DaybookDayReport;
import com.dravofen.tm.finance.domain.FeeAudit;
import com.dravofen.tm.finance.domain.FeeAuditApply;
import com.dravofen.tm.finance.domain.FeeAuditItem;
import unnamed.StudentFeeAudit;
import com.dravofen.tm.finance.domain.WeiPeiApply;
import com.dravofen.tm.finance.domain.WeiPeiApplyItem;
import com.dravofen.apps.domain.DeviceReport;
import com.dravofen.tm.hr.domain.Human;
import com.dravofen.tm.reg.domain.BookMark;
import com.dravofen.tm.reg.domain.CoachStudentStat;
import com.dravofen.tm.reg.domain.Student;
import com.dravofen.tm.train.domain.CheckInRecord;
import com.dravofen.tm.train.domain.CoachStudentTrainStat;
import com.dravofen.tm.train.domain.StudentTrainProgressSum;
import com.dravofen.tm.train.domain.TrainPhoto;
import com.dravofen.tm.train.domain.TrainPlan;
import com.dravofen.tm.train.domain.TrainRecord;
import com.dravofen.tm.train.domain.TrainReserve;
import com.dravofen.workflow.domain.ProcessDefinition;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 系统接口客户端
 */
public class ApiClient extends BaseApiClient implements ApiConnector {

    /**
     * Static fastjson pre-filter shared by nearly every serialising helper. It is scoped to
     * Dictionary, so it narrows only Dictionary values met while writing an entity; properties of
     * other classes pass through untouched. It is shared across calls and threads, so adding to
     * its include set changes every request that uses it.
     */
    private static SimplePropertyPreFilter dictFilter = new SimplePropertyPreFilter(Dictionary.class);

    static {
        // With id as its sole include, any Dictionary nested in an outgoing record is written as
        // just its id instead of the whole entry. Helpers that call JSON.toJSONString without this
        // filter send such Dictionary values in full.
        dictFilter.getIncludes().add("id");
    }


    /**
     * Dispatches one request. action selects the branch; t carries the entity, a list of entities,
     * or in one case 97 path a String id, and the branch casts it to its own type. map supplies
     * paging and string options and must not be null, because it is read before the switch. A
     * ClassCastException from a mismatched t escapes unwrapped, while helper failures arrive as
     * AppException. Action codes with no case fall past the switch and return the empty ResultData
     * created below.
     */
    @Override
    public <T> ResultData sendRequestToServer(int action, T t, Map<String, String> map) throws Exception {
        // startRow and pageSize arrive as strings in the map, with 0 and 10 handed to GetterUtil
        // as defaults. Some branches also read startRow as a mode flag (case 17 when it is 1, case
        // 97 when it is 0), so callers must set it deliberately and not only for paging.
        int startRow = GetterUtil.get(map.get("startRow"), 0);
        int pageSize = GetterUtil.get(map.get("pageSize"), 10);
        // Starts empty. A branch either replaces it with a helper's ResultData or adds single
        // items to getList(). Branches that only cause a side effect, such as marking a message
        // received or activating the device, return it with nothing in it.
        ResultData result = new ResultData();
        switch (action) {
            // 获取用户信息请求
            case 7: {
                // The student id is read under the key studentId and must be non-blank before any
                // request goes out. A lookup that finds nobody adds nothing, so the caller gets an
                // empty list rather than an error.
                String userId = map.get("studentId");
                if (StringUtil.isBlank(userId)) {
                    throw AppException.alert("请指定学员ID");
                }
                Student student = getStudent(userId);
                if (student != null) {
                    result.getList().add(student);
                }
                break;
            }
            //获取流水列表
            case 8: {
                // The ChargeItem filter goes straight to getChargeItemList with the map's paging.
                // A null t is accepted because the helper then sends no record text and the
                // handler applies no filter.
                ChargeItem item = (ChargeItem) t;
                result = getChargeItemList(item, startRow, pageSize);
                break;
            }
            //获取流水账列表
            case 9: {
                // The index option becomes a transfer-state filter inside getChargeRecordList: 1,
                // 2 or 3 map to NT, TI or R. Any other value, including none, leaves the daybook's
                // own state as the caller set it.
                String isFinish = map.get("index");
                ChargeDaybook daybook = (ChargeDaybook) t;
                result = getChargeRecordList(daybook, isFinish, startRow, pageSize);
                break;
            }
            //修改状态
            case 6: {
                // A status change is a write, so updateStudentState returns the service's reply
                // text instead of parsed records, and the text decides success below.
                Student student = (Student) t;
                String modifyStudent = updateStudentState(student);
                // This is the success rule shared by most write branches: the reply must be at
                // least two characters long and begin with OK, and the whole reply then goes into
                // the list. For a reply such as XXno permission, the alert quotes the text after
                // the first two characters, here no permission. A reply shorter than two
                // characters gets the generic message.
                if (modifyStudent.length() >= 2 && "OK".equals(modifyStudent.substring(0, 2))) {
                    result.getList().add(modifyStudent);
                } else if (modifyStudent.length() >= 2) {
                    throw AppException.alert("状态修改失败！" + modifyStudent.substring(2) + "请重试！");
                } else {
                    throw AppException.alert("状态修改失败，请重试！");
                }
                break;
            }
            //查询学员信息或学员列表
            case 17: {
                // When studentId is non-blank, a single student is looked up by that id. Otherwise
                // the Student in t filters a paged list. Both paths yield a ResultData that
                // replaces the empty one.
                Student student = (Student) t;
                String studentId = map.get("studentId");
                if (StringUtil.isNotBlank(studentId)) {
                    result = getStudentInfo(student, studentId);
                } else {
                    result = getStudentList(student, startRow, pageSize);
                }
                // On start row 1 only, a second request counts students of kind ZY. The same
                // Student object t is switched to kind ZY, queried with a page size of 1, and that
                // reply's getDatasetSize is read as the count. arg1 gets the count and arg2 the
                // main result's dataset size minus it: with 40 students of which 15 are ZY, arg1
                // is 15 and arg2 is 25. t must be non-null here, and the caller's Student keeps
                // kind ZY afterwards.
                if (startRow == 1) {
                    student.setKind(TrainKind.ZY);
                    int honeccont = getStudentList(student, startRow, 1).getDatasetSize();
                    int nhonecCont=result.getDatasetSize()-honeccont;
                    result.setArg1(honeccont);
                    result.setArg2(nhonecCont);
                }
                break;
            }
            //添加标签
            case 18: {
                // The action option picks insert, delete or, for any other value including a
                // missing one, a bookmark list query. All three paths cast t to the
                // registration-domain BookMark and use the student bookmark handler.
                String action_type = map.get("action");
                if ("insert".equals(action_type)) {
                    BookMark bookMark = (BookMark) t;
                    // Insert and delete both return reply text, which is checked with the
                    // OK-prefix rule described at case 6. The list path instead replaces result
                    // with parsed bookmarks.
                    String setStudentBookMark = setStudentBookMark(bookMark);
                    if (setStudentBookMark.length() >= 2 && "OK".equals(setStudentBookMark.substring(0, 2))) {
                        result.getList().add(setStudentBookMark);
                    } else if (setStudentBookMark.length() >= 2) {
                        throw AppException.alert("添加标签失败！" + setStudentBookMark.substring(2) + "请重试！");
                    } else {
                        throw AppException.alert("添加标签失败，请重试！");
                    }
                } else if ("delete".equals(action_type)) {
                    BookMark bookMark = (BookMark) t;
                    String deleteStudentBookMarkList = deleteStudentBookMarkList(bookMark);
                    if (deleteStudentBookMarkList.length() >= 2 && "OK".equals(deleteStudentBookMarkList.substring(0, 2))) {
                        result.getList().add(deleteStudentBookMarkList);
                    } else if (deleteStudentBookMarkList.length() >= 2) {
                        throw AppException.alert("删除标签失败！" + deleteStudentBookMarkList.substring(2) + "请重试！");
                    } else {
                        throw AppException.alert("删除标签失败，请重试！");
                    }
                } else {
                    BookMark bookMark = (BookMark) t;
                    result = getStudentBookMarkList(bookMark);
                }
                break;
            }
            //教练进度统计
            case 19: {
                result = getCoachStudentStat((Student) t);
                break;
            }
            //教练培训统计
            case 20: {
                result = getCoachTrainStat((Student) t, startRow, pageSize);
                break;
            }
            // 教练添加标签
            case 21: {
                // Same three-way split as case 18, but on the BookMark type from the base domain
                // package. That type is sent to a separate bookmark handler by the coach helpers,
                // so the two cases are not interchangeable.
                String action_type = map.get("action");
                if ("insert".equals(action_type)) {
                    com.dravofen.tm.base.domain.BookMark bookMark = (com.dravofen.tm.base.domain.BookMark) t;
                    String setCoachBookMark = setCoachBookMark(bookMark);
                    if (setCoachBookMark.length() >= 2 && "OK".equals(setCoachBookMark.substring(0, 2))) {
                        result.getList().add(setCoachBookMark);
                    } else if (setCoachBookMark.length() >= 2) {
                        throw AppException.alert("添加标签失败！" + setCoachBookMark.substring(2) + "请重试！");
                    } else {
                        throw AppException.alert("添加标签失败，请重试！");
                    }
                } else if ("delete".equals(action_type)) {
                    com.dravofen.tm.base.domain.BookMark bookMark = (com.dravofen.tm.base.domain.BookMark) t;
                    String deleteCoachBookMarkList = deleteCoachBookMarkList(bookMark);
                    if (deleteCoachBookMarkList.length() >= 2 && "OK".equals(deleteCoachBookMarkList.substring(0, 2))) {
                        result.getList().add(deleteCoachBookMarkList);
                    } else if (deleteCoachBookMarkList.length() >= 2) {
                        throw AppException.alert("删除标签失败！" + deleteCoachBookMarkList.substring(2) + "请重试！");
                    } else {
                        throw AppException.alert("删除标签失败，请重试！");
                    }
                } else {
                    com.dravofen.tm.base.domain.BookMark bookMark = (com.dravofen.tm.base.domain.BookMark) t;
                    result = getCoachBookMark(bookMark);
                }
                break;
            }
            //查询教练申请偏培训
            case 22: {
                // WeiPeiApply query with the map's paging. A null t is replaced by an empty
                // WeiPeiApply inside the helper, so a JSON record is sent even then.
                result = getWeiPeiApply((WeiPeiApply) t, startRow, pageSize);
                break;
            }
            //根据协议号获取明细
            case 23: {
                // A non-blank weiPeiId from the map narrows the detail query by id. Paging from
                // the map is applied whether or not the id is present.
                String id = map.get("weiPeiId");
                result = getWeiPeiItem((WeiPeiApplyItem) t, startRow, pageSize, id);
                break;
            }
            //获取当前教练
            case 32: {
                // The current coach is the first Human the human handler returns for a one-row
                // page. When the reply holds no rows, nothing is added and the caller gets an
                // empty list.
                Human coach = getCurrentCoach();
                if (coach != null) {
                    result.getList().add(coach);
                }
                break;
            }
            //查询员工列表
            case 33: {
                // This branch sets paging to start row 1 and page size 200 instead of the map's
                // values, so a caller cannot page through more than that many staff records here.
                Human human = (Human) t;
                result = getHumanList(human, 1, 200);
                break;
            }
            //查询教练某日期中的培训计划
            case 49: {
                // query reads plans with paging; update and insert each write one plan and check
                // the reply with the OK-prefix rule. Any other action value, including none,
                // leaves result empty without an error.
                String action_type = map.get("action");
                if ("query".equals(action_type)) {
                    TrainPlan trainPlan = (TrainPlan) t;
                    result = getTrainPlan(trainPlan, startRow, pageSize);
                } else if ("update".equals(action_type)) {
                    TrainPlan trainPlan = (TrainPlan) t;
                    // updateTrainPlan serialises the plan without dictFilter, so Dictionary values
                    // inside it go out in full. setTrainPlan in the insert path below uses the
                    // filter.
                    String setTrainPlan = updateTrainPlan(trainPlan);
                    if (setTrainPlan.length() >= 2 && "OK".equals(setTrainPlan.substring(0, 2))) {
                        result.getList().add(setTrainPlan);
                    } else if (setTrainPlan.length() >= 2) {
                        throw AppException.alert("修改计划失败！" + setTrainPlan.substring(2) + "请重试！");
                    } else {
                        throw AppException.alert("修改计划失败，请重试！");
                    }
                } else if ("insert".equals(action_type)) {
                    TrainPlan trainPlan = (TrainPlan) t;
                    String setTrainPlan = setTrainPlan(trainPlan);
                    if (setTrainPlan.length() >= 2 && "OK".equals(setTrainPlan.substring(0, 2))) {
                        result.getList().add(setTrainPlan);
                    } else if (setTrainPlan.length() >= 2) {
                        throw AppException.alert("添加计划失败！" + setTrainPlan.substring(2) + "请重试！");
                    } else {
                        throw AppException.alert("添加计划失败，请重试！");
                    }
                }
                break;
            }
            //查询教练预约中的学员
            case 50: {
                // For insert, t must be a List<TrainReserve>; for query, delete and update it must
                // be a single TrainReserve. The unchecked generic cast means a list of the wrong
                // element type fails only when an element is serialised, and that error is wrapped
                // as a network error.
                String action_type = map.get("action");
                if ("query".equals(action_type)) {
                    TrainReserve trainReserve = (TrainReserve) t;
                    result = getReserveStudent(trainReserve, startRow, pageSize);
                } else if ("insert".equals(action_type)) {
                    // Every reservation in the list goes out in one batch insert, and the reply
                    // covers the batch as a whole rather than each item.
                    String setReserveStudent = setReserveStudent((List<TrainReserve>) t);
                    if (setReserveStudent.length() >= 2 && "OK".equals(setReserveStudent.substring(0, 2))) {
                        result.getList().add(setReserveStudent);
                    } else if (setReserveStudent.length() >= 2) {
                        throw AppException.alert("添加学员失败！" + setReserveStudent.substring(2) + "请重试！");
                    } else {
                        throw AppException.alert("添加学员失败，请重试！");
                    }
                } else if ("delete".equals(action_type)) {
                    TrainReserve trainReserve = (TrainReserve) t;
                    String deleteReserveStudent = deleteReserveStudent(trainReserve);
                    if (deleteReserveStudent.length() >= 2 && "OK".equals(deleteReserveStudent.substring(0, 2))) {
                        result.getList().add(deleteReserveStudent);
                    } else if (deleteReserveStudent.length() >= 2) {
                        throw AppException.alert("删除学员失败！" + deleteReserveStudent.substring(2) + "请重试！");
                    } else {
                        throw AppException.alert("删除学员失败，请重试！");
                    }
                } else if ("update".equals(action_type)) {
                    TrainReserve trainReserve = (TrainReserve) t;
                    // The update path sends the reservation without dictFilter and checks the
                    // reply with the OK-prefix rule. Its failure alert speaks of arranging
                    // students.
                    String updateReserveStudent = updateReserveStudent(trainReserve);
                    if (updateReserveStudent.length() >= 2 && "OK".equals(updateReserveStudent.substring(0, 2))) {
                        result.getList().add(updateReserveStudent);
                    } else if (updateReserveStudent.length() >= 2) {
                        throw AppException.alert("安排学员失败！" + updateReserveStudent.substring(2) + "请重试！");
                    } else {
                        throw AppException.alert("安排学员失败，请重试！");
                    }
                }
                break;
            }
            //查询培训记录
            case 51: {
                // Paged training-record query filtered by the TrainRecord in t; a null t sends no
                // record text.
                result = getTrainRecordList((TrainRecord) t, startRow, pageSize);
                break;
            }
            //查询学员进度
            case 55: {
                // Paged training-progress query; a null filter sends no record text.
                result = getStudentTrainProgressSumList((StudentTrainProgressSum) t, startRow, pageSize);
                break;
            }
            //查询学员打卡图片
            case 56: {
                // Paged query of check-in photos; a null filter sends no record text.
                result = getTrainPhoto((TrainPhoto) t, startRow, pageSize);
                break;
            }
            //刷新培训记录
            case 13057: {
                // A refresh posts to the train-entry handler with only the upload action type and,
                // when present, the map's paramId. The raw reply is added without an OK check, so
                // callers must read the returned string themselves.
                String refreshTrainRecordList = refreshTrainRecordList(map);
                result.getList().add(refreshTrainRecordList);
                break;
            }
            //教练端扫描条形码签到以及手工填写学员条型码签到
            case 54: {
                // saveCheckInRecord inserts when the record has no id and updates otherwise. Its
                // failure alerts quote the reply after the two-character prefix but leave out the
                // retry suffix that other branches add.
                String setSignIn = saveCheckInRecord((CheckInRecord) t);
                if (setSignIn.length() >= 2 && "OK".equals(setSignIn.substring(0, 2))) {
                    result.getList().add(setSignIn);
                } else if (setSignIn.length() >= 2) {
                    throw AppException.alert("签到失败！" + setSignIn.substring(2));
                } else {
                    throw AppException.alert("签到失败，请检查数据填写是否正确！");
                }
                break;
            }
            //查询学员签到记录
            case 53: {
                // Paged check-in history filtered by the CheckInRecord in t.
                result = getCheckInRecordList((CheckInRecord) t, startRow, pageSize);
                break;
            }
            //查询安排信息
            case 98: {
                // Paged list of exam arrangements filtered by t.
                result = getExamArrangeList((ExamArrange) t, startRow, pageSize);
                break;
            }
            //查询上机成绩信息
            case 99: {
                // The action option chooses a batch insert, a batch delete or, by default, a score
                // query. Insert and delete expect t to be a List<ExamScore>; the default query
                // expects a single ExamScore. Insert also reads examArrangeId from the map.
                String action_type = map.get("action");
                if ("insert".equals(action_type)) {
                    String examArrangeId = map.get("examArrangeId");
                    String setExamScore = setExamScoreStudent((List<ExamScore>) t, examArrangeId);
                    // In this insert path, a non-OK reply of two or more characters is still added
                    // to the list instead of raising an alert. The caller therefore receives the
                    // service text either way and must check its prefix; only a reply under two
                    // characters throws.
                    if (setExamScore.length() >= 2 && "OK".equals(setExamScore.substring(0, 2))) {
                        result.getList().add(setExamScore);
                    } else if (setExamScore.length() >= 2) {
                        result.getList().add(setExamScore);
                    } else {
                        throw AppException.alert("添加学员失败，请重试！");
                    }
                } else if ("delete".equals(action_type)) {
                    List<ExamScore> examScoreList = (List<ExamScore>) t;
                    // All ids in the list go out in a single comma-joined delete request. The
                    // reply is checked with the usual OK-prefix rule.
                    String deleteExamScore = deleteExamScoreList(examScoreList);
                    if (deleteExamScore.length() >= 2 && "OK".equals(deleteExamScore.substring(0, 2))) {
                        result.getList().add(deleteExamScore);
                    } else if (deleteExamScore.length() >= 2) {
                        throw AppException.alert("删除失败" + deleteExamScore.substring(2) + "请重试！");
                    } else {
                        throw AppException.alert("删除学员失败，请重试！");
                    }
                } else {
                    result = getExamScoreList((ExamScore) t, startRow, pageSize);
                }
                break;
            }
            //查询上机缺考信息
            case 101: {
                // Paged query of missed-exam records filtered by t.
                result = getExamMissList((ExamMiss) t, startRow, pageSize);
                break;
            } case 102: {
                // Paged exam audit query. The ExamAudit in t is serialised even when it is null.
                result = getExamAudit((ExamAudit) t, startRow, pageSize);
                break;
            } case 103: {
                // Same shape as case 99 but for audit items. Note that the map key is ExamAuditId,
                // with a capital E, which differs from the examArrangeId key used in case 99.
                String action_type = map.get("action");
                if ("insert".equals(action_type)) {
                    String ExamAuditId = map.get("ExamAuditId");
                    String setExamAudit = setExamAuditStudent((List<ExamAuditItem>) t, ExamAuditId);
                    // As in case 99's insert, a non-OK reply of two or more characters is added
                    // rather than thrown, so the returned string must be inspected by the caller.
                    if (setExamAudit.length() >= 2 && "OK".equals(setExamAudit.substring(0, 2))) {
                        result.getList().add(setExamAudit);
                    } else if (setExamAudit.length() >= 2) {
                        result.getList().add(setExamAudit);
                    } else {
                        throw AppException.alert("添加学员失败，请重试！");
                    }
                } else if ("delete".equals(action_type)) {
                    List<ExamAuditItem> examAuditItems = (List<ExamAuditItem>) t;
                    String deleteExamAuditStudent = deleteExamAuditStudent(examAuditItems);
                    // In delete, a reply under two characters is tested first and throws. Both an
                    // OK reply and any other longer reply are added to the list unchanged.
                    if (deleteExamAuditStudent.length() >= 2 && "OK".equals(deleteExamAuditStudent.substring(0, 2))) {
                        result.getList().add(deleteExamAuditStudent);
                    } else if (deleteExamAuditStudent.length() < 2) {
                        throw AppException.alert("删除学员失败，请重试！");
                    } else {
                        result.getList().add(deleteExamAuditStudent);
                    }
                } else if ("query".equals(action_type)) {
                    result = getExamAuditItem((ExamAuditItem) t, startRow, pageSize);
                } else {
                    result = getExamAuditItem((ExamAuditItem) t, startRow, pageSize);
                }
                break;
            }
            //查询教练记录
            case 145: {
                // Paged coach exam month report; a null filter sends no record text.
                result = getCoachExamMonthReportList((CoachExamMonthReport) t, startRow, pageSize);
                break;
            }
            //查询教练月统计
            case 146: {
                // Paged coach exam and enrollment month report; a null filter sends no record
                // text.
                result = getCoachExamEnrollmentMonthReportList((CoachExamEnrollmentMonthReport) t, startRow, pageSize);
                break;
            }
            //学校的统计查询
            case 147: {
                // Paged school-wide exam month report; a null filter sends no record text.
                result = getSchoolExamMonthReportList((SchoolExamMonthReport) t, startRow, pageSize);
                break;
            }
            case 149: {
                // Paged coach-by-school exam month report, sent to its own handler; a null filter
                // sends no record text.
                result = getCoachSchoolExamMonthReportList((CoachSchoolExamMonthReport) t, startRow, pageSize);
                break;
            }
            //学校的统计查询网格教练
            case 150: {
                // Paged coaching-grid school exam month report; a null filter sends no record
                // text.
                result = getCoachingGridSchoolExamMonthReportList((CoachingGridSchoolExamMonthReport) t, startRow, pageSize);
                break;
            }
            //拉取消息
            case 4130: {
                // With a non-blank messageId, this branch only marks that message received and
                // discards the reply, so result stays empty. Without one, it pulls the session's
                // pending messages into result.
                if (StringUtil.isNotBlank(map.get("messageId"))) {
                    messageHasReceived(map);
                } else {
                    result = pullMessage();
                }
                break;
            }
            //消息回复
            case 4131: {
                // The reply may go to another server: messageReply honours the baseUrl, userId and
                // dynamicKey overrides from the same map. Its reply text is then checked with the
                // OK-prefix rule.
                String messageReply = messageReply((MessageReply) t, map);
                if (messageReply.length() >= 2 && "OK".equals(messageReply.substring(0, 2))) {
                    result.getList().add(messageReply);
                } else if (messageReply.length() >= 2) {
                    throw AppException.alert("回复失败！" + messageReply.substring(2) + "请重试！");
                } else {
                    throw AppException.alert("回复失败，请重试！");
                }
                break;
            }
            //查询好友
            case 4128: {
                // Only the action value query runs a request. Any other value, including none,
                // returns the empty result.
                String query = map.get("action");
                if ("query".equals(query)) {
                    result = getMyFriends((MyFriend) t, startRow, pageSize);
                }
                break;
            }
            //查询好友用户
            case 4098: {
                // t is the security-domain User, a different type from the base-domain User that
                // case 4097 casts for password resets.
                result = getFriendUsers((com.dravofen.security.domain.User) t, startRow, pageSize);
                break;
            }
            //添加好友
            case 4132: {
                // setAddFriend sends the application without dictFilter and sets only the upload
                // action type, with no insert or update action. The reply is judged by the
                // OK-prefix rule.
                String addFriend = setAddFriend((FriendApplyRecord) t);
                if (addFriend.length() >= 2 && "OK".equals(addFriend.substring(0, 2))) {
                    result.getList().add(addFriend);
                } else if (addFriend.length() >= 2) {
                    throw AppException.alert("添加好友失败！" + addFriend.substring(2) + "请重试！");
                } else {
                    throw AppException.alert("添加好友失败，请重试！");
                }
                break;
            }
            //发送消息
            case 4129: {
                // sendMessage also sets only the upload action type and sends the message
                // unfiltered. The alert text on failure speaks of adding a message.
                String sendMessage = sendMessage((Message) t);
                if (sendMessage.length() >= 2 && "OK".equals(sendMessage.substring(0, 2))) {
                    result.getList().add(sendMessage);
                } else if (sendMessage.length() >= 2) {
                    throw AppException.alert("添加消息失败！" + sendMessage.substring(2) + "请重试！");
                } else {
                    throw AppException.alert("添加消息失败，请重试！");
                }
                break;
            }
            //查询所有的模板
            case 4133: {
                // Lists templates with no paging; a null t sends no record text, so the handler's
                // default set comes back.
                result = getMessageTemplate((MessageTemplate) t);
                break;
            }
            //根据请求参数增加或修改模板
            case 66129: {
                // addMessageTemplate picks update when the template's id is non-null and insert
                // when it is null, so even an empty-string id leads to update.
                MessageTemplate template = (MessageTemplate) t;
                String addMessageTemplate = addMessageTemplate(template);
                if (addMessageTemplate.length() >= 2 && "OK".equals(addMessageTemplate.substring(0, 2))) {
                    result.getList().add(addMessageTemplate);
                } else if (addMessageTemplate.length() >= 2) {
                    throw AppException.alert("修改模板失败！" + addMessageTemplate.substring(2) + "请重试！");
                } else {
                    throw AppException.alert("修改模板失败，请重试！");
                }
                break;
            }
            //根据模板ID删除模板
            case 66130: {
                // Deletion sends the whole template, serialised with dictFilter, as record text
                // rather than setting an id on the helper.
                MessageTemplate template = (MessageTemplate) t;
                String deleteMessageTemplate = deleteMessageTemplate(template);
                if (deleteMessageTemplate.length() >= 2 && "OK".equals(deleteMessageTemplate.substring(0, 2))) {
                    result.getList().add(deleteMessageTemplate);
                } else if (deleteMessageTemplate.length() >= 2) {
                    throw AppException.alert("删除模板失败！" + deleteMessageTemplate.substring(2) + "请重试！");
                } else {
                    throw AppException.alert("删除模板失败，请重试！");
                }
                break;
            }
            //设备激活
            case 4096: {
                // Hands AppContext.city and AppContext.companyId to deviceActivation. Nothing is
                // added to result, so success shows only as the absence of an exception.
                deviceActivation(AppContext.city,AppContext.companyId);
                break;
            }
            //重置密码
            case 4097: {
                // Only whether studentId is non-blank decides the path. The map value itself is
                // not passed on, so t must already be a Student carrying the id, or a base-domain
                // User when the key is absent. The reply text is added without an OK check.
                String password = null;
                if (StringUtil.isNotBlank(map.get("studentId"))) {
                    password = resetStudentPassword((Student) t);
                } else {
                    password = resetUserPassword((User) t);
                }
                result.getList().add(password);
                break;
            }
            //查询考试预约
            case 96: {
                // Paged exam reservation query; the helper serialises the filter without
                // dictFilter.
                ExamReserve reserve = (ExamReserve) t;
                result = getExamReserve(reserve, startRow, pageSize);
                break;
            }
            //查询预约中的学员
            case 97: {
                // startRow doubles as a mode switch here. At 0, action chooses an item insert, an
                // item delete or a lookup by reservation id. Any other start row pages through
                // students of the reservation named by ExamReserveId in the map.
                if (startRow == 0) {
                    String action_type = map.get("action");
                    if ("insert".equals(action_type)) {
                        // Batch insert of reservation items; t must be a List<ExamReserveItem>,
                        // and the reply uses the OK-prefix rule.
                        String setReserveStudent = setExamReserveStudent((List<ExamReserveItem>) t);
                        if (setReserveStudent.length() >= 2 && "OK".equals(setReserveStudent.substring(0, 2))) {
                            result.getList().add(setReserveStudent);
                        } else if (setReserveStudent.length() >= 2) {
                            throw AppException.alert("添加学员失败！" + setReserveStudent.substring(2) + "请重试！");
                        } else {
                            throw AppException.alert("添加学员失败，请重试！");
                        }
                    }else if ("delete".equals(action_type)) {
                        ExamReserveItem examReserveItem = (ExamReserveItem) t;
                        String deleteExamReserveStudent = deleteExamReserveStudent(examReserveItem);
                        if (deleteExamReserveStudent.length() >= 2 && "OK".equals(deleteExamReserveStudent.substring(0, 2))) {
                            result.getList().add(deleteExamReserveStudent);
                        } else if (deleteExamReserveStudent.length() >= 2) {
                            throw AppException.alert("删除学员失败！" + deleteExamReserveStudent.substring(2) + "请重试！");
                        } else {
                            throw AppException.alert("删除学员失败，请重试！");
                        }
                    } else {
                        // In this fallback, t must be a String holding the reservation id, not an
                        // entity, and the helper returns the reservation's items.
                        String ExamReserveId = (String) t;
                        result = getExamReserveItem(ExamReserveId);
                    }
                } else {
                    // The paged student query sends the reservation id and the Student filter
                    // together, and the reply is parsed as Student rows.
                    String ExamReserveId = map.get("ExamReserveId");
                    result = getExamReserveItem((Student) t, ExamReserveId, startRow, pageSize);
                }
                break;
            }
            //日报财务查询
            case 1540: {
                // Paged daybook query filtered by t.
                result = getDaybookList((Daybook) t, startRow, pageSize);
                break;
            }
            //查询移交接收列表
            case 1537: {
                // index sets the task-finished filter (1 means unfinished, any other non-blank
                // value means finished). A non-blank chargeId makes the helper look up by id
                // instead of paging; see getChargeTransferList.
                String isFinish = map.get("index");
                String id = map.get("chargeId");
                result = getChargeTransferList((ChargeTransfer) t, isFinish, startRow, pageSize, id);
                break;
            }
            //移交或接收操作
            case 1538: {
                // A non-blank receiveId makes this a transfer write, whose mode comes from the
                // isReceive value (isReceive or isConfirm). Without receiveId, the branch lists
                // transfer items with the map's paging instead.
                String transferId = map.get("receiveId");
                String kind = map.get("isReceive");
                if (StringUtil.isNotBlank(transferId)) {
                    String setReceive = setReceive(transferId, kind);
                    // Both failure shapes raise the same alert, and neither quotes the service
                    // reply.
                    if (setReceive.length() >= 2 && "OK".equals(setReceive.substring(0, 2))) {
                        result.getList().add(setReceive);
                    } else if (setReceive.length() >= 2) {
                        throw AppException.alert("移交接收失败，请重试！");
                    } else {
                        throw AppException.alert("移交接收失败，请重试！");
                    }
                } else {
                    result = getChargeTransferList((ChargeTransferItem) t, startRow, pageSize);
                }
                break;
            }
            //商家合作统计
            case 2305: {
                // Business cooperation statistics: no filter or paging is sent, and the whole
                // reply is parsed.
                result = getBusinessStat();
                break;
            }
            //客户跟进统计
            case 2306: {
                // Customer follow-up statistics, with no filter or paging.
                result = getCustomerStat();
                break;
            }
            //验车统计
            case 2307: {
                // Vehicle inspection statistics, with no filter or paging.
                result = getCarInfoStat();
                break;
            }
            //证件统计
            case 2308: {
                // Certificate statistics, with no filter or paging.
                result = getCerInfoStat();
                break;
            }
            //添加、修改、删除或查询反馈
            case 4113: {
                // insert and update both go through saveLeaveWord with the action name, delete
                // works by id, and any other value lists feedback with paging. Non-OK write
                // replies of two or more characters are added rather than thrown.
                String actionName = map.get("action");
                if ("insert".equals(actionName) || "update".equals(actionName)) {
                    String uploadString = saveLeaveWord((LeaveWord) t, actionName);
                    if (uploadString.length() >= 2 && "OK".equals(uploadString.substring(0, 2))) {
                        result.getList().add(uploadString);
                    } else if (uploadString.length() >= 2) {
                        result.getList().add(uploadString);
                    } else {
                        throw AppException.alert("保存失败，请重试！");
                    }
                } else if ("delete".equals(actionName)) {
                    LeaveWord leaveWord = (LeaveWord) t;
                    String delete = deleteLeaveWord(leaveWord);
                    if (delete.length() >= 2 && "OK".equals(delete.substring(0, 2))) {
                        result.getList().add(delete);
                    } else if (delete.length() < 2) {
                        throw AppException.alert("删除反馈失败，请重试！");
                    } else {
                        result.getList().add(delete);
                    }
                } else {
                    LeaveWord leaveWord = (LeaveWord) t;
                    result = getLeaveWordList(leaveWord, startRow, pageSize);
                }
                break;
            }
            //查询反馈列表
            case 4114: {
                // A plain feedback list query, the same call as the default path of case 4113 but
                // without an action check.
                result = getLeaveWordList((LeaveWord) t, startRow, pageSize);
                break;
            }
            case 67: {
                // Paged customer follow-up list filtered by t; a null filter sends no record text.
                result = getCustomerList((Customer) t, startRow, pageSize);
                break;
            }
            //保存客户跟进
            case 65: {
                // saveCustomerInfo inserts when the customer id is blank and updates otherwise.
                // The alert quotes the reply after its prefix.
                String uploadString = saveCustomerInfo((Customer) t);
                if (uploadString.length() >= 2 && "OK".equals(uploadString.substring(0, 2))) {
                    result.getList().add(uploadString);
                } else if (uploadString.length() >= 2) {
                    throw AppException.alert("保存失败！" + uploadString.substring(2));
                } else {
                    throw AppException.alert("保存失败，请检查数据填写是否正确！");
                }
                break;
            }
            //根据跟进主键延长有效期
            case 68: {
                // The expiry extension posts the whole customer as an update to its own handler,
                // and the reply is checked with the OK-prefix rule.
                String uploadString = extendCustomerExpiryTime((Customer) t);
                if (uploadString.length() >= 2 && "OK".equals(uploadString.substring(0, 2))) {
                    result.getList().add(uploadString);
                } else if (uploadString.length() >= 2) {
                    throw AppException.alert("保存失败！" + uploadString.substring(2));
                } else {
                    throw AppException.alert("保存失败，请检查数据填写是否正确！");
                }
                break;
            }
            //查询证件信息
            case 35: {
                // Paged certificate list; the Certificate in t is serialised without a null check.
                result = getCerInfoList((Certificate) t, startRow, pageSize);
                break;
            }
            //删除客户跟进
            case 1041: {
                // On a non-OK reply of two or more characters, the alert shows only the text after
                // the prefix, with no wrapper message of its own.
                String deleteCustomerInfo = deleteCustomerInfo((Customer) t);
                if (deleteCustomerInfo.length() >= 2 && "OK".equals(deleteCustomerInfo.substring(0, 2))) {
                    result.getList().add(deleteCustomerInfo);
                } else if (deleteCustomerInfo.length() >= 2) {
                    throw AppException.alert(deleteCustomerInfo.substring(2));
                } else {
                    throw AppException.alert("删除失败");
                }
                break;
            }
            //查询车辆信息
            case 112: {
                // Paged vehicle list; a null filter sends no record text.
                result = getCarInfoList((CarInfo) t, startRow, pageSize);
                break;
            }
            //查询电话号码
            case 70: {
                // The first string of the phone service's JSON list is added. An empty reply list
                // fails inside the helper and surfaces as a network-type AppException.
                String customerPhone = getCustomerPhone((Customer) t);
                result.getList().add(customerPhone);
                break;
            }
            //跟进电话
            case 273: {
                // Same single-string lookup as case 70, but on the student phone handler with a
                // Student filter.
                String studnetPhone = getStudnetPhone((Student) t);
                result.getList().add(studnetPhone);
                break;
            }
            // 客户日志信息查询
            case 1075: {
                // Paged customer daily report filtered by t.
                result = getCustomerDayReport((CustomerDayReport) t, startRow, pageSize);
                break;
            }
            //查询财务统计
            case 1539: {
                String isFinish = map.get("index");
                // Daybook day report query filtered by the DaybookDayReport in t.
                result = getDayBookReport((DaybookDayReport) t, isFinish, startRow, pageSize);
                break;
            }
            //添加和修改反馈
            case 4105: {
                // Same layout as case 4113 but for DeviceReport records: writes go through
                // setDeviceReport with the action name, delete works by id, and anything else
                // lists reports.
                String actionName = map.get("action");
                if ("insert".equals(actionName) || "update".equals(actionName)) {
                    String uploadString = setDeviceReport((DeviceReport) t, actionName);
                    if (uploadString.length() >= 2 && "OK".equals(uploadString.substring(0, 2))) {
                        result.getList().add(uploadString);
                    } else if (uploadString.length() >= 2) {
                        result.getList().add(uploadString);
                    } else {
                        throw AppException.alert("保存反馈失败，请重试！");
                    }
                } else if ("delete".equals(actionName)) {
                    DeviceReport deviceReport = (DeviceReport) t;
                    String delete = deleteDeviceReport(deviceReport);
                    if (delete.length() >= 2 && "OK".equals(delete.substring(0, 2))) {
                        result.getList().add(delete);
                    } else if (delete.length() < 2) {
                        throw AppException.alert("删除反馈失败，请重试！");
                    } else {
                        result.getList().add(delete);
                    }
                } else {
                    DeviceReport deviceReport = (DeviceReport) t;
                    result = getDeviceReportList(deviceReport, startRow, pageSize);
                }
                break;
            }
            //查询明细列表
            case 1541: {
                // Paged fee audit item list filtered by t.
                result = getFeeAuditList((FeeAuditItem) t, startRow, pageSize);
                break;
            }
            //查询项目列表
            case 1552: {
                // Student fee audit project query filtered by t.
                result = getFeeAuditProjectList((StudentFeeAudit) t, startRow, pageSize);
                break;
            }
            //完成退学的查询
            case 1544: {
                // Paged list of school withdrawal records filtered by t.
                result = getQuitSchoolList((QuitSchoolRecord) t, startRow, pageSize);
                break;
            }
            //查询审核
            case 1542: {
                String id = map.get("chargeId");
                // A non-blank chargeId makes the helper query by that id instead of by page; a
                // null t is replaced by an empty filter inside the helper.
                result = getDaybookAuditList((DaybookAudit) t, startRow, pageSize, id);
                break;
            }
            //查询审核流水
            case 1543: {
                String id = map.get("chargeId");
                // Same id-or-page choice as case 1542, applied to fee audits.
                result = getFeeAudit((FeeAudit) t, startRow, pageSize, id);
                break;
            }
            //申请审批
            case 1545: {
                String id = map.get("chargeId");
                // Same id-or-page choice, applied to fee audit applications.
                result = getFeeAuditApply((FeeAuditApply) t, startRow, pageSize, id);
                break;
            }
            //查询审批流程服务
            case 4145: {
                // Lists process definitions; no filter or paging is sent.
                result = getProcessdefinition();
                break;
            }
            // 查询可安排考试的学员
            case 66131: {
                // examArrage selects which eligible-student query runs: the value examArrage uses
                // examArrangeId, examaudit uses ExamAuditId, and any other value leaves result
                // empty. Keys and values are matched case-sensitively exactly as written.
                String examArrage = map.get("examArrage");
                String ExamAuditId = map.get("ExamAuditId");
                String examArrangeId = map.get("examArrangeId");
                if ("examArrage".equals(examArrage)) {
                    result = getExamScroceStudent(examArrangeId, (Student) t, startRow, pageSize);
                } else if ("examaudit".equals(examArrage)) {
                    result = getExamAuditStudent(ExamAuditId, (Student) t, startRow, pageSize);
                }
                break;
            }
            // 查询学员在线随机试卷
            case 20545: {

                // Paged query of students' online random papers; a null filter sends no record
                // text.
                result = getOnlineStudentRandomPaperList((StudentRandomPaper) t, startRow, pageSize);
                break;
            }
            // 登录
            case 65553: {
                // Login needs a chosen school first: AppContext.baseUrl must be non-blank before
                // AppContext builds the login URL from it.
                if (StringUtil.isBlank(AppContext.baseUrl)) {
                    throw AppException.alert("请选择驾校");
                }
                String loginUrl = AppContext.getLoginUrl();
                // The whole parameter map, including username and password, is posted to the login
                // URL with UTF-8 encoding. A blank reply is treated as a failed login.
                String loginInfo = HttpclientUtil.post(loginUrl, map, "UTF-8");
                if (StringUtil.isBlank(loginInfo)) {
                    throw AppException.alert("登录失败，请检查用户名和密码是否正确");
                }

                // Login succeeds only when errorCode is exactly the string 0. A blank code also
                // fails, and the alert prefers the server's errorMsg when it has one.
                BaseResponse response = JSONUtil.toBean(loginInfo, BaseResponse.class);
                if (StringUtil.isBlank(response.getErrorCode()) || !"0".equals(response.getErrorCode())) {
                    throw AppException.alert(StringUtil.isNotEmpty(response.getErrorMsg())?
                            response.getErrorMsg() : "登录失败，请检查用户名和密码是否正确");
                }

                // On success the errorMsg field carries the user as JSON, so it is parsed a second
                // time into a security-domain User; a null parse fails the login.
                com.dravofen.security.domain.User user = JSONUtil.toBean(response.getErrorMsg(), com.dravofen.security.domain.User.class);
                if (user == null) {
                    throw AppException.alert("登录失败，请检查用户名和密码后再试一次");
                }

                // Only user types 1 and 4 may sign in through this client. Types 2, 3 and 10 are
                // refused with an alert that names the role, and any other type is refused as
                // unauthorised; a refused login leaves the AppContext fields as they were.
                if (1 == user.getUserType() || 4 == user.getUserType()) {
                    // The full login reply text becomes the dynamic key that every helper passes
                    // to getResponse by default, and the submitted credentials are kept in
                    // AppContext.
                    AppContext.dynamicKey = loginInfo;
                    AppContext.userName = map.get("username");
                    AppContext.userPassword = map.get("password");
                    result.getList().add(user);
                } else if (2 == user.getUserType()) {
                    throw AppException.alert("学员");
                } else if (3 == user.getUserType()) {
                    throw AppException.alert("教练");
                } else if (10 == user.getUserType()) {
                    throw AppException.alert("代理");
                } else {
                    throw AppException.alert("非授权用户，不允许登录");
                }
                break;
            }
        }
        // Returned unchanged for unknown actions and for branches that only cause a side effect.
        return result;
    }

    /**
     * 获取当前教练一位列表
     *
     * @return
     * @throws AppException
     */
    public static Human getCurrentCoach() throws
            AppException {
        Human result = null;
        // Asks the human handler for start row 1 and page size 1 with no filter, so the handler's
        // own ordering decides which person is returned. The result is the first parsed Human, or
        // null when the list is empty.
        try {
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_HUMAN_CODE);
            dataHelper.setStartRow(1);
            dataHelper.setPageSize(1);
            String response = dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
            List<Human> list = XMLPullParserHelper.getList(response, Human.class);
            if (!list.isEmpty()) {
                result = list.get(0);
            }
        } catch (Exception e) {
            // Error pattern repeated in every helper: an AppException passes through unchanged,
            // and anything else, such as I/O, parsing or index errors, is wrapped by
            // AppException.network, so callers deal with one exception type.
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
        return result;
    }

    /**
     * 获取字典列表
     *
     * @param obj 字典对象
     * @return 字典列表
     * @throws AppException 请求或结果解析异常
     */
    public static List<Dictionary> getDictionaryList(Dictionary obj)
            throws AppException {
        try {
            // Fetches up to 1000 entries in one page. The filter is written with JSONUtil.toJson
            // rather than through dictFilter, and the reply is parsed into a plain list without a
            // ResultData wrapper.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_DICTIONARY_CODE);
            dataHelper.setStartRow(1);
            dataHelper.setPageSize(1000);
            String param = JSONUtil.toJson(obj);
            dataHelper.setRecordText(param);

            String response = dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);

            List<Dictionary> list = XMLPullParserHelper.getList(response, Dictionary.class);
            return list;
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 获取链接列表
     * @param obj link对象
     * @return 链接列表
     * @throws AppException 请求或结果解析异常
     */
    public static List<String> getLinkList(Link obj,int currentpage,int pagesize) throws AppException {
        try {
            // currentpage and pagesize go straight to start row and page size, and a null obj
            // sends no record. The reply is read as a list of JSON strings rather than Link
            // objects.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_AD_LINK_CODE);
            dataHelper.setStartRow(currentpage);
            dataHelper.setPageSize(pagesize);
            if (obj != null) {

                dataHelper.setRecordText(JSON.toJSONString(obj, dictFilter));
            }
            return XMLPullParserHelper.getJson(dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey));
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }
    /**
     * 获取广告推荐链接列表
     * @param obj link对象
     * @return 链接列表
     * @throws AppException 请求或结果解析异常
     */
    public static ResultData<Link> getADLinkList(Link obj,int currentpage,int pagesize) throws AppException {
        try {
            // Same request shape as getLinkList, but on a second ad-link handler, and the reply is
            // parsed into Link objects inside a ResultData.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_AD_LINK_CODE2);
            dataHelper.setStartRow(currentpage);
            dataHelper.setPageSize(pagesize);
            if (obj != null) {

                dataHelper.setRecordText(JSON.toJSONString(obj, dictFilter));
            }
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey),Link.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }



    /**
     * 反馈添加或修改
     *
     * @param leaveWord
     * @param action
     * @return
     * @throws AppException
     */
    public static String saveLeaveWord(LeaveWord leaveWord, String action) throws
            AppException {
        try {
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_LEAVE_WORD_CODE);
            // Any action other than insert becomes update. A null action throws a
            // NullPointerException from equals, which the catch wraps as a network error.
            dataHelper.setActionType("uploadXMLData");
            if (action.equals("insert")) {
                dataHelper.setAction("insert");
            } else {
                dataHelper.setAction("update");
            }
            dataHelper.setRecordText(JSON.toJSONString(leaveWord, dictFilter));
            return dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /***
     * 查询反馈
     * @return
     */
    public static ResultData<LeaveWord> getLeaveWordList(LeaveWord leaveWord,int startRow, int pageSize)
            throws AppException {
        try {
            // Paged feedback query; a null filter sends no record text, so the handler's
            // unfiltered rows come back.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_LEAVE_WORD_CODE);
            dataHelper.setStartRow(startRow);
            dataHelper.setPageSize(pageSize);

            if (leaveWord != null) {

                dataHelper.setRecordText(JSON.toJSONString(leaveWord, dictFilter));
            }
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey),LeaveWord.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /****
     * 删除反馈
     * @return
     */
    public static String deleteLeaveWord(LeaveWord leaveWord)
            throws AppException {
        try {
            // Deletion sends only the entity's id; none of the other fields are serialised. A null
            // leaveWord fails on getId and is wrapped as a network error.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_LEAVE_WORD_CODE);
            dataHelper.setActionType("uploadXMLData");
            dataHelper.setAction("delete");
            dataHelper.setId(leaveWord.getId());
            return dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 按身份证号码过滤电话号码
     *
     * @param code
     * @return
     */
    public static List<String> filterCustomerPhone(String code) throws
            AppException {
        try {
            // The code is sent as the id to the customer-import handler, and the reply is read as
            // a list of JSON strings.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_CUSTOMER_IMPORT_CODE);
            dataHelper.setId(code);
            return XMLPullParserHelper.getJson(dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey));
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 删除
     *
     * @param customer
     * @return
     */
    public static String deleteCustomerInfo(Customer customer) throws
            AppException {
        try {
            // Deletes by id on the customer handler; the reply text is returned for the caller's
            // OK check.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_CUSTOMER_CODE);
            dataHelper.setActionType("uploadXMLData");
            dataHelper.setAction("delete");
            dataHelper.setId(customer.getId());
            return dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 跟进添加或修改
     *
     * @param customer
     * @return
     */
    public static String saveCustomerInfo(Customer customer) throws
            AppException {
        try {
            // A blank id means a new follow-up, so the action is insert; any non-blank id turns
            // the same record into an update.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_CUSTOMER_CODE);
            dataHelper.setActionType("uploadXMLData");
            if (StringUtil.isBlank(customer.getId())) {
                dataHelper.setAction("insert");
            } else {
                dataHelper.setAction("update");
            }
            dataHelper.setRecordText(JSON.toJSONString(customer, dictFilter));
            return dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 批量添加
     *
     * @param customerList
     * @return
     */
    public static String saveCustomerInfo(List<Customer> customerList) throws
            AppException {
        try {
            // Each customer is serialised separately with dictFilter into a list sent by
            // setRecordTextList under a single insert action, so the batch travels in one request.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_CUSTOMER_CODE);
            dataHelper.setActionType("uploadXMLData");
            dataHelper.setAction("insert");
            List<String> insertList = new ArrayList<>();
            for (Customer customer : customerList) {
                insertList.add(JSON.toJSONString(customer, dictFilter));
            }
            dataHelper.setRecordTextList(insertList);
            return dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查询客户跟进
     *
     * @param customer
     * @param startRow
     * @param pageSize
     * @return
     */
    public static ResultData<Customer> getCustomerList(Customer customer, int startRow, int
            pageSize) throws AppException {
        try {
            // Paged customer query; a null customer sends no record text.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_CUSTOMER_CODE);
            dataHelper.setStartRow(startRow);
            dataHelper.setPageSize(pageSize);
            if (customer != null) {
                dataHelper.setRecordText(JSON.toJSONString(customer, dictFilter));
            }
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey), Customer.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 获取学员
     *
     * @return 学员
     * @throws AppException 请求或结果解析异常
     */
    public static Student getStudent(String cardId)
            throws AppException {
        try {
            // The card id is sent as the id, with no paging or record text. The first parsed
            // Student is returned, or null when the list is empty.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_BAOMING_CODE);
            dataHelper.setId(cardId);
            List<Student> list = XMLPullParserHelper.getList(dataHelper.getResponse(AppContext.getServiceUrl(),
                    AppContext.dynamicKey), Student.class);
            if (!list.isEmpty()) {
                return list.get(0);
            } else {
                return null;
            }
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 按编号查询学员信息
     *
     * @param student
     * @param cardId
     * @return
     * @throws AppException
     */
    public static ResultData<Student> getStudentInfo(Student student, String cardId) throws
            AppException {
        try {
            // The record text is a freshly built Student, so the lookup is driven by cardId
            // through setId.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_BAOMING_CODE);
            Student stu = new Student();
            dataHelper.setId(cardId);
            dataHelper.setRecordText(JSON.toJSONString(stu, dictFilter));
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey), Student.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 获取学员
     *
     * @return 学员列表
     * @throws AppException 请求或结果解析异常
     */
    public static ResultData<Student> getStudentList(Student student, int startRow, int pageSize)
            throws AppException {
        try {
            // Shared by both requests of case 17, the main page and the one-row ZY count. A null
            // filter sends no record text.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_BAOMING_CODE);
            dataHelper.setStartRow(startRow);
            dataHelper.setPageSize(pageSize);
            if (student != null) {
                dataHelper.setRecordText(JSON.toJSONString(student, dictFilter));
            }
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(),
                    AppContext.dynamicKey), Student.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 获取流水明细列表
     *
     * @param startRow 查询的其实行
     * @param pageSize 页面大小
     * @return 流水列表
     * @throws AppException 请求或结果解析异常
     */
    public static ResultData<ChargeItem> getChargeItemList(ChargeItem chargeItem, int startRow, int pageSize)
            throws AppException {
        try {
            // Paged charge-item query; a null filter sends no record text.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_CHARGE_ITEM_CODE);
            dataHelper.setStartRow(startRow);
            dataHelper.setPageSize(pageSize);
            if (chargeItem != null) {
                dataHelper.setRecordText(JSON.toJSONString(chargeItem, dictFilter));
            }
            return XMLPullParserHelper.getListPack(
                    dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey), ChargeItem.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 获取流水账列表
     *
     * @param startRow 查询的其实行
     * @param pageSize 页面大小
     * @return 流水列表
     * @throws AppException 请求或结果解析异常
     */
    public static ResultData<ChargeDaybook> getChargeDaybookList(ChargeDaybook chargeDaybook, int startRow, int pageSize)
            throws AppException {
        try {
            // Uses the same handler as getChargeRecordList but applies no transfer-state mapping.
            // A null filter sends no record text.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_CHARGE_BOOK_CODE);
            dataHelper.setStartRow(startRow);
            dataHelper.setPageSize(pageSize);
            if (chargeDaybook != null) {
                dataHelper.setRecordText(JSON.toJSONString(chargeDaybook, dictFilter));
            }
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(),
                    AppContext.dynamicKey), ChargeDaybook.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 获取后台推送培训计划生成数据
     *
     * @param trainRecord 查询参数
     * @param startRow    查询的其实行
     * @param pageSize    页面大小
     * @return 培训记录列表
     * @throws AppException 请求或结果解析异常
     */
    public static ResultData<TrainRecord> getTrainRecordList(TrainRecord trainRecord, int startRow, int pageSize)
            throws AppException {
        try {
            // Paged training-entry query; a null filter sends no record text.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_TRAIN_ENTRY_CODE);
            dataHelper.setStartRow(startRow);
            dataHelper.setPageSize(pageSize);
            if (trainRecord != null) {
                dataHelper.setRecordText(JSON.toJSONString(trainRecord, dictFilter));
            }
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey), TrainRecord.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }


    /**
     * refresh时获取后台推送培训计划生成数据
     *
     * @return 服务返回结果
     * @throws AppException 请求或结果解析异常
     */
    public static String refreshTrainRecordList(Map<String, String> map)
            throws AppException {
        try {
            // Uses the upload action type with no insert or update action and no record text; only
            // paramId travels, and only when it is non-blank.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_TRAIN_ENTRY_CODE);
            dataHelper.setActionType("uploadXMLData");
            if (StringUtil.isNotBlank(map.get("paramId"))) {
                dataHelper.setId(map.get("paramId"));
            }
            return dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);

        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查询学员培训进度
     *
     * @param studentTrainProgressSum 参数
     * @param startRow                开始行
     * @param pageSize                页码大小
     * @return 培训进度列表
     * @throws AppException 请求或结果解析异常
     */
    public static ResultData<StudentTrainProgressSum> getStudentTrainProgressSumList(
            StudentTrainProgressSum studentTrainProgressSum, int startRow, int pageSize)
            throws AppException {
        try {
            // Paged progress summary query; a null filter sends no record text.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_STUDENT_TRAIN_PROGRESS_CODE);
            dataHelper.setStartRow(startRow);
            dataHelper.setPageSize(pageSize);
            if (studentTrainProgressSum != null) {
                dataHelper.setRecordText(JSON.toJSONString(studentTrainProgressSum, dictFilter));
            }
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey), StudentTrainProgressSum.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 教练端扫描添加学员签到
     *
     * @param checkInRecord 签到记录
     * @return
     * @throws AppException
     */
    public static String saveCheckInRecord(CheckInRecord checkInRecord) throws
            AppException {
        try {
            // A blank id inserts a new check-in; any other id updates the existing one.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_TRAIN_CHECKIN_CODE);
            dataHelper.setActionType("uploadXMLData");
            if (StringUtil.isBlank(checkInRecord.getId())) {
                dataHelper.setAction("insert");
            } else {
                dataHelper.setAction("update");
            }
            dataHelper.setRecordText(JSON.toJSONString(checkInRecord, dictFilter));
            return dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查看学员的训练打卡记录列表
     *
     * @param startRow 查询的其实行
     * @param pageSize 页面大小
     * @return
     * @throws AppException 请求或结果解析异常
     */
    public static ResultData<CheckInRecord> getCheckInRecordList(CheckInRecord checkInRecord, int startRow, int pageSize)
            throws AppException {
        try {
            // Paged check-in query on the same handler as saveCheckInRecord; a null filter sends
            // no record text.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_TRAIN_CHECKIN_CODE);
            dataHelper.setStartRow(startRow);
            dataHelper.setPageSize(pageSize);
            if (checkInRecord != null) {
                dataHelper.setRecordText(JSON.toJSONString(checkInRecord, dictFilter));
            }
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(),
                    AppContext.dynamicKey), CheckInRecord.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 获取安排列表名称
     *
     * @param examArrange 安排对象
     * @param startRow    查询的其实行
     * @param pageSize    页面大小
     * @return 安排列表
     * @throws AppException 请求或结果解析异常
     */
    public static ResultData<ExamArrange> getExamArrangeList(ExamArrange examArrange, int startRow, int pageSize)
            throws AppException {
        try {
            // Paged exam arrangement query; a null filter sends no record text.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_EXAM_ARRANGE_CODE);
            dataHelper.setStartRow(startRow);
            dataHelper.setPageSize(pageSize);
            if (examArrange != null) {
                dataHelper.setRecordText(JSON.toJSONString(examArrange, dictFilter));
            }
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(),
                    AppContext.dynamicKey), ExamArrange.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 删除安排的学员,批量删除
     *
     * @param examScoreList 安排的学员列表
     * @return
     * @throws AppException
     */
    public static String deleteExamScoreList(List<ExamScore> examScoreList) throws
            AppException {
        try {
            // Bulk delete on the exam score handler, sending one id string for the whole list.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_EXAM_SCORE_CODE);
            dataHelper.setActionType("uploadXMLData");
            dataHelper.setAction("delete");
            StringBuffer stringBuffer = new StringBuffer();
            // Builds a comma-separated id list with no trailing comma: ids a, b and c give a,b,c,
            // a single id gives just that id, and an empty list gives an empty string.
            for (int i = 0; i < examScoreList.size(); i++) {
                if (i + 1 != examScoreList.size()) {
                    stringBuffer.append(examScoreList.get(i).getId() + ",");
                } else {
                    stringBuffer.append(examScoreList.get(i).getId());
                }
            }
            dataHelper.setId(stringBuffer.toString());
            return dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 上级成绩为学员安排考试
     *
     * @param examScores    学员列表
     * @param examArrangeId 安排编号
     * @return
     * @throws AppException
     */
    public static String setExamScoreStudent(List<ExamScore> examScores, String examArrangeId) throws
            AppException {
        try {
            // Each score is serialised with dictFilter, and the whole batch goes out as a single
            // insert through setRecordTextList.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_EXAM_SCORE_CODE);
            dataHelper.setActionType("uploadXMLData");
            dataHelper.setAction("insert");
            List<String> insertList = new ArrayList<>();
            for (ExamScore examScore : examScores) {
                insertList.add(JSON.toJSONString(examScore, dictFilter));
            }
            dataHelper.setRecordTextList(insertList);
            return dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查询上机成绩任务
     *
     * @param examScore
     * @param startRow
     * @param pageSize
     * @return
     * @throws AppException
     */
    public static ResultData<ExamScore> getExamScoreList(ExamScore examScore, int startRow, int pageSize)
            throws AppException {
        try {
            // Paged exam score query; a null filter sends no record text.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_EXAM_SCORE_CODE);
            dataHelper.setStartRow(startRow);
            dataHelper.setPageSize(pageSize);
            if (examScore != null) {
                dataHelper.setRecordText(JSON.toJSONString(examScore, dictFilter));
            }
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(),
                    AppContext.dynamicKey), ExamScore.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查询缺考数据
     *
     * @param examMiss
     * @param startRow
     * @param pageSize
     * @return
     * @throws AppException
     */
    public static ResultData<ExamMiss> getExamMissList(ExamMiss examMiss, int startRow, int pageSize)
            throws AppException {
        try {
            // Paged missed-exam query; a null filter sends no record text.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_EXAM_MISS_CODE);
            dataHelper.setStartRow(startRow);
            dataHelper.setPageSize(pageSize);
            if (examMiss != null) {
                dataHelper.setRecordText(JSON.toJSONString(examMiss, dictFilter));
            }
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(),
                    AppContext.dynamicKey), ExamMiss.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查询上级为 该教练安排的名称信息
     *
     * @return 教练信息
     * @throws AppException 请求或结果解析异常
     */
    public static ResultData<Human> getHumanList(Human human, int startRow, int pageSize)
            throws AppException {
        try {
            // Paged staff query, used by case 33 with a fixed 200-row page; a null filter sends no
            // record text.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_HUMAN_CODE);
            dataHelper.setStartRow(startRow);
            dataHelper.setPageSize(pageSize);
            if (human != null) {
                dataHelper.setRecordText(JSON.toJSONString(human, dictFilter));
            }
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(),
                    AppContext.dynamicKey), Human.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }


    /**
     * 教练考试
     *
     * @param coachMonthReport
     * @param startRow
     * @param pageSize
     * @return
     * @throws AppException
     */
    public static ResultData<CoachExamMonthReport> getCoachExamMonthReportList(
            CoachExamMonthReport coachMonthReport, int startRow, int pageSize)
            throws AppException {
        try {
            // Paged coach exam month report query; a null filter sends no record text.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_COACH_EXAM_REPORT_CODE);
            dataHelper.setStartRow(startRow);
            dataHelper.setPageSize(pageSize);
            if (coachMonthReport != null) {
                dataHelper.setRecordText(JSON.toJSONString(coachMonthReport, dictFilter));
            }
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(),
                    AppContext.dynamicKey), CoachExamMonthReport.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查询客户跟进统计员
     *
     * @param customerMonthReport
     * @param startRow            开始页数
     * @param pageSize            检索数量
     * @return
     * @throws AppException
     */
    public static ResultData<CustomerMonthReport> getCustomerMonthReport(
            CustomerMonthReport customerMonthReport, int startRow, int pageSize)
            throws AppException {
        try {
            // Paged customer month report query on its own handler; a null filter sends no record
            // text.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_CUSTOMER_REPORT_CODE);
            dataHelper.setStartRow(startRow);
            dataHelper.setPageSize(pageSize);
            if (customerMonthReport != null) {
                dataHelper.setRecordText(JSON.toJSONString(customerMonthReport, dictFilter));
            }
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(),
                    AppContext.dynamicKey), CustomerMonthReport.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 教练的统计查询
     *
     * @param coachExamEnrollmentMonthReport
     * @param startRow                       开始
     * @param pageSize                       结束数量
     * @return
     * @throws AppException
     */
    public static ResultData<CoachExamEnrollmentMonthReport> getCoachExamEnrollmentMonthReportList(
            CoachExamEnrollmentMonthReport coachExamEnrollmentMonthReport, int startRow, int pageSize)
            throws AppException {
        try {
            // Paged enrollment report query; a null filter sends no record text.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_COACH_EXAM_ENROLLMENT_REPORT_CODE);
            dataHelper.setStartRow(startRow);
            dataHelper.setPageSize(pageSize);
            if (coachExamEnrollmentMonthReport != null) {
                dataHelper.setRecordText(JSON.toJSONString(coachExamEnrollmentMonthReport, dictFilter));
            }
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(),
                    AppContext.dynamicKey), CoachExamEnrollmentMonthReport.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }


    /**
     * @param schoolExamMonthReport 学校统计查询
     * @param startRow              开始行
     * @param pageSize              结尾数量
     * @return
     * @throws AppException
     */
    public static ResultData<SchoolExamMonthReport> getSchoolExamMonthReportList(
            SchoolExamMonthReport schoolExamMonthReport, int startRow, int pageSize)
            throws AppException {
        try {
            // Paged school exam report query; a null filter sends no record text.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_SCHOOL_EXAM_REPORT_CODE);
            dataHelper.setStartRow(startRow);
            dataHelper.setPageSize(pageSize);
            if (schoolExamMonthReport != null) {
                dataHelper.setRecordText(JSON.toJSONString(schoolExamMonthReport, dictFilter));
            }
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(),
                    AppContext.dynamicKey), SchoolExamMonthReport.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 修改消息为已领取状态
     *
     * @param map 必要参数
     * @return 返回结果
     * @throws AppException 请求或结果解析异常
     */
    public static String messageHasReceived(Map<String, String> map) throws
            AppException {
        try {
            // The message id is sent as raw record text, not wrapped in JSON, under an update
            // action on the receive handler.
            String messageId = map.get("messageId");

            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_MESSAGE_RECEIVE_CODE);
            dataHelper.setActionType("uploadXMLData");
            dataHelper.setAction("update");
            dataHelper.setRecordText(messageId);
            // Defaults to the session's service URL and key. A non-empty baseUrl in the map
            // replaces the URL with baseUrl plus the fixed service path, userId sets the helper's
            // user id, and dynamicKey replaces the key, which lets the call target another server
            // or account.
            String serviceUrl = AppContext.getServiceUrl();
            String dynamicKey = AppContext.dynamicKey;
            if(StringUtil.isNotEmpty(map.get("baseUrl"))){
                serviceUrl = map.get("baseUrl") + "/comm/busService";
            }
            if(StringUtil.isNotEmpty(map.get("userId"))){
                dataHelper.setUserId(map.get("userId"));
            }
            if(StringUtil.isNotEmpty(map.get("dynamicKey"))){
                dynamicKey = map.get("dynamicKey");
            }
            return dataHelper.getResponse(serviceUrl, dynamicKey);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 消息推送
     *
     * @return 返回消息列表
     * @throws AppException 请求或结果解析异常
     */
    public static ResultData<Message> pullMessage() throws
            AppException {
        try {
            // No paging or filter is set: whatever the receive handler returns for the session key
            // is parsed into Message objects.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_MESSAGE_RECEIVE_CODE);
            String response = dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
            return XMLPullParserHelper.getListPack(response, Message.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 回复消息
     *
     * @param messageReply 需要回复的数据
     * @param map          特殊参数
     * @return 返回结果
     * @throws AppException 请求或结果解析异常
     */
    public static String messageReply(MessageReply messageReply, Map<String, String> map)
            throws AppException {
        try {
            // Sent as an update on the reply handler with the reply serialised through dictFilter.
            // The same baseUrl, userId and dynamicKey overrides as messageHasReceived apply below.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_MESSAGE_REPLY_CODE);
            dataHelper.setActionType("uploadXMLData");
            dataHelper.setAction("update");
            dataHelper.setRecordText(JSON.toJSONString(messageReply, dictFilter));

            String serviceUrl = AppContext.getServiceUrl();
            String dynamicKey = AppContext.dynamicKey;
            if(StringUtil.isNotEmpty(map.get("baseUrl"))){
                serviceUrl = map.get("baseUrl") + "/comm/busService";
            }
            if(StringUtil.isNotEmpty(map.get("userId"))){
                dataHelper.setUserId(map.get("userId"));
            }
            if(StringUtil.isNotEmpty(map.get("dynamicKey"))){
                dynamicKey = map.get("dynamicKey");
            }

            return dataHelper.getResponse(serviceUrl, dynamicKey);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 添加标签
     *
     * @param bookMark 标签信息
     * @return 返回结果
     * @throws AppException 请求或结果解析异常
     */
    public static String setStudentBookMark(BookMark bookMark) throws
            AppException {
        try {
            // Inserts one student bookmark, serialised with dictFilter, and returns the reply
            // text.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_STUDENT_BOOKMARK_CODE);
            dataHelper.setActionType("uploadXMLData");
            dataHelper.setAction("insert");
            dataHelper.setRecordText(JSON.toJSONString(bookMark, dictFilter));
            return dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 获取标签列表
     *
     * @param bookMark 标签信息
     * @return 返回结果
     * @throws AppException 请求或结果解析异常
     */
    public static ResultData<BookMark> getStudentBookMarkList(BookMark bookMark)
            throws AppException {
        try {
            // No paging is set on this list query; the bookmark filter alone shapes the reply.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_STUDENT_BOOKMARK_CODE);
            dataHelper.setRecordText(JSON.toJSONString(bookMark, dictFilter));

            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(),
                    AppContext.dynamicKey), BookMark.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 删除标签列表
     *
     * @param bookMark 标签信息
     * @return 返回结果
     * @throws AppException 请求或结果解析异常
     */
    public static String deleteStudentBookMarkList(BookMark bookMark)
            throws AppException {
        try {
            // Deletes by the bookmark's id only.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_STUDENT_BOOKMARK_CODE);
            dataHelper.setActionType("uploadXMLData");
            dataHelper.setAction("delete");
            dataHelper.setId(bookMark.getId());
            return dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 教练添加标签
     *
     * @param bookMark 标签信息
     * @return 返回结果
     * @throws AppException 请求或结果解析异常
     */
    public static String setCoachBookMark(com.dravofen.tm.base.domain.BookMark bookMark) throws
            AppException {
        try {
            // Inserts a base-domain bookmark on the general bookmark handler, separate from the
            // student bookmark handler above.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_BOOKMARK_CODE);
            dataHelper.setActionType("uploadXMLData");
            dataHelper.setAction("insert");
            dataHelper.setRecordText(JSON.toJSONString(bookMark, dictFilter));
            return dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 获取教练标签列表
     *
     * @param bookMark 标签信息
     * @return 返回结果
     * @throws AppException 请求或结果解析异常
     */
    public static ResultData<com.dravofen.tm.base.domain.BookMark> getCoachBookMark(com.dravofen.tm.base.domain.BookMark bookMark)
            throws AppException {
        try {
            // Lists base-domain bookmarks with no paging.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_BOOKMARK_CODE);
            dataHelper.setRecordText(JSON.toJSONString(bookMark, dictFilter));
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(),
                    AppContext.dynamicKey), com.dravofen.tm.base.domain.BookMark.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 删除标签列表
     *
     * @param bookMark 标签信息
     * @return 返回结果
     * @throws AppException 请求或结果解析异常
     */
    public static String deleteCoachBookMarkList(com.dravofen.tm.base.domain.BookMark bookMark)
            throws AppException {
        try {
            // Deletes a base-domain bookmark by id only.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_BOOKMARK_CODE);
            dataHelper.setActionType("uploadXMLData");
            dataHelper.setAction("delete");
            dataHelper.setId(bookMark.getId());
            return dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查询教练的预约情况
     *
     * @param trainReserve
     * @param starRow
     * @param pageSize
     * @return
     * @throws AppException
     */
    public static ResultData<TrainReserve> getReserveStudent(TrainReserve trainReserve, int starRow, int pageSize) throws
            AppException {
        try {
            // starRow is the start row. The reservation filter is serialised on every call.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_TRAIN_RESERVE_CODE);
            dataHelper.setStartRow(starRow);
            dataHelper.setPageSize(pageSize);
            dataHelper.setRecordText(JSON.toJSONString(trainReserve, dictFilter));
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(),
                    AppContext.dynamicKey), TrainReserve.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 给对应的时间生成预约学员并保存
     *
     * @param trainReserves
     * @return
     * @throws AppException
     */
    public static String setReserveStudent(List<TrainReserve> trainReserves) throws
            AppException {
        try {
            // Each reservation is serialised with dictFilter, and the list is inserted in one
            // request.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_TRAIN_RESERVE_CODE);
            dataHelper.setActionType("uploadXMLData");
            dataHelper.setAction("insert");
            List<String> insertList = new ArrayList<>();
            for (TrainReserve trainReserve : trainReserves) {
                insertList.add(JSON.toJSONString(trainReserve, dictFilter));
            }
            dataHelper.setRecordTextList(insertList);
            return dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 删除安排的时间中预约的学员
     *
     * @param trainReserve
     * @return
     * @throws AppException
     */
    public static String deleteReserveStudent(TrainReserve trainReserve) throws
            AppException {
        try {
            // Deletes one reservation by id only.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_TRAIN_RESERVE_CODE);
            dataHelper.setActionType("uploadXMLData");
            dataHelper.setAction("delete");
            dataHelper.setId(trainReserve.getId());
            return dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }


    /**
     * 更新培训预约
     *
     * @param trainReserve 学员信息
     * @return 返回结果
     * @throws AppException 请求或结果解析异常
     */
    public static String updateReserveStudent(TrainReserve trainReserve)
            throws AppException {
        try {
            // The reservation is serialised without dictFilter, so nested Dictionary values are
            // written in full.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_TRAIN_RESERVE_CODE);
            dataHelper.setActionType("uploadXMLData");
            dataHelper.setAction("update");
            dataHelper.setRecordText(JSON.toJSONString(trainReserve));
            return dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 每个时间点预约的结果集
     *
     * @param trainPlan
     * @param starRow
     * @param pageSize
     * @return
     * @throws AppException
     */
    public static ResultData<TrainPlan> getTrainPlan(TrainPlan trainPlan, int starRow, int pageSize) throws
            AppException {
        try {
            // Paged plan query; the plan filter is serialised on every call.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_TRAIN_PLAN_CODE);
            dataHelper.setStartRow(starRow);
            dataHelper.setPageSize(pageSize);
            dataHelper.setRecordText(JSON.toJSONString(trainPlan, dictFilter));
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey), TrainPlan.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 修改培训计划
     *
     * @param trainPlan
     * @return
     * @throws AppException
     */
    public static String updateTrainPlan(TrainPlan trainPlan) throws
            AppException {
        try {
            // Update without dictFilter, so nested Dictionary values go out whole.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_TRAIN_PLAN_CODE);
            dataHelper.setActionType("uploadXMLData");
            dataHelper.setAction("update");
            dataHelper.setRecordText(JSON.toJSONString(trainPlan));
            return dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 新增培训计划
     *
     * @param trainPlan
     * @return
     * @throws AppException
     */
    public static String setTrainPlan(TrainPlan trainPlan) throws
            AppException {
        try {
            // Insert with dictFilter, so nested Dictionary values are reduced to their ids.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_TRAIN_PLAN_CODE);
            dataHelper.setActionType("uploadXMLData");
            dataHelper.setAction("insert");
            dataHelper.setRecordText(JSON.toJSONString(trainPlan, dictFilter));
            return dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查询考试预约
     *
     * @param reserve 参数
     * @return 结果
     * @throws AppException 异常
     */
    public static ResultData<ExamReserve> getExamReserve(ExamReserve reserve, int starRow, int pageSize) throws AppException {
        try {
            // Paged reservation query, serialised without dictFilter.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_EXAM_RESERVE_CODE);
            dataHelper.setStartRow(starRow);
            dataHelper.setPageSize(pageSize);
            dataHelper.setRecordText(JSON.toJSONString(reserve));
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey), ExamReserve.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查询预约中学员的结果
     *
     * @param id 预约的id
     * @return
     * @throws AppException
     */
    public static ResultData<ExamReserveItem> getExamReserveItem(String id) throws
            AppException {
        try {
            // Looks up the items of one reservation by id, with no paging or filter.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_EXAM_RESERVE_ITEM_CODE);
            dataHelper.setId(id);
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey), ExamReserveItem.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查询
     *
     * @param student         参数
     * @param examReserveId   预约id
     * @param startRow
     * @param pageSize
     * @return
     * @throws AppException
     */
    public static ResultData<Student> getExamReserveItem(Student student, String examReserveId, int startRow, int pageSize) throws
            AppException {
        try {
            // Student overload of the item lookup: paging, the reservation id and the unfiltered
            // Student are sent together, and the rows are parsed as Student rather than
            // ExamReserveItem.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_EXAM_RESERVE_ITEM_CODE);
            dataHelper.setStartRow(startRow);
            dataHelper.setPageSize(pageSize);
            dataHelper.setId(examReserveId);
            dataHelper.setRecordText(JSON.toJSONString(student));
            System.out.println(JSON.toJSONString(student));
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey), Student.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 添加预约学员
     *
     * @param examReserveItems 参数
     * @return
     * @throws AppException
     */
    public static String setExamReserveStudent(List<ExamReserveItem> examReserveItems) throws
            AppException {
        try {
            // Each item is serialised with dictFilter into one batch insert.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_EXAM_RESERVE_ITEM_CODE);
            dataHelper.setActionType("uploadXMLData");
            dataHelper.setAction("insert");
            List<String> list = new ArrayList<>();
            for (ExamReserveItem examReserveItem : examReserveItems) {
                list.add(JSON.toJSONString(examReserveItem, dictFilter));
            }
            dataHelper.setRecordTextList(list);
            return dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查考预约学员，删除学员
     *
     * @param examReserveItem 预约学员
     * @return
     * @throws AppException
     */
    public static String deleteExamReserveStudent(ExamReserveItem examReserveItem) throws
            AppException {
        try {
            // Deletes one reservation item by id only.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_EXAM_RESERVE_ITEM_CODE);
            dataHelper.setActionType("uploadXMLData");
            dataHelper.setAction("delete");
            dataHelper.setId(examReserveItem.getId());
            return dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查询我的好友
     *
     * @param myFriend
     * @param startRow
     * @param pageSize
     * @return
     * @throws AppException
     */
    public static ResultData<MyFriend> getMyFriends(MyFriend myFriend, int startRow, int pageSize) throws
            AppException {
        try {
            // Paged friend list, filter serialised without dictFilter.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_MY_FRIEND_CODE);
            dataHelper.setStartRow(startRow);
            dataHelper.setPageSize(pageSize);
            dataHelper.setRecordText(JSON.toJSONString(myFriend));
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey), MyFriend.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查询可添加的好友列表
     *
     * @param user
     * @param startRow
     * @param pageSize
     * @return
     * @throws AppException
     */
    public static ResultData<com.dravofen.security.domain.User> getFriendUsers(com.dravofen.security.domain.User user, int startRow, int pageSize) throws
            AppException {
        try {
            // Candidate friends come from the user handler, filtered by a User serialised without
            // dictFilter.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_USER_CODE);
            dataHelper.setStartRow(startRow);
            dataHelper.setPageSize(pageSize);
            dataHelper.setRecordText(JSON.toJSONString(user));
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey), com.dravofen.security.domain.User.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 添加好友
     *
     * @param friendApply
     * @return
     * @throws AppException
     */
    public static String setAddFriend(FriendApplyRecord friendApply) throws
            AppException {
        try {
            // Only the upload action type is set, with no insert or update action, and the record
            // is serialised without dictFilter.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_FRIEND_APPLY_CODE);
            dataHelper.setActionType("uploadXMLData");
            dataHelper.setRecordText(JSON.toJSONString(friendApply));
            return dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 发送消息
     *
     * @param message
     * @return
     * @throws AppException
     */
    public static String sendMessage(Message message) throws
            AppException {
        try {
            // Only the upload action type is set, and the message is serialised without
            // dictFilter.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_MESSAGE_SEND_CODE);
            dataHelper.setActionType("uploadXMLData");
            dataHelper.setRecordText(JSON.toJSONString(message));
            return dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查询学员在线随机试卷
     *
     * @param param
     * @param start
     * @param pageSize
     * @return
     * @throws AppException
     */
    public static ResultData<StudentRandomPaper> getOnlineStudentRandomPaperList(
            StudentRandomPaper param, int start, int pageSize) throws
            AppException {
        try {
            // Paged paper query; a null filter sends no record text.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_ONLINE_EXAM_STUDENT_PAPER_CODE);
            dataHelper.setStartRow(start);
            dataHelper.setPageSize(pageSize);
            if (param != null) {
                dataHelper.setRecordText(JSON.toJSONString(param, dictFilter));
            }
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(),
                    AppContext.dynamicKey), StudentRandomPaper.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查询训练的打卡图片信息
     *
     * @param trainPhoto
     * @param starRow
     * @param pageSize
     * @return
     * @throws AppException
     */
    public static ResultData<TrainPhoto> getTrainPhoto(TrainPhoto trainPhoto, int starRow, int pageSize) throws
            AppException {
        try {
            // Paged photo query; a null filter sends no record text.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_TRAIN_PHOTO_CODE);
            dataHelper.setStartRow(starRow);
            dataHelper.setPageSize(pageSize);
            if (trainPhoto != null) {
                dataHelper.setRecordText(JSON.toJSONString(trainPhoto, dictFilter));
            }
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(),
                    AppContext.dynamicKey), TrainPhoto.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查询学员进度统计表
     *
     * @param student
     * @return
     * @throws AppException
     */
    public static ResultData<CoachStudentStat> getCoachStudentStat(Student student) throws
            AppException {
        // A null student becomes an empty Student, so a JSON object is always sent. No paging is
        // set.
        try {
            if (student == null) {
                student = new Student();
            }
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_STUDENT_STOCK_CODE);
            dataHelper.setRecordText(JSON.toJSONString(student, dictFilter));
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey), CoachStudentStat.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查询考试审核
     *
     * @return 考试审核列表
     * @throws AppException 请求或结果解析异常
     */
    public static ResultData<ExamAudit> getExamAudit(ExamAudit examAudit, int startRow, int pageSize)
            throws AppException {
        try {
            // Paged audit query; the filter is serialised on every call.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_EXAM_AUDIT_CODE);
            dataHelper.setStartRow(startRow);
            dataHelper.setPageSize(pageSize);
            dataHelper.setRecordText(JSON.toJSONString(examAudit, dictFilter));
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(),
                    AppContext.dynamicKey), ExamAudit.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查询考试审核明细
     *
     * @return 考试审核明细列表
     * @throws AppException 请求或结果解析异常
     */
    public static ResultData<ExamAuditItem> getExamAuditItem(ExamAuditItem examAuditItem, int startRow, int pageSize)
            throws AppException {
        try {
            // Paged audit item query used by case 103's query and fallback paths.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_EXAM_AUDIT_ITEM_CODE);
            dataHelper.setStartRow(startRow);
            dataHelper.setPageSize(pageSize);
            dataHelper.setRecordText(JSON.toJSONString(examAuditItem, dictFilter));
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(),
                    AppContext.dynamicKey), ExamAuditItem.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查询软件的参数
     *
     * @param systemParameter
     * @return
     * @throws AppException
     */
    public static ResultData<SystemParameter> getSystemParameter(SystemParameter systemParameter) throws
            AppException {
        try {
            // Reads the first 20 parameters that match the filter.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_PARAMETER_CODE);
            dataHelper.setStartRow(1);
            dataHelper.setPageSize(20);
            dataHelper.setRecordText(JSON.toJSONString(systemParameter, dictFilter));
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey), SystemParameter.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查询学员地址
     *
     * @param student
     * @return
     * @throws AppException
     */
    public static ResultData<String> getStudentAddressList(Student student,Map<String, String> map) throws
            AppException {
        try {
            // Requests a one-row page from the student registration handler. The same baseUrl,
            // userId and dynamicKey overrides as messageHasReceived apply, and the reply is read
            // with getJsonPack into a ResultData of strings.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_BAOMING_CODE);
            dataHelper.setStartRow(1);
            dataHelper.setPageSize(1);
            if (student != null) {
                dataHelper.setRecordText(JSON.toJSONString(student, dictFilter));
            }
            String serviceUrl = AppContext.getServiceUrl();
            String dynamicKey = AppContext.dynamicKey;
            if(StringUtil.isNotEmpty(map.get("baseUrl"))){
                serviceUrl = map.get("baseUrl") + "/comm/busService";
            }
            if(StringUtil.isNotEmpty(map.get("userId"))){
                dataHelper.setUserId(map.get("userId"));
            }
            if(StringUtil.isNotEmpty(map.get("dynamicKey"))){
                dynamicKey = map.get("dynamicKey");
            }
            return XMLPullParserHelper.getJsonPack(dataHelper.getResponse(serviceUrl, dynamicKey));
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 获取用户电话
     *
     * @param student
     * @return
     * @throws AppException
     */
    public static String getStudnetPhone(Student student) throws
            AppException {
        try {
            // get(0) takes the first JSON string of the reply. An empty list throws
            // IndexOutOfBoundsException, which the catch turns into a network AppException.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_STUDENT_PHONE_CODE);
            if (student != null) {
                dataHelper.setRecordText(JSON.toJSONString(student, dictFilter));
            }
            return XMLPullParserHelper.getJson(dataHelper.getResponse(AppContext.getServiceUrl(),
                    AppContext.dynamicKey)).get(0);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 获取模板列表
     *
     * @param messageTemplate
     * @return
     * @throws AppException
     */
    public static ResultData<MessageTemplate> getMessageTemplate(MessageTemplate messageTemplate) throws
            AppException {
        try {
            // Lists templates; a null filter sends no record text.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_MESSAGE_TEMPLATE_CODE);
            if (messageTemplate != null) {
                dataHelper.setRecordText(JSON.toJSONString(messageTemplate, dictFilter));
            }
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(),
                    AppContext.dynamicKey), MessageTemplate.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 添加或者修改信息
     *
     * @param messageTemplate
     * @return
     * @throws AppException
     */
    public static String addMessageTemplate(MessageTemplate messageTemplate) throws
            AppException {
        try {
            // The update-or-insert choice checks only whether the id is null, not whether it is
            // blank.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_MESSAGE_TEMPLATE_CODE);
            dataHelper.setActionType("uploadXMLData");
            if (messageTemplate.getId() != null) {
                dataHelper.setAction("update");
            } else {
                dataHelper.setAction("insert");
            }
            dataHelper.setRecordText(JSON.toJSONString(messageTemplate, dictFilter));
            return dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 删除模板
     *
     * @param messageTemplate
     * @return
     * @throws AppException
     */
    public static String deleteMessageTemplate(MessageTemplate messageTemplate) throws
            AppException {
        try {
            // Deletion sends the whole template as record text instead of setting an id.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_MESSAGE_TEMPLATE_CODE);
            dataHelper.setActionType("uploadXMLData");
            dataHelper.setAction("delete");
            dataHelper.setRecordText(JSON.toJSONString(messageTemplate, dictFilter));
            return dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 进行商家合作统计
     *
     * @return
     * @throws AppException
     */
    public static ResultData<BusinessStat> getBusinessStat() throws
            AppException {
        try {
            // Statistic query with no filter or paging.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLE_BUSINESS_STAT_CODE);
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey), BusinessStat.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 客户跟进统计
     *
     * @return
     * @throws AppException
     */
    public static ResultData<CustomerStat> getCustomerStat() throws
            AppException {
        try {
            // Statistic query with no filter or paging.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLE_CUSTOMER_STAT_CODE);
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey), CustomerStat.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 学员验车统计
     *
     * @return
     * @throws AppException
     */
    public static ResultData<CarInfoStat> getCarInfoStat() throws
            AppException {
        try {
            // Statistic query with no filter or paging.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLE_CAR_INFO_STAT_CODE);
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey), CarInfoStat.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 学员证件统计
     *
     * @return
     * @throws AppException
     */
    public static ResultData<CertificateStat> getCerInfoStat() throws
            AppException {
        try {
            // Statistic query with no filter or paging.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLE_CERTIFICATE_STAT_CODE);
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey), CertificateStat.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 根据跟进主键延长有效期
     *
     * @param customer
     * @return
     */
    public static String extendCustomerExpiryTime(Customer customer) throws
            AppException {
        try {
            // An update on the expiry-extension handler with the whole customer serialised through
            // dictFilter.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_CUSTOMER_EXTEND_EXPIRY_TIME);
            dataHelper.setActionType("uploadXMLData");
            dataHelper.setAction("update");
            dataHelper.setRecordText(JSON.toJSONString(customer, dictFilter));
            return dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 移交或接收
     *
     * @param receiveId
     * @return
     * @throws AppException
     */
    public static String setReceive(String receiveId, String kind) throws
            AppException {
        try {
            // The write is carried in head parameters, not a record. The kind isReceive sets
            // businessType fullReceive, isConfirm sets confirmReceive, any other kind sends no
            // businessType, and businessId is the receive id in every case.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_CHARGE_TRANSFER_CODE);
            dataHelper.setActionType("uploadXMLData");
            dataHelper.setAction("update");
            if ("isReceive".equals(kind)) {
                dataHelper.getHeadParamMap().put("businessType", "fullReceive");
            } else if ("isConfirm".equals(kind)) {
                dataHelper.getHeadParamMap().put("businessType", "confirmReceive");
            }
            dataHelper.getHeadParamMap().put("businessId", receiveId);
            return dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查询学员考试统计信息
     *
     * @param coachSchoolExamMonthReport
     * @param startRow                   开始行
     * @param pageSize                   开始页数
     * @return
     * @throws AppException
     */
    public static ResultData<CoachSchoolExamMonthReport> getCoachSchoolExamMonthReportList(
            CoachSchoolExamMonthReport coachSchoolExamMonthReport, int startRow, int pageSize)
            throws AppException {
        try {
            // Paged report query; a null filter sends no record text.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLE_COACH_SCHOOL_EXAM_REPORT_CODE);
            dataHelper.setStartRow(startRow);
            dataHelper.setPageSize(pageSize);
            if (coachSchoolExamMonthReport != null) {
                dataHelper.setRecordText(JSON.toJSONString(coachSchoolExamMonthReport, dictFilter));
            }
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(),
                    AppContext.dynamicKey), CoachSchoolExamMonthReport.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 关于学员考试的统计查询信息
     *
     * @param coachingGridSchoolExamMonthReport
     * @param startRow                          开始行
     * @param pageSize                          查询数量
     * @return
     * @throws AppException
     */

    public static ResultData<CoachingGridSchoolExamMonthReport> getCoachingGridSchoolExamMonthReportList(
            CoachingGridSchoolExamMonthReport coachingGridSchoolExamMonthReport, int startRow, int pageSize)
            throws AppException {
        try {
            // Paged report query; a null filter sends no record text.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLE_COACHING_GRID_SCHOOL_EXAM_REPORT_CODE);
            dataHelper.setStartRow(startRow);
            dataHelper.setPageSize(pageSize);
            if (coachingGridSchoolExamMonthReport != null) {
                dataHelper.setRecordText(JSON.toJSONString(coachingGridSchoolExamMonthReport, dictFilter));
            }
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(),
                    AppContext.dynamicKey), CoachingGridSchoolExamMonthReport.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查询客户日志报告
     *
     * @param customerDayReport
     * @param startRow          开始参数
     * @param pageSize          查询数量
     * @return
     * @throws AppException
     */
    public static ResultData<CustomerDayReport> getCustomerDayReport(CustomerDayReport customerDayReport, int startRow, int pageSize)
            throws AppException {
        try {
            // Paged daily report query; a null filter sends no record text.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_CUSTOMER_DAY_REPORT_CODE);
            dataHelper.setStartRow(startRow);
            dataHelper.setPageSize(pageSize);
            if (customerDayReport != null) {
                dataHelper.setRecordText(JSON.toJSONString(customerDayReport, dictFilter));
            }
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(),
                    AppContext.dynamicKey), CustomerDayReport.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查询车辆信息
     *
     * @param carInfo
     * @param startRow         开始参数
     * @param pageSize         每页数量
     * @return
     * @throws AppException
     */
    private static ResultData<CarInfo> getCarInfoList(CarInfo carInfo, int startRow, int pageSize) throws
            AppException {
        try {
            // Paged vehicle query; a null filter sends no record text.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_CAR_INFO_CODE);
            dataHelper.setStartRow(startRow);
            dataHelper.setPageSize(pageSize);
            if (carInfo != null) {
                dataHelper.setRecordText(JSON.toJSONString(carInfo, dictFilter));
            }
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(),
                    AppContext.dynamicKey), CarInfo.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查询证件信息
     *
     * @param qualificationCertificate
     * @param startRow                 开始行
     * @param pageSize                 结尾数量
     * @return
     * @throws AppException
     */
    private static ResultData<Certificate> getCerInfoList(Certificate qualificationCertificate, int startRow, int pageSize)
            throws AppException {
        try {
            // Paged certificate query; the filter is serialised on every call.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_CERT_CODE);
            dataHelper.setStartRow(startRow);
            dataHelper.setPageSize(pageSize);
            dataHelper.setRecordText(JSON.toJSONString(qualificationCertificate, dictFilter));
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(),
                    AppContext.dynamicKey), Certificate.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /***
     * 查询教练统计列表
     * @param student
     * @throws AppException
     */
    public static ResultData<CoachStudentTrainStat> getCoachTrainStat(Student student, int startRow, int pageSize) throws
            AppException {
        try {
            // A null student becomes an empty one, so an object is always sent along with the
            // paging.
            if (student == null) {
                student = new Student();
            }
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_STUDENT_TRAIN_STOCK_CODE);
            dataHelper.setStartRow(startRow);
            dataHelper.setPageSize(pageSize);
            dataHelper.setRecordText(JSON.toJSONString(student, dictFilter));
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey), CoachStudentTrainStat.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查询移交统计信息
     *
     * @param chargeTransfer
     * @param index          查询类型
     * @param startRow
     * @param pageSize
     * @return
     * @throws AppException
     */
    public static ResultData<ChargeTransfer> getChargeTransferList(ChargeTransfer chargeTransfer, String index, int startRow, int pageSize
            , String chargeId)
            throws AppException {
        try {
            // Changes the caller's object. A non-blank index of 1 sets taskIsFinish to N, any
            // other non-blank index sets it to Y, a blank index keeps the existing value, and kind
            // is forced to Income on every call.
            if (chargeTransfer == null) {
                chargeTransfer = new ChargeTransfer();
            }
            if (StringUtil.isNotBlank(index)) {
                if ("1".equals(index)) {
                    chargeTransfer.setTaskIsFinish(YesNoType.N);
                } else {
                    chargeTransfer.setTaskIsFinish(YesNoType.Y);
                }
            }
            chargeTransfer.setKind(ChargeTransferKind.Income);
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_CHARGE_TRANSFER_CODE);
            // A non-blank chargeId sends only the id and skips paging; otherwise start row and
            // page size are set.
            if (StringUtil.isNotBlank(chargeId)) {
                dataHelper.setId(chargeId);
            } else {
                dataHelper.setStartRow(startRow);
                dataHelper.setPageSize(pageSize);
            }
            dataHelper.setRecordText(JSON.toJSONString(chargeTransfer, dictFilter));
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(),
                    AppContext.dynamicKey), ChargeTransfer.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查询移交明细
     *
     * @param chargeTransferItem
     * @param startRow
     * @param pageSize
     * @return
     * @throws AppException
     */
    public static ResultData<ChargeTransferItem> getChargeTransferList(ChargeTransferItem chargeTransferItem, int startRow, int pageSize)
            throws AppException {
        try {
            // A null filter becomes an empty ChargeTransferItem, so the record text is always a
            // JSON object.
            if (chargeTransferItem == null) {
                chargeTransferItem = new ChargeTransferItem();
            }
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_CHARGE_TRANSFER_ITEM_CODE);
            dataHelper.setStartRow(startRow);
            dataHelper.setPageSize(pageSize);
            dataHelper.setRecordText(JSON.toJSONString(chargeTransferItem, dictFilter));
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(),
                    AppContext.dynamicKey), ChargeTransferItem.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查询报表中的统计表
     *
     * @param daybookDayReport
     * @param index            类型的查询
     * @param startRow
     * @param pageSize
     * @return
     * @throws AppException
     */
    public static ResultData<DaybookDayReport> getDayBookReport(DaybookDayReport daybookDayReport, String index, int startRow, int pageSize)
            throws AppException {
        try {
            // Sends the report filter through dictFilter to the daybook day report handler.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_DAYBOOK_DAY_REOPRT_CODE);
            dataHelper.setRecordText(JSON.toJSONString(daybookDayReport, dictFilter));
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(),
                    AppContext.dynamicKey), DaybookDayReport.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查询流水相关信息
     *
     * @param chargeDaybook
     * @param index         查询的类型
     * @param startRow
     * @param pageSize
     * @return
     * @throws AppException
     */
    public static ResultData<ChargeDaybook> getChargeRecordList(ChargeDaybook chargeDaybook, String index, int startRow, int pageSize)
            throws AppException {
        try {
            // A null filter becomes an empty ChargeDaybook. Its transfer state is overwritten for
            // index 1 (NT), 2 (TI) or 3 (R) and kept as is otherwise.
            if (chargeDaybook == null) {
                chargeDaybook = new ChargeDaybook();
            }
            if ("1".equals(index)) {
                chargeDaybook.setTransferState(TransferProgress.NT);
            } else if ("2".equals(index)) {
                chargeDaybook.setTransferState(TransferProgress.TI);
            } else if ("3".equals(index)) {
                chargeDaybook.setTransferState(TransferProgress.R);
            }
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_CHARGE_BOOK_CODE);
            dataHelper.setStartRow(startRow);
            dataHelper.setPageSize(pageSize);
            dataHelper.setRecordText(JSON.toJSONString(chargeDaybook, dictFilter));
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(),
                    AppContext.dynamicKey), ChargeDaybook.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查询日报财务信息
     *
     * @param daybook
     * @param startRow
     * @param pageSize
     * @return
     * @throws AppException
     */
    public static ResultData<Daybook> getDaybookList(Daybook daybook, int startRow, int pageSize)
            throws AppException {
        try {
            // Paged daybook query; the filter is serialised on every call.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_DAYBOOK_CODE);
            dataHelper.setStartRow(startRow);
            dataHelper.setPageSize(pageSize);
            dataHelper.setRecordText(JSON.toJSONString(daybook, dictFilter));
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(),
                    AppContext.dynamicKey), Daybook.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 工作日志查询
     *
     * @param deviceReport 参数
     * @return 反馈列表
     * @throws AppException 异常
     */
    public static ResultData<DeviceReport> getDeviceReportList(DeviceReport deviceReport, int startRow, int pageSize) throws AppException {
        try {
            // Paged device report query; the filter is serialised on every call.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_DEVICE_REPORT_CODE);
            dataHelper.setStartRow(startRow);
            dataHelper.setPageSize(pageSize);
            dataHelper.setRecordText(JSON.toJSONString(deviceReport, dictFilter));
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey), DeviceReport.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 删除反馈
     *
     * @param deviceReport 参数
     * @return 删除结果
     * @throws AppException 异常
     */
    public static String deleteDeviceReport(DeviceReport deviceReport) throws
            AppException {
        try {
            // Deletes one device report by id only.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_DEVICE_REPORT_CODE);
            dataHelper.setActionType("uploadXMLData");
            dataHelper.setAction("delete");
            dataHelper.setId(deviceReport.getId());
            return dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 添加或者修改日志消息
     *
     * @param deviceReport 日志数据
     * @param action       插入或者修改数据
     * @return 返回日志修改情况
     * @throws AppException 异常
     */
    public static String setDeviceReport(DeviceReport deviceReport, String action) throws
            AppException {
        try {
            // Only insert or update set an action. Any other value leaves the action unset and
            // still posts the record; a null action is wrapped as a network error.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_DEVICE_REPORT_CODE);
            dataHelper.setActionType("uploadXMLData");
            if (action.equals("insert")) {
                dataHelper.setAction("insert");
            }
            if (action.equals("update")) {
                dataHelper.setAction("update");
            }
            dataHelper.setRecordText(JSON.toJSONString(deviceReport, dictFilter));
            return dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查询明细列表
     *
     * @param feeAuditItem 参数
     * @return 返回明细列表
     * @throws AppException 异常
     */

    public static ResultData<FeeAuditItem> getFeeAuditList(FeeAuditItem feeAuditItem, int startRow, int pageSize) throws AppException {
        try {
            // Paged fee audit item query.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_FEE_AUDIT_ITEM_CODE);
            dataHelper.setStartRow(startRow);
            dataHelper.setPageSize(pageSize);
            dataHelper.setRecordText(JSON.toJSONString(feeAuditItem, dictFilter));
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey), FeeAuditItem.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查询学员费用项目
     *
     * @param studentFeeAuditProject 参数
     * @return 费用项目
     * @throws AppException 异常
     */
    public static ResultData<StudentFeeAudit> getFeeAuditProjectList(StudentFeeAudit studentFeeAuditProject, int startRow, int pageSize) throws AppException {
        try {
            // No paging is set; the filter alone is sent.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_STUDENT_FEE_AUDIT_PROJECT_CODE);
            dataHelper.setRecordText(JSON.toJSONString(studentFeeAuditProject, dictFilter));
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey), StudentFeeAudit.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查询退学的列表
     *
     * @param quitSchool 退学数据
     * @return
     * @throws AppException
     */
    public static ResultData<QuitSchoolRecord> getQuitSchoolList(QuitSchoolRecord quitSchool, int startRow, int pageSize) throws
            AppException {
        try {
            // Paged withdrawal record query.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_QUIT_SCHOOL_CODE);
            dataHelper.setStartRow(startRow);
            dataHelper.setPageSize(pageSize);
            dataHelper.setRecordText(JSON.toJSONString(quitSchool, dictFilter));
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey), QuitSchoolRecord.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查询财务审核
     *
     * @param daybookAudit 参数
     * @param chargeId     主键
     * @return 返回的结果列表
     * @throws AppException
     */
    public static ResultData<DaybookAudit> getDaybookAuditList(DaybookAudit daybookAudit, int startRow, int pageSize,
                                                               String chargeId)
            throws AppException {
        try {
            // A null filter becomes an empty DaybookAudit. A non-blank chargeId then replaces
            // paging with an id lookup.
            if (daybookAudit == null) {
                daybookAudit = new DaybookAudit();
            }
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_DAYBOOK_AUDIT_CODE);
            if (StringUtil.isNotBlank(chargeId)) {
                dataHelper.setId(chargeId);
            } else {
                dataHelper.setStartRow(startRow);
                dataHelper.setPageSize(pageSize);
            }
            dataHelper.setRecordText(JSON.toJSONString(daybookAudit, dictFilter));
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey), DaybookAudit.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查询财审列表
     *
     * @param feeAudit 参数
     * @param chargeId 流水编号
     * @return 费用项目列表
     * @throws AppException 异常
     */
    public static ResultData<FeeAudit> getFeeAudit(FeeAudit feeAudit, int startRow, int pageSize, String chargeId) throws
            AppException {
        try {
            // Same null guard and id-or-page choice as getDaybookAuditList.
            if (feeAudit == null) {
                feeAudit = new FeeAudit();
            }
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_FEE_AUDIT_CODE);
            if (StringUtil.isNotBlank(chargeId)) {
                dataHelper.setId(chargeId);
            } else {
                dataHelper.setStartRow(startRow);
                dataHelper.setPageSize(pageSize);
            }
            dataHelper.setRecordText(JSON.toJSONString(feeAudit, dictFilter));
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey), FeeAudit.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查询申请界面
     *
     * @param feeAuditApply 分页参数
     * @return 分页结果
     * @throws AppException 分页数据
     */
    public static ResultData<FeeAuditApply> getFeeAuditApply(FeeAuditApply feeAuditApply, int startRow, int pageSize, String chargeId) throws AppException {
        try {
            // Same null guard and id-or-page choice as getDaybookAuditList.
            if (feeAuditApply == null) {
                feeAuditApply = new FeeAuditApply();
            }
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_FEE_AUDIT_APPLY_CODE);
            if (StringUtil.isNotBlank(chargeId)) {
                dataHelper.setId(chargeId);
            } else {
                dataHelper.setStartRow(startRow);
                dataHelper.setPageSize(pageSize);
            }
            dataHelper.setRecordText(JSON.toJSONString(feeAuditApply, dictFilter));
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey), FeeAuditApply.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查询申请
     *
     * @param weiPeiApply 分页
     * @param startRow    起始行
     * @param pageSize    数量
     * @return 结果集
     * @throws AppException
     */
    public static ResultData<WeiPeiApply> getWeiPeiApply(WeiPeiApply weiPeiApply, int startRow, int pageSize) throws
            AppException {
        try {
            // A null filter becomes an empty WeiPeiApply, so the record text is always an object.
            if (weiPeiApply == null) {
                weiPeiApply = new WeiPeiApply();
            }
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_WEIPEI_APPLY_CODE);
            dataHelper.setStartRow(startRow);
            dataHelper.setPageSize(pageSize);
            dataHelper.setRecordText(JSON.toJSONString(weiPeiApply, dictFilter));
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey), WeiPeiApply.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查询教练代理费用明细
     *
     * @param weiPeiApplyItem 查询参数
     * @param startRow        起始行
     * @param pageSize        数量
     * @param weiPeiId        主键编号
     * @return 结果集
     * @throws AppException
     */
    public static ResultData<WeiPeiApplyItem> getWeiPeiItem(WeiPeiApplyItem weiPeiApplyItem, int startRow, int pageSize, String weiPeiId)
            throws AppException {
        try {
            // Here the id is added on top of paging rather than instead of it.
            if (weiPeiApplyItem == null) {
                weiPeiApplyItem = new WeiPeiApplyItem();
            }
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_WEIPEI_APPLY_ITEM_CODE);
            if (StringUtil.isNotBlank(weiPeiId)) {
                dataHelper.setId(weiPeiId);
            }
            dataHelper.setStartRow(startRow);
            dataHelper.setPageSize(pageSize);
            dataHelper.setRecordText(JSON.toJSONString(weiPeiApplyItem, dictFilter));
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey), WeiPeiApplyItem.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查询审批流程
     *
     * @return 返回流程列表
     * @throws AppException 异常
     */
    public static ResultData<ProcessDefinition> getProcessdefinition() throws AppException {
        try {
            // The handler code is given as a literal string here rather than through
            // WebServiceHandlers.
            WebServiceHelper dataHelper = getDataHelper("1031");
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey), ProcessDefinition.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查询可安排考试的学员
     *
     * @param examArrangeId 安排的id
     * @param student       学员的参数
     * @param startRow      开始行
     * @param pageSize      结尾行
     * @return 返回学员的结果
     * @throws AppException
     */
    public static ResultData<Student> getExamScroceStudent(String examArrangeId, Student student, int startRow, int pageSize) throws
            AppException {
        try {
            // The arrangement id is sent three ways: as the id, as businessId, and alongside
            // businessType examArrange in the head parameters. The Student filter is serialised
            // without dictFilter.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_EXAM_STUDENT_QUERY_CODE);
            dataHelper.setStartRow(startRow);
            dataHelper.setPageSize(pageSize);
            dataHelper.setId(examArrangeId);
            dataHelper.getHeadParamMap().put("businessType", "examArrange");
            dataHelper.getHeadParamMap().put("businessId", examArrangeId);
            dataHelper.setRecordText(JSON.toJSONString(student));
            System.out.println(JSON.toJSONString(student));
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey), Student.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查询可审核考试的学员
     *
     * @param ExamAuditId   审核的id
     * @param student       学员的参数
     * @param startRow      开始行
     * @param pageSize      结尾行
     * @return 返回学员的结果
     * @throws AppException
     */
    public static ResultData<Student> getExamAuditStudent(String ExamAuditId, Student student, int startRow, int pageSize) throws
            AppException {
        try {
            // Same handler and request shape as getExamScroceStudent; only businessType examAudit
            // and the audit id differ.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_EXAM_STUDENT_QUERY_CODE);
            dataHelper.setStartRow(startRow);
            dataHelper.setPageSize(pageSize);
            dataHelper.setId(ExamAuditId);
            dataHelper.getHeadParamMap().put("businessType", "examAudit");
            dataHelper.getHeadParamMap().put("businessId", ExamAuditId);
            dataHelper.setRecordText(JSON.toJSONString(student));
            System.out.println(JSON.toJSONString(student));
            return XMLPullParserHelper.getListPack(dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey), Student.class);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 删除安排的学员
     *
     * @param examAuditItems 安排编号主键
     * @return 删除结果
     * @throws AppException
     */
    public static String deleteExamAuditStudent(List<ExamAuditItem> examAuditItems) throws
            AppException {
        try {
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_EXAM_AUDIT_ITEM_CODE);
            dataHelper.setActionType("uploadXMLData");
            dataHelper.setAction("delete");
            // Joins the item ids with commas and no trailing comma, the same way as
            // deleteExamScoreList, so the whole list goes in one delete.
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < examAuditItems.size(); i++) {
                if (i + 1 != examAuditItems.size()) {
                    stringBuffer.append(examAuditItems.get(i).getId() + ",");
                } else {
                    stringBuffer.append(examAuditItems.get(i).getId());
                }
            }
            dataHelper.setId(stringBuffer.toString());
            return dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 添加安排的学员
     *
     * @param examAuditItems 安排的学员
     * @param examAuditId    安排的主键
     * @return 返回调用服务的结果
     * @throws AppException
     */
    public static String setExamAuditStudent(List<ExamAuditItem> examAuditItems, String examAuditId) throws
            AppException {
        try {
            // Each audit item is serialised with dictFilter into a single batch insert.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_EXAM_AUDIT_ITEM_CODE);
            dataHelper.setActionType("uploadXMLData");
            dataHelper.setAction("insert");
            List<String> insertList = new ArrayList<>();
            for (ExamAuditItem examArrangeItem : examAuditItems) {
                insertList.add(JSON.toJSONString(examArrangeItem, dictFilter));
            }
            dataHelper.setRecordTextList(insertList);
            return dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 删除单条上机成绩
     *
     * @param examScores 成绩记录
     * @return 删除结果
     * @throws AppException
     */
    public static String deleteExamScoreStudent(ExamScore examScores) throws
            AppException {
        try {
            // Deletes one score by its id.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_EXAM_SCORE_CODE);
            dataHelper.setActionType("uploadXMLData");
            dataHelper.setAction("delete");
            dataHelper.setId(examScores.getId());
            return dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 修改学员信息
     *
     * @param student 学员对象
     * @return
     * @throws AppException
     */
    public static String updateStudentState(Student student) throws
            AppException {
        try {
            // An update on the student state handler with the student serialised through
            // dictFilter.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_STUDENT_STATE_CODE);
            dataHelper.setActionType("uploadXMLData");
            dataHelper.setAction("update");
            dataHelper.setRecordText(JSON.toJSONString(student, dictFilter));
            return dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 重置用户密码
     *
     * @return
     * @throws AppException
     */
    public static String resetUserPassword(User user) throws
            AppException {
        try {
            // The reset is an update on the account handler, marked by businessType reset in the
            // head parameters.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_ACCOUNT_CODE);
            dataHelper.setActionType("uploadXMLData");
            dataHelper.setAction("update");
            dataHelper.getHeadParamMap().put("businessType", "reset");
            dataHelper.setRecordText(JSON.toJSONString(user, dictFilter));
            return dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 重置学员密码
     *
     * @return
     * @throws AppException
     */
    public static String resetStudentPassword(Student student) throws
            AppException {
        try {
            // A null student becomes an empty one, so businessId is then left out and only
            // businessType resetStudentPassword marks the request.
            if (student == null) {
                student = new Student();
            }
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_ACCOUNT_CODE);
            dataHelper.setActionType("uploadXMLData");
            dataHelper.setAction("update");
            dataHelper.getHeadParamMap().put("businessType", "resetStudentPassword");
            if (StringUtil.isNotBlank(student.getId())) {
                dataHelper.getHeadParamMap().put("businessId", student.getId());
            }
            dataHelper.setRecordText(JSON.toJSONString(student, dictFilter));
            return dataHelper.getResponse(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }

    /**
     * 查询跟进电话
     *
     * @param customer
     * @return
     * @throws AppException
     */
    public static String getCustomerPhone(Customer customer) throws
            AppException {
        try {
            // get(0) takes the first JSON string. An empty reply list is wrapped as a network
            // AppException by the catch below.
            WebServiceHelper dataHelper = getDataHelper(WebServiceHandlers.HANDLER_CUSTOMER_PHONE_CODE);
            if (customer != null) {
                dataHelper.setRecordText(JSON.toJSONString(customer, dictFilter));
            }
            return XMLPullParserHelper.getJson(dataHelper.getResponse(AppContext.getServiceUrl(),
                    AppContext.dynamicKey)).get(0);
        } catch (Exception e) {
            throw ((e instanceof AppException) ? (AppException) e : AppException.network(e));
        }
    }
}
