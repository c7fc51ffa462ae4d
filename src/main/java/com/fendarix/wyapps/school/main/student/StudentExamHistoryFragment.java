/*
 * Shows a student's exam records (requested with status 2) in a pull-to-refresh list, loaded
 * fifteen at a time by a background task, and opens a detail popup when a row is tapped.
 * loadExamHistory starts the task; onCallbackFromThread passes the result to MessageHandler, which
 * updates the list, footer, empty view and subject groups on the handler's thread. srpList is the
 * shared store: the adapter renders it directly, the handler replaces or extends it, and it is
 * split into subject groups whose first five entries feed k1Score and k4Score. isRunning stops
 * refresh and load-more from starting a second request while one is pending.
 */
package com.fendarix.wyapps.school.main.student;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravofen.android.base.BaseFragment;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.common.GetterUtil;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import com.dravofen.online.exam.student.domain.StudentRandomPaper;
import com.dravofen.android.base.ThreadCallBack;

public class StudentExamHistoryFragment extends BaseFragment implements XaListView.OnXListViewListener, ThreadCallBack {
    private final String TAG = StudentExamHistoryFragment.class.getSimpleName();
    /**
     * Set before a refresh or load-more request and cleared by either callback path, so scrolling
     * while a request is pending does not queue a duplicate.
     */
    private Boolean isRunning = false;
    private LinearLayout loadLayout;
    private SchoolApplication schoolApplication;
    private View view;
    private XaListView listview01;
    private LinearLayout emptyView;

    private String admissionNumber;

    /**
     * adapter01 is given srpList itself as its list, so changes the handler makes to srpList show
     * up after notifyDataSetChanged.
     */
    private HistoryAdapter adapter, adapter01;
    private List<StudentRandomPaper> srpList = new ArrayList<>();
    private List<StudentRandomPaper> k1List = new ArrayList<>();//所有科目一的
    private List<StudentRandomPaper> k4List = new ArrayList<>();//所有科目四的
    /**
     * Caps how many records of each subject group are copied into oneList and fourList.
     */
    private int five = 5;//最近历史记录的数量
    private List<StudentRandomPaper> oneList = new ArrayList<>();//科目一
    private List<StudentRandomPaper> fourList = new ArrayList<>();//科目四

    /**
     * Total record count reported by the server; the footer stays visible while it exceeds
     * srpList.size().
     */
    private int dataSize;

    private MessageHandler myHandler;
    /**
     * Library id compared in showpopup: a match is labelled subject one, anything else subject
     * four.
     */
    private String twoZero="202";

    public StudentExamHistoryFragment() {
    }

