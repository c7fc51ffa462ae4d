/*
 * Builds the school app's server requests and routes numbered business codes to them. Each static
 * helper gets a WebServiceHelper from createRequest for one request code. It then sets paging, an
 * id, extra params or a JSON body, and sends the request. The reply comes back either parsed into
 * a ResultData page or list, or as raw text. sendRequestToServer reads startRow and pageSize from
 * its filters map, picks a helper by business code, and for write calls turns the reply text into
 * a result item or an alert, depending on its first two characters. The helpers share AppContext's
 * service URL, the dynamicKey that the login code stores, and the static idOnlyFilter.
 */
package unnamed;

import com.dravofen.tm.crm.domain.Customer;
import com.dravofen.apps.domain.DeviceReport;
import com.dravofen.base.domain.Dictionary;
import com.dravofen.message.domain.MessageReply;
import com.dravofen.message.domain.MessageTemplate;
import com.dravofen.message.domain.MyFriend;
import com.dravofen.online.exam.student.domain.StudentRandomPaper;
import com.dravofen.site.leaveword.domain.LeaveWord;
import com.dravofen.tm.base.User;
import com.dravofen.tm.base.domain.Certificate;
import com.dravofen.tm.base.domain.SystemParameter;
import com.dravofen.tm.bi.CarInfoStat;
import com.dravofen.tm.bi.CertificateStat;
import com.dravofen.tm.crm.domain.CustomerDayReport;
import com.dravofen.tm.exam.domain.ExamArrange;
import com.dravofen.tm.exam.domain.ExamAudit;
import com.dravofen.tm.exam.domain.ExamAuditItem;
import com.dravofen.tm.exam.domain.ExamMiss;
import com.dravofen.tm.exam.domain.ExamReserve;
import com.dravofen.tm.exam.domain.ExamReserveItem;
import com.dravofen.tm.finance.domain.ChargeDaybook;
import com.dravofen.tm.finance.domain.DaybookAudit;
import com.dravofen.tm.finance.domain.DaybookDayReport;
import com.dravofen.tm.finance.domain.FeeAudit;
import com.dravofen.tm.finance.domain.FeeAuditApply;
import com.dravofen.tm.finance.domain.WeiPeiApply;
import com.dravofen.tm.finance.domain.WeiPeiApplyItem;
import com.dravofen.tm.hr.domain.Human;
import com.dravofen.tm.reg.domain.BookMark;
import com.dravofen.tm.train.domain.CheckInRecord;
import com.dravofen.tm.train.domain.StudentTrainProgressSum;
import com.dravofen.tm.train.domain.TrainPhoto;
import com.dravofen.tm.train.domain.TrainPlan;
import com.dravofen.tm.train.domain.TrainReserve;
import com.dravofen.workflow.domain.ProcessDefinition;
import com.dravofen.android.common.GetterUtil;
import com.dravofen.android.common.StringUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.dravofen.android.base.ApiConnector;
import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.common.HttpclientUtil;
import com.dravofen.android.common.JSONUtil;
import com.dravofen.android.common.WebServiceHelper;
import com.dravofen.android.common.XMLPullParserHelper;
import com.dravofen.common.AppType;
import com.dravofen.framework.domain.entity.BaseResponse;
import com.dravofen.apps.domain.DeviceType;
import com.dravofen.message.domain.Message;
import com.dravofen.model.YesNoType;
import com.dravofen.site.link.domain.Link;
import com.dravofen.tm.base.TrainKind;
import com.dravofen.tm.base.TransferProgress;
import com.dravofen.tm.base.domain.CarInfo;
import com.dravofen.tm.base.domain.CoachingGridSchoolExamMonthReport;
import com.dravofen.tm.bi.Employee;
import com.dravofen.tm.exam.domain.CoachExamEnrollmentMonthReport;
import com.dravofen.tm.exam.domain.CoachExamMonthReport;
import com.dravofen.tm.exam.domain.CoachSchoolExamMonthReport;
import com.dravofen.tm.exam.domain.SchoolExamMonthReport;
import com.dravofen.tm.finance.domain.ChargeTransferKind;
import com.dravofen.tm.finance.domain.DaybookEntry;
import com.dravofen.tm.reg.domain.CoachStudentStat;
import com.dravofen.tm.train.domain.CoachStudentTrainStat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.fendarix.wyapps.school.utils.WebServiceHandlers;

/**
 * Static request helpers for the school app, plus the ApiConnector entry point
 * sendRequestToServer. Each helper builds a request from a request code and sends it to
 * AppContext.getServiceUrl() with
 * AppContext.dynamicKey, unless params override them. The reply is returned as a page, a list or
 * the raw text.
 */
public class SchoolApiClient extends SchoolApiClient2 implements ApiConnector {

    /**
     * Used for nearly every request body below. A SimplePropertyPreFilter built with a class
     * applies only to objects of that class, so only Dictionary instances are trimmed; every
     * other object in a body keeps all its properties. The filter is public, static and mutable,
     * so adding to its includes changes every request that uses it.
     */
    public static SimplePropertyPreFilter idOnlyFilter = new SimplePropertyPreFilter(Dictionary.class);

    static {
        // Dictionary 对象只序列化 id
        idOnlyFilter.getIncludes().add("id");
    }

