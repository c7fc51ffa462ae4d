/*
 * Shows the items of one WeiPeiApply record, which arrives in the launching intent together with
 * its id. Items are fetched 15 at a time through ThreadManger with request code 23 and appended to
 * applyItemList, the list the adapter renders. onCreate requests the first page. A pull-down
 * refresh restarts at row 1, and load-more requests from startRow while the server's total is
 * larger than the rows held. Rows arrive only in onCallbackFromThread, which also updates the
 * total, the footer, startRow and, through onLoad, the isRunning guard. Tapping a row opens a
 * detail popup, and tapping a row's student name opens StudentInfoActivity.
 */
package com.fendarix.wyapps.school.main.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravofen.android.base.BaseActivity;
import com.dravofen.tm.finance.domain.WeiPeiType;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.student.StudentInfoActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dravofen.tm.hr.domain.Human;
import com.fendarix.wyapps.school.utils.DictionaryUtil;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.base.ResultData;
import com.dravofen.tm.finance.domain.WeiPeiApply;
import com.dravofen.android.base.ThreadManger;
import unnamed.StudentRecord;
import com.dravofen.tm.reg.domain.Summary;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.tm.finance.domain.WeiPeiApplyItem;

public class AskForItemActivity extends BaseActivity implements ThreadCallBack, XaListView.OnXListViewListener
{

    private String tag = AskForItemActivity.class.getSimpleName();

    private List<WeiPeiApplyItem> applyItemList = new ArrayList<WeiPeiApplyItem>();

    private ItemAdapter adapter;

    private XaListView mList;

    /**
     * 1-based index of the next row to request. After each successful page it becomes the number
     * of rows held plus one, so once 15 rows are loaded the next request starts at row 16.
     */
    private int startRow = 1;

    /**
     * Guards against overlapping requests. onCreate, onRefresh and onLoadMore set it before
     * calling loadData, and only onLoad clears it. onLoad runs on success, on failure, or when
     * load-more finds nothing left to fetch.
     */
    private boolean isRunning;

    private SchoolApplication schoolApplication;

    private String weiPeiId;

    private WeiPeiApply weiPeiApply;

    private ImageView back;

    /**
     * Total row count reported by the last successful response. It is compared with
     * applyItemList.size() to decide whether more pages exist and whether the footer shows.
     */
    private int dataSize;

    private ProgressBar mProgressbar;

