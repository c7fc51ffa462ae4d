/*
 * Shows the line items of one fee write-off application, with footer totals and a student detail
 * popup. onCreate reads a charge id and a serialized FeeAuditApply from the intent, binds the
 * views, and calls loadData, which submits request 1545 through ThreadManger. onCallbackFromThread
 * takes the first returned record, replaces itemList with that record's item list, and fills the
 * applicant, auditor, count and amount labels. The adapter reads itemList through the static
 * getItemList on every call, so it follows that replacement. Tapping a row opens a popup with the
 * student's details. Tapping the name in a row opens StudentInfoActivity.
 */
package com.fendarix.wyapps.school.main.mine;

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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravofen.android.base.BaseActivity;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.student.StudentInfoActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dravofen.android.base.AppException;
import unnamed.ChargeDetail;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.base.ResultData;
import com.dravofen.tm.finance.domain.FeeAuditApply;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import unnamed.StudentRecord;
import com.dravofen.tm.reg.domain.Summary;
import com.dravofen.android.base.ThreadCallBack;

public class CostVerificationItemActivity extends BaseActivity implements ThreadCallBack {

    /**
     * Simple class name. It is the log tag in the adapter's click handler and the key under which
     * the total count is saved in SchoolApplication.
     */
    private String tag = CostVerificationItemActivity.class.getSimpleName();
    private ItemAdapter adapter;
    private TextView topText;
    private ImageView back;
    //底部合计部分
    private TextView mTransfer;//申请人
    private TextView mReceive;//核定人
    private TextView mExamine;
    private TextView mMoney;//总金额
    private TextView mDaxie;//总金额大写
    private RelativeLayout mMoneyLayout;
    private ProgressBar mProgressbar;
    private SchoolApplication schoolApplication;
    /**
     * Total count from the last non-empty result. It is only written here and saved to the
     * application under tag.
     */
    private int dataSize;

    /**
     * Amount of the first returned record. The footer uses it twice: formatted by qianwei and
     * passed as its Double string to toCapitalAmount.
     */
    private Double transferMoney;
    private String feeAuditId;
    private FeeAuditApply feeAuditApply;
    private View footView;

