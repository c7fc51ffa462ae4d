/*
 * Shows a paged, pull-to-refresh list of LeaveWord records for one status tab, narrowed by
 * optional name, content, type and visibility filters. loadData builds a LeaveWord query object
 * and a paging map and hands both to ThreadManger under task code 4113. Replies come back through
 * onCallbackFromThread, which either appends a page to exlist or, when the map's action is
 * "delete", removes the row at deletePosition. The adapter draws exlist itself, so each change to
 * exlist is followed by notifyDataSetChanged. The isRunning flag stops refresh and load-more from
 * starting a second request until onLoad or the failure callback clears it.
 */
package com.fendarix.wyapps.school.main.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

import com.dravofen.android.base.BaseFragment;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.SwipeMenuLayout;
import com.fendarix.wyapps.school.widget.XaListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.AppException;
import com.dravofen.site.leaveword.domain.LeaveWord;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.common.ToastUtil;

public class LeaveWordListFragment extends BaseFragment implements ThreadCallBack,XaListView.OnXListViewListener{

    /**
     * Key under which the server's total count is stored in the application by putIntValue and
     * read back by getIntValue in onCreateView.
     */
    private String tag = LeaveWordListFragment.class.getSimpleName();
    private View view;
    /**
     * Tab index taken from the arguments; 1 queries status 0 and any other value queries status 1.
     */
    private int index;
    private XaListView mListView;
    private ProgressBar mProgressbar;
    private String pageSize = "15";
    private LeaveWordAdapter adapter;
    private LayoutInflater mInflater;
    /**
     * The same list instance is passed to the adapter in onCreateView, so clearing or adding here
     * changes what the list view shows.
     */
    private List<LeaveWord> exlist = new ArrayList<LeaveWord>();
    /**
     * One-based start row of the next page, recomputed as exlist.size() + 1 after each page or
     * delete; with 10 rows loaded the next page starts at 11.
     */
    private int startRow = 1;
    /**
     * Total reported by the server, compared with exlist.size() to decide whether the footer shows
     * and whether load-more sends a request.
     */
    private int dataSize = 0;
    private SchoolApplication myApp;
    /**
     * Set by onRefresh so that the next successful page replaces exlist instead of being appended
     * to it.
     */
    private boolean isRefresh;
    private RelativeLayout noRecord;
    /**
     * Filter values set by refresh(); an empty or null value leaves that filter out of the query.
     */
    private String name;
    private String text;
    private String type;
    private String isPublic;
    /**
     * Index in exlist of the row whose delete request is pending; only one is kept, so a second
     * delete before the first reply overwrites it.
     */
    private int deletePosition;
    private boolean isRunning;

    /**
     * Returns the live list, not a copy; the adapter reads rows through this.
     */
    public static List getExlist(LeaveWordListFragment leaveWordListFragment){
        return leaveWordListFragment.exlist;
    }
    /**
     * Records the row before the delete request is sent so the reply removes that same index.
     */
    public static void setDeletePosition(LeaveWordListFragment leaveWordListFragment,int position){
        leaveWordListFragment.deletePosition = position;
    }

    /**
     * onCreateView reads "index" back with getInt, so the fragment must be built through this
     * factory for getArguments() to be non-null.
     */
    public static LeaveWordListFragment newInstance(int index){
        LeaveWordListFragment fragment = new LeaveWordListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Ends both pull animations and clears isRunning so the next refresh or load-more can start.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        isRunning = false;
        mListView.setRefreshTime(DateUtil.getDateSecondFormat());
    }

    /**
     * Builds the query: status comes from index, and each filter is set only when non-empty. Pages
     * of 10 rows are requested from startRow.
     */
    public void loadData(int startRow, int index){

        LeaveWord item = new LeaveWord();
        if(1 == index){
            item.setStatus(0);
        }else {
            item.setStatus(1);
        }

        if(StringUtil.isNotEmpty(name)){
            item.setName(name);
        }
        if(StringUtil.isNotEmpty(text)){
            item.setContent(text);
        }
        if(StringUtil.isNotEmpty(type)){
            // Only the labels "投诉" and "建议" map to a type; any other text sets no type, so no type
            // filter applies.
            if("投诉".equals(type)){
                item.setType("COMPLAINT");
            }
            if("建议".equals(type)){
                item.setType("SUGGEST");
            }
        }
        if(StringUtil.isNotEmpty(isPublic)){
            // Likewise "公开" sets open to 1 and "保密" to 0; other text leaves open unset.
            if("公开".equals(isPublic)){
                item.setOpen(1);
            }
            if("保密".equals(isPublic)){
                item.setOpen(0);
            }
        }

        // No "action" key is put here, so the callback treats the reply as a page of rows.
        Map<String, String> map = new HashMap<String, String>(16);
        map.put("startRow", "" + startRow);
        map.put("pageSize","10");
        ThreadManger.exeTask(getActivity(), this, 4113, false, item, map);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when a row opens LeaveWordItemActivity; result code 2
        // from it reloads from the first page.
        if(requestCode ==1 && resultCode ==2){
            onRefresh();
        }
    }

