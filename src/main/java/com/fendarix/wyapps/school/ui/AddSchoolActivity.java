/*
 * Lists the school names passed in the "searchSchoolNames" extra and lets the user add each one.
 * Pressing a row's button slides a car icon, then moves a "+1" label toward the count view. When
 * the second animation ends, the name is matched against GetSchoolInfo's list, removed from the
 * pending names, and its code appended to schoolCodes. The Handler then refreshes the count and
 * saves all codes, comma-joined, under "HistorySchoolCode". It finishes the activity once no names
 * remain. Every exit sets result code 0.
 */
package com.fendarix.wyapps.school.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.dravofen.android.base.BaseActivity;
import com.fendarix.wyapps.school.R;

import java.util.ArrayList;
import java.util.List;

import com.dravofen.android.common.StringUtil;
import com.fendarix.wyapps.school.utils.GetSchoolInfo;
import com.dravofen.android.base.AppConfig;
import com.dravofen.common.SchoolInfoClass;
import com.dravofen.android.common.ToastUtil;

public class AddSchoolActivity extends BaseActivity {
	/**
	 * Backs the adapter; a name leaves it only when its add completes.
	 */
	public ArrayList<String> pendingSchoolNames = new ArrayList<String>();    //需要添加的学校
	public ListView listView;
	public TextView countView;
	public SchoolAdapter adapter;
	/**
	 * Holds the codes loaded from preferences plus those added here; the whole list is written
	 * back after each add.
	 */
	public List<String> schoolCodes = new ArrayList<String>();
	public SharedPreferences prefs;
	public float density;
	/**
	 * Reused buffer for the count view's window position, the target of the "+1" label.
	 */
	public int[] location = new int[2];

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_add_school);
		Intent intent = getIntent();
		// The caller must supply this extra; addAll throws on a null list.
		pendingSchoolNames.addAll(intent.getStringArrayListExtra("searchSchoolNames"));
		density = getResources().getDisplayMetrics().density;
		initView();
	}

	public void addSchoolBack(View view){
		 setResult(0);
		finish();
	}
	
	
	public final void initView(){
		listView = (ListView) findViewById(R.id.add_school_listview);
		countView = (TextView) findViewById(R.id.add_school_count);
		ImageView imageView = (ImageView) findViewById(R.id.school_image);  //返回图标
		imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setResult(0);
				finish();
			}
		});
		adapter = new SchoolAdapter();
		listView.setAdapter(adapter);
		
		prefs = AppConfig.getSharedPreferences(this);
		String schoolCodesStr = prefs.getString("HistorySchoolCode", "");
		// An empty preference splits into [""], which the blank check discards; "a,,b" yields two
		// codes.
		String[] webStringsSplit = schoolCodesStr.split(",");
		schoolCodes.clear();
		for(String code : webStringsSplit ){
			if (StringUtil.isNotBlank(code)){
			schoolCodes.add(code);
			}
		}
		// Prepending "" makes this a String; setText(int) would treat the number as a resource id.
		countView.setText(""+schoolCodes.size());
	
	}
	
	
	public class SchoolAdapter extends BaseAdapter{
		public SchoolViewHolder currentHolder = null;
		

		@Override
		public int getCount() {
			return pendingSchoolNames.size();
		}

		@Override
		public Object getItem(int position) {
			return pendingSchoolNames.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			  
				if (convertView == null) {
				currentHolder = new SchoolViewHolder();
				LayoutInflater from = LayoutInflater.from(AddSchoolActivity.this);
				convertView = from.inflate(R.layout.listview_add_school, null);
				currentHolder.nameView = (TextView) convertView.findViewById(R.id.listview_addschool_name);
				currentHolder.addButton = (Button) convertView.findViewById(R.id.listview_addschool_add);
				currentHolder.carView = (ImageView) convertView.findViewById(R.id.listview_addschool_car);
				convertView.setTag(currentHolder);
			}else {
				currentHolder = (SchoolViewHolder) convertView.getTag();
				currentHolder.addButton.setBackground(getResources().getDrawable(R.drawable.school_delete_btn_click));
			}

				currentHolder.nameView.setText(pendingSchoolNames.get(position));
				// The button's tag holds its own row's car icon, so the click handler finds the
				// start point without using currentHolder.
				currentHolder.addButton.setTag(currentHolder.carView);
				currentHolder.addButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(final View view) {
						// Disabled at once so a second tap cannot start another animation for the
						// same name.
						view.setClickable(false);
						view.setBackground(getResources().getDrawable(R.drawable.school_delete_btn_click));
						View tag = (ImageView) view.getTag();
						int[] start_location = new int[2];
						tag.getLocationInWindow(start_location);       //获取小车图标坐标
						final int[] end_location = new int[2];
						view.getLocationInWindow(end_location); // 获取按钮坐标
						ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
						final ImageView imageView = new ImageView(AddSchoolActivity.this);
						// At density 2.0, the icon is 30 * 2.0 = 60 pixels square.
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (30 * density), (int) (30 * density));
						params.leftMargin = start_location[0];
						params.rightMargin = start_location[1];
						imageView.setLayoutParams(params);
						imageView.setImageDrawable(getResources().getDrawable(R.drawable.add_school_car));
						decorView.addView(imageView);
						// The name is read from the list by the captured position at click time.
						animateAdd(imageView, end_location, start_location, pendingSchoolNames.get(position));
					}
				});
		        return convertView;	
			}
		

		}
	
	
	public final void animateAdd(final View imageView, final int[] start_location, final int[] end_location, final String schoolName) {
		final int x = end_location[0];
		int y = end_location[1];
		// Both y deltas are the same, so the slide is horizontal only and lasts 500 ms.
		Animation slideAnimation = new TranslateAnimation(start_location[0], x, y, y);
		slideAnimation.setDuration(500);// 动画持续时间
		slideAnimation.setInterpolator(new LinearInterpolator());
		imageView.setAnimation(slideAnimation);
		slideAnimation.startNow();
		slideAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				imageView.setVisibility(View.GONE);
				// Read when the slide ends, so the "+1" label targets the count view's current
				// position.
				countView.getLocationInWindow(location);
				// 在终点显示一个“+1”，表示添加了一个学校
				ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
				TextView x_textView = new TextView(AddSchoolActivity.this);

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.leftMargin = x;
				params.rightMargin = end_location[1];
				x_textView.setLayoutParams(params);
				x_textView.setText("+1");
				x_textView.setTextColor(getResources().getColor(R.color.red));
				decorView.addView(x_textView);

				// 把“+1”移动到显示学校数量的位置
				Animation moveAnimation = new TranslateAnimation(x, location[0], end_location[1], location[1]);
				moveAnimation.setInterpolator(new LinearInterpolator());
				moveAnimation.setRepeatCount(0);// 动画重复执行的次数

				// Grows from 1x to 2x around the label's top-left corner (pivot 0, 0 relative to
				// itself).
				Animation scaleAnimation = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f, Animation.RELATIVE_TO_SELF, 0,
						Animation.RELATIVE_TO_SELF, 0);
				scaleAnimation.setDuration(800);

				// false keeps each child's own interpolator; the set's 800 ms duration also
				// applies to both children.
				AnimationSet set = new AnimationSet(false);
				set.setFillAfter(false);
				set.addAnimation(scaleAnimation);
				set.addAnimation(moveAnimation);
				set.setDuration(800);
				x_textView.startAnimation(set);

				set.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						x_textView.setVisibility(View.GONE);
						//找到对应的School对象；
						List<SchoolInfoClass> schools = GetSchoolInfo.getSchoolInfoList(AddSchoolActivity.this);
						for (SchoolInfoClass school : schools) {
							if(schoolName.equals(school.getSchoolName())){
								// 确保数据同步； 将学校代码放到已添加学校的列表中去；
								if(pendingSchoolNames.remove(schoolName)){
									schoolCodes.add(school.getSchoolCode());
									adapter.notifyDataSetChanged();
									handler.sendEmptyMessage(0);
								}else{
									ToastUtil.showToast(AddSchoolActivity.this, "添加失败！");
								}
							}
						}
						

					}

				});

			}

		});

	}

	
	
	
	// 新增一个
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			countView.setText("" + schoolCodes.size());
            String webString =  listToString(schoolCodes);
            
            // commit writes synchronously; its boolean result is ignored.
            prefs.edit().putString("HistorySchoolCode",webString).commit();
			

			// Closes the screen after the last pending name has been added.
			if (pendingSchoolNames.size() == 0) {
				setResult(0);
				finish();
			}

		}
	};
	// List<String>转String,逗号分隔
		public final String listToString(List<String> list) {
			// ["A","B"] builds "A,B,", then deleteCharAt drops the trailing comma to give "A,B". A
			// null or empty list gives "".
			StringBuffer stringBuffer = new StringBuffer();
			if (list != null && list.size() > 0) {
				for (String str : list) {
					stringBuffer.append(str);
					stringBuffer.append(",");
				}
				stringBuffer.deleteCharAt(stringBuffer.length() - 1);
			}
			return stringBuffer.toString();
		}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(0);
			finish();
		}
		// Returns false for every key, including Back after finish has been called.
		return false;
	}
	

	public class SchoolViewHolder{
		public TextView nameView = null;
		public Button addButton = null;
		public ImageView carView = null;
	}

}
