/*
 * Shows a search form where the user picks a start and end year-month, a school and a car type,
 * then returns them to the calling screen. The start values come from the application's shared
 * count map when its start keys are present, and otherwise from today's date. School and car type
 * come back from two selector activities, and dates from year-month pickers whose day column is
 * hidden twice: by child index when the dialog is built and by reflection after it is shown. The
 * shared `dialog` field links `createDatePickerDialog`, `YearMonthDialog.onDateChanged` and
 * `showDatePicker`, so a picker must be created before its title can update or its day spinner can
 * be hidden.
 */
package com.fendarix.wyapps.school.main.exam;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravofen.android.base.BaseActivity;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.utils.SchoolApplication;
import com.fendarix.wyapps.school.utils.SelectorActivity;
import com.fendarix.wyapps.school.utils.SelectorCarActivity;

import java.lang.reflect.Field;
import java.util.Calendar;

import unnamed.ConfigCache;
import com.dravofen.android.base.AppLog;
import com.dravofen.android.common.ToastUtil;

public class PassSearchActivity extends BaseActivity implements View.OnClickListener{

    public static final String TAG = PassSearchActivity.class.getSimpleName();
    public TextView dateToView, dateFromView,schoolView,carView;
    public int yearFrom,yearTo,monthFrom,monthTo,dayTo,dayFrom;
    public YearMonthDialog dialog;
    public Button sureButton;
    public ImageView backButton,okButton;
    
