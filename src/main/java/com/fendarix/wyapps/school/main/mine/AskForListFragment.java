/*
 * Shows one tab of WeiPeiApply records, filtered by audit state (1 pending, 2 auditing, 3 passed)
 * and by the optional applicant, type and exam-school criteria passed to refreshData. Records are
 * paged 15 at a time through ThreadManger with request code 22 and appended to exlist, which
 * ApplyAdapter renders. onRefresh, onLoadMore, isRunning, startRow and dataSize work as in
 * AskForItemActivity. The total is kept in the application under the tag plus the tab index.
 * Tapping a record opens AskForItemActivity with its id, the record itself and the tab index.
 */
package com.fendarix.wyapps.school.main.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravofen.android.base.BaseFragment;
import com.dravofen.tm.base.domain.AuditResult;
import com.dravofen.tm.finance.domain.WeiPeiType;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.fendarix.wyapps.school.utils.DictionaryUtil;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.ResultData;
import com.dravofen.tm.finance.domain.WeiPeiApply;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.base.ThreadCallBack;

/**
 * 委陪审核列表
 */

public class AskForListFragment extends BaseFragment implements XaListView.OnXListViewListener, ThreadCallBack
{

    /**
     * Together with the tab index, also serves as the key under which the total row count is stored in the application.
     */
    private String tag = AskForListFragment.class.getSimpleName();

