/*
 * Shows a list of certificates filtered by the "title" intent extra, loaded 15 rows at a time
 * through ThreadManger under request id 35 and bound by CertListAdapter. onCreate requests row 1
 * onward, then sets up the XaListView with pull-to-load and this activity as its listener. The
 * list calls onRefresh and onLoadMore, which share isRunning so requests do not overlap and use
 * isRefresh so the reply replaces rows instead of appending. Each reply or failure ends in onLoad,
 * which stops the list's refresh and load-more indicators and stamps the refresh time. After a
 * reply, the footer shows only while the server total exceeds the rows held.
 */
package com.fendarix.wyapps.school.main.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravofen.android.base.BaseActivity;
import com.dravofen.tm.base.domain.CertStatus;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.widget.XaListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dravofen.tm.base.domain.Certificate;
import com.dravofen.android.common.DateUtil;
import com.dravofen.android.base.AppException;
import com.dravofen.android.base.ResultData;
import com.dravofen.android.common.CallAndSMS;
import com.dravofen.android.base.ThreadManger;
import com.dravofen.android.common.StringUtil;
import com.dravofen.android.base.ThreadCallBack;
import com.dravofen.android.common.ToastUtil;

/**
 * 证件待处理的信息详细表
 * 
 */
public class CerInfoActivity extends BaseActivity implements ThreadCallBack,
		XaListView.OnXListViewListener {

	private List<Certificate> mCerList = new ArrayList<Certificate>();
	/**
	 * Server-reported total from the last reply. It is compared with startRow - 1 to decide
	 * whether to show the footer and whether onLoadMore requests more.
	 */
	private int dataSize01 = 0;
	private String title;
	/**
	 * Starts at 0, but the first load passes 1 explicitly. Each reply then sets it to list size +
	 * 1.
	 */
	private int startRow;
	private CertListAdapter adapter;
	private boolean isRefresh;
	private boolean isRunning;
	private XaListView mCarListView;

	public static List getCertList(CerInfoActivity carCertAct) {

		return carCertAct.mCerList;
	}

	public static String getCertTitle(CerInfoActivity carCert) {

		return carCert.title;
	}

	/**
	 * 停止刷新，停止加载，并更新更新时间
	 */
	private void onLoad() {
		// Uses mCarListView, so it must not run before onCreate assigns the list view.
		isRunning = false;
		mCarListView.stopRefresh();
		mCarListView.stopLoadMore();
		mCarListView.setRefreshTime(DateUtil.getDateSecondFormat());
	}

	public void loadData(int startRow, String title) {
		Certificate record = new Certificate();
		// The expiry bound is today plus 30 days in day format. Only the three expiry titles use
		// it; the two status titles set a CertStatus instead.
		Date date = DateUtil.addDays(DateUtil.getDate(), 30);
		String expiDate = DateUtil.getDateDayFormat(date);

		if ("在用证件数".equals(title)) {
			record.setStatus(CertStatus.Normal);
		} else if ("到期证件数".equals(title)) {
			record.setStatus(CertStatus.Expired);
		} else if ("教练证到期数".equals(title)) {
			record.setExpirationDate2(expiDate);
		} else if ("身份证到期数".equals(title)) {
			record.setIdCardExpDate2(expiDate);
		} else if ("驾驶证到期数".equals(title)) {
			record.setDrivingLicenseExpDate2(expiDate);
		}
		Map<String, String> params = new HashMap<String, String>(16);

		// The start row comes from the argument rather than the field, so a refresh can ask from
		// row 1 while the field still points past the old rows.
		params.put("startRow", startRow + "");
		params.put("pageSize", "15");
		ThreadManger.exeTask(this, this, 35, false,
				record, params);
	}

	@Override
	public void onCallbackFromThread(int id, Map<String, String> params,
			ResultData pageResult) {
		switch (id) {
		case 35:

			if (isRefresh) {
				mCerList.clear();
				isRefresh = false;
			}
			mCerList.addAll(pageResult.getList());

			adapter.notifyDataSetChanged();
			onLoad();
			// The total is recorded after onLoad has already run, and is then used right away to
			// set the footer.
			dataSize01 = pageResult.getTotal();

			startRow = mCerList.size() + 1;

			// A total of 40 with 30 rows held (startRow 31) shows the footer. With all 40 held
			// (startRow 41) it is hidden.
			if (dataSize01 > startRow - 1) {
				mCarListView.showFooter();
			} else {
				mCarListView.hideFooter();
			}
			mProgress.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCallbackFromThreadWithFail(int id,
			Map<String, String> params, AppException errorInfo) {
		// Clearing isRefresh makes the next successful reply append rather than replace. startRow
		// keeps its last value.
		isRefresh = false;
		onLoad();
		mProgress.setVisibility(View.GONE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cer_info);

		mBack=(ImageView)findViewById(R.id.cer_info_backbtn);
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		mTopText=(TextView)findViewById(R.id.cer_info_toptext);

		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		loadData(1, title);

		// The header drops the title's last characters. A 5-character title shows its first 4 and
		// longer titles show their first 5. A shorter title leaves whatever text the layout gave
		// the view.
		if (title.length() >= 5&& title.length() < 6) {
			mTopText.setText(title.substring(0, 4));
		}else if(title.length()>=6){
			mTopText.setText(title.substring(0, 5));
		}
		
		mCarListView = (XaListView) findViewById(R.id.cer_info_list);
		// 解决上下滑动时背景是黑色
		mCarListView.setCacheColorHint(0);
		mCarListView.setPullLoadEnable(true);
		mCarListView.setXListViewListener(this);
		// 隐藏底部层
		mCarListView.hideFooter();
		mProgress=(ProgressBar)findViewById(R.id.progressbar);
		adapter = new CertListAdapter();
		mCarListView.setAdapter(adapter);

		if (mCerList.size() == 0) {
			mProgress.setVisibility(View.VISIBLE);
		} else {
			mProgress.setVisibility(View.GONE);
		}

	}

	@Override
	public void onLoadMore() {
		// With a total of 40 and 30 held, it loads from row 31. Once all rows are held, it just
		// calls onLoad to stop the indicator.
		if (dataSize01 > startRow - 1) {
			if (isRunning == false) {
				isRunning = true;

				loadData(startRow, title);
			}
		} else {
			onLoad();
		}

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRefresh() {
		if (isRunning == false) {
			isRunning = true;
			// The field startRow is left alone here. The refresh reply resets it from the new list
			// size.
			loadData(1, title);
			isRefresh = true;
		}

	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	public class CertViewHolder {

		public TextView certText = null;
		public TextView ownerText = null;
		public TextView dateText = null;
		public ImageView phoneImage = null;
		public TextView typeText = null;
	}

	/**
	 * Reuses the vehicle row layout with different meanings: car_time shows the certificate
	 * number, car_number the owner, car_coach_name the expiry date, and daoqi_time the number's
	 * label.
	 */
	public class CertListAdapter extends BaseAdapter {

		public CertViewHolder viewHolder;

		@Override
		public int getCount() {

			return getCertList(CerInfoActivity.this).size();
		}

		@Override
		public Object getItem(int position) {

			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.car_info_list_item, null);
				viewHolder = new CertViewHolder();

				viewHolder.certText = (TextView) convertView
						.findViewById(R.id.car_time);
				viewHolder.ownerText = (TextView) convertView
						.findViewById(R.id.car_number);
				viewHolder.dateText = (TextView) convertView
						.findViewById(R.id.car_coach_name);
				viewHolder.phoneImage = (ImageView) convertView
						.findViewById(R.id.car_phone);
				viewHolder.typeText=(TextView)convertView.findViewById(R.id.daoqi_time);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (CertViewHolder) convertView.getTag();
				viewHolder.certText.setText("");
				viewHolder.ownerText.setText("");
				viewHolder.dateText.setText("");
				viewHolder.typeText.setText("");
				viewHolder.phoneImage
						.setImageResource(R.drawable.car_info_phone);
			}

			// Only the two named titles get their own label. Every other title, including the
			// status ones, falls through to the ID-card label and, below, to the ID-card number
			// and date.
			if ("教练证到期数".equals(getCertTitle(CerInfoActivity.this))) {
				viewHolder.typeText.setText("教练证号:");
			} else if ("驾驶证到期数".equals(getCertTitle(CerInfoActivity.this))) {
				viewHolder.typeText.setText("驾驶证号:");
			} else {
				viewHolder.typeText.setText("身份证号:");
			}
			
			Certificate record = (Certificate) getCertList(CerInfoActivity.this).get(
					position);
			String idCardNumber = record.getIdCardNumber();
			String certNumber = record.getCertNumber();
			String drivingNumber = record.getDocNumber();
			String idExpDate = record.getIdCardExpDate();
			String trainExpDate = record.getExpirationDate();
			String drivingExpDate = record.getDrivingLicenseExpDate();

			if ("教练证到期数".equals(getCertTitle(CerInfoActivity.this))) {
				if (StringUtil.isEmpty(certNumber)) {
					viewHolder.certText.setText("");
				} else {
					viewHolder.certText.setText(certNumber);
				}
                if (StringUtil.isEmpty(trainExpDate)) {
                    viewHolder.dateText.setText("");
                } else {
                    viewHolder.dateText.setText(trainExpDate);
                }

			} else if ("驾驶证到期数".equals(getCertTitle(CerInfoActivity.this))) {
				if (StringUtil.isEmpty(drivingNumber)) {
					viewHolder.certText.setText("");
				} else {
					viewHolder.certText.setText(drivingNumber);
				}
                if (StringUtil.isEmpty(drivingExpDate)) {
                    viewHolder.dateText.setText("");
                } else {
                    viewHolder.dateText.setText(drivingExpDate);
                }
			} else {
				if (StringUtil.isEmpty(idCardNumber)) {
					viewHolder.certText.setText("");
				} else {
					viewHolder.certText.setText(idCardNumber);
				}
                if (StringUtil.isEmpty(idExpDate)) {
                    viewHolder.dateText.setText("");
                } else {
                    viewHolder.dateText.setText(idExpDate);
                }
			}
			// The colours are set on every bind, so recycled rows always get the same colours
			// whatever their earlier state.
			viewHolder.certText.setTextColor(Color.parseColor("#000000"));
			String ownerName = record.getOwner();
			if(StringUtil.isEmpty(ownerName)){
				viewHolder.ownerText.setText("");
			}
			// This runs after the empty check whatever its result, so a null owner is passed to
			// setText as-is.
			viewHolder.ownerText.setText(ownerName);
			viewHolder.dateText.setTextColor(Color.parseColor("#FFA200"));

			// Captured per bind for the click listener, which dials this number when it is
			// non-empty and shows a toast otherwise.
			final String phone = record.getPhone();

			viewHolder.phoneImage.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {

					if (StringUtil.isNotEmpty(phone)) {

						CallAndSMS.callPhone(CerInfoActivity.this, phone);
					} else {

						ToastUtil.showToast(CerInfoActivity.this, "此人没有登记电话号码！");
					}
				}
			});

			return convertView;
		}

	}

    private ImageView mBack;
    private TextView mTopText;
    private ProgressBar mProgress;
}
