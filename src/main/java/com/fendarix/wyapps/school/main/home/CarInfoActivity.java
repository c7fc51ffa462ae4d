/*
 * Shows a list of vehicles filtered by the "title" intent extra, fetched through ThreadManger and
 * drawn by the inner CarListAdapter. onCreate reads the title and starts loadData. It then builds
 * the list and adapter, which the reply handler needs, since it uses both the adapter and the
 * progress bar. The reply handler appends a page to mCarList, or replaces it after a refresh, then
 * records the server total and moves startRow past the rows held. onRefresh and onLoadMore share
 * isRunning so only one request starts at a time, and use isRefresh to tell the reply to clear old
 * rows first. Tapping a row's phone icon splits the coach's mobile into up to two numbers and
 * opens a bottom popup from which either can be dialled.
 */
package com.fendarix.wyapps.school.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.Time;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravofen.android.base.BaseActivity;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.base.domain.CarInfo;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.widget.XaListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dravofen.tm.hr.domain.Human;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.common.CallAndSMS;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.common.ToastUtil;
import com.dravofen.android.base.AppException;

/**
 * 首页事项详细信息
 *
 */
public class CarInfoActivity extends BaseActivity implements ThreadCallBack, XaListView.OnXListViewListener {

    /**
     * Rows the adapter shows. Each successful reply appends to it, and it is cleared only when a
     * reply arrives with isRefresh set.
     */
    private List<CarInfo> mCarList = new ArrayList<CarInfo>();
    /**
     * Total row count the server reported in the last reply. onLoadMore compares it with startRow
     * - 1, the number of rows already held.
     */
    private int dataSize = 0;
    private String title;
    /**
     * 1-based index of the next row to ask for. After each reply or failure it becomes list size +
     * 1, so 100 rows held gives 101.
     */
    private int startRow = 1;
    private CarListAdapter adapter;
    /**
     * Set by onRefresh so the next successful reply clears old rows before adding new ones. That
     * reply or a failure resets it.
     */
    private boolean isRefresh;
    /**
     * Set when onRefresh or onLoadMore starts a load, and cleared by onLoad or the failure
     * callback. While it is set, neither method starts another request.
     */
    private boolean isRunning;

    /**
     * Static accessor the inner adapter uses to reach the rows. The raw List type means callers
     * cast each item to CarInfo.
     */
    public static List getCarList(CarInfoActivity  carInfoAct ){

        return carInfoAct.mCarList;
    }
    /**
     * Returns the title that both loadData and getView compare against to choose which expiry date
     * applies.
     */
    public static String getCarTitle(CarInfoActivity carInfoActivity){

        return carInfoActivity.title;
    }
    /**
     * 结束加载状态
     */
    private void onLoad() {
        // Clearing the flag lets onRefresh and onLoadMore issue the next request.
        isRunning = false;

        // 取当前时间
        Time mytime = new Time();
        mytime.setToNow();
    }


    public void loadData(String title) {
        // The record acts as a query example. Exactly one expiry flag is set to Y, chosen by
        // title. A title matching none of the five strings, or null, sets no flag.
        CarInfo record = new CarInfo();
        // equals is called on the literal, so a null title matches no branch and throws nothing.
        if ("商业险到期".equals(title)) {
            record.setCommercialInsuranceIsExpired(YesNoType.Y);
        } else if ("交强险到期".equals(title)) {
            record.setTrafficInsuranceIsExpired(YesNoType.Y);
        } else if ("年检到期".equals(title)) {
            record.setYearCheckIsExpired(YesNoType.Y);
        } else if ("二期维护到期".equals(title)) {
            record.setSafeCheckIsExpired(YesNoType.Y);
        } else if ("综合检到期".equals(title)) {
            record.setOperateCheckIsExpired(YesNoType.Y);
        }

        Map<String, String> params = new HashMap<String, String>(16);

        // Asks for a page of up to 100 rows from startRow. Request id 112 routes the reply to the
        // case 112 branch of onCallbackFromThread.
        params.put("startRow", String.valueOf(startRow));
        params.put("pageSize", "100");
        ThreadManger.exeTask(this, this, 112, false, record, params);
    }

