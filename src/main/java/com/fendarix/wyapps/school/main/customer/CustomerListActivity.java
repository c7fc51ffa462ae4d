/*
 * Shows a paged, searchable list of customer records and lets the user call, text, open, delete,
 * group-message or copy them into the phone's contacts. Every server request goes through
 * ThreadManger.exeTask with this activity as the callback, and onCallbackFromThread or its failure
 * counterpart applies the reply when it returns. Search filters live in fields that are set from
 * the launching intent, the search box or a returned search screen. advancedSearch turns them into
 * a Customer filter kept in the customer field, which the group-SMS request later reuses. Pages of
 * ten rows are appended to customerList for the inner adapter to render, while dataSize holds the
 * server total; the flags isRunning, isRefresh and needSynchContacts coordinate refresh, load-more
 * and contact import across the asynchronous replies.
 */
package com.fendarix.wyapps.school.main.customer;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseFragmentActivity;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.base.TrainKind;
import com.dravofen.tm.crm.domain.CustomerStatus;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.SmsGroupSendActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.SwipeMenuLayout;
import com.fendarix.wyapps.school.widget.XaListView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import com.fendarix.wyapps.school.utils.DictionaryUtil;
import com.dravofen.android.common.DateUtil;
import unnamed.DrivingDbHelper;
import com.dravofen.android.common.MD5Encrypt;
import com.fendarix.wyapps.school.utils.AsyncImageLoader;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.common.CallAndSMS;
import com.dravofen.base.domain.Dictionary;
import com.dravofen.android.base.ThreadManger;
import com.fendarix.wyapps.school.utils.ServiceUtils;
import com.dravofen.android.common.StringUtil;
import unnamed.ThreadPools;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.common.ToastUtil;
import com.dravofen.tm.crm.domain.Customer;
import com.dravofen.android.base.AppException;

/**
 * 客户报备查询列表
 *
 */
public class CustomerListActivity extends BaseFragmentActivity implements XaListView.OnXListViewListener, ThreadCallBack {

    private static final int REQUESTCODE = 10;

    /**
     * Besides logging, this simple class name is the key under which the server total is saved in
     * the application object.
     */
    private final String TAG = CustomerListActivity.class.getSimpleName();

    private String title; // 标题

    private RelativeLayout mActionBarLayout;// 顶部
    private ImageView mBack;// 返回
    private XaListView mResultList;
    private ImageView searchStudent;
    private EditText mySearchEdit;
    private CustomerAdapter myAdapt; // listview自定义适配器
    private TextView mTotleTv; // 总数
    private SchoolApplication myApp;
    private ProgressBar mProgress; // 查询数据时的进度条

    /**
     * Set by pull-to-refresh and consumed by the next list reply, which then clears customerList
     * before appending, so a refresh replaces the list instead of extending it.
     */
    private boolean isRefresh = false;// 加载更多和下拉刷新的判断条件
    /**
     * When true, the first-registration date range from the intent is applied to the filter, and
     * the expiry restriction is lifted as soon as a start date is given.
     */
    private boolean isDeal;
    /**
     * Loaded rows in server order. Its size plus one is the start row of the next page, so rows
     * are only appended by list replies or removed in step with confirmed deletions.
     */
    private List<Customer> customerList = new ArrayList<Customer>();
    /**
     * Filter sent by the latest advancedSearch call. It is null until the first search, and in
     * that case a group-SMS request does nothing.
     */
    private Customer customer;

    private String firstTimeBegin, firstTimeEnding;   // 起初登记日期
    /**
     * Filter values copied from the search screen's result extras. The status, fee-settle,
     * fee-mode and ground entries are display texts, which advancedSearch maps to codes or
     * dictionary ids.
     */
    private String customerStatus, agentFeeProcessMode, agentFeeSettle, baoMingTimeBegin, baoMingTimeEnding,
            owner, customerOwner, trainGround, idNumber, customerName, customerPhone, kind;
    /**
     * Registration range from the launching intent. It is applied after the search screen's
     * registration dates, so it wins when both are set.
     */
    private String regDateFrom;
    private String regDateTo;

    /**
     * Guard shared by refresh and load-more so that only one of them issues a list request at a
     * time. onLoad clears it when a list reply or list failure arrives.
     */
    private boolean isRunning;

    private Intent mIntent;

    /**
     * Read only in the list reply, where a true value forwards every loaded phone number to the
     * group-SMS screen and then resets the flag.
     */
    private boolean isTalk = false;
    private ArrayList<String> phoneList = new ArrayList<String>();

    /**
     * Index of the row whose delete was confirmed; the delete reply removes that same row.
     */
    private int deletePosition;

    /**
     * Total reported with the last list reply. Comparing it with customerList.size() decides
     * load-more, continued import paging and the group-SMS limit.
     */
    private int dataSize; // 总条数

    private ThreadPools baseThread = new ThreadPools();// 同步通讯录使用的线程
    /**
     * Set when an import is confirmed, so that each list reply keeps paging until all rows are
     * loaded. The handler resets it once the import task reports back.
     */
    private boolean needSynchContacts;// 是否需要同步至手机通讯录

    private AlertDialog.Builder mBuilder; // 对话框
    /**
     * Scratch holder for the agent-fee label built in getView; it is overwritten for every row.
     */
    private String total;
    private String text;// 搜索框输入内容