    /**
     * The id is stored under "studentId" and read back into admissionNumber in onCreate, so the
     * fragment must be created through this factory or given that argument.
     */
    public static StudentExamHistoryFragment newInstance(String id) {
        StudentExamHistoryFragment fragment = new StudentExamHistoryFragment();
        Bundle args = new Bundle();
        args.putString("studentId", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        admissionNumber = getArguments().getString("studentId");
        schoolApplication = (SchoolApplication) getActivity().getApplication();
        // The handler is built here, on the thread that runs onCreate, so messages sent from the
        // task callback are handled on that thread's looper.
        myHandler = new MessageHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_student_exam_history, container, false);

        listview01 = (XaListView) view.findViewById(R.id.fragment_student_exam_history_listview01);
        emptyView = view.findViewById(R.id.data_empty_view);
        listview01.setPullLoadEnable(true);
        listview01.setXListViewListener(this);
        listview01.setCacheColorHint(0);
        // dataSize and srpList live on the fragment rather than the view, so a recreated view
        // restores the footer state from data that is already loaded.
        if (dataSize > srpList.size()) {
            listview01.showFooter();
        } else {
            listview01.hideFooter();
        }

        adapter01 = new HistoryAdapter(getActivity(), srpList);
        listview01.setAdapter(adapter01);

        loadLayout = (LinearLayout) view.findViewById(R.id.listview_loadView);
        listview01.setEmptyView(loadLayout);

        listview01.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Row position and list index differ by one, so one row sits ahead of the records;
                // the tapped record is srpList.get(position - 1).
                StudentRandomPaper vo = srpList.get(position - 1);
                showpopup(view, vo);
            }
        });
        return view;
    }

    /**
     * Ends both the refresh and load-more indicators and stamps the refresh time; called on
     * success, on failure and when there is nothing more to load.
     */
    private void onLoad() {
        listview01.stopRefresh();
        listview01.stopLoadMore();
        listview01.setRefreshTime(DateUtil.getDateSecondFormat());
    }

    @Override
    public void onRefresh() {
        if (!isRunning) {
            isRunning = true;
            loadExamHistory(1);
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more only requests when the server total exceeds what is held; otherwise it just
        // stops the indicator.
        if (dataSize > srpList.size()) {
            if (!isRunning) {
                isRunning = true;
                // startRow is 1-based and continues after the loaded rows: with 15 records held
                // the next request starts at row 16.
                loadExamHistory(srpList.size() + 1);
            }
        } else {
            onLoad();
        }
    }

    /**
     * The request filters on this student and status 2, pages with startRow and a size of 15, and
     * uses task code 20545, which the callbacks check for to route the result.
     */
    private void loadExamHistory(int startRow) {
        StudentRandomPaper ternRecord = new StudentRandomPaper();
        ternRecord.setStudentId(admissionNumber);
        ternRecord.setStatus(2);

        Map<String, String> map = new HashMap<String, String>(16);
        map.put("startRow", "" + startRow);
        map.put("pageSize", "15");
        ThreadManger.exeTask(getActivity(), this, 20545, false, ternRecord, map);
    }

    /**
     * Starts the first page without checking or setting isRunning.
     */
    public void beginGetData() {
        loadExamHistory(1);
    }

    /**
     * Sets the activity window's alpha: 0.5 dims it behind the popup and 1 restores it, with the
     * dim flag cleared only when the value equals 1.
     */
    public void darkenBackground(Float bgcolor) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgcolor;
        if (bgcolor == 1) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Sums the scores in oneList, divides by its size with integer division, then multiplies by
     * the scale and the size again. With three records scoring 95, 88 and 92: 275 / 3 = 91, 91 *
     * 0.2 * 3 = 54.6, truncated to 54. An empty list returns 0.
     */
    public int k1Score() {
        int score = 0;
        for (StudentRandomPaper record : oneList) {
            score = score + record.getScore();
        }
        if (oneList.size() > 0) {
            double scale = 0.2;
            if (oneList.size() > 5) {
                scale = 1.0 / oneList.size();
            }
            score = (int) ((score / oneList.size()) * scale * oneList.size());
        }
        return score;
    }

    /**
     * Same calculation as k1Score applied to fourList: two records scoring 90 and 80 give 170 / 2
     * = 85, 85 * 0.2 * 2 = 34.
     */
    public int k4Score() {
        int score = 0;
        for (StudentRandomPaper record : fourList) {
            score = score + record.getScore();
        }
        if (fourList.size() > 0) {
            double scale = 0.2;
            if (fourList.size() > 5) {
                scale = 1.0 / fourList.size();
            }
            score = (int) ((score / fourList.size()) * scale * fourList.size());
        }
        return score;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCallbackFromThread(int callbackType, Map<String, String> parameter,
                                     ResultData result) {
        // Packs the page into a Message so the list is changed on the handler's thread: obj is the
        // records, arg1 the server total, and arg2 the startRow that was requested, read with 1 as
        // the default argument.
        if (callbackType == 20545) {
            Message msg = myHandler.obtainMessage();
            msg.what = callbackType;
            msg.obj = result.getDataList();
            msg.arg1 = result.getTotalCount();
            msg.arg2 = GetterUtil.get(parameter.get("startRow"), 1);
            myHandler.sendMessage(msg);
        }
    }

    @Override
    public void onCallbackFromThreadWithFail(int callbackType, Map<String, String> parameter,
                                             AppException errorInfo) {
        // On failure the running flag is cleared so the user can retry, and the empty view
        // replaces the loading view as the list's empty view.
        isRunning = false;
        onLoad();
        emptyView.setVisibility(View.VISIBLE);
        listview01.setEmptyView(emptyView);
    }

    public class HistoryAdapter extends BaseAdapter {
        public Context context;
        /**
         * The constructor replaces this initial list with the caller's list, so items and srpList
         * are the same object.
         */
        public List<StudentRandomPaper> items = new ArrayList<StudentRandomPaper>();
        public ViewHolder holder;

        public HistoryAdapter(Context context, List<StudentRandomPaper> list) {
            this.context = context;
            this.items = list;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return true;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * Returns the position number, not a record; callers that need the record read srpList.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new row is inflated only when none is offered, and a reused row
            // has its four texts cleared first so fields that are null for this record do not keep
            // the previous record's values.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.listview_theory_exam_history, null);
                holder = new ViewHolder();
                holder.subjectText = (TextView) convertView.findViewById(R.id.listview_thoery_exam_history_text01);
                holder.startTimeText = (TextView) convertView.findViewById(R.id.listview_thoery_exam_history_text02);
                holder.usedTimeText = (TextView) convertView.findViewById(R.id.listview_thoery_exam_history_text03);
                holder.scoreText = (TextView) convertView.findViewById(R.id.listview_thoery_exam_history_text04);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                holder.subjectText.setText(null);
                holder.startTimeText.setText(null);
                holder.usedTimeText.setText(null);
                holder.scoreText.setText(null);
            }
            if (items.get(position).getStartTime() != null) {
                // Splits the start time on its space and drops the first five characters of the
                // date part; a value shaped yyyy-MM-dd HH:mm:ss is shown as MM-dd HH:mm:ss.
                String[] timeSplitArr = items.get(position).getStartTime().split(" ");
                holder.startTimeText.setText(timeSplitArr[0].substring(5) + " " + timeSplitArr[1]);
            }
            if (items.get(position).getUsedTime() != null) {
                long usedTime = items.get(position).getUsedTime();
                // Divides the used time into minutes and remainder seconds: 135 is shown as 2分15秒.
                holder.usedTimeText.setText((usedTime / 60) + "分" + usedTime % 60 + "秒");
            }
            if (items.get(position).getLibrary() != null) {
                // Shows characters 5 to 7 of the library name, the same span whose last character
                // the handler uses to pick the subject group.
                holder.subjectText.setText(items.get(position).getLibrary().getName().substring(5, 8));
            }
            if (StringUtil.isNotEmpty(items.get(position).getScore())) {
                holder.scoreText.setText(items.get(position).getScore() + "");
                // Scores of 90 or more are shown in green and lower scores in red; the popup uses
                // the same threshold.
                if (items.get(position).getScore() >= 90) {
                    holder.scoreText.setTextColor(Color.parseColor("#3CB371"));
                } else {
                    holder.scoreText.setTextColor(Color.RED);
                }
            }
            return convertView;
        }

    }

    public final class ViewHolder {
        public TextView subjectText = null;
        public TextView startTimeText = null;
        public TextView usedTimeText = null;
        public TextView scoreText = null;
    }

    /**
     * Holds the fragment weakly so a queued message does not keep it alive, and drops messages
     * once the fragment is gone or its activity is finishing.
     */
    public class MessageHandler extends Handler {
        public WeakReference<StudentExamHistoryFragment> fragmentRef;

        public MessageHandler(StudentExamHistoryFragment fragment) {
            fragmentRef = new WeakReference<StudentExamHistoryFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            StudentExamHistoryFragment fragment = fragmentRef.get();
            if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                return;
            }
            try {
                // Cleared before the message type is checked, so the next refresh or load-more can
                // start even if handling below throws.
                isRunning = false;

                if (msg.what == 20545) {
                    dataSize = msg.arg1;

                    // A first-page result replaces the list, as after pull-to-refresh; any later
                    // page is appended.
                    if (msg.arg2 == 1) {
                        srpList.clear();
                    }
                    srpList.addAll((List<StudentRandomPaper>) msg.obj);

                    if (dataSize > srpList.size()) {
                        listview01.showFooter();
                    } else {
                        listview01.hideFooter();
                    }

                    // adapter01 counts srpList, so this checks the combined list after the merge
                    // rather than just the new page.
                    if (adapter01.getCount() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        listview01.setEmptyView(emptyView);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                    // 按整个列表重新分组，先清空上次的结果
                    k1List.clear();
                    k4List.clear();
                    oneList.clear();
                    fourList.clear();
                    for (StudentRandomPaper termRecord : srpList) {
                        // The eighth character of the library name decides the group: "四" goes to
                        // subject four and anything else to subject one. Records with no library,
                        // or a name shorter than eight characters, are left out of both groups.
                        if (termRecord.getLibrary() == null || termRecord.getLibrary().getName().length() < 8) {
                            continue;
                        }
                        if ("四".equals(termRecord.getLibrary().getName().substring(7, 8))) {
                            k4List.add(termRecord);//四
                        } else {
                            k1List.add(termRecord);//一
                        }
                    }

                    // Takes the first five records of each group in srpList order; smaller groups
                    // are copied whole.
                    if (k1List.size() > five) {
                        for (int i = 0; i < five; i++) {
                            oneList.add(k1List.get(i));
                        }
                    } else {
                        oneList.addAll(k1List);
                    }

                    if (k4List.size() > five) {
                        for (int i = 0; i < five; i++) {
                            fourList.add(k4List.get(i));
                        }
                    } else {
                        fourList.addAll(k4List);
                    }

                    // Notified only after srpList and the groups are rebuilt so the list redraws
                    // from the final data; onLoad then ends the indicators.
                    adapter01.notifyDataSetChanged();
                    onLoad();
                }
            } catch (Exception e) {
                // Any exception while applying the result is logged and swallowed; isRunning has
                // already been cleared, so the list stays usable.
                AppLog.error(TAG, e);
            }
        }
    }

    /**
     * 弹窗显示考试记录详情
     */

    public void showpopup(View view, final StudentRandomPaper vo) {
        // Builds a focusable, full-width popup from the record's fields, dims the window behind
        // it, and restores the window when the popup is dismissed by any path.
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View popupView = layoutInflater.inflate(R.layout.student_exam_history_item, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        darkenBackground(0.5f);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.dialog_anim);

        //弹出框开始设置
        final TextView detailTime = (TextView) popupView.findViewById(R.id.detail_time);
        final TextView detailUseTime = (TextView) popupView.findViewById(R.id.detail_use_time);
        final TextView detailTotal = (TextView) popupView.findViewById(R.id.detail_total);
        final TextView detailAnswer = (TextView) popupView.findViewById(R.id.detail_answer);
        final TextView detailRight = (TextView) popupView.findViewById(R.id.detail_right);
        final TextView detailScore = (TextView) popupView.findViewById(R.id.detail_score);
        final TextView detailSubject = (TextView) popupView.findViewById(R.id.detail_subject);
        final TextView detailRemark = (TextView) popupView.findViewById(R.id.detail_remark);
        ImageView cancel = (ImageView) popupView.findViewById(R.id.cancle);

//        积分理论成绩弹窗
        if (StringUtil.isNotEmpty(vo.getLibrary())) {
            // The subject label is decided by library id here, whereas the list row and the
            // grouping use the library name.
            if(twoZero.equals(vo.getLibrary().getId())){
                detailSubject.setText("科目一");
            }else{
                detailSubject.setText("科目四");
            }
        }
        // Each detail field is set to the record value when present and to an empty string
        // otherwise.
        if (StringUtil.isNotEmpty(vo.getStartTime())) {
            detailTime.setText(vo.getStartTime());
        } else {
            detailTime.setText("");
        }
        if (StringUtil.isNotEmpty(vo.getUsedTime())) {
            long usedTime = vo.getUsedTime();
            detailUseTime.setText((usedTime / 60) + "分" + usedTime % 60 + "秒");
        } else {
            detailUseTime.setText("");
        }
        if (StringUtil.isNotEmpty(vo.getProblemCount())) {
            detailTotal.setText(vo.getProblemCount() + "");
        } else {
            detailTotal.setText("");
        }
        if (StringUtil.isNotEmpty(vo.getAnswerCount())) {
            detailAnswer.setText(vo.getAnswerCount() + "");
        } else {
            detailAnswer.setText("");
        }
        if (StringUtil.isNotEmpty(vo.getRightCount())) {
            detailRight.setText(vo.getRightCount() + "");
        } else {
            detailRight.setText("");
        }
        if (StringUtil.isNotEmpty(vo.getScore())) {
            detailScore.setText(vo.getScore() + "");
        } else {
            detailScore.setText("");
        }
        // The colour is chosen even when the score text was left empty.
        if (vo.getScore() >= 90) {
            detailScore.setTextColor(Color.parseColor("#3CB371"));
        } else {
            detailScore.setTextColor(Color.RED);
        }
        if (StringUtil.isNotEmpty(vo.getComment())) {
            detailRemark.setText(vo.getComment());
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // The popup gets a background drawable before it is shown.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        // Registered after showAtLocation, yet it still restores the window alpha when the close
        // button, an outside touch or back dismisses the popup.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
//        设置点击事件
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches outside the popup close it; returning false leaves the event to the
                // popup's normal handling.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
    }
}