    @Override
    public void onCallbackFromThread(int i, Map<String, String> map, ResultData pageResult) {
       
        // Null for page loads; only the delete click in the adapter puts "delete".
        String action = map.get("action");
        switch (i){
            case 4113:
                if("delete".equals(action)) {
                    // The delete reply's first data element is a message; it counts as success
                    // only when it starts with "OK", otherwise the message itself is shown.
                    String msg = (String) pageResult.getData().get(0);
                    if (msg.length() >= 2 && "OK".equals(msg.substring(0, 2))) {
                        Toast.makeText(getActivity(), "删除成功！", Toast.LENGTH_LONG).show();
                        // The row is dropped locally instead of reloading; dataSize and startRow
                        // move down by one so load-more stays aligned. With 10 rows loaded, a
                        // delete leaves 9 and startRow 10.
                        exlist.remove(deletePosition);
                        dataSize--;
                        startRow = exlist.size() + 1;
                        if (exlist.size() == 0) {
                            noRecord.setVisibility(View.VISIBLE);
                        } else {
                            noRecord.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast(getActivity(), msg);
                    }
                    mProgressbar.setVisibility(View.GONE);

                }else {
                    // The old rows are cleared only when the reply arrives, so they stay visible
                    // while the refresh runs.
                    if (isRefresh) {
                        exlist.clear();
                        isRefresh = false;
                    }
                    exlist.addAll(pageResult.getData());
                    dataSize = pageResult.getTotal();
                    // Footer shows while the server total exceeds what is loaded; a total of 25
                    // with 20 loaded shows it, 20 of 20 hides it.
                    if (dataSize > exlist.size()) {
                        mListView.showFooter();
                    } else {
                        mListView.hideFooter();
                    }
                    if (exlist.size() == 0) {
                        noRecord.setVisibility(View.VISIBLE);
                    } else {
                        noRecord.setVisibility(View.GONE);
                    }
                    myApp.putIntValue(tag, dataSize);
                    adapter.notifyDataSetChanged();
                    onLoad();
                    // Computed after addAll, so the next page begins just past the last loaded
                    // row.
                    startRow = exlist.size() + 1;
                    mProgressbar.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onCallbackFromThreadWithFail(int i, Map<String, String> map, AppException errorInfo) {
        mProgressbar.setVisibility(View.GONE);
        mListView.stopRefresh();
        mListView.stopLoadMore();
        isRunning = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_leave_word_list, container, false);
        mInflater = inflater;
        index = getArguments().getInt("index");
        myApp = (SchoolApplication) getActivity().getApplication();
        // The first page is requested with startRow 1 before the list view and adapter are set up.
        loadData(startRow,index);
        mListView = (XaListView) view.findViewById(R.id.charge_item_listview);
        mProgressbar = (ProgressBar) view.findViewById(R.id.progressbar);
        noRecord = (RelativeLayout) view.findViewById(R.id.on_record);
        // Load-more is enabled but the footer stays hidden until a reply shows more rows exist.
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(this);
        mListView.setCacheColorHint(Color.TRANSPARENT);
        mListView.hideFooter();
        adapter = new LeaveWordAdapter(getActivity(), exlist);
        mListView.setAdapter(adapter);
        if(exlist.size() == 0) {
            mProgressbar.setVisibility(View.VISIBLE);
        }else {
            mProgressbar.setVisibility(View.GONE);
        }
        // Restores the total saved under tag so onLoadMore can compare against it.
        dataSize = myApp.getIntValue(tag);
        return view;
    }

    @Override
    public void onLoadMore() {
        if(dataSize > exlist.size()){
            if(!isRunning){
                isRunning = true;
                loadData(startRow, index);
            }
        }else {
            onLoad();
        }
    }

    @Override
    public void onRefresh() {
        if(!isRunning){
            isRunning = true;
            startRow = 1;
            loadData(1,index);
            isRefresh = true;
        }
    }

    /**
     * 刷新列表项
     */
    public void refresh(ArrayList<String> list) {
        name = list.get(0);
        text = list.get(1);
        type = list.get(2);
        isPublic = list.get(3);
        exlist.clear();
        mListView.hideFooter();
        mProgressbar.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        loadData(1,index);
    }
    // 留言数据适配器
    public class LeaveWordAdapter extends BaseAdapter {
        public Context context;
        public List<LeaveWord> items;
        public LeaveWordViewHolder holder;
        /**
         * items is the same instance as exlist, so getCount always matches what getView reads
         * through getExlist.
         */
        public LeaveWordAdapter(Context context, List<LeaveWord> items) {
            this.context = context;
           this.items = items;
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are reused through the holder tag; on reuse the texts are blanked first, because
         * empty fields below are skipped and would otherwise keep the previous row's text.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            final View rowView;
            if (convertView == null) {
                holder = new LeaveWordViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.leaveword_list_item, null);
                holder.typeText = (TextView) convertView.findViewById(R.id.charge_record_item_text01);
                holder.statusText = (TextView) convertView.findViewById(R.id.charge_record_item_text02);
                holder.contentText = (TextView) convertView.findViewById(R.id.charge_record_item_text03);
                holder.dateText = (TextView) convertView.findViewById(R.id.charge_record_item_text04);
                holder.subjectText = (TextView) convertView.findViewById(R.id.charge_record_item_text05);
                holder.statusImage = (ImageView) convertView.findViewById(R.id.charge_record_item_img01);
                holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.content);
                holder.hideLayout = (LinearLayout) convertView.findViewById(R.id.hide);
                holder.deleteText = (TextView) convertView.findViewById(R.id.delete);
                convertView.setTag(holder);
            }else{
                holder = (LeaveWordViewHolder) convertView.getTag();
                holder.typeText.setText("");
                holder.statusText.setText("");
                holder.contentText.setText("");
                holder.dateText.setText("");
                holder.subjectText.setText("");
            }
            LeaveWord item = (LeaveWord) getExlist(LeaveWordListFragment.this).get(position);
            if(item != null) {
                if (StringUtil.isNotEmpty(item.getType())) {
                    if ("COMPLAINT".equals(item.getType())) {
                        holder.typeText.setText("类型:投诉");
                    } else if ("SUGGEST".equals(item.getType())) {
                        holder.typeText.setText("类型:建议");
                    } else {
                        holder.typeText.setText("类型:");
                    }
                }else{
                    holder.typeText.setText("类型:");
                }

                // Status 1 shows the replied text and image; any other value, or a missing status,
                // shows the unreplied ones.
                if(StringUtil.isNotEmpty(item.getStatus())){
                    if(1 == item.getStatus()){
                        holder.statusText.setText("已回复");
                        holder.statusImage.setImageResource(R.drawable.resolved);
                    }else{
                        holder.statusText.setText("未回复");
                        holder.statusImage.setImageResource(R.drawable.unsolved);
                    }
                }else {
                    holder.statusText.setText("未回复");
                    holder.statusImage.setImageResource(R.drawable.unsolved);
                }

                if(StringUtil.isNotEmpty(item.getContent())){
                    holder.contentText.setText(item.getContent());
                }
                if(StringUtil.isNotEmpty(item.getLeaveDate())){
                    holder.dateText.setText(item.getLeaveDate());
                }
                if(StringUtil.isNotEmpty(item.getSubject())){
                    holder.subjectText.setText(item.getSubject());
                }
            }
            // Listeners are set on every call so a reused row acts on its current position.
            holder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LeaveWord item = (LeaveWord) getExlist(LeaveWordListFragment.this).get(position);
                    Intent intent = new Intent(getActivity(),LeaveWordItemActivity.class);
                    intent.putExtra("leaveWord", item);
                    // Request code 1 matches the check in onActivityResult.
                    startActivityForResult(intent,1);

                }
            });
            // Final copy so the delete listener can close the swipe menu; the inflated row's root
            // must be a SwipeMenuLayout for this cast.
            rowView = convertView;
            holder.deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is stored before the request, and the "delete" action in the
                    // map routes the reply to the removal branch.
                    LeaveWordListFragment.setDeletePosition(LeaveWordListFragment.this,position);
                    ((SwipeMenuLayout) rowView).closeMenu();
                    LeaveWord item = (LeaveWord) getExlist(LeaveWordListFragment.this).get(position);
                    Map<String, String> map = new HashMap<String, String>(16);
                    map.put("action", "delete");
                    ThreadManger.exeTask(getActivity(), LeaveWordListFragment.this, 4113, false, item,map);
                }
            });

            return convertView;
        }

    }

    public class LeaveWordViewHolder{
        public TextView typeText;
        public TextView statusText;
        public TextView contentText;
        public TextView dateText;
        public TextView subjectText;
        public ImageView statusImage;
        public LinearLayout contentLayout;
        public LinearLayout hideLayout;
        public TextView deleteText;
    }
}
