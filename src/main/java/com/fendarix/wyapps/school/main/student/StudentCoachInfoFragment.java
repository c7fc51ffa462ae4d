/*
 * Shows a paged, pull-to-refresh list of coach–student grouping records and lets the user inspect
 * or delete them. onCreateView builds default search criteria and calls advancedSearch, which
 * sends request type 57 through ThreadManger. onCallbackFromThread then appends to or replaces
 * studentGroupList, and CoachInfoAdapter renders that list. Tapping a row opens showpopup, a
 * dimmed PopupWindow whose DetailAdapter lists eight labelled fields. A manager can swipe a row to
 * reach a two-tap delete that calls deleteStudentCoach, which also uses type 57. The flags
 * isRefresh, isRunning and showConfirmTextView are fragment-wide and shared by all of these paths.
 */
package com.fendarix.wyapps.school.main.student;

import android.annotation.SuppressLint;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseFragment;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.base.StudyProgress;
import com.dravofen.tm.hr.domain.UserType;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.SwipeMenuLayout;
import com.fendarix.wyapps.school.widget.XaListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ConfigCache;
import unnamed.CoachStudentRelation;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import unnamed.StudentRecord;
import com.dravofen.tm.reg.domain.Summary;
import com.dravofen.android.base.ThreadCallBack;

/**
 * Receives search and delete results through ThreadCallBack, and pull-down and load-more gestures
 * through OnXListViewListener.
 */
public class StudentCoachInfoFragment extends BaseFragment implements ThreadCallBack, XaListView.OnXListViewListener {

    private View view;
    private XaListView mResultList;
    private ProgressBar mProgress;

    private CoachInfoAdapter myAdapt;
    /**
     * When true, the next successful search result replaces studentGroupList instead of being
     * appended; the callback clears it once it has been used.
     */
    private boolean isRefresh = false;
    /**
     * Stops onRefresh and onLoadMore from starting a second search while one is pending; onLoad
     * clears it after both success and failure.
     */
    private boolean isRunning = false;
    private final String TAG = StudentCoachInfoFragment.class.getSimpleName();

    /**
     * The same list object is handed to CoachInfoAdapter, so additions here and removals inside
     * the adapter change one shared list, and each change needs notifyDataSetChanged.
     */
    private List<CoachStudentRelation> studentGroupList = new ArrayList<CoachStudentRelation>();

    private StudentRecord student;
    private CoachStudentRelation studentGroup;
    private TextView subjectTextView;
    private SchoolApplication schoolApplication;

    /**
     * Total record count reported with the last result; comparing it with the loaded size decides
     * the footer and whether load-more fetches anything.
     */
    private int dataSize;

