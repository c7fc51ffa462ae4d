/*
 * Shows a coach's training plans as a paged pull-to-refresh list and opens a booking screen for a
 * tapped plan. Pages are requested with ThreadManger.exeTask under task flag 49, with a 1-based
 * startRow, a page size of 20 and a TrainPlan filter. Results arrive in onCallbackFromThread,
 * which appends the page to trainPlans, records the total count and shows or hides the load-more
 * footer. isRunning blocks overlapping refresh and load-more requests until onLoad clears it.
 * isRefresh makes the next response replace the list instead of extending it. reload rebuilds the
 * filter from a search Intent and starts again from the first row.
 */
package com.fendarix.wyapps.school.main.train;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravofen.android.base.BaseFragment;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.fendarix.wyapps.school.utils.DictionaryUtil;
import com.dravofen.tm.hr.domain.Human;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.ResultData;
import com.dravofen.base.domain.Dictionary;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.tm.train.domain.TrainPlan;

public class TrainPlanFragment extends BaseFragment implements XaListView.OnXListViewListener, ThreadCallBack {
    /**
     * Loaded plans in server order; the adapter and the item click handler read this list
     * directly.
     */
    private List<TrainPlan> trainPlans = new ArrayList<TrainPlan>();
    private XaListView listView;
    private ProgressBar progressBar;
    private TrainPlanAdapter adapter;
    private Activity activity;
    private View view;
    /**
     * Set when a refresh or load-more starts and cleared only in onLoad, which runs on both
     * success and failure.
     */
    private boolean isRunning = false;
    /**
     * Total number of matching plans reported by the last successful response, compared with
     * trainPlans.size() to decide whether more pages exist.
     */
    private int dataSize;
    // 是否为下拉刷新
    private boolean isRefresh = false;
    /**
     * Filter built by reload. loadData(int) reuses it so paging keeps the same criteria; while it
     * is null, an empty TrainPlan is sent.
     */
    private TrainPlan trainPlan;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(
                R.layout.fragment_train_plan, container, false);
        // Starts the first-page request. Its callback uses listView, progressBar and adapter,
        // which are set up below.
        loadData(1);
        findView();
        setListView();
        setListener();
        return view;
    }

    private void findView() {
        listView = (XaListView) view.findViewById(R.id.train_plan_list_view);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
    }


    private void loadData(int startRow) {
        loadData(startRow, trainPlan);
    }

    /**
     * startRow is 1-based, and values of zero or less are raised to 1. Only action, startRow and
     * pageSize go into the map; the filter travels as a separate argument.
     */
    private void loadData(int startRow, TrainPlan paramObj) {
        if (paramObj == null) {
            paramObj = new TrainPlan();
        }
        HashMap<String, String> param = new HashMap<String, String>(16);
        if (startRow <= 0) {
            startRow = 1;
        }
        param.put("action", "query");
        param.put("startRow", "" + startRow);
        param.put("pageSize", "20");
        // Task flag 49 is how both callbacks recognise this query's response.
        ThreadManger.exeTask(activity, this,
                49, false,
                paramObj, param);
    }

    /**
     * Ends both the refresh and load-more indicators, releases the isRunning guard and stamps the
     * refresh time.
     */
    private void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
        isRunning = false;
        listView.setRefreshTime(DateUtil.getDateSecondFormat());
    }

    private void setListView() {
        // The footer stays hidden until a response shows that more rows exist than are loaded.
        listView.hideFooter();
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setCacheColorHint(0);
        adapter = new TrainPlanAdapter(activity);
        listView.setAdapter(adapter);
    }

    private void setListViewItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent(TrainPlanFragment.this.getActivity(), TrainReserveActivity.class);
                // Plans sit one position later in the list view, so plan i is at position i + 1.
                // Position 0 and positions past the last plan start TrainReserveActivity with no
                // extras.
                if (position >= 1 && position < getTrainPlans(TrainPlanFragment.this).size() + 1) {
                    intent.putExtra("trainPlanId", getTrainPlans(TrainPlanFragment.this).get(
                            position - 1).getId());
                    intent.putExtra("coach", getTrainPlans(TrainPlanFragment.this).get(
                            position - 1).getCoach());
                    intent.putExtra("date", getTrainPlans(TrainPlanFragment.this).get(
                            position - 1).getDate());
                    // The time extra is added only when the plan has a time entry, because its
                    // name is read from that object.
                    if (getTrainPlans(TrainPlanFragment.this).get(
                            position - 1).getTime() != null) {
                        intent.putExtra("time", getTrainPlans(TrainPlanFragment.this).get(
                                position - 1).getTime().getName());
                    }
                }
                TrainPlanFragment.this.startActivity(intent);
            }
        });
    }

    private void setListener() {
        setListViewItemClick();
    }


    /**
     * An alpha of exactly 1 removes the dim-behind flag; any other value sets it, so the window is
     * both faded and dimmed.
     */
    public void darkenBackground(float bgcolor) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgcolor;
        if (bgcolor == 1) {
            getActivity().getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getActivity().getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onLoadMore() {
        // Example: with dataSize 45 and 20 plans loaded, the next request starts at row 21. Once
        // everything is loaded, onLoad only stops the indicator.
        if (dataSize > trainPlans.size()) {
            if (!isRunning) {
                isRunning = true;
                int startRow = trainPlans.size() + 1;
                loadData(startRow);
            }
        } else {
            onLoad();
        }
    }

    @Override
    public void onRefresh() {
        // The flag set below tells the callback to clear the old rows before adding the new first
        // page.
        if (!isRunning) {
            isRunning = true;
            loadData(1);
            isRefresh = true;
        }
    }

    @Override
    public void onCallbackFromThread(int taskFlag, Map<String, String> param, ResultData pr) {
        // The progress bar is hidden for any task's response, before the flag is checked.
        progressBar.setVisibility(View.GONE);
        if (taskFlag == 49) {
            if (isRefresh) {
                trainPlans.clear();
                isRefresh = false;
            }
            dataSize = pr.getTotalCount();
            List<TrainPlan> listPageData = pr.getData();
            // The page is appended, so rows accumulate across load-more calls until a refresh or
            // reload clears them.
            trainPlans.addAll(listPageData);

            // The footer shows only while the server total exceeds the rows held; for example,
            // total 20 with 20 loaded hides it.
            if (dataSize > trainPlans.size()) {
                listView.showFooter();
            } else {
                listView.hideFooter();
            }
            onLoad();
            adapter.notifyDataSetChanged();
        }

    }

    public static List<TrainPlan> getTrainPlans(TrainPlanFragment trainPlanFragment) {
        return trainPlanFragment.trainPlans;
    }

    @Override
    public void onCallbackFromThreadWithFail(int taskFlag,
                                             Map<String, String> param, AppException errorInfo) {
        if (taskFlag == 49) {
            progressBar.setVisibility(View.GONE);
            // Drops the refresh flag so a later response is not taken as a refresh, and ends
            // refresh and load-more.
            isRefresh = false;
            onLoad();
        }
    }

    /**
     * 教练训练计划：搜索
     */
    public void reload(Intent data) {
        // A null Intent leaves the current filter and rows untouched.
        if (data == null) {
            return;
        }
        String coachName = data.getStringExtra("coach");
        String timeName = data.getStringExtra("time");
        String from = data.getStringExtra("date_from");
        String to = data.getStringExtra("date_to");
        trainPlan = new TrainPlan();
        if (StringUtil.isNotEmpty(coachName)) {
            // The coach name is matched against the session's coach list. Only the first match's
            // id is sent, and if nothing matches the filter has no coach.
            for (Human coach : SchoolApplication.getInstance().getSessionList()) {
                if (coachName.equals(coach.getName())) {
                    Human coachParam = new Human();
                    coachParam.setId(coach.getId());
                    trainPlan.setCoach(coachParam);
                    break;
                }
            }
        }
        if (StringUtil.isNotEmpty(timeName)) {
            // The time-period name is turned back into its dictionary entry for the filter.
            Dictionary receptionist = DictionaryUtil.getDictionary(timeName);
            trainPlan.setTime(receptionist);
        }
        if (StringUtil.isNotEmpty(from)) {
            trainPlan.setDate(from);
        }
        if (StringUtil.isNotEmpty(to)) {
            trainPlan.setDate2(to);
        }
        // Rows are cleared right after the request is sent, so the first response appends to an
        // empty list; isRefresh and isRunning are not set here.
        loadData(1, trainPlan);
        listView.hideFooter();
        trainPlans.clear();
        adapter.notifyDataSetChanged();
    }

    public final class ViewHolder {
        public TextView dateView;
        public TextView coachView;
        public TextView periodView;
        public TextView reserveNumView;
        public TextView receivedNumView;
        public TextView arrangeNumView;
    }

    /**
     * Reads the fragment's trainPlans directly, so notifyDataSetChanged must follow any change to
     * that list.
     */
    public class TrainPlanAdapter extends BaseAdapter {
        public Context context;
        public ViewHolder holder;

        public TrainPlanAdapter(Context context) {
            this.context = context;
        }

        public boolean isEnabled(int position) {
            return true;
        }

        /**
         * Reports that not all rows are enabled, while isEnabled still returns true for each
         * position.
         */
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public int getCount() {
            return TrainPlanFragment.getTrainPlans(TrainPlanFragment.this) != null ? TrainPlanFragment.getTrainPlans(TrainPlanFragment.this).size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position as an Integer, not the plan, so callers of getItem must look
            // the plan up in trainPlans themselves.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The holder field is overwritten on every call; each row's own holder is kept in its
            // tag and fetched again on reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.listview_train_plan_item, null);

                holder = new ViewHolder();

                holder.dateView = (TextView) convertView
                        .findViewById(R.id.training_date);
                holder.coachView = (TextView) convertView
                        .findViewById(R.id.training_coach);
                holder.periodView = (TextView) convertView
                        .findViewById(R.id.training_period);
                holder.reserveNumView = (TextView) convertView
                        .findViewById(R.id.training_reservations_num);
                holder.receivedNumView = (TextView) convertView
                        .findViewById(R.id.training_received_num);
                holder.arrangeNumView = (TextView) convertView
                        .findViewById(R.id.training_arrangements_num);
                convertView.setTag(holder);
            } else {
                // Recycled rows are cleared before being refilled, so no text from the previous
                // plan remains.
                holder = (ViewHolder) convertView.getTag();
                holder.dateView.setText(null);
                holder.coachView.setText(null);
                holder.periodView.setText(null);
                holder.reserveNumView.setText(null);
                holder.receivedNumView.setText(null);
                holder.arrangeNumView.setText(null);
            }

            final TrainPlan trainPlain = TrainPlanFragment.getTrainPlans(TrainPlanFragment.this).get(
                    position);
            // Each missing value becomes an empty string, and counts are shown with
            // String.valueOf.
            if (trainPlain.getDate() != null) {
                holder.dateView.setText(trainPlain.getDate());
            } else {
                holder.dateView.setText("");
            }
            if (trainPlain.getCoach() != null) {
                holder.coachView.setText(trainPlain.getCoach().getName());
            } else {
                holder.coachView.setText("");
            }
            if (trainPlain.getTime() != null) {
                holder.periodView.setText(trainPlain.getTime().getName());
            } else {
                holder.periodView.setText("");
            }
            if (trainPlain.getReserveNumber() != null) {
                holder.reserveNumView.setText(String.valueOf(trainPlain
                        .getReserveNumber()));
            } else {
                holder.reserveNumView.setText("");
            }
            if (trainPlain.getReserveAcceptNumber() != null) {
                holder.receivedNumView.setText(String
                        .valueOf(trainPlain.getReserveAcceptNumber()));
            } else {
                holder.receivedNumView.setText("");
            }
            if (trainPlain.getArrangeNumber() != null) {
                holder.arrangeNumView.setText(String.valueOf(trainPlain
                        .getArrangeNumber()));
            } else {
                holder.arrangeNumView.setText("");
            }

            return convertView;
        }
    }
}
