package com.fendarix.wyapps.school.main.home;

import static com.dravofen.tm.base.StudyProgress.BY;
import static com.dravofen.tm.base.StudyProgress.ZLSL;
import static com.dravofen.tm.base.TrainKind.GK;
import static com.dravofen.tm.base.TrainKind.ZY;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.LineChartInViewPager;
import com.fendarix.wyapps.school.widget.MyScrollView;
import com.fendarix.wyapps.school.widget.PieChart;
import java.util.ArrayList;
import java.util.List;
import unnamed.ScoreItem;
import com.dravofen.android.base.ThreadCallBack;

/**
 * Home analysis page. Tapping a slice on an enrollment pie chart starts a filtered enrollment
 * search, and the exam methods fill their charts from counts already stored in fields.
 */
public class HomeAnalysisFragment extends Fragment implements ThreadCallBack, MyScrollView.ScrollViewListener{
	private View view;
	//顶部饼图靠报名部分
	private ProgressBar lastYearQuarterEnrollProgressBar;
	private PieChart pieChart,todayKindChart,monthChart,monthKindChart,quarterChart,yearChart,supportChart,lastYearQuarterEnrollChart;
	private TextView lastYearQuarterOneEnrollTextView,lastYearQuarterTwoEnrollTextView,
			lastYearQuarterThreeEnrollTextView,lastYearQuarterFourEnrollTextView;
	//顶部饼图靠功能部分
	private LineChartInViewPager bothYearFeeAuditLineChart;
	private PieChart lastYearIncomeAndExpenditureChart;
	//经营部分
	private PieChart k1Chart, k2Chart,    k3Chart, k4Chart    , examChart;
	private ProgressBar k1Progress,k2Progress,k3Progress,k4Progress;
	private TextView passK1,passK2,passK3,passK4,referencek1,referencek2,referencek3,referencek4,unregisteredk1,unregisteredk2,unregisteredk3,unregisteredk4;
	private TextView examOne,examTwo,examThree,examFour;
	//本月考试各科报名缺考数
	private TextView monthExamSubjectOneMissTextView, monthExamSubjectTwoMissTextView, monthExamSubjectThreeMissTextView, monthExamSubjectFourMissTextView;
	private ProgressBar examProgress;
	private int monthExamSubjectOneMissNum, monthExamSubjectTwoMissNum, monthExamSubjectThreeMissNum, monthExamSubjectFourMissNum;
	//科一未登记、考试、通过人数及饼图数据
	private Integer k1NoRegNumber,k1ExamNumber,k1PassNumber;
	private List<ScoreItem> k1ExamData;
	private Integer k2NoRegNumber,k2ExamNumber,k2PassNumber;
	private List<ScoreItem> k2ExamData;
	private Integer k3NoRegNumber,k3ExamNumber,k3PassNumber;
	private List<ScoreItem> k3ExamData;
	private Integer k4NoRegNumber,k4ExamNumber,k4PassNumber;
	private List<ScoreItem> k4ExamData;
	private List<ScoreItem> examData;
	//各考试饼图数据是否已加载
	private boolean isAddExamTotalData = false;
	private boolean isAddExamSubjectOneData = false;
	private boolean isAddExamSubjectTwoData = false;
	private boolean isAddExamSubjectThreeData = false;
	private boolean isAddExamSubjectFourData = false;