    private boolean showConfirmTextView = false;//用于记录单个ListItem的确认删除按钮的显示状态
    /**
     * Set by showpopup for the current popup and read by DetailAdapter's name row when it is
     * clicked.
     */
    private String studentId;
    /**
     * Read once per view creation; when false, both the subject header and each row's subject view
     * are hidden.
     */
    boolean enableSubjectCoachSeparate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_coach_info, null);
        schoolApplication = (SchoolApplication) getActivity().getApplication();
        // Falls back to false when the config has no such entry.
        enableSubjectCoachSeparate = ConfigCache.getBooleanConfig("enableSubjectCoachSeparate", false);
        subjectTextView = view.findViewById(R.id.fragment_coach_info_student_subject);
        if (!enableSubjectCoachSeparate) {
            subjectTextView.setVisibility(View.GONE);
        }
        mResultList = view.findViewById(R.id.fragment_coach_info_list_view);
        mProgress = (ProgressBar)view.findViewById(R.id.progressbar);
        mProgress.setVisibility(View.VISIBLE);
        mResultList.setPullRefreshEnable(true);//设置是否支持下拉刷新（false：不能，true：能）
        mResultList.setXListViewListener(this);//滑动到底部时出现更多加载
        mResultList.hideFooter();//初始化隐藏
        myAdapt = new CoachInfoAdapter(getActivity(), studentGroupList);
        mResultList.setAdapter(myAdapt);
        // Makes the first result replace the list, which is still empty at this point.
        isRefresh = true;

        initListener();

        // The criteria object nests a student with an empty Summary; it is sent with every search
        // until refreshData replaces it.
        student = new StudentRecord();
        student.setSummary(new Summary());
        studentGroup = new CoachStudentRelation();
        studentGroup.setStudent(student);

        // 默认只显示在读的学生信息
        studentGroup.setStudentStateFrom(StudyProgress.getProgress(10).getCode());
        studentGroup.setStudentStateTo(StudyProgress.getProgress(74).getCode());

        // The list is empty here, so this requests the first page starting at row 1.
        advancedSearch(studentGroupList.size()+1);
        return view;
    }

    private void initListener() {
        mResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Adapter positions are one less than list positions; the adapter's own row click
                // forwards position + 1, so subtracting one recovers the index into
                // studentGroupList.
                CoachStudentRelation stu = studentGroupList.get(position-1);
                showpopup(view, stu);
            }
        });
    }


    /**
     * Ends both the refresh and load-more indicators, releases isRunning and stamps the refresh
     * time; it runs after every search result and every failure.
     */
    private void onLoad() {
        mResultList.stopRefresh();
        mResultList.stopLoadMore();
        isRunning = false;
        mResultList.setRefreshTime(DateUtil.getDateSecondFormat());
    }

    /**
     * 查询学生
     *
     * @param startRow 起始行数
     */
    public void advancedSearch(int startRow) {
        Map<String, String> params = new HashMap<String, String>(16);
        // Values below 1 become 1. For example, with 30 rows loaded, load-more passes 31 and with
        // a page size of 15 asks for rows 31 to 45.
        params.put("startRow", "" + (startRow > 0 ? startRow : 1));
        params.put("pageSize", "" + 15);
        // Status is forced to Y on every search, including on criteria supplied through
        // refreshData.
        studentGroup.setStatus(YesNoType.Y);
        // The result arrives in onCallbackFromThread or onCallbackFromThreadWithFail with the same
        // request type 57.
        ThreadManger.exeTask(getActivity(), this,
                57,
                false,
                studentGroup,
                params);
    }

    @Override
    public void onCallbackFromThread(int requestType,
                                     Map<String, String> params, ResultData data) {
        mProgress.setVisibility(View.GONE);
        // Type 57 serves both search and delete. A list whose first element is a String is taken
        // as the delete reply, so the list, footer and onLoad are left untouched.
        if (requestType == 57) {
            if (data.getList() != null && data.getList().size() > 0 && data.getList().get(0) instanceof String) {
                Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
            } else {
                // On a refresh, the old rows are dropped just before the new page is added.
                if (isRefresh) {
                    studentGroupList.clear();
                    isRefresh = false;
                }
                studentGroupList.addAll(data.getList());//数据添加到ArrayList
                dataSize = data.getTotalCount();
                if (schoolApplication != null) {
                    // The total count is also stored in the application under this class's simple
                    // name.
                    schoolApplication.putIntValue(TAG, data.getTotalCount());
                }
                //notifyDateSetChange
                myAdapt.notifyDataSetChanged();
                if (studentGroupList.size() == 0) {
                    mResultList.hideFooter();
                }

                //更新当前所有记录是否全部在当前界面中展示完毕
                if (dataSize > studentGroupList.size()) {
                    mResultList.showFooter();
                } else {
                    mResultList.hideFooter();
                }

                onLoad();
            }
        }
    }

    @Override
    public void onCallbackFromThreadWithFail(int requestType,
                                             Map<String, String> params, AppException errorInfo) {

        // A failed search keeps the rows already shown and only stops the spinners.
        mProgress.setVisibility(View.GONE);
        onLoad();
    }

    @Override
    public void onRefresh() {
        if (!isRunning) {
            isRunning = true;
            // The search restarts from row 1, and isRefresh makes its result replace the current
            // rows.
            advancedSearch(1);
            isRefresh = true;
        }
    }

    @Override
    public void onLoadMore() {
        // When everything is already loaded, only the load-more indicator is closed and no request
        // is sent.
        if (dataSize > studentGroupList.size()) {
            if (!isRunning) {
                isRunning = true;
                advancedSearch(studentGroupList.size() + 1);
            }
        } else {
            onLoad();
        }
    }

    /**
     * 刷新数据
     */
    public void refreshData(CoachStudentRelation studentGroup) {
        // The new criteria replace the default ones, so later refresh and load-more calls also use
        // them.
        this.studentGroup = studentGroup;
        // The old rows disappear at once, and the next result is appended to the now empty list.
        studentGroupList.clear();
        myAdapt.notifyDataSetChanged();
        try {
            mResultList.hideFooter();
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
        mProgress.setVisibility(View.VISIBLE);
        advancedSearch(1);
    }


    /*
     * 弹出学员分组详情
     */
    public void showpopup(final View parent, CoachStudentRelation stu) {
        LayoutInflater lay = LayoutInflater.from(getActivity());
        View v = lay.inflate(R.layout.student_coach_detail, null);
        final PopupWindow popupWindow = new PopupWindow(v,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // Dims the activity window to half alpha while the popup is open; the dismiss listener
        // below restores it.
        darkenBackground(0.5f);

        // 设置PopupWindow外部区域是否可触摸
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        ImageView cancel = (ImageView) v.findViewById(R.id.cancle);

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Each field adds exactly one entry, an empty string when it is missing, so that entries
        // stay aligned with DetailAdapter.labels. When getStudent() is null, the first three
        // entries are empty strings.
        List<String> items = new ArrayList<String>();
        // Cleared first so an id from an earlier popup is not reused when this record has no
        // non-blank name.
        studentId = null;
        if (stu.getStudent() != null) {
            if (StringUtil.isNotBlank(stu.getStudent().getName())) {
                items.add(stu.getStudent().getName());
                // DetailAdapter's name row reads this field when clicked. It is reset to null above
                // and set only when the name is non-blank.
                studentId = stu.getStudent().getId();
            } else {
                items.add("");
            }
            if (StringUtil.isNotBlank(stu.getStudent().getEnterTime())) {
                items.add(stu.getStudent().getEnterTime());
            } else {
                items.add("");
            }
            if (StringUtil.isNotBlank(stu.getStudent().getChannel())) {
                items.add(stu.getStudent().getChannel().getName());
            } else {
                items.add("");
            }
        } else {
            items.add("");
            items.add("");
            items.add("");
        }

        if (stu.getSubject() != null) {
            items.add(stu.getSubject().getDesc());
        } else {
            items.add("");
        }
        if (stu.getCoach() != null) {
            if (StringUtil.isNotBlank(stu.getCoach().getName())) {
                items.add(stu.getCoach().getName());
            } else {
                items.add("");
            }
        } else {
            items.add("");
        }
        if (stu.getOldCoach() != null ) {
            if (StringUtil.isNotBlank(stu.getOldCoach().getName())) {
                items.add(stu.getOldCoach().getName());
            } else {
                items.add("");
            }
        } else {
            items.add("");
        }
        if (StringUtil.isNotBlank(stu.getGroupTime())) {
            items.add(stu.getGroupTime());
        } else {
            items.add("");
        }
        if (StringUtil.isNotBlank(stu.getOperator())) {
            items.add(stu.getOperator());
        } else {
            items.add("");
        }
        DetailAdapter adapter = new DetailAdapter(items);

        ListView listView = (ListView) v.findViewById(R.id.dropout_list);
        listView.setAdapter(adapter);

        popupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.shape_bg));

        // 设置好参数之后再show
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
        // An ACTION_OUTSIDE touch dismisses the popup; returning false leaves the event
        // unconsumed.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * 设置窗口背景，适度增加颜色透明度
     */
    public void darkenBackground(Float bgcolor) {
        // Sets the alpha of the whole activity window. A value of exactly 1 means restore and
        // clears the dim flag; any other value adds it. The boxed Float is unboxed for the
        // comparison.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgcolor;
        if (bgcolor == 1) {
            // 不移除该FLAG会使背景阴影无法消除
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            // 此行必须添加，背景才会变暗
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getActivity().getWindow().setAttributes(lp);
    }


    /**
     * Renders studentGroupList rows and handles the swipe-to-delete flow for each row.
     */
    public class CoachInfoAdapter extends BaseAdapter {

        public Context context;
        public List<CoachStudentRelation> studentGroups;
        /**
         * This holder field is reassigned on every getView call, so click listeners capture local
         * finals instead of reading it.
         */
        public CoachViewHolder holder;

        public CoachInfoAdapter(Context context, List<CoachStudentRelation> data) {
            this.context = context;
            this.studentGroups = data;
        }

        @Override
        public int getCount() {
            return studentGroups.size();
        }

        @Override
        public Object getItem(int position) {
            return studentGroups.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // New views are inflated and tagged with their holder; recycled views reuse the tagged
            // holder and first blank their six text fields.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.list_view_student_coach_info, null);
                holder = new CoachViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.list_view_student_coach_name); // 姓名
                holder.enrollTime = (TextView) convertView.findViewById(R.id.list_view_student_coach_enroll_time); // 报名时间
                holder.subject = (TextView) convertView.findViewById(R.id.list_view_student_coach_subject); // 分组科目
                holder.coachName = (TextView) convertView.findViewById(R.id.list_view_student_coach_coach_name); // 分组教练
                holder.groupTime = (TextView) convertView.findViewById(R.id.list_view_student_coach_group_time); // 分组时间
                holder.operator = (TextView) convertView.findViewById(R.id.list_view_student_coach_operator); // 操作人
                holder.swipeMenuLayout = (SwipeMenuLayout) convertView.findViewById(R.id.swipe_menu_layout); // 侧滑布局
                holder.deleteButton = (TextView) convertView.findViewById(R.id.delete); // 删除按钮
                holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.list_linear_layout); // 线性布局

                // A freshly inflated row starts with no delete confirmation pending.
                showConfirmTextView = false;

                convertView.setTag(holder);
            } else {
                holder = (CoachViewHolder) convertView.getTag();
                holder.name.setText(null);
                holder.enrollTime.setText(null);
                holder.subject.setText(null);
                holder.coachName.setText(null);
                holder.groupTime.setText(null);
                holder.operator.setText(null);
            }

            if (!enableSubjectCoachSeparate) {
                holder.subject.setVisibility(View.GONE);
            }

            // 非管理员不能侧滑删除分组信息
            if (UserType.Manager.getCode() != AppContext.userType) {
                holder.swipeMenuLayout.setSwipeEnable(false); // 不能滑动
            }

            // Captured so the listeners below close this row's menu, not whatever row the shared
            // holder field points to later.
            final SwipeMenuLayout swipeMenu = holder.swipeMenuLayout;

            if (getItem(position) != null) {

                final CoachStudentRelation coachStudentRelation = (CoachStudentRelation) getItem(position);

                if (coachStudentRelation.getStudent() != null && coachStudentRelation.getStudent().getName() != null) {
                    holder.name.setText(coachStudentRelation.getStudent().getName()); // 姓名
                    // Tapping the name opens the student detail screen directly, separately from
                    // the row tap that opens the popup.
                    holder.name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), StudentInfoActivity.class);
                            intent.putExtra("studentId", coachStudentRelation.getStudent().getId());
                            intent.putExtra("studentName", coachStudentRelation.getStudent().getName());
                            startActivity(intent);
                        }
                    });
                } else {
                    holder.name.setText("");
                }

                if (coachStudentRelation.getStudent() != null && coachStudentRelation.getStudent().getEnterTime() != null) {
                    holder.enrollTime.setText(coachStudentRelation.getStudent().getEnterTime()); // 报名时间
                } else {
                    holder.enrollTime.setText("");
                }

                if (coachStudentRelation.getSubject() != null && coachStudentRelation.getSubject().getDesc() != null) {
                    // Takes only the second character. For example, a three-character description
                    // shows its middle character; a description shorter than two characters makes
                    // substring throw.
                    String desc = coachStudentRelation.getSubject().getDesc().substring(1, 2);
                    holder.subject.setText(desc); // 科目只取汉字
                } else {
                    holder.subject.setText("");
                }

                if (coachStudentRelation.getCoach() != null && coachStudentRelation.getCoach().getName() != null) {
                    String ccName;
                    // Names longer than four characters are cut, for example "ABCDEF" becomes
                    // "ABCD".
                    if (coachStudentRelation.getCoach().getName().length() > 4) {
                        ccName = coachStudentRelation.getCoach().getName().substring(0, 4);
                    } else {
                        ccName = coachStudentRelation.getCoach().getName();
                    }
                    holder.coachName.setText(ccName); // 教练
                } else {
                    holder.coachName.setText("");
                }

                if (coachStudentRelation.getGroupTime() != null) {
                    // Keeps characters 5 to 9. For example, a "yyyy-MM-dd HH:mm" value shows
                    // "MM-dd"; a string shorter than 10 characters makes substring throw.
                    String gt = coachStudentRelation.getGroupTime().substring(5, 10);
                    holder.groupTime.setText(gt); // 分组时间
                } else {
                    holder.groupTime.setText("");
                }

                if (coachStudentRelation.getOperator() != null) {
                    holder.operator.setText(coachStudentRelation.getOperator()); // 操作人
                } else {
                    holder.operator.setText("");
                }

                // Resets the label so a recycled row does not keep the confirm text.
                holder.deleteButton.setText("删除"); // 设置删除文本
                holder.deleteButton.setOnClickListener(new View.OnClickListener() { //删除按钮的点击事件
                    @Override
                    public void onClick(View v) {
                        TextView deleteView = (TextView) v;
                        // Deleting takes two taps. The first tap only changes the label and sets
                        // the shared flag; the second sends the delete and removes the row.
                        if (!showConfirmTextView) {
                            deleteView.setText("确认删除"); // 设置删除文本显示为"确认删除"
                            showConfirmTextView = true; // 设置删除文本的显示状态为true
                        } else {
                            showConfirmTextView = false; // 设置删除文本的显示状态为false
                            // The request is built before removal, while the position still points
                            // at this item. The row is removed locally without waiting for the
                            // server reply.
                            deleteStudentCoach(studentGroups.get(position));
                            studentGroups.remove(position);
                            deleteView.setText("删除");
                            swipeMenu.close();
                            notifyDataSetChanged();
                        }
                    }
                });
            }

            // While a confirmation is pending, a tap cancels it and closes the menu. Otherwise the
            // tap goes to the list's item click at position + 1, which initListener maps back to
            // the same item.
            holder.linearLayout.setOnClickListener(new View.OnClickListener() { // ListItem的点击事件(只有在SwipeMenuLayout关闭的情况下才能响应该点击事件)
                @Override
                public void onClick(View v) {
                    if (showConfirmTextView) {
                        showConfirmTextView = false; // 设置删除文本的显示状态为false
                        swipeMenu.close();
                        notifyDataSetChanged();
                    } else {
                        mResultList.performItemClick(v, position + 1, position);
                    }
                }
            });

            // Any move gesture cancels a pending confirmation. Returning false lets
            // SwipeMenuLayout still receive and handle the touch.
            holder.swipeMenuLayout.setOnTouchListener(new View.OnTouchListener() { // SwipeMenuLayout的触摸事件
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_MOVE) { // 如果发生滑动就关闭SwipeMenuLayout
                        showConfirmTextView = false; // 设置删除文本的显示状态为false
                        swipeMenu.close();
                        notifyDataSetChanged();
                    }

                    return false;
                }
            });

            return convertView;
        }
    }


    /**
     * Holds the views of one list row; it is stored as the row view's tag so recycled rows skip
     * findViewById.
     */
    public final class CoachViewHolder {
        public TextView name;
        public TextView enrollTime;
        public TextView subject;
        public TextView coachName;
        public TextView groupTime;
        public TextView operator;
        public TextView deleteButton;
        public SwipeMenuLayout swipeMenuLayout;
        public LinearLayout linearLayout;
    }

    /**
     * Holds the label and value views of one popup detail row.
     */
    public class DetailViewHolder {
        public TextView title;
        public TextView text;
    }

    /**
     * 删除选中的学员分组
     */
    public void deleteStudentCoach(CoachStudentRelation studentCoach) {
        // Uses the same type 57 as the search, marked only by action=delete; onCallbackFromThread
        // shows a toast when the reply list starts with a String.
        HashMap<String, String> params = new HashMap<>(16);
        params.put("action", "delete");
        ThreadManger.exeTask(getActivity(), StudentCoachInfoFragment.this,
                57, false, studentCoach, params);
    }

    /**
     * Pairs the fixed labels with showpopup's items by index, so items must keep the same order as
     * labels.
     */
    public class DetailAdapter extends BaseAdapter {
        public DetailViewHolder holder;
        public List<String> items;
        public String[] labels = {"学员姓名：", "报名时间：", "报名渠道：", "分组科目：", "分组教练：", "原教练：", "分组时间：", "操作员："};

        public DetailAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // The row count comes from labels, not items, so items needs at least eight entries,
            // which showpopup always adds.
            return labels.length;
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.dropout_detail_item, null);
                holder = new DetailViewHolder();
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.text = (TextView) convertView.findViewById(R.id.text);
                convertView.setTag(holder);
            } else {
                holder = (DetailViewHolder) convertView.getTag();
                holder.title.setText("");
                holder.text.setText("");
            }
            // The text view's tag records the row position, and only row 0, the student name, is
            // turned into a link.
            holder.text.setTag(position);
            holder.title.setText(labels[position]);
            holder.text.setText(items.get(position));
            // The else branch resets clickability and colour, so a recycled view that was row 0
            // loses its link look.
            if ((int) holder.text.getTag() == 0) {
                holder.text.setClickable(true);
                holder.text.setTextColor(Color.parseColor("#0674D6"));
                holder.text.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        /**跳转学生详情**/
                        String name = items.get(0);

                        Intent intent = new Intent(getActivity(),
                                StudentInfoActivity.class);
                        intent.putExtra("studentId", studentId);
                        intent.putExtra("studentName", name);
                        startActivity(intent);
                    }
                });
            } else {
                holder.text.setClickable(false);
                holder.text.setTextColor(Color.parseColor("#666666"));
            }
            return convertView;
        }
    }
}