    // 教练
    private List<Human> coachList = new ArrayList<Human>();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_for_item);
        // Both extras are expected. weiPeiApply is sent as part of every request, and getView
        // reads its type without a null check to choose which columns to fill.
        weiPeiId = getIntent().getStringExtra("weiPeiId");
        weiPeiApply = (WeiPeiApply)getIntent().getSerializableExtra("weiPei");
        schoolApplication = (SchoolApplication)getApplication();
        back = (ImageView)findViewById(R.id.charge_transfer_backbtn);
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AskForItemActivity.this.finish();
            }
        });
        // The adapter is handed the same applyItemList instance, and getCount and getView read
        // applyItemList directly. Appending to that list and calling notifyDataSetChanged is how new
        // pages appear.
        adapter = new ItemAdapter(this, applyItemList);
        mList = (XaListView)findViewById(R.id.charge_transfer_list);
        // Load-more is enabled, but the footer stays hidden until a response reports a total
        // larger than the rows loaded.
        mList.setPullLoadEnable(true);
        mList.setXListViewListener(this);
        mList.hideFooter();
        mList.setAdapter(adapter);
        mProgressbar = (ProgressBar)findViewById(R.id.progressbar);
        // 发起请求
        isRunning = true;
        loadData(1, weiPeiId, weiPeiApply);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3)
            {

                // Position 0 is the list's pull-to-refresh header, so record i sits at position
                // i + 1; taps that do not land on a record open no popup.
                if (position > 0 && position <= applyItemList.size())
                {
                    WeiPeiApplyItem applyItem = applyItemList.get(position - 1);
                    showpopup(view, applyItem);
                }
            }
        });
    }

    @Override
    public void onRestart()
    {
        super.onRestart();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    /**
     * Marks that the next code-23 response replaces applyItemList instead of appending. It is set
     * after loadData returns, so the response must not be delivered inside that call.
     */
    private boolean isRefresh;

    @Override
    public void onRefresh()
    {
        // A refresh requested while another request is running is dropped, not queued. The pull
        // indicator is then stopped by the running request's onLoad.
        if (!isRunning)
        {
            isRunning = true;
            startRow = 1;
            loadData(1, weiPeiId, weiPeiApply);
            isRefresh = true;
        }
    }

    @Override
    public void onLoadMore()
    {
        // More pages remain only while the total exceeds the rows held. For example, with dataSize
        // 40 and 30 rows, the request starts at row 31. When the two are equal, onLoad only stops
        // the footer spinner and releases the guard.
        if (dataSize > applyItemList.size())
        {
            if (!isRunning)
            {
                isRunning = true;
                loadData(startRow, weiPeiId, weiPeiApply);
            }
        }
        else
        {
            // 最后一页不能刷新
            onLoad();
        }

    }

    /**
     * Ends both pull indicators and releases the isRunning guard so the next refresh or load-more
     * can start. It also stamps the refresh time shown in the header.
     */
    private void onLoad()
    {
        mList.stopRefresh();
        mList.stopLoadMore();
        isRunning = false;
        mList.setRefreshTime(DateUtil.getDateSecondFormat());
    }

    /**
     * Sends the apply record wrapped in an item query, plus weiPeiId, the 1-based start row and a
     * fixed page size of 15. The result returns asynchronously under code 23 to
     * onCallbackFromThread, or to onCallbackFromThreadWithFail.
     */
    public void loadData(int start, String weiPeiId, WeiPeiApply wp)
    {
        WeiPeiApplyItem weiPeiRecord = new WeiPeiApplyItem();
        weiPeiRecord.setApply(wp);
        Map<String, String> map = new HashMap<String, String>(16);
        map.put("weiPeiId", weiPeiId);
        map.put("startRow", start + "");
        map.put("pageSize", "15");
        ThreadManger.exeTask(this, this, 23, false, weiPeiRecord, map);
    }

    public class ItemAdapter extends BaseAdapter
    {
        public Context context;

        public List<WeiPeiApplyItem> list;

        /**
         * 在构造函数中给上下文与相应集合赋值
         */
        public ItemAdapter(Context context, List<WeiPeiApplyItem> list)
        {
            this.context = context;
            this.list = list;
        }

        public int position = -1;

        /**
         * Overwritten on every getView call, so it only holds the holder of the row bound most
         * recently. Each row's own holder is the one stored in its view tag.
         */
        public ItemHolder holder;

        @Override
        public int getCount()
        {
            return applyItemList.size();
        }

        @Override
        public WeiPeiApplyItem getItem(int position)
        {
            return applyItemList.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup arg2)
        {
            // 使用convertView来作为是否为第一次加载的判断
            if (convertView == null)
            {
                holder = new ItemHolder();
                // 使用Inflater加载view
                convertView = LayoutInflater.from(AskForItemActivity.this).inflate(R.layout.ask_for_item_list, null);
                holder.text01 = (TextView)convertView.findViewById(R.id.charge_record_item_text01);
                holder.text02 = (TextView)convertView.findViewById(R.id.charge_record_item_text02);
                holder.text03 = (TextView)convertView.findViewById(R.id.charge_record_item_text03);
                holder.text04 = (TextView)convertView.findViewById(R.id.charge_record_item_text04);
                holder.text05 = (TextView)convertView.findViewById(R.id.charge_record_item_text05);
                convertView.setTag(holder);
            }
            else
            {
                // A recycled row also loses text01's tag and click listener. A row reused for an
                // item without a student therefore neither shows nor opens the previous student.
                holder = (ItemHolder)convertView.getTag();
                // 清空旧数据
                holder.text01.setText("");
                holder.text02.setText("");
                holder.text03.setText("");
                holder.text04.setText("");
                holder.text05.setText("");
                holder.text01.setTag(null);
                holder.text01.setOnClickListener(null);
            }
            // 获取集合中指定项
            final WeiPeiApplyItem wp = applyItemList.get(position);
            if (wp != null)
            {
                // The name cell carries the StudentRecord as its tag, and the click listener below
                // reads it back from there. Region and enter time are filled only when present.
                if (StringUtil.isNotEmpty(wp.getStudent()))
                {
                    holder.text01.setText(wp.getStudent().getName());
                    holder.text01.setTag(wp.getStudent());
                    holder.text01.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // The student is read from the clicked view's tag, not from wp, so it
                            // matches whatever the row holds at click time. A null tag logs an
                            // error and opens nothing.
                            StudentRecord student = (StudentRecord)v.getTag();
                            if (student == null)
                            {
                                AppLog.error(tag,
                                    AppException.run(new NullPointerException("没有找到相应的学员信息")));
                                return;
                            }
                            else
                            {
                                Intent intent = new Intent(AskForItemActivity.this, StudentInfoActivity.class);
                                intent.putExtra("studentId", student.getId());
                                intent.putExtra("studentName", student.getName());
                                startActivity(intent);
                            }
                        }
                    });
                    if (StringUtil.isNotEmpty(wp.getStudent().getRegPoint()))
                    {
                        holder.text02.setText(wp.getStudent().getRegPoint().getName());
                    }
                    if (StringUtil.isNotEmpty(wp.getStudent().getEnterTime()))
                    {
                        holder.text03.setText(wp.getStudent().getEnterTime());
                    }
                }
                // The last two columns depend on the type of the whole application. For School,
                // they show the old and new values resolved through the examSchool dictionary. For
                // any other type, they show the coach's name and the human's name.
                if (weiPeiApply.getWeiPeiType() == WeiPeiType.School)
                {
                    if (StringUtil.isNotEmpty(wp.getOldValue()))
                    {
                        String oldValue = DictionaryUtil.getSchoolName("examSchool", wp.getOldValue());
                        holder.text04.setText(oldValue);
                    }
                    if (StringUtil.isNotEmpty(wp.getNewValue()))
                    {
                        String newValue = DictionaryUtil.getSchoolName("examSchool", wp.getNewValue());
                        holder.text05.setText(newValue);
                    }

                }
                else
                {
                    if (wp.getCoach() != null)
                    {
                        holder.text04.setText(wp.getCoach().getName());
                    }
                    if (wp.getHuman() != null)
                    {
                        holder.text05.setText(wp.getHuman().getName());
                    }
                }
            }
            return convertView;
        }
    }

    // 列表项的控件持有者
    public class ItemHolder
    {
        public TextView text01 = null;

        public TextView text02 = null;

        public TextView text03 = null;

        public TextView text04 = null;

        public TextView text05 = null;
    }

    // 显示详情的弹出框
    public void showpopup(View parent, WeiPeiApplyItem mc)
    {
        // 获取布局inflater
        LayoutInflater inflater = LayoutInflater.from(this);
        View contentView = inflater.inflate(R.layout.student_fee_item, null);
        final PopupWindow popupWindow =
            new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置背景颜色变暗
        darkenBackground(0.5F);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // 设置动画
        popupWindow.setAnimationStyle(R.style.dialog_anim);
        TextView name = (TextView)contentView.findViewById(R.id.detail_name);
        TextView cardnumber = (TextView)contentView.findViewById(R.id.detail_cardnumber);
        TextView school = (TextView)contentView.findViewById(R.id.detail_school);
        TextView channel = (TextView)contentView.findViewById(R.id.detail_channel);
        TextView coach = (TextView)contentView.findViewById(R.id.detail_coach);
        TextView entertime = (TextView)contentView.findViewById(R.id.detail_entertime);
        TextView arrangetime = (TextView)contentView.findViewById(R.id.detail_arrangetime);
        TextView mode = (TextView)contentView.findViewById(R.id.detail_mode);
        TextView comefrom = (TextView)contentView.findViewById(R.id.detail_comefrom);
        TextView money = (TextView)contentView.findViewById(R.id.detail_money);
        ImageView cancle = (ImageView)contentView.findViewById(R.id.cancle);
        if (mc.getStudent() != null)
        {
            StudentRecord stu = mc.getStudent();
            if (StringUtil.isNotEmpty(stu.getName()))
            {
                name.setText(stu.getName());
            }
            else
            {
                name.setText("");
            }
            if (StringUtil.isNotEmpty(stu.getChannel()))
            {
                channel.setText(stu.getChannel().getName());
            }
            else
            {
                channel.setText("");
            }
            if (StringUtil.isNotEmpty(stu.getEnterTime()))
            {
                entertime.setText(stu.getEnterTime());
            }
            else
            {
                entertime.setText("");
            }
            if (StringUtil.isNotEmpty(stu.getTrainMode()))
            {
                mode.setText(stu.getTrainMode().getName());
            }
            else
            {
                mode.setText("");
            }
            if (StringUtil.isNotEmpty(stu.getComeFrom()))
            {
                comefrom.setText(stu.getComeFrom().getName());
            }
            else
            {
                comefrom.setText("");
            }
            // The amount comes from the item itself, not from the student, but it is only filled
            // when the item has a student.
            if (StringUtil.isNotEmpty(mc.getMoney()))
            {
                money.setText(mc.getMoney() + "");
            }
            else
            {
                money.setText("");
            }
            if (StringUtil.isNotEmpty(stu.getRegPoint()))
            {
                school.setText(stu.getRegPoint().getName());
            }
            else
            {
                school.setText("");
            }
            if (stu.getSummary() != null)
            {
                Summary ss = stu.getSummary();
                // The card number is filled only inside the summary branch, so a student without a
                // summary leaves it, the coach and the arrange time at their layout defaults.
                if (StringUtil.isNotEmpty(stu.getNumber()))
                {
                    cardnumber.setText(stu.getNumber());
                }
                else
                {
                    cardnumber.setText("");
                }
                if (StringUtil.isNotEmpty(ss.getCoach()))
                {
                    coach.setText(ss.getCoach().getName());
                }
                else
                {
                    coach.setText("");
                }
                if (StringUtil.isNotEmpty(ss.getClassArrangeTime()))
                {
                    arrangetime.setText(ss.getClassArrangeTime());
                }
                else
                {
                    arrangetime.setText("");
                }
            }
        }
        // 点击取消
        cancle.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                popupWindow.dismiss();
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
        // The popup is centered in the window that contains the tapped row.
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        // 设置监听恢复背景颜色
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                darkenBackground(1f);
            }
        });
        // 点击弹窗外部时关闭
        popupWindow.setTouchInterceptor(new View.OnTouchListener()
        {
            public boolean onTouch(View v, MotionEvent event)
            {
                // Touches outside the popup dismiss it. Every branch returns false so that
                // PopupWindow still runs its own touch handling.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
                {
                    popupWindow.dismiss();
                    return false;
                }
                return false;
            }
        });
    }

    @Override
    public void onCallbackFromThread(int requestCode, Map<String, String> params, ResultData data)
    {
        // Only code 23 is handled. A refresh first empties the list, then the page is appended and
        // the total recorded. For example, with a total of 32, pages of 15 bring the rows to 15,
        // 30 and then 32. The footer shows after the first two pages and hides after the third.
        if (requestCode == 23)
        {
            if (isRefresh)
            {
                // 刷新的话要清空数组
                applyItemList.clear();
                isRefresh = false;
            }
            applyItemList.addAll(data.getList());
            dataSize = data.getTotal();
            if (dataSize > applyItemList.size())
            {
                mList.showFooter();
            }
            else
            {
                mList.hideFooter();
            }
            // The total is also stored in the application under the simple class name.
            schoolApplication.putIntValue(tag, dataSize);
            adapter.notifyDataSetChanged();
            onLoad();
            // startRow is computed after appending, so the next page begins just past the last row
            // held, however many rows the server returned.
            startRow = applyItemList.size() + 1;
            mProgressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCallbackFromThreadWithFail(int requestCode, Map<String, String> params, AppException errorInfo)
    {
        // On failure the spinner and pull indicators are stopped. Already loaded rows stay as they are.
        mProgressbar.setVisibility(View.GONE);
        // Clearing isRefresh means that, after a failed refresh, the next successful page is
        // appended to the old rows instead of replacing them. requestCode is not checked here.
        isRefresh = false;
        onLoad();
    }
}
