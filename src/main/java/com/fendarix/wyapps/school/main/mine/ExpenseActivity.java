/*
 * Hosts two ExpenseFragment tabs, income (收入) and expense (支出), switched by a TopItemBar, and
 * passes search results on to both. onCreate must look up the views before it sets up the top bar
 * and listeners, because both use those fields. Only the first fragment is added at start. The
 * second is added the first time its tab is chosen, and after that tabs are just shown and hidden.
 * The search button opens ExpenseSearchActivity with the current tab's kind, and a result with
 * code 4 is forwarded to both fragments.
 */
package com.fendarix.wyapps.school.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dravofen.android.base.BaseFragmentActivity;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.widget.TopItemBar;

import java.util.ArrayList;

public class ExpenseActivity extends BaseFragmentActivity{

	public ArrayList<Fragment> fragments;
	public TopItemBar topBar;
	public ImageView searchButton;
	public ImageView backButton;
	public ExpenseFragment incomeFragment; 
	public ExpenseFragment expenseFragment;
	/**
	 * Index into fragments and into the topBar titles. It starts at 0, the income tab, and only
	 * switchTab changes it.
	 */
	public int currentTab;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expense);
		findView();
		initTopBar();
		initFragments();
		setListener();
	}
	
	public final void setListener(){
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(ExpenseActivity.this,ExpenseSearchActivity.class);
				if(currentTab==0)
					intent.putExtra("kind", "收入");
				else
					intent.putExtra("kind", "支出");
				startActivityForResult(intent, 2);
			}
		});
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ExpenseActivity.this.finish();
			}
		});
		topBar.setOnItemClick(new TopItemBar.OnItemClickListener() {
			@Override
			public void onItemClick(int index) {
				switchTab(currentTab, index);
			}
		});
	}
	public final void initFragments(){
		fragments = new ArrayList<Fragment>();
		// The list was just created, so this test always passes and both fragments are built fresh
		// each time onCreate runs. Tab 0 holds newInstance(1) and tab 1 holds newInstance(0).
		if (fragments.size() == 0) {
			incomeFragment = ExpenseFragment.newInstance(1);
			expenseFragment = ExpenseFragment.newInstance(0);
			fragments.add(incomeFragment);
			fragments.add(expenseFragment);
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(R.id.expense_list_container, fragments.get(0)).commit();
	}

	public final void initTopBar(){
		ArrayList<String> topName=new ArrayList<String>();
		topName.add("收入");
		topName.add("支出");
		topBar.setTitles(topName);
	}
	
	/**
	 * Fragment之间的切换
	 * @param fromIndex
	 * @param toIndex
	 */
	public final void switchTab(int fromIndex,int toIndex){
		if (fromIndex == toIndex) {
			return;
		}
		FragmentTransaction trans =getSupportFragmentManager().beginTransaction();
		trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // A fragment that has not been added yet is added now. Later switches only show it, so
        // each fragment keeps its state while hidden.
        if (!fragments.get(toIndex).isAdded()) {
            trans.hide(fragments.get(fromIndex))
                    .add(R.id.expense_list_container, fragments.get(toIndex))
                    .commit();
        } else {
            trans.hide(fragments.get(fromIndex)).show(fragments.get(toIndex)).commit();
        }
        currentTab = toIndex;
	}
	public final void findView(){
		topBar=(TopItemBar) findViewById(R.id.expense_group_top_item_bar);
		backButton=(ImageView) findViewById(R.id.verification_back_btn);
		searchButton=(ImageView) findViewById(R.id.verification_search_btn);
	}
	
	/**
	 * 将搜索页返回的结果转发给两个fragment
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intentData){
		super.onActivityResult(requestCode, resultCode, intentData);
		// requestCode is not checked: any result with code 4 goes to both fragments, whichever tab
		// is open.
		if(4==resultCode){
			incomeFragment.onActivityResult(requestCode, resultCode, intentData);
			expenseFragment.onActivityResult(requestCode, resultCode, intentData);
		}
		
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
        }
        return false;
    }
}
