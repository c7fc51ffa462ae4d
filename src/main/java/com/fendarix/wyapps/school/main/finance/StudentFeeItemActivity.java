/*
 * Shows the line items of one fee audit passed in through the intent, loading them page by page
 * from a background task and opening a student detail popup when a row is tapped. onCreate reads
 * the FeeAudit extra and wraps it in a ChargeDetail query object. It fills the header totals and
 * asks for the first page through loadData. ThreadManger delivers each page to
 * onCallbackFromThread, which appends to feeAuditItemList, the list the adapter reads.
 * Pull-to-refresh and load-more share the isRunning guard and the startRow cursor, and isRefresh
 * makes the next successful page replace the list instead of extending it.
 */
package com.fendarix.wyapps.school.main.finance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravofen.android.base.BaseActivity;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.student.StudentInfoActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ChargeDetail;
import com.dravofen.android.base.AppException;
import com.dravofen.tm.finance.domain.FeeAudit;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import unnamed.StudentRecord;
import com.dravofen.tm.reg.domain.Summary;
import com.dravofen.android.base.ThreadCallBack;

/**
 * Receives task results through ThreadCallBack and refresh or load-more gestures through the
 * XaListView listener; all of them funnel into loadData and the two callbacks.
 */
public class StudentFeeItemActivity extends BaseActivity implements ThreadCallBack, XaListView.OnXListViewListener {
    private String                feeAuditId;
    private ImageView             back;
    private XaListView            mList;
    private View                  footView;
    private ProgressBar           mProgressbar;
    private FeeItemAdapter        adapter;
    private int                   index;
    private TextView              mTransfer;
    private TextView              mReceive;
    private TextView              mExamine;
    private TextView              mMoney;
    private TextView              mDaxie;
    private TextView              mTitleTextView;
    /**
     * Total row count reported by the server; comparing it with the rows held tells whether
     * another page exists.
     */
    private int                   dataSize     = 0;
    private String                tag          = StudentFeeItemActivity.class.getSimpleName();
    /**
     * Set by onRefresh so the next successful response clears the list before adding rows; it is
     * reset on both success and failure.
     */
    private boolean               isRefresh    = false;
    /**
     * Guard against overlapping requests from refresh and load-more; onLoad frees it after every
     * response, failed or not.
     */
    private boolean               isRunning    = false;
    /**
     * One-based row where the next page starts: after 15 rows are held it is 16.
     */
    private int                   startRow;
    private SchoolApplication     myApp;
    /**
     * Student of the row last shown in the popup; the popup's name listener reads it through
     * getStudent at click time.
     */
    private StudentRecord         student;
    private FeeAudit     feeAudit;
    /**
     * Request payload carrying the audit; the same object is sent for every page, and only the
     * paging params change.
     */
    private ChargeDetail          feeAuditItem;
    /**
     * Shared list backing the adapter; the adapter reads it through getFeeAuditItemList.
     */
    private List<ChargeDetail>    feeAuditItemList = new ArrayList<>();
    private RelativeLayout        mMoneyLayout;
    private Double                transferMoney;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studentfee_item);
        feeAuditId = getIntent().getStringExtra("chargeId");
        // The later calls on feeAudit in onCreate need this extra to be present.
        feeAudit = (FeeAudit) getIntent().getSerializableExtra("feeAudit");
        feeAuditItem = new ChargeDetail();
        feeAuditItem.setAudit(feeAudit);

        myApp = (SchoolApplication) getApplication();
        back = (ImageView) findViewById(R.id.charge_transfer_backbtn);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new FeeItemAdapter(StudentFeeItemActivity.this, feeAuditItemList);
        mList = (XaListView) findViewById(R.id.charge_transfer_list);
        mList.setPullLoadEnable(true);
        mList.setXListViewListener(this);
        mList.setCacheColorHint(0);
        footView = LayoutInflater.from(StudentFeeItemActivity.this).inflate(R.layout.layout_foot, null);
        mList.setAdapter(adapter);
        mProgressbar = (ProgressBar) findViewById(R.id.progressbar);

        // When onCreate runs, the list is still empty and dataSize is 0, so this shows the
        // progress bar and disables load-more until the first response arrives.
        if (feeAuditItemList.size() == 0) {
            mProgressbar.setVisibility(View.VISIBLE);
        } else {
            mProgressbar.setVisibility(View.GONE);
        }
        if (dataSize > feeAuditItemList.size()) {
            mList.enableLoadMore();
        } else {
            mList.disableLoadMore();
        }

        mTransfer = (TextView) findViewById(R.id.transfer_tv);
        mReceive = (TextView) findViewById(R.id.receive_tv);
        mExamine = (TextView) findViewById(R.id.examine_tv);
        mMoney = (TextView) findViewById(R.id.total_money);
        mDaxie = (TextView) findViewById(R.id.total_daxie);

        mTitleTextView = (TextView) findViewById(R.id.passrank_search_toptext);
        // A null apply time becomes empty so the title never contains "null"; the title is only
        // set when the flow has a non-empty name.
        String applyTime = feeAudit.getApplyTime();
        if (applyTime == null) {
            applyTime = "";
        }
        if (feeAudit.getAuditFlow() != null) {
            if (StringUtil.isNotEmpty(feeAudit.getAuditFlow().getName())) {
                mTitleTextView.setText(applyTime + feeAudit.getAuditFlow().getName());
            }
        }
        mMoneyLayout = (RelativeLayout) findViewById(R.id.money_layout);
        // Alpha 150 of 255 makes the money panel's background partly transparent.
        mMoneyLayout.getBackground().setAlpha(150);
        // The first page is requested from row 1; rows appear only when the callback runs.
        loadData(1);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is taken by the list header
                ChargeDetail chargeDetail = (ChargeDetail) getFeeAuditItemList(StudentFeeItemActivity.this).get(position - 1);
                showpopup(view, chargeDetail);
            }

        });

        // The header figures come from the audit itself, not from the loaded rows, so they are
        // complete before any page arrives.
        transferMoney = feeAudit.getMoney();
        String applicant = feeAudit.getApplicant();
        String auditor = feeAudit.getAuditor();
        Integer amount = feeAudit.getAmount();

        if (applicant != null) {
            mTransfer.setText("申请人:" + applicant);
        } else {
            mTransfer.setText("申请人:");
        }
        if (auditor != null) {
            mReceive.setText("核销人:" + auditor);
        } else {
            mReceive.setText("核销人:");
        }
        mTransfer.setVisibility(View.VISIBLE);
        mReceive.setVisibility(View.VISIBLE);

        if (transferMoney != null) {
            // With amount 3 and money 12345.6 this shows 共3笔合计：12,345.60元; a null amount is shown
            // as 0.
            mMoney.setText("共" + (amount != null ? amount : 0) + "笔合计：" + thousandDivision(transferMoney) + "元");
            String daxie = "" + transferMoney;
            // The Double's string form, such as "12345.6", is converted by
            // StringUtil.toCapitalAmount.
            daxie = StringUtil.toCapitalAmount(daxie);
            // 大写金额
            if (daxie.length() > 11) {
                // Text longer than 11 characters keeps its first 11 plus "...", so 15 characters
                // become 14.
                daxie = daxie.substring(0, 11) + "...";
            }
            mDaxie.setText(daxie);
        } else {
            // Without money the count is still shown; with neither value the text falls back to
            // 共0笔合计：零元.
            if (amount != null) {
                mMoney.setText("共" + amount + "笔合计：0元");
            } else {
                mMoney.setText("共0笔合计：零元");
            }
        }

    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Pages are fixed at 15 rows. Request code 1541 ties the result to the matching case in
     * onCallbackFromThread.
     */
    public void loadData(int startRow) {
        Map<String, String> params = new HashMap<String, String>(16);
        params.put("startRow", startRow + "");
        params.put("pageSize", "15");
        ThreadManger.exeTask(StudentFeeItemActivity.this, this, 1541, false, feeAuditItem, params);
    }

    @Override
    public void onCallbackFromThread(int requestCode, Map<String, String> params, ResultData responseParams) {
        switch (requestCode) {
            case 1541:
                // The list is cleared only when the response arrives, so old rows stay visible
                // while a refresh is in flight.
                if (isRefresh) {
                    feeAuditItemList.clear();
                    isRefresh = false;
                }
                // With a total of 40, the first page leaves 15 rows, so load-more is enabled and
                // startRow becomes 16; after the third page there are 40 rows and load-more is
                // disabled.
                if (responseParams.getList().size() != 0) {
                    feeAuditItemList.addAll(responseParams.getList());
                    dataSize = responseParams.getTotal();
                    if (dataSize > feeAuditItemList.size()) {
                        mList.enableLoadMore();
                    } else {
                        mList.disableLoadMore();
                    }
                    dataSize = responseParams.getTotal();
                    // The total is also stored in the application under this class's simple name.
                    myApp.putIntValue(tag, dataSize);
                    adapter.notifyDataSetChanged();
                    onLoad();
                    startRow = feeAuditItemList.size() + 1;
                } else {
                    // An empty page disables load-more whatever the total says.
                    onLoad();
                    mList.disableLoadMore();
                }
                // This runs in both branches, so a refresh that returns no rows still shows the
                // cleared, empty list.
                adapter.notifyDataSetChanged();
                mProgressbar.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCallbackFromThreadWithFail(int requestCode, Map<String, String> params, AppException error) {
        // On failure the progress bar and indicators are hidden and the request guard is freed.
        // The list stays as it was.
        mProgressbar.setVisibility(View.GONE);
        // A failed refresh drops the flag, so a later page is appended to the old rows instead of
        // clearing them.
        isRefresh = false;
        // Recomputed from the rows actually held, so the next load-more asks again from the row
        // after the last one, such as 31 with 30 rows.
        startRow = feeAuditItemList.size() + 1;
        onLoad();
    }

    /**
     * Called after every response, success or failure, so both indicators stop and isRunning never
     * stays set once a request has completed.
     */
    private void onLoad() {
        mList.stopRefresh();
        mList.stopLoadMore();
        isRunning = false;
        mList.setRefreshTime(DateUtil.getDateSecondFormat());
    }

    /**
     * A refresh restarts from row 1 and is ignored while another request is running.
     */
    @Override
    public void onRefresh() {
        if (!isRunning) {
            isRunning = true;
            startRow = 1;
            loadData(1);
            isRefresh = true;
        }
    }

    @Override
    public void onLoadMore() {
        if (dataSize > feeAuditItemList.size()) {
            if (!isRunning) {
                isRunning = true;
                loadData(startRow);
            }
        } else {
            onLoad();
        }
    }

    /**
     * Groups thousands and always prints two decimals with the default locale's symbols, so
     * 1234567.5 becomes 1,234,567.50 and 0 becomes 0.00.
     */
    public static String thousandDivision(double number) {
        DecimalFormat format = new DecimalFormat("#,##0.00");
        return format.format(number);
    }

    /**
     * Counts and rows come from the activity's list through getFeeAuditItemList, so a
     * notifyDataSetChanged call after the list changes is enough to redraw.
     */
    public class FeeItemAdapter extends BaseAdapter {
        public List<ChargeDetail> items;
        public Context            context;

        /**
         * Overwritten on every getView call, so it only ever refers to the holder of the view
         * being bound.
         */
        public ItemViewHolder     holder;
        public int                selectedPosition = -1;

        public FeeItemAdapter(Context context, List<ChargeDetail> itemChild) {
            this.context = context;
            this.items = itemChild;
        }

        @Override
        public int getCount() {
            return getFeeAuditItemList(StudentFeeItemActivity.this).size();
        }

        @Override
        public ChargeDetail getItem(int index) {
            return (ChargeDetail) getFeeAuditItemList(StudentFeeItemActivity.this).get(index);
        }

        @Override
        public long getItemId(int index) {
            // The id is just the position.
            return index;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // New rows inflate the layout and cache their four text views in a holder stored as
            // the view's tag.
            if (convertView == null) {
                holder = new ItemViewHolder();
                convertView = LayoutInflater.from(StudentFeeItemActivity.this).inflate(R.layout.student_fee_list, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.charge_record_item_text01);
                holder.numberView = (TextView) convertView.findViewById(R.id.charge_record_item_text02);
                holder.enterTimeView = (TextView) convertView.findViewById(R.id.charge_record_item_text03);
                holder.moneyView = (TextView) convertView.findViewById(R.id.charge_record_item_text04);
                convertView.setTag(holder);
            } else {
                // Recycled rows have their texts and the name tag cleared, so a field missing from
                // the new row does not show the previous row's value.
                holder = (ItemViewHolder) convertView.getTag();
                holder.nameView.setText("");
                holder.numberView.setText("");
                holder.enterTimeView.setText("");
                holder.moneyView.setText("");
                holder.nameView.setTag(null);
            }
            ChargeDetail chargeDetail = (ChargeDetail) getFeeAuditItemList(StudentFeeItemActivity.this).get(position);
            if (chargeDetail != null) {
                if (StringUtil.isNotEmpty(chargeDetail.getStudent())) {
                    holder.nameView.setText(chargeDetail.getStudent().getName());
                    // The student is kept as the view's tag and read back inside the listener, so
                    // a recycled row opens the student it currently shows.
                    holder.nameView.setTag(chargeDetail.getStudent());
                    holder.nameView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StudentRecord student = (StudentRecord) v.getTag();
                            if (student == null) {
                                AppLog.error(getTag(StudentFeeItemActivity.this), AppException.run(new NullPointerException("没有找到对应的学员信息")));
                                return;
                            }
                            Intent intent = new Intent(StudentFeeItemActivity.this, StudentInfoActivity.class);
                            intent.putExtra("studentId", student.getId());
                            intent.putExtra("studentName", student.getName());
                            StudentFeeItemActivity.this.startActivity(intent);
                        }
                    });
                    if (StringUtil.isNotEmpty(chargeDetail.getStudent().getEnterTime())) {
                        holder.enterTimeView.setText(chargeDetail.getStudent().getEnterTime());
                    }
                    if (StringUtil.isNotEmpty(chargeDetail.getStudent().getNumber())) {
                        holder.numberView.setText(chargeDetail.getStudent().getNumber());
                    }
                }
                if (StringUtil.isNotEmpty(chargeDetail.getMoney())) {
                    double numberTest = chargeDetail.getMoney();
                    // Whole amounts drop the decimals: 200.0 shows as 200, while 199.5 stays
                    // 199.5.
                    if (numberTest % 1 == 0) {
                        holder.moneyView.setText("" + (long) numberTest);
                    } else {
                        holder.moneyView.setText("" + chargeDetail.getMoney());
                    }
                }
            }
            return convertView;
        }
    }

    /**
     * Caches a row's four text views so recycled rows skip findViewById.
     */
    public class ItemViewHolder {
        public TextView nameView        = null;
        public TextView numberView      = null;
        public TextView enterTimeView   = null;
        public TextView moneyView       = null;
    }

    /**
     * Builds a new popup on each tap; the window is dimmed with darkenBackground(0.5f), and the
     * dismiss listener calls darkenBackground(1f).
     */
    public void showpopup(View view, ChargeDetail item) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.student_fee_item, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        darkenBackground(0.5f);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.dialog_anim);

        TextView detailName = (TextView) contentView.findViewById(R.id.detail_name);
        TextView detailCardNumber = (TextView) contentView.findViewById(R.id.detail_cardnumber);
        TextView detailSchool = (TextView) contentView.findViewById(R.id.detail_school);
        TextView detailChannel = (TextView) contentView.findViewById(R.id.detail_channel);
        TextView detailCoach = (TextView) contentView.findViewById(R.id.detail_coach);
        TextView detailEnterTime = (TextView) contentView.findViewById(R.id.detail_entertime);
        TextView detailArrangeTime = (TextView) contentView.findViewById(R.id.detail_arrangetime);
        TextView detailMode = (TextView) contentView.findViewById(R.id.detail_mode);
        TextView detailComeFrom = (TextView) contentView.findViewById(R.id.detail_comefrom);
        TextView detailMoney = (TextView) contentView.findViewById(R.id.detail_money);
        ImageView cancle = (ImageView) contentView.findViewById(R.id.cancle);

        // The field is assigned even when the item has no student, so the popup's name listener
        // then finds null and logs instead of opening a screen.
        student = item.getStudent();
        if (item.getStudent() != null) {
            student = item.getStudent();
            if (StringUtil.isNotEmpty(student.getName())) {
                detailName.setText(student.getName());
            } else {
                detailName.setText("");
            }
            if (StringUtil.isNotEmpty(student.getChannel())) {
                detailChannel.setText(student.getChannel().getName());
            } else {
                detailChannel.setText("");
            }
            if (StringUtil.isNotEmpty(student.getEnterTime())) {
                detailEnterTime.setText(student.getEnterTime());
            } else {
                detailEnterTime.setText("");
            }
            if (StringUtil.isNotEmpty(student.getTrainMode())) {
                detailMode.setText(student.getTrainMode().getName());
            } else {
                detailMode.setText("");
            }
            if (StringUtil.isNotEmpty(student.getComeFrom())) {
                detailComeFrom.setText(student.getComeFrom().getName());
            } else {
                detailComeFrom.setText("");
            }
            if (StringUtil.isNotEmpty(item.getMoney())) {
                // Uses the same whole-number rule as the list rows.
                if (item.getMoney() % 1 == 0) {
                    detailMoney.setText(item.getMoney().longValue() + "");
                } else {
                    detailMoney.setText(item.getMoney() + "");
                }
            } else {
                detailMoney.setText("");
            }
            if (StringUtil.isNotEmpty(student.getRegPoint())) {
                detailSchool.setText(student.getRegPoint().getName());
            }
            else{
                detailSchool.setText("");
            }
            // The card number, coach and class arrange time are filled only when a summary exists;
            // otherwise these views keep whatever the layout gives them.
            if (student.getSummary() != null) {
                Summary summary = student.getSummary();
                if (StringUtil.isNotEmpty(student.getNumber())) {
                    detailCardNumber.setText(student.getNumber());
                } else {
                    detailCardNumber.setText("");
                }
                if (StringUtil.isNotEmpty(summary.getCoach())) {
                    detailCoach.setText(summary.getCoach().getName());
                } else {
                    detailCoach.setText("");
                }
                if (StringUtil.isNotEmpty(summary.getClassArrangeTime())) {
                    detailArrangeTime.setText(summary.getClassArrangeTime());
                } else {
                    detailArrangeTime.setText("");
                }

            }
        }
        // The listener reads the student field when clicked rather than a value captured here.
        detailName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getStudent(StudentFeeItemActivity.this) == null) {
                    AppLog.error(getTag(StudentFeeItemActivity.this), AppException.run(new NullPointerException("没有找到对应的学员信息")));
                    return;
                }
                Intent intent = new Intent(StudentFeeItemActivity.this, StudentInfoActivity.class);
                intent.putExtra("studentId", getStudent(StudentFeeItemActivity.this).getId());
                intent.putExtra("studentName", getStudent(StudentFeeItemActivity.this).getName());
                StudentFeeItemActivity.this.startActivity(intent);
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // The background is set before showing; the touch interceptor dismisses on ACTION_OUTSIDE
        // and returns false so the event is not consumed.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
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
     * Static accessors that take the activity. The list comes back as a raw List, so callers cast
     * each element to ChargeDetail.
     */
    public static List getFeeAuditItemList(StudentFeeItemActivity activity) {return activity.feeAuditItemList;}

    public static String getTag(StudentFeeItemActivity activity) {return activity.tag;}

    public static StudentRecord getStudent(StudentFeeItemActivity activity) {return activity.student;}
}