    private ListView mList;
    /**
     * Starts as an empty list handed to the adapter. The callback then replaces the reference with
     * the first record's item list rather than filling it. The row click guard and the adapter
     * both read whichever list is current.
     */
    private List<ChargeDetail> itemList = new ArrayList<>();
    /**
     * Results are appended with addAll, and only element 0 is ever read. Records from any later
     * callback therefore do not change what is shown.
     */
    private List<FeeAuditApply> chargelist = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studentfee_item);
        // These extra keys must match the ones CostVerificationListFragment puts: "chargeId" and
        // "feeAudit".
        feeAuditId = getIntent().getStringExtra("chargeId");
        feeAuditApply = (FeeAuditApply) getIntent().getSerializableExtra("feeAudit");
        schoolApplication = (SchoolApplication) getApplication();
        back = (ImageView) findViewById(R.id.charge_transfer_backbtn);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        topText = (TextView) findViewById(R.id.passrank_search_toptext);
        topText.setText("费用核销明细");
        // The adapter reads this activity's itemList field on every call through getItemList, not
        // the list passed here, so reassigning itemList in the callback takes effect on
        // notifyDataSetChanged.
        adapter = new ItemAdapter(this, itemList);
        mList = (ListView) findViewById(R.id.charge_transfer_list);
        // Inflated without a parent and kept for reuse. It is attached only when a result holds
        // more than eight items.
        footView = LayoutInflater.from(this).inflate(R.layout.layout_foot, null);
        mList.setAdapter(adapter);
        mProgressbar = (ProgressBar) findViewById(R.id.progressbar);
        mTransfer = (TextView) findViewById(R.id.transfer_tv);
        mReceive = (TextView) findViewById(R.id.receive_tv);
        mExamine = (TextView) findViewById(R.id.examine_tv);
        mMoney = (TextView) findViewById(R.id.total_money);
        mDaxie = (TextView) findViewById(R.id.total_daxie);
        mMoneyLayout = (RelativeLayout) findViewById(R.id.money_layout);
        // An alpha of 150 out of 255 leaves the totals background about 59% opaque.
        mMoneyLayout.getBackground().setAlpha(150);
        // Called only after every view is bound, because the callback writes to the list, labels
        // and progress bar.
        loadData(feeAuditId,feeAuditApply);

        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps outside the data range are ignored. For example, with 10 items the footer
                // sits at position 10, which equals itemList.size() and returns here.
                if (position >= itemList.size()) {
                    return;
                }
                ChargeDetail feeItem = itemList.get(position);
                showpopup(view, feeItem);
            }
        });
    }

    //加载数据的方法
    public void loadData(final String chargeId, FeeAuditApply feeAudit) {
        // The only key is chargeId. The FeeAuditApply from the intent goes along as the request
        // object.
        Map<String, String> map = new HashMap<>(16);
        map.put("chargeId", chargeId);
        // Request code 1545 is the value the switch in onCallbackFromThread matches.
        ThreadManger.exeTask(CostVerificationItemActivity.this, this, 1545, false, feeAudit, map);



    }

    /**
     * Formats with thousands separators and exactly two decimals. For example, 1234567.5 gives
     * "1,234,567.50", 0 gives "0.00" and -1234.5 gives "-1,234.50".
     */
    public static String qianwei(double answer) {
        DecimalFormat df = new DecimalFormat("#,##0.00");
        String result = df.format(answer);
        return result;
    }

    @Override
    public void onCallbackFromThread(int requestFlat, Map<String, String> requestMap, ResultData pageResult) {
        switch (requestFlat) {
            case 1545:
                // An empty data list leaves the labels untouched. The adapter is still notified
                // and the progress bar is still hidden below.
                if (pageResult.getDataList().size() != 0) {
                    chargelist.addAll(pageResult.getDataList());
                    // Reassigns the field instead of copying into the old list. The adapter sees
                    // the new list because it reads it through getItemList.
                    itemList = chargelist.get(0).getItemList();
                    // Nine or more items add the footer, while exactly eight do not.
                    if (itemList.size() > 8) {
                        mList.addFooterView(footView);
                    }
                    transferMoney = (chargelist.get(0).getMoney());
                    String applicant = chargelist.get(0).getApplicant();
                    String auditor = chargelist.get(0).getAuditor();
                    Integer amount = chargelist.get(0).getAmount();
                    mTransfer.setText("申请人:" + applicant);
                    mReceive.setText("核定人:" + auditor);
                    mTransfer.setVisibility(View.VISIBLE);
                    mReceive.setVisibility(View.VISIBLE);
                    String formattedMoney = qianwei(transferMoney);
                    // Builds the count and total line. For example, an amount of 3 with money
                    // 1500.0 reads "共3笔合计：1,500.00元".
                    mMoney.setText("共" + amount + "笔合计：" + formattedMoney + "元");
                    // Receives the Double's own string form, such as "1500.0", not the
                    // comma-grouped text used above.
                    mDaxie.setText(StringUtil.toCapitalAmount("" + transferMoney));
                    dataSize = pageResult.getTotalCount();
                    schoolApplication.putIntValue(tag, dataSize);
                }
                // Runs whether or not data arrived, so the list redraws from the current itemList.
                adapter.notifyDataSetChanged();
                mProgressbar.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onCallbackFromThreadWithFail(int requestFlat, Map<String, String> requestMap, AppException error) {
        // On failure only the progress bar is hidden. The labels and list keep their earlier
        // state.
        mProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * Builds a focusable, full-width popup from student_fee_item and fills it from the row's
     * student. It dims the window with darkenBackground(0.5f), and the dismiss listener restores
     * 1f. A close icon and any outside touch both dismiss it.
     */
    public void showpopup(View parentV, ChargeDetail feeItem) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View popView = inflater.inflate(R.layout.student_fee_item, null);//此处为popupwindow指定自定义的布局

        final PopupWindow popupWindow = new PopupWindow(popView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);

        darkenBackground(0.5f);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.dialog_anim);

        TextView name = (TextView) popView.findViewById(R.id.detail_name);
        TextView cardnumber = (TextView) popView.findViewById(R.id.detail_cardnumber);
        TextView school = (TextView) popView.findViewById(R.id.detail_school);
        TextView channel = (TextView) popView.findViewById(R.id.detail_channel);
        TextView course = (TextView) popView.findViewById(R.id.detail_coach);
        TextView time = (TextView) popView.findViewById(R.id.detail_entertime);
        TextView arrange = (TextView) popView.findViewById(R.id.detail_arrangetime);
        TextView trainmode = (TextView) popView.findViewById(R.id.detail_mode);
        TextView comefrom = (TextView) popView.findViewById(R.id.detail_comefrom);
        TextView money = (TextView) popView.findViewById(R.id.detail_money);
        ImageView cancle = (ImageView) popView.findViewById(R.id.cancle);
        StudentRecord studentRecord = null;
        Summary studentSummary = null;
        // With no student, none of the fields are set, including money, so each keeps whatever
        // text the layout defines. Inside the branch, each field gets its value when present and
        // an empty string otherwise.
        if (feeItem.getStudent() != null) {
            studentRecord = feeItem.getStudent();
            if (StringUtil.isNotEmpty(studentRecord.getName())) {
                name.setText(studentRecord.getName());
            } else {
                name.setText("");
            }
            if (StringUtil.isNotEmpty(studentRecord.getChannel())) {
                channel.setText(studentRecord.getChannel().getName());
            } else {
                channel.setText("");
            }
            if (StringUtil.isNotEmpty(studentRecord.getEnterTime())) {
                time.setText(studentRecord.getEnterTime());
            } else {
                time.setText("");
            }
            if (StringUtil.isNotEmpty(studentRecord.getTrainMode())) {
                trainmode.setText(studentRecord.getTrainMode().getName());
            } else {
                trainmode.setText("");
            }
            if (StringUtil.isNotEmpty(studentRecord.getComeFrom())) {
                comefrom.setText(studentRecord.getComeFrom().getName());
            } else {
                comefrom.setText("");
            }
            // Money comes from the charge item itself, not the student, but it is shown only
            // inside the student branch.
            if (StringUtil.isNotEmpty(feeItem.getMoney())) {
                money.setText("" + feeItem.getMoney());
            } else {
                money.setText("");
            }

            if (StringUtil.isNotEmpty(studentRecord.getRegPoint())) {
                school.setText(studentRecord.getRegPoint().getName());
            } else {
                school.setText("");
            }
            // Card number, coach and class arrangement time are set only when a summary exists.
            // The card number is read from the student record, yet it sits under this check too.
            if (studentRecord.getSummary() != null) {
                studentSummary = studentRecord.getSummary();
                if (StringUtil.isNotEmpty(studentRecord.getNumber())) {
                    cardnumber.setText(studentRecord.getNumber());
                } else {
                    cardnumber.setText("");
                }
                if (StringUtil.isNotEmpty(studentSummary.getCoach())) {
                    course.setText(studentSummary.getCoach().getName());
                } else {
                    course.setText("");
                }

                if (StringUtil.isNotEmpty(studentSummary.getClassArrangeTime())) {
                    arrange.setText(studentSummary.getClassArrangeTime());
                } else {
                    arrange.setText("");
                }

            }
        }
        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
        popupWindow.showAtLocation(parentV, Gravity.CENTER, 0, 0);
        // Restores full opacity on every kind of dismissal: the close icon, an outside touch or
        // the back key.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 如果点击了popupwindow的外部，popupwindow也会消失  
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();

                }
                // Returning false lets the popup go on handling the event in its normal way after
                // the outside-touch check.
                return false;
            }
        });

    }


    /**
     * Every count, item and row lookup goes through getItemList, so the list passed to the
     * constructor is stored but not read. holder holds the last row bound.
     */
    public class ItemAdapter extends BaseAdapter {

        public Context context = null;
        public List<ChargeDetail> items = null;
        public ItemHolder holder = null;
        public int selectedPosition = -1;

        public ItemAdapter(Context context, List<ChargeDetail> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            // Counts the activity's current itemList, which is empty until the callback replaces
            // it.
            return getItemList(CostVerificationItemActivity.this).size();
        }

        @Override
        public ChargeDetail getItem(int position) {
            return (ChargeDetail) getItemList(CostVerificationItemActivity.this).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                holder = new ItemHolder();
                convertView = LayoutInflater.from(
                        CostVerificationItemActivity.this).inflate(
                        R.layout.student_fee_list, null);
                holder.nameView = (TextView) convertView
                        .findViewById(R.id.charge_record_item_text01);
                holder.numberView = (TextView) convertView
                        .findViewById(R.id.charge_record_item_text02);
                holder.timeView = (TextView) convertView
                        .findViewById(R.id.charge_record_item_text03);
                holder.moneyView = (TextView) convertView
                        .findViewById(R.id.charge_record_item_text04);

                convertView.setTag(holder);
            } else {
                // Recycled rows are cleared, including the name tag and listener. This way a row
                // whose item has no student does not keep a stale link to another student.
                holder = (ItemHolder) convertView.getTag();
                holder.nameView.setText("");
                holder.numberView.setText("");
                holder.timeView.setText("");
                holder.moneyView.setText("");
                holder.nameView.setTag(null);
                holder.nameView.setOnClickListener(null);
                holder.nameView.setClickable(false);
            }
            ChargeDetail feeItem = (ChargeDetail) getItemList(CostVerificationItemActivity.this).get(position);
            if (feeItem != null) {

                // The name becomes clickable only for items with a student. The StudentRecord
                // stored as the tag is what the click handler reads back.
                if (StringUtil.isNotEmpty(feeItem.getStudent())) {

                    holder.nameView.setText(feeItem.getStudent().getName());
                    holder.nameView.setTag(feeItem.getStudent());
                    holder.nameView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            StudentRecord studentRecord = (StudentRecord) v.getTag();
                            // A missing tag is logged under the activity's tag and the handler
                            // returns without opening anything.
                            if (studentRecord == null) {
                                AppLog.error(getTag(CostVerificationItemActivity.this), AppException.run(new NullPointerException("没有找到对应的学员信息")));
                                return;
                            }

                            Intent intent = new Intent(CostVerificationItemActivity.this, StudentInfoActivity.class);
                            // StudentInfoActivity receives the student's id and name as
                            // "studentId" and "studentName".
                            intent.putExtra("studentId", studentRecord.getId());
                            intent.putExtra("studentName", studentRecord.getName());
                            CostVerificationItemActivity.this.startActivity(intent);
                        }
                    });
                    if (StringUtil.isNotEmpty(feeItem.getStudent().getEnterTime())) {
                        holder.timeView.setText(feeItem.getStudent().getEnterTime());
                    }
                    if (StringUtil.isNotEmpty(feeItem.getStudent().getNumber())) {
                        holder.numberView.setText(feeItem.getStudent().getNumber());
                    }
                }
                // Money is shown as plain string concatenation, without qianwei's grouping.
                if (StringUtil.isNotEmpty(feeItem.getMoney())) {
                    holder.moneyView.setText("" + feeItem.getMoney());
                }

            }

            return convertView;
        }

    }

    /**
     * Caches the four text views of one row. It is stored as the row view's tag and reused when
     * the row is recycled.
     */
    public class ItemHolder {
        public TextView nameView = null;
        public TextView numberView = null;
        public TextView timeView = null;
        public TextView moneyView = null;
    }


    public static String getTag(CostVerificationItemActivity activity) {
        return activity.tag;
    }


    /**
     * Returns the field itself, a raw List, so callers always see the list most recently assigned
     * by the callback.
     */
    public static List getItemList(CostVerificationItemActivity activity) {
        return activity.itemList;
    }
}
