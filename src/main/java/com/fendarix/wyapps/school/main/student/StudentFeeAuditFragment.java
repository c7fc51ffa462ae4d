/*
 * Shows two paged lists for one student, charge details and fee audits, each filled by a
 * background ThreadManger task whose pages are appended as responses arrive. Pages are requested
 * 15 rows at a time from a 1-based startRow. onCallbackFromThread routes each response by its
 * request code into its own list, total, footer and progress bar. Refresh and load-more callbacks
 * from either list send both requests, guarded by one shared running flag. Tapping a charge row
 * opens a centered popup with that charge's full details while the activity window is dimmed.
 */
package com.fendarix.wyapps.school.main.student;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravofen.android.base.BaseFragment;
import com.dravofen.tm.base.domain.AuditResult;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.XaListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ChargeDetail;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import unnamed.StudentFeeAudit;
import unnamed.StudentRecord;
import com.dravofen.android.base.ThreadCallBack;

/**
 * Serves as the listener of both lists and as the callback of both background requests, so every
 * load that ThreadManger reports back arrives in onCallbackFromThread or
 * onCallbackFromThreadWithFail below.
 */
public class StudentFeeAuditFragment extends BaseFragment implements XaListView.OnXListViewListener, ThreadCallBack {

    private static final String TAG = "StudentFeeAuditFragment";

    /**
     * Shows feeAuditList through adapter02; its paging total is dataSize, its request code 1552,
     * its progress bar mProgress2.
     */
    private XaListView listview02;
    /**
     * Shows exlist through adapter03; its paging total is feeTotal, its request code 1541, its
     * progress bar mProgress, and its rows open the detail popup.
     */
    private XaListView listview03;
    private AuditFlowAdapter adapter02;
    private FeeAdapter adapter03;
    /**
     * Set when onRefresh or onLoadMore sends a request pair and cleared by either successful
     * response or by any failure; while it is set, both of those methods send nothing.
     */
    private Boolean running = false;

    private ProgressBar mProgress;
    private ProgressBar mProgress2;

    private SchoolApplication schoolApplication;

    /**
     * Both lists are handed to their adapters and only ever cleared or appended to here, never
     * reassigned, so notifyDataSetChanged is enough to show changes.
     */
    private List<StudentFeeAudit> feeAuditList = new ArrayList<StudentFeeAudit>();
    private List<ChargeDetail> exlist = new ArrayList<ChargeDetail>();

    /**
     * refreshing makes the next charge response clear exlist before appending; both flags are set
     * only by onRefresh.
     */
    private boolean refreshing;
    private boolean freshing;

    /**
     * Totals from the latest page of each kind; a list shows its footer while its total exceeds
     * the rows it holds.
     */
    private int dataSize;

    private int feeTotal;

    /**
     * Read from the arguments in onCreate and sent as the student id in both queries.
     */
    private String studentId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        studentId = getArguments().getString("studentId");
        this.schoolApplication = (SchoolApplication) getActivity().getApplication();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The data fields outlive the view, so when the view is rebuilt the adapters wrap the rows
        // already loaded and the footers follow the stored totals; on the first build both totals
        // are 0 and both footers stay hidden.
        View view = inflater.inflate(R.layout.fragment_student_fee, container, false);

        listview03 = (XaListView) view.findViewById(R.id.fragment_student_info_03_listview01);
        listview02 = (XaListView) view.findViewById(R.id.fragment_student_info_03_listview02);

        mProgress = (ProgressBar) view.findViewById(R.id.progress);
        mProgress2 = (ProgressBar) view.findViewById(R.id.progress2);

        // Both lists register this fragment as listener, so a gesture on either one runs onRefresh
        // or onLoadMore, which act on both.
        listview02.setPullLoadEnable(true);
        listview02.setXListViewListener(this);
        listview02.setCacheColorHint(0);
        listview02.hideFooter();
        listview03.setPullLoadEnable(true);
        listview03.setXListViewListener(this);
        listview03.setCacheColorHint(0);
        listview03.hideFooter();