    /**
     * Searches depth-first through the view tree and returns the first `DatePicker` it finds, or
     * null when `group` is null or no picker exists below it.
     */
    public final DatePicker findDatePicker(ViewGroup group) {  
        if (group != null) {  
            for (int i = 0, j = group.getChildCount(); i < j; i++) {  
                View child = group.getChildAt(i);  
                if (child instanceof DatePicker) {  
                    return (DatePicker) child;  
                } else if (child instanceof ViewGroup) {  
                    DatePicker result = findDatePicker((ViewGroup) child);  
                    if (result != null)  
                        return result;  
                }  
            }  
        }  
        return null;  
    }
    
    
    /**
     * `id` 1 edits the start date and any other value edits the end date, and the same `id` goes
     * to `DateSetHandler` so the chosen value is written back to the matching fields.
     */
    public Dialog createDatePickerDialog(int id) {
        // 当DatePickerDialog关闭的时候，会回调OnDateSetListener()这个函数
        DateSetHandler dateSet = new DateSetHandler(id);
        if( id == 1){
            dialog =new YearMonthDialog(PassSearchActivity.this, dateSet, yearFrom, monthFrom, dayFrom);
            // Months are zero-based as in `Calendar`, so month index 0 shows as 1 in the title.
            dialog.setTitle(yearFrom+"年"+(monthFrom+1)+"月");
        }else{
            dialog =  new YearMonthDialog(PassSearchActivity.this, dateSet, yearTo, monthTo, dayTo);
            dialog.setTitle(yearTo+"年"+(monthTo+1)+"月");
        }

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The dialog is dismissed on back, and returning false still lets the dialog's
                // default key handling run.
                if (keyCode == KeyEvent.KEYCODE_BACK){
                    dialog.dismiss();
                }
                return false;
            }
        });
        // The dialog is also kept in the `dialog` field, which `showDatePicker` and
        // `onDateChanged` read afterwards.
        return dialog;
    }
    
    /**
     * A `DatePickerDialog` that offers only year and month and keeps its title in step with the
     * scrolled value.
     */
    public class YearMonthDialog extends DatePickerDialog  
    {
        public YearMonthDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth)
        {
            super(context, callBack, year, monthOfYear, dayOfMonth);
            // Walks two levels into the picker's layout and hides its third child when one exists,
            // which assumes both levels are ViewGroups.
            ViewGroup group = (ViewGroup) getDatePicker().getChildAt(0);
            group = (ViewGroup) group.getChildAt(0);
            View view=group.getChildAt(2);
            if(view!=null){
            	view.setVisibility(View.GONE);
            }
        }
        
        @Override
        public void onDateChanged(DatePicker view, int year, int month,
                int day) {
            super.onDateChanged(view, year, month, day);
            // Updates the activity's current `dialog` field rather than `this`, so the title
            // follows the picker while the user scrolls.
            dialog.setTitle(year + "年" + (month + 1) + "月" );
        }
    }
    /**
     * Receives the confirmed date and stores only year and month, since the day column is hidden.
     */
    public class DateSetHandler implements DatePickerDialog.OnDateSetListener{
         
        public int id;
 
        public DateSetHandler(int id) {
            this.id = id;
        }
 
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                int dayOfMonth) {
        	 // With `id` 1 the start fields and their text change, with `id` 2 the end fields
        	 // change, and any other `id` is ignored. For example, year Y with month index 4
        	 // displays as "Y-5".
        	 switch (id) {
             case 1:
            	 yearFrom = year;
            	 monthFrom = monthOfYear;
                 dateFromView.setText(yearFrom+ "-"+(monthFrom + 1) );
                 break;
             case 2:
            	 yearTo = year;
            	 monthTo= monthOfYear;
                 dateToView.setText(yearTo + "-"+(monthTo+1) );
                 break;
             default:
                 break;
         }
        }
    }
    
    public final void initView() {
    	dateFromView = (TextView) findViewById(R.id.passrank_search_dateFrom);
    	dateToView = (TextView) findViewById(R.id.passrank_search_dateTo);
    	schoolView = (TextView) findViewById(R.id.passrank_search_school);
    	carView = (TextView) findViewById(R.id.passrank_search_car);
        
    	sureButton = (Button) findViewById(R.id.passrank_search_sure);
    	backButton = (ImageView) findViewById(R.id.passrank_search_backbtn);
    	okButton = (ImageView) findViewById(R.id.passrank_search_yesbtn);
    	
		// Shows the restored or default values before any picker is opened, in the same year-month
		// text format used by `DateSetHandler`.
		dateFromView.setText(yearFrom + "-" + (monthFrom + 1) );
    	dateToView.setText(yearTo + "-" + (monthTo + 1));
    	
		dateFromView.setOnClickListener(this);
    	dateToView.setOnClickListener(this);
    	sureButton.setOnClickListener(this);
    	backButton.setOnClickListener(this);
    	okButton.setOnClickListener(this);
    	
        schoolView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent selector = new Intent(PassSearchActivity.this, SelectorActivity.class);
                selector.putExtra("title", "选择学校");
                selector.putExtra("name", "examSchool");
                // Request code 1 marks the school selector, and `onActivityResult` matches it.
                PassSearchActivity.this.startActivityForResult(selector, 1);
            }
        });
        carView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent selector = new Intent(PassSearchActivity.this, SelectorCarActivity.class);
                selector.putExtra("title", "选择车型");
                // Passes the current car text so the selector can preselect it.
                selector.putExtra("carType", carView.getText().toString());
                PassSearchActivity.this.startActivityForResult(selector, 2);
            }
        });
	}
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 5 is taken as a confirmed choice, and the chosen text arrives in the
        // "select" extra. Other codes leave the text as it is.
        if(requestCode == 1 && resultCode == 5){
            String str = data.getStringExtra("select");
            schoolView.setText(str);
        }else if (requestCode == 2 && resultCode == 5){
            String str = data.getStringExtra("select");
            carView.setText(str);
        }
    };
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_search);
        SchoolApplication sApp = (SchoolApplication)getApplication();
        ConfigCache.getStringConfig("trainCarTypes", "");
        // Values are restored only when all three start keys exist in the shared map. The end keys
        // are read on the same branch without their own check.
        if(sApp.getCountMap().get("mYearFrom") != null && sApp.getCountMap().get("mMonthFrom") != null && sApp.getCountMap().get("mDayFrom") != null){
        	
        	yearFrom = (Integer) sApp.getCountMap().get("mYearFrom");
        	yearTo = (Integer) sApp.getCountMap().get("mYearTo");
        	monthFrom = (Integer) sApp.getCountMap().get("mMonthFrom");
        	monthTo = (Integer) sApp.getCountMap().get("mMonthTo");
        	dayFrom = (Integer) sApp.getCountMap().get("mDayFrom");
        	dayTo = (Integer) sApp.getCountMap().get("mDayTo");
        }else{
        	// With no saved values, start and end both default to the current year, month and day.
        	Calendar calendar = Calendar.getInstance();
        	yearFrom =yearTo =   calendar.get(Calendar.YEAR);
        	monthFrom =monthTo =   calendar.get(Calendar.MONTH);
        	dayFrom =dayTo =   calendar.get(Calendar.DAY_OF_MONTH);
        }
        initView();
        
        
    }
    

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Back returns result code 1 with no data, the same as the back button in `onClick`.
			setResult(1);
			PassSearchActivity.this.finish();
			return false; 
		}
    	return false;
    }
    
    @Override
    public void onRestart() {
        super.onRestart();
        
    }

    @Override
    public void onPause() {
        super.onPause();
        
    }


    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.passrank_search_dateFrom:
            showDatePicker(1);
            break;
        case R.id.passrank_search_dateTo:
            showDatePicker(2);
            break;
        case R.id.passrank_search_sure:
        	// A year of 0 is treated as an empty search condition.
        	if(yearFrom==0||yearTo==0){
        		  ToastUtil.showToast(PassSearchActivity.this, "搜索条件不能为空！");
        	}else{
        		 // The range must stay within one year, and the start month must not come after
        		 // the end month: start month index 5 with end month index 3 is rejected with a
        		 // toast and the screen stays open.
        		 if(yearFrom != yearTo){
                     ToastUtil.showToast(PassSearchActivity.this, "查询的日期必须是在同一年份中！");
                     return;
                 }
                 if(monthFrom > monthTo){
                     ToastUtil.showToast(PassSearchActivity.this, "截止日期不能小于起始日期！");
                     return;
                 }
                 // Result code 10 carries the year and month bounds plus the school and car text.
                 // Day values are not returned.
                 Intent result = new Intent();
                result.putExtra("mYearFrom", yearFrom);
                result.putExtra("mYearTo", yearTo);
                result.putExtra("mMonthFrom", monthFrom);
                result.putExtra("mMonthTo", monthTo);
                result.putExtra("schoolName", schoolView.getText().toString());
                result.putExtra("carType", carView.getText().toString());
                setResult(10, result);
                PassSearchActivity.this.finish();
        	}
            break;
        case R.id.passrank_search_backbtn:
            setResult(1, null);
            PassSearchActivity.this.finish();
            break;
        case R.id.passrank_search_yesbtn:
        	// The confirm icon applies the same checks and returns the same result as the confirm
        	// button.
        	if(yearFrom==0||yearTo==0){
        		  ToastUtil.showToast(PassSearchActivity.this, "搜索条件不能为空！");
        	}else{
        		 if(yearFrom != yearTo){
                     ToastUtil.showToast(PassSearchActivity.this, "查询的日期必须是在同一年份中！");
                     return;
                 }
                 if(monthFrom > monthTo){
                     ToastUtil.showToast(PassSearchActivity.this, "截止日期不能小于起始日期！");
                     return;
                 }
                 
                 Intent result = new Intent();
                 result.putExtra("mYearFrom", yearFrom);
                 result.putExtra("mYearTo", yearTo);
                 result.putExtra("mMonthFrom", monthFrom);
                 result.putExtra("mMonthTo", monthTo);
                 result.putExtra("schoolName", schoolView.getText().toString());
                 result.putExtra("carType", carView.getText().toString());
                 setResult(10, result);
                 
                PassSearchActivity.this.finish();
        	}
            break;
        default:
            break;
        }
    }
    
    /**
     * `createDatePickerDialog` both returns the dialog and stores it in `dialog`, so `dia` is the
     * dialog that was just shown.
     */
    public final void showDatePicker(int id) {
     	createDatePickerDialog(id).show();
     	Dialog dia = dialog;
		// The picker is found through the dialog window's view tree rather than through
		// `getDatePicker`.
		ViewGroup vg = (ViewGroup)(dia.getWindow().getDecorView());
    	DatePicker dp = findDatePicker((ViewGroup) vg);
    	if(dp != null){
	    	Class<?> c = dp.getClass();
	    	try {
				// hide the day column so only year and month can be picked
				Field f = c.getDeclaredField("mDaySpinner");    
				f.setAccessible(true);
				LinearLayout ll = (LinearLayout) f.get(dp);    		
				ll.setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
				AppLog.error(TAG, e);
			}   
    	}
	}
    
    
}
