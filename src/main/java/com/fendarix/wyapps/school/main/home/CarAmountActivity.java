/*
 * Sets the title extra before the parent's onCreate runs, so the parent reads that title as it
 * starts.
 */
package com.fendarix.wyapps.school.main.home;

import android.os.Bundle;

/**
 * 车辆总数：首页待办事项中车辆总数一项打开的列表。它就是不带到期条件的车辆列表
 * （CarInfoActivity 对认不出的标题不设到期条件），只给出标题。
 */
public class CarAmountActivity extends CarInfoActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("title", "车辆总数");
        super.onCreate(savedInstanceState);
    }
}
