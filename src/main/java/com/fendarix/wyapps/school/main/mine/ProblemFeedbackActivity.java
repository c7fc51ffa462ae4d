/*
 * Shows the current user's problem feedback records as a paged, pull-to-refresh list whose rows
 * can be deleted. loadData builds a DeviceReport filter plus a startRow/pageSize map and hands
 * both to ThreadManger under request id 4105. onCallbackFromThread then appends the returned page
 * or, when the params carry action=delete, removes the row at deletePosition. startRow, dataSize
 * and isRunning are shared by the load, refresh and delete paths and keep the paging offsets
 * consistent. The add, search and edit screens are started for a result, and result code 2 from
 * any of them empties the list and reloads it from row 1.
 */
package com.fendarix.wyapps.school.main.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseActivity;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.hr.domain.UserType;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.SwipeMenuLayout;
import com.fendarix.wyapps.school.widget.XaListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dravofen.apps.domain.DeviceReport;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.AppException;
import com.dravofen.android.common.ToastUtil;

public class ProblemFeedbackActivity extends BaseActivity implements ThreadCallBack, XaListView.OnXListViewListener {

    public final static String TAG = ProblemFeedbackActivity.class.getSimpleName();
    private XaListView mListView;
    private List<DeviceReport> exlist = new ArrayList<DeviceReport>();
    /**
     * 1-based row number of the next page to request. After each successful page it becomes list
     * size + 1, and a delete lowers it by one so the next page does not skip the row that moved
     * up.
     */
    private int startRow = 1;
    /**
     * Server total of matching records; more pages exist while it exceeds exlist.size(). The last
     * value is cached in SchoolApplication under TAG.
     */
    private int dataSize = 0; // 总条数
    private FeedbackAdapter adapter;
    /**
     * True while a list request is outstanding; onLoadMore and onRefresh do nothing while it is
     * set, and onLoad clears it.
     */
    private boolean isRunning;
    /**
     * Set by onRefresh so that the next list result replaces the rows instead of being appended.
     */
    private boolean isRefresh;
    private int xDown = 0;
    private int xUp = 0;
    private ProgressBar mProgressbar;
    private ImageView add;
    /**
     * Both filters stay in effect for every later load, including refresh and paging, until the
     * search screen returns new values.
     */
    private String type; // 搜索页传回的用户类型
    private String yesOrNo; // 搜索页传回的解决状态
    /**
     * Index of the row whose delete was last tapped; the delete callback removes this index from
     * exlist.
     */
    private int deletePosition;
    private EditOrDeleteListener onClickListenerEditOrDelete; // 点击监听
    private RelativeLayout noRecord;
    private SchoolApplication schoolApplication;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_feedback);
        schoolApplication = (SchoolApplication) getApplication();
        initView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    private void initView() {
        mListView = (XaListView) this.findViewById(R.id.feedback_listview);
        mProgressbar = (ProgressBar) this.findViewById(R.id.progressbar);
        noRecord = (RelativeLayout) this.findViewById(R.id.on_record);

        // Requests the first page; its rows arrive through onCallbackFromThread, which fills
        // exlist and notifies the adapter built below.
        loadData(startRow);

        // 上拉加载
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(this);
        mListView.setCacheColorHint(Color.TRANSPARENT);

        // The adapter holds exlist itself, so the list shows whatever exlist contains after each
        // notifyDataSetChanged.
        adapter = new FeedbackAdapter(this,exlist);
        mListView.setAdapter(adapter);

        if (exlist.size() == 0) {
            mProgressbar.setVisibility(View.VISIBLE);
        } else {
            mProgressbar.setVisibility(View.GONE);
        }
        if (dataSize > exlist.size()) {
            mListView.showLoadMore();
        } else {
            mListView.hideLoadMore();
        }
        // Restores the total cached by an earlier successful load (see onCallbackFromThread).
        dataSize = schoolApplication.getIntValue(TAG);
        ImageView back = (ImageView) this.findViewById(R.id.feedback_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View View) {
                finish();
            }
        });
        add = (ImageView) this.findViewById(R.id.feedback_add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View View) {
                Intent intent = new Intent(ProblemFeedbackActivity.this, ProblemAddActivity.class);
                // Request code 1; result code 2 from the add screen triggers a full reload in
                // onActivityResult.
                startActivityForResult(intent, 1);
            }
        });
        ImageView search = (ImageView) this.findViewById(R.id.feedback_search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View View) {
                Intent intent = new Intent(ProblemFeedbackActivity.this, ProblemSearchActivity.class);
                // Request code 2; the search screen returns the type and yesOrNo extras that
                // loadData uses as filters.
                startActivityForResult(intent, 2);
            }
        });
    }

    /**
     * Stops the refresh and load-more animations, clears isRunning so another request may start,
     * and stamps the current time as the last refresh time. Runs after every list result and every
     * failed list load.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        isRunning = false;
        mListView.setRefreshTime(DateUtil.getDateSecondFormat());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 means the data changed, so the list is emptied and reloaded from row 1,
        // with the spinner shown until the callback. startRow need not be reset here because the
        // callback recomputes it from the list size.
        if (requestCode == 1 && resultCode == 2) {
            exlist.clear();
            adapter.notifyDataSetChanged();
            mProgressbar.setVisibility(View.VISIBLE);
            loadData(1);
        } else if (requestCode == 2 && resultCode == 2) {
            // Expects extras whenever the search screen returns result code 2. A blank value for
            // either extra drops that filter on the reload.
            Bundle b = data.getExtras();
            this.type = b.getString("type");
            this.yesOrNo = b.getString("yesOrNo");
            exlist.clear();
            mListView.hideLoadMore();
            mProgressbar.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            loadData(1);
        } else if (requestCode == 3 && resultCode == 2) {
            exlist.clear();
            mListView.hideLoadMore();
            adapter.notifyDataSetChanged();
            mProgressbar.setVisibility(View.VISIBLE);
            loadData(1);
        }
    }

    /**
     * Builds the query record and paging map for one page of ten rows, starting at the given
     * 1-based row. The parameter shadows the field, so callers decide the offset.
     */
    public void loadData(int startRow) {
        DeviceReport feedbackRecord = new DeviceReport();
        // Only users who are not SysAdmin get their own userId set on the filter; for a system
        // administrator the field stays unset.
        if (AppContext.userType != UserType.SysAdmin.getCode()) {
            feedbackRecord.setUserId(AppContext.userId);
        }
        // Maps the search screen's user-type label to its code, e.g. 教练 becomes "3". A label that
        // matches none of these leaves userType unset.
        if (StringUtil.isNotBlank(type)) {
            if ("管理员".equals(type)) {
                feedbackRecord.setUserType("1");
            }
            if ("会员".equals(type)) {
                feedbackRecord.setUserType("2");
            }
            if ("教练".equals(type)) {
                feedbackRecord.setUserType("3");
            }
            if ("普通员工".equals(type)) {
                feedbackRecord.setUserType("4");
            }
            if ("线下代理".equals(type)) {
                feedbackRecord.setUserType("10");
            }
            if ("线上渠道".equals(type)) {
                feedbackRecord.setUserType("66");
            }
            if ("系统管理员".equals(type)) {
                feedbackRecord.setUserType("88");
            }
            if ("其他".equals(type)) {
                feedbackRecord.setUserType("99");
            }
        }
        // "是" filters on resolved (Y); any other non-blank value filters on unresolved (N).
        if (StringUtil.isNotBlank(yesOrNo)) {
            if ("是".equals(yesOrNo)) {
                feedbackRecord.setStatus(YesNoType.Y);
            } else {
                feedbackRecord.setStatus(YesNoType.N);
            }
        }
        // No action key is put in the map, and that is how the callback tells a page load from a
        // delete.
        Map<String, String> map = new HashMap<String, String>(16);
        map.put("startRow", startRow + "");
        map.put("pageSize", "10");
        isRunning = true;
        // Request id 4105 is shared with delete; the outcome comes back to onCallbackFromThread or
        // onCallbackFromThreadWithFail on this activity.
        ThreadManger.exeTask(this, this, 4105, false, feedbackRecord, map);
    }

    /**
     * Requests the next page only when the server total exceeds the rows held and no request is
     * running. When everything is loaded it only stops the footer animation through onLoad.
     */
    @Override
    public void onLoadMore() {
        if (dataSize > exlist.size()) {
            if (!isRunning) {
                isRunning = true;
                loadData(startRow);
            }
        } else {
            onLoad();
        }
    }

    /**
     * Reloads from row 1. isRefresh makes the callback drop the old rows just before adding the
     * new page, so the old rows stay visible while waiting.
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
    public void onCallbackFromThread(int requestId, Map<String, String> params, ResultData result) {
        String action = params.get("action");
        // Deletes and page loads share id 4105 and are told apart by the action entry of the
        // params map.
        if (requestId == 4105) {
            if ("delete".equals(action)) {
                // The first list element is the server's reply text. A reply beginning with OK
                // counts as success; any other reply is shown to the user unchanged.
                String str = (String) result.getList().get(0);
                if (str.length() >= 2
                        && "OK".equals(str.substring(0, 2))) {
                    Toast.makeText(ProblemFeedbackActivity.this, "删除成功！", Toast.LENGTH_LONG).show();
                    exlist.remove(deletePosition);
                    // Removing one row moves the later server rows up by one, so the offset and
                    // the total both drop by one. With 20 rows loaded startRow is 21, and after a
                    // delete the next page must start at row 20.
                    startRow--;
                    dataSize--;
                    if (exlist.size() == 0) {
                        noRecord.setVisibility(View.VISIBLE);
                    } else {
                        noRecord.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(ProblemFeedbackActivity.this, str);
                }
                mProgressbar.setVisibility(View.GONE);
            } else {
                // After a refresh the old rows are dropped first. Otherwise the page is appended,
                // either for load-more or after onActivityResult has already cleared the list.
                if (isRefresh) {
                    exlist.clear();
                    isRefresh = false;
                }
                exlist.addAll(result.getList());
                // The server total decides the footer. With a total of 25 it shows after pages
                // leave 10 and 20 rows held and hides once all 25 are held.
                dataSize = result.getTotal();
                if (dataSize > exlist.size()) {
                    mListView.showLoadMore();
                } else {
                    mListView.hideLoadMore();
                }
                if (exlist.size() == 0) {
                    noRecord.setVisibility(View.VISIBLE);
                } else {
                    noRecord.setVisibility(View.GONE);
                }
                // Caches the total so that a later initView can restore it.
                schoolApplication.putIntValue(TAG, dataSize);
                adapter.notifyDataSetChanged();
                onLoad();
                // The next page starts after the last row held: 10 rows held gives startRow 11.
                startRow = exlist.size() + 1;
                mProgressbar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCallbackFromThreadWithFail(int requestId, Map<String, String> params, AppException errorInfo) {
        mProgressbar.setVisibility(View.GONE);
        if (requestId == 4105 && !"delete".equals(params.get("action"))) {
            onLoad();
        }
    }

    /**
     * Returns the activity's own list object; the adapter reads rows from it by position.
     */
    public static List getExlist(ProblemFeedbackActivity activity) {
        return activity.exlist;
    }

    /**
     * Records which row is being deleted so that the delete callback removes the right entry.
     */
    public static void setDeletePosition(ProblemFeedbackActivity activity, int deletePosition) {
        activity.deletePosition = deletePosition;
    }

    public void setOnClickListenerEditOrDelete(EditOrDeleteListener e) {
    }

    public interface EditOrDeleteListener {
    }

    /**
     * Holds the views of one list row. It is stored as the row's tag so that a recycled row skips
     * the findViewById lookups.
     */
    public class ViewHolder {
        public TextView dateText = null; // 日期
        public TextView statusText = null; // 状态
        public TextView contentText = null; // 内容
        public ImageView statusIcon; // 状态图
        public LinearLayout contentLayout; // 内容
        public LinearLayout hideLayout; // 隐藏布局
        public TextView deleteText; // 删除
    }

    /**
     * Builds rows from the shared exlist. Each row's root view is cast to SwipeMenuLayout when its
     * delete button is used.
     */
    public class FeedbackAdapter extends BaseAdapter {
        public ViewHolder holder;
        public Context context;
        public List<DeviceReport> items;

        public FeedbackAdapter(Context context, List<DeviceReport> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(ProblemFeedbackActivity.this).inflate(R.layout.feedback_list_item, null);
                holder.dateText = (TextView) convertView.findViewById(R.id.charge_record_item_text01);
                holder.statusText = (TextView) convertView.findViewById(R.id.charge_record_item_text02);
                holder.contentText = (TextView) convertView.findViewById(R.id.charge_record_item_text03);
                holder.statusIcon = (ImageView) convertView.findViewById(R.id.charge_record_item_img01);
                holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.content);
                holder.hideLayout = (LinearLayout) convertView.findViewById(R.id.hide);
                holder.deleteText = (TextView) convertView.findViewById(R.id.delete);
                convertView.setTag(holder); // 存入缓存
            } else {
                // Date and status are written only under some conditions below, so a recycled row
                // clears them to avoid showing the previous record's values.
                holder = (ViewHolder) convertView.getTag();
                holder.dateText.setText("");
                holder.statusText.setText("");
            }
            DeviceReport feedbackRecord = (DeviceReport)getExlist(ProblemFeedbackActivity.this).get(position);
            if (feedbackRecord != null) {
                if (feedbackRecord.getStatus() != null) {
                    if (StringUtil.isNotEmpty(feedbackRecord.getStatus().getDesc())) {
                        // A status description of "是" means resolved. Any other non-empty
                        // description shows as unresolved, and a null status is also treated as
                        // unresolved.
                        if ("是".equals(feedbackRecord.getStatus().getDesc())) {
                            // In "状态:已解决" the span from index 3 to index 6 (exclusive) covers the
                            // last three characters, so only the status word after the colon is
                            // coloured.
                            SpannableStringBuilder style = new SpannableStringBuilder("状态:已解决");
                            //这里对从3到6的字体改颜色
                            style.setSpan(new ForegroundColorSpan(Color.parseColor("#22AC38")), 3, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);;
                            holder.statusText.setText(style);
                            holder.statusIcon.setImageResource(R.drawable.resolved);
                        } else {
                            SpannableStringBuilder style = new SpannableStringBuilder("状态:未解决");
                            //这里对从3到6的字体改颜色
                            style.setSpan(new ForegroundColorSpan(Color.parseColor("#A63535")), 3, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);;
                            holder.statusText.setText(style);
                            holder.statusIcon.setImageResource(R.drawable.unsolved);
                        }
                    }
                } else {
                    SpannableStringBuilder style = new SpannableStringBuilder("状态:未解决");
                    //这里对从3到6的字体改颜色
                    style.setSpan(new ForegroundColorSpan(Color.parseColor("#A63535")), 3, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);;
                    holder.statusText.setText(style);
                    holder.statusIcon.setImageResource(R.drawable.unsolved);
                }
                if (StringUtil.isNotEmpty(feedbackRecord.getReportTime())) {
                    // Shows only the first ten characters of the report time, so any non-empty
                    // value must be at least ten characters long.
                    holder.dateText.setText(feedbackRecord.getReportTime().substring(0, 10));
                }
                // The title (item) is preferred; the body content is shown when the title is
                // blank.
                if (StringUtil.isNotBlank(feedbackRecord.getItem())) {
                    holder.contentText.setText(feedbackRecord.getItem());
                } else {
                    holder.contentText.setText(feedbackRecord.getContent());
                }
            }
            holder.contentLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    DeviceReport feedbackRecord = (DeviceReport)getExlist(ProblemFeedbackActivity.this).get(position);
                    // Resolved records open the read-only detail screen. Unresolved ones can be
                    // edited, but only by the user who reported them.
                    if (((DeviceReport)getExlist(ProblemFeedbackActivity.this).get(position)).getStatus() == YesNoType.Y) {
                        Intent intent = new Intent(ProblemFeedbackActivity.this, ProblemFeedbackItemActivity.class);
                        intent.putExtra("deviceReport",feedbackRecord);
                        startActivity(intent);
                    } else {
                        if (AppContext.userId.equals(((DeviceReport)getExlist(ProblemFeedbackActivity.this).get(position)).getUserId())) {
                            Intent intent = new Intent(ProblemFeedbackActivity.this, ProblemEditActivity.class);
                            intent.putExtra("deviceReport",feedbackRecord);
                            // Request code 3; result code 2 from the edit screen reloads the list.
                            startActivityForResult(intent,3);
                        } else {
                            ToastUtil.showToast(ProblemFeedbackActivity.this, "不是本人禁止此操作");
                        }
                    }
                }
            });
            final View itemView = convertView;
            holder.deleteText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The position is stored before the request because the callback receives only
                    // the params map and the result, not the row.
                    setDeletePosition(ProblemFeedbackActivity.this, position);
                    ((SwipeMenuLayout) itemView).closeMenu();
                    DeviceReport feedbackRecord = (DeviceReport)getExlist(ProblemFeedbackActivity.this).get(position);
                    Map<String, String> map = new HashMap<String, String>(16);
                    map.put("action", "delete");
                    // Sends the whole record with action=delete under the shared id 4105; the row
                    // is removed only when the reply starts with OK.
                    ThreadManger.exeTask(ProblemFeedbackActivity.this, ProblemFeedbackActivity.this, 4105, false, feedbackRecord, map);
                }
            });
            return convertView;
        }
    }
}
