/*
 * Pages through a list of certificates and shows one certificate's details in a popup. loadData
 * builds a Certificate filter from the stored search criteria and passes it to ThreadManger as
 * request 35, with a start row and a page size of 20. onCallbackFromThread then appends the
 * results to mCerList, or replaces the list after a pull-to-refresh; CertListAdapter draws rows
 * from that same list. The isRunning flag guards onRefresh and onLoadMore until onLoad clears it,
 * which happens on success and on failure. Tapping a row opens a popup where DropoutDetailAdapter
 * colours the status and expiry rows and can open a second popup to phone the holder.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravofen.android.base.BaseActivity;
import com.dravofen.common.CarType;
import com.dravofen.tm.base.TrainKind;
import com.dravofen.tm.base.domain.CertStatus;
import com.dravofen.tm.hr.domain.TeachType;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dravofen.tm.base.domain.Certificate;
import com.fendarix.wyapps.school.utils.DictionaryUtil;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.common.CallAndSMS;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import unnamed.ThreadPools;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.common.ToastUtil;

/**
 * 准教证
 *
 */
public class NormalAmountActivity extends BaseActivity implements
        XaListView.OnXListViewListener, ThreadCallBack {

    /**
     * Used as the key under which the latest total count is stored in SchoolApplication.
     */
    private final String TAG = NormalAmountActivity.class.getSimpleName();

    /**
     * This is the same list instance handed to CertListAdapter, so adding or clearing items here
     * changes what the adapter shows once notifyDataSetChanged is called.
     */
    private List<Certificate> mCerList = new ArrayList<Certificate>();
    private XaListView detailList;
    private CertListAdapter adapter;
    private TextView total;
    /**
     * Total number of matching records reported by the last successful result; comparing it with
     * mCerList.size() decides whether more pages exist.
     */
    private int dataSize = 0;

    /**
     * Set by onRefresh so that the next successful result replaces the list instead of appending
     * to it.
     */
    private boolean isRefresh;
    /**
     * Set while a refresh or load-more request is outstanding; onLoad clears it.
     */
    private boolean isRunning;
    private ProgressBar mProgress;
    private SchoolApplication schoolApplication;

    // 查询条件
    private String owner;
    /**
     * Together with owner, these criteria are set from the search screen's result in
     * onActivityResult; loadData reads owner, school, type, state, kind, carType, timeFrom and
     * timeTo, and only non-empty values add a condition to the request.
     */
    private String school;
    private String type;
    private String state;
    private String kind;
    private String carType;
    private String number;
    private String coach;
    private String timeFrom;
    private String timeTo;
    private String ground;

    /**
     * The 14 labels for the detail popup, in the same order that showpopup adds values;
     * DropoutDetailAdapter takes its row count from this array's length, so the two orders must
     * stay aligned.
     */
    private String[] title = {"所属学校：", "证件类型：", "准教证号：", "持证人姓名：",
            "准教车型：", "准教状态：", "准教证转入日期：", "准教证到期日期：", "身份证号：", "身份证有效期：",
            "驾驶证档案号：", "驾驶证有效期：", "使用人性质：", "IC卡号码："};

    private ThreadPools baseThread = new ThreadPools();


    public NormalAmountActivity() {
    }

    /**
     * Returns milliseconds since the epoch, the unit that setTextColor uses to compare dates.
     */
    public static long dateToLong(Date date) {
        return date.getTime();
    }

    /**
     * Chooses a text colour for an expiry date written as yyyy-MM-dd by subtracting the current
     * time from it. If the date is 20 days ahead, the difference is about 1,728,000,000 ms, which
     * is below the 30-day limit, so the first colour is returned. A date already passed gives a
     * difference of zero or less, which returns red. Text that cannot be parsed makes the method
     * return 0.
     */
    private int setTextColor(String expirationDate) {
        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();
        // 30 * 24 * 3600 is 2,592,000 and fits in an int. Multiplying by 1000L makes the final
        // product the long value 2,592,000,000.
        long withinOneMonth = 30 * 24 * 3600 * 1000L;
        try {
            long dateLong = NormalAmountActivity.dateToLong(date);
            long expiryDateLong = NormalAmountActivity.stringToLong(expirationDate, "yyyy-MM-dd");
            long result = expiryDateLong - dateLong;
            // 一月之内过期
            if (result < withinOneMonth && result > 0) {
                return Color.parseColor("#FFBA5B");
            }
            // 已过期
            else if (result <= 0) {
                return Color.RED;
            }
            // 未过期
            else {
                return Color.parseColor("#666666");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Builds a new SimpleDateFormat on each call and parses the given string with the given
     * pattern.
     */
    public static Date stringToDate(String dateString, String pattern)
            throws ParseException {
        return new SimpleDateFormat(pattern).parse(dateString);
    }

    /**
     * Parses the string with the given pattern and returns its time in milliseconds, or 0 if the
     * parsed date is null.
     */
    public static long stringToLong(String dateString, String pattern)
            throws ParseException {
        Date date = stringToDate(dateString, pattern);
        if (date == null) {
            return 0;
        } else {
            return dateToLong(date);
        }

    }

    /**
     * Closes the screen, the same as the back button wired in onCreate.
     */
    public void examBack(View view) {
        finish();
    }

    /**
     * startRow is 1-based. A first page or refresh passes 1; onLoadMore passes mCerList.size() +
     * 1, so after 20 rows the next request starts at row 21.
     */
    public void loadData(int startRow) {
        Certificate certInfo = new Certificate();
        // The status defaults to Normal. A non-empty state criterion below overrides it.
        certInfo.setStatus(CertStatus.Normal);

        if (StringUtil.isNotEmpty(owner)) {
            certInfo.setOwner(owner);
        }
        if (StringUtil.isNotEmpty(school)) {
            // The school criterion is turned into a dictionary entry before it is placed on the
            // filter.
            certInfo.setSchool(DictionaryUtil.getDictionary(school));
        }
        if (StringUtil.isNotEmpty(type)) {
            certInfo.setCertType(TeachType.getTeachType(type));
        }
        if (StringUtil.isNotEmpty(state)) {
            certInfo.setStatus(CertStatus.getCertStatus(state));
        }
        if (StringUtil.isNotEmpty(kind)) {
            certInfo.setKind(TrainKind.getTrainKind(kind));
        }
        if (StringUtil.isNotEmpty(carType)) {
            certInfo.setCarType(CarType.getCarType(carType));
        }
        // timeFrom and timeTo become the lower and upper expiry-date bounds of the filter.
        if (StringUtil.isNotEmpty(timeFrom)) {
            certInfo.setExpirationDate(timeFrom);
        }
        if (StringUtil.isNotEmpty(timeTo)) {
            certInfo.setExpirationDate2(timeTo);
        }
        Map<String, String> map = new HashMap<String, String>(16);
        map.put("startRow", "" + startRow);
        map.put("pageSize", "20");
        // Request type 35 is the value that onCallbackFromThread checks to recognise this result.
        ThreadManger.exeTask(this, this, 35, false, certInfo, map);
    }

    /**
     * 回调返回数据
     */
    @Override
    public void onCallbackFromThread(int requestType,
                                     Map<String, String> requestMap, ResultData result) {
        // Only results for request 35, the type sent by loadData, are handled here.
        if (requestType == 35) {

            // After a pull-to-refresh the old rows are dropped, so page one replaces the list
            // instead of being added to the end.
            if (isRefresh) {
                mCerList.clear();
                isRefresh = false;
            }
            mCerList.addAll(result.getList());
            dataSize = result.getTotal();
            total.setText("总数:" + dataSize);

            // Stores the total under TAG in the application object, so the count is available
            // outside this screen.
            schoolApplication.putIntValue(TAG, result.getTotal());
            mProgress.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            if (mCerList.size() == 0) {
                detailList.hideFooter();
            }
            // The footer stays visible while more records exist. With a total of 45 and 40 rows
            // loaded it is shown; once all 45 are loaded it is hidden.
            if (dataSize > mCerList.size()) {
                detailList.showFooter();
            } else {
                detailList.hideFooter();
            }
            // onLoad ends the refresh or load-more animation and clears isRunning, so later
            // requests can start.
            onLoad();
        }
    }

    @Override
    public void onCallbackFromThreadWithFail(int requestType,
                                             Map<String, String> requestMap, AppException error) {
        // A failed request hides the progress bar and calls onLoad, so isRunning is reset and the
        // next refresh or load-more can run.
        mProgress.setVisibility(View.GONE);
        // Clearing isRefresh here means a load-more after a failed refresh appends to the existing
        // rows instead of replacing them.
        isRefresh = false;
        onLoad();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_normal_amount);

        // The application object is kept so onCallbackFromThread can store the total count in it.
        schoolApplication = ((SchoolApplication) getApplication());
        mProgress = (ProgressBar) findViewById(R.id.progressbar);
        detailList = (XaListView) findViewById(R.id.car_amount_list);
        total = (TextView) findViewById(R.id.car_amount_total_tv);

        findViewById(R.id.car_amount_back).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // Opens the search screen with request code 1 and passes in the current state criterion.
        // onActivityResult reads the criteria back when that screen returns result code 2.
        findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NormalAmountActivity.this,
                        NormalAmountSearchActivity.class);
                intent.putExtra("state_from", state);
                startActivityForResult(intent, 1);
            }
        });

        // Enables pull-up loading; this screen handles both pull directions through its onRefresh
        // and onLoadMore callbacks.
        detailList.setPullLoadEnable(true);
        detailList.setCacheColorHint(0);
        detailList.setXListViewListener(this);

        // Requests the first page before the adapter is created. The adapter wraps mCerList
        // itself, so rows added by a later callback still show up.
        loadData(1);
        adapter = new CertListAdapter(NormalAmountActivity.this, mCerList);

        // At this point dataSize is 0 and the list is empty, so 0 > 0 is false and the footer
        // starts hidden.
        if (dataSize > mCerList.size()) {
            detailList.showFooter();
        } else {
            detailList.hideFooter();
        }

        detailList.setAdapter(adapter);
        detailList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    final int position, long id) {
                // The clicked position is reduced by one before indexing mCerList, so position 1
                // opens the first certificate.
                Certificate certInfo = mCerList.get(position - 1);
                showpopup(view, certInfo);
            }
        });

    }

    /**
     * 这里是下拉刷新和得到数据之后的一些操作
     */
    private void onLoad() {

        // Called after every success or failure, so that both the pull-down and pull-up indicators
        // stop and new requests are allowed again.
        detailList.stopRefresh();
        detailList.stopLoadMore();
        isRunning = false;
        detailList.setRefreshTime(DateUtil.getDateSecondFormat());
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        // Ignored while a request is running, so repeated pulls don't send duplicate page-one
        // requests.
        if (!isRunning) {
            isRunning = true;
            loadData(1);
            // isRefresh is set after the request is issued; the next successful callback reads it
            // and clears the list before adding page one.
            isRefresh = true;
        }
    }

    // 上拉加载
    @Override
    public void onLoadMore() {

        // When every record is already loaded, no request is sent and onLoad only stops the
        // load-more indicator.
        if (dataSize > mCerList.size()) {
            if (!isRunning) {
                isRunning = true;
                loadData(mCerList.size() + 1);
            }
        } else {
            onLoad();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1 is the request code used when opening the search screen, and 2 is the result code this
        // screen accepts as new criteria.
        if (requestCode == 1 && resultCode == 2) {


            owner = data.getStringExtra("owner");
            school = data.getStringExtra("school");
            type = data.getStringExtra("type");
            // The state criterion comes back under the same "state_from" key that was sent to the
            // search screen.
            state = data.getStringExtra("state_from");
            kind = data.getStringExtra("kind");
            carType = data.getStringExtra("carType");
            timeFrom = data.getStringExtra("time_begin");
            timeTo = data.getStringExtra("time_ending");

            // The list is cleared directly instead of through isRefresh, so the first page of the
            // new search is appended to an empty list. The total label and footer are reset until
            // that result arrives.
            mCerList.clear();
            mProgress.setVisibility(View.VISIBLE);
            detailList.hideFooter();
            total.setText("");

            loadData(1);
            adapter.notifyDataSetChanged();
        }
    }

    /*
     *PopupWindow详细准教证信息
     */
    public void showpopup(View view, Certificate certInfo) {
        // 加载popupWindow的布局文件
        final LayoutInflater inflater = LayoutInflater
                .from(NormalAmountActivity.this);
        final View contentView = inflater.inflate(
                R.layout.student_dropout_detail, null);
        final PopupWindow popup = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // The background is dimmed while the popup is open and set back to 1f in the dismiss
        // listener below.
        darkenBackground(0.50f);
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        ImageView cancle = (ImageView) contentView.findViewById(R.id.cancle);
        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });

        final List<String> values = new ArrayList<String>();

        if (StringUtil.isNotEmpty(certInfo.getSchool())) {
            String sname = certInfo.getSchool().getName();
            values.add(sname);
        } else {
            values.add("");
        }
        if (StringUtil.isNotEmpty(certInfo.getCertType())) {
            String nameString = certInfo.getCertType().getDesc();
            values.add(nameString);
        } else {
            values.add("");
        }

        if (StringUtil.isNotEmpty(certInfo.getCertNumber())) {
            String cno = certInfo.getCertNumber();
            values.add(cno);
        } else {
            values.add("");
        }
        if (StringUtil.isNotEmpty(certInfo.getOwner())) {
            String owner = certInfo.getOwner();
            values.add(owner);
        } else {
            values.add("");
        }


        if (StringUtil.isNotEmpty(certInfo.getCarType())) {
            String carType = certInfo.getCarType().getDesc();
            values.add(carType);
        } else {
            values.add("");
        }

        if (StringUtil.isNotEmpty(certInfo.getStatus())) {
            String status = certInfo.getStatus().getDesc();
            values.add(status);
        } else {
            values.add("");
        }

        // 转入时间
        if (StringUtil.isNotEmpty(certInfo.getInDate())) {
            String inDate = certInfo.getInDate();
            values.add(inDate);
        } else {
            values.add("");
        }
        // 到期时间
        if (StringUtil.isNotEmpty(certInfo.getExpirationDate())) {
            String exitDate = certInfo.getExpirationDate();
            values.add(exitDate);
        } else {
            values.add("");
        }
        if (StringUtil.isNotEmpty(certInfo.getIdCardNumber())) {
            String idCardNumber = certInfo.getIdCardNumber();
            values.add(idCardNumber);
        } else {
            values.add("");
        }
        if (StringUtil.isNotEmpty(certInfo.getIdCardExpDate())) {
            String idCardExp = certInfo.getIdCardExpDate();
            values.add(idCardExp);
        } else {
            values.add("");
        }
        if (StringUtil.isNotEmpty(certInfo.getDocNumber())) {
            String docNumber = certInfo.getDocNumber();
            values.add(docNumber);
        } else {
            values.add("");
        }
        if (StringUtil.isNotEmpty(certInfo.getDrivingLicenseExpDate())) {
            String drivingLicenseExp = certInfo.getDrivingLicenseExpDate();
            values.add(drivingLicenseExp);
        } else {
            values.add("");
        }
        if (StringUtil.isNotEmpty(certInfo.getKind())) {
            String kind = certInfo.getKind().getDesc();
            values.add(kind);
        } else {
            values.add("");
        }
        if (StringUtil.isNotEmpty(certInfo.getCardNumber())) {
            String cardNumber = certInfo.getCardNumber();
            values.add(cardNumber);
        } else {
            values.add("");
        }

        // The phone is added last and has no title, so the adapter never shows it as a row;
        // tapping the holder's name reads it as values.size() - 1.
        if (StringUtil.isNotEmpty(certInfo.getPhone())) {
            String phone = certInfo.getPhone();
            values.add(phone);
        } else {
            values.add("");
        }

        // This local ListView is the popup's own list and hides the activity's detailList field
        // only inside this method.
        ListView detailList = (ListView) contentView
                .findViewById(R.id.dropout_list);

        // 设置listView的适配器
        detailList.setAdapter(new DropoutDetailAdapter(values, popup));

        // 设置popupWindow背景
        popup.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.shape_bg));
        // popupWindow以宿主Activity为中心展开 左右上下都居中显示
        popup.showAtLocation(view, Gravity.CENTER, 0, 0);

        // 当关闭popupWindow的时候还原宿主Activity背景颜色
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });

        // 在弹窗外部点击关闭
        popup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popup.dismiss();
                }
                return false;
            }
        });

    }

    /**
     * Shows a bottom popup with one row offering to call the holder; the second coach row and its
     * divider are hidden. Tapping the row dials the number and closes the popup.
     */
    public void showpopup(View view, final String userName, final String phone) {
        // 加载popupWindow的布局文件
        final LayoutInflater inflater = LayoutInflater
                .from(NormalAmountActivity.this);
        final View contentView = inflater.inflate(R.layout.popup_passrank,
                null);
        final PopupWindow popup = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        darkenBackground(0.50f);
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        TextView pass_cancle = (TextView) contentView
                .findViewById(R.id.pass_cancle);
        TextView pass_coach1 = (TextView) contentView
                .findViewById(R.id.pass_coach1);
        TextView pass_coach2 = (TextView) contentView
                .findViewById(R.id.pass_coach2);
        TextView pass_line = (TextView) contentView.findViewById(R.id.pass_line);

        pass_coach2.setVisibility(View.GONE);
        pass_line.setVisibility(View.GONE);
        pass_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });

        pass_coach1.setText(userName + "教练电话：" + phone);
        pass_coach1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The call is started before the popup is dismissed, and the dismiss listener then
                // restores the background.
                CallAndSMS.callPhone(NormalAmountActivity.this, phone);
                popup.dismiss();
            }
        });
        // 设置popupWindow背景
        popup.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.shape_bg));
        // popupWindow在宿主Activity底部显示
        popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // 当关闭popupWindow的时候还原宿主Activity背景颜色
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });

        // 在弹窗外部点击关闭
        popup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popup.dismiss();
                }
                return false;
            }
        });

    }

    /**
     * Draws one row per certificate in the list it was given, which is mCerList, so it always
     * shows the activity's current rows.
     */
    public class CertListAdapter extends BaseAdapter {

        public Context context;
        public List<Certificate> certs;
        /**
         * One holder field is shared by all rows; getView sets it to the holder of the row being
         * drawn before use.
         */
        public CertItemViewHolder holder;

        public CertListAdapter(Context context, List<Certificate> certs) {
            this.context = context;
            this.certs = certs;
        }

        @Override
        public int getCount() {

            return certs.size();
        }

        @Override
        public Object getItem(int position) {
            return certs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.listview_normal_amount_item, null);
                holder = new CertItemViewHolder();
                holder.layout = (LinearLayout) convertView
                        .findViewById(R.id.layout);
                holder.school = (TextView) convertView
                        .findViewById(R.id.normal_amount_school);
                holder.type = (TextView) convertView
                        .findViewById(R.id.normal_amount_type);
                holder.number = (TextView) convertView
                        .findViewById(R.id.normal_amount_number);

                holder.user = (TextView) convertView
                        .findViewById(R.id.normal_amount_user);
                holder.car = (TextView) convertView
                        .findViewById(R.id.normal_amount_car);
                holder.nature = (TextView) convertView
                        .findViewById(R.id.normal_amount_nature);

                holder.state = (TextView) convertView
                        .findViewById(R.id.normal_amount_state);
                convertView.setTag(holder);
            } else {
                holder = (CertItemViewHolder) convertView.getTag();
                holder.school.setText("");
                holder.type.setText("");
                holder.number.setText("");
                holder.user.setText("");
                holder.car.setText("");
                holder.nature.setText("");
                holder.state.setText("");
            }
            if (certs != null && certs.get(position) != null) {
                Certificate certInfo = certs.get(position);


                if (StringUtil.isNotEmpty(certInfo.getSchool())) {
                    String schoolName = certInfo.getSchool().getName();
                    holder.school.setText(schoolName);
                }
                if (StringUtil.isNotEmpty(certInfo.getCertType())) {
                    String type = certInfo.getCertType().getDesc();
                    holder.type.setText(type);
                }
                if (StringUtil.isNotEmpty(certInfo.getCertNumber())) {
                    String cno = certInfo.getCertNumber();
                    holder.number.setText(cno);
                }
                if (StringUtil.isNotEmpty(certInfo.getOwner())) {
                    String owner = certInfo.getOwner();
                    holder.user.setText(owner);
                    // The click looks up certs.get(position) when the tap happens, not when the
                    // row is drawn. With no phone number it shows a toast instead of the call
                    // popup.
                    holder.user.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            String phone = certs.get(position).getPhone();
                            if (StringUtil.isNotEmpty(phone)) {
                                String owner = certs.get(position).getOwner();
                                showpopup(v, owner, phone);
                            } else {
                                ToastUtil.showToast(NormalAmountActivity.this, "该教练没有保存电话号码！");
                            }
                        }
                    });

                } else {
                    // The listener is removed so a reused row whose certificate has no holder
                    // doesn't keep the previous row's click action.
                    holder.user.setOnClickListener(null);
                }

                if (StringUtil.isNotEmpty(certInfo.getCarType())) {
                    String car = certInfo.getCarType().getDesc();
                    holder.car.setText(car);
                }
                if (StringUtil.isNotEmpty(certInfo.getKind())) {
                    String nature = certInfo.getKind().getDesc();
                    holder.nature.setText(nature);
                }
                if (StringUtil.isNotEmpty(certInfo.getStatus())) {
                    String state = certInfo.getStatus().getDesc();
                    holder.state.setText(state);
                    // Normal status is drawn in the first colour and every other status in red.
                    if (certInfo.getStatus() == CertStatus.Normal) {
                        holder.state.setTextColor(Color
                                .parseColor("#3CB371"));
                    } else {
                        holder.state.setTextColor(Color.RED);
                    }
                }
            }

            return convertView;
        }

    }

    public final class CertItemViewHolder {
        public LinearLayout layout;
        public TextView school;
        public TextView type;
        public TextView number;
        public TextView user;
        public TextView car;
        public TextView nature;
        public TextView state;
    }

    /**
     * Feeds the detail popup one row per title entry, pairing title[position] with
     * values.get(position); it keeps the popup so that tapping the holder's name can close it.
     */
    public class DropoutDetailAdapter extends BaseAdapter {

        public List<String> values;
        public DetailViewHolder holder;
        public PopupWindow popup;

        public DropoutDetailAdapter(List<String> values, PopupWindow popup) {
            super();
            this.values = values;
            this.popup = popup;
        }


        @Override
        public int getCount() {
            // The row count comes from title, so the extra phone entry at the end of values is
            // never drawn as a row.
            return title.length;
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
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                LayoutInflater inflater = LayoutInflater
                        .from(NormalAmountActivity.this);
                view = inflater.inflate(R.layout.dropout_detail_item, null);
                holder = new DetailViewHolder();
                holder.title = (TextView) view.findViewById(R.id.title);
                holder.text = (TextView) view.findViewById(R.id.text);
                view.setTag(holder);
            } else {
                holder = (DetailViewHolder) view.getTag();
                holder.title.setText("");
                holder.text.setText("");
                // Removing the old listener on reuse keeps a recycled row from keeping the
                // holder-name click action.
                holder.text.setOnClickListener(null);
            }
            // The position is saved as the text view's tag and read back just below to choose the
            // row's style.
            holder.text.setTag(position);
            holder.title.setText(title[position]);
            holder.text.setText(values.get(position));

            // 3为持证人，5为状态，7为准教证到期，9为身份证到期，11为驾驶证到期，其余为默认
            final int tag = (Integer) holder.text.getTag();

            // Holder row: the name is drawn as a link. Tapping it with a phone number closes this
            // popup and opens the call popup anchored on the activity's detailList field; without
            // a number it shows a toast.
            if (tag == 3) {
                final String name = values.get(3);
                final String phone = values.get(values.size() - 1);
                holder.text.setTextColor(Color.parseColor("#0674D6"));
                holder.text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (StringUtil.isNotEmpty(phone)) {
                            popup.dismiss();
                            showpopup(detailList, name, phone);
                        } else {
                            ToastUtil.showToast(NormalAmountActivity.this, "该教练没有保存电话号码！");
                        }
                    }
                });
                holder.text.setTextColor(Color.parseColor("#0674D6"));

            } else if (tag == 5) {
                String normalState = values.get(5);
                if (CertStatus.getCertStatus(normalState) == CertStatus.Normal) {
                    holder.text.setTextColor(Color
                            .parseColor("#3CB371"));
                } else {
                    holder.text.setTextColor(Color.RED);
                }
            } else if (tag == 7) {
                String lrnExpDate = values.get(7);
                int color = NormalAmountActivity.this.setTextColor(lrnExpDate);
                holder.text.setTextColor(color);

            } else if (tag == 9) {
                String expDate = values.get(9);
                int color = NormalAmountActivity.this.setTextColor(expDate);
                holder.text.setTextColor(color);
            } else if (tag == 11) {
                String expDate = values.get(11);
                int color = NormalAmountActivity.this.setTextColor(expDate);
                holder.text.setTextColor(color);
            } else {
                // All other rows are made non-clickable and drawn in the default grey.
                holder.text.setClickable(false);
                holder.text.setTextColor(Color.parseColor("#666666"));
            }
            return view;
        }

    }

    /**
     * Holds the title and value text views of one detail row, stored as the row's tag so they can
     * be reused.
     */
    public class DetailViewHolder {
        public TextView title;
        public TextView text;
    }
}
