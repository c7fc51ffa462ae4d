/*
 * Hosts two BalanceListFragment pages in a ViewPager, with two tab labels and an underline image
 * that slides between the two halves of the screen. onCreateView queues a background stats task
 * and then builds the views; if the task fails, its callback sets both sum strings to "0". The
 * second page is loaded lazily with expenditureSumString on its first selection. The flag field
 * guards that load, and updata clears it after pushing one list into both pages. currIndex records
 * the previously selected page, and onPageSelected uses it to choose the direction of the
 * underline slide.
 */
package com.fendarix.wyapps.school.main.finance;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dravofen.android.base.BaseFragment;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.adapter.MyFragmentPagerAdapter;
import com.fendarix.wyapps.school.utils.SchoolApplication;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

import com.dravofen.android.base.AppException;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.base.ThreadManger;
import unnamed.SchoolReportData;
import com.dravofen.android.base.ThreadCallBack;

public class BalanceListGroupFragment extends BaseFragment implements ThreadCallBack {

    private double incomeSum;
    private double expenditureSum;
    /**
     * Both strings stay null until the fail callback sets them to "0". The second page's first
     * load passes expenditureSumString as it is at that moment.
     */
    private String incomeSumString;
    private String expenditureSumString;
    private SchoolReportData businessStat;

    //第一个界面
    private TextView tab01;
    //第二个界面
    private TextView tab02;
    /**
     * The underline image is given half the screen width in initView and slides by that same
     * amount between the two tabs.
     */
    private ImageView tabLine;
    //初始化当前选中的index
    private int currIndex = 0;
    //偏移量
    private int offset;
    //图片移动的位置
    private int positionOne;
    private int positionTwo;
    private SchoolApplication schoolApplication;

    /**
     * Stays true until the second page has been loaded once, either by its first selection or by
     * updata.
     */
    private Boolean flag = true;
    private BalanceListFragment fragment1;
    private BalanceListFragment fragment2;

    //Fragment列表
    private ArrayList<Fragment> fragmentsList;
    //ViewPager
    private ViewPager mPager;
    private MyFragmentPagerAdapter adapter;
    private View view;

    /**
     * Both page fields are created in initView, so this may only be called after onCreateView has
     * run; both pages receive the same list.
     */
    public void updata(ArrayList<String> arrayList) {
        fragment1.refreshData(arrayList);
        fragment2.refreshData(arrayList);
        // The second page has now loaded, so its first selection must not load it a second time.
        flag = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_balance_list_group, container, false);
        schoolApplication = (SchoolApplication) getActivity().getApplication();
        // The task is queued before the views exist. Its callbacks shown here only touch the sum
        // strings, so their order relative to initView does not matter.
        loadBusinessStat();
        initView();
        return view;
    }

    // Clears the child fragment manager through reflection once detached
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            // A missing field or blocked access becomes an unchecked exception, so detaching
            // crashes rather than leaving the field set.
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 键盘监听返回键
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Fragment has no onKeyDown of its own, so this runs only when called directly. Back
        // finishes the host activity, and false is returned for every key, so the event is never
        // reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getActivity().finish();
        }
        return false;
    }

    private void loadBusinessStat() {
        // Queues task 2305 with this fragment as the callback; the outcome arrives through one of
        // the two callback methods below.
        ThreadManger.exeTask(getActivity(), this, 2305);
    }


    @Override
    public void onCallbackFromThread(int taskId, Map<String, String> params, ResultData result) {

    }

    @Override
    public void onCallbackFromThreadWithFail(int taskId, Map<String, String> params, AppException ro) {
        incomeSumString = "0";
        expenditureSumString = "0";
    }

    public void initView() {
        tab01 = (TextView) view.findViewById(R.id.balance_list_tab01);
        tab02 = (TextView) view.findViewById(R.id.balance_list_tab02);
        mPager = (ViewPager) view.findViewById(R.id.balance_list_vPager);
        tabLine = (ImageView) view.findViewById(R.id.balance_list_bottomimg);
        tab01.setOnClickListener(new TabClickListener(0));
        tab02.setOnClickListener(new TabClickListener(1));
        fragmentsList = new ArrayList<Fragment>();
        ArrayList<String> Paramaters = new ArrayList<String>();
        Paramaters.add("");
        Paramaters.add("");
        Paramaters.add("");
        fragment1 = BalanceListFragment.newInstance(1);
        fragment2 = BalanceListFragment.newInstance();
        fragmentsList.add(fragment1);
        fragmentsList.add(fragment2);
        // The child fragment manager is used because the pages live inside this fragment rather
        // than directly in the activity.
        adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentsList);
        mPager.setAdapter(adapter);
        mPager.setCurrentItem(0);
        mPager.addOnPageChangeListener(new MyOnPageChangeListener());
        // A limit of 2 covers both pages, so neither page is destroyed while the other is shown
        // and each keeps its loaded state.
        mPager.setOffscreenPageLimit(2);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        offset = 0;
        // Half the screen width in pixels, truncated. For example, 1080 px gives 540, which serves
        // both as the underline width and as the slide distance to the second tab.
        positionOne = (int) (width / 2.0);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabLine.getLayoutParams();
        params.width = positionOne;
        tabLine.setLayoutParams(params);

    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // The animation stays null when the selected page was already current, so the
            // underline does not move.
            Animation animation = null;
            switch (arg0) {
                case 0:
                    tab01.setTextColor(getResources().getColor(R.color.tab_select));
                    tab02.setTextColor(getResources().getColor(R.color.tab_text));
                    if (currIndex == 1) {
                        animation = new TranslateAnimation(positionOne, 0, 0, 0);
                    }
                    break;
                case 1:
                    tab01.setTextColor(getResources().getColor(R.color.tab_text));
                    tab02.setTextColor(getResources().getColor(R.color.tab_select));
                    // Loads the second page only on its first selection, so swiping back and forth
                    // does not reload it.
                    if (flag) {
                        flag = false;
                        fragment2.load(2, expenditureSumString);
                    }
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, positionOne, 0, 0);
                    }
                    break;
            }
            // currIndex is updated only after the switch, because both cases compare against the
            // previous page.
            currIndex = arg0;
            if (animation != null) {
                // A view animation does not move the view's layout, so fillAfter keeps the
                // underline at its end position instead of snapping back.
                animation.setFillAfter(true);
                animation.setDuration(100);
                tabLine.startAnimation(animation);
            }

        }
    }

    public class TabClickListener implements View.OnClickListener {
        public int index = 0;

        public TabClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // Changing the pager page fires onPageSelected, so tab colours, the underline and the
            // lazy load react to clicks the same way they react to swipes.
            mPager.setCurrentItem(index);
        }

    }

    /**
     * 格式化数字
     */
    private String gaugeNumValue(double d) {
        // new BigDecimal(double) keeps the exact binary value, which is then rounded half-up to
        // one decimal place. For example, 2.25 gives "2.3" and 3 gives "3.0".
        BigDecimal bigDecimal = new BigDecimal(d);
        bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.toString();
    }
}
