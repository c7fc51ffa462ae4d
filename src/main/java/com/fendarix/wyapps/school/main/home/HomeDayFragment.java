/*
 * Builds a scrolling home dashboard from ten report modules, each inflated from its own ViewStub
 * in the order saved in shared preferences, and fills them with two statistics results fetched one
 * after the other. Modules load one per posted main-thread step: loadStubView inflates a module,
 * its posted runnable appends the module's section views to parallel lists, and load then moves on
 * to the next display position. Once both the load chain and the second result have finished,
 * setData passes the results to the module helpers. Offsets that setHeight builds from those lists
 * drive the side navigation highlight, the floating section header and scroll restoration when the
 * compact style is toggled.
 */
package com.fendarix.wyapps.school.main.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravofen.android.base.BaseFragment;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.ui.SettingHomeStyleActivity;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.widget.MyScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import unnamed.DateRangeReport;
import unnamed.DeviceUtils;
import com.dravofen.android.base.AppException;
import unnamed.HomeEnrollDeal;
import unnamed.HomeExamDeal;
import unnamed.HomeFinanceDeal;
import unnamed.HomeGraduationDeal;
import unnamed.HomeQuitSchoolDeal;
import unnamed.HomeReportClassDeal;
import unnamed.HomeSummaryDeal;
import unnamed.HomeTrainDeal;
import unnamed.InventoryCardHolder;
import com.fendarix.wyapps.school.utils.SharedPreferenceClass;
import com.dravofen.android.base.ResultData;
import unnamed.RecruitStatsPanel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dravofen.android.base.ThreadManger;
import unnamed.SchoolReportData;
import com.dravofen.android.base.ThreadCallBack;

/**
 * One instance receives the background results through ThreadCallBack, every button and navigation
 * tap through onClick, and scroll offsets from MyScrollView through onScrollChanged.
 */
