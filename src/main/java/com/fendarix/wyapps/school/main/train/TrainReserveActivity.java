/*
 * Shows a paged list of training reservations for one training plan, fetching 20 rows at a time on
 * a background task and rendering them through the inner adapter. onCreate wires the views, builds
 * the query from the intent's plan id, sets the header text from other extras and requests the
 * first page. Pull-to-refresh asks for row 1 again, and load-more asks from startRow. Results
 * arrive in onCallbackFromThread and are forwarded as a Message to ReserveHandler, which replaces
 * or extends trList, advances startRow, shows or hides the footer against the server total and
 * clears isRunning. The adapter reads trList directly, so the handler changes it before calling
 * notifyDataSetChanged.
 */
package com.fendarix.wyapps.school.main.train;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravofen.android.base.BaseActivity;
import com.dravofen.tm.base.ReserveResult;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.student.StudentInfoActivity;
import com.fendarix.wyapps.school.widget.XaListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dravofen.tm.hr.domain.Human;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.AppLog;
import com.dravofen.framework.domain.entity.SimpleEntity;
import com.dravofen.android.common.GetterUtil;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.tm.train.domain.TrainReserve;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.tm.train.domain.TrainPlan;

/**
 * Training reservation list.
 */

public class TrainReserveActivity extends BaseActivity implements ThreadCallBack, XaListView.OnXListViewListener
{
    /**
     * Log tag used by ReserveHandler when a received page cannot be applied.
     */
    private String TAG = TrainReserveActivity.class.getSimpleName();

    private Context context;

    // UI
    private ProgressBar progressBar;
    private ImageView tipImageView, backImageView;
    private TextView tipTextView, topTextView;
    private XaListView listView = null;
    private ReserveAdapter adapter;

    /**
     * 1-based row number of the next page to request. The handler moves it forward by each page's
     * size and resets it to 1 when a page starting at row 1 arrives.
     */
    private int startRow;
    /**
     * Total row count reported with the latest page. It is zero until the first page arrives, so a
     * load-more before then only stops the indicators.
     */
    private int dataSize;
    /**
     * Set while a request is in flight so pull-to-refresh and load-more don't start overlapping
     * queries. The handler clears it when a page arrives or the request fails.
     */
    private Boolean isRunning = false;
    /**
     * Moves results from the worker callback onto the handler's thread and holds this activity
     * only weakly.
     */
    private ReserveHandler myHandler;

