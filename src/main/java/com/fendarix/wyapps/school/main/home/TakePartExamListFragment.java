/*
 * Shows a paged, pull-to-refresh list of exam records filtered by subject, a time range and a
 * result status taken from the fragment arguments, and opens a detail popup for a tapped row.
 * onCreateView reads the arguments and starts the first loadData when the list is empty. loadData
 * builds a query ExamRecord and hands it, with paging parameters, to ThreadManger under callback
 * id 99. onCallbackFromThread then appends the page to exlist, which ExamListAdapter shares,
 * caches the total in SchoolApplication and turns load-more on or off. onRefresh and onLoadMore
 * share the isRunning flag, which onLoad clears when a request ends.
 */
package com.fendarix.wyapps.school.main.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravofen.android.base.BaseFragment;
import com.dravofen.tm.base.StudyProgress;
import com.dravofen.tm.base.SubjectType;
import com.dravofen.tm.exam.domain.ExamResult;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.student.StudentInfoActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dravofen.tm.exam.domain.ExamArrange;
import com.dravofen.android.common.DateUtil;
import unnamed.ExamRecord;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import unnamed.StudentRecord;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.base.AppException;

public class TakePartExamListFragment extends BaseFragment implements
		ThreadCallBack, XaListView.OnXListViewListener {
	/**
	 * Key under which the server total is cached in SchoolApplication, so a recreated view can
	 * show the count before any new response arrives.
	 */
	private String tag = TakePartExamListFragment.class.getSimpleName();
	/**
	 * Sent as the pageSize request parameter, so each load-more call asks for up to fifteen more
	 * records.
	 */
	private String pageSize = "15";
	private LayoutInflater mInflater;
	/**
	 * The same list object is handed to ExamListAdapter, so clearing or appending here followed by
	 * notifyDataSetChanged is how the rows change.
	 */
	private List<ExamRecord> exlist = new ArrayList<>();
	private View view;
	private ExamListAdapter adapter;
	/**
	 * One-based row offset for the next request; onLoadMore sets it to the loaded count plus one,
	 * so after 15 records the next page starts at row 16.
	 */
	private int startRow = 1;
	private XaListView mListView;
	/**
	 * Total record count reported by the last successful response; compared with exlist.size() to
	 * decide whether load-more stays enabled.
	 */
	private int dataSize = 0;
	/**
	 * Set by onRefresh so the next successful callback clears the old rows before appending,
	 * making a refresh replace the list rather than extend it.
	 */
	private boolean isRefresh;
	/**
	 * Blocks a second refresh or load-more until onLoad resets it on success or failure.
	 */
	private boolean isRunning;
	private ProgressBar mProgressbar;
	private TextView mTotleTv;

	/**
	 * Result filter passed to loadData as status: 1 asks for HG results, 2 for BHG, and any other
	 * value leaves the result unset.
	 */
	private int index;
	private String subject;
	private String firstTimeBegin;
	private String firstTimeEnding;
	private SchoolApplication schoolApplication;

	public static List getExamList(TakePartExamListFragment examListFragment) {
		return examListFragment.exlist;
	}

	/**
	 * The list must hold at least three strings, read by position in onCreateView: subject, then
	 * range start, then range end.
	 */
	public static TakePartExamListFragment newInstance(int index,
			ArrayList<String> list) {
		TakePartExamListFragment fragment = new TakePartExamListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("index", index);
		bundle.putStringArrayList("list", list);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.fragment_take_part_exam_list,
				container, false);

		mInflater = inflater;
		index = getArguments().getInt("index");
		ArrayList<String> list = getArguments().getStringArrayList("list");

		subject = list.get(0);
		firstTimeBegin = list.get(1);
		firstTimeEnding = list.get(2);

		// The cast assumes the activity's application object is a SchoolApplication.
		schoolApplication = (SchoolApplication) getActivity().getApplication();

		// The fields outlive the view, so when the view is recreated and rows are already held, no
		// new request is sent.
		if (exlist.size() == 0) {
			loadData(startRow, index);
		}

		mListView = (XaListView) view.findViewById(R.id.feedback_listview);
		mProgressbar = (ProgressBar) view.findViewById(R.id.progressbar);
		mTotleTv = (TextView) view.findViewById(R.id.result_student_total_tv);

		mListView.setPullLoadEnable(true);
		mListView.setXListViewListener(this);
		mListView.setCacheColorHint(0);
		adapter = new ExamListAdapter(getActivity(), exlist);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// position 0 is taken by the list header
				ExamRecord record = (ExamRecord) TakePartExamListFragment.getExamList(
						TakePartExamListFragment.this).get(arg2 - 1);
				showpopup(arg1, record);
			}
		});

		// The spinner shows only while nothing has been loaded yet; the callbacks hide it.
		if (exlist.size() == 0) {
			mProgressbar.setVisibility(View.VISIBLE);
		} else {
			mProgressbar.setVisibility(View.GONE);
		}
		// On a new instance dataSize is still 0 here, so load-more starts disabled until the first
		// response reports a total.
		if (dataSize > exlist.size()) {
			mListView.enableLoadMore();
		} else {
			mListView.disableLoadMore();
		}

		// Reads the total last stored by onCallbackFromThread under tag, so the counter label
		// survives view recreation.
		dataSize = schoolApplication.getIntValue(tag);
		mTotleTv.setText("总数:" + dataSize);
		return view;

	}

	/**
	 * Builds a query record rather than sending raw filters: the time bounds, the subject, a
	 * student state range and the result status travel inside the ExamRecord, and only paging goes
	 * in params.
	 */
	public void loadData(int start, int status) {
		ExamRecord record = new ExamRecord();
		ExamArrange arrange = new ExamArrange();
		StudentRecord student = new StudentRecord();

		// A blank bound is left unset, so that end of the range is not filtered.
		if (StringUtil.isNotBlank(firstTimeBegin)) {
			arrange.setTime(firstTimeBegin);
		}
		if (StringUtil.isNotBlank(firstTimeEnding)) {
			arrange.setTime2(firstTimeEnding);
		}

		// Restricts students to the state range between the codes StudyProgress returns for 10 and
		// 80.
		student.getSummary().setStateFrom(StudyProgress.getProgress(10).getCode());
		student.getSummary().setStateTo(StudyProgress.getProgress(80).getCode());
		
		arrange.setSubject(SubjectType.getSubject(subject));
		record.setArrange(arrange);
		record.setStudent(student);
		
		if (status == 1) {
			record.setResult(ExamResult.HG);
		} else if (status == 2) {
			record.setResult(ExamResult.BHG);
		}
		
		Map<String, String> params = new HashMap<String, String>(16);
		// Clamps a non-positive start to the first row, so a start of 0 or -3 requests from row 1.
		if (start <= 0) {
			start = 1;
		}
		params.put("startRow", "" + start);
		params.put("pageSize", pageSize);

		// Id 99 is what onCallbackFromThread checks before handling the result; other ids are
		// ignored.
		ThreadManger.exeTask(getActivity(), this, 99, false, record, params);
	}

	@Override
	public void onCallbackFromThread(int callbackId,
			Map<String, String> resHeader, ResultData pageResult) {
		// Successful pages arrive here with the list of records and the server total.
		if (callbackId == 99) {

			// The clear happens only when the response belongs to a refresh, so load-more
			// responses are appended to the rows already shown.
			if (isRefresh) {
				exlist.clear();
				isRefresh = false;
			}

			exlist.addAll(pageResult.getList());
			// The total is both shown and cached under tag for the next onCreateView.
			dataSize = pageResult.getTotal();
			mTotleTv.setText("总数:" + dataSize);
			schoolApplication.putIntValue(tag, pageResult.getTotal());

			mProgressbar.setVisibility(View.GONE);

			adapter.notifyDataSetChanged();
			if (exlist.size() == 0) {
				mListView.disableLoadMore();
			}

			// For example, with a total of 40 and 30 rows loaded, load-more stays on; at 40 of 40
			// it is turned off.
			if (dataSize > exlist.size()) {
				mListView.enableLoadMore();
			} else {
				mListView.disableLoadMore();
			}

			// Ends the pull indicators and frees isRunning for the next request.
			onLoad();
		}
	}

	/**
	 * On failure nothing is appended; the spinner is hidden, the refresh flag is reset so a later
	 * load-more response is not treated as a refresh, and onLoad lets the user try again.
	 */
	@Override
	public void onCallbackFromThreadWithFail(int callbackId,
			Map<String, String> resHeader, AppException errorInfo) {
		mProgressbar.setVisibility(View.GONE);
		isRefresh = false;
		onLoad();
	}

	@Override
	public void onRefresh() {
		if (!isRunning) {
			isRunning = true;
			// A refresh always restarts from the first row.
			startRow = 1;
			loadData(startRow, index);
			isRefresh = true;
		}
	}

	@Override
	public void onLoadMore() {
		// When every reported record is already loaded, no request is sent and only the footer
		// indicator is stopped.
		if (dataSize > exlist.size()) {
			if (!isRunning) {
				isRunning = true;
				startRow = exlist.size() + 1;
				loadData(startRow, index);
			}
		} else {
			onLoad();
		}
	}

	/**
	 * Called after both success and failure; stops both pull indicators, clears isRunning and
	 * stamps the header with the current time.
	 */
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		isRunning = false;
		mListView.setRefreshTime(DateUtil.getDateSecondFormat());

	}

	/**
	 * Caches the seven row TextViews so getView does not look them up again when a row view is
	 * reused.
	 */
	public final class ExamViewHolder {
		public TextView nameText = null;
		public TextView dateText = null;
		public TextView subjectText = null;
		public TextView fieldText = null;
		public TextView coachText = null;
		public TextView schoolText = null;
		public TextView resultText = null;
	}

	/**
	 * Renders exlist rows; the exams field is the fragment's own list, so it changes in step with
	 * every load.
	 */
	public class ExamListAdapter extends BaseAdapter {
		public List<ExamRecord> exams;
		public Context context;
		public ExamViewHolder holder;

		public ExamListAdapter(Context ctx, List<ExamRecord> exams) {
			this.context = ctx;
			this.exams = exams;
		}

		@Override
		public int getCount() {
			return exams.size();
		}

		@Override
		public Object getItem(int position) {
			return exams.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row view gets its holder stored in the tag; a reused one has all seven texts
			// cleared so fields missing from this record do not show the previous record's values.
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				convertView = inflater.inflate(
						R.layout.listview_exam_detail_item, null);
				holder = new ExamViewHolder();
				holder.nameText = (TextView) convertView
						.findViewById(R.id.listview_exam_reserve_02_text01);
				holder.dateText = (TextView) convertView
						.findViewById(R.id.listview_exam_reserve_02_text02);
				holder.subjectText = (TextView) convertView
						.findViewById(R.id.listview_exam_reserve_02_text03);
				holder.fieldText = (TextView) convertView
						.findViewById(R.id.listview_exam_reserve_02_text04);
				holder.coachText = (TextView) convertView
						.findViewById(R.id.listview_exam_reserve_02_text05);
				holder.schoolText = (TextView) convertView
						.findViewById(R.id.listview_exam_reserve_02_text06);
				holder.resultText = (TextView) convertView
						.findViewById(R.id.listview_exam_reserve_02_text07);
				convertView.setTag(holder);
			} else {
				holder = (ExamViewHolder) convertView.getTag();
				holder.nameText.setText(null);
				holder.dateText.setText(null);
				holder.subjectText.setText(null);
				holder.fieldText.setText(null);
				holder.coachText.setText(null);
				holder.schoolText.setText(null);
				holder.resultText.setText(null);
			}

			if (this.exams != null && this.exams.get(position) != null) {
				final ExamRecord record = this.exams.get(position);

				if (record.getStudent() != null) {
					if (record.getStudent().getName() != null) {
						holder.nameText.setText(record.getStudent().getName());
						// Tapping the name opens StudentInfoActivity with the student's id and
						// name as extras.
						holder.nameText.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent(getActivity(),
										StudentInfoActivity.class);
								intent.putExtra("studentId", record
										.getStudent().getId());
								intent.putExtra("studentName", record
										.getStudent().getName());
								startActivity(intent);

							}
						});

					}

					if (record.getArrange() != null) {
						if (StringUtil.isNotBlank(record.getArrange()
								.getTime())) {
							// Shows only characters 5 to 9 of the exam time; a non-blank time
							// shorter than ten characters would throw
							// StringIndexOutOfBoundsException.
							holder.dateText.setText(record.getArrange()
									.getTime().substring(5, 10));
						}
						if (record.getArrange()
								.getSubject() != null) {
							if (StringUtil.isNotBlank(record.getArrange()
									.getSubject().getDesc())) {
								holder.subjectText.setText(record.getArrange()
										.getSubject().getDesc());
							}
						}
						if (record.getArrange().getSchool() != null) {
							if (StringUtil.isNotBlank(record.getArrange()
									.getSchool().getName())) {
								// School names longer than three characters are cut to their first
								// three, for example a five-character name keeps characters 0 to
								// 2.
								if (record.getArrange().getSchool().getName()
										.length() > 3) {
									holder.schoolText.setText(record
											.getArrange().getSchool().getName()
											.substring(0, 3));
								} else {
									holder.schoolText.setText(record
											.getArrange().getSchool().getName());
								}
							}
						}
					}
					if (StringUtil.isNotBlank(record.getField())) {
						holder.fieldText.setText(record.getField());
					}
					if (record.getStudent().getSummary() != null) {
						if (record.getStudent().getSummary() != null) {
							if (record.getStudent().getSummary().getCoach() != null
									&& record.getStudent().getSummary().getCoach().getName() != null) {
								// Coach names are cut to three characters in the same way as
								// school names.
								if (record.getStudent().getSummary().getCoach()
										.getName().length() > 3) {
									holder.coachText.setText(record
											.getStudent().getSummary()
											.getCoach().getName()
											.substring(0, 3));
								} else {
									holder.coachText.setText(record
											.getStudent().getSummary()
											.getCoach().getName());
								}
							}
						}
					}

						// The result text is black for code 0, medium green for code 1 and red for
						// any other code; getZero and getOne return those 0 and 1.
						if (record.getResult() != null) {
							if (record.getResult().getCode() == getZero(TakePartExamListFragment.this)) {
								holder.resultText.setTextColor(Color.BLACK);
							} else if (record.getResult().getCode() == getOne(TakePartExamListFragment.this)) {
								holder.resultText.setTextColor(Color.parseColor("#3CB371"));
							} else {
								holder.resultText.setTextColor(Color.RED);
							}
							holder.resultText
									.setText(record.getResult().getDesc());
						}
				}
			}
			return convertView;
		}

	}

	/**
	 * Sets the whole activity window's alpha; exactly 1 removes the dim flag, and any other value
	 * adds it.
	 */
	public void darkenBackground(Float bgcolor) {
		WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
		lp.alpha = bgcolor;
		if (bgcolor == 1) {
			getActivity().getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		} else {
			getActivity().getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		getActivity().getWindow().setAttributes(lp);
	}

	public void showpopup(View rootview, ExamRecord record) {

		View popupView = LayoutInflater.from(getActivity()).inflate(
				R.layout.student_dropout_detail, null);
		final PopupWindow popup = new PopupWindow(popupView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// The window stays at half alpha until the dismiss listener restores it to 1.
		darkenBackground(0.5f);

		popup.setOutsideTouchable(true);
		popup.setFocusable(true);
		popup.setAnimationStyle(R.style.dialog_anim);

		ImageView cancleImageView = (ImageView) popupView
				.findViewById(R.id.cancle);
		cancleImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popup.dismiss();
			}
		});

		// Entries must line up with titles by index, so each field adds exactly one entry, an
		// empty string when it is missing.
		List<String> values = new ArrayList<String>();
		if (record.getArrange() != null) {

			if (StringUtil.isNotEmpty(record.getArrange().getTime())) {
				values.add(record.getArrange().getTime());
			} else {
				values.add("");
			}

			if (StringUtil.isNotEmpty(record.getArrange().getSubject())) {
				values.add(record.getArrange().getSubject().getDesc());
			} else {
				values.add("");
			}

			if (StringUtil.isNotEmpty(record.getField())) {
				values.add(record.getField());
			} else {
				values.add("");
			}

			if (StringUtil.isNotEmpty(record.getType())) {
				values.add(record.getType().getDesc());
			} else {
				values.add("");
			}

			if (StringUtil.isNotEmpty(record.getScore())) {
				values.add(record.getScore() + "");
			} else {
				values.add("");
			}
			if (StringUtil.isNotEmpty(record.getResult())) {
				values.add(record.getResult().getDesc());
			} else {
				values.add("");
			}

			// With no student, only the first six values are added, and DetailAdapter shows the
			// remaining titles with blank values.
			if (record.getStudent() != null) {
				if (StringUtil.isNotEmpty(record.getStudent().getNumber())) {
					values.add(record.getStudent().getNumber());
				} else {
					values.add("");
				}
				if (StringUtil.isNotEmpty(record.getStudent().getName())) {
					values.add(record.getStudent().getName());
				} else {
					values.add("");
				}
				if (record.getStudent().getSummary() != null) {
					if (StringUtil.isNotEmpty(record.getStudent().getSummary()
							.getStudyProgress())) {
						values.add(record.getStudent().getSummary()
								.getStudyProgress().getDesc());
					} else {
						values.add("");
					}
					if (StringUtil.isNotEmpty(record.getStudent().getEnterTime())) {
						values.add(record.getStudent().getEnterTime());
					} else {
						values.add("");
					}
					if (StringUtil.isNotEmpty(record.getStudent().getSummary()
							.getClassArrangeNumber())) {
						values.add(record.getStudent().getSummary()
								.getClassArrangeNumber());
					} else {
						values.add("");
					}
				} else {
					// Without a summary, three entries are still added so enter time stays at
					// index 9 and the later school and coach entries keep their positions.
					values.add("");
					values.add(StringUtil.isNotEmpty(record.getStudent().getEnterTime())
							? record.getStudent().getEnterTime() : "");
					values.add("");
				}

				// The school comes from the arrangement, while the coach below comes from the
				// record itself, not from the student summary the list rows use.
				if (StringUtil.isNotEmpty(record.getArrange().getSchool())) {
					values.add(record.getArrange().getSchool().getName());
				} else {
					values.add("");
				}

				if (StringUtil.isNotEmpty(record.getCoach())) {
					values.add(record.getCoach().getName());
				} else {
					values.add("");
				}
			}

		}

		ListView mListView = (ListView) popupView.findViewById(R.id.dropout_list);
		mListView.setAdapter(new DetailAdapter(values));
		popup.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.shape_bg));

		// Shown centred in the window that rootview belongs to; rootview only supplies the window
		// token.
		popup.showAtLocation(rootview, Gravity.CENTER, 0, 0);

		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				darkenBackground(1.0f);
			}
		});

		// Returning false lets touches inside reach the popup's views, and touches outside dismiss
		// it, which also restores the window alpha.
		popup.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popup.dismiss();
				}
				return false;
			}
		});
	}

	/**
	 * Thirteen labels; the label at index i describes values[i] as built in showpopup.
	 */
	private String[] titles = new String[] { "考试时间：", "科目：", "考试场地：", "类型：",
			"成绩：", "结果：", "学号：", "姓名：", "学员状态：", "报名时间：", "报班编号：", "学校：", "考时教练：" };

	public static String[] getTitles(TakePartExamListFragment examListFragment) {
		return examListFragment.titles;
	}

	/**
	 * Compared with ExamResult codes in ExamListAdapter to pick the result text colour.
	 */
	private int one = 1;
	private int zero = 0;

	public static int getOne(TakePartExamListFragment examListFragment) {
		return examListFragment.one;
	}

	public static int getZero(TakePartExamListFragment examListFragment) {
		return examListFragment.zero;
	}

	public class DetailViewHolder {
		public TextView titleText;
		public TextView valueText;
	}

	/**
	 * The row count comes from titles, not values, so every label is shown even when the record
	 * supplied fewer values.
	 */
	public class DetailAdapter extends BaseAdapter {

		public List<String> values;
		public DetailViewHolder holder;

		public DetailAdapter(List<String> values) {
			this.values = values;
		}

		@Override
		public int getCount() {
			return getTitles(TakePartExamListFragment.this).length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.dropout_detail_item, null);
				holder = new DetailViewHolder();
				holder.titleText = (TextView) convertView
						.findViewById(R.id.title);
				holder.valueText = (TextView) convertView.findViewById(R.id.text);
				convertView.setTag(holder);
			} else {
				// A reused row is blanked before new text is set, so nothing from its previous
				// position remains.
				holder = (DetailViewHolder) convertView.getTag();
				holder.titleText.setText("");
				holder.valueText.setText("");
			}

			holder.titleText.setText(getTitles(TakePartExamListFragment.this)[position]);
			// the value list is shorter than the titles when the record lacks details
			holder.valueText.setText(position < values.size() ? values.get(position) : "");
			return convertView;
		}

	}
}
