/*
 * Lets the user write a complaint or suggestion and submit it as a LeaveWord stamped with a time
 * and the device's public IP. onCreate starts a background task that reads the current time from a
 * server response header into networkTime. On submit that time, or the local time while
 * networkTime is still 0, is formatted as "yyyy-MM-dd HH:mm:ss". The click handlers keep one of
 * the two checkboxes checked, and the checked box sets the type. The item is sent through
 * ThreadManger with flag 4113 and action "insert"; a reply starting with "OK" sets result 2 and
 * closes the screen, and any other reply text is shown to the user.
 */
package com.fendarix.wyapps.school.main.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseActivity;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.widget.NoEmoJiEditText;

import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import com.dravofen.android.base.AppException;
import com.dravofen.site.leaveword.domain.LeaveWord;
import com.dravofen.android.common.DateUtil;
import unnamed.DeviceUtils;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import unnamed.ThreadPools;
import com.dravofen.android.common.ToastUtil;

public class LeaveAddActivity extends BaseActivity implements View.OnClickListener,ThreadCallBack {
    private NoEmoJiEditText text;
    private CheckBox complaintCk, suggestCk;
    /**
     * data holds the latest formatted timestamp; ip holds the public IP copied onto the last
     * submitted item.
     */
    private String data,ip;
    private RelativeLayout complaint, suggest;
    private ProgressBar mProgress;
    /**
     * Server time in milliseconds written by TimeFetchTask; 0 means the fetch has not finished or
     * did not succeed.
     */
    private long networkTime;
    private ThreadPools baseThread = new ThreadPools();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_add);
        // The time fetch runs on the executor. networkTime stays 0 until it completes, and submit
        // falls back to the local time while it is 0.
        TimeFetchTask timeFetchTask = new TimeFetchTask();
        baseThread.getExecutor().execute(timeFetchTask);
        // Seeds data with the local time so it is not empty before the first submit, which
        // overwrites it.
        if(StringUtil.isEmpty(data)){
            data = DateUtil.getDateSecondFormat();
        }
        findViewById(R.id.problem_add_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        text = (NoEmoJiEditText)findViewById(R.id.text_edit);
        complaint = (RelativeLayout)findViewById(R.id.complaint_layout);
        suggest = (RelativeLayout)findViewById(R.id.suggest_layout);
        complaintCk = (CheckBox)findViewById(R.id.complaint_ck);
        suggestCk = (CheckBox)findViewById(R.id.suggest_ck);
        mProgress = (ProgressBar)findViewById(R.id.progressBar);
        findViewById(R.id.sure).setOnClickListener(this);
        findViewById(R.id.leave_add_yes_btn).setOnClickListener(this);
        // Complaint is preselected so a type is set even if the user never touches the boxes.
        complaintCk.setChecked(true);
        complaintCk.setOnClickListener(this);
        suggestCk.setOnClickListener(this);
        complaint.setOnClickListener(this);
        suggest.setOnClickListener(this);
    }
    /**
     * Static setter that lets the background task write the field on this activity instance.
     */
    public static void setNetworkTime(LeaveAddActivity activity, long date) {
        activity.networkTime = date;
    }
    // Reads the current time from the Date header of a remote server
    public class TimeFetchTask implements Runnable {
        @Override
        public void run() {
            URLConnection urlConnection = null;
            try {
                // getDate returns 0 when the response has no Date header, which keeps the
                // local-time fallback; any exception is only printed and has the same effect.
                URL url = new URL(AppContext.serverUrl("https://www.baidu.com"));
                urlConnection = url.openConnection();
                urlConnection.connect();
                setNetworkTime(LeaveAddActivity.this, urlConnection.getDate());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Only HTTP connections have disconnect; the instanceof check is also false when
                // urlConnection is still null because opening failed.
                if (urlConnection instanceof HttpURLConnection) {
                    ((HttpURLConnection) urlConnection).disconnect();
                }
            }
        }
    }
    public static String dateToString(Date date, String style) {
        // A new formatter is built on each call, using the default locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(style);
        return simpleDateFormat.format(date);
    }
    public static Date longToDate(long currentTime, String formatType)
            throws ParseException {
        // Round-trips the time through the pattern, so anything finer than the pattern is dropped:
        // with "yyyy-MM-dd HH:mm:ss", 12:00:00.750 comes back as 12:00:00.000.
        Date dateOld = new Date(currentTime); // 根据long类型的毫秒数生命一个date类型的时间
        String sDateTime = dateToString(dateOld, formatType); // 把date类型的时间转换为string
        Date date = stringToDate(sDateTime, formatType); // 把String类型转换为Date类型
        return date;
    }
    /**
     * Formats milliseconds with the pattern; the ParseException can only come from the inner round
     * trip re-reading its own output.
     */
    public static String longToString(long currentTime, String formatType) throws ParseException {
        Date date = longToDate(currentTime, formatType); // long类型转成Date类型
        String strTime = dateToString(date, formatType); // date类型转成String
        return strTime;
    }
    public static Date stringToDate(String strTime, String formatType)
            throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = formatter.parse(strTime);
        return date;
    }
    public static String intToIp(int i) {
        return (i & 0xFF)+ "." +
                ((i >> 8) & 0xFF)+ "." +
                ((i >> 16) & 0xFF)+ "." +
                (i >> 24 & 0xFF) ;
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onRestart(){
        super.onRestart();
    }

    /**
     * Refreshes the network info first, so AppContext.publicIp is current when it is copied onto
     * the item.
     */
    public void getIp(LeaveWord item){
        DeviceUtils.refreshNetworkInfo(this);
        ip = AppContext.publicIp;
        item.setIp(ip);
    }
    /**
     * Returns the first non-loopback IPv4 address across all interfaces, or "" when none is found
     * or listing interfaces throws.
     */
    public String getLocalIpAddress(){
        String localip = "";
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface
                    .getNetworkInterfaces();
            String netip = "";
            while (interfaces.hasMoreElements()) {
                NetworkInterface ni = interfaces.nextElement();
                Enumeration<InetAddress> address = ni.getInetAddresses();
                while (address.hasMoreElements()) {
                    InetAddress ip = address.nextElement();
                    if (!ip.isLoopbackAddress()
                            && ip instanceof Inet4Address) {// 第一个非回环的IPv4地址
                        netip = ip.getHostAddress().toString();
                        // break leaves only the address loop; the check below then returns from
                        // the interface loop as well.
                        break;
                    }
                }
                if (!TextUtils.isEmpty(netip)) {
                    return netip;
                }
            }
            return netip;
        } catch (Exception e) {
        }
        return localip;
    }


    @Override
    public void onClick(View view) {
        // The sure and leave_add_yes_btn cases run identical submit code, so a change to one must
        // be made to the other too.
        switch (view.getId()){
            case R.id.sure:
                if(StringUtil.isEmpty(text.getText().toString())){
                    ToastUtil.showToast(LeaveAddActivity.this, "请输入内容");
                }else{
                    mProgress.setVisibility(View.VISIBLE);
                    LeaveWord item = new LeaveWord();
                    try {
                        item.setContent(text.getText().toString());
                        if(complaintCk.isChecked()){
                            item.setType("COMPLAINT");
                        }
                        // If both boxes were checked, SUGGEST would win because it is set last;
                        // the click cases below keep just one checked.
                        if(suggestCk.isChecked()){
                            item.setType("SUGGEST");
                        }
                        // Uses the device clock while networkTime is still 0.
                        data = LeaveAddActivity.longToString(networkTime != 0 ? networkTime : System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                        item.setLeaveDate(data);

                        getIp(item);

                        Map<String, String> params = new HashMap<String, String>(16);
                        params.put("action", "insert");
                        // 4113 is the flag onCallbackFromThread checks; the spinner shown above is
                        // hidden in either callback.
                        ThreadManger.exeTask(LeaveAddActivity.this, LeaveAddActivity.this, 4113, false, item, params);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.leave_add_yes_btn:
                if(StringUtil.isEmpty(text.getText().toString())){
                    ToastUtil.showToast(LeaveAddActivity.this, "请输入内容");
                }else{
                    mProgress.setVisibility(View.VISIBLE);
                    LeaveWord item = new LeaveWord();
                    try {
                        item.setContent(text.getText().toString());
                        if(complaintCk.isChecked()){
                            item.setType("COMPLAINT");
                        }
                        if(suggestCk.isChecked()){
                            item.setType("SUGGEST");
                        }
                        data = LeaveAddActivity.longToString(networkTime != 0 ? networkTime : System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                        item.setLeaveDate(data);
                        getIp(item);
                        Map<String, String> params = new HashMap<String, String>(16);
                        params.put("action", "insert");
                        ThreadManger.exeTask(LeaveAddActivity.this, LeaveAddActivity.this, 4113, false, item, params);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.complaint_layout:
                // Row clicks and checkbox clicks both force one box on and the other off, so
                // tapping the checked box leaves it checked.
                complaintCk.setChecked(true);
                suggestCk.setChecked(false);
                break;
            case R.id.suggest_layout:
                complaintCk.setChecked(false);
                suggestCk.setChecked(true);
                break;
            case R.id.complaint_ck:
                complaintCk.setChecked(true);
                suggestCk.setChecked(false);
                break;
            case R.id.suggest_ck:
                complaintCk.setChecked(false);
                suggestCk.setChecked(true);
                break;
        }
    }

    @Override
    public void onCallbackFromThread(int flag, Map<String, String> header, ResultData result) {
        if(flag == 4113){
            // The reply is the first list element as a string; the length check keeps substring
            // from throwing, so short replies such as "" or "E" are shown as errors.
            String suc = (String) result.getList().get(0);
            if(suc.length()<2||!"OK".equals(suc.substring(0,2))){
                ToastUtil.showToast(LeaveAddActivity.this, suc);
            }else{
                Toast.makeText(LeaveAddActivity.this, "保存成功！", Toast.LENGTH_LONG).show();
                // Result code 2 tells the caller that a message was saved.
                setResult(2);
                finish();
            }
            mProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCallbackFromThreadWithFail(int flag, Map<String, String> header, AppException error) {
        // Hides the spinner for any failed flag, so the user can edit and submit again.
        mProgress.setVisibility(View.GONE);
    }
}
