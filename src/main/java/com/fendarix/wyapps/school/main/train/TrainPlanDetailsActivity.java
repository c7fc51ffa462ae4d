/*
 * Lists train reservations page by page in an XaListView, querying with the criteria held in
 * trainReserve. loadData sends a query for a start row, 20 rows at a time. onCallbackFromThread
 * replaces the list when the start row is 1 and appends to it otherwise, then updates the footer,
 * the empty tip and the spinner. Refresh and load more share isRunning, so they start one request
 * at a time, and onLoad clears the flag. Returning from the search screen rebuilds trainReserve
 * from the returned extras and reloads from row 1.
 */
package com.fendarix.wyapps.school.main.train;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravofen.android.base.AppException;
import com.dravofen.android.base.BaseActivity;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.common.GetterUtil;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.common.ToastUtil;
import com.dravofen.tm.base.ReserveResult;
import com.dravofen.tm.exam.domain.ReserveType;
import com.dravofen.tm.train.domain.TrainPlan;
import com.dravofen.tm.train.domain.TrainReserve;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.DictionaryUtil;
import com.fendarix.wyapps.school.widget.XaListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.StudentRecord;

/**
 * 训练计划详情：学员对训练计划的预约（更多-训练计划），按 TrainPlanDetailsSearchActivity 返回的条件查询
 */
