/*
 * Hosts six bottom-tab pages in one container and switches between them by hiding and showing
 * fragments rather than replacing them. titles, icons, buttons and tabs are parallel arrays
 * indexed by tab position, and current holds the visible index. onCreate wires each button to
 * switchTab, picks up any fragments the fragment manager already holds under their tags, then
 * selects tab 0. switchTab creates a page through newTab only on its first visit.
 */
package com.fendarix.wyapps.school.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dravofen.android.base.BaseFragmentActivity;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.customer.CustomerMainFragment;
import com.fendarix.wyapps.school.main.exam.ExamFragment;
import com.fendarix.wyapps.school.main.finance.FinanceGroupFragment;
import com.fendarix.wyapps.school.main.home.HomeGroupFragment;
import com.fendarix.wyapps.school.main.student.MyStudentFragment;
import com.fendarix.wyapps.school.main.train.TrainGroupFragment;
import com.fendarix.wyapps.school.widget.TabbarItemButton;

/**
 * 主界面：底部标签栏在首页、客户、学员、考试、财务、培训六个标签页之间切换；
 * 各标签页头部的头像进入"我的"（SettingActivity）。标签页第一次选中时创建，之后只显示、隐藏。
 */
public class NewMainActivity extends BaseFragmentActivity {

    private final String[] titles = {"首页", "客户", "学员", "考试", "财务", "培训"};
    private final int[][] icons = {
            {R.drawable.home_tab01, R.drawable.home_tab01},
            {R.drawable.home_tab02, R.drawable.home_tab02},
            {R.drawable.personalinfo_normal, R.drawable.personalinfo_normal_1},
            {R.drawable.testrecord_normal_1, R.drawable.testrecord_click_1},
            {R.drawable.tabbar_finance_normal, R.drawable.tabbar_finance_pressed},
            {R.drawable.trainsummary_normal_1, R.drawable.trainsummary_click_1}};
    /**
     * One slot per title; a null slot means that tab's fragment has not been created or restored
     * yet.
     */
    private final Fragment[] tabs = new Fragment[titles.length];
    private TabbarItemButton[] buttons;
    /**
     * Stays -1 until the first switchTab, which makes that call hide every restored page instead
     * of just the previous one.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);
        // Button order must match titles and icons, since index i of each array describes the same
        // tab.
        buttons = new TabbarItemButton[]{findViewById(R.id.main_tab_home), findViewById(R.id.main_tab_customer),
                findViewById(R.id.main_tab_student), findViewById(R.id.main_tab_exam),
                findViewById(R.id.main_tab_finance), findViewById(R.id.main_tab_train)};
        for (int i = 0; i < buttons.length; i++) {
            final int index = i;
            buttons[i].setTitle(titles[i]);
            buttons[i].setIcons(icons[i][0], icons[i][1]);
            buttons[i].deselect();
            buttons[i].setOnClickListener(v -> switchTab(index));
            // After the activity is recreated, the fragment manager may already hold pages added
            // under "main_tab_" + i. Reusing them keeps switchTab from adding a second copy.
            tabs[i] = getSupportFragmentManager().findFragmentByTag("main_tab_" + i);
        }
        switchTab(0);
    }

    /**
     * 切换到第 index 个标签页
     */
    public void switchTab(int index) {
        // Reselecting the visible tab does nothing, so a repeat click commits no empty
        // transaction.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(tabs[current]);
            buttons[current].deselect();
        } else {
            // On the first switch, any restored page other than the target may still be visible,
            // so each of those pages is hidden.
            for (Fragment tab : tabs) {
                if (tab != null && tab != tabs[index]) {
                    transaction.hide(tab);
                }
            }
        }
        // On a first visit the page is made and added under the tag that onCreate looks up; tab 3,
        // for example, gets "main_tab_3".
        if (tabs[index] == null) {
            tabs[index] = newTab(index);
            transaction.add(R.id.main_content, tabs[index], "main_tab_" + index);
        } else {
            transaction.show(tabs[index]);
        }
        transaction.commit();
        buttons[index].select();
        current = index;
    }

    /**
     * Index 0, and any index outside 1 to 5, falls to the home page.
     */
    private Fragment newTab(int index) {
        switch (index) {
            case 1:
                return CustomerMainFragment.newInstance();
            case 2:
                return MyStudentFragment.newInstance();
            case 3:
                return ExamFragment.newInstance();
            case 4:
                return FinanceGroupFragment.newInstance();
            case 5:
                return new TrainGroupFragment();
            default:
                return HomeGroupFragment.newInstance();
        }
    }
}
