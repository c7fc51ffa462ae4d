/*
 * Shows the students booked on one exam arrangement as a paged photo grid, and lets the user add
 * students, call one, or delete one or several. Pages of 20 records come from a background task,
 * and onCallbackFromThread receives them. It appends them to eaiList, stores the server total in
 * dataSize and rebuilds or refreshes the grid adapter. Deletions use the same request type and are
 * told apart by an "action" parameter. Two structures hold the selection for deletion and must
 * change together: the selectId list and auditStudentsMap, keyed by record id. hasMultiSelect
 * switches avatar taps between opening a menu and toggling selection, and on exit the screen
 * returns result code 3 with the isDelete flag.
 */
package com.fendarix.wyapps.school.main.exam;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseActivity;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ConfirmCallback;
import unnamed.ConfirmDialog;
import com.dravofen.tm.exam.domain.ExamArrange;
import com.dravofen.android.base.AppException;
import unnamed.ExamRecord;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.common.CallAndSMS;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import unnamed.StudentRecord;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.common.ToastUtil;

/**
 * Handles its own clicks and, as ThreadCallBack, receives the success and failure results of the
 * background requests it starts.
 */
public class ArrangeAddActivity extends BaseActivity implements View.OnClickListener, ThreadCallBack {
    /**
     * Serves as the key under which the current total is stored in the application object after
     * each load and each successful delete.
     */
    private final String TAG = ArrangeAddActivity.class.getSimpleName();
    private GridView gridView;
    /**
     * Records picked for deletion, in the order picked. It is sent as the payload of the delete
     * request, and on success it is matched against eaiList with equals.
     */
    private List<ExamRecord> selectId = new ArrayList<>();
    /**
     * Every record loaded so far, in page order; grid positions index into it directly.
     */
    private List<ExamRecord> eaiList = new ArrayList<>();
    /**
     * Maps the ids of checked records to the records themselves. Each checkbox reads its checked
     * state from this map, so any change here must be made to selectId too.
     */
    private HashMap<String, ExamRecord> auditStudentsMap = new HashMap<>(16);
    private TextView txtCount, delete, cancel, add, tvSum, selectAllTextView, deleteTextView,
            mAuditTopText;
    private StudentGridAdapter adapter;
    /**
     * The total count the server reports, lowered by one for each record removed on delete. It is
     * compared with eaiList.size() to decide whether more pages exist and whether the add tile is
     * shown.
     */
    private int dataSize;
    /**
     * True while delete mode is on: checkboxes show, avatar taps toggle selection, and the grid is
     * padded with blank cells.
     */
    private boolean hasMultiSelect = false;
    private LinearLayout btCancel, btDelete, btSelector;
    private ImageView selectAllImageView, deleteImageView;
    private Intent mIntent;
    private String time, arrangeId, subject;
    private ExamArrange examArrange;
    /**
     * Maps id to record for everything loaded and is rebuilt after each page; the select-all
     * button copies it into auditStudentsMap.
     */
    private Map<String, ExamRecord> recordMap;
    /**
     * Zero-based offset of the next page; loadData sends it plus one and then advances it by 20.
     */
    private int startRow = 0;
    private LinearLayout linearLayout;
    /**
     * Set when a pull-to-refresh starts, so the next load result clears eaiList before appending
     * instead of adding a page.
     */
    private boolean refresh = false;
    /**
     * Becomes true after a successful delete or an offline reload in onResume, and is returned to
     * the caller on exit.
     */
    private boolean isDelete;
    private SmartRefreshLayout smartRefreshLayout;
    private ProgressBar mProgress;
    private SchoolApplication schoolApplication;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_add);
        gridView = (GridView) findViewById(R.id.audit_add_listview);
        txtCount = (TextView) findViewById(R.id.tv_totle_counts);
        btCancel = (LinearLayout) findViewById(R.id.bt_cancel);
        btDelete = (LinearLayout) findViewById(R.id.bt_delete);
        btSelector = (LinearLayout) findViewById(R.id.bt_selector);
        selectAllImageView = (ImageView) findViewById(R.id.selector_img);
        selectAllTextView = (TextView) findViewById(R.id.selector_text);
        deleteImageView = (ImageView) findViewById(R.id.delete_img);
        deleteTextView = (TextView) findViewById(R.id.delete_text);
        add = (TextView) findViewById(R.id.add);
        add.setOnClickListener(this);
        tvSum = (TextView) findViewById(R.id.tv_sum);
        delete = (TextView) findViewById(R.id.delete);
        cancel = (TextView) findViewById(R.id.cancel);
        mProgress = (ProgressBar) findViewById(R.id.progressbar);
        cancel.setOnClickListener(this);
        delete.setOnClickListener(this);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        btCancel.setOnClickListener(this);
        btDelete.setOnClickListener(this);
        btSelector.setOnClickListener(this);

        // The application object holds the offline flag that onResume checks, and it stores the
        // total under TAG.
        schoolApplication = (SchoolApplication) getApplication();
        mIntent = getIntent();
        // The arrangement id, time, subject and arrangement object passed in are forwarded
        // unchanged whenever the search screen is opened to add students.
        time = mIntent.getStringExtra("time");
        arrangeId = mIntent.getStringExtra("ExamArrangeId");
        examArrange = (ExamArrange) mIntent.getSerializableExtra("examarrange");
        subject = mIntent.getStringExtra("subject");
        mAuditTopText = (TextView) findViewById(R.id.exam_audit_toptext);
        mAuditTopText.setText(time);

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Fetches another page only while fewer records are held than the server total.
                // For example, holding 40 of 45 loads once more, while 45 of 45 shows no-more-data
                // and turns load-more off.
                if (eaiList.size() < dataSize) {
                    loadData(arrangeId);
                } else {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Starts again from row 1; the refresh flag makes the callback replace the list
                // rather than append to it.
                startRow = 0;
                smartRefreshLayout.resetNoMoreData();
                loadData(arrangeId);
                refresh = true;
            }
        });

        // Loads the first page and greys out the select and delete buttons, because the list is
        // still empty.
        loadData(arrangeId);
        setDeleteButtonStyle();
    }

    /**
     * Leaves with result code 3 and the isDelete flag, which is the same result the back key
     * sends.
     */
    public void examAudit2BackBtn(View v){
        Intent intent = new Intent(ArrangeAddActivity.this, ArrangeItemActivity.class);
        intent.putExtra("isDelete", isDelete);
        setResult(3, intent);
        finish();
    }

    /**
     * Requests one page of up to 20 records for the given arrangement. The params carry no
     * "action" key, so the callback treats the answer as a page load. startRow advances before the
     * answer arrives: the first call sends startRow "1" and leaves 20, and the next sends "21" and
     * leaves 40.
     */
    public void loadData(String arrangeId) {
        ExamRecord arrangePojo = new ExamRecord();
        arrangePojo.setArrange(new ExamArrange());
        arrangePojo.getArrange().setId(arrangeId);
        Map<String, String> mParams = new HashMap<>(3);
        mParams.put("id", arrangeId);
        mParams.put("startRow", "" + (startRow + 1));
        mParams.put("pageSize", "20");//一次请求返回的记录条数
        startRow += 20;

        // Runs the request in the background with request type 99; the outcome arrives in
        // onCallbackFromThread or onCallbackFromThreadWithFail on this object.
        ThreadManger.exeTask(ArrangeAddActivity.this, this, 99, false, arrangePojo, mParams);
    }

    /*
    获取数据集合
     */
    @Override
    public void onCallbackFromThread(int requestType, Map<String, String> params, ResultData result) {

        // Page loads and deletes share request type 99, so the "action" entry picks the branch;
        // only deleteStudent sets it, to "delete".
        String action = params.get("action");
        switch (requestType) {
            case 99:
                if ("delete".equals(action)) {
                    // The delete answer is one string in the result list, and success means its
                    // first two characters are "OK".
                    String retsult = (String) result.getList().get(0);
                    if (retsult.length() >= 2 && "OK".equals(retsult.substring(0, 2))) {
                        // dataSize keeps the server's total and is lowered once per removed
                        // record in the loop below. For example, with a total of 45 and 3
                        // selected, it ends at 42.
                        txtCount.setText("总数 :" + dataSize);
                        isDelete = true;
                        Toast.makeText(ArrangeAddActivity.this, "删除成功！", Toast.LENGTH_LONG)
                                .show();

                        // Removes each loaded record that equals any selected one. Stepping i back
                        // after a removal keeps the element that shifts into slot i from being
                        // skipped, and the break stops the inner search after the first match.
                        for (int i = 0; i < eaiList.size(); i++) {
                            for (int j = 0; j < selectId.size(); j++) {
                                if (eaiList.get(i).equals(selectId.get(j))) {
                                    eaiList.remove(i);
                                    i--;
                                    dataSize -= 1;
                                    break;
                                }
                            }
                        }

                        selectId.clear();
                        // A fresh adapter rebuilds the checkbox state to fit the shortened list.
                        adapter = new StudentGridAdapter(ArrangeAddActivity.this, eaiList);
                        gridView.setAdapter(adapter);
                        schoolApplication.putIntValue(TAG, dataSize);
                        txtCount.setText("总数 :" + dataSize);
                        tvSum.setText("共选择了" + selectId.size() + "项");
                        adapter.notifyDataSetChanged();
                        mProgress.setVisibility(View.GONE);
                    } else {
                        mProgress.setVisibility(View.GONE);
                        Toast.makeText(ArrangeAddActivity.this, "删除失败", Toast.LENGTH_LONG).show();
                    }

                } else {
                    // After a pull-to-refresh the old list is dropped before the new first page is
                    // added; otherwise the page is appended to what is already shown.
                    if (refresh) {
                        smartRefreshLayout.finishRefresh();// 下拉刷新完成
                        refresh = false;
                        eaiList.clear();
                    } else {
                        smartRefreshLayout.finishLoadMore();
                    }
                    eaiList.addAll(result.getList());
                    // The total is taken from each response, so both a refresh and a later page
                    // pick up the server's current count.
                    dataSize = result.getTotal();
                    schoolApplication.putIntValue(TAG, dataSize);
                    txtCount.setText("总数 :" + dataSize);
                    // A new adapter is built while the list holds 20 or fewer records, as after a
                    // first page or a refresh. Later pages keep the adapter and only regrow its
                    // checkbox state; a second page taking the list from 20 to 40 calls initStates
                    // and redraws.
                    if (adapter != null && eaiList.size() > 20) {
                        adapter.initStates();
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter = new StudentGridAdapter(ArrangeAddActivity.this, eaiList);
                        gridView.setAdapter(adapter);
                    }
                    // Rebuilt from the whole list so the select-all button can copy the id of
                    // every loaded record at once.
                    recordMap = new HashMap<>(16);
                    for (int i = 0; i < eaiList.size(); i++) {
                        recordMap.put(eaiList.get(i).getId(), eaiList.get(i));
                    }
                    mProgress.setVisibility(View.GONE);
                }
                // Runs after both deletes and loads so the button styles follow the new list and
                // selection.
                setDeleteButtonStyle();
                break;
        }
    }

    @Override
    public void onCallbackFromThreadWithFail(int requestType, Map<String, String> params,
            AppException errorInfo) {
        // A failed request only ends the progress and refresh indicators; the list and selection
        // stay as they were.
        mProgress.setVisibility(View.GONE);
        if (refresh) {
            smartRefreshLayout.finishRefresh();// 下拉刷新失败
            refresh = false;
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the search screen for adding students with request code 1.
            case R.id.add://添加
                Intent intent = new Intent(ArrangeAddActivity.this, ExamScoreSearchActivity.class);
                intent.putExtra("ExamArrangeId", arrangeId);
                intent.putExtra("examarrange", examArrange);
                intent.putExtra("time", time);
                intent.putExtra("subject", subject);
                startActivityForResult(intent, 1);
                break;
            // Selects all: every loaded record goes into both selectId and auditStudentsMap, and
            // the grid is rebuilt so every checkbox reads as checked.
            case R.id.bt_selector://点击选择
                btSelector.setVisibility(View.GONE);
                btCancel.setVisibility(View.VISIBLE);
                selectId.clear();//清空list
                selectId.addAll(eaiList);
                auditStudentsMap.putAll(recordMap);

                // The first visible cell and its pixel offset are saved, because setting a new
                // adapter would otherwise scroll the grid back to the top.
                int index = gridView.getFirstVisiblePosition();
                View v1 = gridView.getChildAt(0);
                int top = (v1 == null) ? 0 : v1.getTop();
                adapter = new StudentGridAdapter(ArrangeAddActivity.this, eaiList);
                gridView.setAdapter(adapter);
                gridView.setSelectionFromTop(index, top);

                tvSum.setText("共选择了" + selectId.size() + "项");
                break;

            // Empties both the selection list and the map and rebuilds the grid so every box shows
            // unchecked, keeping the scroll position.
            case R.id.bt_cancel://点击取消
                btCancel.setVisibility(View.GONE);
                btSelector.setVisibility(View.VISIBLE);
                selectId.clear();//清空list

                int j = gridView.getFirstVisiblePosition();
                v1 = gridView.getChildAt(0);
                top = (v1 == null) ? 0 : v1.getTop();
                adapter = new StudentGridAdapter(ArrangeAddActivity.this, eaiList);
                gridView.setAdapter(adapter);
                gridView.setSelectionFromTop(j, top);

                tvSum.setText("共选择了" + selectId.size() + "项");
                auditStudentsMap.clear();
                break;

            // Leaves delete mode. hasMultiSelect is cleared before the new adapter is built, so
            // that adapter's initStates hides every checkbox, and the bottom bar is hidden.
            case R.id.cancel://取消，恢复成原来状态
                cancel.setVisibility(View.GONE);
                delete.setVisibility(View.VISIBLE);
                btCancel.setVisibility(View.GONE);
                btSelector.setVisibility(View.VISIBLE);
                hasMultiSelect = false;
                selectId.clear();
                int k = gridView.getFirstVisiblePosition();
                View v2 = gridView.getChildAt(0);
                top = (v2 == null) ? 0 : v2.getTop();
                adapter = new StudentGridAdapter(ArrangeAddActivity.this, eaiList);
                gridView.setAdapter(adapter);
                linearLayout.setVisibility(View.GONE);
                gridView.setSelectionFromTop(k, top);
                auditStudentsMap.clear();
                break;

            // Asks for confirmation, then deletes everything currently in selectId.
            case R.id.bt_delete://点击删除
                showPopupDelete(v, -1);
                break;

            // Enters delete mode with an empty selection. hasMultiSelect is set before the adapter
            // is rebuilt, so the new adapter marks every checkbox visible.
            case R.id.delete:
                delete.setVisibility(View.GONE);
                cancel.setVisibility(View.VISIBLE);
                hasMultiSelect = true;
                selectId.clear();
                linearLayout.setVisibility(View.VISIBLE);
                tvSum.setText("共选择了" + selectId.size() + "项");
                // 显示复选框
                for (int l = 0; l < eaiList.size(); l++) {
                    adapter.visibilities.put(l, View.VISIBLE);
                }
                int i = gridView.getFirstVisiblePosition();
                View view = gridView.getChildAt(0);
                // The vertical scroll offset is saved too and applied again after the new adapter
                // is set.
                int scroly = gridView.getScrollY();
                top = (view == null) ? 0 : view.getTop();

                adapter = new StudentGridAdapter(ArrangeAddActivity.this, eaiList);
                gridView.setAdapter(adapter);
                gridView.setSelectionFromTop(i, top);
                gridView.setScrollY(scroly);
                break;
            default:
                break;
        }
        // Every click ends by restyling the select and delete buttons from the current list and
        // selection.
        setDeleteButtonStyle();
    }

    /**
     * 删除学员
     */
    private void deleteStudent() {
        // An empty selection only shows a hint. Otherwise the select-all button returns, the
        // progress bar shows, and the selected records go out as a type 99 task with action
        // "delete"; the list changes only when the callback reports success.
        if (selectId.size() == 0) {
            ToastUtil.showToast(this, "请选择需要删除的学员");
        } else {
            btCancel.setVisibility(View.GONE);
            btSelector.setVisibility(View.VISIBLE);
            mProgress.setVisibility(View.VISIBLE);
            Map<String, String> mParams = new HashMap<>(16);
            mParams.put("action", "delete");
            ThreadManger.exeTask(this, this, 99, false, selectId, mParams);
        }
    }

    /**
     * 设置"选择"和"删除"按钮样式
     */
    private void setDeleteButtonStyle() {
        // The select button is clickable only when records are loaded, and the delete button only
        // when at least one record is selected. A disabled button gets grey text and its unable
        // icon.
        if (eaiList == null || eaiList.size() == 0) {
            btSelector.setClickable(false);
            btSelector.setVisibility(View.VISIBLE);
            btCancel.setVisibility(View.GONE);

            selectAllImageView.setImageResource(R.drawable.check_all_unable_click);
            selectAllTextView.setTextColor(Color.parseColor("#535353"));
        } else {
            btSelector.setClickable(true);
            selectAllImageView.setImageResource(R.drawable.check_all);
            selectAllTextView.setTextColor(Color.BLACK);
        }

        if (selectId == null || selectId.size() == 0) {
            btDelete.setClickable(false);
            deleteImageView.setImageResource(R.drawable.audit_delete_unable_click);
            deleteTextView.setTextColor(Color.parseColor("#535353"));
        } else {
            btDelete.setClickable(true);
            deleteImageView.setImageResource(R.drawable.audit_delete);
            deleteTextView.setTextColor(Color.BLACK);
        }
    }

    /**
     * 删除学员弹出窗口
     */
    private void showPopupDelete(View parent, int postion) {
        // A position of -1 means the current selection is deleted as it stands. A position of 0 or
        // more makes that one record the whole selection first.
        final int p = postion;
        // The selection is replaced only on confirmation, so cancelling the dialog leaves selectId
        // untouched.
        ConfirmCallback callback = new ConfirmCallback() {
            @Override
            public void onSureClick() {
                if (p >= 0) {
                    selectId.clear();
                    selectId.add(eaiList.get(p));
                }
                deleteStudent();
            }
        };

        final ConfirmDialog dialog = new ConfirmDialog(this, this, "是否删除该学员的考试安排？", callback);
        dialog.setSureTextColor(Color.RED);
        dialog.show();
    }

    /**
     * 学员宫格适配器
     */
    public class StudentGridAdapter extends BaseAdapter {
        /**
         * The adapter draws one cell per loaded record plus trailing cells that depend on the
         * mode, and it reads eaiList, dataSize, hasMultiSelect and auditStudentsMap straight from
         * the activity. This field holds the holder of the cell bound most recently.
         */
        ViewHolder holder;
        private List<ExamRecord> items;
        private LayoutInflater inflater;
        /**
         * Checkbox visibility by position. initStates fills it from the mode in force at that
         * moment, so a mode change only takes effect in a new adapter or after initStates runs
         * again.
         */
        private HashMap<Integer, Integer> visibilities;
        HashMap<Integer, Boolean> selectedStates;

        /**
         * Every caller passes eaiList, so items and the activity's list are the same records, and
         * the checkbox state is sized to them at once.
         */
        public StudentGridAdapter(Context context, List<ExamRecord> items) {
            inflater = LayoutInflater.from(context);
            this.items = items;
            initStates();
        }

        /**
         * 初始化复选框的显示状态
         */
        private void initStates() {
            // Gives every current item the same checkbox visibility, visible in delete mode and
            // invisible otherwise, and starts an empty map of selected states.
            visibilities = new HashMap<>(16);
            selectedStates = new HashMap<>(16);
            int states = View.INVISIBLE;
            if (hasMultiSelect) {
                states = View.VISIBLE;
            }
            for (int i = 0; i < items.size(); i++) {
                visibilities.put(i, states);
            }
        }

        /**
         * 设置GridView条目数
         */
        @Override
        public int getCount() {

            // In delete mode, five blank cells follow the records. Otherwise only the records are
            // counted while the server holds more than are loaded, and one extra cell for the add
            // tile is counted once all are loaded. For example, 12 of 12 loaded gives 13 cells,
            // and 20 of 45 gives 20.
            if (hasMultiSelect) {
                return eaiList.size() + 5;
            } else {
                if (dataSize > eaiList.size()) {
                    return eaiList.size();
                } else {
                    return eaiList.size() + 1;
                }

            }
        }

        @Override
        public Object getItem(int position) {
            return eaiList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Each position falls into one of three cases. It is a record, or the cell just past the
         * records (blank in delete mode, the add tile once everything is loaded), or a padding
         * cell beyond that, left blank and unclickable.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(ArrangeAddActivity.this).inflate(
                        R.layout.audit_add_list_item, null);
                holder.imageView = (ImageView) convertView.findViewById(R.id.img);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.check);
                holder.nameView = (TextView) convertView.findViewById(R.id.name);
                holder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.relayout);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                // 如果重用,就清空上一个的图片，
                holder.imageView.setImageResource(R.drawable.shape_bg);
                holder.nameView.setText("");
                holder.checkBox.setVisibility(View.GONE);
            }

            if (position < eaiList.size()) {
                // 当对宫格点击的位置小于所获得的数据的总数
                if (items.get(position) != null && items.get(position).getStudent() != null) {
                    if (StringUtil.isNotBlank(items.get(position).getStudent().getPhoto())) {
                        // The stored photo path is appended to the app's base URL, and Glide shows
                        // the default photo if loading fails.
                        String photo = AppContext.baseUrl
                                + eaiList.get(position).getStudent().getPhoto();
                        Glide.with(ArrangeAddActivity.this).load(photo)
                                .error(R.drawable.default_photo1).into(holder.imageView);
                    } else {
                        // 默认图片
                        holder.imageView.setImageResource(R.drawable.default_photo1);
                    }
                    holder.nameView.setText(eaiList.get(position).getStudent().getName());

                }
                // The checkbox's visibility comes from the state built with the adapter, and its
                // checked state from the id map.
                holder.checkBox.setVisibility(visibilities.get(position));
                holder.checkBox
                        .setChecked(auditStudentsMap.containsKey(eaiList.get(position).getId()));

                if (hasMultiSelect) {
                    // 如果是多选的话，点击头像的时候就加入或移出集合
                    holder.imageView.setClickable(true);
                    holder.imageView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Toggles by record id. A checked record leaves both the map and
                            // selectId, and an unchecked one joins both. Then the counter, the
                            // buttons and the whole grid are refreshed, so the checkboxes are
                            // redrawn from the map.
                            if (auditStudentsMap.containsKey(eaiList.get(position).getId())) {
                                auditStudentsMap.remove(eaiList.get(position).getId());
                                selectId.remove(eaiList.get(position));
                            } else {
                                auditStudentsMap.put(eaiList.get(position).getId(),
                                        eaiList.get(position));
                                selectId.add(eaiList.get(position));
                            }
                            holder.checkBox
                                    .setChecked(auditStudentsMap.containsKey(eaiList.get(position).getId()));
                            tvSum.setText("已选择" + selectId.size() + "项");
                            setDeleteButtonStyle();
                            notifyDataSetChanged();
                        }
                    });
                } else {
                    // 单选时，点击弹出菜单
                    holder.imageView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Outside delete mode, a tap opens the bottom menu for this record.
                            showPopup(v, position);
                        }
                    });

                }

            } else if (position == eaiList.size()) {
                // 当选择点后面已经没有数据的，添加这个空的ImageView

                if (hasMultiSelect) {// 设置为没有数据无法点击
                    holder.imageView.setImageResource(R.drawable.shape_bg);
                    holder.nameView.setText("");
                    holder.imageView.setClickable(false);
                } else if (dataSize <= eaiList.size()) {
                    holder.imageView.setImageResource(R.drawable.add);
                    holder.nameView.setText("");
                    holder.imageView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ArrangeAddActivity.this,
                                    ExamScoreSearchActivity.class);
                            intent.putExtra("ExamArrangeId", arrangeId);
                            intent.putExtra("examarrange", examArrange);
                            intent.putExtra("time", time);
                            intent.putExtra("subject", subject);
                            startActivityForResult(intent, 1);
                        }
                    });
                }
            } else {// 当单击点大于所有数据时，设置为空，无法单击
                holder.imageView.setClickable(false);
                holder.imageView.setImageResource(R.drawable.shape_bg);
                holder.nameView.setText("");
            }

            return convertView;
        }

    }

    /**
     * 列表项控件
     */
    public class ViewHolder {
        public ImageView imageView;
        public TextView nameView;
        public RelativeLayout relativeLayout;
        public CheckBox checkBox;
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the application's offline flag is set, the flag is cleared, the grid is emptied and
        // the list is reloaded from row 1. isDelete is also set, so the result sent on exit
        // reports a change.
        if (schoolApplication.isOffline()) {
            schoolApplication.setOffline(false);
            eaiList.clear();
            mProgress.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            startRow = 0;
            loadData(arrangeId);
            isDelete = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 点击头像后弹出的底部菜单
     */
    public void showPopup(View parent, final int position) {
        // Opens a bottom menu for one record with call, delete and close actions, and dims the
        // background until the window is dismissed.
        View popupview = LayoutInflater.from(this).inflate(R.layout.popup_train_photo, null);

        // The last argument makes the window focusable, so it takes key and touch input while
        // shown.
        final PopupWindow window = new PopupWindow(popupview, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

        darkenBackground(0.5f);
        window.setOutsideTouchable(true);
        window.setFocusable(true);

        TextView callView = (TextView) popupview.findViewById(R.id.pass_share);
        TextView deleteView = (TextView) popupview.findViewById(R.id.pass_cancle);
        TextView cancleView = (TextView) popupview.findViewById(R.id.photo_cancle);

        callView.setText("拨号");
        deleteView.setText("删除");
        deleteView.setTextColor(Color.RED);
        cancleView.setText("关闭");

        callView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reads the phone number from this record's student and hands it to the call
                // helper.
                StudentRecord student = eaiList.get(position).getStudent();
                CallAndSMS.callPhone(ArrangeAddActivity.this, student.getPhone());
                window.dismiss();
            }
        });

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu closes before the confirm dialog opens. Passing this position makes
                // confirmation delete just this record.
                window.dismiss();
                showPopupDelete(parent, position);
            }
        });

        cancleView.setOnClickListener(view1 -> window.dismiss());

        window.setBackgroundDrawable(ArrangeAddActivity.this.getResources().getDrawable(
                R.drawable.shape_bg));

        window.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        // Restores full brightness however the window is closed.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {


            @Override
            public void onDismiss() {
                darkenBackground(1f);

            }
        });

        window.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch outside closes the window, and returning false lets the event carry on.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    window.dismiss();
                }
                return false;
            }
        }); // 这里如果返回true的话，touch事件将被拦截
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sends the same result as the back button and finishes. The key is still
        // passed on to the base class afterwards.
        if (keyCode == event.KEYCODE_BACK) {
            Intent intent = new Intent(ArrangeAddActivity.this, ArrangeItemActivity.class);
            intent.putExtra("isDelete", isDelete);
            setResult(3, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