public class TrainPlanDetailsActivity extends BaseActivity implements ThreadCallBack, XaListView.OnXListViewListener {
    private XaListView listView;
    private ProgressBar progressBar;
    private TextView tipView;
    private ReserveAdapter adapter;
    /**
     * The criteria sent with every request. After each search it is replaced by a new object, so
     * an empty search clears every filter.
     */
    private TrainReserve trainReserve = new TrainReserve();
    /**
     * Rows loaded so far, in the order they arrived. Its size gives the next start row.
     */
    private List<TrainReserve> trList = new ArrayList<TrainReserve>();
    /**
     * The total row count from the last response. Load more continues while this is greater than
     * trList.size().
     */
    private int dataSize;
    /**
     * Set when refresh or load more starts a request, and cleared in onLoad on both success and
     * failure. Loads started from onCreate and from a search do not set it.
     */
    private boolean isRunning;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_plan_details);
        listView = (XaListView) findViewById(R.id.train_plan_details_listview);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        tipView = (TextView) findViewById(R.id.tip);
        findViewById(R.id.train_plan_details_backbtn).setOnClickListener(v -> finish());
        // 搜索条件由查询页以结果码 0 带回
        findViewById(R.id.train_plan_details_searchbtn).setOnClickListener(v -> startActivityForResult(
                new Intent(this, TrainPlanDetailsSearchActivity.class), 1));
        adapter = new ReserveAdapter(this);
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        // The footer stays hidden until the first response shows that more rows exist.
        listView.hideFooter();
        loadData(1);
    }

    private void loadData(int startRow) {
        Map<String, String> params = new HashMap<String, String>(16);
        // startRow counts from 1, so the second page of 20 starts at row 21.
        params.put("startRow", startRow + "");
        params.put("pageSize", "20");
        params.put("action", "query");
        // Hands the query to ThreadManger with request type 50, which the success callback
        // matches. The callback reads startRow back from these params.
        ThreadManger.exeTask(this, this, 50, false, trainReserve, params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any reply from the search screen that carries data is used, whatever its result code.
        if (requestCode != 1 || data == null) {
            return;
        }
        // 空的条件不参与查询
        trainReserve = new TrainReserve();
        TrainPlan plan = new TrainPlan();
        plan.setDate(extra(data, "trainPlanDateFrom"));
        plan.setDate2(extra(data, "trainPlanDateTo"));
        // DictionaryUtil turns the time-slot text into a dictionary entry.
        plan.setTime(DictionaryUtil.getDictionary(extra(data, "trainDateTime")));
        trainReserve.setPlan(plan);
        trainReserve.setReserveTime(extra(data, "trainDateFrom"));
        trainReserve.setReserveTime2(extra(data, "trainDateTo"));
        // Matches the type by its display text. If nothing matches, the type stays unset.
        for (ReserveType type : ReserveType.values()) {
            if (type.getDesc().equals(extra(data, "trainType"))) {
                trainReserve.setType(type);
            }
        }
        if (extra(data, "trainResult") != null) {
            // Looked up only when a value was given. extra has already turned empty values into
            // null.
            trainReserve.setResult(ReserveResult.getReserveResultWithDesc(extra(data, "trainResult")));
        }
        if (extra(data, "studentName") != null) {
            // A StudentRecord that holds only the name acts as the student filter.
            trainReserve.setStudent(new StudentRecord());
            trainReserve.getStudent().setName(extra(data, "studentName"));
        }
        // Clearing the list first keeps old rows from showing under the new criteria. The spinner
        // stays until a reply or a failure arrives.
        trList.clear();
        adapter.notifyDataSetChanged();
        progressBar.setVisibility(View.VISIBLE);
        loadData(1);
    }

    /**
     * Reads the extra and returns null when it is absent or empty, so the callers can test for
     * null alone.
     */
    private static String extra(Intent data, String name) {
        return StringUtil.isNotEmpty(data.getStringExtra(name)) ? data.getStringExtra(name) : null;
    }

    @Override
    public void onRefresh() {
        if (!isRunning) {
            isRunning = true;
            loadData(1);
        }
    }

    @Override
    public void onLoadMore() {
        // For example, with 45 in total and 40 loaded, this requests from row 41. With all 45
        // loaded, it only stops the footer spinner.
        if (dataSize > trList.size()) {
            if (!isRunning) {
                isRunning = true;
                loadData(trList.size() + 1);
            }
        } else {
            onLoad();
        }
    }

    /**
     * Ends both pull states, stamps the refresh time and releases isRunning.
     */
    private void onLoad() {
        isRunning = false;
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(DateUtil.getDateSecondFormat());
    }

    @Override
    public void onCallbackFromThread(int reqType, Map<String, String> params, ResultData result) {
        if (reqType == 50) {
            // 第一页（刷新、新条件）替换列表，其后各页追加
            if (GetterUtil.get(params.get("startRow"), 1) == 1) {
                trList.clear();
            }
            trList.addAll(result.getList());
            dataSize = result.getTotal();
            // The footer shows only while the server reports more rows than are loaded.
            if (dataSize > trList.size()) {
                listView.showFooter();
            } else {
                listView.hideFooter();
            }
            // The tip appears when the whole list is empty after this reply.
            tipView.setVisibility(trList.size() == 0 ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
            onLoad();
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCallbackFromThreadWithFail(int reqType, Map<String, String> params, AppException error) {
        // A failure also resets the pull states and isRunning, so the user can try again. The rows
        // already shown are kept.
        onLoad();
        progressBar.setVisibility(View.GONE);
        // Shows the error's own message when there is one, and a generic text otherwise.
        ToastUtil.showToast(this, error != null && StringUtil.isNotEmpty(error.getMessage()) ? error.getMessage() : "操作失败");
    }

    /**
     * Row views are cached on each recycled item through setTag.
     */
    public final class ViewHolder {
        public TextView nameView;
        public TextView typeView;
        public TextView appointmentView;
        public TextView resultView;
    }

    public class ReserveAdapter extends BaseAdapter {
        public Context context;

        public ReserveAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return trList.size();
        }

        @Override
        public Object getItem(int position) {
            return trList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Inflated with no parent, so the layout_ attributes on the row's root are not
                // applied.
                convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_train_plan, null);
                holder = new ViewHolder();
                holder.nameView = convertView.findViewById(R.id.name);
                holder.typeView = convertView.findViewById(R.id.type);
                holder.appointmentView = convertView.findViewById(R.id.appointment);
                holder.resultView = convertView.findViewById(R.id.result);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            TrainReserve reserve = trList.get(position);
            TrainPlan plan = reserve.getPlan();
            // 学员名后是所约的训练日期和时间段
            String planText = plan == null ? "" : StringUtil.isNotEmpty(plan.getDate()) ? " " + plan.getDate()
                    + (plan.getTime() != null ? plan.getTime().getName() : "") : "";
            holder.nameView.setText((reserve.getStudent() != null ? reserve.getStudent().getName() : "") + planText);
            holder.typeView.setText(reserve.getType() != null ? reserve.getType().getDesc() : "");
            holder.appointmentView.setText(reserve.getReserveTime());
            holder.resultView.setText(reserve.getResult() != null ? reserve.getResult().getDesc() : "");
            return convertView;
        }
    }
}
