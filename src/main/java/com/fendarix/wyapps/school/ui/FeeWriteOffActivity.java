/*
 * Shows a student fee list under a summary bar. onCreate calls findView, getParam, showSummary and
 * initView in that order: showSummary needs both the views and the parsed extras, and initView
 * needs the index and time range that getParam sets. getParam builds the summary sentence from the
 * count and money extras, and updateTotal later rewrites both summary texts with a new count.
 */
package com.fendarix.wyapps.school.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravofen.android.base.BaseFragmentActivity;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.finance.StudentFeeListFragment;

import com.dravofen.android.common.StringUtil;

public class FeeWriteOffActivity extends BaseFragmentActivity{

    public TextView titleText;//标题内容
    public ImageView backButton;//返回键

    public TextView totalText;//合计缴费 / 缴费
    public TextView totalNumberText;//合计缴费金额 / 缴费金额
    public RelativeLayout totalLayout;//显示合计缴费金额的布局


    /**
     * 传进来的参数
     */
    public String title;
    /**
     * Passed to StudentFeeListFragment; it defaults to 1 when the extra is missing or empty.
     */
    public int index;
    public String beginTime;//开始时间
    public String endTime;//结束时间
    public String sumMoney;//合计缴费金额
    public String countText;//合计缴费笔数


    public Intent intent;
    public StudentFeeListFragment listFragment;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_write_off);

        findView();
        getParam();
        showSummary();
        initView();




    }

    public final void showSummary() {
        titleText.setText(title);
        totalText.setText(countText);
        totalNumberText.setText(sumMoney);
    }

    public final void findView() {
        titleText = (TextView)findViewById(R.id.activity_fee_write_off_title_text);
        backButton = (ImageView)findViewById(R.id.activity_fee_write_off_title_back);

        totalText = (TextView)findViewById(R.id.activity_fee_write_off_total_tv);
        totalNumberText = (TextView)findViewById(R.id.activity_fee_write_off_total_number);
        totalLayout = (RelativeLayout)findViewById(R.id.activity_fee_write_off_total_layout);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // An alpha of 150 out of 255 leaves the summary background partly transparent.
        totalLayout.getBackground().setAlpha(150);

    }

    public final void getParam() {
        intent = getIntent();

        title = intent.getStringExtra("title");
        sumMoney = intent.getStringExtra("sum_money");
        String sumNum = intent.getStringExtra("sum_num");
        // With sum_num "5" and sum_money "200" this gives "共 5 笔 合计: 200元"; a missing or empty
        // extra is shown as "0".
        countText = "共 " + (StringUtil.isNotEmpty(sumNum) ? sumNum : "0") + " 笔 合计: "
                + (StringUtil.isNotEmpty(sumMoney) ? sumMoney : "0") + "元";

        beginTime = intent.getStringExtra("baomingTime_begin");
        endTime = intent.getStringExtra("baomingTime_ending");
        String index_tmp = intent.getStringExtra("index");
        if (StringUtil.isNotEmpty(index_tmp)) {
            // Non-numeric text makes Integer.valueOf throw NumberFormatException.
            index = Integer.valueOf(index_tmp);
        } else {
            index = 1;
        }
    }

    public final void initView(){

        // The field is null on first creation, so onCreate always builds the fragment here.
        if (listFragment == null) {
            listFragment = StudentFeeListFragment.newInstance(index,beginTime,endTime);

        }

        getSupportFragmentManager().beginTransaction().replace(R.id.activity_fee_write_off_fragment_container,listFragment).commit();
    }

    /**
     * 更新合计缴费笔数 和  金额
     * @param count
     */
    public void updateTotal(int count) {
        // Overwrites countText with the bare number, so the count and money now appear in
        // totalText, replacing the sentence that showSummary set. With count 3 and sumMoney "200",
        // totalText shows "共3笔 合计:200", and totalNumberText shows "合计：" followed by the
        // capital-amount form of sumMoney.
        countText = "" + count;
        String tv = "共"+ countText +"笔 合计:"+ sumMoney;
        totalText.setText(tv);
        tv = "合计："+ StringUtil.toCapitalAmount(sumMoney);
        totalNumberText.setText(tv);
    }
}