public class HomeDayFragment extends BaseFragment implements ThreadCallBack, View.OnClickListener,
        MyScrollView.ScrollViewListener {
    private static final String TAG = "HomeDayFragment";
    /**
     * Each of these TextViews stands for a navigation slot by display position, not by the module
     * its name suggests. addTextView fixes their order as slots 0 to 9, and loadStubView or
     * addTitle rewrites each slot's label for the module placed at that position.
     */
    private TextView navigationBarTotal;
    private TextView navigationBarFinance;
    private TextView navigationBarQuitSchool;
    private TextView navigationBarGraduation;
    private TextView navigationBarReportClass;
    private TextView navigationBarSignUp;
    private TextView navigationBarEnroll;
    private TextView navigationBarTrain;
    private TextView navigationBarExam;
    private TextView navigationBarInventory;
    private TextView navigationBarSetting;
    /**
     * Side navigation panel. The open button shows and hides it, and reSetPage sizes it to one
     * 35dp row per shown module plus one row.
     */
    private LinearLayout navigationBarLayout;
    private ImageButton upButton;
    private ImageButton openButton;
    private RelativeLayout todayTitle;
    /**
     * Title and content views of each section. The posted runnable of their module looks them up,
     * and the matching save method appends them to titleLayoutList and contentLayout.
     */
    private LinearLayout arrearsTitleLayout, arrearsLayout, budgetInfoTitleLayout, budgetLayout, writeOffInfoTitleLayout, writeOffInfoLayout;
    private LinearLayout todayInventoryInfoTitleLayout, todayInventoryInfoLayout, stockTitleLayout, stockLayout;
    private LinearLayout todayLayout, monthExamZyGkTitleLayout,
            monthExamZyGkLayout, lastMonthZyGkExamTitleLayout, lastMonthExamZyGkLayout, yearExamZyGkTitleLayout,
            yearExamZyGkLayout, lastYearZyGkExamTitleLayout, lastYearExamZyGkLayout;
    private LinearLayout examTitleLayout, examLayout, lastMonthExamTitleLayout, lastMonthExamLayout, yearExamTitleLayout, yearExamLayout, lastYearExamTitleLayout, lastYearExamLayout;
    private LinearLayout trainTitleLayout, trainLayout, trainingHoursTitleLayout, trainingHoursLayout, trainingHoursZyGkTitleLayout, trainingHoursZyGkLayout;
    private LinearLayout recruitStudentsTitleLayout, recruitStudentsLayout, fansTitleLayout, fansLayout;
    private LinearLayout yearQuarterEnrollTitleLayout, yearQuarterEnrollLayout, yearMonthEnrollTitleLayout, yearMonthEnrollLayout, lastYearMonthEnrollLayout, yearQuarterEnrollZyGkTitleLayout, yearQuarterEnrollZyGkLayout, yearMonthEnrollZyGkTitleLayout, yearMonthEnrollZyGkLayout, lastYearQuarterEnrollZyGkTitleLayout, lastYearQuarterEnrollZyGkLayout, lastYearMonthEnrollZyGkTitleLayout, lastYearMonthEnrollZyGkLayout, lastYearQuarterEnrollTitleLayout, lastYearQuarterEnrollLayout, lastYearMonthEnrollTitleLayout;
    private LinearLayout yearQuarterReportClassTitleLayout, yearQuarterReportClassLayout, yearMonthReportClassTitleLayout, yearMonthReportClassLayout, lastYearMonthReportClassTitleLayout, lastYearMonthReportClassLayout, lastYearQuarterReportClassTitleLayout, lastYearQuarterReportClassLayout, yearQuarterReportClassZyGkTitleLayout, yearQuarterReportClassZyGkLayout, yearMonthReportClassZyGkTitleLayout, yearMonthReportClassZyGkLayout, lastYearQuarterReportClassZyGkLayout, lastYearQuarterReportClassZyGkTitleLayout, lastYearMonthReportClassZyGkTitleLayout, lastYearMonthReportClassZyGkLayout;
    private LinearLayout yearQuarterGraduationTitleLayout, yearQuarterGraduationLayout, yearMonthGraduationTitleLayout, yearMonthGraduationLayout, lastYearMonthGraduationTitleLayout, lastYearMonthGraduationLayout, lastYearQuarterGraduationTitleLayout, lastYearQuarterGraduationLayout, yearQuarterGraduationZyGkTitleLayout, yearQuarterGraduationZyGkLayout, yearMonthGraduationZyGkTitleLayout, yearMonthGraduationZyGkLayout, lastYearQuarterGraduationZyGkLayout, lastYearQuarterGraduationZyGkTitleLayout, lastYearMonthGraduationZyGkTitleLayout, lastYearMonthGraduationZyGkLayout;
    private LinearLayout yearQuarterQuitSchoolTitleLayout, yearQuarterQuitSchoolLayout, yearMonthQuitSchoolTitleLayout, yearMonthQuitSchoolLayout, lastYearMonthQuitSchoolTitleLayout, lastYearMonthQuitSchoolLayout, lastYearQuarterQuitSchoolTitleLayout, lastYearQuarterQuitSchoolLayout, yearQuarterQuitSchoolZyGkTitleLayout, yearQuarterQuitSchoolZyGkLayout, yearMonthQuitSchoolZyGkTitleLayout, yearMonthQuitSchoolZyGkLayout, lastYearQuarterQuitSchoolZyGkLayout, lastYearQuarterQuitSchoolZyGkTitleLayout, lastYearMonthQuitSchoolZyGkTitleLayout, lastYearMonthQuitSchoolZyGkLayout;
    /**
     * Floating header. It shows the title text and icon of the section at the top of the scroll
     * view, and it is visible only while the scroll offset is above zero.
     */
    private RelativeLayout scrollLayout;
    private TextView scrollTextView;
    private ImageView scrollImg;
    /**
     * Both icons toggle the compact style through setSummaryStyle. Each place that sets their
     * image uses open_btn when streamline is on and off_btn when it is off.
     */
    private ImageView selfSupportAndAnchoredSetting, todaySelfSupportAndAnchoredSetting;
    /**
     * Loading indicator. It is hidden once setData has run or a request has failed.
     */
    private ProgressBar loadImg;
    /**
     * rollFlag is set by navigation taps so the scroll they start does not move the highlight in
     * onScrollChanged; in this class it is cleared only through setRollFlag. canClick latches
     * onClick: a handled tap clears it, and changeBackGround, setSummaryStyle, the up and open
     * buttons or reSetPage set it again. Taps before the first changeBackGround call are ignored.
     */
    private Boolean rollFlag = false, canClick = false;
    private Activity activity;
    /**
     * showData turns true when the second request answers, and showLayout turns true when the last
     * module is placed. Whichever of the two happens second calls setData, so the results reach
     * the helpers only after the helpers are built.
     */
    private boolean showData = false, showLayout = false;
    private RefreshLayout mRefreshLayout;
    private MyScrollView scrollView;
    private Boolean isOpen = false;
    /**
     * Right margins of the open button in pixels: 23dp while the panel is open and -23dp while it
     * is closed. On a screen with density 3 they are 69 and -69.
     */
    private int open;
    private int close;
    /**
     * Parallel lists indexed by section position on screen, 0 to 50 once all ten modules are
     * registered. They hold each section's title view, content view, header text and header icon.
     * layoutHeightList holds the offsets built by setHeight and has one more entry than the
     * others.
     */
    private List<LinearLayout> contentLayout;
    private List<ViewGroup> titleLayoutList;
    private List<String> layoutTitleText;
    private List<Integer> layoutTitlePicture;
    private List<Integer> layoutHeightList;
    /**
     * Index of the section shown in the floating header. onScrollChanged sets it, and
     * setSummaryStyle uses it to keep the reader inside that section.
     */
    private int positionNum;
    /**
     * Navigation slots 0 to 9 in the order addTextView adds them. onClick, changeBackGround and
     * setNavigation all index this list by display position.
     */
    private ArrayList<TextView> navigationBarTextViews = new ArrayList<>();
    /**
     * changeItem.get(k) is the index of the first section of the module at display position k;
     * entry 0 is fixed at 0. Each registered module appends the running total of section counts.
     * In the default order the list reads 0, 1, 4, 6, 14, 17, 19, 27, 35, 43, 51.
     */
    private List<Integer> changeItem;
    /**
     * Running offsets named after the default module order. setHeight fills them by position in
     * titleLayoutList, so after a reorder each name holds the offset of whatever section sits at
     * that position.
     */
    private int todayTitleHeight, arrearsTitleLayoutHeight, budgetInfoTitleLayoutHeight, writeOffInfoTitleLayoutHeight, todayInventoryInfoTitleLayoutHeight, stockTitleLayoutHeight, todayLayoutHeight, examTitleLayoutHeight, lastMonthExamTitleLayoutHeight, monthExamZyGkTitleLayoutHeight,
            lastMonthZyGkExamTitleLayoutHeight, yearExamTitleLayoutHeight, lastYearExamTitleLayoutHeight, yearExamZyGkTitleLayoutHeight, lastYearZyGkExamTitleLayoutHeight;
    private int trainTitleLayoutHeight, trainingHoursTitleLayoutHeight, trainingHoursZyGkTitleLayoutHeight, recruitStudentsTitleLayoutHeight, fansTitleLayoutHeight, yearQuarterEnrollTitleLayoutHeight, lastYearQuarterEnrollTitleLayoutHeight,
            yearMonthEnrollTitleLayoutHeight, lastYearMonthEnrollTitleLayoutHeight, yearQuarterEnrollZyGkTitleLayoutHeight, lastYearQuarterEnrollZyGkTitleLayoutHeight, yearMonthEnrollZyGkTitleLayoutHeight, lastYearMonthEnrollZyGkTitleLayoutHeight;
    private int yearQuarterReportClassTitleLayoutHeight, lastYearQuarterReportClassTitleLayoutHeight, yearMonthReportClassTitleLayoutHeight, lastYearMonthReportClassTitleLayoutHeight, yearQuarterReportClassZyGkTitleLayoutHeight, lastYearQuarterReportClassZyGkTitleLayoutHeight,
            yearMonthReportClassZyGkTitleLayoutHeight, lastYearMonthReportClassZyGkTitleLayoutHeight;
    private int yearQuarterGraduationTitleLayoutHeight, lastYearQuarterGraduationTitleLayoutHeight, yearMonthGraduationTitleLayoutHeight, lastYearMonthGraduationTitleLayoutHeight, yearQuarterGraduationZyGkTitleLayoutHeight, lastYearQuarterGraduationZyGkTitleLayoutHeight,
            yearMonthGraduationZyGkTitleLayoutHeight, lastYearMonthGraduationZyGkTitleLayoutHeight;
    private int yearQuarterQuitSchoolTitleLayoutHeight, lastYearQuarterQuitSchoolTitleLayoutHeight, yearMonthQuitSchoolTitleLayoutHeight, lastYearMonthQuitSchoolTitleLayoutHeight, yearQuarterQuitSchoolZyGkTitleLayoutHeight, lastYearQuarterQuitSchoolZyGkTitleLayoutHeight,
            yearMonthQuitSchoolZyGkTitleLayoutHeight, lastYearMonthQuitSchoolZyGkTitleLayoutHeight;
    private int lastYearMonthQuitSchoolZyGkLayoutHeight;
    /**
     * oldPosition is the last scroll offset seen, and onScrollChanged and setSummaryStyle update
     * it. height is the display height in pixels, the offset past which the up button appears.
     */
    private int oldPosition, height;
    /**
     * Indexed by module number 0 to 9 and filled from the deleteItem preference. When an entry is
     * false, the module's stub is set GONE after inflation.
     */
    private boolean[] showModularArray = new boolean[10];
    /**
     * addArray lists the module numbers to show, in order. allOrder is addArray followed by every
     * other number from 0 to 9 not already in it, and it gives the load order of all ten modules.
     */
    private List<Integer> addArray, allOrder;
    /**
     * stubArray holds one stub per screen slot in display order; it has eleven slots because the
     * exam module uses two stubs. stubArrayBackUp keeps each stub at a fixed slot, so addTitle can
     * rebuild stubArray in a new order. Modules 0 to 2 use slots 0 to 2, the two exam stubs use
     * slots 3 and 4, and modules 4 to 9 use their number plus one.
     */
    private ViewStub[] stubArray = new ViewStub[11], stubArrayBackUp = new ViewStub[11];
    /**
     * Root view. It is inflated on the first onCreateView call and returned again from every later
     * call. All module and section lookups search it.
     */
    private View view;
    /**
     * One helper per module, each built once its module is inflated. All of them must exist before
     * setAllListener, setData or setSummaryStyle runs.
     */
    private HomeSummaryDeal homeSummaryDeal;
    private InventoryCardHolder homeStockDeal;
    private HomeExamDeal homeExamDeal;
    private HomeTrainDeal homeTrainDeal;
    private RecruitStatsPanel homeRecruitStudentsDeal;
    private HomeEnrollDeal homeEnrollDeal;
    private HomeReportClassDeal homeReportClassDeal;
    private HomeGraduationDeal homeGraduationDeal;
    private HomeQuitSchoolDeal homeQuitSchoolDeal;
    private HomeFinanceDeal homeFinanceDeal;
    /**
     * Results of the two requests, taken from the first element of each result's data list. A
     * result with an empty or null list leaves the earlier value in place; before any data it
     * stays null.
     */
    private SchoolReportData businessStat;
    private DateRangeReport customerStat;
    /**
     * Guards the one-time view build in onCreateView. The first call sets it to false.
     */
    private boolean flagBusinessStat = true;
    /**
     * Compact style flag. getParam reads it from the streamline preference, and setSummaryStyle
     * flips it and saves it.
     */
    boolean streamline;
    /**
     * Set on the first style toggle and never cleared. While set, getHeight measures tagged views
     * on the spot instead of using their last laid-out height.
     */
    private boolean clickStreamline = false;
    //如果一开始没有今日，考试没有数据，后面修改时要加1
    private boolean hasLoadExam = false, examReLoad = false;

    /**
     * Only the first call builds the view; later calls return the same cached root. getParam must
     * already have run in onCreate, because setNavigation reads addArray and allOrder.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (flagBusinessStat) {
            flagBusinessStat = false;
            // Inflated without a parent, so layout attributes on the layout's root that need a
            // parent are not applied.
            view = inflater.inflate(R.layout.fragment_home_day, null);
            scrollLayout = (RelativeLayout) view.findViewById(R.id.scroll_layout);
            // Made clickable so the floating header takes touches on it instead of passing them to
            // the list below.
            scrollLayout.setClickable(true);
            selfSupportAndAnchoredSetting = (ImageView) view.findViewById(R.id.self_support_and_anchored_setting_image);
            scrollImg = (ImageView) view.findViewById(R.id.scroll_img);
            upButton = (ImageButton) view.findViewById(R.id.home_up_button);
            upButton.setOnClickListener(this);
            openButton = (ImageButton) view.findViewById(R.id.home_open_button);
            openButton.setOnClickListener(this);
            // findNavigation must come before addTextView, which adds the found TextViews. Both
            // must come before setNavigation, which indexes that list.
            findNavigation();
            addTextView();
            setNavigation();
            // The display height in pixels is kept in height as the threshold for the up button.
            WindowManager wm = getActivity().getWindowManager();
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            height = dm.heightPixels;
            scrollTextView = (TextView) view.findViewById(R.id.scroll_text);
            loadImg = (ProgressBar) view.findViewById(R.id.loading_img);
            mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
            scrollView = (MyScrollView) view.findViewById(R.id.scrollView);
            // Pull to refresh starts the two chained requests again. Their answers reach
            // onCallbackFromThread, which ends the refresh animation.
            mRefreshLayout.setOnRefreshListener(refreshLayout -> refreshData());
            float density = dm.density;
            // Worked example: density 2.0 gives open 46 and close -46. The int cast truncates any
            // fraction.
            open = (int) (density * 23);
            close = (int) (density * -23);
            // Matches the icon to the saved style flag that getParam read in onCreate.
            if (streamline) selfSupportAndAnchoredSetting.setImageResource(R.drawable.open_btn);
            else selfSupportAndAnchoredSetting.setImageResource(R.drawable.off_btn);
            selfSupportAndAnchoredSetting.setOnClickListener(this);
            // 加载第一个布局
            getAllViewStub();
        }
        return view;
    }

    /**
     * onCreate runs before onCreateView. This way the module order and hidden flags are known
     * before the view is built, and the first request starts before any module is inflated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        this.getParam();
        // Starts the fetch now. Its answer may arrive before or after the load chain finishes; the
        // showData and showLayout flags handle either order.
        refreshData();
    }

    /**
     * Starts the two-step fetch. The callback for request 2305 issues request 2306, and only the
     * 2306 answer marks the data as ready.
     */
    public void refreshData() {
        loadBusinessStat();
    }

    /**
     * Second request. It is issued only from the callback of the first, after businessStat has
     * been stored.
     */
    private void loadCustomerStat() {
        ThreadManger.exeTask(getActivity(), this, 2306);
    }

    /**
     * First request of the chain, keyed 2305 in onCallbackFromThread.
     */
    private void loadBusinessStat() {
        ThreadManger.exeTask(getActivity(), this, 2305);
    }

    /**
     * Handles every button and navigation tap. canClick is cleared first, so further taps are
     * ignored until the chosen action turns it back on. changeBackGround does this for navigation
     * entries, setSummaryStyle for the style icons, the up and open cases directly, and reSetPage
     * on the next resume after the style settings activity.
     */
    @Override
    public void onClick(View v) {
        if (canClick) {
            canClick = false;
            switch (v.getId()) {
                // Both style icons do the same toggle: the one over the list and the one inside
                // the summary module.
                case R.id.self_support_and_anchored_setting_image:
                    setSummaryStyle();
                    break;
                case R.id.today_self_support_and_anchored_setting_image:
                    setSummaryStyle();
                    break;
                case R.id.home_navigation_bar_total:
                    // Slot 0 scrolls to the very top instead of to an offset from
                    // layoutHeightList.
                    changeBackGround(0);
                    // rollFlag keeps onScrollChanged from moving the highlight while this smooth
                    // scroll runs.
                    rollFlag = true;
                    scrollView.smoothScrollTo(0, 0);
                    break;
                case R.id.home_navigation_bar_finance:
                    changeBackGround(1);
                    rollFlag = true;
                    // Like the entries below, this scrolls to the first section of the module at
                    // display position 1.
                    scrollView.smoothScrollTo(0, layoutHeightList.get(changeItem.get(1)));
                    break;
                case R.id.home_navigation_bar_inventory:
                    changeBackGround(2);
                    rollFlag = true;
                    scrollView.smoothScrollTo(0, layoutHeightList.get(changeItem.get(2)));
                    break;
                case R.id.home_navigation_bar_exam:
                    changeBackGround(3);
                    rollFlag = true;
                    scrollView.smoothScrollTo(0, layoutHeightList.get(changeItem.get(3)));
                    break;
                case R.id.home_navigation_bar_train:
                    changeBackGround(4);
                    rollFlag = true;
                    scrollView.smoothScrollTo(0, layoutHeightList.get(changeItem.get(4)));
                    break;
                // The sign-up TextView is slot 6 and the enroll one slot 5, which is the order
                // addTextView adds them in. Each slot scrolls to the start of the module currently
                // at that position.
                case R.id.home_navigation_bar_sign_up:
                    changeBackGround(6);
                    rollFlag = true;
                    scrollView.smoothScrollTo(0, layoutHeightList.get(changeItem.get(6)));
                    break;
                case R.id.home_navigation_bar_enroll_student:
                    changeBackGround(5);
                    rollFlag = true;
                    scrollView.smoothScrollTo(0, layoutHeightList.get(changeItem.get(5)));
                    break;
                case R.id.home_navigation_bar_report_class:
                    changeBackGround(7);
                    rollFlag = true;
                    scrollView.smoothScrollTo(0, layoutHeightList.get(changeItem.get(7)));
                    break;
                case R.id.home_navigation_bar_graduation:
                    changeBackGround(8);
                    rollFlag = true;
                    scrollView.smoothScrollTo(0, layoutHeightList.get(changeItem.get(8)));
                    break;
                case R.id.home_navigation_bar_quit_school:
                    changeBackGround(9);
                    rollFlag = true;
                    scrollView.smoothScrollTo(0, layoutHeightList.get(changeItem.get(9)));
                    break;
                // canClick stays false here until reSetPage runs in onResume after the started
                // activity returns.
                case R.id.home_navigation_bar_setting:
                    Intent intent = new Intent(getActivity(), SettingHomeStyleActivity.class);
                    startActivityForResult(intent, 0);
                    break;
                // Returns to the top, highlights slot 0 and hides itself. onScrollChanged shows it
                // again once the offset passes one screen height.
                case R.id.home_up_button:
                    canClick = true;
                    scrollView.smoothScrollTo(0, 0);
                    changeBackGround(0);
                    upButton.setVisibility(View.GONE);
                    break;
                // Flips the panel. Open uses the positive margin and shows the panel; closed uses
                // the negative margin and hides it. The same layout params object is changed and
                // then set back so the new margin takes effect.
                case R.id.home_open_button:
                    canClick = true;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) openButton
                            .getLayoutParams();
                    if (isOpen) {
                        isOpen = false;
                        layoutParams.setMargins(0, 0, close, 0);
                        navigationBarLayout.setVisibility(View.GONE);
                        openButton.setImageDrawable(getResources().getDrawable(
                                R.drawable.home_open));
                    } else {
                        isOpen = true;
                        navigationBarLayout.setVisibility(View.VISIBLE);
                        layoutParams.setMargins(0, 0, open, 0);
                        openButton.setImageDrawable(
                                getResources().getDrawable(R.drawable.home_close));
                    }
                    openButton.setLayoutParams(layoutParams);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 查找上方导航栏的TextView
     */
    private void findNavigation() {
        //上方导航
        navigationBarTotal = (TextView) view.findViewById(R.id.home_navigation_bar_total);
        navigationBarFinance = (TextView) view.findViewById(R.id.home_navigation_bar_finance);
        navigationBarInventory = (TextView) view.findViewById(R.id.home_navigation_bar_inventory);
        navigationBarExam = (TextView) view.findViewById(R.id.home_navigation_bar_exam);
        navigationBarTrain = (TextView) view.findViewById(R.id.home_navigation_bar_train);
        navigationBarEnroll = (TextView) view.findViewById(R.id.home_navigation_bar_enroll_student);
        navigationBarSignUp = (TextView) view.findViewById(R.id.home_navigation_bar_sign_up);
        navigationBarReportClass = (TextView) view.findViewById(R.id.home_navigation_bar_report_class);
        navigationBarGraduation = (TextView) view.findViewById(R.id.home_navigation_bar_graduation);
        navigationBarQuitSchool = (TextView) view.findViewById(R.id.home_navigation_bar_quit_school);
        navigationBarSetting = (TextView) view.findViewById(R.id.home_navigation_bar_setting);
        navigationBarLayout = (LinearLayout) view.findViewById(R.id.home_navigation_bar);
    }

    private void findTitle() {
    }

    /**
     * 给navigationBarTextViews添加元素
     */
    private void addTextView() {
        // The order added here fixes which TextView is navigation slot 0 to 9. A list that already
        // holds ten or more entries is cleared first, so a repeated call does not grow it past
        // ten.
        if (navigationBarTextViews != null && navigationBarTextViews.size() >= 10) {
            navigationBarTextViews.clear();
            navigationBarTextViews.add(navigationBarTotal);
            navigationBarTextViews.add(navigationBarFinance);
            navigationBarTextViews.add(navigationBarInventory);
            navigationBarTextViews.add(navigationBarExam);
            navigationBarTextViews.add(navigationBarTrain);
            navigationBarTextViews.add(navigationBarEnroll);
            navigationBarTextViews.add(navigationBarSignUp);
            navigationBarTextViews.add(navigationBarReportClass);
            navigationBarTextViews.add(navigationBarGraduation);
            navigationBarTextViews.add(navigationBarQuitSchool);
        } else {
            if (navigationBarTextViews == null) {
                navigationBarTextViews = new ArrayList<>();
            }
            navigationBarTextViews.add(navigationBarTotal);
            navigationBarTextViews.add(navigationBarFinance);
            navigationBarTextViews.add(navigationBarInventory);
            navigationBarTextViews.add(navigationBarExam);
            navigationBarTextViews.add(navigationBarTrain);
            navigationBarTextViews.add(navigationBarEnroll);
            navigationBarTextViews.add(navigationBarSignUp);
            navigationBarTextViews.add(navigationBarReportClass);
            navigationBarTextViews.add(navigationBarGraduation);
            navigationBarTextViews.add(navigationBarQuitSchool);
        }
    }

    /**
     * 设置上方导航栏内容的显示，返回显示的数量
     */
    private int setNavigation() {
        // Shows the first addArray.size() slots and hides the rest, up to allOrder.size(). With
        // four chosen modules, slots 0 to 3 show, slots 4 to 9 hide, and 4 is returned. Neither
        // size may exceed the ten TextViews in the list.
        int i = 0;
        for (; i < addArray.size(); i++) {
            navigationBarTextViews.get(i).setVisibility(View.VISIBLE);
        }
        for (; i < allOrder.size(); i++) {
            navigationBarTextViews.get(i).setVisibility(View.GONE);
        }
        return addArray.size();
    }

    /**
     * get模块顺序和需要删除的信息
     */
    private void getParam() {
        // The lists are created here, before any module loads. changeItem starts with 0, the first
        // section index of display position 0.
        titleLayoutList = new ArrayList<>();
        contentLayout = new ArrayList<>();
        layoutTitleText = new ArrayList<>();
        layoutTitlePicture = new ArrayList<>();
        layoutHeightList = new ArrayList<>();
        addArray = new ArrayList<>();
        allOrder = new ArrayList<>();
        changeItem = new ArrayList<>();
        changeItem.add(0);
        // Reads deleteItem and addItem as comma-separated module numbers, plus the saved
        // streamline flag, which defaults to off.
        SharedPreferences preferences = SharedPreferenceClass.getShare(getActivity());
        String delete = preferences.getString("deleteItem", "");
        String add = preferences.getString("addItem", "");
        streamline = preferences.getBoolean("streamline", false);
        // Split before the empty check. The resulting array is only read when the preference is
        // not empty.
        String[] deleteItem = delete.split(",");
        Arrays.fill(showModularArray, true);
        // Each entry must parse as an integer, or Integer.valueOf throws NumberFormatException.
        // For example, addItem "3,1" makes both addArray and allOrder [3, 1].
        if (!"".equals(add)) {
            String[] addItem = add.split(",");
            for (String item : addItem) {
                addArray.add(Integer.valueOf(item));
                allOrder.add(Integer.valueOf(item));
            }
        }
        // Entries are module numbers used as array indices. A value outside 0 to 9 throws
        // ArrayIndexOutOfBoundsException.
        if (!"".equals(delete)) {
            for (String item : deleteItem) {
                showModularArray[Integer.parseInt(item)] = false;
            }
        } else addArray = Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
        // Appends each module number that allOrder lacks, keeping the saved order in front. From
        // [3, 1] this gives [3, 1, 0, 2, 4, 5, 6, 7, 8, 9].
        for (int i = 0; i < 10; i++) {
            boolean flag = true;
            for (int j = 0; j < allOrder.size(); j++) {
                if (allOrder.get(j) == i) {
                    flag = false;
                    break;
                }
            }
            if (flag) allOrder.add(i);
        }
    }

    /**
     * 设置各模块的点击监听
     */
    private void setAllListener() {
        // Called once, after all ten modules are placed. The quit-school helper is not bound here;
        // it binds its listeners in its own posted runnable.
        homeSummaryDeal.bindClickListeners();
        homeFinanceDeal.bindClickListeners();
        homeStockDeal.bindClickListeners();
        homeExamDeal.bindClickListeners();
        homeTrainDeal.bindClickListeners();
        homeRecruitStudentsDeal.bindClickListeners();
        homeEnrollDeal.bindClickListeners();
        homeReportClassDeal.bindClickListeners();
        homeGraduationDeal.bindClickListeners();
    }

    /**
     * 给各模块设置数据
     */
    private void setData() {
        // Every helper receives businessStat, and only the recruit helper also receives
        // customerStat. It runs once both the data and the layout chain are ready, and again on
        // each later 2306 answer.
        homeSummaryDeal.setData(businessStat);
        homeFinanceDeal.setData(businessStat);
        homeStockDeal.setData(businessStat);
        homeExamDeal.setData(businessStat);
        homeTrainDeal.setData(businessStat);
        homeRecruitStudentsDeal.setData(businessStat, customerStat);
        homeEnrollDeal.setData(businessStat);
        homeReportClassDeal.setData(businessStat);
        homeGraduationDeal.setData(businessStat);
        homeQuitSchoolDeal.setData(businessStat);
        // Hides the loading indicator only after every helper has its data.
        loadImg.setVisibility(View.GONE);
    }

    /**
     * 计算各标题所在的位置高度
     */
    private void setHeight() {
        // Expects titleLayoutList and contentLayout to hold 51 sections, indices 0 to 50, in
        // screen order. With fewer entries, get throws IndexOutOfBoundsException.
        reSetHeight();
        // Entry 0 is the height of the first title alone. Every later entry k is the offset at
        // which section k's title starts. Example: a first title of 100px and first content of
        // 300px give entry 0 = 100 and entry 1 = 400.
        todayTitleHeight = getHeight(titleLayoutList.get(0));
        todayLayoutHeight = getHeight(contentLayout.get(0));
        // 每个标题的高度为其之前所有标题和内容高度的累加
        arrearsTitleLayoutHeight = todayLayoutHeight + todayTitleHeight;
        budgetInfoTitleLayoutHeight = arrearsTitleLayoutHeight + getHeight(titleLayoutList.get(1)) + getHeight(contentLayout.get(1));
        writeOffInfoTitleLayoutHeight = budgetInfoTitleLayoutHeight + getHeight(titleLayoutList.get(2)) + getHeight(contentLayout.get(2));
        todayInventoryInfoTitleLayoutHeight = writeOffInfoTitleLayoutHeight + getHeight(titleLayoutList.get(3)) + getHeight(contentLayout.get(3));
        stockTitleLayoutHeight = todayInventoryInfoTitleLayoutHeight + getHeight(titleLayoutList.get(4)) + getHeight(contentLayout.get(4));
        examTitleLayoutHeight = stockTitleLayoutHeight + getHeight(titleLayoutList.get(5)) + getHeight(contentLayout.get(5));
        lastMonthExamTitleLayoutHeight = examTitleLayoutHeight + getHeight(titleLayoutList.get(6)) + getHeight(contentLayout.get(6));
        monthExamZyGkTitleLayoutHeight = lastMonthExamTitleLayoutHeight + getHeight(titleLayoutList.get(7)) + getHeight(contentLayout.get(7));
        lastMonthZyGkExamTitleLayoutHeight = monthExamZyGkTitleLayoutHeight + getHeight(titleLayoutList.get(8)) + getHeight(contentLayout.get(8));
        yearExamTitleLayoutHeight = lastMonthZyGkExamTitleLayoutHeight + getHeight(titleLayoutList.get(9)) + getHeight(contentLayout.get(9));
        lastYearExamTitleLayoutHeight = yearExamTitleLayoutHeight + getHeight(titleLayoutList.get(10)) + getHeight(contentLayout.get(10));
        yearExamZyGkTitleLayoutHeight = lastYearExamTitleLayoutHeight + getHeight(titleLayoutList.get(11)) + getHeight(contentLayout.get(11));
        lastYearZyGkExamTitleLayoutHeight = yearExamZyGkTitleLayoutHeight + getHeight(titleLayoutList.get(12)) + getHeight(contentLayout.get(12));
        trainTitleLayoutHeight = lastYearZyGkExamTitleLayoutHeight + getHeight(titleLayoutList.get(13)) + getHeight(contentLayout.get(13));
        trainingHoursTitleLayoutHeight = trainTitleLayoutHeight + getHeight(titleLayoutList.get(14)) + getHeight(contentLayout.get(14));
        trainingHoursZyGkTitleLayoutHeight = trainingHoursTitleLayoutHeight + getHeight(titleLayoutList.get(15)) + getHeight(contentLayout.get(15));
        recruitStudentsTitleLayoutHeight = trainingHoursZyGkTitleLayoutHeight + getHeight(titleLayoutList.get(16)) + getHeight(contentLayout.get(16));
        fansTitleLayoutHeight = recruitStudentsTitleLayoutHeight + getHeight(titleLayoutList.get(17)) + getHeight(contentLayout.get(17));
        yearQuarterEnrollTitleLayoutHeight = fansTitleLayoutHeight + getHeight(titleLayoutList.get(18)) + getHeight(contentLayout.get(18));
        lastYearQuarterEnrollTitleLayoutHeight = yearQuarterEnrollTitleLayoutHeight + getHeight(titleLayoutList.get(19)) + getHeight(contentLayout.get(19));
        yearMonthEnrollTitleLayoutHeight = lastYearQuarterEnrollTitleLayoutHeight + getHeight(titleLayoutList.get(20)) + getHeight(contentLayout.get(20));
        lastYearMonthEnrollTitleLayoutHeight = yearMonthEnrollTitleLayoutHeight + getHeight(titleLayoutList.get(21)) + getHeight(contentLayout.get(21));
        yearQuarterEnrollZyGkTitleLayoutHeight = lastYearMonthEnrollTitleLayoutHeight + getHeight(titleLayoutList.get(22)) + getHeight(contentLayout.get(22));
        lastYearQuarterEnrollZyGkTitleLayoutHeight = yearQuarterEnrollZyGkTitleLayoutHeight + getHeight(titleLayoutList.get(23)) + getHeight(contentLayout.get(23));
        yearMonthEnrollZyGkTitleLayoutHeight = lastYearQuarterEnrollZyGkTitleLayoutHeight + getHeight(titleLayoutList.get(24)) + getHeight(contentLayout.get(24));
        lastYearMonthEnrollZyGkTitleLayoutHeight = yearMonthEnrollZyGkTitleLayoutHeight + getHeight(titleLayoutList.get(25)) + getHeight(contentLayout.get(25));
        yearQuarterReportClassTitleLayoutHeight = lastYearMonthEnrollZyGkTitleLayoutHeight + getHeight(titleLayoutList.get(26)) + getHeight(contentLayout.get(26));
        lastYearQuarterReportClassTitleLayoutHeight = yearQuarterReportClassTitleLayoutHeight + getHeight(titleLayoutList.get(27)) + getHeight(contentLayout.get(27));
        yearMonthReportClassTitleLayoutHeight = lastYearQuarterReportClassTitleLayoutHeight + getHeight(titleLayoutList.get(28)) + getHeight(contentLayout.get(28));
        lastYearMonthReportClassTitleLayoutHeight = yearMonthReportClassTitleLayoutHeight + getHeight(titleLayoutList.get(29)) + getHeight(contentLayout.get(29));
        yearQuarterReportClassZyGkTitleLayoutHeight = lastYearMonthReportClassTitleLayoutHeight + getHeight(titleLayoutList.get(30)) + getHeight(contentLayout.get(30));
        lastYearQuarterReportClassZyGkTitleLayoutHeight = yearQuarterReportClassZyGkTitleLayoutHeight + getHeight(titleLayoutList.get(31)) + getHeight(contentLayout.get(31));
        yearMonthReportClassZyGkTitleLayoutHeight = lastYearQuarterReportClassZyGkTitleLayoutHeight + getHeight(titleLayoutList.get(32)) + getHeight(contentLayout.get(32));
        lastYearMonthReportClassZyGkTitleLayoutHeight = yearMonthReportClassZyGkTitleLayoutHeight + getHeight(titleLayoutList.get(33)) + getHeight(contentLayout.get(33));
        yearQuarterGraduationTitleLayoutHeight = lastYearMonthReportClassZyGkTitleLayoutHeight + getHeight(titleLayoutList.get(34)) + getHeight(contentLayout.get(34));
        lastYearQuarterGraduationTitleLayoutHeight = yearQuarterGraduationTitleLayoutHeight + getHeight(titleLayoutList.get(35)) + getHeight(contentLayout.get(35));
        yearMonthGraduationTitleLayoutHeight = lastYearQuarterGraduationTitleLayoutHeight + getHeight(titleLayoutList.get(36)) + getHeight(contentLayout.get(36));
        lastYearMonthGraduationTitleLayoutHeight = yearMonthGraduationTitleLayoutHeight + getHeight(titleLayoutList.get(37)) + getHeight(contentLayout.get(37));
        yearQuarterGraduationZyGkTitleLayoutHeight = lastYearMonthGraduationTitleLayoutHeight + getHeight(titleLayoutList.get(38)) + getHeight(contentLayout.get(38));
        lastYearQuarterGraduationZyGkTitleLayoutHeight = yearQuarterGraduationZyGkTitleLayoutHeight + getHeight(titleLayoutList.get(39)) + getHeight(contentLayout.get(39));
        yearMonthGraduationZyGkTitleLayoutHeight = lastYearQuarterGraduationZyGkTitleLayoutHeight + getHeight(titleLayoutList.get(40)) + getHeight(contentLayout.get(40));
        lastYearMonthGraduationZyGkTitleLayoutHeight = yearMonthGraduationZyGkTitleLayoutHeight + getHeight(titleLayoutList.get(41)) + getHeight(contentLayout.get(41));
        yearQuarterQuitSchoolTitleLayoutHeight = lastYearMonthGraduationZyGkTitleLayoutHeight + getHeight(titleLayoutList.get(42)) + getHeight(contentLayout.get(42));
        lastYearQuarterQuitSchoolTitleLayoutHeight = yearQuarterQuitSchoolTitleLayoutHeight + getHeight(titleLayoutList.get(43)) + getHeight(contentLayout.get(43));
        yearMonthQuitSchoolTitleLayoutHeight = lastYearQuarterQuitSchoolTitleLayoutHeight + getHeight(titleLayoutList.get(44)) + getHeight(contentLayout.get(44));
        lastYearMonthQuitSchoolTitleLayoutHeight = yearMonthQuitSchoolTitleLayoutHeight + getHeight(titleLayoutList.get(45)) + getHeight(contentLayout.get(45));
        yearQuarterQuitSchoolZyGkTitleLayoutHeight = lastYearMonthQuitSchoolTitleLayoutHeight + getHeight(titleLayoutList.get(46)) + getHeight(contentLayout.get(46));
        lastYearQuarterQuitSchoolZyGkTitleLayoutHeight = yearQuarterQuitSchoolZyGkTitleLayoutHeight + getHeight(titleLayoutList.get(47)) + getHeight(contentLayout.get(47));
        yearMonthQuitSchoolZyGkTitleLayoutHeight = lastYearQuarterQuitSchoolZyGkTitleLayoutHeight + getHeight(titleLayoutList.get(48)) + getHeight(contentLayout.get(48));
        lastYearMonthQuitSchoolZyGkTitleLayoutHeight = yearMonthQuitSchoolZyGkTitleLayoutHeight + getHeight(titleLayoutList.get(49)) + getHeight(contentLayout.get(49));
        // The last entry adds only title 50's height, so the list ends at index 51 with 52
        // entries. onScrollChanged clamps its index to 50, so this entry serves only as an upper
        // bound.
        lastYearMonthQuitSchoolZyGkLayoutHeight = lastYearMonthQuitSchoolZyGkTitleLayoutHeight + getHeight(titleLayoutList.get(50));

        // Appended to a list reSetHeight has just cleared. The order here, one entry per position,
        // is what changeItem values and positionNum index into.
        layoutHeightList.add(todayTitleHeight);
        layoutHeightList.add(arrearsTitleLayoutHeight);
        layoutHeightList.add(budgetInfoTitleLayoutHeight);
        layoutHeightList.add(writeOffInfoTitleLayoutHeight);
        layoutHeightList.add(todayInventoryInfoTitleLayoutHeight);
        layoutHeightList.add(stockTitleLayoutHeight);
        layoutHeightList.add(examTitleLayoutHeight);
        layoutHeightList.add(lastMonthExamTitleLayoutHeight);
        layoutHeightList.add(monthExamZyGkTitleLayoutHeight);
        layoutHeightList.add(lastMonthZyGkExamTitleLayoutHeight);
        layoutHeightList.add(yearExamTitleLayoutHeight);
        layoutHeightList.add(lastYearExamTitleLayoutHeight);
        layoutHeightList.add(yearExamZyGkTitleLayoutHeight);
        layoutHeightList.add(lastYearZyGkExamTitleLayoutHeight);
        layoutHeightList.add(trainTitleLayoutHeight);
        layoutHeightList.add(trainingHoursTitleLayoutHeight);
        layoutHeightList.add(trainingHoursZyGkTitleLayoutHeight);
        layoutHeightList.add(recruitStudentsTitleLayoutHeight);
        layoutHeightList.add(fansTitleLayoutHeight);
        layoutHeightList.add(yearQuarterEnrollTitleLayoutHeight);
        layoutHeightList.add(lastYearQuarterEnrollTitleLayoutHeight);
        layoutHeightList.add(yearMonthEnrollTitleLayoutHeight);
        layoutHeightList.add(lastYearMonthEnrollTitleLayoutHeight);
        layoutHeightList.add(yearQuarterEnrollZyGkTitleLayoutHeight);
        layoutHeightList.add(lastYearQuarterEnrollZyGkTitleLayoutHeight);
        layoutHeightList.add(yearMonthEnrollZyGkTitleLayoutHeight);
        layoutHeightList.add(lastYearMonthEnrollZyGkTitleLayoutHeight);
        layoutHeightList.add(yearQuarterReportClassTitleLayoutHeight);
        layoutHeightList.add(lastYearQuarterReportClassTitleLayoutHeight);
        layoutHeightList.add(yearMonthReportClassTitleLayoutHeight);
        layoutHeightList.add(lastYearMonthReportClassTitleLayoutHeight);
        layoutHeightList.add(yearQuarterReportClassZyGkTitleLayoutHeight);
        layoutHeightList.add(lastYearQuarterReportClassZyGkTitleLayoutHeight);
        layoutHeightList.add(yearMonthReportClassZyGkTitleLayoutHeight);
        layoutHeightList.add(lastYearMonthReportClassZyGkTitleLayoutHeight);
        layoutHeightList.add(yearQuarterGraduationTitleLayoutHeight);
        layoutHeightList.add(lastYearQuarterGraduationTitleLayoutHeight);
        layoutHeightList.add(yearMonthGraduationTitleLayoutHeight);
        layoutHeightList.add(lastYearMonthGraduationTitleLayoutHeight);
        layoutHeightList.add(yearQuarterGraduationZyGkTitleLayoutHeight);
        layoutHeightList.add(lastYearQuarterGraduationZyGkTitleLayoutHeight);
        layoutHeightList.add(yearMonthGraduationZyGkTitleLayoutHeight);
        layoutHeightList.add(lastYearMonthGraduationZyGkTitleLayoutHeight);
        layoutHeightList.add(yearQuarterQuitSchoolTitleLayoutHeight);
        layoutHeightList.add(lastYearQuarterQuitSchoolTitleLayoutHeight);
        layoutHeightList.add(yearMonthQuitSchoolTitleLayoutHeight);
        layoutHeightList.add(lastYearMonthQuitSchoolTitleLayoutHeight);
        layoutHeightList.add(yearQuarterQuitSchoolZyGkTitleLayoutHeight);
        layoutHeightList.add(lastYearQuarterQuitSchoolZyGkTitleLayoutHeight);
        layoutHeightList.add(yearMonthQuitSchoolZyGkTitleLayoutHeight);
        layoutHeightList.add(lastYearMonthQuitSchoolZyGkTitleLayoutHeight);
        layoutHeightList.add(lastYearMonthQuitSchoolZyGkLayoutHeight);
    }

    /**
     * 重置高度
     */
    private void reSetHeight() {
        // The clear is required because setHeight appends. Without it, each call would leave the
        // previous 52 offsets in front, and every index lookup would read stale values.
        layoutHeightList.clear();
        todayTitleHeight = 0;
        arrearsTitleLayoutHeight = 0;
        budgetInfoTitleLayoutHeight = 0;
        writeOffInfoTitleLayoutHeight = 0;
        todayInventoryInfoTitleLayoutHeight = 0;
        stockTitleLayoutHeight = 0;
        todayLayoutHeight = 0;
        examTitleLayoutHeight = 0;
        lastMonthExamTitleLayoutHeight = 0;
        monthExamZyGkTitleLayoutHeight = 0;
        lastMonthZyGkExamTitleLayoutHeight = 0;
        yearExamTitleLayoutHeight = 0;
        lastYearExamTitleLayoutHeight = 0;
        yearExamZyGkTitleLayoutHeight = 0;
        lastYearZyGkExamTitleLayoutHeight = 0;
        trainTitleLayoutHeight = 0;
        trainingHoursTitleLayoutHeight = 0;
        trainingHoursZyGkTitleLayoutHeight = 0;
        recruitStudentsTitleLayoutHeight = 0;
        fansTitleLayoutHeight = 0;
        yearQuarterEnrollTitleLayoutHeight = 0;
        lastYearQuarterEnrollTitleLayoutHeight = 0;
        yearMonthEnrollTitleLayoutHeight = 0;
        lastYearMonthEnrollTitleLayoutHeight = 0;
        yearQuarterEnrollZyGkTitleLayoutHeight = 0;
        lastYearQuarterEnrollZyGkTitleLayoutHeight = 0;
        yearMonthEnrollZyGkTitleLayoutHeight = 0;
        lastYearMonthEnrollZyGkTitleLayoutHeight = 0;
        yearQuarterReportClassTitleLayoutHeight = 0;
        lastYearQuarterReportClassTitleLayoutHeight = 0;
        yearMonthReportClassTitleLayoutHeight = 0;
        lastYearMonthReportClassTitleLayoutHeight = 0;
        yearQuarterReportClassZyGkTitleLayoutHeight = 0;
        lastYearQuarterReportClassZyGkTitleLayoutHeight = 0;
        yearMonthReportClassZyGkTitleLayoutHeight = 0;
        lastYearMonthReportClassZyGkTitleLayoutHeight = 0;
        yearQuarterGraduationTitleLayoutHeight = 0;
        lastYearQuarterGraduationTitleLayoutHeight = 0;
        yearMonthGraduationTitleLayoutHeight = 0;
        lastYearMonthGraduationTitleLayoutHeight = 0;
        yearQuarterGraduationZyGkTitleLayoutHeight = 0;
        lastYearQuarterGraduationZyGkTitleLayoutHeight = 0;
        yearMonthGraduationZyGkTitleLayoutHeight = 0;
        lastYearMonthGraduationZyGkTitleLayoutHeight = 0;
        yearQuarterQuitSchoolTitleLayoutHeight = 0;
        lastYearQuarterQuitSchoolTitleLayoutHeight = 0;
        yearMonthQuitSchoolTitleLayoutHeight = 0;
        lastYearMonthQuitSchoolTitleLayoutHeight = 0;
        yearQuarterQuitSchoolZyGkTitleLayoutHeight = 0;
        lastYearQuarterQuitSchoolZyGkTitleLayoutHeight = 0;
        yearMonthQuitSchoolZyGkTitleLayoutHeight = 0;
        lastYearMonthQuitSchoolZyGkTitleLayoutHeight = 0;
        lastYearMonthQuitSchoolZyGkLayoutHeight = 0;
    }

    /**
     * get高度
     */
    private int getHeight(View view) {
        // Gone views count as 0, so hidden modules and sections add nothing to the offsets.
        // Otherwise the default is the last laid-out height, which stays 0 for a view that has not
        // been laid out yet.
        if (View.GONE == view.getVisibility()) {
            return 0;
        } else {
            // Once the streamline style has been toggled, views tagged true are measured on the
            // spot at their laid-out width with an unspecified height. Their new wrapped height is
            // then used before the next layout pass updates getHeight(). Untagged views keep their
            // last laid-out height. clickStreamline is never cleared, so this applies from the
            // first toggle on.
            if (clickStreamline && view.getTag() != null && (Boolean) view.getTag()) {
                int w = View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                view.measure(w, h);
                return view.getMeasuredHeight();
            } else {
                return view.getHeight();
            }
        }
    }

    /**
     * 设置scrollView
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setScrollView() {
        // Called only at the end of the load chain. So onScrollChanged runs only after
        // layoutHeightList, layoutTitleText and changeItem are filled.
        scrollView.setScrollViewListener(this);
        // Touch handling goes to a separate listener built with this fragment.
        scrollView.setOnTouchListener(new HomeDayScrollListener(this));
    }


    /**
     * Maps the scroll offset y to the section under the top edge and shows that section's title
     * and icon in the floating header. Unless a navigation tap is scrolling, it also highlights
     * the slot of the module that owns the section.
     */
    @Override
    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldX, int oldY) {
        oldPosition = y;
        // The up button appears once the offset passes one screen height and hides again below it.
        if (y > height) upButton.setVisibility(View.VISIBLE);
        else {
            upButton.setVisibility(View.GONE);
        }
        // The loop stops at m + 2, where m is the last offset not above y; the index - 2 below
        // turns this back into m. With offsets [100, 400, 700, ...] and y = 450, it checks 450 >=
        // 100 twice, then 450 >= 400, and stops at 700 with index 3, which gives section 1. When y
        // is below entry 0, the index stays 0.
        int index = 0;
        int lengthHeight = layoutHeightList.get(index);
        for (; index < layoutHeightList.size() && y >= lengthHeight; index++) {
            lengthHeight = layoutHeightList.get(index);
        }
        // If y is past every offset, the loop ends at the list size of 52, so the index is clamped
        // to 50, the last section.
        if (index > 50) index = 50;
        else if (index > 1) index = index - 2;
        // layoutTitleText and layoutTitlePicture are indexed by the same section position as the
        // offsets.
        scrollTextView.setText(layoutTitleText.get(index));
        scrollImg.setImageResource(layoutTitlePicture.get(index));
        positionNum = index;
        // Finds the module for the section: i ends one past the last changeItem entry not above
        // the index, then steps back one. With changeItem [0, 1, 4, 6, ...] and section 2, i stops
        // at 2 and slot 1 is highlighted. The loop ends because the last entry, 51, is above every
        // clamped index.
        if (!rollFlag) {
            int i = 0;
            while (index >= changeItem.get(i)) i++;
            if (i > 0) i = i - 1;
            changeBackGround(i);
        }
        // The header is shown for any positive offset. At the top it hides, and the first shown
        // module number is highlighted.
        if (y != 0 && y >= 0) scrollLayout.setVisibility(View.VISIBLE);
        else {
            choiceFirst();
            scrollLayout.setVisibility(View.GONE);
        }
    }

    /**
     * just choice the first show
     */
    private void choiceFirst() {
        // begin equals i when the break happens, so the highlighted slot is the lowest module
        // number still marked shown; with modules 0 and 1 hidden, that is slot 2. If every module
        // is hidden, nothing is highlighted and canClick is left unchanged.
        int length = showModularArray.length;
        int begin = 0;
        for (int i = 0; i < length; i++) {
            if (showModularArray[i]) {
                changeBackGround(begin);
                break;
            }
            begin++;
        }
    }

    /**
     * 只加载第一个模块
     */
    private void getAllViewStub() {
        // Starts the load chain with the first module in allOrder at position 0. Each module's
        // posted runnable calls load to place the next one.
        loadStubView(allOrder.get(0), 0, false);
    }

    /**
     * 加载步需要显示的模块
     */
    private void loadTitle(int position) {
        // Advances the synchronous reorder pass that reSetPage started to the next position. After
        // position 9 it ends the pass and resets examReLoad.
        if (position < 9) addTitle(allOrder.get(position + 1), position + 1);
        else examReLoad = false;
    }

    /**
     * 加载下一个模块，全部加载完后设置监听和高度
     */
    private void load(int position, boolean exam) {
        // position is the display position just placed. Positions 0 to 8 move on to the next
        // module in allOrder, and after position 9 the one-time setup runs. The exam flag is
        // passed through to loadStubView, so the exam module's second stub loads at the same
        // position.
        if (position < 9) loadStubView(allOrder.get(position + 1), position + 1, exam);
        else {
            // The order matters. setHeight needs every section registered and laid out, and
            // setScrollView and choiceFirst come after it so the first scroll callback finds the
            // offsets filled.
            findTitle();
            setNavigationClickListener();
            setAllListener();
            setHeight();
            setScrollView();
            choiceFirst();
            showLayout = true;
            // If the data arrived first, it is applied now. Otherwise the 2306 callback applies it
            // when it comes.
            if (showData) setData();
        }
    }

    /**
     * The normal step of the chain, without the exam module's second pass.
     */
    private void load(int position) {
        load(position, false);
    }

    /**
     * 设置需要展示的模块
     *
     * @param item 模块序号
     */
    private void loadStubView(int item, int position, boolean isGetExam) {
        // changePosition is the first section index of this position; adding this module's section
        // count gives the start of the next position.
        int changePosition = changeItem.get(changeItem.size() - 1);
        // judgePosition is the stub slot. It is one past the display position once both exam stubs
        // are in.
        int judgePosition = hasLoadExam ? position + 1 : position;
        switch (item) {
            // Each case stores its stub in stubArray at the display slot and in stubArrayBackUp at
            // the module's fixed slot. It then appends the running section total to changeItem
            // (one section for this module), inflates through its show method and labels the
            // navigation slot.
            case 0:
                ViewStub viewStub = (ViewStub) view.findViewById(R.id.view_stub_home_summary_modular);
                stubArray[judgePosition] = viewStub;
                stubArrayBackUp[0] = viewStub;
                changeItem.add(changePosition + 1);
                showSummaryModular(stubArray[judgePosition], position);
                navigationBarTextViews.get(position).setText("汇总");
                break;
            // Finance adds three sections, matching the three entries saveFinanceView appends.
            case 1:
                ViewStub viewStub1 = (ViewStub) view.findViewById(R.id.view_stub_home_finance_modular);
                stubArray[judgePosition] = viewStub1;
                stubArrayBackUp[1] = viewStub1;
                changeItem.add(changePosition + 3);
                showFinanceModular(stubArray[judgePosition], position);
                navigationBarTextViews.get(position).setText("财务");
                break;
            // Inventory adds two sections, matching saveInventoryView.
            case 2:
                ViewStub viewStub2 = (ViewStub) view.findViewById(R.id.view_stub_home_inventory_modular);
                stubArray[judgePosition] = viewStub2;
                stubArrayBackUp[2] = viewStub2;
                changeItem.add(changePosition + 2);
                showHomeStockModular(stubArray[judgePosition], position);
                navigationBarTextViews.get(position).setText("库存");
                break;
            // The exam module takes two passes at the same position. The first inflates the first
            // exam stub and leaves changeItem alone; its posted runnable calls load(position - 1,
            // true), which comes back here with isGetExam set. That second pass loads the second
            // stub and adds all eight exam sections at once.
            case 3:
                if (isGetExam) {
                    showHomeExamSecondModular(position);
                    changeItem.add(changePosition + 8);
                } else {
                    showHomeExamModular(position);
                }
                navigationBarTextViews.get(position).setText("考试");
                break;
            // From here on each backup slot is the module number plus one, because the exam uses
            // backup slots 3 and 4.
            case 4:
                ViewStub viewStub4 = (ViewStub) view.findViewById(R.id.view_stub_home_train_modular);
                stubArray[judgePosition] = viewStub4;
                stubArrayBackUp[5] = viewStub4;
                changeItem.add(changePosition + 3);
                showHomeTrainModular(stubArray[judgePosition], position);
                navigationBarTextViews.get(position).setText("培训");
                break;
            case 5:
                ViewStub viewStub5 = (ViewStub) view.findViewById(R.id.view_stub_home_recruit_students_modular);
                stubArray[judgePosition] = viewStub5;
                stubArrayBackUp[6] = viewStub5;
                changeItem.add(changePosition + 2);
                showHomeRecruitStudentsModular(stubArray[judgePosition], position);
                navigationBarTextViews.get(position).setText("招生");
                break;
            case 6:
                ViewStub viewStub6 = (ViewStub) view.findViewById(R.id.view_stub_home_enroll_modular);
                stubArray[judgePosition] = viewStub6;
                stubArrayBackUp[7] = viewStub6;
                changeItem.add(changePosition + 8);
                showHomeEnrollModular(stubArray[judgePosition], position);
                navigationBarTextViews.get(position).setText("报名");
                break;
            case 7:
                ViewStub viewStub7 = (ViewStub) view.findViewById(R.id.view_stub_home_report_class_modular);
                stubArray[judgePosition] = viewStub7;
                stubArrayBackUp[8] = viewStub7;
                changeItem.add(changePosition + 8);
                showHomeReportClassModular(stubArray[judgePosition], position);
                navigationBarTextViews.get(position).setText("报班");
                break;
            case 8:
                ViewStub viewStub8 = (ViewStub) view.findViewById(R.id.view_stub_home_graduation_modular);
                stubArray[judgePosition] = viewStub8;
                stubArrayBackUp[9] = viewStub8;
                changeItem.add(changePosition + 8);
                showHomeGraduationModular(stubArray[judgePosition], position);
                navigationBarTextViews.get(position).setText("毕业");
                break;
            case 9:
                ViewStub viewStub9 = (ViewStub) view.findViewById(R.id.view_stub_home_quit_school_modular);
                stubArray[judgePosition] = viewStub9;
                stubArrayBackUp[10] = viewStub9;
                changeItem.add(changePosition + 8);
                showHomeQuitSchoolModular(stubArray[judgePosition], position);
                navigationBarTextViews.get(position).setText("退学");
                break;
            default:
                break;
        }
        // Runs after each stub is placed, so every new slot is laid out below the one before it.
        // Slots not yet filled end the chaining loop early.
        sortViewStub();
    }

    /**
     * 重新设置模块顺序
     */
    private void reSetPage() {
        // Runs on every resume. It turns canClick back on and re-reads the hidden flags. The
        // reorder part runs only while the application's busy flag is set, and it clears that flag
        // when done.
        canClick = true;
        SharedPreferences preferences = SharedPreferenceClass.getShare(getActivity());
        String delete = preferences.getString("deleteItem", "");
        String[] deleteItem = delete.split(",");
        Arrays.fill(showModularArray, true);
        // As in getParam, each deleted entry must be a module number 0 to 9, or parsing or
        // indexing throws.
        if (!"".equals(delete)) {
            for (String item : deleteItem) {
                showModularArray[Integer.parseInt(item)] = false;
            }
        }
        // Rebuilds addArray and allOrder from addItem as getParam does. Unlike getParam, it does
        // not fall back to all ten modules when nothing is deleted.
        if (SchoolApplication.getInstance().isBusy()) {
            String add = preferences.getString("addItem", "");
            allOrder = new ArrayList<>();
            addArray = new ArrayList<>();
            if (!"".equals(add)) {
                String[] addItem = add.split(",");
                for (String item : addItem) {
                    addArray.add(Integer.valueOf(item));
                    allOrder.add(Integer.valueOf(item));
                }
            }
            for (int i = 0; i < 10; i++) {
                boolean flag = true;
                for (int j = 0; j < allOrder.size(); j++) {
                    if (allOrder.get(j) == i) {
                        flag = false;
                        break;
                    }
                }
                if (flag) allOrder.add(i);
            }
            // The section lists and changeItem are rebuilt in the new order by addTitle. addTitle
            // re-registers already loaded views and restores stubs from stubArrayBackUp without
            // inflating anything, so it depends on all ten modules having been loaded.
            titleLayoutList.clear();
            contentLayout.clear();
            layoutTitleText.clear();
            layoutTitlePicture.clear();
            changeItem.clear();
            changeItem.add(0);
            // Runs the full ten-position pass synchronously before the visibility loops below read
            // stubArray.
            addTitle(allOrder.get(0), 0);
            // 开始删除模块
            int i = 0;
            boolean hasExam = false;
            // Shows the chosen modules in slot order. At the exam's position both exam stubs sit
            // in slots i and i + 1, so every later position uses slot i + 1. With addArray [1, 3,
            // 0], slots 0, 1, 2 and 3 become visible.
            for (; i < addArray.size(); i++) {
                if (addArray.get(i) == 3) {
                    stubArray[i].setVisibility(View.GONE);
                    stubArray[i].setVisibility(View.VISIBLE);
                    hasExam = true;
                }
                if (hasExam) stubArray[i + 1].setVisibility(View.VISIBLE);
                else stubArray[i].setVisibility(View.VISIBLE);
            }
            // Hides the remaining modules of allOrder with the same one-slot shift after the exam.
            // For the example above, slots 4 to 10 are hidden.
            for (; i < allOrder.size(); i++) {
                if (allOrder.get(i) == 3) {
                    stubArray[i].setVisibility(View.GONE);
                    hasExam = true;
                }
                if (hasExam) stubArray[i + 1].setVisibility(View.GONE);
                else stubArray[i].setVisibility(View.GONE);
            }
            // Re-chains the slots in their new order, then returns to the top and highlights the
            // first shown module.
            sortViewStub();
            scrollView.smoothScrollTo(0, 0);
            SchoolApplication.getInstance().setBusy(false);
            choiceFirst();
        }
        // The panel gets one 35dp row per shown module plus one row for the settings entry, which
        // setNavigation does not hide. At 105px per row, four modules give 525px.
        int navigationHeight = setNavigation();
        navigationHeight = navigationHeight + 1;
        navigationBarLayout.getLayoutParams().height = navigationHeight * DeviceUtils.dpToPx(getActivity(), 35.0F);
        // Runs only once the last quit-school title exists, that is after the quit-school module
        // has loaded. The offsets are recomputed on the next layout pass, once the new order has
        // been laid out, and the listener then removes itself so it fires once.
        if (lastYearMonthQuitSchoolZyGkTitleLayout != null) {
            lastYearMonthQuitSchoolZyGkTitleLayout.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                        @SuppressWarnings("deprecation")
                        @Override
                        public void onGlobalLayout() {
                            setHeight();
                            lastYearMonthQuitSchoolZyGkTitleLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    });
        }
    }

    /**
     * 设置导航栏的点击监听
     */
    private void setNavigationClickListener() {
        navigationBarTotal.setOnClickListener(this);
        navigationBarFinance.setOnClickListener(this);
        navigationBarInventory.setOnClickListener(this);
        navigationBarExam.setOnClickListener(this);
        navigationBarTrain.setOnClickListener(this);
        navigationBarEnroll.setOnClickListener(this);
        navigationBarSignUp.setOnClickListener(this);
        navigationBarReportClass.setOnClickListener(this);
        navigationBarGraduation.setOnClickListener(this);
        navigationBarQuitSchool.setOnClickListener(this);
        navigationBarSetting.setOnClickListener(this);
        // The settings entry keeps a white background, because changeBackGround only recolours the
        // ten slot TextViews.
        navigationBarSetting.setBackgroundColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * 今日展示模块
     *
     * @param viewStub 需要展示的模块
     */
    private void showSummaryModular(ViewStub viewStub, int position) {
        // Unlike the other show methods, this one builds and binds the summary helper right after
        // inflation; only the title lookups and the next load step are posted. The helper gets the
        // root view, not the inflated one, so its lookups search the whole page.
        if (viewStub != null) {
            View view1 = viewStub.inflate();
            // Inflation happens even for hidden modules, so their views exist for the section
            // lists. After inflation, setting the stub's visibility applies to the inflated view.
            if (!showModularArray[0]) viewStub.setVisibility(View.GONE);
            homeSummaryDeal = new HomeSummaryDeal(view, activity);
            homeSummaryDeal.bindViews();
            // The summary module holds the second style icon. Its image is set to match streamline
            // here because the icon did not exist yet when onCreateView set the first one.
            todaySelfSupportAndAnchoredSetting = (ImageView) view.findViewById(R.id.today_self_support_and_anchored_setting_image);
            todaySelfSupportAndAnchoredSetting.setOnClickListener(this);
            if (streamline) todaySelfSupportAndAnchoredSetting.setImageResource(R.drawable.open_btn);
            else todaySelfSupportAndAnchoredSetting.setImageResource(R.drawable.off_btn);
            homeSummaryDeal.setStreamline(streamline);
            // Posting lets the inflated views attach before they are looked up, and spreads the
            // ten modules over separate main-thread steps. The load call inside the runnable
            // continues the chain.
            view1.post(new Runnable() {
                @Override
                public void run() {
                    todayTitle = (RelativeLayout) view.findViewById(R.id.today_title);
                    todayLayout = (LinearLayout) view.findViewById(R.id.today_layout);
                    saveSummaryView();
                    // Tagged true so getHeight measures it directly after a style toggle, and so
                    // keepPosition scales the scroll depth within this section.
                    todayLayout.setTag(true);
                    load(position);
                }
            });
        }
    }

    /**
     * 收支情况模块
     *
     * @param viewStub 需要展示的模块
     */
    private void showFinanceModular(ViewStub viewStub, int position) {
        // Registers three sections, in the order saveFinanceView appends them. The helper is built
        // inside the runnable, so it exists only once this step has run.
        if (viewStub != null) {
            View view1 = viewStub.inflate();
            if (!showModularArray[1]) viewStub.setVisibility(View.GONE);
            view1.post(new Runnable() {
                @Override
                public void run() {
                    homeFinanceDeal = new HomeFinanceDeal(view, activity);
                    homeFinanceDeal.bindViews();
                    arrearsTitleLayout = (LinearLayout) view.findViewById(R.id.arrears_title);
                    arrearsLayout = (LinearLayout) view.findViewById(R.id.arrears_layout);
                    budgetInfoTitleLayout = (LinearLayout) view.findViewById(R.id.budget_title);
                    budgetLayout = (LinearLayout) view.findViewById(R.id.budget_layout);
                    writeOffInfoTitleLayout = (LinearLayout) view.findViewById(R.id.write_off_title);
                    writeOffInfoLayout = (LinearLayout) view.findViewById(R.id.write_off_layout);
                    saveFinanceView();
                    load(position);
                }
            });
        }
    }

    /**
     * 库存模块需要展示的模块
     *
     * @param viewStub 需要展示的模块
     */
    private void showHomeStockModular(ViewStub viewStub, int position) {
        // Registers two sections. This helper takes the streamline flag through setLayoutHidden
        // rather than setStreamline.
        if (viewStub != null) {
            View view1 = viewStub.inflate();
            if (!showModularArray[2]) viewStub.setVisibility(View.GONE);
            view1.post(new Runnable() {
                @Override
                public void run() {
                    homeStockDeal = new InventoryCardHolder(view, activity);
                    homeStockDeal.bindViews();
                    homeStockDeal.setLayoutHidden(streamline);
                    todayInventoryInfoTitleLayout = (LinearLayout) view.findViewById(R.id.today_inventory_title);
                    todayInventoryInfoLayout = (LinearLayout) view.findViewById(R.id.today_inventory_layout);
                    stockTitleLayout = (LinearLayout) view.findViewById(R.id.stock_title);
                    stockLayout = (LinearLayout) view.findViewById(R.id.stock_layout);
                    saveInventoryView();
                    load(position);
                }
            });
        }
    }

    /**
     * 考试模块需要展示的模块
     */
    private void showHomeExamModular(int position) {
        // First exam pass. The first exam stub goes straight into stubArray at the display
        // position, with no slot shift since no exam stub is in yet. It registers no sections and
        // sets no label shift; its runnable starts the second pass.
        ViewStub examViewStub = (ViewStub) view.findViewById(R.id.view_stub_home_exam_first_modular);
        if (examViewStub != null) {
            stubArray[position] = examViewStub;
            stubArrayBackUp[3] = examViewStub;
            View view1 = examViewStub.inflate();
            if (!showModularArray[3]) examViewStub.setVisibility(View.GONE);
            view1.post(new Runnable() {
                @Override
                public void run() {
                    // load(position - 1, true) calls loadStubView(allOrder.get(position),
                    // position, true), which loads the exam module again at the same position.
                    load(position - 1, true);
                }
            });
        }
    }

    /**
     * 考试模块需要展示的模块
     */
    private void showHomeExamSecondModular(int position) {
        // Second exam pass. The second stub takes the slot after the first, and this pass
        // registers all eight exam sections.
        ViewStub secondExamViewStub = (ViewStub) view.findViewById(R.id.view_stub_home_exam_second_modular);
        if (secondExamViewStub != null) {
            stubArray[position + 1] = secondExamViewStub;
            stubArrayBackUp[4] = secondExamViewStub;
            View view1 = secondExamViewStub.inflate();
            if (!showModularArray[3]) secondExamViewStub.setVisibility(View.GONE);
            view1.post(new Runnable() {
                @Override
                public void run() {
                    // Set before load, so the next module's loadStubView already shifts its slot
                    // by one.
                    hasLoadExam = true;
                    homeExamDeal = new HomeExamDeal(view, activity);
                    homeExamDeal.bindViews();
                    homeExamDeal.setStreamline(streamline);
                    examTitleLayout = (LinearLayout) view.findViewById(R.id.exam_title);
                    examLayout = (LinearLayout) view.findViewById(R.id.exam_layout);
                    lastMonthExamTitleLayout = (LinearLayout) view.findViewById(R.id.last_month_exam_title);
                    lastMonthExamLayout = (LinearLayout) view.findViewById(R.id.last_month_exam_layout);
                    monthExamZyGkTitleLayout = (LinearLayout) view.findViewById(R.id.month_exam_zygk_title);
                    monthExamZyGkLayout = (LinearLayout) view.findViewById(R.id.month_exam_zygk_layout);
                    lastMonthZyGkExamTitleLayout = (LinearLayout) view.findViewById(R.id.last_month_zygk_exam_title);
                    lastMonthExamZyGkLayout = (LinearLayout) view.findViewById(R.id.last_month_exam_zygk_layout);
                    yearExamTitleLayout = (LinearLayout) view.findViewById(R.id.year_exam_title);
                    yearExamLayout = (LinearLayout) view.findViewById(R.id.year_exam_layout);
                    lastYearExamTitleLayout = (LinearLayout) view.findViewById(R.id.last_year_exam_title);
                    lastYearExamLayout = (LinearLayout) view.findViewById(R.id.last_year_exam_layout);
                    yearExamZyGkTitleLayout = (LinearLayout) view.findViewById(R.id.year_exam_zygk_title);
                    yearExamZyGkLayout = (LinearLayout) view.findViewById(R.id.year_exam_zygk_layout);
                    lastYearZyGkExamTitleLayout = (LinearLayout) view.findViewById(R.id.last_year_zygk_exam_title);
                    lastYearExamZyGkLayout = (LinearLayout) view.findViewById(R.id.last_year_exam_zygk_layout);
                    // Eight exam sections, matching the +8 added to changeItem in the second pass.
                    saveExamView();
                    load(position);
                }
            });
        }
    }


    /**
     * 培训模块需要展示的模块
     *
     * @param viewStub 需要展示的模块
     */
    private void showHomeTrainModular(ViewStub viewStub, int position) {
        // Registers three sections, matching the +3 in loadStubView and addTitle.
        if (viewStub != null) {
            View view1 = viewStub.inflate();
            if (!showModularArray[4]) viewStub.setVisibility(View.GONE);
            view1.post(new Runnable() {
                @Override
                public void run() {
                    homeTrainDeal = new HomeTrainDeal(view, activity);
                    homeTrainDeal.bindViews();
                    homeTrainDeal.setStreamline(streamline);
                    trainTitleLayout = (LinearLayout) view.findViewById(R.id.train_title);
                    trainLayout = (LinearLayout) view.findViewById(R.id.train_layout);
                    trainingHoursTitleLayout = (LinearLayout) view.findViewById(R.id.training_hours_title);
                    trainingHoursLayout = (LinearLayout) view.findViewById(R.id.training_hours_layout);
                    trainingHoursZyGkTitleLayout = (LinearLayout) view.findViewById(R.id.training_hours_zygk_title);
                    trainingHoursZyGkLayout = (LinearLayout) view.findViewById(R.id.training_hours_zygk_layout);
                    saveTrainView();
                    load(position);
                }
            });
        }
    }

    /**
     * 招生模块需要展示的模块
     *
     * @param viewStub 需要展示的模块
     */
    private void showHomeRecruitStudentsModular(ViewStub viewStub, int position) {
        // Registers two sections. This helper takes the streamline flag through setLayoutsHidden.
        if (viewStub != null) {
            View view1 = viewStub.inflate();
            if (!showModularArray[5]) viewStub.setVisibility(View.GONE);
            view1.post(new Runnable() {
                @Override
                public void run() {
                    homeRecruitStudentsDeal = new RecruitStatsPanel(view, activity);
                    homeRecruitStudentsDeal.bindViews();
                    homeRecruitStudentsDeal.setLayoutsHidden(streamline);
                    recruitStudentsTitleLayout = (LinearLayout) view.findViewById(R.id.recruit_students_title);
                    recruitStudentsLayout = (LinearLayout) view.findViewById(R.id.recruit_students_layout);
                    // Tagged true like the summary content, so getHeight measures it after a
                    // toggle and keepPosition scales the depth within it.
                    recruitStudentsLayout.setTag(true);
                    fansTitleLayout = (LinearLayout) view.findViewById(R.id.fans_title);
                    fansLayout = (LinearLayout) view.findViewById(R.id.fans_layout);
                    saveRecruitStudents();
                    load(position);
                }
            });
        }
    }


    /**
     * 报名模块需要展示的模块
     *
     * @param viewStub 需要展示的模块
     */
    private void showHomeEnrollModular(ViewStub viewStub, int position) {
        // Registers eight sections. The lookups use the ids shown, some of which do not share the
        // field names, such as monthly_sing_up for the year-month fields.
        if (viewStub != null) {
            View view1 = viewStub.inflate();
            if (!showModularArray[6]) viewStub.setVisibility(View.GONE);
            view1.post(new Runnable() {
                @Override
                public void run() {
                    homeEnrollDeal = new HomeEnrollDeal(view, activity);
                    homeEnrollDeal.bindViews();
                    homeEnrollDeal.setStreamline(streamline);
                    yearQuarterEnrollTitleLayout = (LinearLayout) view.findViewById(R.id.year_quarter_enroll_title);
                    yearQuarterEnrollLayout = (LinearLayout) view.findViewById(R.id.year_quarter_enroll_layout);
                    lastYearQuarterEnrollTitleLayout = (LinearLayout) view.findViewById(R.id.last_year_quarter_enroll_title);
                    lastYearQuarterEnrollLayout = (LinearLayout) view.findViewById(R.id.last_year_quarter_enroll_layout);
                    yearMonthEnrollTitleLayout = (LinearLayout) view.findViewById(R.id.monthly_sing_up_title);
                    yearMonthEnrollLayout = (LinearLayout) view.findViewById(R.id.monthly_sing_up_layout);
                    lastYearMonthEnrollTitleLayout = (LinearLayout) view.findViewById(R.id.last_year_title);
                    lastYearMonthEnrollLayout = (LinearLayout) view.findViewById(R.id.last_year_layout);
                    yearQuarterEnrollZyGkTitleLayout = (LinearLayout) view.findViewById(R.id.year_quarter_enroll_zygk_title);
                    yearQuarterEnrollZyGkLayout = (LinearLayout) view.findViewById(R.id.year_quarter_enroll_zygk_layout);
                    lastYearQuarterEnrollZyGkTitleLayout = (LinearLayout) view.findViewById(R.id.last_year_quarter_enroll_zygk_title);
                    lastYearQuarterEnrollZyGkLayout = (LinearLayout) view.findViewById(R.id.last_year_quarter_enroll_zygk_layout);
                    yearMonthEnrollZyGkTitleLayout = (LinearLayout) view.findViewById(R.id.year_month_enroll_zygk_title);
                    yearMonthEnrollZyGkLayout = (LinearLayout) view.findViewById(R.id.year_month_enroll_zygk_layout);
                    lastYearMonthEnrollZyGkTitleLayout = (LinearLayout) view.findViewById(R.id.last_year_month_enroll_zygk_title);
                    lastYearMonthEnrollZyGkLayout = (LinearLayout) view.findViewById(R.id.last_year_month_enroll_zygk_layout);
                    saveEnrollView();
                    load(position);
                }
            });
        }
    }

    /**
     * 报班模块需要展示的模块
     *
     * @param viewStub 需要展示的模块
     */
    private void showHomeReportClassModular(ViewStub viewStub, int position) {
        // Registers eight sections, in the order saveReportClassView appends them.
        if (viewStub != null) {
            View view1 = viewStub.inflate();
            if (!showModularArray[7]) viewStub.setVisibility(View.GONE);
            view1.post(new Runnable() {
                @Override
                public void run() {
                    homeReportClassDeal = new HomeReportClassDeal(view, activity);
                    homeReportClassDeal.bindViews();
                    homeReportClassDeal.setStreamline(streamline);
                    yearQuarterReportClassTitleLayout = (LinearLayout) view.findViewById(R.id.year_quarter_report_class_title);
                    yearQuarterReportClassLayout = (LinearLayout) view.findViewById(R.id.year_quarter_report_class_layout);
                    lastYearQuarterReportClassTitleLayout = (LinearLayout) view.findViewById(R.id.last_year_quarter_report_class_title);
                    lastYearQuarterReportClassLayout = (LinearLayout) view.findViewById(R.id.last_year_quarter_report_class_layout);
                    yearMonthReportClassTitleLayout = (LinearLayout) view.findViewById(R.id.year_month_report_class_title);
                    yearMonthReportClassLayout = (LinearLayout) view.findViewById(R.id.year_month_report_class_layout);
                    lastYearMonthReportClassTitleLayout = (LinearLayout) view.findViewById(R.id.last_year_month_report_class_title);
                    lastYearMonthReportClassLayout = (LinearLayout) view.findViewById(R.id.last_year_month_report_class_layout);
                    yearQuarterReportClassZyGkTitleLayout = (LinearLayout) view.findViewById(R.id.year_quarter_report_class_zygk_title);
                    yearQuarterReportClassZyGkLayout = (LinearLayout) view.findViewById(R.id.year_quarter_report_class_zygk_layout);
                    lastYearQuarterReportClassZyGkTitleLayout = (LinearLayout) view.findViewById(R.id.last_year_quarter_report_class_zygk_title);
                    lastYearQuarterReportClassZyGkLayout = (LinearLayout) view.findViewById(R.id.last_year_quarter_report_class_zygk_layout);
                    yearMonthReportClassZyGkTitleLayout = (LinearLayout) view.findViewById(R.id.year_month_report_class_zygk_title);
                    yearMonthReportClassZyGkLayout = (LinearLayout) view.findViewById(R.id.year_month_report_class_zygk_layout);
                    lastYearMonthReportClassZyGkTitleLayout = (LinearLayout) view.findViewById(R.id.last_year_month_report_class_zygk_title);
                    lastYearMonthReportClassZyGkLayout = (LinearLayout) view.findViewById(R.id.last_year_month_report_class_zygk_layout);
                    saveReportClassView();
                    load(position);
                }
            });
        }
    }

    /**
     * 毕业模块需要展示的模块
     *
     * @param viewStub 需要展示的模块
     */
    private void showHomeGraduationModular(ViewStub viewStub, int position) {
        // Registers eight sections, in the order saveGraduationView appends them.
        if (viewStub != null) {
            View view1 = viewStub.inflate();
            if (!showModularArray[8]) viewStub.setVisibility(View.GONE);
            view1.post(new Runnable() {
                @Override
                public void run() {
                    homeGraduationDeal = new HomeGraduationDeal(view, activity);
                    homeGraduationDeal.bindViews();
                    homeGraduationDeal.setStreamline(streamline);
                    yearQuarterGraduationTitleLayout = (LinearLayout) view.findViewById(R.id.year_quarter_graduation_title);
                    yearQuarterGraduationLayout = (LinearLayout) view.findViewById(R.id.year_quarter_graduation_layout);
                    lastYearQuarterGraduationTitleLayout = (LinearLayout) view.findViewById(R.id.last_year_quarter_graduation_title);
                    lastYearQuarterGraduationLayout = (LinearLayout) view.findViewById(R.id.last_year_quarter_graduation_layout);
                    yearMonthGraduationTitleLayout = (LinearLayout) view.findViewById(R.id.monthly_graduation_title);
                    yearMonthGraduationLayout = (LinearLayout) view.findViewById(R.id.monthly_graduation_layout);
                    lastYearMonthGraduationTitleLayout = (LinearLayout) view.findViewById(R.id.last_year_graduation_title);
                    lastYearMonthGraduationLayout = (LinearLayout) view.findViewById(R.id.last_year_graduation_layout);
                    yearQuarterGraduationZyGkTitleLayout = (LinearLayout) view.findViewById(R.id.year_quarter_graduation_zygk_title);
                    yearQuarterGraduationZyGkLayout = (LinearLayout) view.findViewById(R.id.year_quarter_graduation_zygk_layout);
                    lastYearQuarterGraduationZyGkTitleLayout = (LinearLayout) view.findViewById(R.id.last_year_quarter_graduation_zygk_title);
                    lastYearQuarterGraduationZyGkLayout = (LinearLayout) view.findViewById(R.id.last_year_quarter_graduation_zygk_layout);
                    yearMonthGraduationZyGkTitleLayout = (LinearLayout) view.findViewById(R.id.year_month_graduation_zygk_title);
                    yearMonthGraduationZyGkLayout = (LinearLayout) view.findViewById(R.id.year_month_graduation_zygk_layout);
                    lastYearMonthGraduationZyGkTitleLayout = (LinearLayout) view.findViewById(R.id.last_year_month_graduation_zygk_title);
                    lastYearMonthGraduationZyGkLayout = (LinearLayout) view.findViewById(R.id.last_year_month_graduation_zygk_layout);
                    saveGraduationView();
                    load(position);
                }
            });
        }
    }

    /**
     * 退学模块需要展示的模块
     *
     * @param viewStub 需要展示的模块
     */
    private void showHomeQuitSchoolModular(ViewStub viewStub, int position) {
        // Registers eight sections. Its last title view is the one reSetPage watches before
        // recomputing offsets.
        if (viewStub != null) {
            View view1 = viewStub.inflate();
            if (!showModularArray[9]) viewStub.setVisibility(View.GONE);
            view1.post(new Runnable() {
                @Override
                public void run() {
                    homeQuitSchoolDeal = new HomeQuitSchoolDeal(view, activity);
                    homeQuitSchoolDeal.bindViews();
                    homeQuitSchoolDeal.setStreamline(streamline);
                    // Binds its own click listeners here, because setAllListener leaves this
                    // helper out.
                    homeQuitSchoolDeal.bindClickListeners();
                    yearQuarterQuitSchoolTitleLayout = (LinearLayout) view.findViewById(R.id.year_quarter_quit_school_title);
                    yearQuarterQuitSchoolLayout = (LinearLayout) view.findViewById(R.id.year_quarter_quit_school_layout);
                    lastYearQuarterQuitSchoolTitleLayout = (LinearLayout) view.findViewById(R.id.last_year_quarter_quit_school_title);
                    lastYearQuarterQuitSchoolLayout = (LinearLayout) view.findViewById(R.id.last_year_quarter_quit_school_layout);
                    yearMonthQuitSchoolTitleLayout = (LinearLayout) view.findViewById(R.id.monthly_quit_school_title);
                    yearMonthQuitSchoolLayout = (LinearLayout) view.findViewById(R.id.monthly_quit_school_layout);
                    lastYearMonthQuitSchoolTitleLayout = (LinearLayout) view.findViewById(R.id.last_year_quit_school_title);
                    lastYearMonthQuitSchoolLayout = (LinearLayout) view.findViewById(R.id.last_year_quit_school_layout);
                    yearQuarterQuitSchoolZyGkTitleLayout = (LinearLayout) view.findViewById(R.id.year_quarter_quit_school_zygk_title);
                    yearQuarterQuitSchoolZyGkLayout = (LinearLayout) view.findViewById(R.id.year_quarter_quit_school_zygk_layout);
                    lastYearQuarterQuitSchoolZyGkTitleLayout = (LinearLayout) view.findViewById(R.id.last_year_quarter_quit_school_zygk_title);
                    lastYearQuarterQuitSchoolZyGkLayout = (LinearLayout) view.findViewById(R.id.last_year_quarter_quit_school_zygk_layout);
                    yearMonthQuitSchoolZyGkTitleLayout = (LinearLayout) view.findViewById(R.id.year_month_quit_school_zygk_title);
                    yearMonthQuitSchoolZyGkLayout = (LinearLayout) view.findViewById(R.id.year_month_quit_school_zygk_layout);
                    lastYearMonthQuitSchoolZyGkTitleLayout = (LinearLayout) view.findViewById(R.id.last_year_month_quit_school_zygk_title);
                    lastYearMonthQuitSchoolZyGkLayout = (LinearLayout) view.findViewById(R.id.last_year_month_quit_school_zygk_layout);
                    saveQuitSchoolView();
                    load(position);
                }
            });
        }
    }

    /**
     * 对ViewStub的位置进行调整，依次排在上一个的下方
     */
    private void sortViewStub() {
        // Slot 0 is pinned to the top of the parent, and each later slot is placed BELOW the one
        // before it. The order in stubArray thus becomes the order on screen. A rule left from an
        // earlier order is taken off, so a former first module no longer keeps to the top and the
        // new first one is below none.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) stubArray[0].getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.removeRule(RelativeLayout.BELOW);
        stubArray[0].setLayoutParams(layoutParams);

        for (int i = 0; i < stubArray.length - 1; i++) {
            View view1 = stubArray[i + 1];
            // Stops at the first empty slot. During the load chain, that is the slot after the
            // newest stub.
            if (view1 == null) return;
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) view1.getLayoutParams();
            layoutParams1.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams1.addRule(RelativeLayout.BELOW, stubArray[i].getId());
            stubArray[i + 1].setLayoutParams(layoutParams1);
        }
    }

    /**
     * Runs reSetPage on every resume, including the first, which may come before the load chain
     * has finished.
     */
    @Override
    public void onResume() {
        super.onResume();
        reSetPage();
    }

    /**
     * 按新的顺序重新登记已加载的模块
     *
     * @param index 模块序号
     */
    private void addTitle(int index, int position) {
        // The reorder counterpart of loadStubView. It appends an already loaded module's sections,
        // restores its stub from stubArrayBackUp into the display slot, adds its section count to
        // changeItem and relabels the slot. Recursing through loadTitle, the whole pass of ten
        // positions runs synchronously inside reSetPage.
        int lastChange = changeItem.get(changeItem.size() - 1);
        // Once the exam has been placed in this pass, every later module takes the slot after its
        // display position.
        int judgePosition = examReLoad ? position + 1 : position;
        switch (index) {
            case 0:
                saveSummaryView();
                stubArray[judgePosition] = stubArrayBackUp[0];
                changeItem.add(lastChange + 1);
                navigationBarTextViews.get(position).setText("汇总");
                break;
            case 1:
                saveFinanceView();
                stubArray[judgePosition] = stubArrayBackUp[1];
                changeItem.add(lastChange + 3);
                navigationBarTextViews.get(position).setText("财务");
                break;
            case 2:
                saveInventoryView();
                stubArray[judgePosition] = stubArrayBackUp[2];
                changeItem.add(lastChange + 2);
                navigationBarTextViews.get(position).setText("库存");
                break;
            case 3:
                saveExamView();
                stubArray[judgePosition] = stubArrayBackUp[3];
                // The exam fills two consecutive slots and sets examReLoad, so every later
                // position in this pass shifts by one.
                stubArray[judgePosition + 1] = stubArrayBackUp[4];
                changeItem.add(lastChange + 8);
                examReLoad = true;
                navigationBarTextViews.get(position).setText("考试");
                break;
            case 4:
                saveTrainView();
                stubArray[judgePosition] = stubArrayBackUp[5];
                changeItem.add(lastChange + 3);
                navigationBarTextViews.get(position).setText("培训");
                break;
            case 5:
                saveRecruitStudents();
                stubArray[judgePosition] = stubArrayBackUp[6];
                changeItem.add(lastChange + 2);
                navigationBarTextViews.get(position).setText("招生");
                break;
            case 6:
                saveEnrollView();
                stubArray[judgePosition] = stubArrayBackUp[7];
                changeItem.add(lastChange + 8);
                navigationBarTextViews.get(position).setText("报名");
                break;
            case 7:
                saveReportClassView();
                stubArray[judgePosition] = stubArrayBackUp[8];
                changeItem.add(lastChange + 8);
                navigationBarTextViews.get(position).setText("报班");
                break;
            case 8:
                saveGraduationView();
                stubArray[judgePosition] = stubArrayBackUp[9];
                changeItem.add(lastChange + 8);
                navigationBarTextViews.get(position).setText("毕业");
                break;
            case 9:
                saveQuitSchoolView();
                stubArray[judgePosition] = stubArrayBackUp[10];
                changeItem.add(lastChange + 8);
                navigationBarTextViews.get(position).setText("退学");
                break;
        }
        // Continues with the next position, or ends the pass after position 9.
        loadTitle(position);
    }

    /**
     * 保存汇总各布局、模块
     */
    private void saveSummaryView() {
        // Each save method appends the same number of entries to titleLayoutList, contentLayout,
        // layoutTitleText and layoutTitlePicture. That number must equal the module's changeItem
        // increment, or section indices and module ranges fall out of step.
        titleLayoutList.add(todayTitle);
        contentLayout.add(todayLayout);
        layoutTitleText.add("今日信息");
        layoutTitlePicture.add(R.drawable.home_tab01);
    }

    /**
     * 保存财务各布局、模块
     */
    private void saveFinanceView() {
        // Titles and contents are appended in the same section order, so index k in both lists
        // refers to the same section.
        titleLayoutList.add(arrearsTitleLayout);
        titleLayoutList.add(budgetInfoTitleLayout);
        titleLayoutList.add(writeOffInfoTitleLayout);
        contentLayout.add(arrearsLayout);
        contentLayout.add(budgetLayout);
        contentLayout.add(writeOffInfoLayout);
        layoutTitleText.add("欠费情况");
        layoutTitleText.add("收支情况");
        layoutTitleText.add("学员费用核销");
        layoutTitlePicture.add(R.drawable.owe_fee);
        layoutTitlePicture.add(R.drawable.fee_book);
        layoutTitlePicture.add(R.drawable.fee_audit);
    }

    /**
     * 保存库存各布局、模块
     */
    private void saveInventoryView() {
        // Two sections, matching the +2 for module 2.
        titleLayoutList.add(todayInventoryInfoTitleLayout);
        titleLayoutList.add(stockTitleLayout);
        contentLayout.add(todayInventoryInfoLayout);
        contentLayout.add(stockLayout);
        layoutTitleText.add("今日库存");
        layoutTitleText.add("今日自营挂靠库存");
        layoutTitlePicture.add(R.drawable.fee_audit);
        layoutTitlePicture.add(R.drawable.home_tab02);
    }

    /**
     * 保存考试各布局、模块
     */
    private void saveExamView() {
        // Eight title and content pairs, matching the +8 for the exam module. The second exam stub
        // holds all of these views.
        titleLayoutList.add(examTitleLayout);
        titleLayoutList.add(lastMonthExamTitleLayout);
        titleLayoutList.add(monthExamZyGkTitleLayout);
        titleLayoutList.add(lastMonthZyGkExamTitleLayout);
        titleLayoutList.add(yearExamTitleLayout);
        titleLayoutList.add(lastYearExamTitleLayout);
        titleLayoutList.add(yearExamZyGkTitleLayout);
        titleLayoutList.add(lastYearZyGkExamTitleLayout);
        contentLayout.add(examLayout);
        contentLayout.add(lastMonthExamLayout);
        contentLayout.add(monthExamZyGkLayout);
        contentLayout.add(lastMonthExamZyGkLayout);
        contentLayout.add(yearExamLayout);
        contentLayout.add(lastYearExamLayout);
        contentLayout.add(yearExamZyGkLayout);
        contentLayout.add(lastYearExamZyGkLayout);
        layoutTitleText.add("本月考试情况");
        layoutTitleText.add("上月考试情况");
        layoutTitleText.add("本月自营挂靠考试情况");
        layoutTitleText.add("上月自营挂靠考试情况");
        layoutTitleText.add("本年度考试情况");
        layoutTitleText.add("上年度考试情况");
        layoutTitleText.add("本年度自营挂靠考试情况");
        layoutTitleText.add("上年度自营挂靠考试情况");
        layoutTitlePicture.add(R.drawable.home_tab03);
        layoutTitlePicture.add(R.drawable.home_tab03);
        layoutTitlePicture.add(R.drawable.home_tab03);
        layoutTitlePicture.add(R.drawable.home_tab03);
        layoutTitlePicture.add(R.drawable.home_tab03);
        layoutTitlePicture.add(R.drawable.home_tab03);
        layoutTitlePicture.add(R.drawable.home_tab03);
        layoutTitlePicture.add(R.drawable.home_tab03);
    }

    /**
     * 保存培训各布局、模块
     */
    private void saveTrainView() {
        // Three sections, matching the +3 for module 4.
        titleLayoutList.add(trainTitleLayout);
        titleLayoutList.add(trainingHoursTitleLayout);
        titleLayoutList.add(trainingHoursZyGkTitleLayout);
        contentLayout.add(trainLayout);
        contentLayout.add(trainingHoursLayout);
        contentLayout.add(trainingHoursZyGkLayout);
        layoutTitleText.add("本月培训情况");
        layoutTitleText.add("学时阶段统计");
        layoutTitleText.add("学时阶段自营挂靠统计");
        layoutTitlePicture.add(R.drawable.home_tab03);
        layoutTitlePicture.add(R.drawable.home_tab03);
        layoutTitlePicture.add(R.drawable.home_tab03);
    }

    /**
     * 保存招生各布局、模块
     */
    private void saveRecruitStudents() {
        // Two sections, matching the +2 for module 5.
        titleLayoutList.add(recruitStudentsTitleLayout);
        titleLayoutList.add(fansTitleLayout);
        contentLayout.add(recruitStudentsLayout);
        contentLayout.add(fansLayout);
        layoutTitleText.add("招生统计");
        layoutTitleText.add("粉丝统计");
        layoutTitlePicture.add(R.drawable.home_tab04);
        layoutTitlePicture.add(R.drawable.ic_fans_statics);
    }

    /**
     * 保存报名各布局、模块
     */
    private void saveEnrollView() {
        // Eight sections, matching the +8 for module 6. The same pattern holds for the report,
        // graduation and quit-school save methods below.
        titleLayoutList.add(yearQuarterEnrollTitleLayout);
        titleLayoutList.add(lastYearQuarterEnrollTitleLayout);
        titleLayoutList.add(yearMonthEnrollTitleLayout);
        titleLayoutList.add(lastYearMonthEnrollTitleLayout);
        titleLayoutList.add(yearQuarterEnrollZyGkTitleLayout);
        titleLayoutList.add(lastYearQuarterEnrollZyGkTitleLayout);
        titleLayoutList.add(yearMonthEnrollZyGkTitleLayout);
        titleLayoutList.add(lastYearMonthEnrollZyGkTitleLayout);
        contentLayout.add(yearQuarterEnrollLayout);
        contentLayout.add(lastYearQuarterEnrollLayout);
        contentLayout.add(yearMonthEnrollLayout);
        contentLayout.add(lastYearMonthEnrollLayout);
        contentLayout.add(yearQuarterEnrollZyGkLayout);
        contentLayout.add(lastYearQuarterEnrollZyGkLayout);
        contentLayout.add(yearMonthEnrollZyGkLayout);
        contentLayout.add(lastYearMonthEnrollZyGkLayout);
        layoutTitleText.add("本年度季度报名");
        layoutTitleText.add("上年度季度报名");
        layoutTitleText.add("本年度月报名统计");
        layoutTitleText.add("上年度月报名统计");
        layoutTitleText.add("本年度自营挂靠季度报名");
        layoutTitleText.add("上年度自营挂靠季度报名");
        layoutTitleText.add("本年度月自营挂靠报名");
        layoutTitleText.add("上年度月自营挂靠报名");
        layoutTitlePicture.add(R.drawable.ic_fans_statics);
        layoutTitlePicture.add(R.drawable.ic_fans_statics);
        layoutTitlePicture.add(R.drawable.tji);
        layoutTitlePicture.add(R.drawable.last_tji);
        layoutTitlePicture.add(R.drawable.ic_fans_statics);
        layoutTitlePicture.add(R.drawable.ic_fans_statics);
        layoutTitlePicture.add(R.drawable.ic_fans_statics);
        layoutTitlePicture.add(R.drawable.ic_fans_statics);
    }

    /**
     * 保存报班各布局、模块
     */
    private void saveReportClassView() {
        titleLayoutList.add(yearQuarterReportClassTitleLayout);
        titleLayoutList.add(lastYearQuarterReportClassTitleLayout);
        titleLayoutList.add(yearMonthReportClassTitleLayout);
        titleLayoutList.add(lastYearMonthReportClassTitleLayout);
        titleLayoutList.add(yearQuarterReportClassZyGkTitleLayout);
        titleLayoutList.add(lastYearQuarterReportClassZyGkTitleLayout);
        titleLayoutList.add(yearMonthReportClassZyGkTitleLayout);
        titleLayoutList.add(lastYearMonthReportClassZyGkTitleLayout);
        contentLayout.add(yearQuarterReportClassLayout);
        contentLayout.add(lastYearQuarterReportClassLayout);
        contentLayout.add(yearMonthReportClassLayout);
        contentLayout.add(lastYearMonthReportClassLayout);
        contentLayout.add(yearQuarterReportClassZyGkLayout);
        contentLayout.add(lastYearQuarterReportClassZyGkLayout);
        contentLayout.add(yearMonthReportClassZyGkLayout);
        contentLayout.add(lastYearMonthReportClassZyGkLayout);
        layoutTitleText.add("本年度季度报班");
        layoutTitleText.add("上年度季度报班");
        layoutTitleText.add("本年度月报班统计");
        layoutTitleText.add("上年度月报班统计");
        layoutTitleText.add("本年度自营挂靠季度报班");
        layoutTitleText.add("上年度自营挂靠季度报班");
        layoutTitleText.add("本年度月自营挂靠报班");
        layoutTitleText.add("上年度月自营挂靠报班");
        layoutTitlePicture.add(R.drawable.ic_fans_statics);
        layoutTitlePicture.add(R.drawable.ic_fans_statics);
        layoutTitlePicture.add(R.drawable.tji);
        layoutTitlePicture.add(R.drawable.last_tji);
        layoutTitlePicture.add(R.drawable.ic_fans_statics);
        layoutTitlePicture.add(R.drawable.ic_fans_statics);
        layoutTitlePicture.add(R.drawable.ic_fans_statics);
        layoutTitlePicture.add(R.drawable.ic_fans_statics);
    }

    /**
     * 保存毕业各布局、模块
     */
    private void saveGraduationView() {
        titleLayoutList.add(yearQuarterGraduationTitleLayout);
        titleLayoutList.add(lastYearQuarterGraduationTitleLayout);
        titleLayoutList.add(yearMonthGraduationTitleLayout);
        titleLayoutList.add(lastYearMonthGraduationTitleLayout);
        titleLayoutList.add(yearQuarterGraduationZyGkTitleLayout);
        titleLayoutList.add(lastYearQuarterGraduationZyGkTitleLayout);
        titleLayoutList.add(yearMonthGraduationZyGkTitleLayout);
        titleLayoutList.add(lastYearMonthGraduationZyGkTitleLayout);
        contentLayout.add(yearQuarterGraduationLayout);
        contentLayout.add(lastYearQuarterGraduationLayout);
        contentLayout.add(yearMonthGraduationLayout);
        contentLayout.add(lastYearMonthGraduationLayout);
        contentLayout.add(yearQuarterGraduationZyGkLayout);
        contentLayout.add(lastYearQuarterGraduationZyGkLayout);
        contentLayout.add(yearMonthGraduationZyGkLayout);
        contentLayout.add(lastYearMonthGraduationZyGkLayout);
        layoutTitleText.add("本年度季度毕业");
        layoutTitleText.add("上年度季度毕业");
        layoutTitleText.add("本年度月毕业统计");
        layoutTitleText.add("上年度月毕业统计");
        layoutTitleText.add("本年度自营挂靠季度毕业");
        layoutTitleText.add("上年度自营挂靠季度毕业");
        layoutTitleText.add("本年度月自营挂靠毕业");
        layoutTitleText.add("上年度月自营挂靠毕业");
        layoutTitlePicture.add(R.drawable.ic_fans_statics);
        layoutTitlePicture.add(R.drawable.ic_fans_statics);
        layoutTitlePicture.add(R.drawable.tji);
        layoutTitlePicture.add(R.drawable.last_tji);
        layoutTitlePicture.add(R.drawable.ic_fans_statics);
        layoutTitlePicture.add(R.drawable.ic_fans_statics);
        layoutTitlePicture.add(R.drawable.ic_fans_statics);
        layoutTitlePicture.add(R.drawable.ic_fans_statics);
    }

    /**
     * 保存退学各布局、模块
     */
    private void saveQuitSchoolView() {
        titleLayoutList.add(yearQuarterQuitSchoolTitleLayout);
        titleLayoutList.add(lastYearQuarterQuitSchoolTitleLayout);
        titleLayoutList.add(yearMonthQuitSchoolTitleLayout);
        titleLayoutList.add(lastYearMonthQuitSchoolTitleLayout);
        titleLayoutList.add(yearQuarterQuitSchoolZyGkTitleLayout);
        titleLayoutList.add(lastYearQuarterQuitSchoolZyGkTitleLayout);
        titleLayoutList.add(yearMonthQuitSchoolZyGkTitleLayout);
        titleLayoutList.add(lastYearMonthQuitSchoolZyGkTitleLayout);
        contentLayout.add(yearQuarterQuitSchoolLayout);
        contentLayout.add(lastYearQuarterQuitSchoolLayout);
        contentLayout.add(yearMonthQuitSchoolLayout);
        contentLayout.add(lastYearMonthQuitSchoolLayout);
        contentLayout.add(yearQuarterQuitSchoolZyGkLayout);
        contentLayout.add(lastYearQuarterQuitSchoolZyGkLayout);
        contentLayout.add(yearMonthQuitSchoolZyGkLayout);
        contentLayout.add(lastYearMonthQuitSchoolZyGkLayout);
        layoutTitleText.add("本年度季度退学");
        layoutTitleText.add("上年度季度退学");
        layoutTitleText.add("本年度月退学统计");
        layoutTitleText.add("上年度月退学统计");
        layoutTitleText.add("本年度自营挂靠季度退学");
        layoutTitleText.add("上年度自营挂靠季度退学");
        layoutTitleText.add("本年度月自营挂靠退学");
        layoutTitleText.add("上年度月自营挂靠退学");
        layoutTitlePicture.add(R.drawable.ic_fans_statics);
        layoutTitlePicture.add(R.drawable.ic_fans_statics);
        layoutTitlePicture.add(R.drawable.tji);
        layoutTitlePicture.add(R.drawable.last_tji);
        layoutTitlePicture.add(R.drawable.ic_fans_statics);
        layoutTitlePicture.add(R.drawable.ic_fans_statics);
        layoutTitlePicture.add(R.drawable.ic_fans_statics);
        layoutTitlePicture.add(R.drawable.ic_fans_statics);
    }

    /**
     * 改变上方菜单栏背景
     *
     * @param index 位置
     */
    private void changeBackGround(int index) {
        // Highlights slot index with white text on blue and reverses the colours on every other
        // slot. An index of ten or more leaves all slots plain. It also turns onClick back on.
        canClick = true;
        for (int i = 0; i < navigationBarTextViews.size(); i++) {
            if (index == i) {
                navigationBarTextViews.get(i).setBackgroundColor(Color.parseColor("#40ABF0"));
                navigationBarTextViews.get(i).setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                navigationBarTextViews.get(i).setBackgroundColor(Color.parseColor("#FFFFFF"));
                navigationBarTextViews.get(i).setTextColor(Color.parseColor("#40ABF0"));
            }
        }
    }

    /**
     * 设置simplify样式
     */
    private void setSummaryStyle() {
        // Flips the compact style, saves it and applies it to every helper. It then recomputes the
        // offsets and scrolls so the reader stays at the same depth within the current section.
        clickStreamline = true;
        SharedPreferences preferences = SharedPreferenceClass.getShare(getActivity());
        // XOR with true negates the flag. commit writes the preference synchronously before the
        // layouts change.
        streamline = streamline ^ true;
        preferences.edit().putBoolean("streamline", streamline).commit();
        // Every helper must already exist here, so this path needs the load chain to have
        // finished.
        homeSummaryDeal.setStreamline(streamline);
        homeStockDeal.setLayoutHidden(streamline);
        homeExamDeal.setStreamline(streamline);
        homeTrainDeal.setStreamline(streamline);
        homeEnrollDeal.setStreamline(streamline);
        homeReportClassDeal.setStreamline(streamline);
        homeGraduationDeal.setStreamline(streamline);
        homeQuitSchoolDeal.setStreamline(streamline);
        homeRecruitStudentsDeal.setLayoutsHidden(streamline);
        if (streamline) {
            selfSupportAndAnchoredSetting.setImageResource(R.drawable.open_btn);
            todaySelfSupportAndAnchoredSetting.setImageResource(R.drawable.open_btn);
        } else {
            selfSupportAndAnchoredSetting.setImageResource(R.drawable.off_btn);
            todaySelfSupportAndAnchoredSetting.setImageResource(R.drawable.off_btn);
        }
        // Depth of the current scroll position into its section, measured against the old offsets.
        // An oldPosition of 2500 in a section starting at 2000 gives 500.
        int oldLayoutHeight = oldPosition - layoutHeightList.get(positionNum);
        // With clickStreamline set, setHeight measures tagged views at once, so their new heights
        // are in the offsets before the next layout pass.
        setHeight();
        canClick = true;
        // The default target is the same depth into the section at its new start. keepPosition
        // uses it as is for sections whose content is not tagged.
        oldPosition = oldLayoutHeight + layoutHeightList.get(positionNum);
        // For section 0 the depth gains one 40dp row, which keepPosition removes again from its
        // final target.
        if (positionNum == 0) {
            oldLayoutHeight = oldLayoutHeight + DeviceUtils.dpToPx(activity, 40.0F);
        }
        Boolean b = false;
        // The contents tagged true in this class are the summary and recruit ones. Only a section
        // whose content carries that tag has its depth scaled in keepPosition.
        if (positionNum < contentLayout.size() && contentLayout.get(positionNum).getTag() != null && (Boolean) contentLayout.get(positionNum).getTag()) {
            b = true;
        }
        final boolean judgeHeightBoolean = b;
        final int oldPositionForScroll = oldLayoutHeight;
        // Switching on restores the scroll at once. Switching off waits for one layout pass, so
        // the regrown views have real heights, then removes the listener.
        if (streamline) {
            keepPosition(judgeHeightBoolean, oldPositionForScroll);
        } else {
            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @SuppressWarnings("deprecation")
                        @Override
                        public void onGlobalLayout() {
                            keepPosition(judgeHeightBoolean, oldPositionForScroll);
                            scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    });
        }
    }

    /**
     * 设置simplify样式时，position不变
     */
    private void keepPosition(boolean judgeHeightBoolean, int oldPositionForScroll) {
        // For tagged sections, the depth is scaled in whole 40dp rows using integer division.
        // Switching on removes two rows for every three, and switching off adds two rows per row.
        // With 40dp = 120px and depth 900: 900/120/3 = 2, doubled to 4, gives 900 - 480 = 420.
        // Switching back: 420/120 = 3, doubled to 6, gives 420 + 720 = 1140.
        int dp40 = DeviceUtils.dpToPx(activity, 40.0F);
        if (judgeHeightBoolean) {
            if (streamline) {
                int s = oldPositionForScroll / dp40 / 3;
                s = s * 2;
                // In section 0 the change is capped at ten rows, in both directions.
                if (positionNum == 0 && s > 10) s = 10;
                oldPositionForScroll = oldPositionForScroll - s * dp40;
            } else {
                int s = oldPositionForScroll / dp40;
                s = s * 2;
                if (s < 0) s = 0;
                if (positionNum == 0 && s > 10) s = 10;
                oldPositionForScroll = oldPositionForScroll + s * dp40;
            }
            // The target is the scaled depth plus the section's new start, minus one 40dp row in
            // section 0. Untagged sections keep the oldPosition that setSummaryStyle set.
            oldPosition = oldPositionForScroll + layoutHeightList.get(positionNum);
            if (positionNum == 0) {
                oldPosition = oldPosition - dp40;
            }
        }
        // Jumps without animation to the restored offset.
        scrollView.scrollTo(0, oldPosition);
    }

    @Override
    public void onCallbackFromThread(int requestType, Map<String, String> queryMap,
                                     ResultData pageResult) {
        // The 2305 answer stores businessStat and then requests 2306 even if it carried no data.
        // The 2306 answer marks the data ready and fills the modules if the load chain has
        // finished.
        switch (requestType) {
            case 2305:
                if (pageResult.getData() != null && pageResult.getData().size() != 0) {
                    businessStat = (SchoolReportData) pageResult.getData().get(0);
                }
                // Requested only after the first result is stored, so setData never sees a
                // customerStat newer than its businessStat.
                loadCustomerStat();
                break;
            case 2306:
                if (pageResult.getData() != null && pageResult.getData().size() != 0) {
                    customerStat = (DateRangeReport) pageResult.getData().get(0);
                }
                // Set even when the answer held no data, so setData may then pass null results to
                // the helpers.
                showData = true;
                if (showLayout) setData();
                break;
            default:
                break;
        }
        // After either answer the panel is closed if it was open, and the open button is shown.
        // The refresh indicator is finished after each answer, so it stops after the first of the
        // two.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) openButton
                .getLayoutParams();
        if (isOpen) {
            isOpen = false;
            layoutParams.setMargins(0, 0, close, 0);
            navigationBarLayout.setVisibility(View.GONE);
            openButton.setImageDrawable(getResources().getDrawable(R.drawable.home_open));
        }
        openButton.setLayoutParams(layoutParams);
        openButton.setVisibility(View.VISIBLE);
        mRefreshLayout.finishRefresh();

    }

    @Override
    public void onCallbackFromThreadWithFail(int requestType, Map<String, String> queryMap,
                                             AppException error) {
        // A failed request stops the chain. After a 2305 failure no 2306 request is made, showData
        // stays as it was and this round never calls setData. A null error gives no toast.
        if (error != null) error.makeToast(getActivity());
        loadImg.setVisibility(View.GONE);
        mRefreshLayout.finishRefresh();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) openButton
                .getLayoutParams();
        if (isOpen) {
            isOpen = false;
            layoutParams.setMargins(0, 0, close, 0);
            navigationBarLayout.setVisibility(View.GONE);
            openButton.setImageDrawable(getResources().getDrawable(R.drawable.home_open));
        }
        openButton.setLayoutParams(layoutParams);
        openButton.setVisibility(View.VISIBLE);
    }

    public static HomeDayFragment newInstance() {
        return new HomeDayFragment();
    }

    /**
     * These static accessors let code outside the class that holds a fragment reference reach the
     * private open state, roll flag, panel and open button.
     */
    public static boolean getIsOpen(HomeDayFragment fragment) {
        return fragment.isOpen;
    }

    /**
     * In this class rollFlag is cleared only here. Clearing it lets onScrollChanged highlight
     * slots again after a navigation scroll.
     */
    public static void setRollFlag(HomeDayFragment fragment, Boolean rollFlag) {
        fragment.rollFlag = rollFlag;
    }

    public static LinearLayout getNavigationBarLayout(HomeDayFragment fragment) {
        return fragment.navigationBarLayout;
    }

    public static ImageButton getOpenButton(HomeDayFragment fragment) {
        return fragment.openButton;
    }
}
