/*
 * Charts several pass rates of one ranked row across a month range. It fetches the months one at a
 * time and draws once all of them have returned. onCreate reads the row from the intent, picks the
 * request id and the month range, and starts with the first month. Each success callback stores
 * that month's report and requests the next one until lastMonth, so the requests run strictly in
 * sequence. showChart then draws one line per rate from the sorted month map. The shared report
 * object serves as the query and is rewritten for each month.
 */
package com.fendarix.wyapps.school.main.exam;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravofen.android.base.AppException;
import com.dravofen.android.base.BaseActivity;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.tm.base.domain.CoachingGridSchoolExamMonthReport;
import com.dravofen.tm.exam.domain.CoachSchoolExamMonthReport;
import com.dravofen.tm.exam.domain.SchoolExamMonthReport;
import com.fendarix.wyapps.school.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 通过率折线图：排名里点中的一行（驾校 JX、校区 XQ 或教练）从起始月到截止月每月的报班、科一至科四通过率。
 * 每月向服务器取一次这一行的月度统计（驾校 147、校区 150、教练 149），取完后画线。
 */
public class PassRankLineViewActivity extends BaseActivity implements ThreadCallBack {

    /**
     * labels, colors and rate(r, i) line up by index: index 0 is the class rate and 1 to 4 are the
     * subject rates.
     */
    private final String[] labels = {"报班", "科一", "科二", "科三", "科四"};
    private final int[] colors = {0xFF216EDC, 0xFF2EA043, 0xFFE08A00, 0xFFD73232, 0xFF8E44AD};

    private SchoolExamMonthReport report;
    /**
     * Chosen in onCreate from the type extra and sent with every month's request.
     */
    private int requestId;
    private int month;
    private int lastMonth;
    /** 每月的统计，按月份排序 */
    private final TreeMap<Integer, SchoolExamMonthReport> monthReports = new TreeMap<Integer, SchoolExamMonthReport>();

    private LineChart chart;
    private ProgressBar progressBar;
    private TextView emptyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_rank_line_view);
        chart = (LineChart) findViewById(R.id.pass_line_chart);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        emptyText = (TextView) findViewById(R.id.pass_line_empty);
        findViewById(R.id.pass_line_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Any type other than JX or XQ, including a missing extra, is read as a coach row.
        String type = getIntent().getStringExtra("type");
        String name = "";
        if ("JX".equals(type)) {
            report = (SchoolExamMonthReport) getIntent().getSerializableExtra("SchoolExamMonthReport");
            requestId = 147;
            name = report.getSchool() != null ? report.getSchool().getName() : "";
        } else if ("XQ".equals(type)) {
            CoachingGridSchoolExamMonthReport grid = (CoachingGridSchoolExamMonthReport) getIntent().getSerializableExtra("CoachingGridSchoolExamMonthReport");
            report = grid;
            requestId = 150;
            name = grid.getCoachingGrid() != null ? grid.getCoachingGrid().getName() : "";
        } else {
            CoachSchoolExamMonthReport coach = (CoachSchoolExamMonthReport) getIntent().getSerializableExtra("CoachSchoolExamMonthReport");
            report = coach;
            requestId = 149;
            name = coach.getCoach() != null ? coach.getCoach().getName() : "";
        }
        // 截止月份为空或小于起始月份时（如"5月"只给出起始月）只看起始月
        month = report.getMonth() != null ? report.getMonth() : 1;
        // Start 3 and end 6 give the range 3 to 6; an end of 2 or null collapses the range to 3
        // alone.
        lastMonth = report.getMonth2() != null && report.getMonth2() > month ? report.getMonth2() : month;
        ((TextView) findViewById(R.id.pass_line_title)).setText(name + " " + report.getYear() + "年"
                + (month == lastMonth ? month + "月" : month + "~" + lastMonth + "月") + "通过率");
        loadMonth(month);
    }

    /**
     * 取某一个月的统计
     */
    private void loadMonth(int m) {
        // Start and end are both set to m so the request covers a single month. This overwrites
        // the range read in onCreate, which is why month and lastMonth are kept in fields.
        report.setMonth(m);
        report.setMonth2(m);
        Map<String, String> params = new HashMap<String, String>(16);
        params.put("month", String.valueOf(m));
        ThreadManger.exeTask(this, this, requestId, false, report, params);
    }

    @Override
    public void onCallbackFromThread(int requestId, Map<String, String> params, ResultData result) {
        // The month comes back through the params map filled in loadMonth, not from the result.
        int m = Integer.parseInt(params.get("month"));
        // Only the first report of a non-empty result is kept; a month with no data just gets no
        // point.
        if (result.getData() != null && result.getData().size() > 0) {
            monthReports.put(m, (SchoolExamMonthReport) result.getData().get(0));
        }
        // The next request goes out only after this one answers: the range 3 to 5 requests 3, then
        // 4, then 5, then draws.
        if (m < lastMonth) {
            loadMonth(m + 1);
        } else {
            showChart();
        }
    }

    @Override
    public void onCallbackFromThreadWithFail(int requestId, Map<String, String> params, AppException error) {
        // A failure ends the chain. The months already fetched are drawn, and later months are
        // never requested.
        showChart();
    }

    /**
     * 每种通过率一条线，横轴是月份，纵轴是 0 到 100 的通过率
     */
    private void showChart() {
        progressBar.setVisibility(View.GONE);
        // With nothing fetched, the empty notice is shown and no chart data is set.
        if (monthReports.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
            return;
        }
        List<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        for (int i = 0; i < labels.length; i++) {
            List<Entry> entries = new ArrayList<Entry>();
            for (Map.Entry<Integer, SchoolExamMonthReport> e : monthReports.entrySet()) {
                Double rate = rate(e.getValue(), i);
                // A null rate leaves a gap; the point is skipped, not drawn as zero.
                if (rate != null) {
                    // The x value is the month number, and the TreeMap iterates months in
                    // ascending order.
                    entries.add(new Entry(e.getKey(), rate.floatValue()));
                }
            }
            LineDataSet dataSet = new LineDataSet(entries, labels[i]);
            dataSet.setColor(colors[i]);
            dataSet.setCircleColor(colors[i]);
            dataSets.add(dataSet);
        }
        // The scale is fixed at 0 to 100 so every month is read on the same axis, whatever the
        // data range.
        chart.getAxisLeft().setAxisMinimum(0f);
        chart.getAxisLeft().setAxisMaximum(100f);
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // An axis value of 4.0 is shown as "4月".
                return (int) value + "月";
            }
        });
        chart.setData(new LineData(dataSets));
    }

    /**
     * Index 4, and any larger value, returns the K4 rate.
     */
    private Double rate(SchoolExamMonthReport r, int index) {
        switch (index) {
            case 0:
                return r.getClassPassRate();
            case 1:
                return r.getK1PassRate();
            case 2:
                return r.getK2PassRate();
            case 3:
                return r.getK3PassRate();
            default:
                return r.getK4PassRate();
        }
    }
}
