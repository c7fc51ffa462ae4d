/*
 * Shows the current user's QR code. The content is the user id and company id joined by a comma,
 * encoded into a square bitmap four fifths as wide as the screen. If encoding throws
 * ReportException, a toast reports the failure and the screen closes.
 */
package com.fendarix.wyapps.school.main.mine;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseActivity;
import com.fendarix.wyapps.school.R;

import com.dravofen.android.base.AppConfig;
import unnamed.QrCodeEncoder;
import unnamed.ReportException;
import com.dravofen.android.common.ToastUtil;

/**
 * 生成并显示我的二维码
 */
public class BuildQrCodeActivity extends BaseActivity 
{
	public int screenWidth;
	public ImageView qrImageView;
	public int qrSize = 0;
	public AppContext appContext;
	public TextView titleView;
	
	public void buildCaptureBack(View view)
	{
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_build_qrcode);
		AppConfig.getAppConfig(this);
		this.appContext = (AppContext) this.getApplicationContext();
		DisplayMetrics dm = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.screenWidth = dm.widthPixels;
		
		// For example, a screen 1080 pixels wide gives an 864-pixel square. That size is used for
		// both the ImageView and the encoded bitmap, so the two match.
		this.qrSize = this.screenWidth * 4 /5;
		this.qrImageView = (ImageView)this.findViewById(R.id.capture_image);
		titleView = (TextView) this.findViewById(R.id.personel_info_toptext);
		titleView.setText("我的二维码");
		this.qrImageView.getLayoutParams().width = this.qrSize;
		this.qrImageView.getLayoutParams().height = this.qrSize;
		
		// Both ids are read from static AppContext fields when the screen is created.
		StringBuffer qrstr = new StringBuffer();
		qrstr.append(AppContext.userId)
		     .append(",")
		     .append(AppContext.companyId);
		
		// On failure the activity finishes straight away, so the user never sees an empty image
		// view.
		try {
			Bitmap baitmap = QrCodeEncoder.encode(qrstr.toString(), this.qrSize);
			this.qrImageView.setImageBitmap(baitmap);
		} catch (ReportException e) {
			e.printStackTrace();
			ToastUtil.showToast(this, "生成二维码失败");
			this.finish();
		}
	}
	
	@Override
	public void onRestart() 
	{
		super.onRestart();
	}

	@Override
	public void onPause() 
	{
		super.onPause();
	}

}
