/*
 * Shows the students enrolled on one exam audit as a paged photo grid, and lets the user page
 * through them, remove them one at a time or in bulk, call one, or open a search screen to add
 * more. Queries and deletes both go through ThreadManger.exeTask with request code 103, and the
 * reply handlers tell them apart by the "action" request parameter. The handlers update the shared
 * state: eaiList holds the loaded records and is also the adapter's list, dataSize holds the
 * server total, and startRow holds the next page offset. A selection is kept twice, as
 * selectIdList for the delete payload and as auditStudentsMap by id for the checkboxes. After most
 * state changes, setDeleteButtonStyle re-syncs the bottom bar buttons.
 */
package com.fendarix.wyapps.school.main.exam;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.dravofen.tm.exam.domain.AuditType;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dravofen.tm.exam.domain.ExamAudit;
import com.dravofen.tm.exam.domain.ExamAuditItem;
import unnamed.ConfirmCallback;
import unnamed.ConfirmDialog;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.common.CallAndSMS;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import unnamed.StudentRecord;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.base.AppException;
import com.dravofen.android.common.ToastUtil;

public class AuditAddActivity extends BaseActivity implements View.OnClickListener,
        ThreadCallBack {

    /**
     * Used as the key under which the current total is stored in the application with putCount.
     */
    private final String TAG = AuditAddActivity.class.getSimpleName();
    private GridView listView;
    /**
     * Selected records in the order they were picked; this exact list is the payload of a delete
     * request.
     */
    private List<ExamAuditItem> selectIdList = new ArrayList<>();
    /**
     * Id to record map of every loaded record, rebuilt after each query reply; select-all copies
     * it into auditStudentsMap. It stays null until the first query reply arrives.
     */
    private Map<String, ExamAuditItem> recordMap;
    /**
     * Total number of records the server reports for this audit, not the number loaded; paging and
     * the trailing add cell compare eaiList.size() against it.
     */
    private int dataSize;
    /**
     * Records loaded so far, appended page by page; every StudentAdapter is built over this same
     * list.
     */
    private List<ExamAuditItem> eaiList = new ArrayList<>();
    /**
     * Checked records keyed by id; getView reads it to decide each checkbox's checked state.
     */
    private HashMap<String, ExamAuditItem> auditStudentsMap = new HashMap<>(16);
    private StudentAdapter adapter;
    /**
     * Returned to the caller as "isDelete" on back, so it can tell that the enrolment list
     * changed.
     */
    private boolean hasDelete;
    private TextView mAuditTopText;
    /**
     * True while the grid is in multi-select mode, where tapping a photo toggles selection instead
     * of opening the action popup.
     */
    private boolean hasMultiSelect = false;
    /**
     * Zero-based count of rows already requested; loadData sends it plus one as the first row and
     * then advances it by 20 before any reply.
     */
    private int startRow = 0;

    private SchoolApplication schoolApplication;

    private LinearLayout btCancel;

    private LinearLayout btDelete;

    private LinearLayout btSelector;

    private TextView txtCount;

    private TextView tvSum;

    private TextView delete;

    private TextView cancel;

    private TextView add;
    private LinearLayout linearLayout;
    private Intent mIntent;
    private String time;
    private String examAuditId;
    private ExamAudit examAudit;

    private SmartRefreshLayout smartRefreshLayout; // 下拉刷新
    /**
     * Tells the next query reply that it answers a pull-to-refresh, so the old list is cleared
     * before the page is appended and finishRefresh is called.
     */
    private boolean refresh = false;

    private ProgressBar mProgress;

    private TextView deleteTextView;
    private TextView selectAllTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_add);

        listView = (GridView) this.findViewById(R.id.audit_add_listview);
        txtCount = (TextView) this.findViewById(R.id.tv_totle_counts);
        btCancel = (LinearLayout) this.findViewById(R.id.bt_cancel);
        btDelete = (LinearLayout) this.findViewById(R.id.bt_delete);
        btSelector = (LinearLayout) this.findViewById(R.id.bt_selector);
        tvSum = (TextView) this.findViewById(R.id.tv_sum);
        delete = (TextView) this.findViewById(R.id.delete);
        cancel = (TextView) this.findViewById(R.id.cancel);
        add = (TextView) this.findViewById(R.id.add);
        smartRefreshLayout = (SmartRefreshLayout) this.findViewById(R.id.refreshLayout);
        mProgress = (ProgressBar) findViewById(R.id.progressbar);
        selectAllImageView = (ImageView) findViewById(R.id.selector_img);
        selectAllTextView = (TextView) findViewById(R.id.selector_text);
        deleteImageView = (ImageView) findViewById(R.id.delete_img);
        deleteTextView = (TextView) findViewById(R.id.delete_text);
        cancel.setOnClickListener(this);
        delete.setOnClickListener(this);
        add.setOnClickListener(this);
        linearLayout = (LinearLayout) this.findViewById(R.id.linearLayout);
        btCancel.setOnClickListener(this);
        btDelete.setOnClickListener(this);
        btSelector.setOnClickListener(this);

        // Application object shared with other screens, holding the needs-refresh flag and the
        // per-screen counts.
        schoolApplication = (SchoolApplication) this.getApplication();
        mIntent = getIntent();
        // The caller must pass the audit time, the audit id (under "ExamArrangeId") and the
        // serialized ExamAudit; all three are passed on to the add-student search screen.
        time = mIntent.getStringExtra("time");
        examAuditId = mIntent.getStringExtra("ExamArrangeId");
        examAudit = (ExamAudit) mIntent.getSerializableExtra("examAudit");
        mAuditTopText = (TextView) findViewById(R.id.exam_audit_toptext);
        mAuditTopText.setText(time);

        // Load-more fetches the next page only while fewer records are loaded than the server
        // total; once all are loaded it shows the no-more-data footer and turns load-more off.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout pf) {
                if (eaiList.size() < dataSize) {
                    loadData();
                } else {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            }
        });
        // Pull-to-refresh restarts paging from the first row and clears the no-more-data footer so
        // that load-more can report again.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout pf) {
                startRow = 0;
                smartRefreshLayout.resetNoMoreData();
                loadData();
                refresh = true;
            }
        });
        // First page request; the grid adapter is only created when its reply arrives. The button
        // style call runs while the list is still empty, so select-all and delete start disabled.
        loadData();
        setDeleteButtonStyle();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Another screen sets this flag when the enrolment changed, for example after adding
        // students. The list is cleared and reloaded from row 0, and hasDelete is set so the
        // caller also reloads.
        if (schoolApplication.isNeedRefresh()) {
            schoolApplication.setNeedRefresh(false);
            eaiList.clear();
            mProgress.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            startRow = 0;
            hasDelete = true;
            loadData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Position value for showPopupDelete meaning the current multi-selection is deleted as is, not
     * replaced by one student.
     */
    private static final int NO_SELECT_STATE = -1;//未选删除状态

    private ImageView selectAllImageView;

    private ImageView deleteImageView;

    /**
     * With an empty selection it only shows a toast. Otherwise it switches the bottom bar back to
     * select-all and sends the whole selectIdList to the server.
     */
    private void deleteStudent() {
        if (selectIdList.size() == 0) {
            ToastUtil.showToast(this, "请选择需要删除的学员");
        } else {
            btCancel.setVisibility(View.GONE);
            btSelector.setVisibility(View.VISIBLE);
            mProgress.setVisibility(View.VISIBLE);
            Map<String, String> params = new HashMap<>(16);
            params.put("action", "delete");
            // Same request code as a query; the "delete" action parameter is what sends the reply
            // into the delete branch of onCallbackFromThread.
            ThreadManger.exeTask(this, this,
                    103, false, selectIdList, params);
        }
    }

    /**
     * Greys out and disables select-all when nothing is loaded, and greys out and disables delete
     * when nothing is selected. When the list is empty it also forces select-all to show in place
     * of cancel.
     */
    private void setDeleteButtonStyle() {
        if (eaiList == null || eaiList.size() == 0) {
            btSelector.setClickable(false);//选择全部按钮可点击属性
            btSelector.setVisibility(View.VISIBLE);
            btCancel.setVisibility(View.GONE);
            //图标
            selectAllImageView.setImageResource(R.drawable.check_all_unable_click);
            //文字颜色
            selectAllTextView.setTextColor(Color.parseColor("#535353"));
        } else {
            //可点击
            btSelector.setClickable(true);
            //图标
            selectAllImageView.setImageResource(R.drawable.check_all);
            //文字颜色
            selectAllTextView.setTextColor(Color.BLACK);
        }

        // Delete is enabled only when at least one record is selected, in either mode.
        if (selectIdList == null || selectIdList.size() == 0) {
            btDelete.setClickable(false);//删除按钮可点击属性
            //图标
            deleteImageView.setImageResource(R.drawable.audit_delete_unable_click);
            //文字颜色
            deleteTextView.setTextColor(Color.parseColor("#535353"));
        } else {
            //可点击
            btDelete.setClickable(true);
            //图标
            deleteImageView.setImageResource(R.drawable.audit_delete);
            //文字颜色
            deleteTextView.setTextColor(Color.BLACK);
        }
    }

    /**
     * Grid adapter whose list is always eaiList. Beyond the loaded records it can add trailing
     * cells: blank filler cells in multi-select mode, or a single add-student cell once every
     * record is loaded.
     */
    public class StudentAdapter extends BaseAdapter {
        public LayoutInflater inflater;
        /**
         * The same list object as eaiList, so records appended by the activity show up here after
         * notifyDataSetChanged.
         */
        public List<ExamAuditItem> items;

        public StudentAdapter(Context context, List<ExamAuditItem> items) {
            inflater = LayoutInflater.from(context);
            this.items = items;

            initState();
        }

        /**
         * Checkbox visibility per position, filled only for positions below items.size() when
         * initState runs; it has to be rebuilt after the list grows.
         */
        public HashMap<Integer, Integer> visibilities;
        public HashMap<Integer, Boolean> checkStates;

        /**
         * Rebuilds the per-position visibility from the current mode. It must run again after
         * records are appended, because getView looks up a visibility for every record position.
         */
        public final void initState() {
            visibilities = new HashMap<Integer, Integer>(16);
            checkStates = new HashMap<Integer, Boolean>(16);
            // Checkboxes are shown only in multi-select mode; INVISIBLE keeps the cell layout the
            // same in both modes.
            int defaultState = (hasMultiSelect) ? View.VISIBLE : View.INVISIBLE;

            for (int i = 0; i < items.size(); i++) {
                visibilities.put(i, defaultState);
            }
        }

        /**
         * Cell count depends on the mode and on whether paging is finished. Example: with dataSize
         * 45 and 40 loaded it returns 40; with all 45 loaded it returns 46, the last being the add
         * cell; in multi-select mode with 45 loaded it returns 50.
         */
        @Override
        public int getCount() {
            if (hasMultiSelect) {
                // The five extra cells are drawn as non-clickable blanks by getView.
                return eaiList.size() + 5;
            } else {
                // More records remain on the server, so no add cell is shown yet.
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

        public ViewHolder holder;

        /**
         * Picks one of three cell kinds by position: a student record, the cell just past the last
         * record (add button or blank), or a filler blank.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(AuditAddActivity.this).inflate(
                        R.layout.audit_add_list_item, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.img);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.check);
                holder.nameText = (TextView) convertView.findViewById(R.id.name);
                holder.container = (RelativeLayout) convertView.findViewById(R.id.relayout);
                convertView.setTag(holder);
            } else {
                // A recycled cell keeps its old image, name and checkbox, so they are reset before
                // being filled again.
                holder = (ViewHolder) convertView.getTag();
                holder.icon.setImageResource(R.drawable.shape_bg);
                holder.nameText.setText("");
                holder.checkBox.setVisibility(View.GONE);
            }

            // Record cell: photo and name come from the record's student, and the checked state
            // comes from auditStudentsMap by the record's id.
            if (position < eaiList.size()) {
                if (items.get(position) != null && items.get(position).getStudent() != null) {
                    if (StringUtil.isNotEmpty(items.get(position).getStudent().getPhoto())) {
                        // The stored photo value is a path relative to AppContext.baseUrl; Glide
                        // shows default_photo1 until the image loads.
                        String url = AppContext.baseUrl
                                + eaiList.get(position).getStudent()
                                .getPhoto();
                        com.bumptech.glide.Glide.with(AuditAddActivity.this).load(url).placeholder(R.drawable.default_photo1).into(holder.icon);
                    } else {
                        holder.icon.setImageResource(R.drawable.default_photo1);
                    }
                    holder.nameText.setText(eaiList.get(position).getStudent().getName());
                }
                // The visibility must exist for this position, which initState guarantees only up
                // to the list size it saw.
                holder.checkBox.setVisibility(visibilities.get(position));
                holder.checkBox.setChecked(auditStudentsMap.containsKey(eaiList.get(position).getId()));
                // In multi-select mode a tap toggles selection; in normal mode it opens the call
                // and delete popup.
                if (hasMultiSelect) {
                    holder.icon.setClickable(true);
                    holder.icon.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Toggling updates auditStudentsMap and selectIdList together so the
                            // checkboxes and the list sent for deletion agree. The list removal
                            // relies on ExamAuditItem.equals.
                            if (auditStudentsMap.containsKey(eaiList.get(position).getId())) {
                                auditStudentsMap.remove(eaiList.get(position).getId());
                                selectIdList.remove(eaiList.get(position));
                            } else {
                                auditStudentsMap.put(eaiList.get(position).getId(), eaiList.get(position));
                                selectIdList.add(eaiList.get(position));
                            }
                            holder.checkBox.setChecked(auditStudentsMap.containsKey(eaiList.get(position).getId()));
                            tvSum.setText("已选择" + selectIdList.size() + "项");

                            setDeleteButtonStyle();
                            notifyDataSetChanged();
                        }
                    });

                } else {
                    holder.icon.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            showPopup(v, position);
                        }
                    });
                }
            } else if (position == eaiList.size()) {
                // The cell right after the last record: blank in multi-select mode, and an add
                // button once every record on the server is loaded.
                if (hasMultiSelect) {
                    holder.icon.setImageResource(R.drawable.shape_bg);
                    holder.nameText.setText("");
                    holder.icon.setClickable(false);
                } else if (dataSize <= eaiList.size()) {
                    holder.icon.setImageResource(R.drawable.add);
                    holder.nameText.setText("");
                    holder.icon.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(AuditAddActivity.this,
                                    ExamUnReportSearchActivity.class);
                            intent.putExtra("examAuditId", examAuditId);
                            intent.putExtra("examAudit", examAudit);
                            intent.putExtra("time", time);
                            // Opens the same search screen as the top add button, but waits for a
                            // result with request code 1.
                            startActivityForResult(intent, 1);
                        }
                    });
                }
            } else {
                // Filler cells from multi-select mode are inert blanks.
                holder.icon.setClickable(false);
                holder.icon.setImageResource(R.drawable.shape_bg);
                holder.nameText.setText("");
            }

            return convertView;
        }

    }

    /**
     * Per-cell view references stored as the cell's tag, so a recycled cell skips the findViewById
     * lookups.
     */
    public class ViewHolder {
        public ImageView icon;
        public CheckBox checkBox;
        public TextView nameText;
        public RelativeLayout container;

    }

    /**
     * On back, reports hasDelete to the caller with result code 0 before finishing, the same as
     * examAudit2BackBtn.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, AuditItemActivity.class);
            intent.putExtra("isDelete", hasDelete);
            setResult(0, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Bottom sheet for one student with call, delete and close actions. It dims the window while
     * shown and restores it on any dismissal.
     */
    public void showPopup(final View arg0, final int position) {
        LayoutInflater inflater = LayoutInflater.from(AuditAddActivity.this);
        View view = inflater.inflate(
                R.layout.popup_train_photo, null);
        final PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Halves the window brightness; the dismiss listener below sets it back to full.
        darkenBackground(0.5f);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        TextView cout = (TextView) view.findViewById(R.id.pass_share);
        TextView delete = (TextView) view.findViewById(R.id.pass_cancle);
        TextView cancel = (TextView) view.findViewById(R.id.photo_cancle);
        cout.setText("拨号");
        delete.setText("删除");
        delete.setTextColor(Color.RED);
        cancel.setText("关闭");
        cout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudentRecord studentRecord = eaiList.get(position).getStudent();
                CallAndSMS.callPhone(AuditAddActivity.this, studentRecord.getPhone());
                popupWindow.dismiss();
            }
        });
        /**
         * 删除
         */
        delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                showPopupDelete(arg0, position);

            }
        });

        cancel.setOnClickListener(arg1 -> popupWindow.dismiss());

        // A background drawable is set here together with outside-touchable, so that touches
        // outside the sheet can close it.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.shape_bg));
        popupWindow.showAtLocation(arg0, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
        // Outside touches close the sheet; returning false lets every touch still reach the
        // popup's own views.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
    }

    /**
     * A position of 0 or more makes that single student the selection before deleting.
     * NO_SELECT_STATE deletes the current selection unchanged.
     */
    private void showPopupDelete(final View arg0, final int position) {
        ConfirmCallback callback = new ConfirmCallback() {
            @Override
            public void onConfirm() {
                if (position >= 0) {
                    selectIdList.clear();
                    selectIdList.add(eaiList.get(position));
                }
                deleteStudent();
            }
        };
        ConfirmDialog confirmDialog = new ConfirmDialog(AuditAddActivity.this, this, "是否删除该学员的报班记录？", callback);
        confirmDialog.setTextColor(Color.RED);
        confirmDialog.show();
    }

    /**
     * Same result as pressing back: returns hasDelete as "isDelete" and finishes.
     */
    public void examAudit2BackBtn(View view) {
        Intent intent = new Intent(this, AuditItemActivity.class);
        intent.putExtra("isDelete", hasDelete);
        setResult(0, intent);
        finish();
    }

    /**
     * Requests the next page of enrolled records for this audit. The condition record carries the
     * audit type KB, the audit id, and the time when it is not blank.
     */
    public void loadData() {
        ExamAuditItem record = new ExamAuditItem();
        ExamAudit examAuditCondition = new ExamAudit();
        // Only the KB audit type is queried by this screen.
        examAuditCondition.setAuditType(AuditType.KB);
        if (StringUtil.isNotBlank(time)) {
            examAuditCondition.setAuditTime(time);
        }
        record.setAudit(examAuditCondition);
        record.getAudit().setId(examAuditId);
        Map<String, String> reqParams = new HashMap<String, String>(16);
        reqParams.put("id", examAuditId);
        // Both values are sent as strings. Example: on the first call startRow is 0, so "startRow"
        // is "1" and "pageSize" is "20"; on the second call they are "21" and "40".
        reqParams.put("startRow", startRow + 1 + "");
        reqParams.put("pageSize", (startRow + 20) + "");
        // The offset advances before the reply arrives; onCallbackFromThreadWithFail rewinds it if
        // the request fails.
        startRow = startRow + 20;
        reqParams.put("action", "query");

        // Query reply or failure returns through this activity's ThreadCallBack methods with
        // request code 103 and these same parameters.
        ThreadManger.exeTask(this, this,
                103, false, record,
                reqParams);

    }

    /**
     * Handles the top bar (delete, cancel, add) and the bottom bar (select all, cancel selection,
     * delete selected), then re-syncs the button style.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_selector://选择全部
                btSelector.setVisibility(View.GONE);//选择全部按钮
                btCancel.setVisibility(View.VISIBLE);//取消按钮
                // Selecting all replaces any partial selection with every loaded record; records
                // not yet paged in are not included.
                selectIdList.clear();
                selectIdList.addAll(eaiList);
                // recordMap is rebuilt from every loaded record after each query, so copying it marks
                // every cell as checked.
                auditStudentsMap.putAll(recordMap);

                // Setting a new adapter scrolls the grid back to the top, so the first visible
                // position and its pixel offset are saved and restored afterwards.
                int index1 = listView.getFirstVisiblePosition();
                View v1 = listView.getChildAt(0);
                int top1 = (v1 == null) ? 0 : v1.getTop();
                adapter = new StudentAdapter(AuditAddActivity.this, eaiList);
                listView.setAdapter(adapter);
                listView.setSelectionFromTop(index1, top1);

                //已选条数
                tvSum.setText("共选择了" + selectIdList.size() + "项");
                break;
            //取消选择
            case R.id.bt_cancel:
                btCancel.setVisibility(View.GONE);
                btSelector.setVisibility(View.VISIBLE);
                // Cancel selection stays in multi-select mode and only clears both selection
                // stores.
                selectIdList.clear();

                int index2 = listView.getFirstVisiblePosition();
                View v2 = listView.getChildAt(0);
                int top2 = (v2 == null) ? 0 : v2.getTop();
                adapter = new StudentAdapter(AuditAddActivity.this, eaiList);
                listView.setAdapter(adapter);
                listView.setSelectionFromTop(index2, top2);

                tvSum.setText("共选择了" + selectIdList.size() + "项");

                auditStudentsMap.clear();
                break;
            //删除选择
            case R.id.bt_delete:
                showPopupDelete(v, NO_SELECT_STATE);
                break;
            // Enters multi-select mode: shows the cancel button and the bottom bar, and starts
            // with an empty selection.
            case R.id.delete:
                delete.setVisibility(View.GONE);
                cancel.setVisibility(View.VISIBLE);
                hasMultiSelect = true;
                selectIdList.clear();
                linearLayout.setVisibility(View.VISIBLE);
                tvSum.setText("共选择了" + selectIdList.size() + "项");

                for (int i = 0; i < eaiList.size(); i++) {
                    adapter.visibilities.put(i, View.VISIBLE);
                }
                int index4 = listView.getFirstVisiblePosition();
                View v4 = listView.getChildAt(0);
                int top4 = (v4 == null) ? 0 : v4.getTop();
                // The new adapter's initState reads hasMultiSelect, which is now true, so every
                // record's checkbox starts visible.
                adapter = new StudentAdapter(AuditAddActivity.this, eaiList);
                listView.setAdapter(adapter);
                listView.setSelectionFromTop(index4, top4);
                break;
            // Leaves multi-select mode, hides the bottom bar and drops the selection, then
            // rebuilds the adapter so the checkboxes are hidden again.
            case R.id.cancel:
                cancel.setVisibility(View.GONE);
                delete.setVisibility(View.VISIBLE);
                btCancel.setVisibility(View.GONE);
                btSelector.setVisibility(View.VISIBLE);
                hasMultiSelect = false;
                selectIdList.clear();

                int index5 = listView.getFirstVisiblePosition();
                View v5 = listView.getChildAt(0);
                int top5 = (v5 == null) ? 0 : v5.getTop();
                adapter = new StudentAdapter(AuditAddActivity.this, eaiList);

                listView.setAdapter(adapter);
                linearLayout.setVisibility(View.GONE);
                listView.setSelectionFromTop(index5, top5);

                auditStudentsMap.clear();

                break;
            // Opens the add-student search without waiting for a result; onResume's needs-refresh
            // check picks up any change.
            case R.id.add:
                Intent intent = new Intent(this, ExamUnReportSearchActivity.class);
                intent.putExtra("examAuditId", examAuditId);
                intent.putExtra("examAudit", examAudit);
                intent.putExtra("time", time);
                startActivity(intent);
                break;
            default:
                break;
        }
        // Runs after every branch, since each one may change the loaded list or the selection.
        setDeleteButtonStyle();
    }

    /**
     * Handles replies to code 103. A delete reply updates the local list in place, while a query
     * reply appends a page and rebuilds the id map.
     */
    @Override
    public void onCallbackFromThread(int requestCode,
                                     Map<String, String> reqParams, ResultData response) {
        String action = reqParams.get("action");
        if (requestCode == 103) {
            if ("delete".equals(action)) {
                // The delete reply's first list element is a status string; a reply starting with
                // "OK" counts as success.
                String resultstring = (String) response.getList().get(0);
                if (resultstring.length() >= 2
                        && "OK".equals(resultstring.substring(0, 2))) {
                    // dataSize keeps the server total and loses one per removed record.
                    txtCount.setText("总数 :" + dataSize);
                    hasDelete = true;
                    Toast.makeText(AuditAddActivity.this, "删除成功！", Toast.LENGTH_LONG).show();

                    // Removes every loaded record equal to a selected one. Example: list [A,B,C]
                    // with B selected removes B at i=1; i-- then the loop's i++ revisits index 1,
                    // which now holds C.
                    for (int i = 0; i < eaiList.size(); i++) {
                        for (int j = 0; j < selectIdList.size(); j++) {
                            if (eaiList.get(i).equals(selectIdList.get(j))) {
                                eaiList.remove(i);
                                // Keeps the index on the element that moved into the removed slot.
                                i--;
                                dataSize--;
                                break;
                            }
                        }
                    }
                    // Stores the reduced total so other screens reading this key see the new
                    // count.
                    schoolApplication.putCount(TAG, dataSize);
                    selectIdList.clear();
                    // A fresh adapter rebuilds the visibility map for the shorter list.
                    adapter = new StudentAdapter(AuditAddActivity.this, eaiList);
                    listView.setAdapter(adapter);
                    txtCount.setText("总数 :" + dataSize);
                    tvSum.setText("共选择了" + selectIdList.size() + "项");
                    adapter.notifyDataSetChanged();
                    mProgress.setVisibility(View.GONE);
                } else {
                    mProgress.setVisibility(View.GONE);
                    Toast.makeText(AuditAddActivity.this, "删除失败",
                            Toast.LENGTH_LONG).show();
                }
            } else {
                // A refresh reply replaces the list; a load-more reply appends to it.
                if (refresh) {
                    smartRefreshLayout.finishRefresh();
                    refresh = false;
                    eaiList.clear();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
                eaiList.addAll(response.getList());
                // The reported total can change between pages, and getCount and load-more always
                // use the latest value.
                dataSize = response.getTotalCount();
                schoolApplication.putCount(TAG, dataSize);
                txtCount.setText("总数 :" + dataSize);
                // Example: after the first page of 20 a new adapter is created; after the second
                // page eaiList holds 40, so the existing adapter only extends its visibility map
                // and redraws.
                if (adapter != null && eaiList.size() > 20) {
                    adapter.initState();
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new StudentAdapter(AuditAddActivity.this, eaiList);
                    listView.setAdapter(adapter);
                }
                mProgress.setVisibility(View.GONE);
                // Rebuilt from the whole list, so select-all covers every loaded record; if two
                // records share an id, the later one wins.
                recordMap = new HashMap<String, ExamAuditItem>(16);
                for (int i = 0; i < eaiList.size(); i++) {
                    recordMap.put(eaiList.get(i).getId(), eaiList.get(i));
                }
            }
        }

        setDeleteButtonStyle();
    }

    /**
     * Stops whichever spinner is running. A failed delete drops the selection, and a failed query
     * rewinds the page offset.
     */
    @Override
    public void onCallbackFromThreadWithFail(int requestCode,
                                             Map<String, String> reqParams, AppException errorInfo) {
        mProgress.setVisibility(View.GONE);
        if (refresh) {
            smartRefreshLayout.finishRefresh();
            refresh = false;
        } else {
            smartRefreshLayout.finishLoadMore();
        }
        // After a failed delete nothing was removed locally, so only the selection and the
        // checkboxes are reset.
        if ("delete".equals(reqParams.get("action"))) {
            selectIdList.clear();
            auditStudentsMap.clear();
            tvSum.setText("共选择了" + selectIdList.size() + "项");
            adapter.notifyDataSetChanged();
            setDeleteButtonStyle();
            Toast.makeText(AuditAddActivity.this, "删除失败", Toast.LENGTH_LONG).show();
        } else {
            // Rewinds to the offset of the failed request. Example: a failed request that sent
            // "21" sets startRow back to 20, so the next load-more asks for the same page.
            startRow = Integer.parseInt(reqParams.get("startRow")) - 1;
        }
    }

    /**
     * Only sets the header title of any context menu built for this activity.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        // 完成菜单显示之前操作
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle("操作");
    }
}
