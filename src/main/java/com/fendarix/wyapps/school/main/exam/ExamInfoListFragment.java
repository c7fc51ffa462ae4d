/*
 * Shows a paged, pull-to-refresh list of exam records filtered by exam time range, subject,
 * training kind and a result label, and opens a detail popup when a row is tapped. The filters
 * come from newInstance or load, and advancedSearch turns them into a query object that
 * ThreadManger runs as task 99. The answer arrives in onCallbackFromThread, which replaces or
 * extends examRecordList, updates the total and decides whether more pages can load. The fields
 * isRefresh and isRunning carry state between a request and its callback. The callbacks use the
 * views set up in onCreateView, so they rely on it having run first.
 */
package com.fendarix.wyapps.school.main.exam;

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

import androidx.fragment.app.Fragment;

import com.dravofen.tm.base.StudyProgress;
import com.dravofen.tm.base.SubjectType;
import com.dravofen.tm.base.TrainKind;
import com.dravofen.tm.exam.domain.ExamResult;
import com.dravofen.tm.reg.domain.StudentExpired;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.student.StudentInfoActivity;
import com.fendarix.wyapps.school.ui.ExamTotalInfoActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dravofen.tm.exam.domain.ExamArrange;
import unnamed.ExamRecord;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import unnamed.StudentRecord;
import com.dravofen.android.base.ThreadCallBack;

/**
 * 考试信息列表Fragment
 */
public class ExamInfoListFragment extends Fragment implements XaListView.OnXListViewListener, ThreadCallBack {
    /**
     * These three labels are compared with isDeal in advancedSearch to choose the result filter.
     */
    private String failedNum = "不合格";
    private String passNum = "合格";
    private String missExamNum = "缺考数";
    private XaListView mResultList;
    private SchoolApplication schoolApplication;
    private ProgressBar mProgress;
    /**
     * The order of these titles must match the order in which showpopup appends values, because
     * DropoutDetailAdapter pairs titles[i] with items.get(i). Index 7 is the name row, which is
     * made clickable.
     */
    private String[] titles = {"考试时间：", "科目：", "考试场地：", "类型：", "成绩：", "结果：", "学号：", "姓名：", "学员状态：", "报名时间：", "报班编号：", "学校：", "考时教练："};
    /**
     * Also used as the key under which the total count is stored in SchoolApplication, and as the
     * log tag in ExamInfoAdapter.
     */
    private final String TAG = ExamTotalInfoActivity.class.getSimpleName();
    /**
     * Total number of matching records reported by the last successful page. onLoadMore compares
     * it with examRecordList.size() to decide whether another page exists.
     */
    private int dataSize;
    private String isDeal;
    private String firstTimeBegin;
    private String firstTimeEnding;
    private String trainKind;
    private String subject;
    private TextView mTotleTv;
    private ExamInfoAdapter myAdapt;
    /**
     * The same list instance is handed to ExamInfoAdapter, so clearing or appending here and then
     * calling notifyDataSetChanged is what updates the visible list.
     */
    private List<ExamRecord> examRecordList = new ArrayList<ExamRecord>();
    /**
     * Set when a pull refresh or load-more request starts and cleared in onLoad, so those two
     * gestures cannot start overlapping requests. load and onCreateView call advancedSearch
     * without setting it.
     */
    private Boolean isRunning = false;
    private View view;
    /**
     * When true, the next successful page replaces examRecordList instead of being appended to it.
     * onCreateView, load and onRefresh set it, and the callback resets it.
     */
    private Boolean isRefresh;
    /**
     * zero and one are compared with ExamResult codes to pick a text colour, and three limits the
     * length of the coach name.
     */
    private int zero = 0;
    private int one = 1;
    private int three = 3;