    // Query parameters
    private TrainReserve trainReserve;
    /**
     * Backing list for the adapter. Only the handler adds to it or clears it.
     */
    private List<TrainReserve> trList = new ArrayList<TrainReserve>();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_reserve);

        context = this;
        // Order matters here. The views must be found before listeners and the adapter are set,
        // and getParam must run before loadTrainData because it sets startRow to 1 and builds
        // trainReserve.
        findView();// find views
        setListener();// bind listeners
        getParam();// read and parse the intent parameters
        loadTrainData(startRow, trainReserve);// load the record list
    }

    private void findView()
    {
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        listView = (XaListView) findViewById(R.id.train_plan_listview);
        tipImageView = (ImageView) findViewById(R.id.tip_image);
        tipTextView = (TextView) findViewById(R.id.tip);
        backImageView = (ImageView) findViewById(R.id.train_plan_backbtn);
        topTextView = (TextView) findViewById(R.id.train_plan_top_text);
    }

    private void getParam()
    {
        listView.setXListViewListener(this);
        adapter = new ReserveAdapter(this);
        // The footer starts hidden. The handler shows it only while the total exceeds the rows
        // already loaded.
        listView.hideFooter();
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(true);
        myHandler = new ReserveHandler(this);

        // initialize paging
        startRow = 1;

        Intent intent = getIntent();
        // The plan id is the only filter put on the query. A missing extra leaves a null id on the
        // plan.
        String trainPlanId = intent.getStringExtra("trainPlanId");
        TrainPlan trainPlan = new TrainPlan();
        trainPlan.setId(trainPlanId);
        trainReserve = new TrainReserve();
        trainReserve.setPlan(trainPlan);

        String date = intent.getStringExtra("date");
        String timeStr = intent.getStringExtra("time");
        // Throws ClassCastException if the extra is present but not a Human. A missing extra gives
        // null and is skipped below.
        SimpleEntity coach = (Human) intent.getSerializableExtra("coach");

        // The title joins whichever of date, time and coach name are present, with no separators,
        // and then adds a fixed suffix. With only a date and a time given, the coach part is
        // simply left out.
        StringBuilder builder = new StringBuilder();
        if (date != null)
        {
            builder.append(date);
        }
        if (timeStr != null)
        {
            builder.append(timeStr);
        }
        if (coach != null)
        {
            builder.append(coach.getName());
        }
        builder.append("\u57f9\u8bad\u8be6\u60c5");
        topTextView.setText(builder.toString());
    }

    private void loadTrainData(int startNo, TrainReserve trainReserve)
    {
        // Request type 50 is what onCallbackFromThread matches on and what the handler checks in
        // msg.what, so changing it here means changing it there too.
        Map<String, String> params = new HashMap<String, String>(16);
        params.put("startRow", startNo + "");
        params.put("pageSize", "20");

        params.put("action", "query");
        // trainReserve is set by getParam before any call to this method, so the filtered branch
        // is the one this activity uses.
        if (trainReserve == null) {
            ThreadManger.exeTask(this, this,
                    50, false, params);
        }
        else
        {
            ThreadManger.exeTask(this, this,
                    50, false, trainReserve, params);
        }
    }

    private void setListener()
    {
        backImageView.setOnClickListener(v -> finish());
    }

    @Override
    public void onRefresh()
    {
        // Refresh always asks for row 1, so the handler treats the reply as a first page and
        // replaces the list instead of appending to it.
        if (!isRunning)
        {
            isRunning = true;
            loadTrainData(1, trainReserve);
        }
    }

    @Override
    public void onLoadMore()
    {
        // startRow - 1 is the number of rows already loaded, so another page is requested only
        // while the total is larger. For example, with a total of 45 and 40 rows loaded it
        // requests from row 41, but with 45 rows loaded it just stops the spinner.
        if (dataSize > startRow - 1)
        {
            if (!isRunning)
            {
                isRunning = true;
                loadTrainData(startRow, trainReserve);
            }
        }
        else
        {
            onLoad();
        }
    }

    /**
     * Ends both the pull and the load-more animations and stamps the refresh time. It runs after
     * every page, on failure, and when there is nothing more to load.
     */
    private void onLoad()
    {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(DateUtil.getDateSecondFormat());
    }

    @Override
    public void onCallbackFromThread(int reqType,
                                     Map<String, String> params, ResultData pageResult)
    {
        if (reqType == 50)
        {
            // The start row that was sent is read back from the same params map into arg2, so the
            // handler can tell a first page from a later one. The total goes in arg1.
            Message msg = myHandler.obtainMessage();
            msg.what = reqType;
            msg.obj = pageResult.getData();
            msg.arg1 = pageResult.getTotal();
            msg.arg2 = GetterUtil.get(params.get("startRow"), 1);
            myHandler.sendMessage(msg);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCallbackFromThreadWithFail(int reqType,
                                             Map<String, String> params, AppException errorInfo)
    {
        // On failure the list keeps its current rows. isRunning is cleared through the handler,
        // the same path that clears it on success.
        progressBar.setVisibility(View.GONE);
        myHandler.post(() -> {
            isRunning = false;
            onLoad();
        });
    }

    @Override
    public void onDestroy()

    {
        super.onDestroy();
    }

    public static class ReserveHandler extends Handler {
        public WeakReference<TrainReserveActivity> activityRef;

        public ReserveHandler(TrainReserveActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            TrainReserveActivity activity = activityRef.get();
            // Messages can arrive after the activity closes, and dropping them avoids touching a
            // finished activity's views.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            try {
                // Cleared before anything else, so an exception below still lets the next refresh
                // or load-more start.
                activity.isRunning = false;

                if (msg.what == 50) {
                    // clear the list on first load or refresh
                    if (msg.arg2 == 1) {
                        // A page from row 1 comes from the first load or a refresh, so the earlier
                        // rows are dropped rather than duplicated.
                        activity.startRow = 1;
                        activity.trList.clear();
                    }
                    List<TrainReserve> list = (List<TrainReserve>) msg.obj;

                    // advance the next start row
                    activity.startRow += list.size();

                    activity.trList.addAll(list);
                    // The received list is emptied once its rows have been copied into trList.
                    list.clear();

                    // update the total count
                    activity.dataSize = msg.arg1;
                    // For example, with a total of 45 the pages leave startRow at 21, 41 and 46.
                    // The footer shows after the first two (45 > 20, 45 > 40) and hides after the
                    // third (45 > 45 is false).
                    if (activity.dataSize > activity.startRow - 1) {
                        activity.listView.showFooter();
                    } else {
                        activity.listView.hideFooter();
                    }

                    activity.adapter.notifyDataSetChanged();
                    activity.onLoad();

                    // The empty-state tip shows only when no rows remain after the page is
                    // applied.
                    if (activity.trList.size() == 0) {
                        activity.tipImageView.setVisibility(View.VISIBLE);
                        activity.tipTextView.setVisibility(View.VISIBLE);
                    } else {
                        activity.tipImageView.setVisibility(View.GONE);
                        activity.tipTextView.setVisibility(View.GONE);
                    }
                }
            } catch (Exception ex) {
                // Any exception while applying a page is logged and the page is dropped; isRunning
                // has already been cleared.
                AppLog.error(activity.TAG, ex);
            }
        }
    }

    public final class ViewHolder
    {
        public TextView nameView;// student name
        public TextView typeView;// training type
        public TextView appointmentView;// reservation time
        public TextView resultView;// result
    }

    public class ReserveAdapter extends BaseAdapter
    {

        public Context viewContext;
        /**
         * The holder for the row currently being bound, which getView reassigns on each call.
         */
        public ViewHolder holder;

        public ReserveAdapter(Context context)
        {
            this.viewContext = context;
        }

        @Override
        public int getCount()
        {
            return trList.size();
        }

        @Override
        public Object getItem(int position)
        {
            // Returns the position, not the reservation. Callers that want the record must read
            // trList.
            return position;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public boolean isEnabled(int position)
        {
            return true;
        }

        @Override
        public boolean areAllItemsEnabled()
        {
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // New rows get a ViewHolder stored as their tag. Reused rows have their four text
            // views blanked first, so a record without a plan shows an empty row instead of the
            // previous record's text.
            if (convertView == null)
            {
                convertView = LayoutInflater.from(viewContext).inflate(R.layout.listview_item_train_plan, null);
                holder = new ViewHolder();

                holder.nameView =  convertView.findViewById(R.id.name);
                holder.typeView =  convertView.findViewById(R.id.type);
                holder.appointmentView =  convertView.findViewById(R.id.appointment);
                holder.resultView =  convertView.findViewById(R.id.result);

                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();

                holder.nameView.setText("");
                holder.typeView.setText("");
                holder.appointmentView.setText("");
                holder.resultView.setText("");
            }

            if (trList.get(position).getPlan() != null)
            {
                // show training type
                if (trList.get(position).getType() != null)
                {
                    holder.typeView.setText(trList.get(position).getType().getDesc());
                }
                else
                {
                    holder.typeView.setText("");
                }

                // show reservation time
                if (trList.get(position).getReserveTime() != null)
                {
                    holder.appointmentView.setText(trList.get(position).getReserveTime());
                }
                else
                {
                    holder.appointmentView.setText("");
                }

                // show student name
                if (trList.get(position).getStudent() != null)
                {
                    holder.nameView.setText(trList.get(position).getStudent().getName());
                    // A name with a student behind it is drawn in blue and opens
                    // StudentInfoActivity with that student's id and name.
                    holder.nameView.setTextColor(Color.parseColor("#0674D6"));
                    holder.nameView.setOnClickListener(new View.OnClickListener()
                        {

                            @Override
                            public void onClick(View v)
                            {
                                // The record is looked up again by the captured position at click
                                // time, so the click reads whatever trList holds at that position
                                // then.
                                String studentId = trList.get(position).getStudent().getId();
                                String studentName = trList.get(position).getStudent().getName();
                                Intent intent = new Intent(TrainReserveActivity.this, StudentInfoActivity.class);
                                intent.putExtra("studentId", studentId);
                                intent.putExtra("studentName", studentName);
                                startActivity(intent);
                            }
                        });
                }
                else
                {
                    holder.nameView.setText("");
                }

                // show result
                if (trList.get(position).getResult() != null)
                {
                    holder.resultView.setText(trList.get(position).getResult().getDesc());
                }
                // no reply gray, arranged blue, refused red, accepted green
                if(ReserveResult.NoReply.getDesc().equals((holder.resultView.getText().toString()))){
                    holder.resultView.setTextColor(Color.GRAY);
                } else if(ReserveResult.Refuse.getDesc().equals((holder.resultView.getText().toString()))){
                    holder.resultView.setTextColor(Color.RED);
                } else if(ReserveResult.Arranged.getDesc().equals((holder.resultView.getText().toString()))){
                    holder.resultView.setTextColor(Color.parseColor("#00B7EF"));
                } else if(ReserveResult.Accept.getDesc().equals((holder.resultView.getText().toString()))){
                    holder.resultView.setTextColor(Color.parseColor("#12CF70"));
                }else{
                    holder.resultView.setTextColor(Color.GRAY);
                }
            }
            return convertView;
        }

    }

}