    /**
     * Looks a student up by studentId, which is sent as the request id. It uses the same request
     * code as queryStudents and findStudentById, and the reply is parsed as a ResultData page of
     * StudentRecord. Case 17 of sendRequestToServer picks this method over queryStudents whenever
     * the studentId filter is non-empty.
     */
    public static ResultData<StudentRecord> queryStudentById(StudentRecord student, String studentId)
            throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_BAOMING_CODE);
            StudentRecord studentrecord = new StudentRecord();
            rb.setId(studentId);
            rb.setBody(JSON.toJSONString(studentrecord, idOnlyFilter));
            // getListPack receives the reply text together with the target class and returns it as
            // a ResultData of that class. Nearly every page-returning helper below ends with this
            // same call. Only the request code and the class passed here differ between them.
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), StudentRecord.class);
        } catch (Exception ex) {
            // Every method in this class uses this pattern. An AppException thrown inside the try
            // passes through unchanged. Any other exception is wrapped by AppException.network,
            // including a NullPointerException from a null argument and an
            // IndexOutOfBoundsException from an empty list. Callers therefore only ever see
            // AppException from these helpers.
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Forwards both arguments unchanged to queryStudentById, so the request sent, the page
     * returned and the exceptions raised are the same as calling that method directly.
     */
    public static ResultData<StudentRecord> queryStudent(StudentRecord student, String studentId) throws AppException {
        return queryStudentById(student, studentId);
    }

    /**
     * Pages through students under the student request code, with startRow and pageSize sent as
     * given. sendRequestToServer supplies 0 and 10 when the filters lack them. A null student
     * sends no body at all, which is not the same as the text "null" sent by the helpers that
     * serialize without a null check.
     */
    public static ResultData<StudentRecord> queryStudents(StudentRecord student, int startRow, int pageSize)
            throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_BAOMING_CODE);
            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);
            if (student != null) {
                rb.setBody(JSON.toJSONString(student, idOnlyFilter));
            }
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), StudentRecord.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }


    /**
     * Returns one record instead of a page. The reply is parsed with getList, and only the first
     * element is kept, so further matches are dropped and an empty list gives null. Only the id
     * goes out, with no body or paging. Case 7 adds the record to the result only when it is
     * non-null, so a miss there yields an empty result rather than an error.
     */
    public static StudentRecord findStudentById( final String id)
            throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_BAOMING_CODE);
            rb.setId(id);
            List<StudentRecord> list = XMLPullParserHelper.getList(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), StudentRecord.class);
            if (!list.isEmpty()) {
                return list.get(0);
            } else {
                return null;
            }
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Pages charge daybook entries. The index argument chooses a transfer-state filter that is
     * written onto the search object before it is serialized. Because the caller's own object is
     * changed, reusing it for a later call with a different index, or with no index, keeps the
     * earlier state unless it is overwritten.
     */
    public static ResultData<ChargeDaybook> queryChargeDaybooks(ChargeDaybook search, String index,
                                                            int startRow, int pageSize) throws AppException {
        try {
            // A null search becomes an empty ChargeDaybook. This way a body is always sent, and
            // the state filter below has an object to write into.
            if (search == null) {
                search = new ChargeDaybook();
            }
            // Only the exact strings "1", "2" and "3" set a state. For example, index "2" sets
            // transferState to TI. An index of "4", an empty string or null leaves whatever
            // transferState the caller already had.
            if ("1".equals(index)) {
                search.setTransferState(TransferProgress.NT);
            } else if ("2".equals(index)) {
                search.setTransferState(TransferProgress.TI);
            } else if ("3".equals(index)) {
                search.setTransferState(TransferProgress.R);
            }
            // The request is created only after the search object is complete, so the body
            // serialized below carries the state chosen above.
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_CHARGE_BOOK_CODE);
            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);
            rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), ChargeDaybook.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Lists charge transfers. A non-empty index chooses the finished flag: "1" asks for unfinished
     * tasks (YesNoType.N), and any other non-empty value, for example "2" or "x", asks for
     * finished ones (Y). An empty or null index leaves taskIsFinish as the caller set it. Case
     * 1537 supplies index and chargeId from the filters map.
     */
    public static ResultData<BaseDomainRecord> queryChargeTransfers(BaseDomainRecord search, String index,
                                                            int startRow, int pageSize, String chargeId) throws AppException {
        try {
            if (search == null) {
                search = new BaseDomainRecord();
            }
            if (StringUtil.isNotEmpty(index)) {
                if ("1".equals(index)) {
                    search.setTaskIsFinish(YesNoType.N);
                } else {
                    search.setTaskIsFinish(YesNoType.Y);
                }
            }

            // Runs after the index step and before serialization, so any body sent from here has
            // kind Income. Any kind the caller set on a passed-in object is overwritten on that
            // object as well.
            search.setKind(ChargeTransferKind.Income);
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_CHARGE_TRANSFER_CODE);


            // With a chargeId the request carries that id and no paging, so startRow and pageSize
            // are dropped. Without one the list is paged. queryDaybookAudits and queryFeeAuditApplies
            // follow this rule. queryChargeItems, queryFeeAudits and queryWeiPeiApplyItems send paging
            // alongside the id.
            if (StringUtil.isNotEmpty(chargeId)) {
                rb.setId(chargeId);
            } else {
                rb.setStartRow(startRow);
                rb.setPageSize(pageSize);
            }
            rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), BaseDomainRecord.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Sends an optional student body under the student request code, fixed to one row starting at
     * row 1. The reply is parsed by getJsonPack into a ResultData of strings. params must be
     * non-null, because its entries are read without a check. Each override applies only when its
     * entry is a non-empty string.
     */
    public static ResultData<String> postBusinessRequest(
            StudentRecord student, Map<String, String> params)
            throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_BAOMING_CODE);
            rb.setStartRow(1);
            rb.setPageSize(1);
            if (student != null) {
                rb.setBody(JSON.toJSONString(student, idOnlyFilter));
            }
            String baseUrl_ = AppContext.getServiceUrl();
            String key_ = AppContext.dynamicKey;
            if (StringUtil.isNotEmpty(params.get("baseUrl"))) {
                // The given base has the fixed path "/comm/busService" appended. For example, a
                // baseUrl entry B sends the request to B followed by "/comm/busService" instead of
                // AppContext.getServiceUrl().
                baseUrl_ = params.get("baseUrl") + "/comm/busService";
            }
            if (StringUtil.isNotEmpty(params.get("userId"))) {
                rb.setUserId(params.get("userId"));
            }
            // A non-empty dynamicKey is sent in place of the session key. markMessageReceived and
            // replyMessage repeat the same baseUrl, userId and dynamicKey overrides.
            return XMLPullParserHelper.getJsonPack(rb.send(baseUrl_, StringUtil.isNotEmpty(params.get("dynamicKey")) ? params.get("dynamicKey") : key_));
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }


    /**
     * A null search becomes an empty SummaryItem, so a body is always sent. Case 1538 calls this,
     * with paging from the filters, when no receiveId filter is present.
     */
    public static ResultData<SummaryItem> queryTransferReceives(SummaryItem search,
                                                                int startRow, int pageSize) throws AppException {
        try {
            if (search == null) {
                search = new SummaryItem();
            }
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_CHARGE_TRANSFER_ITEM_CODE);
            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);
            rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), SummaryItem.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * No paging is set, only the serialized search. The reply is parsed into a page of the
     * reg-package BookMark type, which is distinct from the base-domain BookMark used for coach
     * labels.
     */
    public static ResultData<BookMark> queryStudentLabels(BookMark search)
            throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_STUDENT_BOOKMARK_CODE);
            // search is serialized without a null check. fastjson writes a null as the text
            // "null", so that becomes the body. queryCoachLabels, queryCertificates, queryPlans,
            // queryExamAudits and the other unchecked helpers behave the same way.
            rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), BookMark.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Pages check-in records under the check-in request code. checkIn sends to the same code with
     * the uploadXMLData operation to write one record. A null search leaves the body unset. Case
     * 53 forwards its paging here.
     */
    public static ResultData<CheckInRecord> queryCheckIns(CheckInRecord search,
                                                          int startRow, int pageSize) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_TRAIN_CHECKIN_CODE);
            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);
            if (search != null) {
                rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            }
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), CheckInRecord.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Uses the literal request code "0038", which updateStudentCoach and
     * deleteCoachStudentRelation also use. The query sets no operation or action, the update sets
     * uploadXMLData with update, and the delete sets uploadXMLData with delete. Case 57 reaches
     * this method for any action other than update or delete.
     */
    public static ResultData<CoachStudentRelation> queryCoachStudentRelations(CoachStudentRelation search,
                                                                              int startRow, int pageSize) throws AppException {
        try {
            WebServiceHelper rb = createRequest("0038");
            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);
            if (search != null) {
                rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            }
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), CoachStudentRelation.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Coach labels use the base-domain BookMark class and their own request code. No paging is
     * sent. Case 21 calls this for any action other than insert or delete, null included.
     */
    public static ResultData<com.dravofen.tm.base.domain.BookMark> queryCoachLabels(com.dravofen.tm.base.domain.BookMark search)
            throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_BOOKMARK_CODE);
            rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), com.dravofen.tm.base.domain.BookMark.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * One of five month-report helpers with the same shape: paging from the caller, an optional
     * filtered body, and a page parsed into the report class. The other four are
     * queryCoachExamReports, querySchoolCoachExamReports, querySchoolExamReports and
     * queryGridExamReports. They differ only in request code and result type. This one is reached
     * through case 146.
     */
    public static ResultData<CoachExamEnrollmentMonthReport> queryEnrollmentMonthReports(
            CoachExamEnrollmentMonthReport search, int startRow, int pageSize) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_COACH_EXAM_ENROLLMENT_REPORT_CODE);
            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);
            if (search != null) {
                rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            }
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), CoachExamEnrollmentMonthReport.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Coach exam month reports, reached through case 145. A null search sends paging only.
     */
    public static ResultData<CoachExamMonthReport> queryCoachExamReports(CoachExamMonthReport search, int startRow, int pageSize) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_COACH_EXAM_REPORT_CODE);
            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);
            if (search != null) {
                rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            }
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), CoachExamMonthReport.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Coach-per-school exam month reports, reached through case 149. A null search sends paging
     * only.
     */
    public static ResultData<CoachSchoolExamMonthReport> querySchoolCoachExamReports(CoachSchoolExamMonthReport search, int startRow, int pageSize) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLE_COACH_SCHOOL_EXAM_REPORT_CODE);
            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);
            if (search != null) {
                rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            }
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), CoachSchoolExamMonthReport.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * School exam month reports, reached through case 147. A null search sends paging only.
     */
    public static ResultData<SchoolExamMonthReport> querySchoolExamReports(SchoolExamMonthReport search, int startRow, int pageSize) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_SCHOOL_EXAM_REPORT_CODE);
            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);
            if (search != null) {
                rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            }
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), SchoolExamMonthReport.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Coaching-grid exam month reports, reached through case 150. A null search sends paging only.
     */
    public static ResultData<CoachingGridSchoolExamMonthReport> queryGridExamReports(CoachingGridSchoolExamMonthReport search, int startRow, int pageSize) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLE_COACHING_GRID_SCHOOL_EXAM_REPORT_CODE);
            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);
            if (search != null) {
                rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            }
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), CoachingGridSchoolExamMonthReport.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * The filter type and the result type differ here: a StudentRecord filter yields
     * CoachStudentStat rows. No paging is sent. A null student is replaced by an empty
     * StudentRecord, so a body is always present. Case 19 forwards the body unchanged.
     */
    public static ResultData<CoachStudentStat> queryCoachStudentStats(StudentRecord student)
            throws AppException {
        try {
            if (student == null) {
                student = new StudentRecord();
            }
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_STUDENT_STOCK_CODE);
            rb.setBody(JSON.toJSONString(student, idOnlyFilter));
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), CoachStudentStat.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Reached through case 22 with the filter paging. The apply items belonging to one apply are
     * fetched separately by queryWeiPeiApplyItems.
     */
    public static ResultData<WeiPeiApply> queryWeiPeiApplies(WeiPeiApply search, int startRow, int pageSize)
            throws AppException {
        try {
            // A null search becomes an empty WeiPeiApply before serialization, so the body is
            // never the text "null".
            if (search == null) {
                search = new WeiPeiApply();
            }
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_WEIPEI_APPLY_CODE);
            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);
            rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), WeiPeiApply.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Sent without paging. getJson parses the reply into a list of strings. Case 273 puts the
     * single returned string into the result's items without checking its prefix.
     */
    public static String queryStudentPhones(StudentRecord search)
            throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_STUDENT_PHONE_CODE);
            if (search != null) {
                rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            }
            List<String> list = XMLPullParserHelper.getJson(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey));
            // Only the first string is returned. An empty list throws IndexOutOfBoundsException,
            // which the catch below turns into a network AppException.
            return list.get(0);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Pages per-student training stats using a StudentRecord as the filter. A null student becomes
     * an empty record, so the body is always a JSON object. Case 20 forwards the filter paging.
     */
    public static ResultData<CoachStudentTrainStat> queryStudentTrainStats(
            StudentRecord student, int startRow, int pageSize)
            throws AppException {
        try {
            if (student == null) {
                student = new StudentRecord();
            }
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_STUDENT_TRAIN_STOCK_CODE);
            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);
            rb.setBody(JSON.toJSONString(student, idOnlyFilter));
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), CoachStudentTrainStat.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * A non-empty weiPeiId is combined with paging rather than replacing it. For example, weiPeiId
     * "w1" with startRow 1 and pageSize 10 sends all three values. This differs from
     * queryChargeTransfers, where an id drops the paging. Case 23 takes weiPeiId from the filters
     * map.
     */
    public static ResultData<WeiPeiApplyItem> queryWeiPeiApplyItems(WeiPeiApplyItem search, int startRow, int pageSize, String weiPeiId) throws AppException {
        try {
            if (search == null) {
                search = new WeiPeiApplyItem();
            }
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_WEIPEI_APPLY_ITEM_CODE);
            if (StringUtil.isNotEmpty(weiPeiId)) {
                rb.setId(weiPeiId);
            }
            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);
            rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), WeiPeiApplyItem.class);

        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Sends only the serialized search, with no paging or id, and returns a page of
     * DaybookDayReport. Case 1539 reaches this method.
     */
    public static ResultData<DaybookDayReport> queryDaybookDayReports(DaybookDayReport search, String index,
                                                        int startRow, int pageSize) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_DAYBOOK_DAY_REOPRT_CODE);
            rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), DaybookDayReport.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }


    /**
     * 信息详情
     */
    public static String markMessageReceived(Map<String, String> params)
            throws AppException {
        try {
            // params must be non-null. The messageId entry is sent as the raw body text, not as
            // JSON, with the uploadXMLData operation and the update action. The message-receive
            // request code used here is the one queryMessages sends without any operation.
            String messageId = params.get("messageId");
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_MESSAGE_RECEIVE_CODE);
            rb.setOperation("uploadXMLData");
            rb.setAction("update");
            rb.setBody(messageId);
            String baseUrl_ = AppContext.getServiceUrl();
            String key_ = AppContext.dynamicKey;
            if (StringUtil.isNotEmpty(params.get("baseUrl"))) {
                baseUrl_ = params.get("baseUrl") + "/comm/busService";
            }
            if (StringUtil.isNotEmpty(params.get("userId"))) {
                rb.setUserId(params.get("userId"));
            }
            // The reply text is returned unparsed. Case 4130 calls this only for a non-empty
            // messageId and does not keep the returned text, so the result of that case stays
            // empty.
            return rb.send(baseUrl_, StringUtil.isNotEmpty(params.get("dynamicKey")) ? params.get("dynamicKey") : key_);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }


    /**
     * Pages charge items under the literal code "0611". A null search becomes an empty
     * ChargeItemRecord before serialization. Case 1553 passes the chargeId filter as the last
     * argument.
     */
    public static ResultData<ChargeItemRecord> queryChargeItems(ChargeItemRecord search,
                                                                int startRow, int pageSize, String chargeId) throws AppException {
        try {

            if (search == null) {
                search = new ChargeItemRecord();
            }

            WebServiceHelper rb = createRequest("0611");
            // Paging is sent whether or not a chargeId is given, unlike queryChargeTransfers.
            if (StringUtil.isNotEmpty(chargeId)) {
                rb.setId(chargeId);
            }
            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);

            rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), ChargeItemRecord.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * 回复消息
     */
    public static String replyMessage(MessageReply reply, Map<String, String> params)
            throws AppException {
        try {
            // The URL, userId and dynamicKey overrides follow postBusinessRequest, but the body is
            // the MessageReply serialized with idOnlyFilter. params must be non-null. Case 4131
            // passes its whole filters map as params, so baseUrl, userId and dynamicKey entries in
            // the filters reach this request.
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_MESSAGE_REPLY_CODE);
            rb.setOperation("uploadXMLData");
            rb.setAction("update");
            rb.setBody(JSON.toJSONString(reply, idOnlyFilter));
            String baseUrl_ = AppContext.getServiceUrl();
            String key_ = AppContext.dynamicKey;
            if (StringUtil.isNotEmpty(params.get("baseUrl"))) {
                baseUrl_ = params.get("baseUrl") + "/comm/busService";
            }
            if (StringUtil.isNotEmpty(params.get("userId"))) {
                rb.setUserId(params.get("userId"));
            }
            return rb.send(baseUrl_, StringUtil.isNotEmpty(params.get("dynamicKey")) ? params.get("dynamicKey") : key_);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Worked case for the id rule: chargeId "c1" with startRow 11 and pageSize 10 sends only the
     * id c1, while an empty chargeId sends row 11 and page size 10. Case 1542 reads chargeId from
     * the filters. A null search becomes an empty DaybookAudit.
     */
    public static ResultData<DaybookAudit> queryDaybookAudits(DaybookAudit search,
                                                                   int startRow, int pageSize, String chargeId) throws AppException {
        try {

            if (search == null) {
                search = new DaybookAudit();

            }

            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_DAYBOOK_AUDIT_CODE);
            // Same rule as queryChargeTransfers: a chargeId replaces paging instead of being combined with
            // it.
            if (StringUtil.isNotEmpty(chargeId)) {
                rb.setId(chargeId);
            } else {
                rb.setStartRow(startRow);
                rb.setPageSize(pageSize);
            }
            rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), DaybookAudit.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }


    /**
     * A non-empty chargeId is added to the request, and paging goes out in every case. For
     * example, chargeId "c1", startRow 11 and pageSize 10 send all three values. Case 1543 reads
     * chargeId from the filters. A null search becomes an empty FeeAudit.
     */
    public static ResultData<FeeAudit> queryFeeAudits(FeeAudit search,
                                                                     int startRow, int pageSize, String chargeId) throws AppException {
        try {

            if (search == null) {
                search = new FeeAudit();

            }

            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_FEE_AUDIT_CODE);
            if (StringUtil.isNotEmpty(chargeId)) {
                rb.setId(chargeId);
            }
            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);

            rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), FeeAudit.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }


    /**
     * Paged, and the search is serialized as given. Case 1544 forwards the body and the filter
     * paging unchanged.
     */
    public static ResultData<QuitSchoolRecord> queryQuitSchoolRecords(QuitSchoolRecord search,
                                                          int startRow, int pageSize) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_QUIT_SCHOOL_CODE);
            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);
            rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), QuitSchoolRecord.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }


    /**
     * Case 1545 reads chargeId from the filters map. A null search becomes an empty FeeAuditApply,
     * so a JSON object is always sent.
     */
    public static ResultData<FeeAuditApply> queryFeeAuditApplies(FeeAuditApply search,
                                                      int startRow, int pageSize, String chargeId) throws AppException {
        try {

            if (search == null) {
                search = new FeeAuditApply();

            }

            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_FEE_AUDIT_APPLY_CODE);
            // Same rule as queryChargeTransfers: a non-empty chargeId is sent alone, without paging.
            if (StringUtil.isNotEmpty(chargeId)) {
                rb.setId(chargeId);
            } else {
                rb.setStartRow(startRow);
                rb.setPageSize(pageSize);
            }

            rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), FeeAuditApply.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Sends the serialized search under its own request code, with no paging set on the request.
     * Case 1552 reaches this method.
     */
    public static ResultData<StudentFeeAudit> queryStudentFeeAudits(StudentFeeAudit search,
                                                               int startRow, int pageSize) throws AppException {
        try {

            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_STUDENT_FEE_AUDIT_PROJECT_CODE);
            rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), StudentFeeAudit.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Charge details are paged under the fee-audit item request code. Case 1541 forwards the body
     * and the filter paging.
     */
    public static ResultData<ChargeDetail> queryChargeDetails(ChargeDetail search,
                                                              int startRow, int pageSize) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_FEE_AUDIT_ITEM_CODE);
            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);
            rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), ChargeDetail.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * This is the first of four parameterless stat queries: business, customer, car info and
     * certificate. Each sends its request code alone, with no body, paging or id, and returns a
     * page of its stat type. Cases 2305, 2306, 2307 and 2308 map to them in that order.
     */
    public static ResultData<SchoolReportData> queryBusinessStats(
    ) throws AppException {
        try {

            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLE_BUSINESS_STAT_CODE);
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), SchoolReportData.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Customer stats come back as DateRangeReport rows. Case 2306 calls this method with no body.
     */
    public static ResultData<DateRangeReport> queryCustomerStats(
    ) throws AppException {
        try {

            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLE_CUSTOMER_STAT_CODE);
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), DateRangeReport.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Car info stats. Case 2307 calls this method with no body.
     */
    public static ResultData<CarInfoStat> queryCarInfoStats(
    ) throws AppException {
        try {

            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLE_CAR_INFO_STAT_CODE);
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), CarInfoStat.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Certificate stats. Case 2308 calls this method with no body.
     */
    public static ResultData<CertificateStat> queryCertificateStats(
    ) throws AppException {
        try {

            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLE_CERTIFICATE_STAT_CODE);
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), CertificateStat.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * The request carries only the literal code "0905", and the reply is parsed as a page of
     * AccountRecord. Case 2309 reaches this method.
     */
    public static ResultData<AccountRecord> queryAccounts(AccountRecord search, int startRow, int pageSize) throws AppException {
        try {
            WebServiceHelper rb = createRequest("0905");
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), AccountRecord.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Sends the literal code "1031" alone and parses ProcessDefinition rows. Case 4145 reaches
     * this method.
     */
    public static ResultData<ProcessDefinition> queryProcessDefinitions(
    ) throws AppException {
        try {

            WebServiceHelper rb = createRequest("1031");
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), ProcessDefinition.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }


    /**
     * Paged customer day reports. A null search sends paging only. Case 1075 reaches this method.
     */
    public static ResultData<CustomerDayReport> queryCustomerDayReports(CustomerDayReport search,
                                                            int startRow, int pageSize) throws AppException {
        try {

            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_CUSTOMER_DAY_REPORT_CODE);

            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);
            if (search != null) {
                rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            }
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), CustomerDayReport.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }


    /**
     * Pages CertificateRecord rows under the train-entry request code. refreshTrainRecords sends
     * to the same code with uploadXMLData. Case 51 calls this method when the body is not a
     * TrainRecord.
     */
    public static ResultData<CertificateRecord> queryTrainRecords(CertificateRecord search,
                                                                  int startRow, int pageSize) throws AppException {
        try {

            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_TRAIN_ENTRY_CODE);

            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);
            if (search != null) {
                rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            }
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), CertificateRecord.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Serialized with plain JSON.toJSONString, so any Dictionary inside an Organization keeps all
     * its properties instead of only its id. The literal code "1006" is used and no paging is
     * sent. Case 4102 reaches this method.
     */
    public static ResultData<Organization> queryOrganizations(Organization search,
                                                        int startRow, int pageSize) throws AppException {
        try {
            WebServiceHelper rb = createRequest("1006");
            rb.setBody(JSON.toJSONString(search));
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), Organization.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }


    /**
     * Sends the message-receive request code with no body, paging or operation. Case 4130 calls
     * this method when the messageId filter is empty.
     */
    public static ResultData<Message> queryMessages(
    ) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_MESSAGE_RECEIVE_CODE);
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), Message.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Paged vehicle records. A null search sends paging only. Case 112 reaches this method.
     */
    public static ResultData<CarInfo> queryCarInfos(CarInfo search,
                                                          int startRow, int pageSize) throws AppException {
        try {

            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_CAR_INFO_CODE);

            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);
            if (search != null) {
                rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            }
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), CarInfo.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Serialized without idOnlyFilter and without a null check. Case 4128 calls this method only
     * when the action filter is "query". Any other action in that case returns an empty result.
     */
    public static ResultData<MyFriend> queryFriends(MyFriend search,
                                                 int startRow, int pageSize) throws AppException {
        try {

            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_MY_FRIEND_CODE);

            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);

            rb.setBody(JSON.toJSONString(search));
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), MyFriend.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Leave words are paged with an optional body. Cases 4114 and 4113 both reach this method, the
     * latter for any action other than insert, update or delete.
     */
    public static ResultData<LeaveWord> queryLeaveWords(LeaveWord search,
                                                              int startRow, int pageSize) throws AppException {
        try {

            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_LEAVE_WORD_CODE);
            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);
            if (search != null) {
                rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            }
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), LeaveWord.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * The single String argument is sent as the request id, with no body or paging. In case 97 the
     * body object itself must be that String; this path is taken when startRow is 0 and the action
     * is neither insert nor delete.
     */
    public static ResultData<ExamReserveItem> queryExamReserveItems(String user_name
    ) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_EXAM_RESERVE_ITEM_CODE);
            rb.setId(user_name);
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), ExamReserveItem.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Paged random exam papers. A null search sends paging only. Case 20545 reaches this method.
     */
    public static ResultData<StudentRandomPaper> queryStudentRandomPapers(StudentRandomPaper search,
                                                    int startRow, int pageSize) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_ONLINE_EXAM_STUDENT_PAPER_CODE);
            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);
            if (search != null) {
                rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            }
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), StudentRandomPaper.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Case 32 adds the returned coach to the result only when it is non-null, so an empty response
     * gives that case an empty result rather than an error.
     */
    public static Human queryCurrentCoach() throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_HUMAN_CODE);
            // Uses the same request code as queryHumans, limited to one row from row 1. An empty
            // response gives null.
            rb.setStartRow(1);
            rb.setPageSize(1);
            List<Human> list = XMLPullParserHelper.getList(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), Human.class);
            if (!list.isEmpty()) {
                return list.get(0);
            } else {
                return null;
            }
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * The config is read through a local alias, and a null config sends no body. Case 33 does not
     * use the filter paging and always asks for up to 200 rows starting at row 1.
     */
    public static ResultData<Human> queryHumans(Human config, int startRow, int pageSize) throws AppException {
        try {
            Human coach = config;
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_HUMAN_CODE);
            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);
            if (coach != null) {
                rb.setBody(JSON.toJSONString(coach, idOnlyFilter));
            }
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), Human.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Paged certificates, serialized without a null check. Case 35 reaches this method.
     */
    public static ResultData<Certificate> queryCertificates(Certificate search, int startRow, int pageSize) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_CERT_CODE);
            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);
            rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), Certificate.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Fetches up to 1000 dictionary entries from row 1 in one request and returns the plain list
     * rather than a page. The body comes from JSONUtil.toJson instead of fastjson, so idOnlyFilter
     * takes no part here.
     */
    public static List<Dictionary> queryDictionaries(Dictionary search) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_DICTIONARY_CODE);
            rb.setStartRow(1);
            rb.setPageSize(1000);
            rb.setBody(JSONUtil.toJson(search));
            return XMLPullParserHelper.getList(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), Dictionary.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Returns the reply as the raw string list from getJson, not as a typed page. A null link
     * sends paging only.
     */
    public static List<String> queryLinks(Link link, int startRow, int pageSize) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_AD_LINK_CODE);
            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);
            if (link != null) {
                rb.setBody(JSON.toJSONString(link, idOnlyFilter));
            }
            return XMLPullParserHelper.getJson(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey));
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Sends only the id and returns the raw string list that getJson produces.
     */
    public static List<String> queryCustomerImports(String id) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_CUSTOMER_IMPORT_CODE);
            rb.setId(id);
            return XMLPullParserHelper.getJson(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey));
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * 刷新训练记录
     */
    public static String refreshTrainRecords(Map<String, String> params) throws AppException {
        try {
            // Shares its request code with queryTrainRecords, but is sent as an "uploadXMLData"
            // operation with no action, and the raw response text is returned. params must not be
            // null. Without a non-empty "paramId" no id is sent.
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_TRAIN_ENTRY_CODE);
            rb.setOperation("uploadXMLData");

            if (StringUtil.isNotEmpty(params.get("paramId"))) {
                rb.setId(params.get("paramId"));
            }

            // Case 13057 passes its filters map as params and puts this reply text into the
            // result's items without checking it.
            return rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * An empty or null id makes this an insert, and any other id makes it an update. search must
     * be non-null, because getId is read before anything is sent. Case 54 turns a reply that does
     * not start with "OK" into an alert.
     */
    public static String checkIn(CheckInRecord search
    ) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_TRAIN_CHECKIN_CODE);
            rb.setOperation("uploadXMLData");
            if (StringUtil.isEmpty(search.getId())) {
                rb.setAction("insert");
            } else {
                rb.setAction("update");

            }
            rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            return rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    public static ResultData<DeviceReport> queryDeviceReports(DeviceReport search,
                                                            int startRow, int pageSize) throws AppException {
        try {

            // search must be non-null. Its system version and device name are replaced from
            // AppContext before serialization, on the caller's object. Case 4105 reaches this
            // method for actions other than insert, update and delete.
            search.setSystemVersion(AppContext.systemVersion);
            search.setDeviceName(AppContext.deviceName);
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_DEVICE_REPORT_CODE);

            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);

            rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), DeviceReport.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }


    /**
     * 保存反馈回复
     */
    public static String saveDeviceReport(DeviceReport search, String action
    ) throws AppException {
        try {
            // The device's system version and name overwrite whatever the caller set, on the
            // caller's own object. queryDeviceReports and deleteDeviceReport do the same.
            search.setSystemVersion(AppContext.systemVersion);
            // Both fields are set before the request is built, so the serialized body below
            // carries the app's own values rather than the caller's.
            search.setDeviceName(AppContext.deviceName);

            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_DEVICE_REPORT_CODE);
            rb.setOperation("uploadXMLData");
            // Only "insert" and "update" set an action; any other value leaves it unset. A null
            // action throws before anything is sent and surfaces as a network AppException. execute
            // only passes these two values.
            if (action.equals("insert")) {
                rb.setAction("insert");
            }
            if (action.equals("update")) {
                rb.setAction("update");

            }
            rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            return rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }


    /**
     * 保存反馈
     */
    public static String saveLeaveWord(LeaveWord search, String action
    ) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_LEAVE_WORD_CODE);
            rb.setOperation("uploadXMLData");
            // Any action other than "insert" is sent as an update, unlike saveDeviceReport, which
            // leaves other values without an action. A null action throws at this equals call and
            // surfaces as a network AppException. Case 4113 passes only insert or update.
            if (action.equals("insert")) {
                rb.setAction("insert");

            } else {
                rb.setAction("update");
            }

            rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            return rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }


    /**
     * Chooses insert or update from the emptiness of the id, as checkIn does. search must be
     * non-null. Case 65 alerts on any reply that does not start with "OK".
     */
    public static String saveCustomer(Customer search
    ) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_CUSTOMER_CODE);
            rb.setOperation("uploadXMLData");
            if (StringUtil.isEmpty(search.getId())) {
                rb.setAction("insert");
            } else {
                rb.setAction("update");

            }
            rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            return rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Reached by no business code in sendRequestToServer. It sends a batch insert under the
     * customer request code, which queryCustomers, saveCustomer and deleteCustomer also use.
     */
    public static String addCustomers(List<Customer> search) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_CUSTOMER_CODE);
            rb.setOperation("uploadXMLData");
            rb.setAction("insert");
            List<String> bodyList = new ArrayList<>();
            // Each record is serialized on its own and the results go out as one body list in the
            // caller's order. An empty list sends an empty body list, and a null list throws.
            // addArrangedStudents, addExamReserveItems, addExamAuditItems and addStudents work
            // the same way.
            for (Customer activityRecord : search
            ) {
                // Each element is filtered by idOnlyFilter on its own, so a Dictionary inside any
                // customer contributes only its id to that customer's string.
                bodyList.add(JSON.toJSONString(activityRecord, idOnlyFilter));
            }
            rb.setBodyList(bodyList);
            return rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }


    /**
     * Sends an update under the account request code with businessType "reset" in the request
     * params and the User as the body. Cases 4097 and 65554 fall back to this method when the
     * studentId filter is empty.
     */
    public static String resetPassword(User search) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_ACCOUNT_CODE);
            rb.setOperation("uploadXMLData");
            rb.setAction("update");
            rb.getParams().put("businessType", "reset");

            rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            return rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }


    /**
     * 重置学员登录密码
     * @param search 请求参数
     * @return String
     * @throws AppException
     */
    public static String resetStudentPassword(StudentRecord search
    ) throws AppException {
        try {

            // A null search is replaced by an empty StudentRecord. That record has no id, so
            // businessId is omitted and only businessType "resetStudentPassword" and a near-empty
            // body go out.
            if (search == null) {
                search = new StudentRecord();

            }
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_ACCOUNT_CODE);
            rb.setOperation("uploadXMLData");
            rb.setAction("update");
            rb.getParams().put("businessType", "resetStudentPassword");
            // For example, a record with id "s1" adds businessId "s1" beside the businessType. An
            // id of "" adds nothing.
            if (StringUtil.isNotEmpty(search.getId())) {
                rb.getParams().put("businessId", search.getId());
            }

            rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            return rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * 重置员工登录密码
     * @param search 请求参数
     * @return String
     * @throws AppException
     */
    public static String resetEmployeePassword(Employee search
    ) throws AppException {
        try {

            // Same shape as the student reset, with businessType "resetEmployeePassword". A null
            // search becomes an empty Employee, and businessId is added only for a non-empty id.
            if (search == null) {
                search = new Employee();

            }
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_ACCOUNT_CODE);
            rb.setOperation("uploadXMLData");
            rb.setAction("update");
            rb.getParams().put("businessType", "resetEmployeePassword");
            if (StringUtil.isNotEmpty(search.getId())) {
                rb.getParams().put("businessId", search.getId());
            }

            rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            return rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * No paging is set, and a null search sends no body. Case 4133 forwards the body here.
     */
    public static ResultData<MessageTemplate> queryTemplate(MessageTemplate search
    ) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_MESSAGE_TEMPLATE_CODE);
            if (search != null) {
                rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            }
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), MessageTemplate.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * 保存模板
     */
    public static String saveTemplate(MessageTemplate search
    ) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_MESSAGE_TEMPLATE_CODE);
            rb.setOperation("uploadXMLData");
            // The branch tests getId() != null, not emptiness as saveCustomer and checkIn do. For
            // example, an id of "" counts as present and is sent as an update, and only a null id
            // is sent as an insert. search must be non-null. Case 66129 reaches this method.
            if (search.getId() != null) {
                rb.setAction("update");
            } else {
                rb.setAction("insert");
            }
            rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            return rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * A fixed window of 20 rows starting at row 1 is requested, whatever the caller needs. The
     * search is serialized without a null check.
     */
    public static ResultData<SystemParameter> querySystemParameters(SystemParameter search
    ) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_PARAMETER_CODE);
            rb.setStartRow(1);
            rb.setPageSize(20);
            rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), SystemParameter.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * index "isReceive" sets businessType fullReceive, "isConfirm" sets confirmReceive, and any
     * other value, null included, sends no businessType. receiveId always goes out as businessId,
     * and there is no body. Case 1538 takes index from the "isReceive" filter.
     */
    public static String transferReceive(String receiveId, String index
    ) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_CHARGE_TRANSFER_CODE);


            rb.setOperation("uploadXMLData");
            rb.setAction("update");

            if ("isReceive".equals(index)) {
                rb.getParams().put("businessType", "fullReceive");
            } else {
                if ("isConfirm".equals(index)) {
                    rb.getParams().put("businessType", "confirmReceive");
                }
            }
            rb.getParams().put("businessId", receiveId);

            return rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey);

        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Deletes are sent by id only, with no body, so search must be non-null for getId.
     * deleteExamReserveItem, deleteLeaveWord, deleteCustomer and deleteCoachLabel have the same
     * shape. Case 18 routes the delete action here.
     */
    public static String deleteStudentLabel(BookMark search
    ) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_STUDENT_BOOKMARK_CODE);
            rb.setOperation("uploadXMLData");
            rb.setAction("delete");
            rb.setId(search.getId());
            return rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Deletes a TrainReserve by its id under the train-reserve request code. Case 50 calls this
     * method for the delete action.
     */
    public static String deleteStudent(TrainReserve search
    ) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_TRAIN_RESERVE_CODE);
            rb.setOperation("uploadXMLData");
            rb.setAction("delete");
            rb.setId(search.getId());
            return rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Sends the item id under the exam-reserve item code. Case 97 reaches this method when
     * startRow is 0 and the action is delete.
     */
    public static String deleteExamReserveItem(ExamReserveItem search
    ) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_EXAM_RESERVE_ITEM_CODE);
            rb.setOperation("uploadXMLData");
            rb.setAction("delete");
            rb.setId(search.getId());
            return rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    public static String deleteDeviceReport(DeviceReport search
    ) throws AppException {
        try {
            // The app's system version and device name are written onto the caller's object here.
            // Only the id set below goes into the request.
            search.setSystemVersion(AppContext.systemVersion);
            search.setDeviceName(AppContext.deviceName);
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_DEVICE_REPORT_CODE);
            rb.setOperation("uploadXMLData");
            rb.setAction("delete");
            rb.setId(search.getId());
            return rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Removes a leave word by id. Case 4113 puts a non-OK reply of two or more characters into
     * items instead of raising an alert.
     */
    public static String deleteLeaveWord(LeaveWord search
    ) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_LEAVE_WORD_CODE);
            rb.setOperation("uploadXMLData");
            rb.setAction("delete");
            rb.setId(search.getId());
            return rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Unlike the other deletes, this sends the whole template serialized as the body and sets no
     * id. Case 66130 reaches this method.
     */
    public static String deleteTemplate(MessageTemplate search
    ) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_MESSAGE_TEMPLATE_CODE);
            rb.setOperation("uploadXMLData");
            rb.setAction("delete");
            rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            return rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Deletes a customer by id. Case 1041 alerts with the reply minus its first two characters
     * when the reply does not start with "OK".
     */
    public static String deleteCustomer(Customer search
    ) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_CUSTOMER_CODE);
            rb.setOperation("uploadXMLData");
            rb.setAction("delete");
            rb.setId(search.getId());
            return rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }


    /**
     * Sends the record as an update under the student-state request code. Case 6 checks the reply
     * for the "OK" prefix.
     */
    public static String updateStudentStatus(StudentRecord search
    ) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_STUDENT_STATE_CODE);
            rb.setOperation("uploadXMLData");
            rb.setAction("update");
            rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            return rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Uses the literal code "0024", which queryEmployees also uses. The body is serialized without
     * idOnlyFilter. Case 36 puts the reply into items without checking its prefix.
     */
    public static String updateEmployee(Employee search
    ) throws AppException {
        try {
            WebServiceHelper rb = createRequest("0024");
            rb.setBody(JSON.toJSONString(search));
            rb.setOperation("uploadXMLData");
            rb.setAction("update");
            return rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Sends the TrainReserve as an update, serialized without idOnlyFilter, under the
     * train-reserve code. Case 50 routes the update action here.
     */
    public static String arrangeStudent(TrainReserve search
    ) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_TRAIN_RESERVE_CODE);
            rb.setOperation("uploadXMLData");
            rb.setAction("update");
            rb.setBody(JSON.toJSONString(search));
            return rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }


    /**
     * No body is sent. The student and coach ids travel as the studentId and coachId params, and
     * subjectType is added only when non-null, so an empty string is still sent. Case 57 reads all
     * three from its filters.
     */
    public static String updateStudentCoach(
            final String studentNo, final String coachNo, final String subjectType
    ) throws AppException {
        try {
            WebServiceHelper rb = createRequest("0038");
            rb.setOperation("uploadXMLData");
            rb.setAction("update");
            rb.getParams().put("studentId", studentNo);
            rb.getParams().put("coachId", coachNo);
            if (subjectType != null) {
                rb.getParams().put("subjectType", subjectType);
            }
            return rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    public static String deleteExamAuditItems(List<ExamAuditItem> search
    ) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_EXAM_AUDIT_ITEM_CODE);
            rb.setOperation("uploadXMLData");
            rb.setAction("delete");
            StringBuffer buffer = new StringBuffer();
            // Joins the item ids into one comma-separated id. For example, three items give
            // "a,b,c" and a single item gives "a". A null id inside the list is appended as the
            // text "null". A null element or a null list throws and surfaces as a network
            // AppException.
            for (int i = 0; i < search.size(); i++) {
                if (i + 1 != search.size()) {
                    buffer.append(search.get(i).getId() + ",");
                } else {
                    buffer.append(search.get(i).getId());
                }

            }
            rb.setId(buffer.toString());
            return rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }


    /**
     * Sends a delete under "0038" carrying the relation id, plus studentId and coachId params
     * taken from the nested records. Case 57 routes the delete action here.
     */
    public static String deleteCoachStudentRelation(CoachStudentRelation search
    ) throws AppException {
        try {
            WebServiceHelper rb = createRequest("0038");
            rb.setOperation("uploadXMLData");
            rb.setAction("delete");
            rb.setId(search.getId());
            // The relation must have both student and coach set. A null on either side throws and
            // surfaces as a network AppException.
            rb.getParams().put("studentId", search.getStudent().getId());
            rb.getParams().put("coachId", search.getCoach().getId());
            return rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Sends the customer as an update under its own expiry request code. Case 68 checks the reply
     * for the "OK" prefix.
     */
    public static String extendCustomerExpiryTime(Customer search
    ) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_CUSTOMER_EXTEND_EXPIRY_TIME);
            rb.setOperation("uploadXMLData");
            rb.setAction("update");
            rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            return rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Pages customers under the customer request code, which the save, batch add and delete
     * helpers share. A null search sends paging only. Case 67 reaches this method.
     */
    public static ResultData<Customer> queryCustomers(Customer search, int startRow, int pageSize) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_CUSTOMER_CODE);
            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);
            if (search != null) {
                rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            }
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), Customer.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Sent with the uploadXMLData operation but with no action. The body is serialized without
     * idOnlyFilter. Case 4129 alerts on any reply that does not start with "OK".
     */
    public static String addMessage(Message message
    ) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_MESSAGE_SEND_CODE);
            rb.setOperation("uploadXMLData");
            rb.setBody(JSON.toJSONString(message));
            return rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Same shape as addMessage, under the friend-apply code: uploadXMLData with no action and a
     * body without the filter. Case 4132 reaches this method.
     */
    public static String addFriend(FriendApplyRecord friend
    ) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_FRIEND_APPLY_CODE);
            rb.setOperation("uploadXMLData");
            rb.setBody(JSON.toJSONString(friend));
            return rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Inserts a student label with the record as the body. Case 18 routes the insert action here.
     */
    public static String addStudentLabel(BookMark search
    ) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_STUDENT_BOOKMARK_CODE);
            rb.setOperation("uploadXMLData");
            rb.setAction("insert");
            rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            return rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Inserts a coach label under the coach bookmark code. Case 21 routes the insert action here.
     */
    public static String addCoachLabel(com.dravofen.tm.base.domain.BookMark search
    ) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_BOOKMARK_CODE);
            rb.setOperation("uploadXMLData");
            rb.setAction("insert");
            rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            return rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Deletes a coach label by id only. Case 21 routes the delete action here.
     */
    public static String deleteCoachLabel(com.dravofen.tm.base.domain.BookMark search
    ) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_BOOKMARK_CODE);
            rb.setOperation("uploadXMLData");
            rb.setAction("delete");
            rb.setId(search.getId());
            return rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Pages security-domain users, serialized without idOnlyFilter or a null check. Case 4098
     * reaches this method.
     */
    public static ResultData<com.dravofen.security.domain.User> queryUserInfo(com.dravofen.security.domain.User search, int startRow, int pageSize) throws AppException {
        try {

            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_USER_CODE);
            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);
            rb.setBody(JSON.toJSONString(search));
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), com.dravofen.security.domain.User.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Pages employees under "0024", serialized without the filter. Case 36 uses this method for
     * any action other than update.
     */
    public static ResultData<Employee> queryEmployees(Employee search, int startRow, int pageSize) throws AppException {
        try {
            WebServiceHelper rb = createRequest("0024");
            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);
            rb.setBody(JSON.toJSONString(search));
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), Employee.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Paged exam arrangements. A null search sends paging only. Case 98 reaches this method.
     */
    public static ResultData<ExamArrange> queryExamArrangements(ExamArrange search, int startRow, int pageSize) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_EXAM_ARRANGE_CODE);

            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);
            if (search != null) {
                rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            }
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), ExamArrange.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Paged exam audits, serialized without a null check. Case 102 reaches this method.
     */
    public static ResultData<ExamAudit> queryExamAudits(ExamAudit search, int startRow, int pageSize) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_EXAM_AUDIT_CODE);

            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);
            rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), ExamAudit.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Paged exam reservations, serialized with plain JSON.toJSONString, so nested Dictionary
     * values keep all their fields. Case 96 reaches this method.
     */
    public static ResultData<ExamReserve> queryExamReserves(ExamReserve search, int startRow, int pageSize) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_EXAM_RESERVE_CODE);
            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);
            rb.setBody(JSON.toJSONString(search));
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), ExamReserve.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Paged fee records under the charge-item code. A null search sends paging only. Case 8
     * reaches this method.
     */
    public static ResultData<FeeRecord> queryFeeRecords(FeeRecord search, int startRow, int pageSize) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_CHARGE_ITEM_CODE);

            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);
            if (search != null) {
                rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            }
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), FeeRecord.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Paged exam audit items. Case 103 calls this method for "query" and for any other action that
     * is not insert or delete.
     */
    public static ResultData<ExamAuditItem> queryExamAuditItems(ExamAuditItem search, int startRow, int pageSize) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_EXAM_AUDIT_ITEM_CODE);
            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);
            rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), ExamAuditItem.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }


    /**
     * Paged missed-exam records. A null search sends paging only. Case 101 reaches this method.
     */
    public static ResultData<ExamMiss> queryExamMisses(ExamMiss search, int startRow, int pageSize) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_EXAM_MISS_CODE);
            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);
            if (search != null) {
                rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            }
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), ExamMiss.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Uses the exam-score code, which addArrangedStudents and deleteExamRecords also use with
     * uploadXMLData. Case 99 falls back to this query for actions other than insert and delete.
     */
    public static ResultData<ExamRecord> queryExamRecords(ExamRecord search, int startRow, int pageSize) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_EXAM_SCORE_CODE);
            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);
            if (search != null) {
                rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            }
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), ExamRecord.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    public static ResultData<StudentRecord> queryExamAuditStudents(String examAuditId, StudentRecord search,
                                                           int startRow, int pageSize) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_EXAM_STUDENT_QUERY_CODE);
            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);
            rb.setId(examAuditId);
            // Shares its request code with queryExamArrangeStudents. The businessType, "examAudit" or
            // "examArrange", decides which list comes back. The exam id is sent both as the
            // request id and as businessId.
            rb.getParams().put("businessType", "examAudit");
            rb.getParams().put("businessId", examAuditId);
            // Serialized without idOnlyFilter, as in queryExamArrangeStudents and queryExamReserveStudents.
            rb.setBody(JSON.toJSONString(search));
            System.out.println(JSON.toJSONString(search));
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), StudentRecord.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Differs from queryExamAuditStudents only in the businessType value "examArrange" and the id
     * it carries. Case 66131 is the only caller in this class.
     */
    public static ResultData<StudentRecord> queryExamArrangeStudents(String examArrangeId, StudentRecord search,
                                                            int startRow, int pageSize) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_EXAM_STUDENT_QUERY_CODE);
            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);
            rb.setId(examArrangeId);
            rb.getParams().put("businessType", "examArrange");
            rb.getParams().put("businessId", examArrangeId);
            rb.setBody(JSON.toJSONString(search));
            System.out.println(JSON.toJSONString(search));
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), StudentRecord.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Shares the exam-reserve item code with queryExamReserveItems, deleteExamReserveItem and
     * addExamReserveItems. The reserve id goes out as the request id, and rows parse as
     * StudentRecord. Case 97 reads that id from the "ExamReserveId" filter.
     */
    public static ResultData<StudentRecord> queryExamReserveStudents(StudentRecord search, String examReserveId,
                                                             int startRow, int pageSize) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_EXAM_RESERVE_ITEM_CODE);
            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);
            rb.setId(examReserveId);
            rb.setBody(JSON.toJSONString(search));
            System.out.println(JSON.toJSONString(search));
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), StudentRecord.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * @param search 请求对象
     * @return 批量添加学员到指定明细考试
     * @throws AppException
     */
    public static String addArrangedStudents(List<ExamRecord> search, final String examArrangeId) throws AppException {
        try {
            // Each ExamRecord becomes one body-list entry inserted under the exam-score code. In
            // case 99, a reply of two or more characters that does not start with "OK" still goes
            // into items, and only a reply shorter than two characters raises an alert.
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_EXAM_SCORE_CODE);
            rb.setOperation("uploadXMLData");
            rb.setAction("insert");
            List<String> bodyList = new ArrayList<>();
            for (ExamRecord examRecord : search
            ) {
                bodyList.add(JSON.toJSONString(examRecord, idOnlyFilter));
            }
            rb.setBodyList(bodyList);
            return rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    public static String addExamReserveItems(List<ExamReserveItem> search) throws AppException {
        try {
            // Reached from case 97 when startRow is 0 and the action is insert. In that case the
            // body must be a List of ExamReserveItem.
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_EXAM_RESERVE_ITEM_CODE);
            rb.setOperation("uploadXMLData");
            rb.setAction("insert");
            List<String> bodyList = new ArrayList<>();
            for (ExamReserveItem examRecord : search
            ) {
                bodyList.add(JSON.toJSONString(examRecord, idOnlyFilter));
            }
            rb.setBodyList(bodyList);
            return rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    public static String addExamAuditItems(List<ExamAuditItem> search, final String examAuditId) throws AppException {
        try {
            // Case 103 routes the insert action here. As in case 99, a non-OK reply of two or more
            // characters goes into items rather than raising an alert.
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_EXAM_AUDIT_ITEM_CODE);
            rb.setOperation("uploadXMLData");
            rb.setAction("insert");


            List<String> bodyList = new ArrayList<>();
            for (ExamAuditItem examRecord : search
            ) {
                bodyList.add(JSON.toJSONString(examRecord, idOnlyFilter));
            }
            rb.setBodyList(bodyList);
            return rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    public static String deleteExamRecords(List<ExamRecord> search) throws AppException {
        try {
            // Case 99 routes the delete action here, with a List of ExamRecord as the body. The
            // ids are joined into one request id.
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_EXAM_SCORE_CODE);
            rb.setOperation("uploadXMLData");
            rb.setAction("delete");
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < search.size(); i++) {
                // Same joining as deleteExamAuditItems. For example, three records give "a,b,c",
                // one record gives "a", and an empty list sends "".
                if (i + 1 != search.size()) {
                    buffer.append(search.get(i).getId() + ",");
                } else {
                    buffer.append(search.get(i).getId());
                }

            }
            rb.setId(buffer.toString());
            return rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    public static String addStudents(List<TrainReserve> search) throws AppException {
        try {
            // Inserts several TrainReserve records in one request, one body-list entry each. Case
            // 50 routes the insert action here.
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_TRAIN_RESERVE_CODE);
            rb.setOperation("uploadXMLData");
            rb.setAction("insert");
            List<String> bodyList = new ArrayList<>();
            for (TrainReserve enrollment : search
            ) {
                bodyList.add(JSON.toJSONString(enrollment, idOnlyFilter));
            }
            rb.setBodyList(bodyList);
            return rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Pages training reservations under the train-reserve code. Case 50 calls this method for the
     * "query" action.
     */
    public static ResultData<TrainReserve> queryStudentSchedule(TrainReserve search, int startRow, int pageSize) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_TRAIN_RESERVE_CODE);
            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);
            rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), TrainReserve.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Paged training plans, serialized without a null check. Case 49 calls this method for the
     * "query" action.
     */
    public static ResultData<TrainPlan> queryPlans(TrainPlan search, int startRow, int pageSize) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_TRAIN_PLAN_CODE);
            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);
            rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), TrainPlan.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Inserts a plan with the body filtered by idOnlyFilter. Case 49 routes the insert action
     * here.
     */
    public static String addPlan(TrainPlan search) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_TRAIN_PLAN_CODE);
            rb.setOperation("uploadXMLData");
            rb.setAction("insert");
            rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            return rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Updates a plan. Unlike addPlan, the body is serialized without idOnlyFilter, so nested
     * Dictionary values keep all their fields. Case 49 routes the update action here.
     */
    public static String updatePlan(TrainPlan search) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_TRAIN_PLAN_CODE);
            rb.setOperation("uploadXMLData");
            rb.setAction("update");
            rb.setBody(JSON.toJSONString(search));
            return rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Paged training progress sums. A null search sends paging only. Case 55 reaches this method.
     */
    public static ResultData<StudentTrainProgressSum> queryStudentTrainProgress(StudentTrainProgressSum search, int startRow, int pageSize) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_STUDENT_TRAIN_PROGRESS_CODE);
            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);
            if (search != null) {
                rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            }
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), StudentTrainProgressSum.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Paged training photos. A null search sends paging only. Case 56 reaches this method.
     */
    public static ResultData<TrainPhoto> queryTrainPhotos(TrainPhoto search, int startRow, int pageSize) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_TRAIN_PHOTO_CODE);
            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);
            if (search != null) {
                rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            }
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), TrainPhoto.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Paged daybook entries, serialized without a null check. Case 1540 reaches this method.
     */
    public static ResultData<DaybookEntry> queryDaybookEntries(DaybookEntry search, int startRow, int pageSize) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_DAYBOOK_CODE);
            rb.setStartRow(startRow);
            rb.setPageSize(pageSize);
            rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            return XMLPullParserHelper.getListPack(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey), DaybookEntry.class);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Case 70 puts the returned string into items without checking its prefix. A null search sends
     * no body.
     */
    public static String queryCustomerPhones(Customer search
    ) throws AppException {
        try {
            WebServiceHelper rb = createRequest(WebServiceHandlers.HANDLER_CUSTOMER_PHONE_CODE);
            if (search != null) {
                rb.setBody(JSON.toJSONString(search, idOnlyFilter));
            }
            List<String> info = XMLPullParserHelper.getJson(rb.send(AppContext.getServiceUrl(), AppContext.dynamicKey));
            // As in queryStudentPhones, only the first string is kept, and an empty list ends up as
            // a network AppException.
            return info.get(0);
        } catch (Exception ex) {
            if (ex instanceof AppException) {
                throw (AppException) ex;
            }
            throw AppException.network(ex);
        }
    }

    /**
     * Dispatches a numeric business code to one of the request methods above. The body must be of
     * the type the chosen method expects. The casts happen here, outside any try, so a wrong type
     * throws ClassCastException out of execute unwrapped. A code with no case returns an empty
     * ResultData.
     */
    @Override
    public <T> ResultData sendRequestToServer(int busiCode, T body, Map<String, String> filters) throws Exception {
        // filters must be non-null, since it is read at once. For example, entries startRow "11"
        // and pageSize "20" page from row 11 with 20 rows. A map without them uses 0 and 10.
        int startRow = GetterUtil.get(filters.get("startRow"), 0);
        int pageSize = GetterUtil.get(filters.get("pageSize"), 10);
        // Write cases add the reply string or record to this object's items. Query cases replace
        // it with the helper's page. Cases that do neither return it empty.
        ResultData result = new ResultData<>();
        // Lookup is by value, so the non-numeric order of the cases below has no effect on which
        // branch runs.
        switch (busiCode) {
            case 6: {
                String msg = updateStudentStatus((StudentRecord) body);
                // A reply succeeds only when it has at least two characters and they are "OK".
                // Otherwise, a reply of two or more characters has its first two dropped and the
                // rest placed inside the alert. For example, "ERname taken" contributes "name
                // taken". A shorter reply gets a fixed alert. Most write cases below repeat this
                // check.
                if (msg.length() >= 2 && "OK".equals(msg.substring(0, 2))) {
                    result.getItems().add(msg);
                } else {
                    if (msg.length() >= 2) {
                        throw AppException.alert("状态修改失败！" + msg.substring(2) + "请重试！");
                    } else {
                        throw AppException.alert("状态修改失败，请重试！");
                    }
                }
                break;
            }
            case 7: {
                // Case 7 refuses an empty studentId with an alert before any request is sent.
                String studentId = filters.get("studentId");
                if (StringUtil.isEmpty(studentId)) {
                    throw AppException.alert("请指定学员ID");
                }
                StudentRecord record = findStudentById(studentId);
                if (record != null) {
                    result.getItems().add(record);
                }
                break;
            }
            case 8: {
                result = queryFeeRecords((FeeRecord) body, startRow, pageSize);
                break;
            }
            case 9: {
                String index = filters.get("index");
                result = queryChargeDaybooks((ChargeDaybook) body, index, startRow, pageSize);
                break;
            }
            case 17: {
                // On the first page, search must be non-null because setKind is called on it. A
                // null body there throws a NullPointerException out of this method, since no try
                // surrounds it. The kind set for the count query also stays on the caller's
                // object.
                StudentRecord search = (StudentRecord) body;
                String studentId = filters.get("studentId");
                result = StringUtil.isNotEmpty(studentId) ?
                        queryStudentById(search, studentId) : queryStudents(search, startRow, pageSize);
                // The counts are computed only when startRow is exactly 1, so the default of 0
                // skips them. They come from queryStudents even when a studentId selected
                // queryStudentById above.
                if (startRow == 1) {
                    // 第一页时分别统计 ZY 类学员数和其余学员数
                    search.setKind(TrainKind.ZY);
                    // A page size of 1 keeps the extra reply small. Only its total is read.
                    ResultData<StudentRecord> zyPage = queryStudents(search, startRow, 1);
                    int zyCount = zyPage.getTotal();
                    // Worked numbers: an overall total of 120 and a ZY total of 45 give fudaoCount
                    // 75. The result keeps total 120 and carries arg1 45 and arg2 75, the count of
                    // the other students (as ApiClient case 17).
                    int fudaoCount = result.getTotal() - zyCount;
                    // The counts ride on the arg1 and arg2 fields of the same ResultData, so the
                    // page items and total from the first request are unchanged.
                    result.setArg1(zyCount);
                    result.setArg2(fudaoCount);
                }
                break;
            }
            case 18: {
                // insert and delete go to the write helpers, and their replies pass through the OK
                // check. Both cast the body to the reg-package BookMark.
                String action = filters.get("action");
                if ("insert".equals(action)) {
                    String msg = addStudentLabel((BookMark) body);
                    if (msg.length() >= 2 && "OK".equals(msg.substring(0, 2))) {
                        result.getItems().add(msg);
                    } else {
                        if (msg.length() >= 2) {
                            throw AppException.alert("添加标签失败！" + msg.substring(2) + "请重试！");
                        } else {
                            throw AppException.alert("添加标签失败，请重试！");
                        }
                    }
                } else if ("delete".equals(action)) {
                    String msg = deleteStudentLabel((BookMark) body);
                    if (msg.length() >= 2 && "OK".equals(msg.substring(0, 2))) {
                        result.getItems().add(msg);
                    } else {
                        if (msg.length() >= 2) {
                            throw AppException.alert("删除标签失败！" + msg.substring(2) + "请重试！");
                        } else {
                            throw AppException.alert("删除标签失败，请重试！");
                        }
                    }
                } else {
                    // Any action other than "insert" or "delete", null included, runs queryStudentLabels.
                    // queryStudentLabels sends the body under the same request code without setting an
                    // operation.
                    result = queryStudentLabels((BookMark) body);
                }
                break;
            }
            case 19: {
                result = queryCoachStudentStats((StudentRecord) body);
                break;
            }
            case 20: {
                result = queryStudentTrainStats((StudentRecord) body, startRow, pageSize);
                break;
            }
            case 21: {
                // Mirrors case 18 for coach labels. Here the body must be the base-domain BookMark
                // for every action.
                String action = filters.get("action");
                if ("insert".equals(action)) {
                    String msg = addCoachLabel((com.dravofen.tm.base.domain.BookMark) body);
                    if (msg.length() >= 2 && "OK".equals(msg.substring(0, 2))) {
                        result.getItems().add(msg);
                    } else {
                        if (msg.length() >= 2) {
                            throw AppException.alert("添加标签失败！" + msg.substring(2) + "请重试！");
                        } else {
                            throw AppException.alert("添加标签失败，请重试！");
                        }
                    }
                } else if ("delete".equals(action)) {
                    String msg = deleteCoachLabel((com.dravofen.tm.base.domain.BookMark) body);
                    if (msg.length() >= 2 && "OK".equals(msg.substring(0, 2))) {
                        result.getItems().add(msg);
                    } else {
                        if (msg.length() >= 2) {
                            throw AppException.alert("删除标签失败！" + msg.substring(2) + "请重试！");
                        } else {
                            throw AppException.alert("删除标签失败，请重试！");
                        }
                    }
                } else {
                    result = queryCoachLabels((com.dravofen.tm.base.domain.BookMark) body);
                }
                break;
            }
            case 22: {
                // The body must be a WeiPeiApply or null. A null body is replaced inside the
                // helper.
                result = queryWeiPeiApplies((WeiPeiApply) body, startRow, pageSize);
                break;
            }
            case 23: {
                // weiPeiId may be absent. Then no id is sent, and only paging and the body go out.
                String weiPeiId = filters.get("weiPeiId");
                result = queryWeiPeiApplyItems((WeiPeiApplyItem) body, startRow, pageSize, weiPeiId);
                break;
            }
            case 32: {
                Human coach = queryCurrentCoach();
                if (coach != null) {
                    result.getItems().add(coach);
                }
                break;
            }
            case 33: {
                // The filter paging is not used here: the first 200 rows are requested from row 1.
                result = queryHumans((Human) body, 1, 200);
                break;
            }
            case 67: {
                result = queryCustomers((Customer) body, startRow, pageSize);
                break;
            }
            case 36: {
                // An update reply goes into items as it is, without the OK check that most write
                // cases apply.
                if ("update".equals(filters.get("action"))) {
                    String msg = updateEmployee((Employee) body);
                    result.getItems().add(msg);
                } else {
                    result = queryEmployees((Employee) body, startRow, pageSize);
                }
                break;
            }
            case 49: {
                // Actions "query", "update" and "insert" are handled. Any other action, null
                // included, leaves the result empty with no request sent.
                String action = filters.get("action");
                if ("query".equals(action)) {
                    result = queryPlans((TrainPlan) body, startRow, pageSize);
                } else if ("update".equals(action)) {
                    String msg = updatePlan((TrainPlan) body);

                    if (msg.length() >= 2 && "OK".equals(msg.substring(0, 2))) {
                        result.getItems().add(msg);
                    } else {
                        if (msg.length() >= 2) {
                            throw AppException.alert("修改计划失败！" + msg.substring(2) + "请重试！");
                        } else {
                            throw AppException.alert("修改计划失败，请重试！");
                        }
                    }
                } else if ("insert".equals(action)) {
                    String msg = addPlan((TrainPlan) body);
                    if (msg.length() >= 2 && "OK".equals(msg.substring(0, 2))) {
                        result.getItems().add(msg);
                    } else {
                        if (msg.length() >= 2) {
                            throw AppException.alert("添加计划失败！" + msg.substring(2) + "请重试！");
                        } else {
                            throw AppException.alert("添加计划失败，请重试！");
                        }
                    }
                }
                break;
            }
            case 50: {
                String action = filters.get("action");
                if ("query".equals(action)) {
                    // The query action pages reservations with the filter paging. The body must be
                    // a single TrainReserve.
                    result = queryStudentSchedule((TrainReserve) body, startRow, pageSize);
                } else if ("insert".equals(action)) {
                    // Insert takes a List of TrainReserve, while delete and update take a
                    // single TrainReserve. Any other action returns the empty result.
                    String msg = addStudents((List<TrainReserve>) body);
                    // Same OK check as case 6, using the add-student alert texts.
                    if (msg.length() >= 2 && "OK".equals(msg.substring(0, 2))) {
                        result.getItems().add(msg);
                    } else {
                        if (msg.length() >= 2) {
                            throw AppException.alert("添加学员失败！" + msg.substring(2) + "请重试！");
                        } else {
                            throw AppException.alert("添加学员失败，请重试！");
                        }
                    }
                } else if ("delete".equals(action)) {
                    String msg = deleteStudent((TrainReserve) body);
                    if (msg.length() >= 2 && "OK".equals(msg.substring(0, 2))) {
                        result.getItems().add(msg);
                    } else {
                        if (msg.length() >= 2) {
                            throw AppException.alert("删除学员失败！" + msg.substring(2) + "请重试！");
                        } else {
                            throw AppException.alert("删除学员失败，请重试！");
                        }
                    }
                } else if ("update".equals(action)) {
                    String msg = arrangeStudent((TrainReserve) body);
                    if (msg.length() >= 2 && "OK".equals(msg.substring(0, 2))) {
                        result.getItems().add(msg);
                    } else {
                        if (msg.length() >= 2) {
                            throw AppException.alert("安排学员失败！" + msg.substring(2) + "请重试！");
                        } else {
                            throw AppException.alert("安排学员失败，请重试！");
                        }
                    }
                }
                break;
            }
            case 51: {
                // TrainRecordSearchResultActivity sends the other half's TrainRecord under this code.
                if (body instanceof com.dravofen.tm.train.domain.TrainRecord) {
                    // The helper returns a page that replaces the result outright. Any other body
                    // must be a CertificateRecord, or the cast below throws.
                    result = com.fendarix.wyapps.school.utils.ApiClient.getTrainRecordList((com.dravofen.tm.train.domain.TrainRecord) body, startRow, pageSize);
                } else {
                    result = queryTrainRecords((CertificateRecord) body, startRow, pageSize);
                }
                break;
            }
            case 53: {
                result = queryCheckIns((CheckInRecord) body, startRow, pageSize);
                break;
            }
            case 54: {
                // On failure, the alert carries the reply after its first two characters, without
                // the retry suffix that other cases add.
                String msg = checkIn((CheckInRecord) body);
                if (msg.length() >= 2 && "OK".equals(msg.substring(0, 2))) {
                    result.getItems().add(msg);
                } else {
                    if (msg.length() >= 2) {
                        throw AppException.alert("签到失败！" + msg.substring(2));
                    } else {
                        throw AppException.alert("签到失败，请检查数据填写是否正确！");
                    }
                }
                break;
            }
            case 55: {
                result = queryStudentTrainProgress((StudentTrainProgressSum) body, startRow, pageSize);
                break;
            }
            case 56: {
                result = queryTrainPhotos((TrainPhoto) body, startRow, pageSize);
                break;
            }
            case 57: {
                // Only update and delete are writes, and both use a different failure rule. A
                // reply starting with "ER" is put into the alert whole, prefix included; for
                // example "ERbusy" appears as "ERbusy". Any other non-OK reply gets the generic
                // alert.
                String action = filters.get("action");
                if ("update".equals(action)) {
                    String subjectType = filters.get("subjectType");
                    String coachId = filters.get("coachId");
                    String msg = updateStudentCoach(filters.get("studentId"), coachId, subjectType);
                    if (msg.length() >= 2 && "OK".equals(msg.substring(0, 2))) {
                        result.getItems().add(msg);
                    } else if (msg.length() >= 2 && "ER".equals(msg.substring(0, 2))) {
                        throw AppException.alert("操作失败:" + msg);
                    } else {
                        throw AppException.alert("操作失败，请重试！");
                    }
                } else if ("delete".equals(action)) {
                    String msg = deleteCoachStudentRelation((CoachStudentRelation) body);
                    if (msg.length() >= 2 && "OK".equals(msg.substring(0, 2))) {
                        result.getItems().add(msg);
                    } else if (msg.length() >= 2 && "ER".equals(msg.substring(0, 2))) {
                        throw AppException.alert("操作失败:" + msg);
                    } else {
                        throw AppException.alert("操作失败，请重试！");
                    }
                } else {
                    result = queryCoachStudentRelations((CoachStudentRelation) body, startRow, pageSize);
                }
                break;
            }
            case 65: {
                // The body must be a Customer. Whether the helper inserts or updates depends on
                // its id.
                String msg = saveCustomer((Customer) body);
                if (msg.length() >= 2 && "OK".equals(msg.substring(0, 2))) {
                    result.getItems().add(msg);
                } else {
                    if (msg.length() >= 2) {
                        throw AppException.alert("保存失败！" + msg.substring(2));
                    } else {
                        throw AppException.alert("保存失败，请检查数据填写是否正确！");
                    }
                }
                break;
            }
            case 35: {
                result = queryCertificates((Certificate) body, startRow, pageSize);
                break;
            }
            case 68: {
                String msg = extendCustomerExpiryTime((Customer) body);
                if (msg.length() >= 2 && "OK".equals(msg.substring(0, 2))) {
                    result.getItems().add(msg);
                } else {
                    if (msg.length() >= 2) {
                        throw AppException.alert("保存失败！" + msg.substring(2));
                    } else {
                        throw AppException.alert("保存失败，请检查数据填写是否正确！");
                    }
                }
                break;
            }
            case 70: {
                // The phone reply goes into items unchecked. An empty reply list surfaces as a
                // network AppException from the helper.
                String msg = queryCustomerPhones((Customer) body);
                result.getItems().add(msg);
                break;
            }
            case 96: {
                result = queryExamReserves((ExamReserve) body, startRow, pageSize);
                break;
            }
            case 97: {
                // startRow doubles as a selector here. 0, which is also the fallback when the
                // filter is missing, picks the exam reserve item branch; any other value pages
                // through exam reservations. The body type changes with it: a List of
                // ExamReserveItem for insert, a ExamReserveItem for delete, a String for
                // the item query, and a StudentRecord for the reservation query.
                if (startRow == 0) {
                    String action = filters.get("action");
                    if ("insert".equals(action)) {
                        String msg = addExamReserveItems((List<ExamReserveItem>) body);
                        if (msg.length() >= 2 && "OK".equals(msg.substring(0, 2))) {
                            result.getItems().add(msg);
                        } else {
                            if (msg.length() >= 2) {
                                throw AppException.alert("添加学员失败！" + msg.substring(2) + "请重试！");
                            } else {
                                throw AppException.alert("添加学员失败，请重试！");
                            }
                        }
                    } else if ("delete".equals(action)) {
                        String msg = deleteExamReserveItem((ExamReserveItem) body);
                        if (msg.length() >= 2 && "OK".equals(msg.substring(0, 2))) {
                            result.getItems().add(msg);
                        } else {
                            if (msg.length() >= 2) {
                                throw AppException.alert("删除学员失败！" + msg.substring(2) + "请重试！");
                            } else {
                                throw AppException.alert("删除学员失败，请重试！");
                            }
                        }
                    } else {
                        result = queryExamReserveItems((String) body);
                    }
                } else {
                    // The filter key is "ExamReserveId" with a capital E. A missing key passes
                    // null as the reserve id.
                    String examReserveId = filters.get("ExamReserveId");
                    result = queryExamReserveStudents((StudentRecord) body, examReserveId, startRow, pageSize);
                }
                break;
            }
            case 98: {
                result = queryExamArrangements((ExamArrange) body, startRow, pageSize);
                break;
            }
            case 99: {
                String action = filters.get("action");
                // For insert, the examArrangeId filter is passed along with the List of ExamRecord
                // body.
                if ("insert".equals(action)) {
                    final String examArrangeId = filters.get("examArrangeId");
                    String msg = addArrangedStudents((List<ExamRecord>) body, examArrangeId);
                    if (msg.length() >= 2 && "OK".equals(msg.substring(0, 2))) {
                        result.getItems().add(msg);
                    } else {

                        // A non-OK reply shorter than two characters raises an alert. A longer one
                        // is stored in items like a success, so callers must inspect the text
                        // themselves.
                        if (msg.length() < 2) {
                            throw AppException.alert("添加学员失败，请重试！");
                        } else {
                            result.getItems().add(msg);
                        }
                    }
                } else if ("delete".equals(action)) {
                    String msg = deleteExamRecords((List<ExamRecord>) body);
                    if (msg.length() >= 2 && "OK".equals(msg.substring(0, 2))) {
                        result.getItems().add(msg);
                    } else {
                        if (msg.length() >= 2) {
                            throw AppException.alert("删除失败" + msg.substring(2) + "请重试！");
                        } else {
                            throw AppException.alert("删除学员失败，请重试！");
                        }
                    }
                } else {
                    result = queryExamRecords((ExamRecord) body, startRow, pageSize);
                }
                break;
            }
            case 101: {
                result = queryExamMisses((ExamMiss) body, startRow, pageSize);
                break;
            }
            case 102: {
                result = queryExamAudits((ExamAudit) body, startRow, pageSize);
                break;
            }
            case 103: {
                // Insert and delete take Lists of ExamAuditItem. Query and any other action take
                // one ExamAuditItem and share the same paged call.
                String action = filters.get("action");
                if ("insert".equals(action)) {
                    String examAuditId = filters.get("ExamAuditId");
                    String msg = addExamAuditItems((List<ExamAuditItem>) body, examAuditId);
                    if (msg.length() >= 2 && "OK".equals(msg.substring(0, 2))) {
                        result.getItems().add(msg);
                    } else {
                        if (msg.length() < 2) {
                            throw AppException.alert("添加学员失败，请重试！");
                        } else {
                            result.getItems().add(msg);
                        }
                    }
                } else if ("delete".equals(action)) {
                    String msg = deleteExamAuditItems((List<ExamAuditItem>) body);
                    if (msg.length() >= 2 && "OK".equals(msg.substring(0, 2))) {
                        result.getItems().add(msg);
                    } else {
                        // As with insert, a non-OK delete reply of two or more characters goes
                        // into items, and only a shorter reply raises an alert.
                        if (msg.length() < 2) {
                            throw AppException.alert("删除学员失败，请重试！");
                        } else {
                            result.getItems().add(msg);
                        }
                    }
                } else if ("query".equals(action)) {
                    result = queryExamAuditItems((ExamAuditItem) body, startRow, pageSize);
                } else {
                    result = queryExamAuditItems((ExamAuditItem) body, startRow, pageSize);
                }

                break;
            }
            case 112: {
                result = queryCarInfos((CarInfo) body, startRow, pageSize);
                break;
            }
            case 145: {
                result = queryCoachExamReports((CoachExamMonthReport) body, startRow, pageSize);
                break;
            }
            case 146: {
                result = queryEnrollmentMonthReports((CoachExamEnrollmentMonthReport) body, startRow, pageSize);
                break;
            }
            case 147: {
                result = querySchoolExamReports((SchoolExamMonthReport) body, startRow, pageSize);
                break;
            }
            case 149: {
                result = querySchoolCoachExamReports((CoachSchoolExamMonthReport) body, startRow, pageSize);
                break;
            }
            case 150: {
                result = queryGridExamReports((CoachingGridSchoolExamMonthReport) body, startRow, pageSize);
                break;
            }
            case 273: {
                String msg = queryStudentPhones((StudentRecord) body);
                result.getItems().add(msg);
                break;
            }
            case 1041: {
                String msg = deleteCustomer((Customer) body);
                if (msg.length() >= 2 && "OK".equals(msg.substring(0, 2))) {
                    result.getItems().add(msg);
                } else {
                    if (msg.length() >= 2) {
                        throw AppException.alert(msg.substring(2));
                    } else {
                        throw AppException.alert("删除失败");
                    }

                }
                break;
            }
            case 1075: {
                result = queryCustomerDayReports((CustomerDayReport) body, startRow, pageSize);
                break;
            }
            case 1537: {
                String index = filters.get("index");
                // Both index and chargeId may be absent. The helper then sends paging and forces
                // the Income kind.
                String chargeId = filters.get("chargeId");
                result = queryChargeTransfers((BaseDomainRecord) body, index, startRow, pageSize, chargeId);
                break;
            }
            case 1538: {
                String receiveId = filters.get("receiveId");
                // The receive mode comes from the "isReceive" filter, and its value must be
                // "isReceive" or "isConfirm" to set a businessType.
                String index = filters.get("isReceive");
                // A non-empty receiveId runs the receive write. Without one, the body must be a
                // SummaryItem and the transfer list is paged.
                if (StringUtil.isNotEmpty(receiveId)) {
                    String msg = transferReceive(receiveId, index);
                    if (msg.length() >= 2 && "OK".equals(msg.substring(0, 2))) {
                        result.getItems().add(msg);
                    } else {

                        if (msg.length() >= 2) {
                            // Both failure branches raise the same fixed alert, so the reply text
                            // is not shown to the user here.
                            throw AppException.alert("移交接收失败，请重试！");
                        } else {
                            throw AppException.alert("移交接收失败，请重试！");
                        }
                    }
                } else {
                    result = queryTransferReceives((SummaryItem) body, startRow, pageSize);
                }
                break;
            }
            case 1539: {
                String index = filters.get("index");
                // index and the filter paging are passed, and the helper sends only the body.
                result = queryDaybookDayReports((DaybookDayReport) body, index, startRow, pageSize);
                break;
            }
            case 1540: {
                result = queryDaybookEntries((DaybookEntry) body, startRow, pageSize);
                break;
            }
            case 1541: {
                result = queryChargeDetails((ChargeDetail) body, startRow, pageSize);
                break;
            }
            case 1542: {
                String orederId = filters.get("chargeId");
                // The chargeId filter is passed under the local name orederId. It may be absent,
                // and then the helper pages instead.
                result = queryDaybookAudits((DaybookAudit) body, startRow, pageSize, orederId);
                break;
            }
            case 1543: {
                String orederId = filters.get("chargeId");
                result = queryFeeAudits((FeeAudit) body, startRow, pageSize, orederId);
                break;
            }
            case 1544: {
                result = queryQuitSchoolRecords((QuitSchoolRecord) body, startRow, pageSize);
                break;
            }
            case 1545: {
                String orederId = filters.get("chargeId");
                result = queryFeeAuditApplies((FeeAuditApply) body, startRow, pageSize, orederId);
                break;
            }
            case 1552: {
                result = queryStudentFeeAudits((StudentFeeAudit) body, startRow, pageSize);
                break;
            }
            case 1553: {
                String orederId = filters.get("chargeId");
                // The chargeId filter is combined with paging by queryChargeItems rather than
                // replacing it.
                result = queryChargeItems((ChargeItemRecord) body, startRow, pageSize, orederId);
                break;
            }
            case 2305: {
                result = queryBusinessStats();
                break;
            }
            case 2306: {
                result = queryCustomerStats();
                break;
            }
            case 2307: {
                result = queryCarInfoStats();
                break;
            }
            case 2308: {
                result = queryCertificateStats();
                break;
            }
            case 2309: {
                result = queryAccounts((AccountRecord) body, startRow, pageSize);
                break;
            }
            case 4096: {
                // Nothing is added to the result for this code, so it returns an empty ResultData.
                insertLoginRecord(AppContext.city, AppContext.companyId);
                break;
            }
            case 4097: {
                // A non-empty studentId filter sends a student reset, and the body must then be a
                // StudentRecord; otherwise it must be a User. The reply goes into items
                // without the prefix check.
                String msg = StringUtil.isNotEmpty(filters.get("studentId")) ? resetStudentPassword((StudentRecord) body)
                        : resetPassword((User) body);
                result.getItems().add(msg);
                break;
            }
            case 4098: {
                result = queryUserInfo((com.dravofen.security.domain.User) body, startRow, pageSize);
                break;
            }
            case 4102: {
                result = queryOrganizations((Organization) body, startRow, pageSize);
                break;
            }
            case 4105: {
                String action = filters.get("action");
                // Insert and update both go to saveDeviceReport with the action passed on
                // unchanged. Any other action except delete queries the list.
                if ("insert".equals(action) || "update".equals(action)) {

                    String msg = saveDeviceReport((DeviceReport) body, action);
                    // Non-OK replies of two or more characters are added to items rather than
                    // raising an alert. Only a reply shorter than two characters fails with an
                    // alert.
                    if (msg.length() >= 2 && "OK".equals(msg.substring(0, 2))) {
                        result.getItems().add(msg);
                    } else {

                        if (msg.length() >= 2) {
                            result.getItems().add(msg);
                        } else {
                            throw AppException.alert("保存反馈失败，请重试！");
                        }
                    }
                } else if ("delete".equals(action)) {
                    String msg = deleteDeviceReport((DeviceReport) body);
                    if (msg.length() >= 2 && "OK".equals(msg.substring(0, 2))) {
                        result.getItems().add(msg);
                    } else {
                        if (msg.length() >= 2) {
                            result.getItems().add(msg);
                        } else {
                            throw AppException.alert("删除反馈失败，请重试！");
                        }
                    }
                } else {
                    result = queryDeviceReports((DeviceReport) body, startRow, pageSize);
                }
                break;
            }
            case 4113: {
                String action = filters.get("action");
                // Insert and update share saveLeaveWord, with the action passed on. The body must
                // be a LeaveWord for every action here.
                if ("insert".equals(action) || "update".equals(action)) {
                    String msg = saveLeaveWord((LeaveWord) body, action);
                    if (msg.length() >= 2 && "OK".equals(msg.substring(0, 2))) {
                        result.getItems().add(msg);
                    } else {

                        if (msg.length() >= 2) {
                            result.getItems().add(msg);
                        } else {
                            throw AppException.alert("保存失败，请重试！");
                        }
                    }
                } else if ("delete".equals(action)) {
                    String msg = deleteLeaveWord((LeaveWord) body);
                    if (msg.length() >= 2 && "OK".equals(msg.substring(0, 2))) {
                        result.getItems().add(msg);
                    } else {

                        if (msg.length() >= 2) {
                            result.getItems().add(msg);
                        } else {
                            throw AppException.alert("删除反馈失败，请重试！");
                        }
                    }
                } else {
                    result = queryLeaveWords((LeaveWord) body, startRow, pageSize);
                }
                break;
            }
            case 4114: {
                result = queryLeaveWords((LeaveWord) body, startRow, pageSize);
                break;
            }
            case 4128: {
                // Actions other than "query" return an empty result without sending anything.
                if ("query".equals(filters.get("action"))) {
                    result = queryFriends((MyFriend) body, startRow, pageSize);
                }
                break;
            }
            case 4129: {
                String msg = addMessage((Message) body);
                if (msg.length() >= 2 && "OK".equals(msg.substring(0, 2))) {
                    result.getItems().add(msg);
                } else {
                    if (msg.length() >= 2) {
                        throw AppException.alert("添加消息失败！" + msg.substring(2) + "请重试！");
                    } else {
                        throw AppException.alert("添加消息失败，请重试！");
                    }
                }
                break;
            }
            case 4130: {
                String messageId = filters.get("messageId");
                // A non-empty messageId marks that message and returns an empty result, discarding
                // the reply. Otherwise the message list replaces the result.
                if (StringUtil.isNotEmpty(messageId)) {
                    markMessageReceived(filters);
                } else {
                    result = queryMessages();
                }
                break;
            }
            case 4131: {
                // The whole filters map goes to replyMessage as its override params, so filters
                // must be non-null, as it already is for the paging reads.
                String msg = replyMessage((MessageReply) body, filters);
                if (msg.length() >= 2 && "OK".equals(msg.substring(0, 2))) {
                    result.getItems().add(msg);
                } else {
                    if (msg.length() >= 2) {
                        throw AppException.alert("回复失败！" + msg.substring(2) + "请重试！");
                    } else {
                        throw AppException.alert("回复失败，请重试！");
                    }
                }
                break;
            }
            case 4132: {
                String msg = addFriend((FriendApplyRecord) body);
                if (msg.length() >= 2 && "OK".equals(msg.substring(0, 2))) {
                    result.getItems().add(msg);
                } else {
                    if (msg.length() >= 2) {
                        throw AppException.alert("添加好友失败！" + msg.substring(2) + "请重试！");
                    } else {
                        throw AppException.alert("添加好友失败，请重试！");
                    }
                }
                break;
            }
            case 4133: {
                result = queryTemplate((MessageTemplate) body);
                break;
            }
            case 4145: {
                result = queryProcessDefinitions();
                break;
            }
            case 13057: {
                // filters serves as the params map, so a "paramId" entry selects which training
                // records are refreshed.
                String msg = refreshTrainRecords(filters);
                result.getItems().add(msg);
                break;
            }
            case 20545: {
                result = queryStudentRandomPapers((StudentRandomPaper) body, startRow, pageSize);
                break;
            }
            case 65553: {
                // These entries are written into the caller's filters map in place, so the map
                // must be mutable and keeps them afterwards. The whole map, including the username
                // and password, is handed to HttpclientUtil.post below.
                filters.put("deviceType", DeviceType.android.getName());
                filters.put("appType", AppType.SCHOOL.getName());
                filters.put("appVersion", AppContext.version);
                filters.put("deviceName", AppContext.deviceName);
                filters.put("systemVersion", AppContext.systemVersion);

                String deviceId = filters.get("deviceId");
                if (deviceId != null) {
                    // For example, deviceId "abc" with device serial "S1" becomes "abc(S1)". A
                    // missing deviceId stays missing.
                    filters.put("deviceId", deviceId + "(" + AppContext.deviceSerial + ")");
                }
                // With no school base URL set, the login stops with an alert before any request
                // goes out.
                if(StringUtil.isEmpty(AppContext.baseUrl)){
                    throw AppException.alert("请选择驾校");
                }
                // The posted filters go to AppContext.getLoginUrl() as UTF-8. An empty reply
                // counts as a failed login.
                String resultValue = HttpclientUtil.post(AppContext.getLoginUrl(), filters, "UTF-8");
                if (StringUtil.isEmpty(resultValue)) {
                    throw AppException.alert("登录失败，请检查用户名和密码是否正确");
                }

                BaseResponse response = JSONUtil.parseObject(resultValue, BaseResponse.class);
                // errorCode must be exactly "0". An empty or any other code raises an alert with
                // the server's errorMsg when present, or a fixed text otherwise.
                if (StringUtil.isEmpty(response.getErrorCode()) || !"0".equals(response.getErrorCode())) {
                    throw AppException.alert(StringUtil.isNotEmpty(response.getErrorMsg()) ? response.getErrorMsg() :
                            "登录失败，请检查用户名和密码是否正确");
                }

                // On success the errorMsg field carries the user record as JSON, and that text is
                // parsed into com.dravofen.security.domain.User. A result that parses to null is reported as a failed
                // login, and nothing is stored.
                com.dravofen.security.domain.User userInfo = JSONUtil.parseObject(response.getErrorMsg(), com.dravofen.security.domain.User.class);
                if (userInfo == null) {
                    throw AppException.alert("登录失败，请检查用户名和密码后再试一次");
                }

                // Only user types 1 and 4 are returned to the caller. Types 2, 3 and 10 get an
                // alert naming the role (student, coach, agent), and any other type is refused as
                // an unauthorised user; a refusal stores nothing.
                if(1 == userInfo.getUserType() || 4 == userInfo.getUserType()) {
                    // The full login response text becomes the session key that every later
                    // request sends.
                    AppContext.dynamicKey = resultValue;
                    // The credentials come from the same filters map that was posted, and they are
                    // stored only for user types 1 and 4.
                    AppContext.userName = filters.get("username");
                    AppContext.userPassword = filters.get("password");
                    result.getItems().add(userInfo);
                } else if(2 == userInfo.getUserType()) {
                    throw AppException.alert("学员");
                }else if(3 == userInfo.getUserType()) {
                    throw AppException.alert("教练");
                }else if(10 == userInfo.getUserType()){
                    throw AppException.alert("代理");
                } else {
                    throw AppException.alert("非授权用户，不允许登录");
                }
                break;
            }
            case 65554: {
                // Here a non-empty "studentId" filter selects the employee reset, so the body must
                // be an Employee; otherwise it must be a User.
                String msg = StringUtil.isNotEmpty(filters.get("studentId")) ? resetEmployeePassword((Employee) body)
                        : resetPassword((User) body);
                result.getItems().add(msg);
                break;
            }
            case 66129: {
                // saveTemplate picks insert or update from whether the id is null. Both report
                // failure through the same modify-template alert texts.
                String msg = saveTemplate((MessageTemplate) body);
                if (msg.length() >= 2 && "OK".equals(msg.substring(0, 2))) {
                    result.getItems().add(msg);
                } else {
                    if (msg.length() >= 2) {
                        throw AppException.alert("修改模板失败！" + msg.substring(2) + "请重试！");
                    } else {
                        throw AppException.alert("修改模板失败，请重试！");
                    }
                }
                break;
            }
            case 66130: {
                // The body must be a MessageTemplate. The whole template is sent, not just its id.
                String msg = deleteTemplate((MessageTemplate) body);
                if (msg.length() >= 2 && "OK".equals(msg.substring(0, 2))) {
                    result.getItems().add(msg);
                } else {
                    if (msg.length() >= 2) {
                        throw AppException.alert("删除模板失败！" + msg.substring(2) + "请重试！");
                    } else {
                        throw AppException.alert("删除模板失败，请重试！");
                    }

                }
                break;
            }
            case 66131: {
                // Both ids are read, but each branch uses only its own. A missing id passes null
                // to that helper.
                String examAuditId = filters.get("ExamAuditId");
                String examArrangeId = filters.get("examArrangeId");
                String examType = filters.get("examArrange");
                // The examArrange filter must equal one of the two literals tested here. Any other
                // value, null included, returns an empty result with no request sent.
                if ("examArrage".equals(examType)) {
                    ResultData<StudentRecord> pageResult = queryExamArrangeStudents(examArrangeId, (StudentRecord) body, startRow, pageSize);

                    result = pageResult;
                } else if ("examAudit".equals(examType)) {
                    ResultData<StudentRecord> pageResult = queryExamAuditStudents(examAuditId, (StudentRecord) body, startRow, pageSize);
                    result = pageResult;

                }
                break;
            }
            default:
                // Unknown codes fall through to an empty ResultData without any error.
                break;
        }
        // Query cases return the helper's page, and write cases return this object with the reply
        // string or user record in its items.
        return result;
    }

}