    /**
     * 初始化监听
     */
    private void initListener() {

        mResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is read as one past the examRecordList index, so row 1 maps to
                // record 0. Keep this offset in step with how many rows the list puts before the
                // records.
                ExamRecord examRecord = examRecordList.get(position - 1);
                showpopup(view, examRecord);
            }
        });
    }

    public ExamInfoListFragment() {
        super();
    }

    /**
     * Leaves every filter null, so onCreateView starts no search; load has to be called to fetch
     * anything.
     */
    public static ExamInfoListFragment newInstance() {
        ExamInfoListFragment examInfoFragment = new ExamInfoListFragment();
        return examInfoFragment;
    }

    /**
     * The filters are written straight into the fields. onCreateView then starts the first search
     * because firstTimeBegin is no longer null.
     */
    public static ExamInfoListFragment newInstance(String isDeal, String firstTimeBegin, String firstTimeEnding, String subject, String trainKind) {
        ExamInfoListFragment examInfoFragment = new ExamInfoListFragment();
        examInfoFragment.isDeal = isDeal;
        examInfoFragment.firstTimeBegin = firstTimeBegin;
        examInfoFragment.firstTimeEnding = firstTimeEnding;
        examInfoFragment.trainKind = trainKind;
        examInfoFragment.subject = subject;
        return examInfoFragment;
    }

    /**
     * 停止xListView的刷新和加载
     */
    private void onLoad() {
        // Ends the header and footer animations and clears isRunning, which lets the next refresh
        // or load-more request start. Both callbacks reach it on id 99, and onLoadMore calls it
        // when no pages remain.
        mResultList.stopRefresh();
        mResultList.stopLoadMore();
        isRunning = false;
        mResultList.setRefreshTime(DateUtil.getDateSecondFormat());
    }

    /**
     * 查询(查询科目，查询考试结果)
     */
    public void advancedSearch(int startRow) {
        // Builds one ExamRecord as a query template. Only the filters that are non-empty are set
        // on the arrangement and the student, and the record is sent together with paging
        // parameters.
        ExamRecord examRecord = new ExamRecord();
        ExamArrange arrangement = new ExamArrange();
        StudentRecord student = new StudentRecord();
        if (StringUtil.isNotEmpty(firstTimeBegin)) {
            arrangement.setTime(firstTimeBegin);
        }
        if (StringUtil.isNotEmpty(firstTimeEnding)) {
            arrangement.setTime2(firstTimeEnding);
        }
        if (StringUtil.isNotEmpty(trainKind)) {
            student.setKind(TrainKind.getTrainKind(trainKind));
        }
        // Bounds the student's study progress between the codes of StudyProgress.getProgress(10)
        // and StudyProgress.getProgress(90), and this range is applied on every search.
        StudyProgress fromProgress = StudyProgress.getProgress(10);
        student.getSummary().setStateFrom(fromProgress.getCode());
        StudyProgress toProgress = StudyProgress.getProgress(90);
        student.getSummary().setStateTo(toProgress.getCode());
        arrangement.setSubject(SubjectType.getSubject(subject));
        examRecord.setArrange(arrangement);
        examRecord.setStudent(student);
        student.setIsExpired(StudentExpired.Unlimited);
        // Maps the result label to a result code. Any label not listed, including null, falls back
        // to BHG, which is the same filter as failedNum.
        if (failedNum.equals(isDeal)) {
            examRecord.setResult(ExamResult.BHG);
        } else if (passNum.equals(isDeal)) {
            examRecord.setResult(ExamResult.HG);
        } else if (missExamNum.equals(isDeal)) {
            examRecord.setResult(ExamResult.QK);
        } else {
            examRecord.setResult(ExamResult.BHG);
        }
        Map params = new HashMap(16);
        // Rows are counted from 1, and anything below that is raised to 1. With pageSize 15, a
        // list holding 15 records asks for startRow 16 next.
        if (startRow <= 0) {
            startRow = 1;
        }
        params.put("startRow", "" + startRow);
        params.put("pageSize", "15");
        // Task id 99 is the id both callbacks check, so the result comes back through
        // onCallbackFromThread or onCallbackFromThreadWithFail.
        ThreadManger.exeTask(this.getActivity(), this, 99, false, examRecord, params);
    }


    /**
     * 返回背景变暗
     *
     * @param bgAlpha 透明参数
     */
    public void darkenBackground(Float bgAlpha) {
        // Sets the activity window's alpha. A value of exactly 1 removes FLAG_DIM_BEHIND and any
        // other value adds it. showpopup passes 0.5 when the popup opens, and its dismiss listener
        // passes 1.
        WindowManager.LayoutParams lp = this.getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            this.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            this.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        this.getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 加载数据
     */
    public void load(String isDeal, String firstTimeBegin, String firstTimeEnding, String subject, String trainKind) {
        // The new filters are kept in the fields so that later refresh and load-more requests use
        // them as well.
        this.isDeal = isDeal;
        this.firstTimeBegin = firstTimeBegin;
        this.firstTimeEnding = firstTimeEnding;
        this.trainKind = trainKind;
        this.subject = subject;
        // Starts again from row 1 with the new filters, and the first page to arrive replaces the
        // records held, so a repeated load does not mix in the rows of the earlier filters.
        isRefresh = true;
        advancedSearch(1);
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        // A request is made only while the server total exceeds the records held. The start row
        // continues after the last record: with 30 of 40 held it asks from row 31. When nothing
        // remains, onLoad just stops the footer.
        if (dataSize > examRecordList.size()) {
            if (!isRunning) {
                isRunning = true;
                advancedSearch(examRecordList.size() + 1);
            }
        } else {
            onLoad();
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // The search restarts at row 1, and isRefresh is set so the page that arrives replaces the
        // list instead of adding to it.
        if (!isRunning) {
            isRunning = true;
            advancedSearch(1);
            isRefresh = true;
        }
    }

    /**
     * 回调成功
     */
    @Override
    public void onCallbackFromThread(int id, Map<String, String> params, ResultData pageResult) {
        // The progress bar is hidden for every callback id, but the list is updated only for task
        // 99.
        mProgress.setVisibility(View.GONE);
        if (id == 99) {
            // The list is cleared here, at the moment the data arrives, so the old rows stay
            // visible while the request runs.
            if (isRefresh) {
                examRecordList.clear();
                isRefresh = false;
            }
            examRecordList.addAll(pageResult.getItems());
            // The server total drives the label, the load-more test and the value stored in
            // SchoolApplication under TAG.
            dataSize = pageResult.getTotalCount();
            mTotleTv.setText("总数:" + dataSize);
            if (schoolApplication != null) {
                schoolApplication.putIntValue(TAG, pageResult.getTotalCount());
            }
            myAdapt.notifyDataSetChanged();
            // The comparison below decides the final state. For example, a total of 40 with 30
            // held enables load-more, while a total of 0 with 0 held disables it.
            if (examRecordList.size() == 0) {
                mResultList.disableLoadMore();
            }
            if (dataSize > examRecordList.size()) {
                mResultList.enableLoadMore();
            } else {
                mResultList.disableLoadMore();
            }
            onLoad();
        }
    }

    /**
     * 回调失败
     */
    @Override
    public void onCallbackFromThreadWithFail(int id, Map<String, String> params, AppException error) {
        // On failure examRecordList is left as it was, and onLoad only stops the animations and
        // clears isRunning.
        mProgress.setVisibility(View.GONE);
        if (id == 99) {
            onLoad();
        }
    }

    /**
     * 默认创建
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The list starts with load-more disabled until a page shows that more remain. isRefresh
        // is true so that the first page replaces any records already held.
        view = inflater.inflate(R.layout.fragment_exam_info_list, null);
        schoolApplication = (SchoolApplication) this.getActivity().getApplication();
        mTotleTv = (TextView) view.findViewById(R.id.exam_info_list_result_student_total_text_view);
        mResultList = (XaListView) view.findViewById(R.id.exam_info_list_result_exam_student_list);
        mProgress = (ProgressBar) view.findViewById(R.id.exam_info_list_progress_bar);
        mProgress.setVisibility(View.VISIBLE);
        mResultList.setPullRefreshEnable(true);
        mResultList.setXListViewListener(this);
        mResultList.disableLoadMore();
        myAdapt = new ExamInfoAdapter(this.getActivity(), examRecordList);
        mResultList.setAdapter(myAdapt);
        isRefresh = true;
        //监听事件
        initListener();
        //初始化加载
        if (firstTimeBegin != null) {
            // The start row is examRecordList.size() + 1, which is 1 while the list is empty.
            advancedSearch(examRecordList.size() + 1);
        }
        return view;
    }

    /**
     * Holds the title and value views of one popup row, kept in the row's tag.
     */
    public class DetailViewHolder {
        public TextView titleView;
        public TextView textView;
    }

    /**
     * 考试记录详细内容弹窗
     *
     * @param anchor 锚点
     */
    public void showpopup(View anchor, ExamRecord examRecord) {
        // Collects the record's values as strings in the same order as titles, adding "" for each
        // missing value so later positions stay aligned. If the arrangement is null the list stays
        // empty and the popup shows no rows. If the student is null only the first six values are
        // added.
        View popLayout = LayoutInflater.from(this.getActivity()).inflate(R.layout.student_dropout_detail, null);
        final PopupWindow popupWindow = new PopupWindow(popLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //变暗
        darkenBackground(0.5f);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        ImageView cancle = (ImageView) popLayout.findViewById(R.id.cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ListView mPopListview = (ListView) popLayout.findViewById(R.id.dropout_list);
        List<String> data = new ArrayList<String>();
        // The first six values, at indices 0 to 5, are time, subject, field, type, score and
        // result.
        if (examRecord.getArrange() != null) {
            if (StringUtil.isNotEmpty(examRecord.getArrange().getTime())) {
                data.add(examRecord.getArrange().getTime());
            } else {
                data.add("");
            }
            if (StringUtil.isNotEmpty(examRecord.getArrange().getSubject())) {
                data.add(examRecord.getArrange().getSubject().getDesc());
            } else {
                data.add("");
            }
            if (StringUtil.isNotEmpty(examRecord.getField())) {
                data.add(examRecord.getField());
            } else {
                data.add("");
            }
            if (StringUtil.isNotEmpty(examRecord.getType())) {
                data.add(examRecord.getType().getDesc());
            } else {
                data.add("");
            }
            if (StringUtil.isNotEmpty(examRecord.getScore())) {
                data.add(examRecord.getScore() + "");
            } else {
                data.add("");
            }
            if (StringUtil.isNotEmpty(examRecord.getResult())) {
                data.add(examRecord.getResult().getDesc());
            } else {
                data.add("");
            }
            // The student values take indices 6 to 13: number, name, progress, enter time, class
            // arrangement number, school, coach and student ID.
            if (examRecord.getStudent() != null) {
                if (StringUtil.isNotEmpty(examRecord.getStudent().getNumber())) {
                    data.add(examRecord.getStudent().getNumber());
                } else {
                    data.add("");
                }
                if (StringUtil.isNotEmpty(examRecord.getStudent().getName())) {
                    data.add(examRecord.getStudent().getName());
                } else {
                    data.add("");
                }
                if (examRecord.getStudent().getSummary() != null) {
                    if (StringUtil.isNotEmpty(examRecord.getStudent().getSummary().getStudyProgress())) {
                        data.add(examRecord.getStudent().getSummary().getStudyProgress().getDesc());
                    } else {
                        data.add("");
                    }
                    if (StringUtil.isNotEmpty(examRecord.getStudent().getEnterTime())) {
                        data.add(examRecord.getStudent().getEnterTime());
                    } else {
                        data.add("");
                    }
                    if (StringUtil.isNotEmpty(examRecord.getStudent().getSummary().getClassArrangeNumber())) {
                        data.add(examRecord.getStudent().getSummary().getClassArrangeNumber());
                    } else {
                        data.add("");
                    }
                } else {
                    // Three blanks stand in for progress, enter time and class arrangement number,
                    // so that school and coach stay at indices 11 and 12.
                    data.add("");
                    data.add("");
                    data.add("");
                }
                // The school is read from the arrangement, which was already checked to be
                // non-null above. The coach below comes from the record itself.
                if (StringUtil.isNotEmpty(examRecord.getArrange().getSchool())) {
                    data.add(examRecord.getArrange().getSchool().getName());
                } else {
                    data.add("");
                }
                if (StringUtil.isNotEmpty(examRecord.getCoach())) {
                    data.add(examRecord.getCoach().getName());
                } else {
                    data.add("");
                }
                // The student ID goes last, at index 13, one past the last title. getCount
                // therefore never shows it as a row, but the name click reads it as the final
                // item.
                if (StringUtil.isNotEmpty(examRecord.getStudent().getId())) {
                    data.add(examRecord.getStudent().getId());
                } else {
                    data.add("");
                }
            }
        }
        DropoutDetailAdapter mPopAdapter = new DropoutDetailAdapter(data);
        mPopListview.setAdapter(mPopAdapter);
        // The popup is centred in the window that holds the tapped row.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        // Restores full window alpha however the popup is closed, whether by the cancel image, an
        // outside touch or back navigation.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });

        // A touch outside the popup closes it. Returning false leaves the event unconsumed in both
        // branches.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //判断手势动作，点击空白则取消
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return false;
                }
                return false;
            }
        });

    }

    /**
     * Shows the popup's title and value pairs and makes the student-name row open that student's
     * page.
     */
    public class DropoutDetailAdapter extends BaseAdapter {
        public List<String> items;
        public DetailViewHolder holder;

        public DropoutDetailAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // The row count is the number of titles, limited to items.size() when fewer values
            // were built.
            return Math.min(titles.length, items.size());
        }

        @Override
        public Object getItem(int position) {
            // Rows are looked up only by position, so getItem and getItemId carry no data.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup arg2) {
            // Reused rows have their texts cleared before they are filled again.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.dropout_detail_item, null);
                holder = new DetailViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.title);
                holder.textView = (TextView) convertView.findViewById(R.id.text);
                convertView.setTag(holder);
            } else {
                holder = (DetailViewHolder) convertView.getTag();
                holder.titleView.setText("");
                holder.textView.setText("");
            }
            // The position is stored as a tag and then compared with 7, the index of the name
            // value in showpopup's list.
            holder.textView.setTag(position);
            holder.titleView.setText(titles[position]);
            holder.textView.setText(items.get(position));
            if ((int) holder.textView.getTag() == 7) {
                holder.textView.setClickable(true);
                holder.textView.setTextColor(Color.parseColor("#0674D6"));
                holder.textView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The ID is taken from the last item, which is index 13 whenever a student
                        // was present. Row 7 exists only in that case, because without a student
                        // getCount is at most 6.
                        String id = items.get(items.size() - 1);
                        String name = items.get(7);
                        Intent intent = new Intent(getActivity(), StudentInfoActivity.class);
                        intent.putExtra("studentId", id);
                        intent.putExtra("studentName", name);
                        startActivity(intent);
                    }
                });
            } else {
                // Rows other than the name are made non-clickable and grey, which also resets a
                // reused row that last showed the name.
                holder.textView.setClickable(false);
                holder.textView.setTextColor(Color.parseColor("#666666"));
            }

            return convertView;
        }
    }

    /**
     * Data.View adapter
     */
    public class ExamInfoAdapter extends BaseAdapter {
        /**
         * A single holder field is overwritten on every getView call and refers only to the row
         * currently being built.
         */
        public ExamInfoViewHolder holder;
        public List<ExamRecord> items;
        public Context context;

        public ExamInfoAdapter(Context context, List<ExamRecord> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A reused row has its texts and its name click listener cleared, so fields that the
            // new record lacks do not keep the previous record's values.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.listview_exam_info_item, null);
                holder = new ExamInfoViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.listview_exam_reserve_02_text01);
                holder.dateView = (TextView) convertView.findViewById(R.id.listview_exam_reserve_02_text02);
                holder.subjectView = (TextView) convertView.findViewById(R.id.listview_exam_reserve_02_text03);
                holder.fieldView = (TextView) convertView.findViewById(R.id.listview_exam_reserve_02_text04);
                holder.coachView = (TextView) convertView.findViewById(R.id.listview_exam_reserve_02_text05);
                holder.schoolView = (TextView) convertView.findViewById(R.id.listview_exam_reserve_02_text06);
                holder.resultView = (TextView) convertView.findViewById(R.id.listview_exam_reserve_02_text07);

                convertView.setTag(holder);

            } else {
                holder = (ExamInfoViewHolder) convertView.getTag();
                holder.nameView.setText(null);
                holder.nameView.setOnClickListener(null);
                holder.dateView.setText(null);
                holder.subjectView.setText(null);
                holder.fieldView.setText(null);
                holder.coachView.setText(null);
                holder.schoolView.setText(null);
                holder.resultView.setText(null);
            }
            if (items == null || items.get(position) == null)
                return convertView;
            final ExamRecord examRecord = items.get(position);
            // Every column is filled only when the record has a student. Otherwise the row stays
            // blank.
            if (examRecord.getStudent() != null) {
                if (examRecord.getStudent().getName() != null) {
                    holder.nameView.setText(examRecord.getStudent().getName());
                    holder.nameView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), StudentInfoActivity.class);
                            intent.putExtra("studentId", examRecord.getStudent().getId());
                            intent.putExtra("studentName", examRecord.getStudent().getName());
                            startActivity(intent);
                        }
                    });
                }
                if (examRecord.getArrange() != null) {
                    if (StringUtil.isNotEmpty(examRecord.getArrange().getTime())) {
                        // Shows the five characters at indices 5 to 9 of the time, so the time
                        // string needs at least ten characters.
                        holder.dateView.setText(examRecord.getArrange().getTime().substring(5, 10));
                    }
                    if (examRecord.getArrange().getSubject() != null && StringUtil.isNotEmpty(examRecord.getArrange().getSubject().getDesc())) {
                        holder.subjectView.setText(examRecord.getArrange().getSubject().getDesc());
                    }
                    if (examRecord.getArrange().getSchool() != null && StringUtil.isNotEmpty(examRecord.getArrange().getSchool().getName())) {
                        // School names are cut to their first three characters. A five-character
                        // name shows only its first three.
                        if (examRecord.getArrange().getSchool().getName().length() > 3) {
                            holder.schoolView.setText(examRecord.getArrange().getSchool().getName().substring(0, 3));
                        } else {
                            holder.schoolView.setText(examRecord.getArrange().getSchool().getName());
                        }
                    }
                }
                if (StringUtil.isNotEmpty(examRecord.getField())) {
                    // Shows only the first two characters of the field, or the whole field when it is
                    // shorter.
                    holder.fieldView.setText(examRecord.getField().substring(0, Math.min(2, examRecord.getField().length())));
                }
                // This column shows the coach from the student's summary, while the popup shows
                // the coach from the record itself. Names longer than three characters are cut to
                // three, and an exception while cutting is logged and leaves the column empty.
                if (examRecord.getStudent().getSummary() != null) {
                    if (examRecord.getStudent().getSummary() != null && examRecord.getStudent().getSummary().getCoach() != null) {
                        if (examRecord.getStudent().getSummary().getCoach().getName().length() > three) {
                            try {
                                holder.coachView.setText(examRecord.getStudent().getSummary().getCoach().getName().substring(0, 3));
                            } catch (Exception e) {
                                AppLog.error(TAG, e);
                            }
                        } else {
                            holder.coachView.setText(examRecord.getStudent().getSummary().getCoach().getName());
                        }
                    }
                    // The result text is coloured black for code 0, green for code 1 and red for
                    // any other code.
                    if (examRecord.getResult() != null) {
                        if (examRecord.getResult().getCode() == zero)
                            holder.resultView.setTextColor(Color.BLACK);
                        else if (examRecord.getResult().getCode() == one) {
                            holder.resultView.setTextColor(Color.parseColor("#3CB371"));
                        } else {
                            holder.resultView.setTextColor(Color.RED);
                        }
                        holder.resultView.setText(examRecord.getResult().getDesc());
                    }
                }
            }

            return convertView;
        }
    }

    /**
     * Holds the seven text views of one exam list row and is stored in the row's tag so reused
     * rows skip the findViewById calls.
     */
    public final class ExamInfoViewHolder
    {
        public   TextView nameView = null;
        public   TextView dateView = null;
        public   TextView subjectView = null;
        public   TextView fieldView = null;
        public   TextView coachView = null;
        public   TextView schoolView = null;
        public   TextView resultView = null;
    }

}
