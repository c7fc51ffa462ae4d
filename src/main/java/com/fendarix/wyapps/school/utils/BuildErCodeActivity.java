/*
 * Shows a student's QR code. It builds a JSON text from the studentId and studentName intent
 * extras, encrypts it with DesCrypto, encodes it as a square QR bitmap and overlays the launcher
 * icon at its center before displaying it. overlayLogo is a static helper that returns a new
 * composite bitmap, the unchanged QR bitmap, or null.
 */
package com.fendarix.wyapps.school.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dravofen.android.base.AppContext;
import com.dravofen.android.base.BaseActivity;
import com.fendarix.wyapps.school.R;

import unnamed.DesCrypto;
import unnamed.QrCodeEncoder;
import unnamed.ReportException;
import com.dravofen.android.common.ToastUtil;

public class BuildErCodeActivity extends BaseActivity {
	
	public ImageView captureImage;
	public int qrSize = 0;
	
	public AppContext appContext;
	
	public void buildCaptureBack(View v) {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_build_qrcode);
		
		appContext = (AppContext) getApplicationContext();
		
		// For example, a screenWidth of 1080 gives a qrSize of 864. The same size is used for the
		// view and for the generated QR bitmap.
		qrSize = screenWidth * 4 / 5;
		
		captureImage = (ImageView) findViewById(R.id.capture_image);
		captureImage.getLayoutParams().width = qrSize;
		captureImage.getLayoutParams().height = qrSize;
		String studentId = getIntent().getStringExtra("studentId");
		String studentName = getIntent().getStringExtra("studentName");
		// If an extra is missing, the value is appended as the text null inside the quotes.
		StringBuffer msgStr = new StringBuffer();
		msgStr.append("[{ ");
		msgStr.append("\"studentId\":");
		msgStr.append("\"" + studentId + "\"");
		msgStr.append(",");
		msgStr.append("\"studentName\":");
		msgStr.append("\"" + studentName + "\"");
		msgStr.append(",");
		msgStr.append("\"businessType\":");
		msgStr.append("\"queryStudentInfo\"}]");
		try {
			// The JSON passes through encryptString twice with the same key string, and the outer
			// result becomes the QR content.
			String contentString = DesCrypto.encryptString("studentInfo", DesCrypto.encryptString("studentInfo", msgStr.toString())); // 二维码生成的一段字符串
			Bitmap qrCodeBitmap = QrCodeEncoder.createQrCode(contentString, qrSize);
			Bitmap logoBitmap = BitmapFactory.decodeResource(BuildErCodeActivity.this.getResources(), R.drawable.ic_launcher);
			qrCodeBitmap = overlayLogo(qrCodeBitmap, logoBitmap);
			captureImage.setImageBitmap(qrCodeBitmap);
		} catch (ReportException e) {
			e.printStackTrace();
			ToastUtil.showToast(BuildErCodeActivity.this, "生成二维码失败");
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Draws mLogo over mBitmap's center at one seventh of the background width. A null or
	 * zero-size background gives null, and a null or zero-size logo returns the background
	 * unchanged.
	 */
	public static Bitmap overlayLogo(Bitmap mBitmap, Bitmap mLogo) {
		if (mBitmap == null)
			return null;
		if (mLogo == null)
			return mBitmap;
		int bgWidth = mBitmap.getWidth();
		int bgHeight = mBitmap.getHeight();

		int logoWidth = mLogo.getWidth();
		int logoHeight = mLogo.getHeight();
		if (bgWidth == 0 || bgHeight == 0) {
			return null;
		}
		if (logoWidth == 0 || logoHeight == 0) {
			return mBitmap;
		}

		// For example, an 800 px code and a 144 px logo give 800 / 7 / 144 ≈ 0.79, so the logo is
		// drawn about 114 px wide.
		float LOGO_SCAL = 1.0f * bgWidth / 7 / logoWidth;
		Bitmap mNewBit = null;
		Bitmap canvasBitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
		try {
			Canvas mCanvas = new Canvas(canvasBitmap);
			mCanvas.drawBitmap(mBitmap, 0, 0, null);
			// Scaling around the center keeps the logo centered after it shrinks, because it is
			// drawn centered in unscaled coordinates.
			mCanvas.scale(LOGO_SCAL, LOGO_SCAL, bgWidth / 2, bgHeight / 2);

			mCanvas.drawBitmap(mLogo,
					(bgWidth - logoWidth) / 2,
					(bgHeight - logoHeight) / 2,
					null);

			mCanvas.save();
			mCanvas.restore();
			mNewBit = canvasBitmap;
		} catch (Exception e) {
			// On failure mNewBit stays null, so null is returned.
			e.getStackTrace();
		}
		return mNewBit;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
