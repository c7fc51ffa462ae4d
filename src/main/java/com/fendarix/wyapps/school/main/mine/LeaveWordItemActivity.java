/*
 * Shows one saved leave-word entry (a complaint or suggestion) passed in through the launching
 * intent, and lets its author edit and resubmit it. onCreate starts a background fetch of a
 * network time, reads the LeaveWord extra, then calls initView, which fills the widgets and picks
 * a read-only or editable layout from the entry's status and owner. Saving in onClick stamps the
 * entry with a time and IP and queues request 4113; tapping the author's name queues request 17.
 * Both requests come back through onCallbackFromThread, or through onCallbackFromThreadWithFail on
 * failure. Reply images open in a full-screen overlay, with a WebView for GIFs and a PhotoView for
 * other images.
 */
package com.fendarix.wyapps.school.main.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseActivity;
import com.dravofen.tm.base.StudyProgress;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.student.StudentInfoActivity;
import com.fendarix.wyapps.school.richtext.RichText;
import com.fendarix.wyapps.school.widget.MyScrollView;
import com.fendarix.wyapps.school.widget.NoEmoJiEditText;
import com.fendarix.wyapps.school.widget.photoview.PhotoView;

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
import java.util.List;
import java.util.Map;

import com.dravofen.android.common.DateUtil;
import unnamed.DeviceUtils;
import com.dravofen.android.base.AppException;
import com.dravofen.site.leaveword.domain.LeaveWord;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import unnamed.StudentRecord;
import com.dravofen.tm.reg.domain.Summary;
import unnamed.ThreadPools;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.common.ToastUtil;

/**
 * The activity is itself the click listener for the category rows, checkboxes and both confirm
 * buttons, and the ThreadCallBack for the requests it hands to ThreadManger.
 */
public class LeaveWordItemActivity extends BaseActivity implements View.OnClickListener, ThreadCallBack {

    private TextView itemDate, replyDate;
    private TextView content, contentText;
    private RichText replyText;
    private LinearLayout hide, reply, show, itemLayout, replyLayout;
    private RelativeLayout complaint, suggest, showImg;
    private CheckBox complaintCk, suggestCk;
    private ProgressBar mProgress;
    private NoEmoJiEditText text;
    /**
     * Milliseconds from the network time fetch; it stays 0 until NetworkTimeTask sets it, and
     * saving treats 0 as "no network time".
     */
    private long serverTime;
    /**
     * Formatted leave date; it starts as DateUtil's current time string and is replaced with the
     * submit time on each save.
     */
    private String data;
    private LeaveWord report;
    private String ip;
    /**
     * Executor source for NetworkTimeTask; it is created with the activity, so each activity
     * instance has its own pool.
     */
    private ThreadPools baseThread = new ThreadPools();
    private MyScrollView myScroll, replyScroll;