    @Override
    public void onCallbackFromThread(int id, Map<String, String> params, ResultData pageResult) {
        switch (id) {
            case 112:

                // A refresh drops the old rows only now that fresh data has arrived, so the list
                // stays filled while the request runs.
                if (isRefresh) {
                    mCarList.clear();
                    isRefresh = false;
                }
                mCarList.addAll(pageResult.getList());
                // Kept for onLoadMore's check of whether rows remain beyond those held.
                dataSize = pageResult.getTotal();
                adapter.notifyDataSetChanged();
                onLoad();
                // Recomputed from the list size rather than added to. With 100 rows held, the next
                // request starts at 101.
                startRow = mCarList.size() + 1;

                mProgressbar.setVisibility(View.GONE);

                break;
            default:
                break;
        }

    }

    @Override
    public void onCallbackFromThreadWithFail(int id, Map<String, String> params, AppException errorInfo) {
        // On failure the progress bar is hidden and both flags are cleared so a new load can
        // start. startRow is recomputed from the rows actually held, so a later load resumes right
        // after the last row received.
        mProgressbar.setVisibility(View.GONE);
        isRunning = false;
        isRefresh = false;
        startRow = mCarList.size() + 1;

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_info);

        mBack=(ImageView) findViewById(R.id.car_info_backbtn);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTopText = (TextView) findViewById(R.id.car_info_toptext);

        Intent intent = getIntent();
        // The title drives loadData's filter, the header text and the date chosen in getView. It
        // is null if the extra is absent.
        title = intent.getStringExtra("title");
        // The request goes out before the list view and adapter are assigned, yet the reply
        // handler calls adapter.notifyDataSetChanged and hides mProgressbar.
        loadData(title);

        mTopText.setText(title);

        mCarListView = (ListView) findViewById(R.id.car_info_list);
        mProgressbar = (ProgressBar) findViewById(R.id.progressbar);
        adapter = new CarListAdapter();
        mCarListView.setAdapter(adapter);

