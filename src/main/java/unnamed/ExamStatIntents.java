/*
 * Turns a tapped exam-statistic view into an explicit Intent, chosen by the view's id. The target
 * depends on the figure: ExamTotalInfoActivity for "参考数", ExamPieChartActivity for "通过率" (which
 * also gets a "date" label), and ExamInfoActivity by default for "未登记", "缺考数" and "通过数". Each
 * matched case copies a first-day/last-day pair from SchoolReportData and adds subject, isDeal,
 * title and, for ids ending in _gk or _zy, a TrainKind. The caller starts the returned Intent, or
 * gets null for an unknown id.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.home.ExamInfoActivity;
import com.fendarix.wyapps.school.ui.ExamPieChartActivity;
import com.fendarix.wyapps.school.ui.ExamTotalInfoActivity;

/**
 * Stateless holder for the static builder; it keeps no fields, so concurrent calls from different
 * screens share nothing but the read-only SchoolReportData passed in.
 */
public class ExamStatIntents {
    // Builds the intent for the clicked exam statistic view; returns null for views it does not know.
    public static Intent buildExamIntent(View view, Intent intent, SchoolReportData operationData, Activity context) {
        // Building the ExamInfoActivity intent before the switch lets every "未登记", "缺考数" and "通过数"
        // case just add extras to it; only the "参考数" and "通过率" cases replace it with a fresh
        // Intent, so moving this line below the switch would leave those detail cases without a
        // target.
        intent = new Intent(context, ExamInfoActivity.class);
        // Java needs each case label to be a compile-time constant, so this switch depends on the
        // R.id fields being final; two labels with equal values would not compile, and any id
        // added to the layout but not listed here falls through to default.
        switch (view.getId()) {
            // Example for an id ending in _gk: a tap here yields ExamTotalInfoActivity with
            // TrainKind "挂靠", begin getMonthFirstDay(), end getMonthLastDay(), subject "科一",
            // isDeal "参考数", title "本月科一参考数"; no "date" extra is set, since only pie-chart cases
            // add one.
            case R.id.home_month_exam_subject_one_examNum_gk:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "本月科一参考数");
                break;
            // Twin of the _gk case above; only TrainKind differs ("自营"), and the title is
            // identical, so the receiving screen can only tell the two apart by reading TrainKind.
            case R.id.home_month_exam_subject_one_examNum_zy:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "本月科一参考数");
                break;
            // No new Intent here, so this figure opens the default ExamInfoActivity; the extras
            // are layered onto the intent created before the switch.
            case R.id.home_month_exam_subject_one_noRegNum_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "本月科一未登记");
                break;
            // Self-operated counterpart of the unregistered case above; keep the two in step when
            // editing, because they differ only in TrainKind.
            case R.id.home_month_exam_subject_one_noRegNum_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "本月科一未登记");
                break;
            // Absent-count drill-down for the current month; like the other "缺考数" cases it reuses
            // the default ExamInfoActivity target and passes the month bounds from operationData.
            case R.id.home_month_exam_subject_one_missing_exam_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "本月科一缺考数");
                break;
            // Same extras as the _gk absent case except TrainKind "自营"; the month range is read
            // from operationData at click time, so it reflects whatever that object holds when the
            // tap happens.
            case R.id.home_month_exam_subject_one_missing_exam_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "本月科一缺考数");
                break;
            // Pass-count cases share the ExamInfoActivity screen with the unregistered and absent
            // cases; the receiver has to branch on isDeal ("通过数" here) to know which list to show.
            case R.id.home_month_exam_subject_one_passNum_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "本月科一通过数");
                break;
            // Self-operated pass count for the current month; the title string is shared with the
            // _gk case, so it cannot serve as a key on its own.
            case R.id.home_month_exam_subject_one_passNum_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "本月科一通过数");
                break;
            // Pass-rate ids switch to ExamPieChartActivity and, unlike the count cases, add a
            // "date" extra holding the period label ("本月" here) alongside the raw first/last day
            // bounds.
            case R.id.home_month_exam_subject_one_passRate_gk:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "本月");
                intent.putExtra("title", "本月科一通过率");
                break;
            // Mirror of the _gk pass-rate case with TrainKind "自营"; date stays "本月", matching the
            // getMonthFirstDay/getMonthLastDay range passed with it.
            case R.id.home_month_exam_subject_one_passRate_zy:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "本月");
                intent.putExtra("title", "本月科一通过率");
                break;
            // Ids without a _gk or _zy suffix never put TrainKind, so the receiver sees the key as
            // absent; this is how the unsplit total differs from the two training-kind views.
            case R.id.home_last_month_exam_subject_one_examNum:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "上月科一参考数");
                break;
            // Last-month ranges come from getLastMonthFirstDay and getLastMonthLastDay; the title
            // prefix switches from "本月" to "上月" to match.
            case R.id.home_last_month_exam_subject_one_examNum_gk:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "上月科一参考数");
                break;
            // Self-operated last-month exam count; same ExamTotalInfoActivity target and title as
            // the unsuffixed and _gk cases, with only TrainKind setting it apart.
            case R.id.home_last_month_exam_subject_one_examNum_zy:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "上月科一参考数");
                break;
            // Unsuffixed last-month unregistered count: default ExamInfoActivity, no TrainKind,
            // last-month bounds.
            case R.id.home_last_month_exam_subject_one_noRegNum:
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "上月科一未登记");
                break;
            // Affiliated variant of the last-month unregistered count; adding TrainKind is the
            // only difference from the unsuffixed case above.
            case R.id.home_last_month_exam_subject_one_noRegNum_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "上月科一未登记");
                break;
            // Self-operated variant; together with the two cases above, these three ids cover one
            // figure split three ways, and all three must keep the same isDeal and title for the
            // receiver to group them.
            case R.id.home_last_month_exam_subject_one_noRegNum_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "上月科一未登记");
                break;
            // Last-month absent count without TrainKind; it goes to the default ExamInfoActivity
            // because no new Intent is made in this branch.
            case R.id.home_last_month_exam_subject_one_missing_exam:
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "上月科一缺考数");
                break;
            // Affiliated last-month absent count; the period bounds are read fresh from
            // operationData, so stale data in that object would show up directly in the receiver's
            // query range.
            case R.id.home_last_month_exam_subject_one_missing_exam_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "上月科一缺考数");
                break;
            // Self-operated last-month absent count; same keys and values as the _gk case apart
            // from TrainKind "自营".
            case R.id.home_last_month_exam_subject_one_missing_exam_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "上月科一缺考数");
                break;
            // Last-month pass count over all training kinds; the receiver gets subject "科一" and
            // isDeal "通过数" with no TrainKind key.
            case R.id.home_last_month_exam_subject_one_passNum:
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "上月科一通过数");
                break;
            // Affiliated last-month pass count; ExamInfoActivity must read TrainKind here, since
            // the title "上月科一通过数" is shared with the other two variants.
            case R.id.home_last_month_exam_subject_one_passNum_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "上月科一通过数");
                break;
            // Self-operated last-month pass count, completing the three-way split of this figure.
            case R.id.home_last_month_exam_subject_one_passNum_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "上月科一通过数");
                break;
            // Worked example: this id produces ExamPieChartActivity with begin
            // getLastMonthFirstDay(), end getLastMonthLastDay(), subject "科一", isDeal "通过率", date
            // "上月", title "上月科一通过率" and no TrainKind.
            case R.id.home_last_month_exam_subject_one_passRate:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "上月");
                intent.putExtra("title", "上月科一通过率");
                break;
            // Affiliated last-month pass rate; the date label "上月" must agree with the last-month
            // bounds passed in the same intent.
            case R.id.home_last_month_exam_subject_one_passRate_gk:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "上月");
                intent.putExtra("title", "上月科一通过率");
                break;
            // Self-operated last-month pass rate; a fresh Intent replaces the default one, so none
            // of the ExamInfoActivity setup carries over.
            case R.id.home_last_month_exam_subject_one_passRate_zy:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "上月");
                intent.putExtra("title", "上月科一通过率");
                break;
            // Year-wide unsuffixed cases use titles without a period prefix ("科一参考数"), while the
            // year _gk/_zy cases carry "本年度"; these titles also match those of the
            // home_exam_subject_one_* month cases, so only the date range tells them apart.
            case R.id.home_year_exam_subject_one_examNum:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "科一参考数");
                break;
            // Affiliated yearly exam count: bounds from getYearFirstDay/getYearLastDay and title
            // prefix "本年度".
            case R.id.home_year_exam_subject_one_examNum_gk:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "本年度科一参考数");
                break;
            // Self-operated yearly exam count; same title as the _gk case, TrainKind "自营".
            case R.id.home_year_exam_subject_one_examNum_zy:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "本年度科一参考数");
                break;
            // Yearly unregistered count over all kinds; the title carries no period prefix, unlike
            // its _gk and _zy siblings.
            case R.id.home_year_exam_subject_one_noRegNum:
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "科一未登记");
                break;
            // Affiliated yearly unregistered count; it reuses the default ExamInfoActivity because
            // no replacement Intent is built.
            case R.id.home_year_exam_subject_one_noRegNum_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "本年度科一未登记");
                break;
            // Self-operated yearly unregistered count, title "本年度科一未登记".
            case R.id.home_year_exam_subject_one_noRegNum_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "本年度科一未登记");
                break;
            // The id spelling missing_examNum (not missing_exam) is used for the unsuffixed yearly
            // absent case; match it exactly when adding layout ids, or the tap will hit default
            // and return null.
            case R.id.home_year_exam_subject_one_missing_examNum:
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "科一缺考数");
                break;
            // Affiliated yearly absent count with the "本年度" title prefix.
            case R.id.home_year_exam_subject_one_missing_exam_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "本年度科一缺考数");
                break;
            // Self-operated yearly absent count; identical extras to the _gk case except
            // TrainKind.
            case R.id.home_year_exam_subject_one_missing_exam_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "本年度科一缺考数");
                break;
            // Yearly pass count, all kinds; the title "科一通过数" is the same one the month-based
            // home_exam_subject_one_passNum case sends.
            case R.id.home_year_exam_subject_one_passNum:
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "科一通过数");
                break;
            // Affiliated yearly pass count for subject "科一".
            case R.id.home_year_exam_subject_one_passNum_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "本年度科一通过数");
                break;
            // Self-operated yearly pass count for subject "科一".
            case R.id.home_year_exam_subject_one_passNum_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "本年度科一通过数");
                break;
            // Yearly pass-rate pie chart; date is "本年度" even though the title has no prefix, so
            // the chart can label the period from date rather than from title.
            case R.id.home_year_exam_subject_one_passRate:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "本年度");
                intent.putExtra("title", "科一通过率");
                break;
            // Affiliated yearly pass rate: ExamPieChartActivity, date "本年度", title "本年度科一通过率".
            case R.id.home_year_exam_subject_one_passRate_gk:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "本年度");
                intent.putExtra("title", "本年度科一通过率");
                break;
            // Self-operated yearly pass rate; same as the _gk case but with TrainKind "自营".
            case R.id.home_year_exam_subject_one_passRate_zy:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "本年度");
                intent.putExtra("title", "本年度科一通过率");
                break;
            // Previous-year cases read getLastYearFirstDay/getLastYearLastDay, and every title,
            // suffixed or not, starts with "上年度".
            case R.id.home_last_year_exam_subject_one_examNum:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "上年度科一参考数");
                break;
            // Affiliated previous-year exam count, routed to ExamTotalInfoActivity.
            case R.id.home_last_year_exam_subject_one_examNum_gk:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "上年度科一参考数");
                break;
            // Self-operated previous-year exam count, routed to ExamTotalInfoActivity.
            case R.id.home_last_year_exam_subject_one_examNum_zy:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "上年度科一参考数");
                break;
            // Previous-year unregistered count over all kinds; default ExamInfoActivity target.
            case R.id.home_last_year_exam_subject_one_noRegNum:
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "上年度科一未登记");
                break;
            // Affiliated previous-year unregistered count.
            case R.id.home_last_year_exam_subject_one_noRegNum_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "上年度科一未登记");
                break;
            // Self-operated previous-year unregistered count.
            case R.id.home_last_year_exam_subject_one_noRegNum_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "上年度科一未登记");
                break;
            // Previous-year absent count with no TrainKind extra.
            case R.id.home_last_year_exam_subject_one_missing_exam:
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "上年度科一缺考数");
                break;
            // Affiliated previous-year absent count.
            case R.id.home_last_year_exam_subject_one_missing_exam_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "上年度科一缺考数");
                break;
            // Self-operated previous-year absent count.
            case R.id.home_last_year_exam_subject_one_missing_exam_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "上年度科一缺考数");
                break;
            // Previous-year pass count over all kinds for subject "科一".
            case R.id.home_last_year_exam_subject_one_passNum:
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "上年度科一通过数");
                break;
            // Affiliated previous-year pass count.
            case R.id.home_last_year_exam_subject_one_passNum_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "上年度科一通过数");
                break;
            // Self-operated previous-year pass count.
            case R.id.home_last_year_exam_subject_one_passNum_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "上年度科一通过数");
                break;
            // Previous-year pass rate: ExamPieChartActivity with date "上年度" and the last-year
            // bounds, no TrainKind.
            case R.id.home_last_year_exam_subject_one_passRate:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "上年度");
                intent.putExtra("title", "上年度科一通过率");
                break;
            // Affiliated previous-year pass rate, date "上年度".
            case R.id.home_last_year_exam_subject_one_passRate_gk:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "上年度");
                intent.putExtra("title", "上年度科一通过率");
                break;
            // Self-operated previous-year pass rate; this closes the subject "科一" ids, and the
            // cases below repeat the same layout for "科二".
            case R.id.home_last_year_exam_subject_one_passRate_zy:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "上年度");
                intent.putExtra("title", "上年度科一通过率");
                break;

            // Subject "科二" follows the same scheme as "科一": only the subject extra and the subject
            // part of each title change. The current-month ids here exist only as _gk/_zy pairs;
            // the unsplit month figures are the home_exam_subject_two_* cases near the end.
            case R.id.home_month_exam_subject_two_examNum_gk:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "本月科二参考数");
                break;
            // Self-operated current-month exam count for "科二", title "本月科二参考数".
            case R.id.home_month_exam_subject_two_examNum_zy:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "本月科二参考数");
                break;
            // Affiliated current-month unregistered count for "科二"; it goes to the default
            // ExamInfoActivity.
            case R.id.home_month_exam_subject_two_noRegNum_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "本月科二未登记");
                break;
            // Self-operated current-month unregistered count for "科二".
            case R.id.home_month_exam_subject_two_noRegNum_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "本月科二未登记");
                break;
            // Affiliated current-month absent count for "科二".
            case R.id.home_month_exam_subject_two_missing_exam_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "本月科二缺考数");
                break;
            // Self-operated current-month absent count for "科二".
            case R.id.home_month_exam_subject_two_missing_exam_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "本月科二缺考数");
                break;
            // Affiliated current-month pass count for "科二".
            case R.id.home_month_exam_subject_two_passNum_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "本月科二通过数");
                break;
            // Self-operated current-month pass count for "科二".
            case R.id.home_month_exam_subject_two_passNum_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "本月科二通过数");
                break;
            // Affiliated current-month pass-rate pie chart for "科二", date "本月".
            case R.id.home_month_exam_subject_two_passRate_gk:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "本月");
                intent.putExtra("title", "本月科二通过率");
                break;
            // Self-operated current-month pass-rate pie chart for "科二".
            case R.id.home_month_exam_subject_two_passRate_zy:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "本月");
                intent.putExtra("title", "本月科二通过率");
                break;

            // Last-month block for "科二": each of the five figures comes in unsuffixed, _gk and _zy
            // form, all using the last-month bounds.
            case R.id.home_last_month_exam_subject_two_examNum:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "上月科二参考数");
                break;
            // Affiliated last-month exam count for "科二".
            case R.id.home_last_month_exam_subject_two_examNum_gk:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "上月科二参考数");
                break;
            // Self-operated last-month exam count for "科二".
            case R.id.home_last_month_exam_subject_two_examNum_zy:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "上月科二参考数");
                break;
            // Unsuffixed last-month unregistered count for "科二"; TrainKind is not put.
            case R.id.home_last_month_exam_subject_two_noRegNum:
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "上月科二未登记");
                break;
            // Affiliated last-month unregistered count for "科二".
            case R.id.home_last_month_exam_subject_two_noRegNum_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "上月科二未登记");
                break;
            // Self-operated last-month unregistered count for "科二".
            case R.id.home_last_month_exam_subject_two_noRegNum_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "上月科二未登记");
                break;
            // Last-month absent count for "科二" over all kinds.
            case R.id.home_last_month_exam_subject_two_missing_exam:
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "上月科二缺考数");
                break;
            // Affiliated last-month absent count for "科二".
            case R.id.home_last_month_exam_subject_two_missing_exam_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "上月科二缺考数");
                break;
            // Self-operated last-month absent count for "科二".
            case R.id.home_last_month_exam_subject_two_missing_exam_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "上月科二缺考数");
                break;
            // Last-month pass count for "科二" over all kinds.
            case R.id.home_last_month_exam_subject_two_passNum:
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "上月科二通过数");
                break;
            // Affiliated last-month pass count for "科二".
            case R.id.home_last_month_exam_subject_two_passNum_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "上月科二通过数");
                break;
            // Self-operated last-month pass count for "科二".
            case R.id.home_last_month_exam_subject_two_passNum_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "上月科二通过数");
                break;
            // Last-month pass-rate pie chart for "科二", date "上月", no TrainKind.
            case R.id.home_last_month_exam_subject_two_passRate:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "上月");
                intent.putExtra("title", "上月科二通过率");
                break;
            // Affiliated last-month pass rate for "科二".
            case R.id.home_last_month_exam_subject_two_passRate_gk:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "上月");
                intent.putExtra("title", "上月科二通过率");
                break;
            // Self-operated last-month pass rate for "科二".
            case R.id.home_last_month_exam_subject_two_passRate_zy:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "上月");
                intent.putExtra("title", "上月科二通过率");
                break;

            // Yearly "科二" block; as with "科一", the unsuffixed titles drop the "本年度" prefix that
            // the _gk/_zy titles keep.
            case R.id.home_year_exam_subject_two_examNum:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "科二参考数");
                break;
            // Affiliated yearly exam count for "科二".
            case R.id.home_year_exam_subject_two_examNum_gk:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "本年度科二参考数");
                break;
            // Self-operated yearly exam count for "科二".
            case R.id.home_year_exam_subject_two_examNum_zy:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "本年度科二参考数");
                break;
            // Yearly unregistered count for "科二" with the prefix-free title "科二未登记".
            case R.id.home_year_exam_subject_two_noRegNum:
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "科二未登记");
                break;
            case R.id.home_year_exam_subject_two_noRegNum_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "本年度科二未登记");
                break;
            case R.id.home_year_exam_subject_two_noRegNum_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "本年度科二未登记");
                break;
            // Unsuffixed yearly absent id again uses the missing_examNum spelling.
            case R.id.home_year_exam_subject_two_missing_examNum:
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "科二缺考数");
                break;
            case R.id.home_year_exam_subject_two_missing_exam_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "本年度科二缺考数");
                break;
            case R.id.home_year_exam_subject_two_missing_exam_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "本年度科二缺考数");
                break;
            // Yearly pass count for "科二" over all kinds; same title as the
            // home_exam_subject_two_passNum month case.
            case R.id.home_year_exam_subject_two_passNum:
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "科二通过数");
                break;
            case R.id.home_year_exam_subject_two_passNum_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "本年度科二通过数");
                break;
            case R.id.home_year_exam_subject_two_passNum_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "本年度科二通过数");
                break;
            // Yearly pass-rate pie chart for "科二": date "本年度", title without prefix.
            case R.id.home_year_exam_subject_two_passRate:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "本年度");
                intent.putExtra("title", "科二通过率");
                break;
            case R.id.home_year_exam_subject_two_passRate_gk:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "本年度");
                intent.putExtra("title", "本年度科二通过率");
                break;
            case R.id.home_year_exam_subject_two_passRate_zy:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "本年度");
                intent.putExtra("title", "本年度科二通过率");
                break;
            // Previous-year "科二" block, using the last-year bounds and the "上年度" prefix in every
            // title.
            case R.id.home_last_year_exam_subject_two_examNum:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "上年度科二参考数");
                break;
            case R.id.home_last_year_exam_subject_two_examNum_gk:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "上年度科二参考数");
                break;
            case R.id.home_last_year_exam_subject_two_examNum_zy:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "上年度科二参考数");
                break;
            case R.id.home_last_year_exam_subject_two_noRegNum:
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "上年度科二未登记");
                break;
            case R.id.home_last_year_exam_subject_two_noRegNum_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "上年度科二未登记");
                break;
            case R.id.home_last_year_exam_subject_two_noRegNum_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "上年度科二未登记");
                break;
            // Previous-year absent count for "科二", no TrainKind.
            case R.id.home_last_year_exam_subject_two_missing_exam:
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "上年度科二缺考数");
                break;
            case R.id.home_last_year_exam_subject_two_missing_exam_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "上年度科二缺考数");
                break;
            case R.id.home_last_year_exam_subject_two_missing_exam_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "上年度科二缺考数");
                break;
            case R.id.home_last_year_exam_subject_two_passNum:
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "上年度科二通过数");
                break;
            case R.id.home_last_year_exam_subject_two_passNum_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "上年度科二通过数");
                break;
            case R.id.home_last_year_exam_subject_two_passNum_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "上年度科二通过数");
                break;
            // Previous-year pass-rate pie chart for "科二", date "上年度".
            case R.id.home_last_year_exam_subject_two_passRate:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "上年度");
                intent.putExtra("title", "上年度科二通过率");
                break;
            case R.id.home_last_year_exam_subject_two_passRate_gk:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "上年度");
                intent.putExtra("title", "上年度科二通过率");
                break;
            case R.id.home_last_year_exam_subject_two_passRate_zy:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "上年度");
                intent.putExtra("title", "上年度科二通过率");
                break;

            // Subject "科三" begins with the current-month _gk/_zy pairs, laid out the same way as
            // the "科二" month cases.
            case R.id.home_month_exam_subject_three_examNum_gk:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "本月科三参考数");
                break;
            case R.id.home_month_exam_subject_three_examNum_zy:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "本月科三参考数");
                break;
            // Affiliated current-month unregistered count for "科三"; it reuses the default
            // ExamInfoActivity.
            case R.id.home_month_exam_subject_three_noRegNum_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "本月科三未登记");
                break;
            case R.id.home_month_exam_subject_three_noRegNum_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "本月科三未登记");
                break;
            case R.id.home_month_exam_subject_three_missing_exam_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "本月科三缺考数");
                break;
            case R.id.home_month_exam_subject_three_missing_exam_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "本月科三缺考数");
                break;
            case R.id.home_month_exam_subject_three_passNum_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "本月科三通过数");
                break;
            case R.id.home_month_exam_subject_three_passNum_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "本月科三通过数");
                break;
            // The date extra is put before isDeal here, unlike most pass-rate cases; the order
            // does not matter because extras are stored by key.
            case R.id.home_month_exam_subject_three_passRate_gk:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("date", "本月");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("title", "本月科三通过率");
                break;
            // Self-operated current-month pass rate for "科三", date "本月".
            case R.id.home_month_exam_subject_three_passRate_zy:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("date", "本月");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("title", "本月科三通过率");
                break;

            // Last-month "科三" block: unsuffixed, _gk and _zy for each of the five figures.
            case R.id.home_last_month_exam_subject_three_examNum:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "上月科三参考数");
                break;
            case R.id.home_last_month_exam_subject_three_examNum_gk:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "上月科三参考数");
                break;
            case R.id.home_last_month_exam_subject_three_examNum_zy:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "上月科三参考数");
                break;
            case R.id.home_last_month_exam_subject_three_noRegNum:
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "上月科三未登记");
                break;
            case R.id.home_last_month_exam_subject_three_noRegNum_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "上月科三未登记");
                break;
            case R.id.home_last_month_exam_subject_three_noRegNum_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "上月科三未登记");
                break;
            // Last-month absent count for "科三" over all kinds.
            case R.id.home_last_month_exam_subject_three_missing_exam:
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "上月科三缺考数");
                break;
            case R.id.home_last_month_exam_subject_three_missing_exam_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "上月科三缺考数");
                break;
            case R.id.home_last_month_exam_subject_three_missing_exam_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "上月科三缺考数");
                break;
            case R.id.home_last_month_exam_subject_three_passNum:
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "上月科三通过数");
                break;
            case R.id.home_last_month_exam_subject_three_passNum_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "上月科三通过数");
                break;
            case R.id.home_last_month_exam_subject_three_passNum_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "上月科三通过数");
                break;
            // Last-month pass-rate pie chart for "科三" without TrainKind.
            case R.id.home_last_month_exam_subject_three_passRate:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "上月");
                intent.putExtra("title", "上月科三通过率");
                break;
            // date again precedes isDeal; this has no effect on what the receiver reads.
            case R.id.home_last_month_exam_subject_three_passRate_gk:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("date", "上月");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("title", "上月科三通过率");
                break;
            case R.id.home_last_month_exam_subject_three_passRate_zy:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "上月");
                intent.putExtra("title", "上月科三通过率");
                break;

            // Yearly "科三" block; the unsuffixed titles carry no period prefix.
            case R.id.home_year_exam_subject_three_examNum:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "科三参考数");
                break;
            case R.id.home_year_exam_subject_three_examNum_gk:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "本年度科三参考数");
                break;
            case R.id.home_year_exam_subject_three_examNum_zy:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "本年度科三参考数");
                break;
            case R.id.home_year_exam_subject_three_noRegNum:
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "科三未登记");
                break;
            case R.id.home_year_exam_subject_three_noRegNum_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "本年度科三未登记");
                break;
            case R.id.home_year_exam_subject_three_noRegNum_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "本年度科三未登记");
                break;
            // Unsuffixed yearly absent count for "科三" (missing_examNum id).
            case R.id.home_year_exam_subject_three_missing_examNum:
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "科三缺考数");
                break;
            case R.id.home_year_exam_subject_three_missing_exam_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "本年度科三缺考数");
                break;
            case R.id.home_year_exam_subject_three_missing_exam_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "本年度科三缺考数");
                break;
            case R.id.home_year_exam_subject_three_passNum:
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "科三通过数");
                break;
            case R.id.home_year_exam_subject_three_passNum_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "本年度科三通过数");
                break;
            case R.id.home_year_exam_subject_three_passNum_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "本年度科三通过数");
                break;
            // Yearly pass-rate pie chart for "科三", date "本年度".
            case R.id.home_year_exam_subject_three_passRate:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "本年度");
                intent.putExtra("title", "科三通过率");
                break;
            case R.id.home_year_exam_subject_three_passRate_gk:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "本年度");
                intent.putExtra("title", "本年度科三通过率");
                break;
            case R.id.home_year_exam_subject_three_passRate_zy:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "本年度");
                intent.putExtra("title", "本年度科三通过率");
                break;

            // Previous-year "科三" block. Its cases list absent counts before unregistered ones, but
            // case order in a switch only affects readability.
            case R.id.home_last_year_exam_subject_three_examNum:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "上年度科三参考数");
                break;
            case R.id.home_last_year_exam_subject_three_examNum_gk:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "上年度科三参考数");
                break;
            case R.id.home_last_year_exam_subject_three_examNum_zy:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "上年度科三参考数");
                break;
            // Previous-year absent count for "科三", no TrainKind.
            case R.id.home_last_year_exam_subject_three_missing_exam:
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "上年度科三缺考数");
                break;
            case R.id.home_last_year_exam_subject_three_missing_exam_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "上年度科三缺考数");
                break;
            case R.id.home_last_year_exam_subject_three_missing_exam_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "上年度科三缺考数");
                break;
            // Previous-year unregistered count for "科三", no TrainKind.
            case R.id.home_last_year_exam_subject_three_noRegNum:
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "上年度科三未登记");
                break;
            case R.id.home_last_year_exam_subject_three_noRegNum_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "上年度科三未登记");
                break;
            case R.id.home_last_year_exam_subject_three_noRegNum_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "上年度科三未登记");
                break;
            case R.id.home_last_year_exam_subject_three_passNum:
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "上年度科三通过数");
                break;
            case R.id.home_last_year_exam_subject_three_passNum_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "上年度科三通过数");
                break;
            case R.id.home_last_year_exam_subject_three_passNum_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "上年度科三通过数");
                break;
            // Previous-year pass-rate pie chart for "科三", date "上年度".
            case R.id.home_last_year_exam_subject_three_passRate:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "上年度");
                intent.putExtra("title", "上年度科三通过率");
                break;
            case R.id.home_last_year_exam_subject_three_passRate_gk:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "上年度");
                intent.putExtra("title", "上年度科三通过率");
                break;
            case R.id.home_last_year_exam_subject_three_passRate_zy:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "上年度");
                intent.putExtra("title", "上年度科三通过率");
                break;

            // Subject "科四" current-month pairs; here absent counts are listed before unregistered
            // ones, which changes nothing at runtime.
            case R.id.home_month_exam_subject_four_examNum_gk:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "本月科四参考数");
                break;
            case R.id.home_month_exam_subject_four_examNum_zy:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "本月科四参考数");
                break;
            // Affiliated current-month absent count for "科四"; default ExamInfoActivity target.
            case R.id.home_month_exam_subject_four_missing_exam_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "本月科四缺考数");
                break;
            case R.id.home_month_exam_subject_four_missing_exam_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "本月科四缺考数");
                break;
            case R.id.home_month_exam_subject_four_noRegNum_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "本月科四未登记");
                break;
            case R.id.home_month_exam_subject_four_noRegNum_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "本月科四未登记");
                break;
            case R.id.home_month_exam_subject_four_passNum_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "本月科四通过数");
                break;
            case R.id.home_month_exam_subject_four_passNum_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "本月科四通过数");
                break;
            // Affiliated current-month pass rate for "科四", date "本月".
            case R.id.home_month_exam_subject_four_passRate_gk:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "本月");
                intent.putExtra("title", "本月科四通过率");
                break;
            case R.id.home_month_exam_subject_four_passRate_zy:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "本月");
                intent.putExtra("title", "本月科四通过率");
                break;

            // Last-month "科四" block with unsuffixed, _gk and _zy variants.
            case R.id.home_last_month_exam_subject_four_examNum:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "上月科四参考数");
                break;
            case R.id.home_last_month_exam_subject_four_examNum_gk:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "上月科四参考数");
                break;
            case R.id.home_last_month_exam_subject_four_examNum_zy:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "上月科四参考数");
                break;
            // Last-month absent count for "科四" over all kinds.
            case R.id.home_last_month_exam_subject_four_missing_exam:
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "上月科四缺考数");
                break;
            case R.id.home_last_month_exam_subject_four_missing_exam_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "上月科四缺考数");
                break;
            case R.id.home_last_month_exam_subject_four_missing_exam_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "上月科四缺考数");
                break;
            case R.id.home_last_month_exam_subject_four_noRegNum:
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "上月科四未登记");
                break;
            case R.id.home_last_month_exam_subject_four_noRegNum_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "上月科四未登记");
                break;
            case R.id.home_last_month_exam_subject_four_noRegNum_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "上月科四未登记");
                break;
            case R.id.home_last_month_exam_subject_four_passNum:
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "上月科四通过数");
                break;
            case R.id.home_last_month_exam_subject_four_passNum_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "上月科四通过数");
                break;
            case R.id.home_last_month_exam_subject_four_passNum_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "上月科四通过数");
                break;
            // Last-month pass-rate pie chart for "科四", date "上月".
            case R.id.home_last_month_exam_subject_four_passRate:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "上月");
                intent.putExtra("title", "上月科四通过率");
                break;
            case R.id.home_last_month_exam_subject_four_passRate_gk:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "上月");
                intent.putExtra("title", "上月科四通过率");
                break;
            case R.id.home_last_month_exam_subject_four_passRate_zy:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getLastMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastMonthLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "上月");
                intent.putExtra("title", "上月科四通过率");
                break;

            // Yearly "科四" block; the unsuffixed titles omit "本年度".
            case R.id.home_year_exam_subject_four_examNum:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "科四参考数");
                break;
            case R.id.home_year_exam_subject_four_examNum_gk:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "本年度科四参考数");
                break;
            case R.id.home_year_exam_subject_four_examNum_zy:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "本年度科四参考数");
                break;
            // Unsuffixed yearly absent count for "科四" (missing_examNum id).
            case R.id.home_year_exam_subject_four_missing_examNum:
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "科四缺考数");
                break;
            case R.id.home_year_exam_subject_four_missing_exam_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "本年度科四缺考数");
                break;
            case R.id.home_year_exam_subject_four_missing_exam_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "本年度科四缺考数");
                break;
            case R.id.home_year_exam_subject_four_noRegNum:
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "科四未登记");
                break;
            case R.id.home_year_exam_subject_four_noRegNum_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "本年度科四未登记");
                break;
            case R.id.home_year_exam_subject_four_noRegNum_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "本年度科四未登记");
                break;
            case R.id.home_year_exam_subject_four_passNum:
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "科四通过数");
                break;
            case R.id.home_year_exam_subject_four_passNum_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "本年度科四通过数");
                break;
            case R.id.home_year_exam_subject_four_passNum_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "本年度科四通过数");
                break;
            // Yearly pass-rate pie chart for "科四" without TrainKind.
            case R.id.home_year_exam_subject_four_passRate:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "本年度");
                intent.putExtra("title", "科四通过率");
                break;
            case R.id.home_year_exam_subject_four_passRate_gk:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "本年度");
                intent.putExtra("title", "本年度科四通过率");
                break;
            case R.id.home_year_exam_subject_four_passRate_zy:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getYearLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "本年度");
                intent.putExtra("title", "本年度科四通过率");
                break;

            // Previous-year "科四" block; its titles all carry the "上年度" prefix.
            case R.id.home_last_year_exam_subject_four_examNum:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "上年度科四参考数");
                break;
            case R.id.home_last_year_exam_subject_four_examNum_gk:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "上年度科四参考数");
                break;
            case R.id.home_last_year_exam_subject_four_examNum_zy:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "上年度科四参考数");
                break;
            case R.id.home_last_year_exam_subject_four_missing_exam:
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "上年度科四缺考数");
                break;
            case R.id.home_last_year_exam_subject_four_missing_exam_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "上年度科四缺考数");
                break;
            case R.id.home_last_year_exam_subject_four_missing_exam_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "上年度科四缺考数");
                break;
            case R.id.home_last_year_exam_subject_four_noRegNum:
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "上年度科四未登记");
                break;
            case R.id.home_last_year_exam_subject_four_noRegNum_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "上年度科四未登记");
                break;
            case R.id.home_last_year_exam_subject_four_noRegNum_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "上年度科四未登记");
                break;
            case R.id.home_last_year_exam_subject_four_passNum:
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "上年度科四通过数");
                break;
            case R.id.home_last_year_exam_subject_four_passNum_gk:
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "上年度科四通过数");
                break;
            case R.id.home_last_year_exam_subject_four_passNum_zy:
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "上年度科四通过数");
                break;
            // Previous-year pass rate for "科四", date "上年度".
            case R.id.home_last_year_exam_subject_four_passRate:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "上年度");
                intent.putExtra("title", "上年度科四通过率");
                break;
            case R.id.home_last_year_exam_subject_four_passRate_gk:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("TrainKind", "挂靠");
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "上年度");
                intent.putExtra("title", "上年度科四通过率");
                break;
            case R.id.home_last_year_exam_subject_four_passRate_zy:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("TrainKind", "自营");
                intent.putExtra("firstTime_begin", operationData.getLastYearFirstDay());
                intent.putExtra("firstTime_ending", operationData.getLastYearLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "上年度");
                intent.putExtra("title", "上年度科四通过率");
                break;

            // The home_exam_subject_* ids cover the current month without any TrainKind split:
            // month bounds, no period prefix in the title, and target rules identical to the other
            // blocks.
            case R.id.home_exam_subject_one_examNum:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "科一参考数");
                break;
            // Month-wide unregistered count for "科一"; default ExamInfoActivity target.
            case R.id.home_exam_subject_one_noRegNum:
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "科一未登记");
                break;
            // Month-wide absent count for "科一".
            case R.id.home_exam_subject_one_missing_examNum:
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "科一缺考数");
                break;
            // Month-wide pass count for "科一"; the title matches the yearly unsuffixed one, so the
            // receiver must rely on firstTime_begin/firstTime_ending.
            case R.id.home_exam_subject_one_passNum:
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "科一通过数");
                break;
            // Month-wide pass-rate pie chart for "科一": date "本月", title "科一通过率"; the date label is
            // the only sign of the period other than the bounds.
            case R.id.home_exam_subject_one_passRate:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科一");
                intent.putExtra("date", "本月");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("title", "科一通过率");
                break;

            // Month-wide exam count for "科二", routed to ExamTotalInfoActivity.
            case R.id.home_exam_subject_two_examNum:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "科二参考数");
                break;
            case R.id.home_exam_subject_two_noRegNum:
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "科二未登记");
                break;
            case R.id.home_exam_subject_two_missing_examNum:
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "科二缺考数");
                break;
            case R.id.home_exam_subject_two_passNum:
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "科二通过数");
                break;
            // Month-wide pass rate for "科二" with date "本月".
            case R.id.home_exam_subject_two_passRate:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科二");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "本月");
                intent.putExtra("title", "科二通过率");
                break;

            // Month-wide exam count for "科三".
            case R.id.home_exam_subject_three_examNum:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "科三参考数");
                break;
            case R.id.home_exam_subject_three_noRegNum:
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "科三未登记");
                break;
            case R.id.home_exam_subject_three_missing_examNum:
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "科三缺考数");
                break;
            case R.id.home_exam_subject_three_passNum:
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "科三通过数");
                break;
            // Month-wide pass rate for "科三"; date is put before isDeal, which does not affect the
            // result.
            case R.id.home_exam_subject_three_passRate:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科三");
                intent.putExtra("date", "本月");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("title", "科三通过率");
                break;

            // Month-wide exam count for "科四".
            case R.id.home_exam_subject_four_examNum:
                intent = new Intent(context, ExamTotalInfoActivity.class);
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "参考数");
                intent.putExtra("title", "科四参考数");
                break;
            case R.id.home_exam_subject_four_noRegNum:
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "未登记");
                intent.putExtra("title", "科四未登记");
                break;
            case R.id.home_exam_subject_four_missing_examNum:
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "缺考数");
                intent.putExtra("title", "科四缺考数");
                break;
            case R.id.home_exam_subject_four_passNum:
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "通过数");
                intent.putExtra("title", "科四通过数");
                break;
            // Month-wide pass rate for "科四", the last id this method recognises.
            case R.id.home_exam_subject_four_passRate:
                intent = new Intent(context, ExamPieChartActivity.class);
                intent.putExtra("firstTime_begin", operationData.getMonthFirstDay());
                intent.putExtra("firstTime_ending", operationData.getMonthLastDay());
                intent.putExtra("subject", "科四");
                intent.putExtra("isDeal", "通过率");
                intent.putExtra("date", "本月");
                intent.putExtra("title", "科四通过率");
                break;
            // Any id not listed above, including a view wired to this handler by mistake, ends
            // here; operationData is never read on this path.
            default:
                // Clearing the pre-built ExamInfoActivity intent is what produces the null result,
                // so callers must check for null before startActivity; without this line an
                // unknown tap would open ExamInfoActivity with no extras.
                intent = null;
                break;

        }
        // The result is either a newly built Intent or null; the method starts no activity itself.
        return intent;
    }

}