    /**
     * 供网页JS调用的接口
     */
    public class JsBridge {
        /**
         * Held by the bridge, but returnAndroid shows its toast through the activity's
         * getApplication().
         */
        public Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        /**
         * Exposed to page scripts under the name "android" by initWebView; it shows a short toast
         * for any non-empty message.
         */
        @JavascriptInterface//允许js调用
        public void returnAndroid(String msg) {
            if (!msg.isEmpty()&& !"".equals(msg)) {
                Toast.makeText(getApplication(), msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private PhotoView img;
    private WebView imgWeb;

    /**
     * Must run after report is set, since nearly every step below reads it. Later visibility
     * settings override earlier ones, so the ownership check at the end wins over the status
     * branch.
     */
    private void initView() {
        findViewById(R.id.problem_add_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView sure = findViewById(R.id.sure);
        Button leaveAddYes = findViewById(R.id.leave_add_yes_btn);
        sure.setOnClickListener(this);
        leaveAddYes.setOnClickListener(this);
        show = findViewById(R.id.content_layout);
        hide = findViewById(R.id.content_layout_hide);
        reply = findViewById(R.id.reply_layout);
        complaint = findViewById(R.id.complaint_layout);
        suggest = findViewById(R.id.suggest_layout);
        complaintCk = findViewById(R.id.complaint_ck);
        suggestCk = findViewById(R.id.suggest_ck);
        text = findViewById(R.id.content_edit);
        mProgress = findViewById(R.id.progressBar);
        contentText = findViewById(R.id.content_text);
        replyText = findViewById(R.id.reply_text);
        replyLayout = findViewById(R.id.reply_date_layout);
        itemLayout = findViewById(R.id.item_date_layout);
        itemDate = findViewById(R.id.item_date);
        replyDate = findViewById(R.id.reply_date);
        myScroll = findViewById(R.id.my_scroll);
        replyScroll = findViewById(R.id.reply_scroll);
        showImg = findViewById(R.id.show_img);
        img = findViewById(R.id.img);
        imgWeb = findViewById(R.id.img_web);

        TextView name = findViewById(R.id.name);
        // Touches on the outer scroll view let replyScroll's parent intercept again, so the page
        // scrolls as a whole; returning false leaves the event for the view's normal handling.
        myScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //允许父布局也去处理触摸事件
                getReplyScroll(LeaveWordItemActivity.this).getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        // Touches that start on the reply text stop replyScroll's parent from intercepting, so the
        // gesture scrolls the reply box instead of the page.
        replyText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //禁止父布局也去处理触摸事件
                getReplyScroll(LeaveWordItemActivity.this).getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // Type strings other than "SUGGEST" and "COMPLAINT", including null, leave both boxes
        // unchecked; equals is called on the literal, so a null type is fine.
        if ("SUGGEST".equals(report.getType())) {
            complaintCk.setChecked(false);
            suggestCk.setChecked(true);
        } else if ("COMPLAINT".equals(report.getType())) {
            complaintCk.setChecked(true);
            suggestCk.setChecked(false);
        } else {
            complaintCk.setChecked(false);
            suggestCk.setChecked(false);
        }

        text.setSingleLine(false);//设置多行输入
        text.setHorizontallyScrolling(false);
        text.setText(report.getContent());
        contentText.setText(report.getContent());
        itemDate.setText(report.getLeaveDate());
        if (StringUtil.isNotEmpty(report.getReplyDate())) {
            replyDate.setText(report.getReplyDate());
        }
        //模拟超链接样式
        name.setText(Html.fromHtml("<u>" + report.getName() + "</u>"));
        // The lookup uses the entry's user id as the account and the entry's name, and fetches the
        // first page of 10 rows; the result arrives as action 17.
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String loginName = getReport(LeaveWordItemActivity.this).getUserId();
                String studentName = getReport(LeaveWordItemActivity.this).getName();
                StudentRecord student = new StudentRecord();
                Summary summary = new Summary();
                summary.setSysAccount(loginName);
                // Limits the search to the state range between these two StudyProgress codes.
                summary.setStateFrom(StudyProgress.ZLSL.getCode());
                summary.setStateTo(StudyProgress.TX.getCode());
                student.setSummary(summary);
                student.setName(studentName);
                HashMap<String, String> map = new HashMap<>(16);
                map.put("startRow", "1");
                map.put("pageSize", "10");
                // Request id 17 must match the branch in onCallbackFromThread that opens
                // StudentInfoActivity.
                ThreadManger.exeTask(LeaveWordItemActivity.this, LeaveWordItemActivity.this, 17, false, student, map);

            }
        });
        // Status 1 gives the read-only view: the reply area is shown, the editor and both confirm
        // buttons are hidden, and the category boxes stop responding. Any other status shows the
        // editor and wires the category rows and boxes to onClick. equals is called on the status,
        // so it must not be null.
        if (report.getStatus().equals(1)) {
            hide.setVisibility(View.VISIBLE);
            reply.setVisibility(View.VISIBLE);
            show.setVisibility(View.GONE);
            sure.setVisibility(View.GONE);
            leaveAddYes.setVisibility(View.GONE);
            complaintCk.setClickable(false);
            suggestCk.setClickable(false);
            replyLayout.setVisibility(View.VISIBLE);
        } else {
            hide.setVisibility(View.GONE);
            reply.setVisibility(View.GONE);
            show.setVisibility(View.VISIBLE);
            sure.setVisibility(View.VISIBLE);
            leaveAddYes.setVisibility(View.VISIBLE);
            complaintCk.setOnClickListener(this);
            suggestCk.setOnClickListener(this);
            complaint.setOnClickListener(this);
            suggest.setOnClickListener(this);
            replyLayout.setVisibility(View.GONE);
        }
        // Reply text is rendered as rich text only when present, and only then do its images
        // become clickable.
        if (StringUtil.isNotEmpty(report.getReplyContent())) {
            replyText.setRichText(report.getReplyContent());
            replyText.setOnRichTextImageClickListener(new RichText.ImageClickListener() {
                @Override
                public void onImageClick(List<String> urlList, int position) {
                    //Gif的时候用webView加载，webView本身支持播放动画的gif图片
                    if (urlList.get(position).contains("gif")) {
                        // Any URL whose text contains "gif" takes this branch, wherever the
                        // substring appears; the full URL is HTML-escaped before it goes into the
                        // src attribute.
                        showImg.setVisibility(View.VISIBLE);
                        img.setVisibility(View.GONE);
                        imgWeb.setVisibility(View.VISIBLE);
                        String data = "<HTML><Div align=\"center\" margin=\"20px\"><IMG src=\"" + TextUtils.htmlEncode(AppContext.getBaseUrl() + urlList.get(position)) + "\" margin=\"20px\"/></Div>";
                        initWebView(data);
                    } else {
                        // Both paths put the app's base URL in front of the given URL.
                        Glide.with(LeaveWordItemActivity.this).load(AppContext.getBaseUrl() + urlList.get(position)).into(img);
                        showImg.setVisibility(View.VISIBLE);
                        imgWeb.setVisibility(View.GONE);
                        img.setVisibility(View.VISIBLE);
                    }

                }
            });
        }
        // The overlay closes on a tap of the overlay, a tap of the PhotoView, or any touch on the
        // WebView; that touch listener returns false, so the WebView still gets the event.
        showImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImg.setVisibility(View.GONE);
            }
        });
        imgWeb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showImg.setVisibility(View.GONE);
                return false;
            }
        });

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImg.setVisibility(View.GONE);

            }
        });
        //不是本人不能进行保存
        if(!report.getUserId().equals(AppContext.userId)){
            // Runs last so it hides the save buttons even in the editable layout when the current
            // user is not the entry's author; onClick repeats this check before saving.
            sure.setVisibility(View.GONE);
            leaveAddYes.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on baseThread's executor. It opens a connection to the URL from AppContext.serverUrl
     * and keeps the response Date header as the server time. Any exception is printed and leaves
     * serverTime at 0.
     */
    public class NetworkTimeTask implements Runnable {
        @Override
        public void run() {
            URLConnection connection = null;
            try {
                //通过网络连接获取服务器时间
                URL url = new URL(AppContext.serverUrl("https://www.baidu.com"));//服务器域名地址
                connection = url.openConnection();//打开连接
                connection.connect();
                // getDate returns 0 when the response has no Date header, which saving then treats
                // the same as a failed fetch.
                long serverSecond = connection.getDate();//获取服务器时间（毫秒）
                setServerTime(LeaveWordItemActivity.this, serverSecond);
            } catch (Exception t) {

                t.printStackTrace();
            } finally {
                // Only HTTP connections expose disconnect; the instanceof check also skips the
                // null left when URL creation or opening throws.
                if (connection instanceof HttpURLConnection) {
                    ((HttpURLConnection) connection).disconnect();
                }
            }
        }
    }

    /**
     * Static accessors let the inner and anonymous classes read and write the activity's private
     * fields through an explicit instance.
     */
    public static PhotoView getImg(LeaveWordItemActivity context) {
        return context.img;
    }

    public static WebView getImgWeb(LeaveWordItemActivity context) {
        return context.imgWeb;
    }

    public static MyScrollView getReplyScroll(LeaveWordItemActivity context) {
        return context.replyScroll;
    }

    /**
     * Uses a new SimpleDateFormat per call with the default locale and time zone, so no formatter
     * is shared between threads.
     */
    public static String dateToString(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    public static LeaveWord getReport(LeaveWordItemActivity context) {
        return context.report;
    }

    public static RelativeLayout getShowImg(LeaveWordItemActivity context) {
        return context.showImg;
    }

    public static void setServerTime(LeaveWordItemActivity context, long serverTime) {
        context.serverTime = serverTime;
    }


    /**
     * The time fetch is started before the view is built so it can finish while the user edits. A
     * save made before it finishes falls back to the device clock.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_word_item);
        NetworkTimeTask timeTask = new LeaveWordItemActivity.NetworkTimeTask();
        baseThread.getExecutor().execute(timeTask);
        if (StringUtil.isEmpty(data)) {
            data = DateUtil.getDateSecondFormat();
        }
        Intent intent = getIntent();
        // The entry must be passed as a Serializable extra named "leaveWord"; initView
        // dereferences it right away.
        report = (LeaveWord) intent.getSerializableExtra("leaveWord");
        initView();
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
     * Row and checkbox clicks keep the two categories mutually exclusive. Either confirm button
     * validates, fills and submits the entry.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.complaint_layout://选择投诉分类
            case R.id.complaint_ck: {
                complaintCk.setChecked(true);
                suggestCk.setChecked(false);
                break;
            }
            case R.id.suggest_layout://选择建议分类
            case R.id.suggest_ck: {
                complaintCk.setChecked(false);
                suggestCk.setChecked(true);
                break;
            }
            case R.id.leave_add_yes_btn://底部确定按钮
            case R.id.sure: {//右上角确定按钮
                String message = "请输入内容";
                // An empty editor only shows the prompt toast; nothing is changed or sent.
                if (StringUtil.isEmpty(text.getText().toString())) {
                    ToastUtil.showToast(LeaveWordItemActivity.this, message);
                } else {
                    if(!report.getUserId().equals(AppContext.userId)){
                        ToastUtil.showToast(LeaveWordItemActivity.this, "不是同个人不能进行保存");
                    }else{
                        mProgress.setVisibility(View.VISIBLE);
                        try {
                            String content = text.getText().toString();
                            report.setContent(content);
                            // If neither box is checked, the entry keeps its existing type; if
                            // both were checked, SUGGEST would win because it is set second.
                            if (complaintCk.isChecked()) {
                                report.setType("COMPLAINT");
                            }
                            if (suggestCk.isChecked()) {
                                report.setType("SUGGEST");
                            }
                            // Prefers the fetched server time and falls back to the device clock
                            // when it is 0. For example, 1700000000123 ms is formatted to whole
                            // seconds, so the milliseconds are dropped.
                            data = longToString(serverTime != 0 ? serverTime : System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                            report.setLeaveDate(data);
                            // Sets the entry's IP before sending, so the request carries the
                            // address read in getIp.
                            getIp(report);
                            HashMap<String, String> map = new HashMap<>(16);
                            map.put("action", "update");
                            // Sent as an "update" action with request id 4113. The progress bar
                            // stays visible until one of the two callbacks hides it.
                            ThreadManger.exeTask(LeaveWordItemActivity.this, this, 4113, false, report, map);
                            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Reads the int as four bytes with the lowest byte first. For example, 0x0100A8C0 gives
     * 192.168.0.1.
     */
    public static String intToIp(final int num) {
        return (num & 0xFF) + "." + ((num >> 8) & 0xFF) + "." + ((num >> 16) & 0xFF) + "."
                + ((num >> 24) & 0xFF);
    }

    /**
     * Formats the instant with the pattern and parses it back, so any precision the pattern lacks
     * is lost; with "yyyy-MM-dd HH:mm:ss", 12:00:00.750 becomes 12:00:00.000.
     */
    public static Date longToDate(long dateLong, String format) throws ParseException {
        String date = dateToString(new Date(dateLong), format);//格式化
        Date getDate = stringToDate(date, format);//字符串转date
        return getDate;
    }

    /**
     * Asks DeviceUtils to refresh network info, then stores whatever AppContext.publicIp holds in
     * both the field and the entry.
     */
    public void getIp(LeaveWord report) {
        DeviceUtils.refreshNetworkInfo(LeaveWordItemActivity.this);
        ip = AppContext.publicIp;
        report.setIp(ip);
    }

    /**
     * Goes through longToDate and formats again. The result is the same string a single
     * dateToString would give, but the ParseException from the round trip must be handled by the
     * caller.
     */
    public static String longToString(long dateLong, String format) throws ParseException {
        Date date = longToDate(dateLong, format);
        String reDate = dateToString(date, format);
        return reDate;
    }

    /**
     * Parsing uses the default time zone, matching dateToString, so the round trip keeps the same
     * wall-clock time.
     */
    public static Date stringToDate(String date, String format) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.parse(date);
    }

    //获取当前手机IPv4类型的IP地址，IPv4类型指的是Internet protocol version 4
    public String getLocalIpAddress() {
        // Stays empty when no interface has a non-loopback IPv4 address or when listing interfaces
        // throws, because the catch swallows the error.
        String ipAddress = "";
        try {
            Enumeration<NetworkInterface> enumeration = NetworkInterface
                    .getNetworkInterfaces();//获取本机所有的网络接口
            while (enumeration.hasMoreElements()) {//判断 Enumeration 对象中是否还有数据
                NetworkInterface networkInterface = enumeration
                        .nextElement();//获取 Enumeration 对象中的下一个数据
                Enumeration<InetAddress> inetAddresses = networkInterface
                        .getInetAddresses();//返回的一个地址列表
                while (inetAddresses.hasMoreElements()) {//遍历地址列表
                    InetAddress inetAddress = inetAddresses.nextElement();//获取地址中的数据
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {//判断是否是回送地址，是否是IPV4格式
                        ipAddress = inetAddress.getHostAddress().toString();//获取ip地址
                        // This break leaves only the address loop; the check below then ends the
                        // interface loop, so the first matching address found is returned.
                        break;//中断循环
                    }
                }
                if (!TextUtils.isEmpty(ipAddress)) {
                    break;
                }
            }
        } catch (Exception ex) {
        }
        return ipAddress;
    }

    /**
     * 当点击图片的时候要将webView显示，这个方法就是实现显示webView的方法
     *
     * @param URL 包含所点击图片的HTML内容，用于webView加载图片
     */
    public void initWebView(String URL) {
        // Sets up imgWeb each time a GIF is opened and loads the given HTML string directly, with
        // no base URL. The image source inside it is already an absolute URL. JavaScript is
        // enabled and JsBridge is registered as "android" before the load.
        WebSettings webSettings = imgWeb.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        imgWeb.setVerticalScrollBarEnabled(false);
        imgWeb.setHorizontalScrollBarEnabled(false);
        // Text zoom of 200 percent, together with overview mode and the single-column layout, sets
        // the size of the HTML wrapped around the image.
        webSettings.setTextZoom(200);

        //设置js可以直接打开窗口，如window.open()，默认为false
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //是否使用javascript
        imgWeb.getSettings().setJavaScriptEnabled(true);

        // 在WebView内部处理页面加载
        imgWeb.setWebViewClient(new WebViewClient());
        // 设置通过JS与webView内容交互
        imgWeb.addJavascriptInterface(new JsBridge(this.getApplication()), "android");
        // 设置网页的默认缩放模式
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 执行
        imgWeb.loadDataWithBaseURL(null, URL, "text/html", "utf-8", null);

    }

    /**
     * Runs when a ThreadManger task finishes; action carries the request id passed to exeTask.
     */
    @Override
    public void onCallbackFromThread(int action, Map<String, String> params, ResultData pageResult) {
        //查看学生信息
        if (action == 17) {
            Intent intent = new Intent(LeaveWordItemActivity.this, StudentInfoActivity.class);
            // When the student search finds nothing, no screen opens and the user gets no message.
            if (pageResult.getTotalCount() != 0) {
                StudentRecord student = (StudentRecord) pageResult.getList().get(0);
                intent.putExtra("studentId", student.getId());
                intent.putExtra("studentName", student.getName());
                startActivity(intent);
            }
        } else if (action == 4113) {//记录留言
            // The save result is expected as a String in the first list slot.
            String result = (String) pageResult.getList().get(0);
            // Results shorter than two characters are shown as-is, which also keeps substring(0,
            // 2) from throwing on them.
            if (result.length() < 2) {
                ToastUtil.showToast(LeaveWordItemActivity.this, result);
            } else if ("OK".equals(result.substring(0, 2))) {
                Toast.makeText(LeaveWordItemActivity.this, "保存成功！", Toast.LENGTH_LONG).show();
                setResult(2);
                finish();
            } else {
                ToastUtil.showToast(LeaveWordItemActivity.this, result);
            }
            mProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCallbackFromThreadWithFail(int requestId, Map<String, String> conditions, AppException errorInfo) {
        // Failures hide the progress bar for both request ids and show no message; the entry's
        // fields changed in onClick keep their new values.
        mProgress.setVisibility(View.GONE);
    }

}