	/**
	 * Links a slice tap on each enrollment chart to runSearchEnroll, using a date range taken from
	 * the business stat. Each listener does nothing while getBusinessStat returns null, and a
	 * position with no case is ignored. The slice order in each chart must therefore match these
	 * case numbers.
	 */
	private void enrollClickListener() {
		pieChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
			@Override
			public void onItemClick(int position) {
				if(null==getBusinessStat(HomeAnalysisFragment.this)) return;
				switch (position){
					case 0:
						// Both ends of the range are today, so the search covers a single day.
						runSearchEnroll(HomeAnalysisFragment.this,getBusinessStat(HomeAnalysisFragment.this).getToday(),getBusinessStat(HomeAnalysisFragment.this).getToday(), ZLSL.getDesc(), BY.getDesc(),null,"今天报名");
						break;
					case 1:
						runSearchEnroll(HomeAnalysisFragment.this,getBusinessStat(HomeAnalysisFragment.this).getYesterday(),getBusinessStat(HomeAnalysisFragment.this).getYesterday(), ZLSL.getDesc(), BY.getDesc(),null,"昨天报名");
						break;
				}
			}
		});
		todayKindChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
			@Override
			public void onItemClick(int position) {
				if(null==getBusinessStat(HomeAnalysisFragment.this)) return;
				switch (position){
					case 0:
						// Same single-day range as the first chart, with the extra argument
						// limiting the search to the ZY or GK kind.
						runSearchEnroll(HomeAnalysisFragment.this,getBusinessStat(HomeAnalysisFragment.this).getToday(),getBusinessStat(HomeAnalysisFragment.this).getToday(), ZLSL.getDesc(), BY.getDesc(), ZY.getDesc(),"今日自营报名");
						break;
					case 1:
						runSearchEnroll(HomeAnalysisFragment.this,getBusinessStat(HomeAnalysisFragment.this).getToday(),getBusinessStat(HomeAnalysisFragment.this).getToday(), ZLSL.getDesc(), BY.getDesc(), GK.getDesc(),"今日挂靠报名");
						break;
				}
			}
		});
		monthChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
			@Override
			public void onItemClick(int position) {
				if(null==getBusinessStat(HomeAnalysisFragment.this)) return;
				switch (position){
					case 0:
						// Position 0 covers this month and position 1 last month, each bounded by
						// its first and last day.
						runSearchEnroll(HomeAnalysisFragment.this,getBusinessStat(HomeAnalysisFragment.this).getMonthFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getMonthLastDay(), ZLSL.getDesc(), BY.getDesc(),null,"本月报名");
						break;
					case 1:
						runSearchEnroll(HomeAnalysisFragment.this,getBusinessStat(HomeAnalysisFragment.this).getLastMonthFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastMonthLastDay(), ZLSL.getDesc(), BY.getDesc(),null,"上月报名");
						break;
				}
			}
		});
		monthKindChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
			@Override
			public void onItemClick(int position) {
				if(null==getBusinessStat(HomeAnalysisFragment.this)) return;
				switch (position){
					case 0:
						runSearchEnroll(HomeAnalysisFragment.this,getBusinessStat(HomeAnalysisFragment.this).getMonthFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getMonthLastDay(), ZLSL.getDesc(), BY.getDesc(), ZY.getDesc(),"本月自营报名");
						break;
					case 1:
						runSearchEnroll(HomeAnalysisFragment.this,getBusinessStat(HomeAnalysisFragment.this).getMonthFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getMonthLastDay(), ZLSL.getDesc(), BY.getDesc(), GK.getDesc(),"本月挂靠报名");
						break;
				}
			}
		});
		quarterChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
			@Override
			public void onItemClick(int position) {
				if(null==getBusinessStat(HomeAnalysisFragment.this)) return;
				switch (position) {
					case 0:
						// Positions 0 to 3 are the current year's quarters in order, each from its
						// first day to its last day.
						runSearchEnroll(HomeAnalysisFragment.this,getBusinessStat(HomeAnalysisFragment.this).getFirstQuarterFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getFirstQuarterLastDay(), ZLSL.getDesc(), BY.getDesc(),null,"一季度报名");
						break;
					case 1:
						runSearchEnroll(HomeAnalysisFragment.this,getBusinessStat(HomeAnalysisFragment.this).getSecondQuarterFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getSecondQuarterLastDay(), ZLSL.getDesc(), BY.getDesc(),null,"二季度报名");
						break;
					case 2:
						runSearchEnroll(HomeAnalysisFragment.this,getBusinessStat(HomeAnalysisFragment.this).getThirdQuarterFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getThirdQuarterLastDay(), ZLSL.getDesc(), BY.getDesc(),null,"三季度报名");
						break;
					case 3:
						runSearchEnroll(HomeAnalysisFragment.this,getBusinessStat(HomeAnalysisFragment.this).getFourthQuarterFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getFourthQuarterLastDay(), ZLSL.getDesc(), BY.getDesc(),null,"四季度报名");
						break;
				}
			}
		});
		yearChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
			@Override
			public void onItemClick(int position) {
				if(null==getBusinessStat(HomeAnalysisFragment.this)) return;
				switch (position){
					case 0:
						runSearchEnroll(HomeAnalysisFragment.this,getBusinessStat(HomeAnalysisFragment.this).getYearFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getYearLastDay(), ZLSL.getDesc(), BY.getDesc(),null,"本年度报名");
						break;
					case 1:
						runSearchEnroll(HomeAnalysisFragment.this,getBusinessStat(HomeAnalysisFragment.this).getLastYearFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearLastDay(), ZLSL.getDesc(), BY.getDesc(),null,"上年度报名");
						break;
				}
			}
		});
		// Positions 0 to 3 use last year's boundary dates; each case picks its own pair of
		// getters.
		lastYearQuarterEnrollChart.setOnItemPieClickListener(new PieChart.OnItemPieClickListener() {
			@Override
			public void onItemClick(int position) {
				if(null==getBusinessStat(HomeAnalysisFragment.this)) return;
				switch (position) {
					case 0:
						runSearchEnroll(HomeAnalysisFragment.this,getBusinessStat(HomeAnalysisFragment.this).getLastYearFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearMarchLastDay(), ZLSL.getDesc(), BY.getDesc(),null,"一季度报名");
						break;
					case 1:
						runSearchEnroll(HomeAnalysisFragment.this,getBusinessStat(HomeAnalysisFragment.this).getLastYearAprilFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearJuneLastDay(), ZLSL.getDesc(), BY.getDesc(),null,"二季度报名");
						break;
					case 2:
						runSearchEnroll(HomeAnalysisFragment.this,getBusinessStat(HomeAnalysisFragment.this).getLastYearJulyFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearSeptemberLastDay(), ZLSL.getDesc(), BY.getDesc(),null,"三季度报名");
						break;
					case 3:
						runSearchEnroll(HomeAnalysisFragment.this,getBusinessStat(HomeAnalysisFragment.this).getLastYearFirstDay(),getBusinessStat(HomeAnalysisFragment.this).getLastYearLastDay(), ZLSL.getDesc(), BY.getDesc(),null,"四季度报名");
						break;
				}
			}
		});
	}



	//查找上年度各季度报名视图
	private void enrollFindView() {
		// view must already be inflated, because every lookup below dereferences it.
		lastYearQuarterEnrollChart = (PieChart)view.findViewById(R.id.last_year_quarter_application_chart);
		lastYearQuarterEnrollProgressBar=(ProgressBar)view.findViewById(R.id.last_year_quarter_application_progress);
		lastYearQuarterOneEnrollTextView = (TextView)view.findViewById(R.id.last_year_quarter_application_one);
		lastYearQuarterTwoEnrollTextView = (TextView)view.findViewById(R.id.last_year_quarter_application_two);
		lastYearQuarterThreeEnrollTextView = (TextView)view.findViewById(R.id.last_year_quarter_application_three);
		lastYearQuarterFourEnrollTextView=(TextView)view.findViewById(R.id.last_year_quarter_application_four);
	}

	/**
	 * Hides the k4 loading bar and shows the chart, built from counts already stored in the k4
	 * fields. Those fields are Integer and get unboxed here and in the subtraction, so each must
	 * be set before this call or a NullPointerException is thrown.
	 */
	private void examSubjectFourData() {
		k4Progress.setVisibility(View.GONE);
		k4Chart.setVisibility(View.VISIBLE);
		// passK4 shows the unregistered count and unregisteredk4 shows the pass count. The label
		// text, not the field name, decides what appears.
		passK4.setText("未登记["+k4NoRegNumber+"]");
		// The failed count is derived rather than stored: 10 sat and 7 passed shows 未通过[3].
		referencek4.setText("未通过["+(k4ExamNumber-k4PassNumber)+"]");
		unregisteredk4.setText("通过["+k4PassNumber+"]");
		monthExamSubjectFourMissTextView.setText("缺考数["+ monthExamSubjectFourMissNum +"]");
		// Slice order is pass, failed, unregistered, missed. The index 1 selected below is the
		// failed slice.
		k4ExamData = new ArrayList<>();
		k4ExamData.add(new ScoreItem("", k4PassNumber, true));
		k4ExamData.add(new ScoreItem("", k4ExamNumber-k4PassNumber, true));
		k4ExamData.add(new ScoreItem("", k4NoRegNumber, true));
		k4ExamData.add(new ScoreItem("", monthExamSubjectFourMissNum, true));
		if (k4Chart != null) {
			k4Chart.setDataAndSelect(k4ExamData, 1);
		};
		// Set only after the chart has been given its data.
		isAddExamSubjectFourData = true;
	}

	/**
	 * Same layout and slice order as examSubjectFourData, using the k1 fields and views. The k1
	 * Integer counts must be non-null before the call.
	 */
	private void examSubjectOneData() {
		k1Progress.setVisibility(View.GONE);
		k1Chart.setVisibility(View.VISIBLE);
		passK1.setText("未登记["+k1NoRegNumber+"]");
		referencek1.setText("未通过["+(k1ExamNumber-k1PassNumber)+"]");
		unregisteredk1.setText("通过["+k1PassNumber+"]");
		monthExamSubjectOneMissTextView.setText("缺考数["+ monthExamSubjectOneMissNum +"]");
		k1ExamData = new ArrayList<>();
		k1ExamData.add(new ScoreItem("", k1PassNumber, true));
		k1ExamData.add(new ScoreItem("", k1ExamNumber-k1PassNumber, true));
		k1ExamData.add(new ScoreItem("", k1NoRegNumber, true));
		k1ExamData.add(new ScoreItem("", monthExamSubjectOneMissNum, true));
		if (k1Chart != null) {
			k1Chart.setDataAndSelect(k1ExamData, 1);
		};
		isAddExamSubjectOneData = true;
	}


	/**
	 * Same layout and slice order as examSubjectFourData, using the k3 fields and views. The k3
	 * Integer counts must be non-null before the call.
	 */
	private void examSubjectThreeData() {
		k3Progress.setVisibility(View.GONE);
		k3Chart.setVisibility(View.VISIBLE);
		passK3.setText("未登记["+k3NoRegNumber+"]");
		referencek3.setText("未通过["+(k3ExamNumber-k3PassNumber)+"]");
		unregisteredk3.setText("通过["+k3PassNumber+"]");
		monthExamSubjectThreeMissTextView.setText("缺考数["+ monthExamSubjectThreeMissNum +"]");
		k3ExamData = new ArrayList<>();
		k3ExamData.add(new ScoreItem("", k3PassNumber, true));
		k3ExamData.add(new ScoreItem("", k3ExamNumber-k3PassNumber, true));
		k3ExamData.add(new ScoreItem("", k3NoRegNumber, true));
		k3ExamData.add(new ScoreItem("", monthExamSubjectThreeMissNum, true));
		if (k3Chart != null) {
			k3Chart.setDataAndSelect(k3ExamData, 1);
		};
		isAddExamSubjectThreeData = true;
	}

	/**
	 * Same layout and slice order as examSubjectFourData, using the k2 fields and views. The k2
	 * Integer counts must be non-null before the call.
	 */
	private void examSubjectTwoData() {
		k2Progress.setVisibility(View.GONE);
		k2Chart.setVisibility(View.VISIBLE);
		passK2.setText("未登记["+k2NoRegNumber+"]");
		referencek2.setText("未通过["+(k2ExamNumber-k2PassNumber)+"]");
		unregisteredk2.setText("通过["+k2PassNumber+"]");
		monthExamSubjectTwoMissTextView.setText("缺考数["+  monthExamSubjectTwoMissNum +"]");
		k2ExamData = new ArrayList<>();
		k2ExamData.add(new ScoreItem("", k2PassNumber, true));
		k2ExamData.add(new ScoreItem("", k2ExamNumber-k2PassNumber, true));
		k2ExamData.add(new ScoreItem("", k2NoRegNumber, true));
		k2ExamData.add(new ScoreItem("", monthExamSubjectTwoMissNum, true));
		if (k2Chart != null) {
			k2Chart.setDataAndSelect(k2ExamData, 1);
		};
		isAddExamSubjectTwoData = true;
	}

	/**
	 * Overview chart with one slice per subject's exam count, in order k1 to k4. All four exam
	 * counts must be set first, since each is unboxed into a label and a slice.
	 */
	private void examTotalData() {
		examProgress.setVisibility(View.GONE);
		examChart.setVisibility(View.VISIBLE);
		examOne.setText("科一考试["+k1ExamNumber+"]");
		examTwo.setText("科二考试["+k2ExamNumber+"]");
		examThree.setText("科三考试["+k3ExamNumber+"]");
		examFour.setText("科四考试["+k4ExamNumber+"]");
		examData = new ArrayList<>();
		examData.add(new ScoreItem("", k1ExamNumber, true));
		examData.add(new ScoreItem("", k2ExamNumber, true));
		examData.add(new ScoreItem("", k3ExamNumber, true));
		examData.add(new ScoreItem("", k4ExamNumber, true));
		if (examChart != null) {
			// Index 1 selects the k2 slice, the second item added above.
			examChart.setDataAndSelect(examData, 1);
		};
		isAddExamTotalData = true;
	}

	/**
	 * Static accessors that read chart fields straight from the given fragment. They return null
	 * until those fields are assigned.
	 */
	public static LineChartInViewPager getBothYearFeeAuditLineChart(HomeAnalysisFragment fragment) {
		return fragment.bothYearFeeAuditLineChart;
	}

	public static PieChart getLastYearIncomeAndExpenditureChart(HomeAnalysisFragment fragment) {
		return fragment.lastYearIncomeAndExpenditureChart;
	}

	public static PieChart getSupportChart(HomeAnalysisFragment fragment) {
		return fragment.supportChart;
	}

}