        adapter02 = new AuditFlowAdapter(getActivity(),feeAuditList);
        if(dataSize>feeAuditList.size()){
            listview02.showFooter();
        }else {
            listview02.hideFooter();
        }
        listview02.setAdapter(adapter02);

        adapter03 = new FeeAdapter(getActivity(), exlist);
        if (feeTotal > exlist.size()) {
            listview03.showFooter();
        } else {
            listview03.hideFooter();
        }
        listview03.setAdapter(adapter03);

        listview03.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The tapped position is taken as one above its exlist index, so position 1 opens
                // exlist.get(0); the tapped row view arg1 becomes the popup's anchor.
                ChargeDetail chargeDetail = (ChargeDetail) getExlist().get(arg2 - 1);
                showpopup(arg1, chargeDetail);
            }
        });


        return view;
    }

    /**
     * Returns the list untyped, so the click handler casts each item back to ChargeDetail.
     */
    private List getExlist() {
        return exlist;
    }

    /**
     * Builds a charge query for this student plus a page map and starts task 1541, whose result
     * comes back through onCallbackFromThread. setId is called only when studentId is non-empty;
     * otherwise the StudentRecord goes out without it.
     */
    private void loadChargeDetailData(int startRow){

        ChargeDetail chargeDetail = new ChargeDetail();
        StudentRecord studentRecord = new StudentRecord();
        if (StringUtil.isNotEmpty(this.studentId)) {
            studentRecord.setId(this.studentId);
        }
        chargeDetail.setStudent(studentRecord);

        // startRow is 1-based and pageSize is fixed at 15, both sent as strings; startRow 1 asks
        // for rows 1 to 15 and startRow 31 for the third page.
        Map<String, String> map = new HashMap<String, String>(16);
        map.put("startRow", startRow + "");
        map.put("pageSize", 15 + "");

        ThreadManger.exeTask(getActivity(),this,1541,false,chargeDetail,map);

    }

    /**
     * Stores studentId under the key onCreate reads, which makes this factory the way to create
     * the fragment for a student.
     */
    public static StudentFeeAuditFragment newInstance(String studentId){

        final StudentFeeAuditFragment f = new StudentFeeAuditFragment();

        Bundle args = new Bundle();
        args.putString("studentId",studentId);
        f.setArguments(args);

        return f;
    }

    /**
     * Ends the refresh and load-more states of both lists and stamps both with the current time,
     * because one gesture starts both requests; it runs after every response, so the first
     * response to arrive already stops both lists.
     */
    private void onLoad() {
        listview02.stopRefresh();
        listview02.stopLoadMore();
        listview03.stopRefresh();
        listview03.stopLoadMore();
        listview02.setRefreshTime(DateUtil.getDateSecondFormat());
        listview03.setRefreshTime(DateUtil.getDateSecondFormat());
    }

    /**
     * Requests the first page of both lists without touching running, refreshing or freshing, so
     * the rows are appended to whatever the lists already hold.
     */
    public void beginGetData() {
        loadChargeDetailData(1);
        loadData(1);
    }

    @Override
    public void onLoadMore() {

        // More pages are requested only while a reported total exceeds the rows its list holds;
        // otherwise the pull gesture is ended at once through onLoad.
        if(dataSize > feeAuditList.size() || feeTotal > exlist.size()){
            // Both requests go out even when only one list is short, so a list that is already
            // complete also asks for rows after its end.
            if(!running){
                running = true;
                // Each request starts after the rows its own list holds, so 15 rows give startRow
                // 16.
                loadChargeDetailData(exlist.size()+1);
                loadData(feeAuditList.size()+1);
            }
        }else {
           onLoad();
        }

    }

    @Override
    public void onRefresh() {
        // While a request pair is out the gesture sends nothing. Otherwise both clear flags are
        // set, so each list is replaced rather than extended by its next page.
        if(!running){
            running = true;
            refreshing = true;
            freshing = true;
            loadChargeDetailData(1);
            loadData(1);
        }
    }

    /**
     * Same query shape as loadChargeDetailData but for fee audits under task 1552; here the
     * student id is set even when studentId is empty.
     */
    public void loadData(int startRow) {

        StudentFeeAudit studentFeeAudit = new StudentFeeAudit();
        StudentRecord studentRecord = new StudentRecord();
        studentRecord.setId(this.studentId);
        studentFeeAudit.setStudent(studentRecord);

        Map<String, String> map = new HashMap<String, String>(16);
        map.put("startRow", startRow + "");
        map.put("pageSize", 15 + "");

        ThreadManger.exeTask(getActivity(),this,1552,false,studentFeeAudit,map);

    }

    /**
     * Responses are routed by the request code passed to ThreadManger.exeTask: 1541 carries
     * ChargeDetail pages for listview03, 1552 carries StudentFeeAudit pages for listview02. Both
     * cases clear the same running flag. dataSize holds the audit total, feeTotal the fee total.
     */
    @Override
    public void onCallbackFromThread(int num, Map<String, String> map, ResultData pageResult) {

        switch (num){

            case 1541:
                try {
                    // The list is cleared only inside the response, so the old rows stay on screen
                    // until the new page has arrived.
                    if (refreshing) {
                        exlist.clear();
                        refreshing = false;
                    }
                    exlist.addAll(pageResult.getItems());
                    feeTotal = pageResult.getTotal();
                    // The footer follows the new total: a total of 40 with 30 rows shows it, and a
                    // total of 30 with 30 rows hides it.
                    if (feeTotal > exlist.size()) {
                        listview03.showFooter();
                    } else {
                        listview03.hideFooter();
                    }
                    adapter03.notifyDataSetChanged();
                    onLoad();
                    mProgress.setVisibility(View.GONE);
                    // Whichever response comes first clears running, while the other request of
                    // the pair may still be out.
                    running = false;
                }catch(Exception e){
                    AppLog.error(TAG, e);
                }

                break;

            case 1552:
                try {
                    // freshing does the same for feeAuditList. It is kept apart from refreshing so
                    // each list is cleared by its own response.
                    if (freshing) {
                        feeAuditList.clear();
                        freshing = false;
                    }
                    feeAuditList.addAll(pageResult.getItems());
                    dataSize = pageResult.getTotal();
                    if (dataSize > feeAuditList.size()) {
                        listview02.showFooter();
                    } else {
                        listview02.hideFooter();
                    }
                    // The audit total is also stored in the application, keyed by this fragment's
                    // class name.
                    schoolApplication.putIntValue("StudentFeeAuditFragment", dataSize);
                    adapter02.notifyDataSetChanged();
                    onLoad();
                    mProgress2.setVisibility(View.GONE);
                    running = false;
                }catch (Exception e){
                    AppLog.error(TAG, e);
                }
                break;
        }

    }

    @Override
    public void onCallbackFromThreadWithFail(int i, Map<String, String> map, AppException errorInfo) {

        // The request code i is not checked: any failure hides mProgress, clears running and ends
        // both lists' gestures. refreshing and freshing stay set, so the next successful page of
        // that kind still replaces its list.
        mProgress.setVisibility(View.GONE);
        running = false;
        onLoad();

    }

    /**
     * Holds the fragment's own feeAuditList object, so rows added or cleared there show after
     * notifyDataSetChanged.
     */
    public class AuditFlowAdapter extends BaseAdapter{

        public Context context;
        public List<StudentFeeAudit> items;

        public AuditFlowAdapter(Context context,List<StudentFeeAudit> items){

            this.context = context;
            this.items = items;

        }

        /**
         * isEnabled below still returns true for every position, so each row takes clicks.
         */
        public boolean areAllItemsEnabled(){
            return false;
        }


        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the StudentFeeAudit, so code needing the row reads
            // items directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Kept as an adapter field and reassigned on each getView call, so its value belongs only
         * to the row being built.
         */
        public AuditViewHolder holder;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Rows are inflated once and then recycled; the holder stored in the tag spares
            // repeated findViewById lookups.
            if(convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.listview_student_fee, null);
                holder = new AuditViewHolder();

                holder.nameView = (TextView) convertView.findViewById(R.id.listview_student_info_03_02_text01);
                holder.mustAuditMoneyView = (TextView) convertView.findViewById(R.id.listview_student_info_03_02_text02);
                holder.alreadyAuditMoneyView = (TextView) convertView.findViewById(R.id.listview_student_info_03_02_text03);

                convertView.setTag(holder);
            }else {
                holder = (AuditViewHolder) convertView.getTag();
            }

            StudentFeeAudit detail = items.get(position);

            holder.nameView.setText("");
            holder.mustAuditMoneyView.setText("");
            holder.alreadyAuditMoneyView.setText("");

            // The row is cleared first; nothing more is written when the audit flow is empty; each
            // field is also set only when its value is present.
            if(StringUtil.isNotEmpty(detail.getAuditFlow())) {
               if(StringUtil.isNotEmpty(detail.getAuditFlow().getName())){
                   holder.nameView.setText(detail.getAuditFlow().getName());
               }
               if(StringUtil.isNotEmpty(detail.getMustAuditMoney())){
                   holder.mustAuditMoneyView.setText(detail.getMustAuditMoney() +"");
               }
                if(StringUtil.isNotEmpty(detail.getAlreadyAuditMoney())){
                    holder.alreadyAuditMoneyView.setText(detail.getAlreadyAuditMoney()+"");

                    // The color is picked by sign, one for amounts above zero, another below,
                    // black at zero; every branch sets it, so a recycled row never keeps an
                    // earlier row's color once an amount is present.
                    if(0 < detail.getAlreadyAuditMoney()){
                        holder.alreadyAuditMoneyView.setTextColor(Color.parseColor("#12CF70"));
                    }
                    else if(0 > detail.getAlreadyAuditMoney()){
                        holder.alreadyAuditMoneyView.setTextColor(Color.parseColor("#FFBA5B"));
                    }
                    else {
                        holder.alreadyAuditMoneyView.setTextColor(Color.BLACK);
                    }



                }
            }

            return convertView;
        }



        public boolean isEnabled(int position){
            return true;
        }

    }


    /**
     * Caches the three text views of one audit row, stored in that row's tag.
     */
    public final class AuditViewHolder{

        public TextView nameView = null;
        public TextView mustAuditMoneyView = null;
        public TextView alreadyAuditMoneyView = null;


    }

    /**
     * Adapts exlist the way AuditFlowAdapter adapts feeAuditList, with six text fields per charge
     * row.
     */
    public class FeeAdapter extends BaseAdapter{

        public Context context;
        public List<ChargeDetail> items;

        public FeeAdapter(Context context,List<ChargeDetail> items){

            this.context = context;
            this.items = items;

        }

        public boolean areAllItemsEnabled(){
            return false;
        }


        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the ChargeDetail; the click handler therefore reads
            // exlist itself.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public FeeViewHolder holder;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if(convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.listview_student_info_fee, null);
                holder = new FeeViewHolder();

                holder.schoolView = (TextView) convertView.findViewById(R.id.listview_student_info_03_02_text01);
                holder.projectView =(TextView) convertView.findViewById(R.id.listview_student_info_03_02_text02);
                holder.moneyView = (TextView) convertView.findViewById(R.id.listview_student_info_03_02_text03);
                holder.progressView = (TextView) convertView.findViewById(R.id.listview_student_info_03_02_text04);
                holder.applyTimeView = (TextView) convertView.findViewById(R.id.listview_student_info_03_02_text05);
                holder.resultView = (TextView) convertView.findViewById(R.id.listview_student_info_03_02_text06);

                convertView.setTag(holder);
            }else {
                holder = (FeeViewHolder) convertView.getTag();
            }

            ChargeDetail detail = items.get(position);

            // All six fields are blanked first, so a recycled row shows nothing stale where a
            // value is missing.
            holder.schoolView.setText("");
            holder.projectView.setText("");
            holder.moneyView.setText("");
            holder.progressView.setText("");
            holder.applyTimeView.setText("");
            holder.resultView.setText("");

            if(StringUtil.isNotEmpty(detail.getAudit())){
                if(StringUtil.isNotEmpty(detail.getAudit().getSchool())){
                    String school = detail.getAudit().getSchool().getName();
                    // School names longer than three characters are cut to their first three; a
                    // two-character name is shown whole.
                    if(school.length()>3){
                        holder.schoolView.setText(school.substring(0,3));
                    }else {
                        holder.schoolView.setText(school);
                    }
                }
                if(StringUtil.isNotEmpty(detail.getAudit().getAuditFlow())){
                    if(StringUtil.isNotEmpty(detail.getAudit().getAuditFlow().getName())){
                        // Flow names are cut to four characters, so a five-character name shows
                        // only its first four; the popup shows the full name.
                        if(detail.getAudit().getAuditFlow().getName().length()> 4){
                            holder.projectView.setText(detail.getAudit().getAuditFlow().getName().substring(0, 4));
                        }else {
                            holder.projectView.setText(detail.getAudit().getAuditFlow().getName());
                        }
                    }
                }
                if(StringUtil.isNotEmpty(detail.getMoney())){
                    holder.moneyView.setText(detail.getMoney() + "");
                }
                if(StringUtil.isNotEmpty(detail.getAudit().getTask())){
                    // With a task present its progress name is shown when non-empty; with no task
                    // the fixed label 未申请 is shown instead.
                    if(StringUtil.isNotEmpty(detail.getAudit().getTask().getFlowProgress().getName())){
                        holder.progressView.setText(detail.getAudit().getTask().getFlowProgress().getName());
                    }
                }else {
                    holder.progressView.setText("未申请");
                }
                if(StringUtil.isNotEmpty(detail.getAudit().getApplyTime())){
                    // The first five characters of the apply time are dropped, so the value needs
                    // at least five characters; the popup shows it whole.
                    holder.applyTimeView.setText(detail.getAudit().getApplyTime().substring(5));
                }
                if(StringUtil.isNotEmpty(detail.getAudit().getResult())){
                    String result = detail.getAudit().getResult().getDesc();
                    holder.resultView.setText(result);
                    // The result is matched by its description text against three AuditResult
                    // values, each with its own color; any other description is drawn black.
                    if(AuditResult.Auditing.getDesc().equals(result)){
                        holder.resultView.setTextColor(Color.parseColor("#FFBA5B"));
                    }else if(AuditResult.Pass.getDesc().equals(result)) {
                        holder.resultView.setTextColor(Color.parseColor("#3CB371"));
                    }else if(AuditResult.Back.getDesc().equals(result)){
                        holder.resultView.setTextColor(Color.RED);
                    }else{
                        holder.resultView.setTextColor(Color.BLACK);
                    }
                }
            }
            return convertView;
        }



        public boolean isEnabled(int position){
            return true;
        }

    }

    /**
     * Caches the six text views of one charge row, stored in that row's tag.
     */
    public final class FeeViewHolder{

        public TextView schoolView = null;
        public TextView projectView = null;
        public TextView moneyView = null;
        public TextView progressView = null;
        public TextView applyTimeView = null;
        public TextView resultView = null;
    }

    /**
     * 显示收费详情popup
     * @param anchor
     */
    public void showpopup(View anchor, ChargeDetail detail) {

        // The popup view is inflated anew on each tap, so any field the detail lacks keeps the
        // layout's default text.
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.fee_detail, null);
        // Full width with content height and focusable; the activity window is set to alpha 0.5
        // before showing and put back to 1 by the dismiss listener.
        final PopupWindow popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        darkenBackground(0.5f);


        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        popupWindow.setAnimationStyle(R.style.dialog_anim);

        TextView school = (TextView) popupView.findViewById(R.id.detail_school);
        TextView project = (TextView) popupView.findViewById(R.id.detail_project);
        TextView money = (TextView) popupView.findViewById(R.id.detail_money);
        TextView progress = (TextView) popupView.findViewById(R.id.detail_progress);
        TextView application = (TextView) popupView.findViewById(R.id.detail_application);
        TextView time = (TextView) popupView.findViewById(R.id.detail_time);
        TextView result = (TextView) popupView.findViewById(R.id.detail_result);
        TextView auditTime = (TextView) popupView.findViewById(R.id.detail_auditTime);
        ImageView cancle = (ImageView) popupView.findViewById(R.id.cancle);

        // The same checks as the list rows apply, but names and times are shown in full and the
        // applicant and audit time are added.
        if(StringUtil.isNotEmpty(detail.getAudit())){
            if(StringUtil.isNotEmpty(detail.getAudit().getSchool())){
                school.setText(detail.getAudit().getSchool().getName());
            }
            if(StringUtil.isNotEmpty(detail.getAudit().getAuditFlow())){
                if(StringUtil.isNotEmpty(detail.getAudit().getAuditFlow().getName())){
                    project.setText(detail.getAudit().getAuditFlow().getName());
                }
            }
            if(StringUtil.isNotEmpty(detail.getMoney())){
                money.setText(detail.getMoney() + "");
            }
            if(StringUtil.isNotEmpty(detail.getAudit().getTask())){
                if(StringUtil.isNotEmpty(detail.getAudit().getTask().getFlowProgress().getName())){
                    progress.setText(detail.getAudit().getTask().getFlowProgress().getName());
                }
            }else {
                progress.setText("未申请");
            }
            if(StringUtil.isNotEmpty(detail.getAudit().getApplicant())){
                application.setText(detail.getAudit().getApplicant());
            }
            if(StringUtil.isNotEmpty(detail.getAudit().getApplyTime())){
                time.setText(detail.getAudit().getApplyTime());
            }
            if(StringUtil.isNotEmpty(detail.getAudit().getResult())){
                String resultStr = detail.getAudit().getResult().getDesc();
                result.setText(resultStr);
                if(AuditResult.Auditing.getDesc().equals(resultStr)){
                    result.setTextColor(Color.parseColor("#FFBA5B"));
                }else if(AuditResult.Pass.getDesc().equals(resultStr)) {
                    result.setTextColor(Color.parseColor("#3CB371"));
                }else if(AuditResult.Back.getDesc().equals(resultStr)){
                    result.setTextColor(Color.RED);
                }else{
                    result.setTextColor(Color.BLACK);
                }
            }
            if(StringUtil.isNotEmpty(detail.getAudit().getAuditTime())){
                auditTime.setText(detail.getAudit().getAuditTime());
            }
        }

        // The cancel image closes the popup, which also runs the dismiss listener.
        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg));
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        // Each dismissal, by the cancel image, an outside touch or the back key, runs this
        // listener and restores full window opacity.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });

        // Outside touches close the popup; returning false in both branches leaves every touch to
        // the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return false;
                }
                return false;
            }
        });

    }

    /**
     * Sets the activity window's alpha to the given value; exactly 1 clears FLAG_DIM_BEHIND and
     * any other value adds it, so 0.5f dims and 1f restores. The Float is unboxed for the
     * comparison with 1.
     */
    public void darkenBackground(Float bgcolor) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgcolor;
        if (bgcolor == 1) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getActivity().getWindow().setAttributes(lp);
    }


}