        // The list is non-empty here only if a reply has already been handled. Otherwise the bar
        // stays visible until one of the two callbacks hides it.
        if (mCarList.size() == 0) {
            mProgressbar.setVisibility(View.VISIBLE);
        } else {
            mProgressbar.setVisibility(View.GONE);
        }

    }

    @Override
    public void onLoadMore() {
        // More rows exist while the server total exceeds the rows held. With a total of 250 and
        // 200 held, it loads from row 201. With a total of 200 and 200 held, it only calls onLoad.
        if (dataSize > startRow - 1) {
            if (isRunning == false) {
                isRunning = true;
                // loadData reads the startRow field itself, so the request continues from the
                // current position.
                loadData(title);
            }
        } else {
            onLoad();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        // Refresh asks again from row 1. isRefresh is set only after the request is issued, and
        // the reply clears the list only if it sees that flag.
        if (isRunning == false) {
            isRunning = true;
            startRow = 1;
            loadData(title);
            isRefresh = true;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * Caches one row's child views on the row's tag so rebinding skips findViewById.
     */
    public class CarViewHolder {
        public TextView timeText = null;
        public TextView numberText = null;
        public TextView coachNameText = null;
        public ImageView phoneImage = null;
        public TextView groundText = null;
    }

    /**
     * Reads straight from mCarList through getCarList, so every change to the list must be
     * followed by notifyDataSetChanged.
     */
    public class CarListAdapter extends BaseAdapter {

        /**
         * Overwritten on every getView call. It holds the holder of the row currently being bound.
         */
        public CarViewHolder viewHolder;
        @Override
        public int getCount() {

            return getCarList(CarInfoActivity.this).size();
        }

        @Override
        public Object getItem(int position) {

            // getItem and getItemId both return the position itself, not the CarInfo at it.
            return position;
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(
                        R.layout.car_info_list_item, null);
                viewHolder = new CarViewHolder();

                viewHolder.timeText = (TextView) convertView
                        .findViewById(R.id.car_time);
                viewHolder.numberText = (TextView) convertView
                        .findViewById(R.id.car_number);
                viewHolder.coachNameText = (TextView) convertView
                        .findViewById(R.id.car_coach_name);
                viewHolder.phoneImage = (ImageView) convertView
                        .findViewById(R.id.car_phone);
                viewHolder.groundText = (TextView) convertView
                        .findViewById(R.id.car_ground);
                convertView.setTag(viewHolder);

            } else {
                // A recycled row is blanked and its icon reset, so values from the row it last
                // showed do not stay where the current record sets nothing.
                viewHolder = (CarViewHolder) convertView.getTag();
                viewHolder.timeText.setText("");
                viewHolder.numberText.setText("");
                viewHolder.coachNameText.setText("");
                viewHolder.phoneImage.setImageResource(R.drawable.car_info_phone);
            }

            CarInfo record = (CarInfo) getCarList(CarInfoActivity.this).get(position);
            // The title picks which expiry date timeText shows, matching loadData's five branches.
            // Any other title leaves timeText blank from the reset above.
            if ("商业险到期".equals(getCarTitle(CarInfoActivity.this))) {
                if(StringUtil.isEmpty(record
                        .getCommercialInsuranceExpirationDate())){
                    viewHolder.timeText.setText("");
                }
                viewHolder.timeText.setText(record
                        .getCommercialInsuranceExpirationDate());
            } else if ("交强险到期".equals(getCarTitle(CarInfoActivity.this))) {
                if( StringUtil.isEmpty(record
                        .getTrafficInsuranceExpirationDate())){
                    viewHolder.timeText.setText("");
                }
                viewHolder.timeText.setText(record
                        .getTrafficInsuranceExpirationDate());
            } else if ("年检到期".equals(getCarTitle(CarInfoActivity.this))) {
                if( StringUtil.isEmpty(record.getYearCheckExpirationDate())){
                    viewHolder.timeText.setText("");
                }
                viewHolder.timeText.setText(record.getYearCheckExpirationDate());
            } else if ("二期维护到期".equals(getCarTitle(CarInfoActivity.this))) {
                if(StringUtil.isEmpty(record.getSafeCheckExpirationDate())){
                    viewHolder.timeText.setText("");
                }
                viewHolder.timeText.setText(record.getSafeCheckExpirationDate());
            } else if ("综合检到期".equals(getCarTitle(CarInfoActivity.this))) {
                if( StringUtil.isEmpty(record.getOperateCheckExpirationDate())){
                    viewHolder.timeText.setText("");
                }
                viewHolder.timeText
                        .setText(record.getOperateCheckExpirationDate());
            }
            String number=record.getNumber();
            if(StringUtil.isEmpty(number)){
                viewHolder.numberText.setText("");
            }else{
                viewHolder.numberText.setText(number);
            }

            final Human coach = record.getCoach();
            if (StringUtil.isNotEmpty(record.getCoachingGrid())) {
                viewHolder.groundText.setText(record.getCoachingGrid().getName());
            } else {
                viewHolder.groundText.setText("");
            }
            // Each bind replaces the icon's click listener, because a recycled row still carries
            // the listener of the record it showed before. Without a coach the listener only shows
            // a toast.
            if(coach!=null){
                String coachName= coach.getName();
                if(StringUtil.isEmpty(coachName)){
                    viewHolder.coachNameText.setText("");
                }else{
                    viewHolder.coachNameText.setText(coachName);
                }
                final String coachMobile=coach.getMobile();
                    viewHolder.phoneImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                                // The mobile read when the row was bound and the mobile read at
                                // click time must both be non-empty, and the latter must also pass
                                // isPhoneNumber. Otherwise the same toast is shown.
                                if (StringUtil.isNotEmpty(coachMobile)) {
                                    if(coach.getMobile()!=null&&StringUtil.isPhoneNumber(coach.getMobile())){
                                        final String phoneStr1;
                                        final String phoneStr2;
                                        String phoneNum=coach.getMobile();
                                        // The number is split at the first separator type found,
                                        // checked in the order ASCII comma, full-width comma,
                                        // slash. With limit -1, "A," gives ["A", ""], so phoneStr2
                                        // is empty and showpopup hides the second entry. With no
                                        // separator, the whole string is phoneStr1.
                                        if(phoneNum.contains(",")){
                                            phoneStr1=phoneNum.split(",")[0];
                                            phoneStr2=phoneNum.split(",", -1)[1];
                                        }else if(phoneNum.contains("，")){
                                            phoneStr1=phoneNum.split("，")[0];
                                            phoneStr2=phoneNum.split("，", -1)[1];
                                        }else if(phoneNum.contains("/")){
                                            phoneStr1=phoneNum.split("/")[0];
                                            phoneStr2=phoneNum.split("/", -1)[1];
                                        }else{
                                            phoneStr1=phoneNum;
                                            phoneStr2="";
                                        }
                                        showpopup(view, coach, phoneStr1, phoneStr2);
                                    }else{
                                        ToastUtil
                                                .showToast(CarInfoActivity.this,
                                                        "该教练没有保存电话号码！");
                                    }
                                } else {
                                    ToastUtil
                                            .showToast(CarInfoActivity.this, "该教练没有保存电话号码！");
                                }
                        }
                    });
            }else{
                viewHolder.phoneImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtil.showToast(CarInfoActivity.this, "该教练没有保存电话号码！");
                    }
                });

            }

            return convertView;
        }
    }

    private ImageView mBack;
    private TextView mTopText;
    private ListView mCarListView;
    private ProgressBar mProgressbar;

    /**
     * Builds a focusable bottom popup and dims the window to 0.5 until dismissal restores it to 1.
     * The popup shows one or two coach lines, and each line dials its own number and then closes
     * the popup.
     */
    public void showpopup(View v, final Human coach, final String phone, final String phone2){
        //设置contentView
        View contentView = LayoutInflater.from(CarInfoActivity.this).inflate(R.layout.popup_passrank, null);
        final PopupWindow popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        darkenBackground(0.5f);
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        mCancle = (TextView) contentView.findViewById(R.id.pass_cancle);
        mCoach1= (TextView) contentView.findViewById(R.id.pass_coach1);
        mCoach2= (TextView) contentView.findViewById(R.id.pass_coach2);
        mLine= (TextView) contentView.findViewById(R.id.pass_line);
        // Only an exactly empty phone2 hides the second entry and its divider line.
        if ("".equals(phone2)) {
            mCoach2.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        }

        mCancle.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }});
        // The name is split for the two lines, with separators checked in the order slash, ASCII
        // comma, full-width comma, which differs from the phone split's order. "Li/Wang" gives
        // "Li" and "Wang". A name with no separator stays whole on line one, and line two gets no
        // name.
        String coachName=coach.getName() == null ? "" : coach.getName();
        String coachName1="";
        String coachName2="";
        String[] strarray =null;
        if(coachName.contains("/")){
            strarray = coachName.split("/");
        }else if(coachName.contains(",")){
             strarray = coachName.split(",");
        } else{
             strarray = coachName.split("，");
        }
        if ( coachName.contains("/")||  coachName.contains(",")||coachName.contains("，")) {
            // Length checks guard against a split that leaves fewer parts, such as a name made
            // only of separators.
            coachName1=strarray.length > 0 ? strarray[0] : "";
            coachName2=strarray.length > 1 ? strarray[1] : "";
        } else{
            coachName1=coachName;
            coachName2="";
        }

        // Each label is the name part, a fixed caption and that line's number. Name parts and
        // numbers are paired by position.
        mCoach1.setText(coachName1 + "教练电话：" + phone);
        mCoach2.setText(coachName2 +"教练电话："+ phone2);

        mCoach1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                CallAndSMS.callPhone(CarInfoActivity.this,
                        phone);
                popup.dismiss();
            }});

        mCoach2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                CallAndSMS.callPhone(CarInfoActivity.this,
                        phone2);
                popup.dismiss();
            }});
        //设置PopupWindow的背景
        popup.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
        //设置PopupWindow显示的位置
        popup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        //消失时恢复背景亮度
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
        //点击窗口外部时关闭
        popup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popup.dismiss();
                }
                //如果是其他事件就忽略
                return false;
            }
        });

    }
    /**
     * These popup views are looked up again each time showpopup runs, so they always refer to the
     * latest popup.
     */
    private TextView mCancle;
    private TextView mCoach1;
    private TextView mCoach2;
    private TextView mLine;
}