    /**
     * Single daemon thread used only to show the soft keyboard after a delay. It is shut down in
     * onDestroy, so a show still pending at that point is cancelled.
     */
    public ScheduledThreadPoolExecutor scheduledPool = new ScheduledThreadPoolExecutor(1, new DaemonThreadFactory());
    /**
     * Key of the boolean intent extra that asks for the search box to be focused with the keyboard
     * shown on start.
     */
    private String isInput = "isInput";

    /**
     * 获取通信录权限
     */
    private void checkMailPermission(final Context context) {
        //查询学员权限，直接判断权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Android 6.0 and later the contacts permissions are requested at runtime through
            // AndPermission. Older versions grant them at install time, so the else branch opens
            // the import confirmation directly.
            AndPermission.with(context)
                    .runtime()
                    .permission(permissionMailArray)
                    .rationale(new Rationale<List<String>>() {
                        @Override
                        public void showRationale(Context context, List<String> data, final RequestExecutor executor) {
                            // The rationale is a custom dialog. Its accept button resumes the
                            // pending request through executor.execute, and its cancel button
                            // aborts it through executor.cancel. A touch outside the dialog does
                            // not dismiss it.
                            final AlertDialog dialog = new AlertDialog.Builder(context).create();

                            LayoutInflater inflater = LayoutInflater.from(context);
                            View msgView = inflater.inflate(R.layout.float_window_apply, null);

                            TextView msgBtnAccept = (TextView) msgView.findViewById(R.id.float_window_sure);
                            TextView msgBtnCancel = (TextView) msgView.findViewById(R.id.float_window_cancel);
                            TextView msgText = (TextView) msgView.findViewById(R.id.float_window_text);
                            msgText.setText("应用将申请以下权限用于将学员的联系方式导入到手机通讯录中。\n" +
                                    "[读取通讯录权限]、[写入通讯录权限]");
                            //设置确认和取消按钮
                            msgBtnAccept.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    executor.execute();
                                    dialog.dismiss();
                                }
                            });
                            msgBtnCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    executor.cancel();
                                    dialog.dismiss();
                                }
                            });
                            // Screen width is read so the dialog can be sized to 85 percent of it;
                            // on a 1080-pixel-wide screen that is 918 pixels.
                            WindowManager wm = getWindowManager();
                            DisplayMetrics dm2 = new DisplayMetrics();
                            wm.getDefaultDisplay().getMetrics(dm2);
                            int width = dm2.widthPixels;

                            // The size and content view are applied after show. AlertDialog
                            // installs its own content when it is first shown, which would replace
                            // a view set earlier.
                            dialog.show();
                            dialog.setCanceledOnTouchOutside(false);

                            Window window = dialog.getWindow();
                            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            lp.width = (int) (width * 0.85);
                            window.setAttributes(lp);
                            window.setContentView(msgView);
                        }
                    })
                    .onGranted(new Action<List<String>>() { // Action.
                        @Override
                        public void onAction(List<String> permissions) {
                            // This grant action asks the server for the group-SMS numbers of the
                            // current filter.
                            checkMessagePermission(context);
                        }
                    })
                    .onGranted(new Action<List<String>>() { // Action.
                        @Override
                        public void onAction(List<String> permissions) {
                            // This grant action opens the contact-import confirmation.
                            loadMain();
                        }
                    })
                    .onDenied(new Action<List<String>>() { // Action.
                        @Override
                        public void onAction(List<String> permissions) {
                            try {
                                // The toast is wrapped so that a failure to show it is logged
                                // rather than thrown out of the callback.
                                Toast.makeText(context, "设置-权限管理中打开通讯录权限才能使用这个功能!", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                AppLog.error(TAG, e);
                            }
                        }
                    })
                    .start();
        } else {
            loadMain();
        }
    }

    /**
     * Forwards to customerListMsg. The context argument is not read, and no permission is checked
     * here.
     */
    private void checkMessagePermission(final Context context) {

        customerListMsg();

    }

    /**
     * Contacts read and write permissions, requested together before rows are imported into the
     * phone book.
     */
    public String[] permissionMailArray = {
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R. layout.activity_student_list);
        myApp = (SchoolApplication) getApplication();
        mBack = (ImageView) findViewById(R.id.result_student_backbtn);
        mBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        mActionBarLayout = (RelativeLayout) findViewById(R.id.search_student_04_top);
        mResultList = (XaListView) findViewById(R.id.result_student_list);
        mTotleTv = (TextView) findViewById(R.id.result_student_total);
        mProgress = (ProgressBar) findViewById(R.id.progressbar);
        mProgress.setVisibility(View.GONE);

        // Pull-to-refresh is on from the start. Pull-to-load stays off until a list reply shows
        // that more rows exist than are loaded.
        mResultList.setPullRefreshEnable(true);
        mResultList.setXListViewListener(this);

        mResultList.disablePullLoad();
        myAdapt = new CustomerAdapter(this);
        mResultList.setAdapter(myAdapt);
        // mIntent must be set before initListener, because initListener reads the keyboard extra
        // from it.
        mIntent = getIntent();
        initListener();
        // The "load" extra defaults to true, so only a caller that passes false gets an empty
        // screen without an initial search. Otherwise the intent's date ranges and train kind
        // become filters, and the first ten rows are requested.
        if (mIntent != null && mIntent.getBooleanExtra("load", true)) {
            title = mIntent.getStringExtra("title");
            isDeal = mIntent.getBooleanExtra("isDeal", false);

            firstTimeBegin = mIntent.getStringExtra("firstTime_begin");
            firstTimeEnding = mIntent.getStringExtra("firstTime_ending");
            kind = mIntent.getStringExtra("TrainKind");
            regDateFrom = mIntent.getStringExtra("reg_date_from");
            regDateTo = mIntent.getStringExtra("reg_date_to");
            mProgress.setVisibility(View.VISIBLE);
            advancedSearch(1, "10");
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancels the delayed keyboard task if it has not run yet, and stops its thread.
        scheduledPool.shutdownNow();
        super.onDestroy();
    }

    /**
     * Adapter over the activity's customerList. It reads the list directly, so callers change the
     * list and then call notifyDataSetChanged.
     */
    public class CustomerAdapter extends BaseAdapter {
        public Context context;
        public ViewHolder holder;

        public CustomerAdapter(Context context) {
            this.context = context;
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
            if (customerList == null) {
                return 0;
            } else {
                return customerList.size();
            }
        }

        @Override
        public Object getItem(int position) {

            // Returns the position itself rather than the Customer; click handlers fetch rows from
            // customerList instead.
            return position;
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(final int position, View rowView, ViewGroup parent) {

            // New rows inflate the item layout and cache its views in a ViewHolder stored as the
            // tag. Recycled rows reuse the holder and blank the image and text fields, several of
            // which are only set conditionally below, so a previous customer's data does not
            // linger.
            if (rowView == null) {
                rowView = LayoutInflater.from(CustomerListActivity.this).inflate(R.layout.listview_customer_baobei, null);
                holder = new ViewHolder();
                holder.numberText = (TextView) rowView.findViewById(R.id.number);
                holder.photoImage = (ImageView) rowView.findViewById(R.id.listview_customer_baobei_image);
                holder.nameText = (TextView) rowView.findViewById(R.id.listview_customer_baobei_text01);
                holder.phoneText = (TextView) rowView.findViewById(R.id.listview_customer_baobei_text02);
                holder.statusText = (TextView) rowView.findViewById(R.id.listview_customer_baobei_text03);
                holder.createTimeText = (TextView) rowView.findViewById(R.id.listview_customer_baobei_text04);
                holder.coachText = (TextView) rowView.findViewById(R.id.listview_customer_baobei_text05);
                holder.agentFeeText = (TextView) rowView.findViewById(R.id.listview_customer_baobei_text06);
                holder.studentInfoBody = (LinearLayout) rowView.findViewById(R.id.listview_customer_baobei_studentinfo_body);
                holder.ownerText = (TextView) rowView.findViewById(R.id.listview_customer_baobei_text07);
                holder.regDateText = (TextView) rowView.findViewById(R.id.listview_customer_baobei_text08);
                holder.remarkText = (TextView) rowView.findViewById(R.id.listview_customer_baobei_text09);
                holder.callButton = (Button) rowView.findViewById(R.id.listview_customer_baobei_call_btn);
                holder.messageButton = (Button) rowView.findViewById(R.id.listview_customer_baobei_msg_btn);
                holder.itemLayout = (LinearLayout) rowView.findViewById(R.id.listview_customer_item_linearLayout);
                holder.deleteButton = (TextView) rowView.findViewById(R.id.delete);
                rowView.setTag(holder);
            } else {
                holder = (ViewHolder) rowView.getTag();
                holder.photoImage.setImageDrawable(null);
                holder.nameText.setText(null);
                holder.phoneText.setText(null);
                holder.statusText.setText(null);
                holder.createTimeText.setText(null);
                holder.coachText.setText(null);
            }
            // A position past the end of the list leaves the row as it is.
            if (position >= customerList.size()) {

            } else {
                Customer record = customerList.get(position);
                // A null record leaves the row in the blanked state produced by the recycling
                // step.
                if (record == null) {
                    return rowView;
                }
                // The default photo is shown first and the tag is reset, so a row without a photo
                // never keeps a recycled image or a stale tag.
                holder.photoImage.setImageResource(R.drawable.default_photo);
                holder.photoImage.setTag(null);
                if (record.getStudent() != null && StringUtil.isNotEmpty(record.getStudent().getPhoto())) {
                    String url = AppContext.baseUrl + record.getStudent().getPhoto();
                    // The ImageView is tagged with the MD5 of its URL. When the asynchronous load
                    // finishes, the callback looks up the view by the MD5 of the loaded URL. If
                    // the row has since been rebound to another customer, the tags differ, the
                    // lookup returns null and the stale image is dropped.
                    holder.photoImage.setTag(MD5Encrypt.getMD5Str(url));
                    final View parentView = rowView;
                    AsyncImageLoader.loadDrawable(CustomerListActivity.this, holder.photoImage, url, new AsyncImageLoader.ImageCallback() {

                        @Override
                        public void onLoaded(Drawable img, String url) {
                            ImageView ivPic = (ImageView) parentView.findViewWithTag(MD5Encrypt.getMD5Str(url));
                            if (ivPic != null && img != null) {
                                ivPic.setImageDrawable(img);
                            }
                        }

                    });
                }
                // Numbering shown to the user is one-based, so position 0 displays 1.
                holder.numberText.setText(String.valueOf(position + 1));
                if (record.getName() != null) {
                    holder.nameText.setText(record.getName());
                }
                if (record.getPhone() != null) {
                    holder.phoneText.setText(record.getPhone());
                }
                if (record.getStatus() != null) {

                    if (record.getStatus().getCode() == 10) {
                        holder.statusText.setTextColor(Color.parseColor("#333333"));
                    } else {
                        holder.statusText.setTextColor(Color.parseColor("#333333"));
                    }
                    // 客户即将过期，优先显示
                    if (record.getDueExpire()) {
                        holder.statusText.setTextColor(Color.parseColor("#ff9912"));
                        holder.statusText.setText("即将过期");
                        // A customer close to expiry shows that label instead of the status
                        // description and gets a tinted row background. Other rows reset the
                        // background to plain, which recycled rows need.
                        holder.itemLayout.setBackgroundColor(Color.parseColor("#fffbd8"));
                    } else {
                        holder.statusText.setText(record.getStatus().getDesc());
                        holder.itemLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                    }

                }

                if (record.getCreateTime() != null) {
                    holder.createTimeText.setText("报备：" + record.getCreateTime());
                } else {
                    holder.createTimeText.setText("报备：");
                }
                if (record.getCoach() != null) {
                    // Coach names longer than four characters are cut to their first four. A
                    // six-character name therefore shows only four characters after the label.
                    if (record.getCoach().getName().length() > 4) {
                        holder.coachText.setText("推荐：" + record.getCoach().getName().substring(0, 4));

                    } else {
                        holder.coachText.setText("推荐：" + record.getCoach().getName());
                    }
                } else {
                    holder.coachText.setText("推荐：");
                }

                // The span covers indexes 4 up to 7, exclusive, which are the three characters
                // after the four-character label prefix, so only the settled or unsettled word is
                // colored. Any value other than YesNoType.Y, including null, is shown as
                // unsettled.
                if (YesNoType.Y == record.getAgentFeeSettle()) {
                    total = "代理费：已结清";
                    SpannableStringBuilder style = new SpannableStringBuilder(total);
                    style.setSpan(new ForegroundColorSpan(Color.parseColor("#3CB371")), 4, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.agentFeeText.setText(style);
                } else {
                    total = "代理费：未结清";
                    SpannableStringBuilder style = new SpannableStringBuilder(total);
                    style.setSpan(new ForegroundColorSpan(Color.RED), 4, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.agentFeeText.setText(style);
                }

                // Owner names get the same four-character cut as coach names; an empty owner
                // leaves only the label.
                if (StringUtil.isNotEmpty(record.getOwner())) {
                    if (record.getOwner().length() > 4) {
                        holder.ownerText.setText("拥有者：" + record.getOwner().substring(0, 4));

                    } else {
                        holder.ownerText.setText("拥有者：" + record.getOwner());
                    }


                } else {
                    holder.ownerText.setText("拥有者：");
                }

                if (StringUtil.isNotEmpty(record.getRegDate())) {
                    holder.regDateText.setText("报名：" + record.getRegDate());
                } else {
                    holder.regDateText.setText("报名：");
                }

                if (StringUtil.isNotEmpty(record.getRemark())) {
                    holder.remarkText.setText("备注：" + record.getRemark());
                } else {
                    holder.remarkText.setText("备注：");
                }

                // Captured per bind, so the call and SMS buttons dial this record's number even
                // after the holder is reused for another row.
                final String phone = record.getPhone();

                // 打电话，发短信
                holder.callButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        CallAndSMS.callPhone(CustomerListActivity.this, phone);

                    }
                });
                holder.messageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CallAndSMS.callSmsService(CustomerListActivity.this, phone);
                    }
                });


                holder.itemLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Hands the record to CustomerInfoActivity through the application object
                        // rather than through the intent.
                        myApp.setCurrentRecord(customerList.get(position));
                        Intent intent = new Intent(CustomerListActivity.this, CustomerInfoActivity.class);
                        startActivity(intent);
                    }
                });
                // Captured so that the delete dialog can close this row's swipe menu.
                final View itemView = rowView;
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDeleteDialog(position, itemView);
                    }
                });

            }
            return rowView;
        }

        /**
         * Confirming stores the position for the reply handler, closes the row's swipe menu and
         * sends the delete request with the record. The cast requires the row view to be a
         * SwipeMenuLayout. The list only changes when the reply reports success.
         */
        public void showDeleteDialog(final int position, final View rowView) {
            new AlertDialog.Builder(CustomerListActivity.this)
                    .setTitle("删除客户")
                    .setMessage("确定要删除吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            deletePosition = position;
                            // 关闭菜单
                            ((SwipeMenuLayout) rowView).closeMenu();
                            Customer record = customerList.get(position);
                            ThreadManger.exeTask(CustomerListActivity.this, CustomerListActivity.this, 1041, true, record);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    })
                    .show();
        }

    }


    private void initListener() {
        // Position 0 of the ListView is skipped and the other positions are shifted by one, so
        // position 1 opens customerList index 0. Positions past the loaded rows are ignored.
        mResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                if (position != 0) {
                    if (position <= customerList.size()) {
                        myApp.setCurrentRecord(customerList.get(position - 1));
                        Intent intent = new Intent(CustomerListActivity.this, CustomerInfoActivity.class);
                        startActivityForResult(intent, 1);
                    }
                }
            }
        });

        mySearchEdit = (EditText) findViewById(R.id.mysearch_edit);
        SpannableString ss = new SpannableString("输入姓名、电话、身份证");
        mySearchEdit.setHint(ss);
        searchStudent = (ImageView) findViewById(R.id.search_student);
        // When the caller asks for input, the search box takes focus and the keyboard is requested
        // once, 300 ms later, on the scheduled daemon thread.
        if (mIntent.getBooleanExtra(isInput, false)) {//弹出软键盘
            mySearchEdit.setFocusable(true);
            mySearchEdit.setFocusableInTouchMode(true);
            mySearchEdit.requestFocus();
            scheduledPool.schedule(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) mySearchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(mySearchEdit, 0);
                }
            }, 300, TimeUnit.MILLISECONDS);
        }
        mySearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled here. Returning false for other
                // actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mProgress.setVisibility(View.VISIBLE);
                    // 隐藏输入法
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mySearchEdit.getWindowToken(), 0);
                    text = mySearchEdit.getText().toString();
                    if (text != null) {
                        customerName = customerPhone = idNumber = null;
                        // The entered text goes to exactly one filter. More than 15 characters is
                        // taken as an ID number, whether or not it is all digits. Up to 15 digits
                        // is taken as a phone number, and anything else as a name. For example,
                        // "13800000000" (11 digits) becomes the phone filter and "abc" the name
                        // filter. The other two filters are cleared first, so an earlier search
                        // does not combine with this one.
                        if (numberPattern.matcher(text).matches()) {
                            if (text.length() > 15) {
                                idNumber = text;
                            } else {
                                customerPhone = text;
                            }
                        } else {
                            if (text.length() > 15) {
                                idNumber = text;
                            } else {
                                customerName = text;
                            }
                        }
                        // The list is emptied before the request, so customerList.size() + 1 is 1
                        // and the first page is fetched.
                        customerList.clear();
                        myAdapt.notifyDataSetChanged();
                        mResultList.disablePullLoad();
                        advancedSearch(customerList.size() + 1, "10");
                    } else {
                        ToastUtil.showToast(CustomerListActivity.this, "请输入搜索条件", Toast.LENGTH_SHORT);
                    }
                    return true;
                }
                return false;
            }
        });

        // The search button repeats the same classification and also resets the shown total to
        // zero before sending the request.
        searchStudent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mProgress.setVisibility(View.VISIBLE);
                // 隐藏输入法
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mySearchEdit.getWindowToken(), 0);
                text = mySearchEdit.getText().toString();
                if (text != null) {
                    customerList.clear();
                    customerName = customerPhone = idNumber = null;
                    if (numberPattern.matcher(text).matches()) {
                        if (text.length() > 15) {
                            idNumber = text;
                        } else {
                            customerPhone = text;
                        }
                    } else {
                        if (text.length() > 15) {
                            idNumber = text;
                        } else {
                            customerName = text;
                        }
                    }
                    myAdapt.notifyDataSetChanged();
                    mResultList.disablePullLoad();
                    mTotleTv.setText("总数:0");
                    advancedSearch(customerList.size() + 1, "10");
                } else {
                    ToastUtil.showToast(CustomerListActivity.this, "请输入搜索条件", Toast.LENGTH_SHORT);
                }
            }
        });

    }

    /**
     * 高级搜索
     */
    public void advancedSearch(int startRow, String pageSize) {

        // Builds a fresh filter from every non-empty field, starting with expired set to N. It
        // sends the filter with the paging parameters as a list request, and the reply arrives in
        // onCallbackFromThread.
        customer = new Customer();
        customer.setExpired(YesNoType.N);
        if (StringUtil.isNotEmpty(customerName)) {
            customer.setName(customerName);
        }
        if (StringUtil.isNotEmpty(customerPhone)) {
            customer.setPhone(customerPhone);
        }
        if (StringUtil.isNotEmpty(idNumber)) {
            customer.setIdentificationNumber(idNumber);
        }
        // With isDeal set, a first-registration start date also sets expired to Unlimited, so
        // expired customers inside the range are included. An end date alone keeps the N
        // restriction.
        if (isDeal) {
            if (StringUtil.isNotEmpty(firstTimeBegin)) {
                customer.setCreateTime(firstTimeBegin);
                customer.setExpired(YesNoType.Unlimited);
            }
            if (StringUtil.isNotEmpty(firstTimeEnding)) {
                customer.setCreateTime2(firstTimeEnding);
            }
        }

        if (StringUtil.isNotEmpty(customerStatus)) {
            // Status, fee-settle, fee-mode and ground arrive as display text and are turned into
            // domain values or dictionary ids before sending.
            customer.setStatus(CustomerStatus.getStatusByDesc(customerStatus));
        }
        if (StringUtil.isNotEmpty(agentFeeProcessMode)) {
            customer.setAgentFeeProcessMode(new Dictionary());
            customer.getAgentFeeProcessMode().setId(DictionaryUtil.getDictionary(agentFeeProcessMode).getId());
        }
        if (StringUtil.isNotEmpty(agentFeeSettle)) {
            customer.setAgentFeeSettle(YesNoType.getTypeByDesc(agentFeeSettle));
        }
        if (StringUtil.isNotEmpty(baoMingTimeBegin)) {
            customer.setRegDate(baoMingTimeBegin);
        }
        if (StringUtil.isNotEmpty(baoMingTimeEnding)) {
            customer.setRegDate2(baoMingTimeEnding);
        }
        if (StringUtil.isNotEmpty(owner)) {
            customer.setOwner(owner);
        }
        if (StringUtil.isNotEmpty(customerOwner)) {
            customer.setOwnerType(customerOwner);
        }
        if (StringUtil.isNotEmpty(trainGround)) {
            customer.setTrainGround(new Dictionary());
            customer.getTrainGround().setId(DictionaryUtil.getDictionary(trainGround).getId());
        }
        if (StringUtil.isNotEmpty(kind)) {
            // "ZY" maps to TrainKind.ZY, and any other non-empty kind maps to TrainKind.GK.
            if ("ZY".equals(kind)) {
                customer.setTrainKind(TrainKind.ZY);
            } else {
                customer.setTrainKind(TrainKind.GK);
            }

        }
        // These run after the search-screen registration dates, so the intent's range overrides
        // them when both are present.
        if (StringUtil.isNotEmpty(regDateFrom)) {
            customer.setRegDate(regDateFrom);
        }
        if (StringUtil.isNotEmpty(regDateTo)) {
            customer.setRegDate2(regDateTo);
        }
        Map<String, String> parame = new HashMap<String, String>();
        // Start rows are one-based, so zero or a negative value is raised to 1. With 20 rows
        // loaded, the next page call passes startRow 21 and pageSize 10.
        if (startRow <= 0) {
            startRow = 1;
        }
        parame.put("startRow", "" + startRow);
        parame.put("pageSize", pageSize);
        ThreadManger.exeTask(this, this, 67, false, customer, parame);

    }

    /**
     * 按当前查询条件获取群发短信的号码
     */
    public void customerListMsg() {
        // Reuses the filter of the latest search, so the numbers returned cover everything that
        // search matched, not only the loaded rows.
        Customer customer = this.customer;
        if (customer != null) {
            ThreadManger.exeTask(this, this, 70, false, customer);
        }
    }

    private void loadMain() {
        // Import needs at least one loaded row; otherwise the user is asked to search first.
        if (customerList.size() == 0) {

            ToastUtil.showToast(this, "请搜索后再试。");

        } else {
            mBuilder = new AlertDialog.Builder(this);
            // If the import service, looked up by its class name, is already running, only an
            // information dialog appears and no second import starts.
            if (ServiceUtils.isServiceRunning(CustomerListActivity.this, "com.fendarix.wyapps.school.service.ImportPhoneBookService")) {
                mBuilder.setTitle("友情提示");
                mBuilder.setMessage("当前同步服务正在运行");
                mBuilder.setPositiveButton("确定",
                        new android.content.DialogInterface.OnClickListener() {

                            @Override

                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }

                );
                confirmDialog = mBuilder.create();
                confirmDialog.show();

            } else {
                // confirmDialog is assigned before it is shown, so these button listeners can
                // dismiss it through the field.
                mBuilder.setPositiveButton("确定",
                        new android.content.DialogInterface.OnClickListener() {

                            @Override

                            public void onClick(DialogInterface dialog, int which) {
                                confirmDialog.dismiss();
                                ToastUtil.showToast(CustomerListActivity.this, "正在导入...");
                                // 同步到手机
                                synchronContacts();
                            }
                        }

                );
                mBuilder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {

                    @Override

                    public void onClick(DialogInterface dialog, int which) {
                        confirmDialog.dismiss();

                    }
                });
                mBuilder.setTitle("友情提示");
                mBuilder.setMessage("请确认是否将当前所有在学学员的联系电话导入到您的手机通讯录？");
                confirmDialog = mBuilder.create();
                confirmDialog.show();

            }
        }

    }

    /**
     * Import confirmation dialog, held in a field so that listeners built before the dialog exists
     * can dismiss it.
     */
    private AlertDialog confirmDialog; // 确认是否同步到手机

    /**
     * 同步到手机通讯录，数据未全部加载时先继续加载
     */
    private void synchronContacts() {
        // The flag makes each list reply call back into this method until every row is loaded.
        // With a total of 25 and 10 loaded, row 11 and then row 21 are fetched. Once 25 rows are
        // loaded, the import task runs on baseThread.
        needSynchContacts = true;
        if (dataSize > customerList.size()) {
            advancedSearch(customerList.size() + 1, "10");
        } else {
            SyncContactsTask syncTask = new SyncContactsTask();
            baseThread.getExecutor().execute(syncTask);
        }
    }


    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Ignored while another list request is outstanding. isRefresh then makes the reply
        // replace the list.
        if (!isRunning) {
            isRunning = true;
            advancedSearch(1, "10");
            isRefresh = true;
        }
    }


    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {

        // Fetches the next page only when rows remain and no request is running. With nothing
        // left, it just stops the indicators.
        if (dataSize > customerList.size()) {
            if (!isRunning) {
                isRunning = true;
                advancedSearch(customerList.size() + 1, "10");
            }
        } else {
            onLoad();
        }

    }

    /**
     * Created with the activity and bound to that thread's looper, so the import task's message is
     * handled there. Message 0 ends the import and shows the success toast.
     */
    private Handler toastHandler = new Handler(new Handler.Callback() {

        @Override

        public boolean handleMessage(Message message) {

            if (message.what == 0) {
                needSynchContacts = false;
                ToastUtil.showToast(CustomerListActivity.this, "导入成功");
            }
            return true;
        }

    });


    /**
     * Copies contacts on a background thread. records is a snapshot of customerList taken when the
     * task is constructed, so later list changes do not affect a running import.
     */
    public class SyncContactsTask implements Runnable {

        private final List<Customer> records = new ArrayList<Customer>(customerList);

        @Override
        public void run() {
            DrivingDbHelper dbHelper = DrivingDbHelper.getInstance(SchoolApplication.getSharedContext());
            // Each record is added with its name and phone. The final message is sent after the
            // loop, whatever the number of records.
            for (Customer customer : records) {
                dbHelper.addSystemContact(CustomerListActivity.this, customer.getName(), customer.getPhone(), "");
            }
            toastHandler.sendEmptyMessage(0);
        }
    }


    /**
     * Ends both pull indicators, releases the isRunning guard and stamps the refresh time. It is
     * called after every list reply or list failure, and when load-more has nothing left.
     */
    private void onLoad() {
        mResultList.stopRefresh();
        mResultList.stopLoadMore();
        isRunning = false;
        mResultList.setRefreshTime(DateUtil.getDateSecondFormat());
    }


    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Result code 2 on request 1 carries the search screen's filters, which replace the
        // current ones. The search box is cleared so its text is not reused, the list and total
        // are reset, and page one is requested. The extras bundle is read without a null check.
        if (requestCode == 1 && resultCode == 2) {

            Bundle extras = intent.getExtras();
            customerName = extras.getString("name");
            customerPhone = extras.getString("phone");
            idNumber = extras.getString("idNumber");
            firstTimeBegin = extras.getString("firstTime_begin");
            firstTimeEnding = extras.getString("firstTime_ending");
            customerStatus = extras.getString("customerStatus");
            agentFeeProcessMode = extras.getString("agentFeeProcessMode");
            agentFeeSettle = extras.getString("agentFeeSettle");
            baoMingTimeBegin = extras.getString("baomingTime_begin");
            baoMingTimeEnding = extras.getString("baomingTime_ending");
            owner = extras.getString("owner");
            customerOwner = extras.getString("customerOwner");
            trainGround = extras.getString("train_ground");
            customerList.clear();
            mProgress.setVisibility(View.VISIBLE);
            mySearchEdit.setText("");
            mySearchEdit.clearFocus();
            myAdapt.notifyDataSetChanged();
            mResultList.disablePullLoad();
            mTotleTv.setText("总数:0");
            advancedSearch(1, "10");
        }
    }

    /**
     * Caches a row's child views, so getView looks them up only when a row is first inflated.
     */
    public final class ViewHolder {
        public TextView numberText;
        public LinearLayout itemLayout;
        public TextView deleteButton;
        public ImageView photoImage = null;
        public TextView nameText = null;
        public TextView phoneText = null;
        public TextView statusText = null;

        public TextView createTimeText = null;
        public TextView coachText = null;
        public TextView agentFeeText = null;
        public LinearLayout studentInfoBody = null;
        public TextView ownerText = null;
        public TextView regDateText = null;
        public TextView remarkText = null;
        public Button callButton = null;
        public Button messageButton = null;

    }

    /**
     * controls number only.
     */
    private Pattern numberPattern = Pattern.compile("[0-9]+");

    /**
     * Attaches the import action to the popup row. It closes the popup and starts the
     * contacts-permission flow, which leads to the import confirmation.
     */
    public void adressPress(LinearLayout ll_adress_book, final PopupWindow pop) {
        ll_adress_book.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (pop != null && pop.isShowing()) {
                    pop.dismiss();
                }
                checkMailPermission(CustomerListActivity.this);


            }
        });
    }

    /**
     * Sets the window alpha. Exactly 1 removes the dim flag, and any other value adds it. Callers
     * pass 0.8 when the menu opens and 1 when it closes.
     */
    public void darkenBackground(Float bgcolor) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgcolor;
        if (bgcolor == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);


    }

    /**
     * 菜单的事件响应
     */
    public void moreMenu(View v) {
        // The overflow popup is rebuilt on every call, with the settings row hidden. Dismissing it
        // by any path restores full brightness through the dismiss listener.
        View popupView = LayoutInflater.from(CustomerListActivity.this).inflate(R.layout.popupwindow_student_menu2, null);

        LinearLayout talk = (LinearLayout) popupView.findViewById(R.id.talk);

        LinearLayout ll_adress_book = (LinearLayout) popupView.findViewById(R.id.impot_adress);
        LinearLayout ll_search_student = (LinearLayout) popupView.findViewById(R.id.search_students);
        LinearLayout ll_setting_result = (LinearLayout) popupView.findViewById(R.id.setting);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);

        darkenBackground(0.8f);
        // Touches outside the popup dismiss it and are consumed; other touches pass through.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));// 设置背景图片
        popupWindow.setOutsideTouchable(true);// 设置点击菜单以外其他地方以及返回键菜单消失
        popupWindow.showAsDropDown(v);
        ll_setting_result.setVisibility(View.GONE);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

                darkenBackground(1f);

            }
        });

        // 群发短信
        talk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The 100-recipient limit is checked against the server total, not the loaded
                // rows. A search matching 150 customers is refused even if only 10 are loaded.
                if (dataSize > 100) {
                    ToastUtil.showToast(CustomerListActivity.this, "群发短信最多只能群发100人，请重新搜索后发送");
                } else if (customerList.size() == 0) {

                    ToastUtil.showToast(CustomerListActivity.this, "请搜索后再试。");

                } else {
                    checkMessagePermission(CustomerListActivity.this);

                }
                popupWindow.dismiss();
            }
        });

        // 导入通信录
        adressPress(ll_adress_book, popupWindow);
        // 搜索用户
        ll_search_student.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 关闭popupWindow
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // The search screen receives the current first-registration range and isDeal. Its
                // result comes back through onActivityResult with request code 1.
                Intent intent = new Intent(CustomerListActivity.this, CustomerSearchActivity.class);
                intent.putExtra("firstTime_begin", firstTimeBegin);
                intent.putExtra("firstTime_ending", firstTimeEnding);
                intent.putExtra("isDeal", isDeal);
                startActivityForResult(intent, 1);
            }
        });
    }


    /**
     * 处理请求返回的结果
     */
    @Override
    public void onCallbackFromThread(int requestCode, Map<String, String> parame, ResultData response) {

        // The request codes here must match the ones given to ThreadManger: 67 is the list page,
        // 70 the group SMS numbers and 1041 the delete.
        switch (requestCode) {
            // 报备列表
            case 67:
                // isRefresh being set means this reply is page one of a refresh, so the old rows
                // are dropped before the new page is appended.
                if (isRefresh) {
                    customerList.clear();
                    isRefresh = false;
                }
                customerList.addAll(response.getResultList());
                dataSize = response.getTotal();
                mTotleTv.setText("总数:" + dataSize);

                // Saves the server total in the application object under TAG.
                myApp.putIntValue(TAG, response.getTotal());

                mProgress.setVisibility(View.GONE);
                myAdapt.notifyDataSetChanged();
                if (customerList.size() == 0) {
                    mResultList.disablePullLoad();
                }

                // Load-more stays enabled only while the server total exceeds the loaded rows.
                // With a total of 25, having 20 loaded keeps it on, and having 25 loaded turns it
                // off.
                if (dataSize > customerList.size()) {
                    mResultList.enablePullLoad();
                } else {
                    mResultList.disablePullLoad();
                }
                // During an import, each reply fetches the next page until all rows are loaded. It
                // then re-enters synchronContacts, which starts the copy task.
                if (needSynchContacts) {
                    if (dataSize > customerList.size()) {
                        advancedSearch(customerList.size() + 1, "10");
                    } else {
                        synchronContacts();
                    }
                }

                if (isTalk) {

                    // The number list is rebuilt from every loaded row, so numbers from an earlier
                    // send are not carried over.
                    phoneList.clear();
                    for (Customer recode : customerList) {
                        phoneList.add(recode.getPhone());
                    }

                    Intent intent = new Intent(this, SmsGroupSendActivity.class);
                    intent.putExtra("phoneList", phoneList);
                    startActivity(intent);
                    isTalk = false;
                }
                onLoad();
                break;
            // 群发短信
            case 70:
                // The first element of the group-SMS reply is the number string handed to
                // SmsGroupSendActivity.
                String phoneStr = (String) response.getResultList().get(0);

                Intent intent = new Intent(this, SmsGroupSendActivity.class);
                intent.putExtra("StudentPhone", phoneStr);
                startActivity(intent);
                break;
            // 删除
            case 1041:
                String result = (String) response.getResultList().get(0);
                // The length check keeps substring from throwing on a reply shorter than two
                // characters. Only a reply starting with "OK" removes the row at deletePosition;
                // any other text is shown to the user as it is.
                if (result.length() >= 2 && "OK".equals(result.substring(0, 2))) {
                    Toast.makeText(CustomerListActivity.this, "删除成功！", Toast.LENGTH_LONG).show();
                    customerList.remove(deletePosition);
                    myAdapt.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(CustomerListActivity.this, result);
                }
                mProgress.setVisibility(View.GONE);

                break;
        }

    }

    @Override
    public void onCallbackFromThreadWithFail(int requestCode, Map<String, String> parame, AppException errorInfo) {
        // On failure, the progress bar is hidden, and a failed list page also stops the
        // indicators and clears isRunning and isRefresh, so a later load-more page does not
        // replace the list. The list is left as it was.
        mProgress.setVisibility(View.GONE);
        if (requestCode == 67) {
            isRefresh = false;
            onLoad();
        }
    }

    /**
     * 创建守护线程
     */
    public static final class DaemonThreadFactory implements ThreadFactory {

        public DaemonThreadFactory() {
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // Threads are marked as daemon threads, so the keyboard scheduler's thread does not
            // keep the JVM alive on its own.
            Thread thread = new Thread(runnable);
            thread.setDaemon(true);
            return thread;
        }
    }
}
