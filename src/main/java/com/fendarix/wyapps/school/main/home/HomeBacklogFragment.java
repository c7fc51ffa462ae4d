/*
 * Shows a dashboard of vehicle, certificate and employee counts and turns each count into a link
 * to a filtered list screen. onCreateView binds the views. For each of the three statistics it
 * then either starts a background request through ThreadManger or, if an earlier fetch already
 * stored a result, redraws it at once. Results arrive in onCallbackFromThread, keyed by request
 * code, and are kept in fields that outlive the view. The matching init method then paints them.
 * Pull-to-refresh fetches the car and certificate statistics again, and the scroll listener shows
 * an up button once the page is scrolled past half the screen height.
 */
package com.fendarix.wyapps.school.main.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseFragment;
import com.dravofen.model.YesNoType;
import com.dravofen.tm.bi.Employee;
import com.dravofen.tm.hr.domain.DateType;
import com.dravofen.tm.hr.domain.WorkStatus;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.mine.PersonnelManagementActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.MyScrollView;

import java.util.Map;

import com.dravofen.tm.bi.CarInfoStat;
import com.dravofen.tm.bi.CertificateStat;
import unnamed.AccountRecord;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.ResultData;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.base.ThreadCallBack;

/**
 * Home tab showing car, certificate and employee counts. It receives network results through
 * ThreadCallBack and toggles the scroll-to-top button through the scroll listener.
 */
public class HomeBacklogFragment extends BaseFragment implements ThreadCallBack, MyScrollView.ScrollViewListener{
    private static final String TAG = HomeBacklogFragment.class.getCanonicalName();
    /**
     * Both base URLs are fixed when the class is initialised. The click handlers append a query
     * string to them and pass the result to the detail screen as the "url" extra.
     */
    private static final String CAR_INFO_URL = AppContext.baseUrl + "/apps/school/car/carInfo.xhtml";
    private static final String CER_INFO_URL = AppContext.baseUrl + "/apps/school/car/idcardInfo.xhtml";

    private View view;
    private RefreshLayout mRefreshLayout;
    private Activity activity;
    private ProgressBar mProgressbar;
    private SchoolApplication schoolApplication;

    private ImageButton upButton;
    private MyScrollView myScrollView;
    // 车辆到期
    private TextView carInfo00;
    /**
     * Index order is fixed and matches initCarInfoView: 0 commercial insurance, 1 traffic
     * insurance, 2 year check, 3 safe check, 4 operate check.
     */
    private TextView[] carInfo = new TextView[5];
    // 证件到期
    private TextView[] cerInfo = new TextView[5];

    /**
     * Null until the first non-empty result for the request arrives. Because these live on the
     * fragment and not on the view, they survive view recreation. The click listeners read them at
     * click time, not at bind time.
     */
    private CarInfoStat carInfoStat;
    private CertificateStat cerInfoStat;

    /**
     * Besides the counts, this record supplies the today and next-thirty-day strings that the
     * contract-expiry and birthday filters use as range bounds.
     */
    private AccountRecord employeeStat;

    private TextView incumbentStaff;//在职员工
    private TextView contractSigned;//已签
    private TextView noContractSigned;//未签
    private TextView noContractSignedThirty;
    private TextView expirationOfContract;//合同到期更多
    private TextView upcomingBirthday;//生日更多
    private TextView socialSecurity;//社保
    private TextView medicalInsurance;//医保
    private TextView providentFund;//公积金

    /**
     * Set in onCreateView to half of the display height in pixels. For example, a 1920 px display
     * gives 960, and the up button appears once the scroll offset passes 960.
     */
    private int height; //屏幕高度的一半


