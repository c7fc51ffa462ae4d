/*
 * Loads coach statistics once the view exists and presents them through the adapter. onCreate
 * keeps the host activity, and onCreateView then runs initView, which wires the back button,
 * attaches the adapter and starts loadData. The background task reports back through
 * onCallbackFromThread, which replaces cssList and refreshes the list, or through
 * onCallbackFromThreadWithFail, which shows the error as a toast. The adapter turns a flat list
 * position into a group header or a child by walking cssList and adding up each group's child
 * count plus one.
 */
package com.fendarix.wyapps.school.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravofen.android.base.BaseFragment;
import com.dravofen.tm.reg.domain.CoachStudentStat;
import com.fendarix.wyapps.school.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.dravofen.android.base.AppException;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.base.ThreadCallBack;

/**
 * Shows coach statistics as one flat list: each CoachStudentStat is a header row followed by one
 * row per child. Rows are filled from the result delivered through ThreadCallBack.
 */
public class CoachStudentStatisticsFragment extends BaseFragment implements ThreadCallBack {
    private final static String TAG = "CoachStudentStatisticsFragment";
    private View view;
    private Activity activity;
    private ListView listview = null;
    private BaseAdapter adapter;
    /**
     * Shared with the adapter, which reads it directly on every getCount, getItem and
     * getItemViewType call, so it must only change together with a notifyDataSetChanged.
     */
    private List<CoachStudentStat> cssList = new ArrayList<CoachStudentStat>();
    /**
     * Read only in initView, so setting it after the view is built does not change the top bar.
     */
    private boolean topline = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_coach_student_statistics, null);
        initView();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here because onCreate runs before onCreateView, so loadData and getHostActivity
        // already have the activity when the view is built.
        activity = getActivity();
    }

    private void initView() {
        // The top bar is made visible only when topline is set; otherwise it keeps the visibility
        // given in the layout.
        if( topline )
        {
            ((RelativeLayout)view.findViewById(R.id.coach_statistics_top)).setVisibility(View.VISIBLE);
        }
        Button button = (Button) view
                .findViewById(R.id.coach_statistics_backbtn);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Finishes the whole host activity, not just this fragment.
                getActivity().finish();

            }
        });
        listview = (ListView) view
                .findViewById(R.id.coach_student_statistics_listview);
        adapter = new StudentStatisticsAdapter();
        listview.setAdapter(adapter);
        // Runs each time the view is created, so a recreated view fetches the statistics again.
        loadData();
    }

    private void loadData() {
        // 19 selects the coach statistics request
        ThreadManger.exeTask(activity, this, 19);
    }

    @Override
    public void onCallbackFromThread(int id, Map<String, String> req,
                                     ResultData res) {
        // Clearing first makes each result replace the previous rows instead of appending to them.
        cssList.clear();
        cssList.addAll(res.getResultList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCallbackFromThreadWithFail(int id, Map<String, String> req,
                                             AppException err) {
        // A null error shows nothing.
        if (err != null) {
            err.makeToast(getActivity());
        }
    }

    public class StudentStatisticsAdapter extends BaseAdapter {

        /**
         * One holder field is reused by every getView call and always points at the holder of the
         * row being bound at that moment.
         */
        public StatViewHolder holder = null;

        @Override
        public int getCount() {
            if (cssList == null && cssList.size() == 0)
                return 0;

            // Each group takes its own header row plus one row per child; groups with 2 and 0
            // children give (2+1)+(0+1) = 4 rows.
            int count = 0;
            for (CoachStudentStat css : cssList) {
                count += css.getChildList().size() + 1;
            }
            return count;
        }

        @Override
        public CoachStudentStat getItem(int position) {
            if (cssList == null || cssList.isEmpty() || position < 0
                    || position >= this.getCount())
                return null;

            // Trace with group A (2 children) and group B (1 child), position 4: for A, dValue is
            // 4, which is not below length 3, so sumLength becomes 3; for B, dValue is 1, inside
            // length 2, so B's child 0 is returned.
            int sumLength = 0;
            for (CoachStudentStat css : cssList) {
                int cssLength = css.getChildList().size() + 1;
                int dValue = position - sumLength;
                if (dValue == 0) {
                    return css;
                } else if ((dValue) > 0 && (dValue) < cssLength) {
                    return css.getChildList().get(dValue - 1);
                }
                sumLength += cssLength;
            }

            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Positions outside the list get type 1, the plain child styling.
            if (cssList == null || position < 0 || position > this.getCount())
                return 1;

            // Same walk as getItem, but only checks for a group's first row; in the example above,
            // positions 0 and 3 are type 0.
            int sumLength = 0;
            for (CoachStudentStat css : cssList) {
                int cssLength = css.getChildList().size() + 1;
                int dValue = position - sumLength;
                if (dValue == 0)
                    return 0;

                sumLength += cssLength;
            }
            return 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View resultView = null;
            // A new row inflates the layout and caches its seven TextViews in a holder stored as
            // the view's tag.
            if (convertView == null) {
                holder = new StatViewHolder();

                resultView = LayoutInflater.from(getHostActivity(CoachStudentStatisticsFragment.this)).inflate(
                        R.layout.listview_coach_student_statistics, null);

                holder.textViews[0] = (TextView) resultView
                        .findViewById(R.id.listview_coach_student_statistics_textview01);
                holder.textViews[1] = (TextView) resultView
                        .findViewById(R.id.listview_coach_student_statistics_textview02);
                holder.textViews[2] = (TextView) resultView
                        .findViewById(R.id.listview_coach_student_statistics_textview03);
                holder.textViews[3] = (TextView) resultView
                        .findViewById(R.id.listview_coach_student_statistics_textview04);
                holder.textViews[4] = (TextView) resultView
                        .findViewById(R.id.listview_coach_student_statistics_textview05);
                holder.textViews[5] = (TextView) resultView
                        .findViewById(R.id.listview_coach_student_statistics_textview06);
                holder.textViews[6] = (TextView) resultView
                        .findViewById(R.id.listview_coach_student_statistics_textview07);

                resultView.setTag(holder);
            } else {
                // getViewTypeCount is not overridden, so a recycled view may have been a bold blue
                // header; text, bold and colour are reset before it is bound again.
                holder = (StatViewHolder) convertView.getTag();
                // 清空数据
                TextView[] holderTextViews = holder.textViews;
                for (TextView textview : holderTextViews) {
                    textview.setText("");

                    TextPaint tp = textview.getPaint();
                    tp.setFakeBoldText(false);
                    textview.setTextColor(getResources().getColor(
                            R.color.black));
                }

                resultView = convertView;
            }

            // The car amount is cast to int and shown in parentheses after the name.
            holder.textViews[0].setText(getItem(position).getName() + "("
                    + (int) getItem(position).getCarAmount() + ")");
            holder.textViews[1].setText(getItem(position).getWeiKao() + "");

            // The parentheses add the four counts before the string joins them, so counts 1, 2, 3
            // and 4 show "10", not "1234".
            holder.textViews[2].setText(""
                    + (getItem(position).getTotalK1Count()
                    + getItem(position).getTotalK2Count()
                    + getItem(position).getTotalK3Count() + getItem(position)
                    .getTotalK4Count()));
            holder.textViews[3].setText(getItem(position).getTotalK1Count()
                    + "");
            holder.textViews[4].setText(getItem(position).getTotalK2Count()
                    + "");
            holder.textViews[5].setText(getItem(position).getTotalK3Count()
                    + "");
            holder.textViews[6].setText(getItem(position).getTotalK4Count()
                    + "");

            // Header styling is applied after the text; child rows keep the black, non-bold reset
            // from above.
            int itemViewType = this.getItemViewType(position);
            if (itemViewType == 0) {
                for (TextView textview : holder.textViews) {
                    TextPaint tp = textview.getPaint();
                    tp.setFakeBoldText(true);
                    textview.setTextColor(getResources().getColor(
                            R.color.blue));
                }
            }
            return resultView;
        }
    }

    // 统计表的holder类
    public class StatViewHolder {
        /**
         * Seven slots, one per column TextView id bound in getView.
         */
        public TextView[] textViews = new TextView[7];
    }

    /**
     * Static accessor the adapter uses to reach the activity captured in onCreate.
     */
    public static Activity getHostActivity(
            CoachStudentStatisticsFragment coachStudentStatisticsFragment) {
        return coachStudentStatisticsFragment.activity;
    }

    /**
     * Returns the fragment's own list field, so changes made through it affect what the adapter
     * shows.
     */
    public static List getCssList(
            CoachStudentStatisticsFragment coachStudentStatisticsFragment) {
        return coachStudentStatisticsFragment.cssList;
    }
}