    public static AskForListFragment newInstance(int index)
    {
        AskForListFragment fragment = new AskForListFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The field is set on the instance, not in the arguments Bundle. A fragment recreated by the
     * framework through its no-argument constructor therefore gets the default true and loads on
     * its own. Passing false defers the first request until refreshData or a pull gesture.
     */
    public static AskForListFragment newInstance(int index, boolean hasLoad)
    {
        AskForListFragment fragment = new AskForListFragment();
        fragment.hasLoad = hasLoad;
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    private SchoolApplication myApp;

    /**
     * The same list instance is given to ApplyAdapter, so changing it and calling
     * notifyDataSetChanged is how rows appear or vanish.
     */
    private List<WeiPeiApply> exlist = new ArrayList<WeiPeiApply>();

    private int startRow = 1;

    private int dataSize = 0;

    private boolean isRunning;

    private LayoutInflater mInflater;

    private View view;

    private XaListView mListView;

    private ProgressBar mProgressbar;

    /**
     * Search criteria set only by refreshData. Null or empty values leave that filter off in
     * loadData.
     */
    private String applicant;

    private String type;

    private String examSchool;

    private boolean isRefresh;

    private ApplyAdapter adapter;

    // 当前tab的下标
    private int index;

    private boolean hasLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.fragment_ask_for_list, container, false);
        mInflater = inflater;
        index = getArguments().getInt("index");
        myApp = (SchoolApplication)getActivity().getApplication();
        // The response handler uses mListView, adapter and mProgressbar, which are assigned below.
        // The response must therefore arrive after onCreateView returns.
        if (hasLoad)
        {
            // 请求数据
            loadData(startRow, index);
        }
        mListView = (XaListView)view.findViewById(R.id.exam_audit_item_listview);
        mProgressbar = (ProgressBar)view.findViewById(R.id.progressbar);
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(this);
        mListView.setCacheColorHint(Color.TRANSPARENT);
        adapter = new ApplyAdapter(getActivity(), exlist);
        mListView.setAdapter(adapter);
        // exlist and dataSize are fields, so they outlive a recreated view while the fragment
        // instance lives. Rows already loaded mean no spinner.
        if (exlist.size() == 0)
        {
            mProgressbar.setVisibility(View.VISIBLE);
        }
        else
        {
            mProgressbar.setVisibility(View.GONE);
        }
        if (dataSize > exlist.size())
        {
            mListView.showFooter();
        }
        else
        {
            mListView.hideFooter();
        }
        // Restores the last total stored for this tab, under a key such as "AskForListFragment2"
        // for index 2.
        dataSize = myApp.getIntValue(tag + index);
        // 给listview设置点击监听器
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The list's header sits at position 0, so position 1 maps to exlist index 0.
                WeiPeiApply wp = exlist.get(position - 1);
                String weiPeiId = wp.getId();
                Intent intent = new Intent(getActivity(), AskForItemActivity.class);
                intent.putExtra("weiPeiId", weiPeiId);
                intent.putExtra("weiPei", wp);
                intent.putExtra("index", index);
                startActivityForResult(intent, 5);
            }
        });
        return view;
    }

    /**
     * Builds the query record. Indexes 1 to 3 set an audit result, and any other index sets none.
     * The type string is converted through WeiPeiType.getWeiPeiType, and the school through the
     * examSchool dictionary. Paging goes in the map as the 1-based start row and a fixed size of
     * 15.
     */
    public void loadData(int start, int index)
    {
        WeiPeiApply weiPeiRecord = new WeiPeiApply();
        switch (index)
        {
            // 待审核
            case 1:
                weiPeiRecord.setResult(AuditResult.Pending);
                break;
            // 审核中
            case 2:
                weiPeiRecord.setResult(AuditResult.Auditing);
                break;
            // 已通过的
            case 3:
                weiPeiRecord.setResult(AuditResult.Pass);
                break;
        }

        if (StringUtil.isNotEmpty(applicant))
        {
            weiPeiRecord.setApplicant(applicant);
        }

        if (StringUtil.isNotEmpty(type))
        {
            WeiPeiType t = WeiPeiType.getWeiPeiType(type);
            weiPeiRecord.setWeiPeiType(t);
        }

        if (StringUtil.isNotEmpty(examSchool))
        {
            weiPeiRecord.setSchool(DictionaryUtil.getDictionary("examSchool", examSchool));
        }
        Map<String, String> map = new HashMap<String, String>(16);
        map.put("startRow", start + "");
        map.put("pageSize", "15");
        // Code 22 is the code onCallbackFromThread checks before it touches exlist.
        ThreadManger.exeTask(getActivity(), this, 22, false, weiPeiRecord, map);
    }

    private void onLoad()
    {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        isRunning = false;
        mListView.setRefreshTime(DateUtil.getDateSecondFormat());
    }

    @Override
    public void onRefresh()
    {
        // Same guard as load-more. A refresh during a running request is dropped, and isRefresh is
        // set only for a request actually sent.
        if (!isRunning)
        {
            isRunning = true;
            startRow = 1;
            loadData(1, index);
            isRefresh = true;
        }
    }

    @Override
    public void onLoadMore()
    {
        // For example, with dataSize 31 and 30 rows held, the request starts at row 31. Once every
        // row is held, onLoad only stops the indicator.
        if (dataSize > exlist.size())
        {
            if (!isRunning)
            {
                isRunning = true;
                loadData(startRow, index);
            }
        }
        else
        {
            onLoad();
        }
    }

    @Override
    public void onCallbackFromThread(int requestCode, Map<String, String> params, ResultData data)
    {
        // Same order as AskForItemActivity: clear on refresh, append, record the total, toggle the
        // footer, store the total, notify, release the guard, advance startRow. The stored total
        // is keyed by tag plus index, so each tab keeps its own.
        if (requestCode == 22)
        {
            if (isRefresh)
            {
                // 刷新的话要清空数组
                exlist.clear();
                isRefresh = false;
            }
            exlist.addAll(data.getList());
            // 总条数
            dataSize = data.getTotal();
            if (dataSize > exlist.size())
            {
                mListView.showFooter();
            }
            else
            {
                mListView.hideFooter();
            }
            myApp.putIntValue(tag + index, dataSize);
            adapter.notifyDataSetChanged();
            onLoad();
            startRow = exlist.size() + 1;
            mProgressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCallbackFromThreadWithFail(int requestCode, Map<String, String> params, AppException errorInfo)
    {
        // A failed refresh keeps the old rows, and clearing the flag means the next successful
        // page appends instead of replacing.
        isRefresh = false;
        onLoad();
        mProgressbar.setVisibility(View.GONE);
    }

    // 按搜索条件刷新数据
    public void refreshData(ArrayList<String> strings)
    {
        applicant = strings.get(0);
        type = strings.get(1);
        examSchool = strings.get(2);
        exlist.clear();
        adapter.notifyDataSetChanged();
        mProgressbar.setVisibility(View.VISIBLE);
        mListView.hideFooter();
        loadData(1, index);
    }

    /**
     * Reads its own list field, which is the same instance as exlist. getItem returns the
     * position, not the record.
     */
    @SuppressWarnings("unused")
    public class ApplyAdapter extends BaseAdapter
    {
        public Context context;

        public List<WeiPeiApply> list;

        public ApplyAdapter(Context context, List<WeiPeiApply> list)
        {
            this.context = context;
            this.list = list;
        }

        public ApplyItemHolder holder;

        @Override
        public int getCount()
        {
            return list.size();
        }

        @Override
        public Object getItem(int position)
        {
            return position;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            if (convertView == null)
            {
                holder = new ApplyItemHolder();
                // 使用Inflater加载view
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.ask_for_list_item, null);
                holder.text01 = (TextView)convertView.findViewById(R.id.charge_record_item_text01);
                holder.text02 = (TextView)convertView.findViewById(R.id.charge_record_item_text02);
                holder.text03 = (TextView)convertView.findViewById(R.id.charge_record_item_text03);
                holder.text04 = (TextView)convertView.findViewById(R.id.charge_record_item_text04);
                holder.text05 = (TextView)convertView.findViewById(R.id.charge_record_item_text05);
                convertView.setTag(holder);
            }
            else
            {
                // A recycled row is blanked first, so fields the new record lacks stay empty
                // instead of showing the previous record's values.
                holder = (ApplyItemHolder)convertView.getTag();
                // 清空旧数据
                holder.text01.setText("");
                holder.text02.setText("");
                holder.text03.setText("");
                holder.text04.setText("");
                holder.text05.setText("");
            }
            // 获取集合中指定项
            WeiPeiApply wp = list.get(position);
            if (wp != null)
            {
                if (StringUtil.isNotEmpty(wp.getApplyTime()))
                {
                    holder.text01.setText(wp.getApplyTime());
                }
                if (StringUtil.isNotEmpty(wp.getSchool()))
                {
                    holder.text02.setText(wp.getSchool().getName());
                }
                if (StringUtil.isNotEmpty(wp.getWeiPeiType()))
                {
                    holder.text03.setText(wp.getWeiPeiType().getDesc());
                }

                if (StringUtil.isNotEmpty(wp.getAmount()))
                {
                    holder.text04.setText(wp.getAmount() + "");
                }
                if (StringUtil.isNotEmpty(wp.getApplicant()))
                {
                    holder.text05.setText(wp.getApplicant());
                }

            }
            return convertView;
        }
    }

    // 列表项的控件持有者
    public class ApplyItemHolder
    {
        public TextView text01 = null;

        public TextView text02 = null;

        public TextView text03 = null;

        public TextView text04 = null;

        public TextView text05 = null;
    }
}