    public static HomeBacklogFragment newInstance() {
        return new HomeBacklogFragment();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is captured here. The cast below needs the application object to be a
        // SchoolApplication, otherwise it throws ClassCastException.
        this.activity = getActivity();
        schoolApplication= (SchoolApplication) activity.getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root view's layout_ attributes are not resolved
        // against the container. The fragment attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_home_backlog, null);

        myScrollView = (MyScrollView) view.findViewById(R.id.scrollView);

        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        // A pull starts refreshData. The spinner is stopped later by finishRefresh in either
        // callback, not here.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refreshData());

        mProgressbar = (ProgressBar) view.findViewById(R.id.progressbar);

        // carInfo00 holds the total car count. The five per-item counts go into the carInfo array
        // below.
        carInfo00 = (TextView) view.findViewById(R.id.fragment_home_carinfo_text00);
        carInfo[0] = (TextView) view.findViewById(R.id.fragment_home_carinfo_text01);
        carInfo[1] = (TextView) view.findViewById(R.id.fragment_home_carinfo_text02);
        carInfo[2] = (TextView) view.findViewById(R.id.fragment_home_carinfo_text03);
        carInfo[3] = (TextView) view.findViewById(R.id.fragment_home_carinfo_text04);
        carInfo[4] = (TextView) view.findViewById(R.id.fragment_home_carinfo_text05);

        // Index order matches initCerInfoView: 0 normal, 1 expired, 2 coach certificate expired, 3
        // ID card expired, 4 driving licence expired.
        cerInfo[0] = (TextView) view.findViewById(R.id.fragment_home_cerinfo_text01);
        cerInfo[1] = (TextView) view.findViewById(R.id.fragment_home_cerinfo_text02);
        cerInfo[2] = (TextView) view.findViewById(R.id.fragment_home_cerinfo_text03);
        cerInfo[3] = (TextView) view.findViewById(R.id.fragment_home_cerinfo_text04);
        cerInfo[4] = (TextView) view.findViewById(R.id.fragment_home_cerinfo_text05);

        incumbentStaff = (TextView) view.findViewById(R.id.fragment_home_incumbent_staff);
        contractSigned	= (TextView) view.findViewById(R.id.fragment_home_contract_signed);
        noContractSigned	= (TextView) view.findViewById(R.id.fragment_home_no_contract_signed);
        noContractSignedThirty	= (TextView) view.findViewById(R.id.fragment_home_no_contract_signed_thirty);
        expirationOfContract	= (TextView) view.findViewById(R.id.fragment_home_expiration_of_contract);
        upcomingBirthday = (TextView) view.findViewById(R.id.fragment_home_upcoming_birthday);
        socialSecurity = (TextView) view.findViewById(R.id.fragment_home_social_security);
        medicalInsurance = (TextView) view.findViewById(R.id.fragment_home_medical_insurance);
        providentFund = (TextView) view.findViewById(R.id.fragment_home_provident_fund);

        // A stored result from an earlier view is drawn directly, with no new request. Only a
        // missing stat shows the progress bar and triggers a fetch. The same pattern repeats for
        // certificates and employees.
        if (carInfoStat==null){
            mProgressbar.setVisibility(View.VISIBLE);
            loadCarInfoStat();
        }else{
            initCarInfoView();
        }

        if (cerInfoStat==null){
            mProgressbar.setVisibility(View.VISIBLE);
            loadCerInfoStat();
        }else{
            initCerInfoView();
        }

        if (employeeStat==null){
            mProgressbar.setVisibility(View.VISIBLE);
            loadEmployeeInfoStat();
        }else{
            initEmployeeInfoView();
        }
        // Employee listeners are attached whether or not the statistic is loaded yet. Most of them
        // build their filter without it, and the two that need it check for null at click time.
        setEmployeeListener();

        // Reads the default display's pixel height and halves it, giving the scroll threshold that
        // onScrollChanged compares against.
        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        height = outMetrics.heightPixels;
        height = height/2;


        // Registers this fragment so onScrollChanged receives every scroll offset of the page.
        myScrollView.setScrollViewListener(this);

        upButton = (ImageButton) view.findViewById(R.id.home_up_button);
        upButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Scrolls the page back to its top with animation; the scroll listener then hides
                // the button again once the offset drops below the threshold.
                myScrollView.smoothScrollTo(0, 0);
            }
        });

        return view;
    }



    // 刷新车辆与证件统计数据
    public void refreshData(){
        // Only the car and certificate statistics are requested again. The employee statistic
        // keeps whatever value it already holds until the view is rebuilt with a null field.
        loadCarInfoStat();
        loadCerInfoStat();
    }

    // 加载车辆情况统计数据
    private void loadCarInfoStat(){
        // The request code is handed back unchanged to onCallbackFromThread or
        // onCallbackFromThreadWithFail on this fragment. It must match a case in the switch there,
        // or the result is dropped.
        ThreadManger.exeTask(getActivity(), this, 2307);
    }

    // 加载证件到期情况统计数据
    private void loadCerInfoStat(){
        ThreadManger.exeTask(getActivity(), this, 2308);
    }

    // 加载员工信息统计数据
    private void loadEmployeeInfoStat(){
        ThreadManger.exeTask(getActivity(), this, 2309);
    }



    @Override
    public void onCallbackFromThread(int requestCode, Map<String, String> params, ResultData result){
        // The three request codes here must stay in step with the ones passed to
        // ThreadManger.exeTask in the load methods.
        switch (requestCode) {
            case 2307: // 车辆统计
                // An empty or null list leaves the stored stat unchanged. The init call below
                // still runs, so it redraws the previous values, or does nothing if none were ever
                // stored.
                if (result.getList() == null||result.getList().size()==0){
                }else{
                    // Only the first list element is used. Its runtime type must be the one
                    // expected for this request code, otherwise the cast throws
                    // ClassCastException.
                    carInfoStat = (CarInfoStat) result.getList().get(0);
                }
                initCarInfoView();
                break;
            case 2308: // 证件统计
                if (result.getList() == null||result.getList().size()==0){
                }else{
                    cerInfoStat = (CertificateStat) result.getList().get(0);
                }
                initCerInfoView();
                break;
            case 2309: // 员工统计
                if (result.getList() == null||result.getList().size()==0){
                }else{
                    employeeStat = (AccountRecord) result.getList().get(0);
                }
                initEmployeeInfoView();
                break;
            default:
                break;
        }

        // The bar is hidden once both the car and certificate statistics are held; the employee
        // statistic plays no part in this check. If one of the two results arrives empty on the
        // first load, the bar stays visible.
        if (carInfoStat!=null&&cerInfoStat!=null){
            mProgressbar.setVisibility(View.GONE);
        }

        // Called after every successful result, including the initial loads that were not started
        // by a pull.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onCallbackFromThreadWithFail(int requestCode, Map<String, String> params, AppException errorInfo) {
        // The error object may be null; a toast is shown only when it is present.
        if (errorInfo != null) {
            errorInfo.makeToast(getActivity());
        }
        // Any failing request hides the bar and ends the refresh, even while other requests are
        // still pending.
        mProgressbar.setVisibility(View.GONE);
        mRefreshLayout.finishRefresh();
    }






    // 初始化视图
    private void initCarInfoView(){
        // With no statistic yet, the views keep the text from the layout and get no click
        // listeners.
        if (carInfoStat!=null){
            // Concatenating with an empty string turns the count into its text. An int passed
            // straight to setText would be taken as a string resource id.
            carInfo00.setText(""+carInfoStat.getCarAmount());
            // The total is always drawn in the neutral colour and never turns red, unlike the
            // per-item counts below.
            carInfo00.setTextColor(Color.parseColor("#333333"));
            // The listener re-reads the field and the count when clicked, so a total of zero opens
            // nothing.
            carInfo00.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (carInfoStat!=null&&carInfoStat.getCarAmount()!=0) {
                        Intent intent   = new Intent(HomeBacklogFragment.this.getActivity(), CarAmountActivity.class);
                        startActivity(intent);
                    }
                }
            });

            carInfo[0].setText(""+carInfoStat.getCommercialInsurance());
            // A zero count gets the neutral colour and any non-zero count is drawn red. For
            // example, 0 renders grey and 3 renders red. The other four items follow the same
            // rule.
            if (carInfoStat.getCommercialInsurance()==0) {
                carInfo[0].setTextColor(Color.parseColor("#333333"));
            }else{
                carInfo[0].setTextColor(Color.RED);
            }
            carInfo[0].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (carInfoStat!=null&&carInfoStat.getCommercialInsurance()!=0){
                        // The query string selects the listing shown by CarInfoActivity, and the
                        // "title" extra labels that screen.
                        String url = CAR_INFO_URL + "?type=commercialInsurance&commercialInsuranceIsExpired=Y";
                        Intent intent = new Intent(HomeBacklogFragment.this.getActivity(), CarInfoActivity.class);
                        intent.putExtra("url",url);
                        intent.putExtra("title", "商业险到期");
                        startActivity(intent);
                    }
                }
            });

            carInfo[1].setText(""+carInfoStat.getTrafficInsurance());
            if (carInfoStat.getTrafficInsurance()==0) {
                carInfo[1].setTextColor(Color.parseColor("#333333"));
            }else{
                carInfo[1].setTextColor(Color.RED);
            }
            carInfo[1].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (carInfoStat!=null&&carInfoStat.getTrafficInsurance()!=0){
                        String url = CAR_INFO_URL + "?type=commercialInsurance&commercialInsuranceIsExpired=Y";
                        Intent intent = new Intent(HomeBacklogFragment.this.getActivity(), CarInfoActivity.class);
                        intent.putExtra("url",url);
                        intent.putExtra("title", "交强险到期");
                        startActivity(intent);
                    }
                }
            });

            carInfo[2].setText(""+carInfoStat.getYearCheck());
            if (carInfoStat.getYearCheck()==0) {
                carInfo[2].setTextColor(Color.parseColor("#333333"));
            }else{
                carInfo[2].setTextColor(Color.RED);
            }

            carInfo[2].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (carInfoStat!=null&&carInfoStat.getYearCheck()!=0){
                        String url = CAR_INFO_URL + "?type=commercialInsurance&commercialInsuranceIsExpired=Y";
                        Intent intent = new Intent(HomeBacklogFragment.this.getActivity(), CarInfoActivity.class);
                        intent.putExtra("url",url);
                        intent.putExtra("title", "年检到期");
                        startActivity(intent);
                    }
                }
            });

            carInfo[3].setText(""+carInfoStat.getSafeCheck());
            if (carInfoStat.getSafeCheck()==0) {
                carInfo[3].setTextColor(Color.parseColor("#333333"));
            }else{
                carInfo[3].setTextColor(Color.RED);
            }
            carInfo[3].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (carInfoStat!=null&&carInfoStat.getSafeCheck()!=0){
                        String url = CAR_INFO_URL + "?type=commercialInsurance&commercialInsuranceIsExpired=Y";
                        Intent intent = new Intent(HomeBacklogFragment.this.getActivity(), CarInfoActivity.class);
                        intent.putExtra("url",url);
                        intent.putExtra("title", "二期维护到期");
                        startActivity(intent);
                    }
                }
            });

            carInfo[4].setText(""+carInfoStat.getOperateCheck());
            if (carInfoStat.getOperateCheck()==0) {
                carInfo[4].setTextColor(Color.parseColor("#333333"));
            }else{
                carInfo[4].setTextColor(Color.RED);
            }
            carInfo[4].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (carInfoStat!=null&&carInfoStat.getOperateCheck()!=0){
                        String url = CAR_INFO_URL + "?type=commercialInsurance&commercialInsuranceIsExpired=Y";
                        Intent intent = new Intent(HomeBacklogFragment.this.getActivity(), CarInfoActivity.class);
                        intent.putExtra("url",url);
                        intent.putExtra("title", "综合检到期");
                        startActivity(intent);
                    }
                }
            });
        }
    }

    // 初始化视图
    private void initCerInfoView(){
        // With no certificate statistic, nothing here runs and the five views keep their layout
        // text.
        if (cerInfoStat!=null){
            cerInfo[0].setText(""+cerInfoStat.getNormalAmount());
            if (cerInfoStat.getNormalAmount()==0) {
                cerInfo[0].setTextColor(Color.parseColor("#333333"));
            }else{
                // The normal count uses black when non-zero. The four expiry counts below use red
                // when non-zero.
                cerInfo[0].setTextColor(Color.BLACK);
            }
            cerInfo[0].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cerInfoStat!=null&&cerInfoStat.getNormalAmount()!=0) {
                        // NormalAmountActivity is started without extras, unlike the expiry items,
                        // which pass a URL and a title.
                        Intent intent   = new Intent(HomeBacklogFragment.this.getActivity(), NormalAmountActivity.class);
                        startActivity(intent);
                    }
                }
            });
            cerInfo[1].setText(""+cerInfoStat.getExpiredAmount());
            if (cerInfoStat.getExpiredAmount()==0) {
                cerInfo[1].setTextColor(Color.parseColor("#333333"));
            }else{
                cerInfo[1].setTextColor(Color.RED);
            }
            cerInfo[1].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cerInfoStat!=null&&cerInfoStat.getExpiredAmount()!=0) {
                        // The query string and the "title" extra are read by CerInfoActivity to
                        // load and label its listing.
                        String url = CER_INFO_URL + "?type=normalAmount&normalStatus=Normal&hideTop=Y";
                        Intent intent = new Intent(HomeBacklogFragment.this.getActivity(), CerInfoActivity.class);
                        intent.putExtra("url",url);
                        intent.putExtra("title", "到期证件数");
                        startActivity(intent);
                    }
                }
            });
            cerInfo[2].setText(""+cerInfoStat.getCoachCertExpiredAmount());
            if (cerInfoStat.getCoachCertExpiredAmount()==0) {
                cerInfo[2].setTextColor(Color.parseColor("#333333"));
            }else{
                cerInfo[2].setTextColor(Color.RED);
            }
            cerInfo[2].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cerInfoStat!=null&&cerInfoStat.getCoachCertExpiredAmount()!=0) {
                        String url = CER_INFO_URL + "?type=normalAmount&normalStatus=Normal&hideTop=Y";
                        Intent intent   = new Intent(HomeBacklogFragment.this.getActivity(), CerInfoActivity.class);
                        intent.putExtra("url",url);
                        intent.putExtra("title", "教练证到期数");
                        startActivity(intent);
                    }
                }
            });
            cerInfo[3].setText(""+cerInfoStat.getIdCardExpiredAmount());
            if (cerInfoStat.getIdCardExpiredAmount()==0) {
                cerInfo[3].setTextColor(Color.parseColor("#333333"));
            }else{
                cerInfo[3].setTextColor(Color.RED);
            }
            cerInfo[3].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cerInfoStat!=null&&cerInfoStat.getIdCardExpiredAmount()!=0) {
                        String url = CER_INFO_URL + "?type=normalAmount&normalStatus=Normal&hideTop=Y";
                        Intent intent   = new Intent(HomeBacklogFragment.this.getActivity(), CerInfoActivity.class);
                        intent.putExtra("url",url);
                        intent.putExtra("title", "身份证到期数");
                        startActivity(intent);
                    }
                }
            });
            cerInfo[4].setText(""+cerInfoStat.getDrivingLicenseExpiredAmount());
            if (cerInfoStat.getDrivingLicenseExpiredAmount()==0) {
                cerInfo[4].setTextColor(Color.parseColor("#333333"));
            }else{
                cerInfo[4].setTextColor(Color.RED);
            }
            cerInfo[4].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cerInfoStat!=null&&cerInfoStat.getDrivingLicenseExpiredAmount()!=0) {
                        String url = CER_INFO_URL + "?type=normalAmount&normalStatus=Normal&hideTop=Y";
                        Intent intent   = new Intent(HomeBacklogFragment.this.getActivity(), CerInfoActivity.class);
                        intent.putExtra("url",url);
                        intent.putExtra("title", "驾驶证到期数");
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Fills the nine employee counts. Unlike the car and certificate views, this method attaches
     * no listeners, because setEmployeeListener handles that separately.
     */
    private void initEmployeeInfoView(){
        if (employeeStat!=null){
            String incumbentStaffStr=""+employeeStat.getOnJobEmployee();
            incumbentStaff.setText(incumbentStaffStr);//在职员工

            String contractSignedStr=""+employeeStat.getSignContract();
            contractSigned.setText(contractSignedStr);//已签合同

            // Red is applied only for a non-zero count. Nothing here sets any other colour, so a
            // zero count keeps the layout's colour, or keeps red if an earlier draw on the same
            // view set it.
            if (employeeStat.getUnSignContract()!=0){
                noContractSigned.setTextColor(Color.RED);//未签合同
            }
            String noContractSignedStr=""+employeeStat.getUnSignContract();
            noContractSigned.setText(noContractSignedStr);//未签合同

            if (employeeStat.getThirtyDayUnSignContract()!=0){
                noContractSignedThirty.setTextColor(Color.RED);//未签合同30天
            }
            String noContractSignedThirtyStr=""+employeeStat.getThirtyDayUnSignContract();
            noContractSignedThirty.setText(noContractSignedThirtyStr);//未签合同30天

            if (employeeStat.getContractNearExpire()!=0){
                expirationOfContract.setTextColor(Color.RED);//合同临近到期
            }
            String epirationOfContractStr=""+employeeStat.getContractNearExpire();
            expirationOfContract.setText(epirationOfContractStr);//合同临近到期

            if (employeeStat.getApproachBirthday()!=0){
                upcomingBirthday.setTextColor(Color.RED);//临近生日
            }
            String upcomingBirthdayStr=""+employeeStat.getApproachBirthday();
            upcomingBirthday.setText(upcomingBirthdayStr);//临近生日

            // The social security, medical insurance and housing fund counts are never recoloured,
            // whatever their value.
            String socialSecurityStr=""+employeeStat.getSocialSecurity();
            socialSecurity.setText(socialSecurityStr);//社保

            String medicalInsuranceStr=""+employeeStat.getMedicalInsurance();
            medicalInsurance.setText(medicalInsuranceStr);//医保

            String providentFundStr=""+employeeStat.getHousingFund();
            providentFund.setText(providentFundStr);//公积金
        }
    }

    /**
     * Each listener builds a fresh Employee as a filter, always restricted to WorkStatus.Normal.
     * It passes that filter, with a DateType, to the personnel list screen.
     */
    private void setEmployeeListener(){
        incumbentStaff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Employee employee = new Employee();
                employee.setStatus(WorkStatus.Normal);
                // The on-job filter sets only the status, with ENTRY as the date type.
                jumpToPersonnelManagement(employee, DateType.ENTRY);
            }
        });

        contractSigned.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Employee employee = new Employee();
                employee.setSignContract(YesNoType.Y);
                employee.setStatus(WorkStatus.Normal);
                // Signed contracts are filtered on the Y flag and use the CONTRACT date type;
                // unsigned ones use N with ENTRY.
                jumpToPersonnelManagement(employee, DateType.CONTRACT);
            }
        });

        noContractSigned.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Employee employee = new Employee();
                employee.setSignContract(YesNoType.N);
                employee.setStatus(WorkStatus.Normal);
                jumpToPersonnelManagement(employee, DateType.ENTRY);
            }
        });

        noContractSignedThirty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Employee employee = new Employee();
                employee.setSignContract(YesNoType.N);
                employee.setStatus(WorkStatus.Normal);
                // Same unsigned filter as above, with workDay2 set to 30 as an extra bound for the
                // thirty-day count.
                employee.setWorkDay2(30);
                jumpToPersonnelManagement(employee, DateType.ENTRY);
            }
        });

        expirationOfContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date range comes from the loaded statistic, so a click before it arrives
                // does nothing. The range runs from its today value to its next-thirty-day value.
                if (employeeStat != null) {
                    Employee employee = new Employee();
                    employee.setContractExpireDate(employeeStat.getToday());
                    employee.setContractExpireDate2(employeeStat.getNextThirtyDay());
                    employee.setStatus(WorkStatus.Normal);
                    jumpToPersonnelManagement(employee, DateType.EXPIRATION);
                }
            }
        });

        upcomingBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (employeeStat != null) {
                    Employee employee = new Employee();
                    // Both date strings are split on "-" and parts 1 and 2 are joined, keeping the
                    // last two fields. For example, "A-B-C" becomes "B-C". Each string needs at
                    // least three parts, otherwise indexing throws ArrayIndexOutOfBoundsException.
                    String[] todaySplit = employeeStat.getToday().split("-");
                    employee.setBirthMonthDay(todaySplit[1] + "-" + todaySplit[2]);
                    String[] nextThirtyDaySplit = employeeStat.getNextThirtyDay().split("-");
                    employee.setBirthMonthDay2(nextThirtyDaySplit[1] + "-" + nextThirtyDaySplit[2]);
                    employee.setStatus(WorkStatus.Normal);
                    jumpToPersonnelManagement(employee, DateType.BIRTHDAY);
                }
            }
        });

        socialSecurity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Employee employee = new Employee();
                // The social, medical and fund filters each set only their own Y flag plus the
                // status, and pick the matching DateType.
                employee.setJoinSocial(YesNoType.Y);
                employee.setStatus(WorkStatus.Normal);
                jumpToPersonnelManagement(employee, DateType.SOCIAL);
            }
        });

        medicalInsurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Employee employee = new Employee();
                employee.setJoinMedicare(YesNoType.Y);
                employee.setStatus(WorkStatus.Normal);
                jumpToPersonnelManagement(employee, DateType.MEDICAL);
            }
        });

        providentFund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Employee employee = new Employee();
                employee.setHousingFund(YesNoType.Y);
                employee.setStatus(WorkStatus.Normal);
                jumpToPersonnelManagement(employee, DateType.FUND);
            }
        });

    }

    /**
     * Both objects go into the intent as extras, so Employee and DateType must be Serializable or
     * Parcelable for putExtra to accept them. The target screen reads them under the keys
     * "employee" and "type".
     */
    private void jumpToPersonnelManagement(Employee employee, DateType type) {
        Intent intent = new Intent(getActivity(), PersonnelManagementActivity.class);
        intent.putExtra("employee", employee);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public void onScrollChanged(MyScrollView scrollView, int x, int y,
                                int oldx, int oldy) {
        // Only the vertical offset matters. The button is visible strictly above the threshold, so
        // an offset exactly equal to half the screen height still hides it.
        if(y>height)
            upButton.setVisibility(View.VISIBLE);
        else
            upButton.setVisibility(View.GONE);
    }
}
