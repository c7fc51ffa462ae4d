/*
 * Configures a line chart of report series in two modes: bindPassRateData plots raw values with
 * month or quarter labels and an optional percent axis, while bindPersonData plots rounded
 * percentages on a year-month axis with person data in the marker. Each bind copies the input into
 * the helper's lists, builds a new marker and a ChartGestureHandler, then sets the chart data. The
 * handler reads the helper's dataBound, hideOthers, firstX, color tables and date fields on each
 * tap, so the latest bind and the setters decide how taps are resolved and what the summary text
 * says. A single tap below the zero line picks one series by legend slot, and repeating it
 * restores all series.
 */
package unnamed;

import com.dravofen.android.common.StringUtil;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.TextView;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointD;
import com.mob.MobSDK;
import com.dravofen.model.YesNoType;
import com.fendarix.wyapps.school.utils.LineChartInViewPager;
import com.fendarix.wyapps.school.utils.MyMarkerView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PassRateChartHelper {
    public String tag = PassRateChartHelper.class.getSimpleName();
    /**
     * Per-series colors for bindPassRateData and for updateChart after it, indexed by series
     * position, so that path supports at most six series.
     */
    public int[] selectedColors = {-16737844, -26624, -16737946, -16728876, -7542017, -2540983};
    /**
     * Used by bindPersonData and by updateChart when dataBound is false. dimColors holds the
     * matching five entries for hidden or dimmed series, so the person path supports at most five
     * series.
     */
    public int[] lineColors = {-16737844, -26624, -16737946, -684136, -9875295};
    public int[] dimColors = {39372, 16750592, 39270, 16093080, 6901921};
    /**
     * When true, bindPersonData gives the label text of both axes gridColor; it has no other
     * effect.
     */
    public boolean showAxisLine = true;
    public int gridColor = -14935012;
    public TextView summaryText;
    public LineChartInViewPager chart;
    public MyMarkerView marker;
    /**
     * x value of the first point of the first series, set only by bindPersonData. The tap handler
     * measures legend slots from its pixel position, so with only bindPassRateData calls it stays
     * 0.
     */
    public int firstX;
    /**
     * startYear, endYear, startMonth and endMonth only feed the summary text built in updateChart.
     */
    public int startYear;
    public int endYear;
    public int startMonth;
    public int endMonth;
    public int minIndex;
    public int maxIndex;
    /**
     * Largest y value seen while binding. bindPassRateData resets it to 0 and bindPersonData does
     * not, and each new ChartGestureHandler receives its current value.
     */
    public float maxValue = 0.0F;
    /**
     * Smallest percentage seen, tracked only when bindPassRateData shows percentages; it decides
     * whether the left axis starts at 0 or 50.
     */
    public float minValue = 0.0F;
    /**
     * When true, bindPersonData colors every series with dimColors and updateChart flattens every
     * series to zero.
     */
    public boolean hideOthers = false;
    /**
     * Legend text and form size; the constructor lowers it to 10 on screens with density below 2.
     */
    public float textSize = 12.0F;

    public boolean dataBound = false;

    public PassRateChartHelper() {
        Context context = MobSDK.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        if (density < 2.0F) {
            this.textSize = 10.0F;
        }

    }

    /**
     * Returns dp * density + 0.5 as a float without truncating, and densities below 2 are replaced
     * by 4. At density 3, 0.7 dp gives 2.1 + 0.5 = 2.6; at density 1.5 it gives 2.8 + 0.5 = 3.3.
     */
    public final float dpToPx(float dp) {
        Context context = MobSDK.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        if (density < 2.0F) {
            density = 4.0F;
        }

        return (float)((double)(dp * density) + 0.5D);
    }

    /**
     * dataList and labelList are refilled by each bind and given to that bind's new marker;
     * personList is filled only by bindPersonData.
     */
    public List<ReportData> dataList = new ArrayList();
    public List<String> labelList = new ArrayList();
    public List<ReportData> personList = new ArrayList();

    /**
     * Rounding mode 4 is BigDecimal.ROUND_HALF_UP, applied to the exact double value of the float,
     * so 87.456F becomes 87.46F.
     */
    public final float roundTo2Decimals(float num) {
        BigDecimal bd = new BigDecimal((double)num);
        return bd.setScale(2, 4).floatValue();
    }

    public void setOnSingleTapListener(OnSingleTapListener listener) {
    }

    public void setHideOthers(boolean hideOthers) {
        this.hideOthers = hideOthers;
    }

    /**
     * Requires a non-empty reportDatas, because get(0) is read unguarded. Sets dataBound, which
     * stays true until bindPersonData runs and changes tap slot widths and colors in the handler.
     */
    public void bindPassRateData(List<ReportData> reportDatas, LineChartInViewPager chart, List<String> labels, YesNoType showPercent) {
        List<ILineDataSet> dataSetList = new ArrayList();
        this.labelList = new ArrayList();
        this.labelList.clear();
        this.labelList.addAll(labels);
        this.dataList.clear();
        this.dataList.addAll(reportDatas);
        // The marker receives the helper's own lists, filled just above, not the caller's lists.
        this.marker = new MyMarkerView(MobSDK.getContext(), labelList, dataList);
        // Both extremes restart at 0 on every call, so maxValue never ends below 0 and, without
        // percentages, minValue stays 0.
        this.maxValue = 0.0F;
        this.minValue = 0.0F;
        this.dataBound = true;
        if (showPercent.equals(YesNoType.Y) && !((ReportData)reportDatas.get(0)).getPoints().isEmpty()) {
            // Seeded from the first point so the scan below can find a minimum above 0; without
            // percentages or points, as when a year's exam report is absent, minValue stays 0.
            this.minValue = ((ReportPoint)((ReportData)reportDatas.get(0)).getPoints().get(0)).getValue();
        }

        // A null series or one with null points gets no dataset, but labels and selectedColors are
        // still read at position i for every kept series, so labels must be at least as long as
        // reportDatas.
        for(int i = 0; i < reportDatas.size(); ++i) {
            ReportData reportData = (ReportData)reportDatas.get(i);
            List<Entry> valueList = new ArrayList();
            if (reportData != null && reportData.getPoints() != null) {
                for(int j = 0; j < reportData.getPoints().size(); ++j) {
                    ReportPoint scoreInfoData = (ReportPoint)reportData.getPoints().get(j);
                    // minValue only falls, and only in percent mode: with a seed of 72 and points
                    // 80, 65 and 90 it ends at 65.
                    if (showPercent.equals(YesNoType.Y) && scoreInfoData.getValue() < this.minValue) {
                        this.minValue = scoreInfoData.getValue();
                        if (scoreInfoData.getX() == 0.0F && this.minIndex == 0) {
                            this.minIndex = j;
                        } else if (scoreInfoData.getX() != 0.0F) {
                            this.minIndex = 0;
                        }
                    }

                    // maxValue covers every point of every series; if there are no points or all
                    // values are negative, it stays 0.
                    if (this.maxValue < scoreInfoData.getValue()) {
                        this.maxValue = scoreInfoData.getValue();
                    }

                    // Each point becomes one Entry at its own x with its value unrounded, unlike
                    // bindPersonData.
                    valueList.add(new Entry(scoreInfoData.getX(), scoreInfoData.getValue()));
                }

                LineDataSet lineDataSet = new LineDataSet(valueList, (String)labels.get(i));
                lineDataSet.setColor(this.selectedColors[i]);
                lineDataSet.setCircleRadius(this.dpToPx(0.3F));
                lineDataSet.setDrawCircleHole(false);
                lineDataSet.setLineWidth(this.dpToPx(0.7F));
                lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                lineDataSet.setDrawCircles(true);
                lineDataSet.setDrawFilled(false);
                lineDataSet.setCircleColor(this.selectedColors[i]);
                lineDataSet.setHighlightLineWidth(this.dpToPx(0.6F));
                lineDataSet.setDrawValues(false);
                lineDataSet.setMode(LineDataSet.Mode.LINEAR);
                dataSetList.add(lineDataSet);
                if (this.maxIndex < this.minIndex) {
                    this.maxIndex = this.minIndex;
                }
            }
        }

        // The chart is configured only when StringUtil.isNotEmpty accepts the dataset list;
        // otherwise it keeps whatever data it had before.
        if (StringUtil.isNotEmpty(dataSetList)) {
            LineData lineData = new LineData(dataSetList);
            XAxis xAxis = chart.getXAxis();
            xAxis.setGranularity(1.0F);
            String[] labelsArray;
            // Exactly 12 points in the first series select the twelve month labels; any other
            // count gets the four quarter labels, and the true flag forces exactly that many
            // evenly spaced labels.
            if (((ReportData)reportDatas.get(0)).getPoints().size() == 12) {
                labelsArray = new String[]{"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};
                xAxis.setLabelCount(12, true);
                xAxis.setValueFormatter(new StringArrayFormatter(labelsArray));
            } else {
                labelsArray = new String[]{"一季度", "二季度", "三季度", "四季度"};
                xAxis.setLabelCount(4, true);
                xAxis.setValueFormatter(new StringArrayFormatter(labelsArray));
            }

            xAxis.setDrawLabels(true);
            xAxis.setDrawAxisLine(true);
            xAxis.setDrawGridLines(true);
            xAxis.setAvoidFirstLastClipping(true);
            xAxis.setAxisLineWidth(this.dpToPx(1.0F));
            xAxis.enableGridDashedLine(20.0F, 5.0F, 0.0F);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            AxisBase leftAxis = chart.getAxisLeft();
            ComponentBase rightAxis = chart.getAxisRight();
            // The floor is 50 only when minValue is above 50: a minimum of 62.5 gives a 50 to 100
            // axis, while a minimum of 48 gives 0 to 100.
            if (showPercent.equals(YesNoType.Y)) {
                this.marker.setIsPercentage(true);
                leftAxis.setValueFormatter(new PercentAxisFormatter());
                if (50.0F < this.minValue) {
                    leftAxis.setAxisMinimum(50.0F);
                } else {
                    leftAxis.setAxisMinimum(0.0F);
                }

                leftAxis.setAxisMaximum(100.0F);
            } else {
                leftAxis.setAxisMinimum(0.0F);
                this.marker.setIsPercentage(false);
            }

            // With no value above 0 the maximum becomes 1, replacing the 100 set in percent mode,
            // so an all-zero chart spans 0 to 1.
            if (0.0F == this.maxValue) {
                leftAxis.setAxisMaximum(1.0F);
            }

            leftAxis.setAxisLineWidth(this.dpToPx(1.0F));
            leftAxis.enableGridDashedLine(20.0F, 5.0F, 0.0F);
            leftAxis.setDrawGridLines(true);
            rightAxis.setEnabled(false);
            chart.setScaleYEnabled(false);
            chart.setScaleXEnabled(false);
            chart.setDragEnabled(false);
            chart.setTouchEnabled(true);
            // The handler copies reportDatas and labelList when constructed, so a later bind must
            // build a new handler rather than change this one.
            ChartGestureHandler chartGestureHandler = new ChartGestureHandler(chart, marker, reportDatas, this.labelList, this.maxValue);
            chart.setOnChartGestureListener(chartGestureHandler);
            chart.setOnChartValueSelectedListener(chartGestureHandler);
            chart.setDragEnabled(true);
            chart.setDragDecelerationEnabled(true);
            chart.setDragDecelerationFrictionCoef(0.9F);
            chart.animateX(800);
            Legend l = chart.getLegend();
            l.setTextSize(this.textSize);
            l.setFormSize(this.textSize);
            chart.getDescription().setEnabled(false);
            this.marker.setChartView(chart);
            chart.setMarker(this.marker);
            chart.setData(lineData);
            chart.invalidate();
        }

    }

    /** bindPassRateData under the name the analysis screen calls. */
    public void showLines(List<ReportData> reportDatas, LineChartInViewPager chart, List<String> labels, YesNoType showPercent) {
        bindPassRateData(reportDatas, chart, labels, showPercent);
    }

    /**
     * Both months only appear in the summary text, and nothing here limits them to 1 to 12.
     */
    public void setMonthRange(int startMonth, int endMonth) {
        this.startMonth = startMonth;
        this.endMonth = endMonth;
    }


    /**
     * Percentage-only variant. Unlike bindPassRateData, it stores the chart and rounds each y
     * value to two decimals before plotting. It clears dataBound and leaves maxValue untouched.
     */
    public void bindPersonData(List<ReportData> reportDatas, LineChartInViewPager lineChartInViewPager, List<String> labels, List<ReportData> personDatas) {
        // Kept so the gesture handler below is built on this same chart view.
        this.chart = lineChartInViewPager;
        this.dataBound = false;
        List<ILineDataSet> dataSetList = new ArrayList();
        this.labelList.clear();
        this.labelList.addAll(labels);
        this.dataList.clear();
        this.dataList.addAll(reportDatas);
        this.personList.clear();
        this.personList.addAll(personDatas);
        this.marker = new MyMarkerView(MobSDK.getContext(), this.labelList, this.dataList);
        this.marker.setIsPercentage(true);
        this.marker.setIsShowPerson(true);
        this.marker.setColors(true, this.lineColors);
        this.marker.setPersonData(personDatas);

        // Iterates the helper's copy of reportDatas; as in bindPassRateData, a null series is
        // skipped while labels and colors stay indexed by position.
        for(int i = 0; i < this.dataList.size(); ++i) {
            ReportData reportData = (ReportData)this.dataList.get(i);
            List<Entry> valueList = new ArrayList();
            if (reportData != null && reportData.getPoints() != null) {
                for(int j = 0; j < reportData.getPoints().size(); ++j) {
                    ReportPoint scoreInfoData = (ReportPoint)reportData.getPoints().get(j);
                    // maxValue is not reset before this loop, so it ends as the larger of any
                    // earlier bind's maximum and this data's largest unrounded value.
                    if (this.maxValue < scoreInfoData.getValue()) {
                        this.maxValue = scoreInfoData.getValue();
                    }

                    // Only the plotted value is rounded, so 66.666 is drawn as 66.67 while
                    // maxValue compares the raw 66.666.
                    valueList.add(new Entry(scoreInfoData.getX(), this.roundTo2Decimals(scoreInfoData.getValue())));
                }

                LineDataSet lineDataSet = new LineDataSet(valueList, (String)labels.get(i));
                // hideOthers picks the color table once, at bind time, for both the line and its
                // circles.
                if (!this.hideOthers) {
                    lineDataSet.setColor(this.lineColors[i]);
                } else {
                    lineDataSet.setColor(this.dimColors[i]);
                }

                lineDataSet.setCircleRadius(this.dpToPx(0.3F));
                lineDataSet.setDrawCircleHole(false);
                lineDataSet.setLineWidth(this.dpToPx(0.5F));
                lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                lineDataSet.setDrawCircles(true);
                lineDataSet.setDrawFilled(false);
                if (!this.hideOthers) {
                    lineDataSet.setCircleColor(this.lineColors[i]);
                } else {
                    lineDataSet.setCircleColor(this.dimColors[i]);
                }

                lineDataSet.setHighlightLineWidth(this.dpToPx(0.5F));
                lineDataSet.setDrawValues(false);
                lineDataSet.setMode(LineDataSet.Mode.LINEAR);
                dataSetList.add(lineDataSet);
                if (this.maxIndex < this.minIndex) {
                    this.maxIndex = this.minIndex;
                }
            }
        }

        if (StringUtil.isNotEmpty(dataSetList)) {
            LineData lineData = new LineData(dataSetList);
            XAxis xAxis = lineChartInViewPager.getXAxis();
            // x values are read as year * 100 + month, so 202403 is labelled 24-03.
            xAxis.setValueFormatter(new MonthAxisFormatter());
            xAxis.setGranularity(1.0F);
            if (this.showAxisLine) {
                xAxis.setTextColor(this.gridColor);
            }

            xAxis.setGridColor(-3355444);
            // Forces one label per entry of the first dataset; 12 monthly points give 12 labels.
            xAxis.setLabelCount(dataSetList.get(0).getEntryCount(), true);
            // The axis starts at the first point's x, and firstX keeps it as an int for the tap
            // handler. With an empty first series, neither the axis minimum nor firstX changes.
            if (this.dataList.size() > 0 && ((ReportData)this.dataList.get(0)).getPoints().size() > 0) {
                float firstX = ((ReportPoint)((ReportData)this.dataList.get(0)).getPoints().get(0)).getX();
                this.firstX = (int)firstX;
                xAxis.setAxisMinimum(firstX);
            }

            xAxis.setTextSize(10.3F);
            xAxis.setDrawLabels(true);
            xAxis.setDrawAxisLine(true);
            xAxis.setDrawGridLines(true);
            xAxis.setAxisLineWidth(this.dpToPx(0.5F));
            xAxis.enableGridDashedLine(20.0F, 5.0F, 0.0F);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            YAxis leftAxis = lineChartInViewPager.getAxisLeft();
            ComponentBase rightAxis = lineChartInViewPager.getAxisRight();
            leftAxis.setGridColor(-3355444);
            if (this.showAxisLine) {
                leftAxis.setTextColor(this.gridColor);
            }

            leftAxis.setValueFormatter(new PercentAxisFormatter());
            // A fixed 0 to 100 range regardless of the data, unlike bindPassRateData, which may
            // start at 50 or end at 1.
            leftAxis.setAxisMinimum(0.0F);
            leftAxis.setAxisMaximum(100.0F);
            leftAxis.setAxisLineWidth(this.dpToPx(0.5F));
            leftAxis.enableGridDashedLine(20.0F, 5.0F, 0.0F);
            leftAxis.setDrawGridLines(true);
            leftAxis.setTextSize(10.3F);
            rightAxis.setEnabled(false);
            lineChartInViewPager.setScaleYEnabled(false);
            lineChartInViewPager.setScaleXEnabled(false);
            lineChartInViewPager.setTouchEnabled(true);
            lineChartInViewPager.setDragEnabled(true);
            lineChartInViewPager.setDragDecelerationEnabled(true);
            lineChartInViewPager.setDragDecelerationFrictionCoef(0.9F);
            lineChartInViewPager.animateX(390);
            // this.chart is the same view as lineChartInViewPager, stored at the start of this
            // method.
            ChartGestureHandler chartGestureHandler = new ChartGestureHandler(this.chart, marker, reportDatas, labels, this.maxValue);
            lineChartInViewPager.setOnChartGestureListener(chartGestureHandler);
            lineChartInViewPager.setOnChartValueSelectedListener(chartGestureHandler);
            Legend l = lineChartInViewPager.getLegend();
            l.setTextSize(this.textSize);
            l.setFormSize(this.textSize);
            lineChartInViewPager.getDescription().setEnabled(false);
            this.marker.setChartView(lineChartInViewPager);
            lineChartInViewPager.setMarker(this.marker);
            lineChartInViewPager.setData(lineData);
            lineChartInViewPager.invalidate();
        }

    }

    public void setSummaryText(TextView summaryText) {
        this.summaryText = summaryText;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    // Formats x values encoded as year * 100 + month into "yy-MM"; months above 12 roll over into the next year.
    public class MonthAxisFormatter extends ValueFormatter {
        public DecimalFormat decimalFormat = new DecimalFormat("######");

        public MonthAxisFormatter() {
        }

        @Override
        public String getAxisLabel(float value, AxisBase axis) {
            // value / 100 strips the month, mon is the remainder and yearStart the last two year
            // digits. 202311 gives 2023, 11 and 23, labelled 23-11; 202314 gives mon 14, which is
            // printed as 24-02.
            int month = (int)value / 100;
            int mon = (int)(value - (float)(month * 100));
            int yearStart = month % 100;
            if (mon > 12) {
                int timeExtra = mon - 12;
                if (timeExtra < 10) {
                    return this.decimalFormat.format((long)(yearStart + 1)) + "-0" + timeExtra;
                } else {
                    return this.decimalFormat.format((long)(yearStart + 1)) + "-" + timeExtra;
                }
            } else if (mon < 10) {
                return this.decimalFormat.format((long)yearStart) + "-0" + mon;
            } else {
                return this.decimalFormat.format((long)yearStart) + "-" + mon;
            }
        }
    }

    /**
     * Labels the left axis with whole percentages; DecimalFormat rounds half-even by default, so
     * 62.5 becomes "62 %" and 87.6 becomes "88 %".
     */
    public class PercentAxisFormatter extends ValueFormatter {
        public DecimalFormat decimalFormat;

        public PercentAxisFormatter() {
            this.decimalFormat = new DecimalFormat("###");
        }

        @Override
        public String getAxisLabel(float value, AxisBase axis) {
            return this.decimalFormat.format((double)value) + " %";
        }
    }

    /**
     * Turns single taps in the legend row of one bound chart into series selection, working on its
     * own copies of the series and labels. Of its listener methods, only onChartGestureEnd has a
     * body, and it calls updateChart to rebuild the data.
     */
    public class ChartGestureHandler implements OnChartGestureListener, OnChartValueSelectedListener {
        public LineChartInViewPager chart;
        public List<ReportData> dataList = new ArrayList();
        public List<String> labelList = new ArrayList();
        public float maxValue;
        public MyMarkerView marker;
        /**
         * activeIndex is the series currently shown alone, or -1 when all are shown; selectedIndex
         * is the series from the latest tap.
         */
        public int activeIndex = -1;
        public int selectedIndex = 0;

        public ChartGestureHandler(LineChartInViewPager chart, MyMarkerView marker, List<ReportData> dataList, List<String> labelList, float maxValue) {
            this.chart = chart;
            this.dataList.addAll(dataList);
            this.maxValue = maxValue;
            this.marker = marker;
            this.labelList.addAll(labelList);
        }

        @Override
        public void onChartLongPressed(MotionEvent me) {
        }

        @Override
        public void onNothingSelected() {
        }

        @Override
        public void onValueSelected(Entry e, Highlight h) {
        }

        @Override
        public void onChartDoubleTapped(MotionEvent me) {
        }

        @Override
        public void onChartSingleTapped(MotionEvent me) {
        }

        @Override
        public void onChartTranslate(MotionEvent me, float dX, float dY) {
        }

        @Override
        public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        }

        @Override
        public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            if (lastPerformedGesture == ChartTouchListener.ChartGesture.SINGLE_TAP) {
                // Pixel position of x = firstX and y = 0 on the left axis: startX is the left edge
                // of the first legend slot and startY is the zero line, which a tap must fall
                // below.
                MPPointD trackPoint = this.chart.getPixelForValues((float) PassRateChartHelper.this.firstX, 0.0F, YAxis.AxisDependency.LEFT);
                double startX = trackPoint.x;
                double startY = trackPoint.y;
                double endX = (double)me.getX();
                double endY = (double)me.getY();
                // legendEntries[0] is read without a check, so the legend must have at least one
                // entry.
                LegendEntry[] legendEntries = this.chart.getLegend().getEntries();
                // Slot width defaults to twice the first legend entry's formSize. After
                // bindPassRateData, it becomes formSize plus the text size through dpToPx plus 30.
                // With formSize 40, text size 12 and density 3, that is 40 + 36.5 + 30 = 106.5.
                double legendWidthDouble = (double)legendEntries[0].formSize * 2.0D;
                if (PassRateChartHelper.this.dataBound) {
                    float legendWidth = legendEntries[0].formSize;
                    legendWidthDouble = (double)(legendWidth + PassRateChartHelper.this.dpToPx(PassRateChartHelper.this.textSize) + 30.0F);
                }

                // When the zero line lies lower than dpToPx(350), the gate moves up to half its y
                // plus 10. At density 3 the limit is 1050.5, so a zero line at 1200 gives a gate
                // of 610, while one at 900 keeps 900.
                double heightGate = trackPoint.y;
                if (heightGate > (double) PassRateChartHelper.this.dpToPx(350.0F)) {
                    heightGate = trackPoint.y / 2.0D + 10.0D;
                } else {
                    heightGate = startY;
                }

                // A tap in the legend row selects the series whose legend slot was hit.
                if (endY > heightGate) {
                    // Any highlighted value is cleared before a legend hit changes which series
                    // are drawn.
                    this.chart.highlightValue(null);
                    // Five slots of legendWidthDouble start at startX, all with strict bounds, so
                    // a tap exactly on a boundary or past the fifth slot selects nothing. With
                    // width 106.5 and startX 60, x = 200 falls in slot 1, which spans 166.5 to
                    // 273.
                    if (endX > startX && endX < startX + legendWidthDouble) {
                        this.updateChart(0);
                    } else if (endX > startX + legendWidthDouble && endX < 2.0D * legendWidthDouble + startX) {
                        this.updateChart(1);
                    } else if (endX > startX + 2.0D * legendWidthDouble && endX < 3.0D * legendWidthDouble + startX) {
                        this.updateChart(2);
                    } else if (endX > startX + 3.0D * legendWidthDouble && endX < 4.0D * legendWidthDouble + startX) {
                        this.updateChart(3);
                    } else if (endX > startX + 4.0D * legendWidthDouble && endX < startX + 5.0D * legendWidthDouble) {
                        this.updateChart(4);
                    }
                }

                // Runs after every single tap, including taps above the gate that changed nothing.
                this.chart.notifyDataSetChanged();
                this.chart.invalidate();
            }

        }

        @Override
        public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        }

        @Override
        public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        }

        // Shows only the chosen series; choosing the same series again shows all of them.
        public final void updateChart(int index) {
            List<ILineDataSet> dataSetList = new ArrayList();
            // Set before the loop so each test compares the new tap with the series currently
            // shown alone.
            this.selectedIndex = index;

            for(int i = 0; i < this.dataList.size(); ++i) {
                ReportData reportData = (ReportData)this.dataList.get(i);
                List<Entry> valueList = new ArrayList();
                if (reportData != null && reportData.getPoints() != null) {
                    for(int j = 0; j < reportData.getPoints().size(); ++j) {
                        ReportPoint scoreInfoData = (ReportPoint)reportData.getPoints().get(j);
                        if (this.maxValue < scoreInfoData.getValue()) {
                            this.maxValue = scoreInfoData.getValue();
                        }

                        // A point keeps its value only when hideOthers is false and either this is
                        // the tapped series or the tap repeats activeIndex. From -1, tapping 2
                        // keeps series 2 and zeroes the rest; tapping 2 again keeps all; tapping 1
                        // while 2 is alone shows 1 alone.
                        if (PassRateChartHelper.this.hideOthers || index != i && this.activeIndex != this.selectedIndex) {
                            valueList.add(new Entry(scoreInfoData.getX(), 0.0F));
                        } else {
                            valueList.add(new Entry(scoreInfoData.getX(), PassRateChartHelper.this.roundTo2Decimals(scoreInfoData.getValue())));
                        }
                    }

                    LineDataSet lineDataSet = new LineDataSet(valueList, (String)this.labelList.get(i));
                    // Hidden series stay as flat zero lines of width 0 with dimColors circles
                    // rather than being removed, so dataset positions still match labels and
                    // colors.
                    if (!PassRateChartHelper.this.hideOthers && (index == i || this.activeIndex == this.selectedIndex)) {
                        lineDataSet.setLineWidth(PassRateChartHelper.this.dpToPx(0.5F));
                    } else {
                        lineDataSet.setLineWidth(0.0F);
                    }

                    // The color table follows whichever bind ran last: selectedColors after
                    // bindPassRateData, lineColors otherwise.
                    if (PassRateChartHelper.this.dataBound) {
                        lineDataSet.setColor(PassRateChartHelper.this.selectedColors[i]);
                    } else {
                        lineDataSet.setColor(PassRateChartHelper.this.lineColors[i]);
                    }

                    lineDataSet.setCircleRadius(PassRateChartHelper.this.dpToPx(0.3F));
                    lineDataSet.setDrawCircleHole(false);
                    lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                    lineDataSet.setDrawCircles(true);
                    lineDataSet.setDrawFilled(false);
                    if (!PassRateChartHelper.this.hideOthers && (index == i || this.activeIndex == this.selectedIndex)) {
                        if (PassRateChartHelper.this.dataBound) {
                            lineDataSet.setCircleColor(PassRateChartHelper.this.selectedColors[i]);
                        } else {
                            lineDataSet.setCircleColor(PassRateChartHelper.this.lineColors[i]);
                        }
                    } else {
                        lineDataSet.setCircleColor(PassRateChartHelper.this.dimColors[i]);
                    }

                    lineDataSet.setHighlightLineWidth(PassRateChartHelper.this.dpToPx(0.5F));
                    lineDataSet.setDrawValues(false);
                    lineDataSet.setMode(LineDataSet.Mode.LINEAR);
                    dataSetList.add(lineDataSet);
                    if (PassRateChartHelper.this.maxIndex < PassRateChartHelper.this.minIndex) {
                        PassRateChartHelper.this.maxIndex = PassRateChartHelper.this.minIndex;
                    }
                }
            }

            // A match means the tap repeated the series shown alone, so all lines return and
            // activeIndex goes back to -1; otherwise the tapped series becomes activeIndex.
            if (this.activeIndex == this.selectedIndex) {
                if (PassRateChartHelper.this.summaryText != null) {
                    // Text is written only after setSummaryText; the four date fields come from
                    // setStartYear, setEndYear and setMonthRange and stay 0 if those were never
                    // called.
                    PassRateChartHelper.this.summaryText.setText(PassRateChartHelper.this.startYear+"年"+PassRateChartHelper.this.startMonth+"月到"+ PassRateChartHelper.this.endYear+"年" +PassRateChartHelper.this.endMonth + "月" + "通过率");
                }

                this.marker.showAllLines();
                this.activeIndex = -1;
            } else {
                if (PassRateChartHelper.this.summaryText != null) {
                    // Indexes 0 to 4 each append their own series name to the same date range.
                    if (index == 0) {
                        PassRateChartHelper.this.summaryText.setText(PassRateChartHelper.this.startYear+"年"+PassRateChartHelper.this.startMonth+"月到"+ PassRateChartHelper.this.endYear+"年" +PassRateChartHelper.this.endMonth + "月" + "报班通过率");
                    } else if (index == 1) {
                        PassRateChartHelper.this.summaryText.setText(PassRateChartHelper.this.startYear+"年"+PassRateChartHelper.this.startMonth+"月到"+ PassRateChartHelper.this.endYear+"年" +PassRateChartHelper.this.endMonth + "月" + "科一通过率");
                    } else if (index == 2) {
                        PassRateChartHelper.this.summaryText.setText(PassRateChartHelper.this.startYear+"年"+PassRateChartHelper.this.startMonth+"月到"+ PassRateChartHelper.this.endYear+"年" +PassRateChartHelper.this.endMonth + "月" + "科二通过率");
                    } else if (index == 3) {
                        PassRateChartHelper.this.summaryText.setText(PassRateChartHelper.this.startYear+"年"+PassRateChartHelper.this.startMonth+"月到"+ PassRateChartHelper.this.endYear+"年" +PassRateChartHelper.this.endMonth + "月" + "科三通过率");
                    } else if (index == 4) {
                        PassRateChartHelper.this.summaryText.setText(PassRateChartHelper.this.startYear+"年"+PassRateChartHelper.this.startMonth+"月到"+ PassRateChartHelper.this.endYear+"年" +PassRateChartHelper.this.endMonth + "月" + "科四通过率");
                    }
                }

                this.activeIndex = this.selectedIndex;
                this.marker.showLine(index);
            }

            // setData replaces the data without calling animateX again.
            LineData lineData = new LineData(dataSetList);
            this.chart.setData(lineData);
            this.chart.invalidate();
        }
    }

    public interface OnSingleTapListener {
    }
}
