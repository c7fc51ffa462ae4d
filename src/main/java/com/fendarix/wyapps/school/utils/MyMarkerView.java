/*
 * Chart marker for a highlighted line-chart point. It writes one row per data set (period label,
 * series name, value, and optionally a head count and color chip) into a five-row layout. It then
 * draws that layout as a rounded box with a pointer beside a dot at the point. The constructor
 * copies the data sets and wires the five rows into lists indexed by series, and the setters
 * change how refreshContent formats the rows. refreshContent sets hasData, which draw reads: when
 * data is missing, draw paints nothing.
 */
package com.fendarix.wyapps.school.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.fendarix.wyapps.school.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ReportData;
import unnamed.ReportPoint;

@SuppressLint("ViewConstructor")
public class MyMarkerView extends MarkerView {
	
	public final int lineColor = 0xC0868686;
	public final int offsetY = dpToPx(5);
	public final int arrowWidth = dpToPx(10);
	public final float gapY = dpToPx(2);
	public final float gapX = dpToPx(10);
	public final float cornerRadius = dpToPx(2);
	/**
	 * Divisor for the dot size, arrow width and box width. At 2 it halves them, so the dot and a
	 * centered box sit evenly around the point.
	 */
	public float scaleFactor = 2f;

	public boolean isPercentage = false;
	public boolean isShowPerson = false;
	public boolean showColor=false;
	/**
	 * Compared with dataSets.size() in initViews to hide unused rows. seriesCountOne also serves
	 * as the one-year carry in refreshContent.
	 */
	public int seriesCountOne = 1;
	/**
	 * Used both as the index of the first data set and as the index of its first point.
	 */
	public int firstIndex = 0;
	public int seriesCountTwo = 2;
	public int seriesCountThree = 3;
	public int seriesCountFour = 4;
	public int monthThreshold = 12; //判断x轴的数值是月份的分隔值
	public int groupSize = 100; //按照年月分成的组大小
	/**
	 * Set by refreshContent. When false, draw paints nothing.
	 */
	public boolean hasData = true;
	
	public List<String> seriesNames;
	public Bitmap dotBitmap;
	public int dotWidth;
	public int dotHeight;
	public List<ReportData> dataSets;
	public List<ReportData> personData; //其中dataSet是将某种计算转换为了百分比,如命中率,完成率等,personData则对应的是统计到的人数或总数
	
	public TextView lineOneText;
	public TextView lineTwoText;
	public TextView lineThreeText;
	public TextView lineFourText;
	public TextView lineFiveText;
	
	public LinearLayout lineOneLayout;
	public LinearLayout lineTwoLayout;
	public LinearLayout lineThreeLayout;
	public LinearLayout lineFourLayout;
	public LinearLayout lineFiveLayout;
	
	public TextView lineOneValueText;
	public TextView lineTwoValueText;
	public TextView lineThreeValueText;
	public TextView lineFourValueText;
	public TextView lineFiveValueText;
	
	public TextView lineOnePersonText;
	public TextView lineTwoPersonText;
	public TextView lineThreePersonText;
	public TextView lineFourPersonText;
	public TextView lineFivePersonText;
	
	public CircularTextView lineOneColor;
	public CircularTextView lineTwoColor;
	public CircularTextView lineThreeColor;
	public CircularTextView lineFourColor;
	public CircularTextView lineFiveColor;
	
	/**
	 * initViews fills these in row order, so index i is the row for dataSets.get(i),
	 * seriesNames.get(i) and seriesColors[i].
	 */
	public List<TextView> lineTexts;
	public List<LinearLayout> lineLayouts;
	public List<TextView> personTexts;
	public List<TextView> valueTexts;
	public List<CircularTextView> colorViews;
	
	public int[] seriesColors; //数组的顺序和seriesNames的顺序保持一致
	
	public static String[] monthNames = new String[]{"一月", "二月", "三月", 
		"四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};
	public static String[] quarterNames = new String[]{"一季度", "二季度", "三季度", "四季度"};
		
	/**
	 * dataSets is copied into a new list before initViews runs, because initViews reads its size.
	 * seriesNames is stored by reference. The dot bitmap size is cached for draw's offsets.
	 */
	public MyMarkerView(Context context, List<String> seriesNames, List<ReportData> dataSets) {
		super(context, R.layout.line_chart_marker_view);
		this.seriesNames = seriesNames;
		this.dataSets = new ArrayList<ReportData>();
		this.dataSets.addAll(dataSets);
		
		initViews();
		
		dotBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_linechart_dot_check);
		dotWidth = dotBitmap.getWidth();
		dotHeight = dotBitmap.getHeight();
	}

	@Override
	public void draw(Canvas canvas, float posX, float posY) {
		if(hasData) {
			View chartView = this.getChartView();
			if(chartView == null) {
				super.draw(canvas, posX, posY);
				return;
			}
			float chartViewWidth = chartView.getWidth();
			Paint mPaint = new Paint();
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setAntiAlias(true);
			mPaint.setColor(lineColor);
			Paint legendPaint = new Paint();
			legendPaint.setStyle(Paint.Style.FILL);
			legendPaint.setAntiAlias(true);
			legendPaint.setColor(lineColor);
			
			float mWidth = this.getWidth();
			float mHeight = this.getHeight();
			
			// The save id lets restoreToCount undo every translation made below.
			int saveId = canvas.save();
			canvas.translate(posX, posY);
			canvas.drawBitmap(dotBitmap, -dotWidth / scaleFactor, -dotHeight / scaleFactor, null);
			
			Path mArrow = new Path();
			//Y坐标较小时,使标记框显示在点下面
			if(posY < offsetY + mHeight + gapY + dotHeight/scaleFactor) { //posY 是点在画布中的y坐标
				canvas.translate(0, offsetY + mHeight + gapY + dotHeight / scaleFactor);
				mArrow.moveTo(0, -(offsetY + mHeight)); //三角形的顶点
				mArrow.lineTo(arrowWidth/scaleFactor, -(mHeight - cornerRadius)); //三角形右边的点
				mArrow.lineTo(-arrowWidth/scaleFactor, -(mHeight - cornerRadius)); //三角形左边的点
				mArrow.lineTo(0, -(offsetY + mHeight)); //回到三角形的顶点
				// Near the left edge (x less than half the box width), the box is not centered.
				// For example, posX 50 with a 200 px box gives a rect from -25 to 175 around the
				// point.
				if(posX < mWidth/scaleFactor) {
					RectF mRect = new RectF(-posX/scaleFactor, -mHeight, mWidth - posX / scaleFactor, 0);
					canvas.drawPath(mArrow, legendPaint);
					canvas.drawRoundRect(mRect, cornerRadius, cornerRadius, mPaint);
					canvas.translate(-posX/scaleFactor, -mHeight); 
				}else if((mWidth/scaleFactor + posX) > chartViewWidth - gapX) {
					RectF mRect = new RectF(-mWidth + chartViewWidth - posX - gapX, -mHeight, chartViewWidth - posX - gapX, 0);
					canvas.drawPath(mArrow, legendPaint);
					canvas.drawRoundRect(mRect, cornerRadius, cornerRadius, mPaint);
					canvas.translate(-mWidth + chartViewWidth - posX - gapX, -mHeight); 
				}else{
					// When centered, a 200 px box spans -100 to 100 around the point.
					RectF mRect = new RectF(-mWidth/scaleFactor, -mHeight, mWidth/scaleFactor, 0);
					canvas.drawPath(mArrow, legendPaint);
					canvas.drawRoundRect(mRect, cornerRadius, cornerRadius, mPaint);
					canvas.translate(-mWidth/scaleFactor, -mHeight); 
				}
			}else{
				// Above the point, the box bottom sits offsetY + gapY + half the dot above it. The
				// arrow tip, offsetY below the box bottom, ends gapY above the dot.
				canvas.translate(0, -mHeight-offsetY-gapY-dotHeight / scaleFactor);
				mArrow.moveTo(0, offsetY + mHeight);
				mArrow.lineTo(arrowWidth/scaleFactor, mHeight - cornerRadius);
				mArrow.lineTo(-arrowWidth/scaleFactor, mHeight - cornerRadius);
				mArrow.lineTo(0, offsetY + mHeight);
				//如果点靠近左边,调整标记框的位置
				if(posX < mWidth/scaleFactor) {
					RectF mRect = new RectF(-posX/scaleFactor, 0, mWidth - posX / scaleFactor, mHeight);
					canvas.drawPath(mArrow, legendPaint);
					canvas.drawRoundRect(mRect, cornerRadius, cornerRadius, mPaint);
					canvas.translate(-posX/scaleFactor, 0); 
				}else if((mWidth/scaleFactor + posX) > chartViewWidth) {
					//如果点靠近右边,标记框显示在屏幕内
					RectF mRect = new RectF(-mWidth + chartViewWidth - posX - gapX, 0, chartViewWidth - posX - gapX, mHeight);
					canvas.drawPath(mArrow, legendPaint);
					canvas.drawRoundRect(mRect, cornerRadius, cornerRadius, mPaint);
					canvas.translate(-mWidth + chartViewWidth - posX - gapX, 0); 
				}else{
					RectF mRect = new RectF(-mWidth/scaleFactor, 0, mWidth/scaleFactor, mHeight);
					canvas.drawPath(mArrow, legendPaint);
					canvas.drawRoundRect(mRect, cornerRadius, cornerRadius, mPaint);
					canvas.translate(-mWidth/scaleFactor, 0); 
				}
			}
			
			// This is the View draw, painting the inflated layout at the translated origin, the
			// box's top-left corner.
			draw(canvas);
			canvas.restoreToCount(saveId);
		}
	}

	@Override
	public void refreshContent(Entry e, Highlight highlight) {
		int x = (int) e.getX();
		// With no first data set or no points in it, hasData becomes false. The method then
		// returns before super.refreshContent, so draw paints nothing.
		if(dataSets == null || dataSets.get(firstIndex) == null || dataSets.get(firstIndex).getPoints().size() <= firstIndex) {
			hasData = false;
			return;
		}
		hasData = true;
		int firstPoint = (int) ((ReportPoint) dataSets.get(firstIndex).getPoints().get(firstIndex)).getX();
		
		List<String> xLabels = null;
		// More than four points picks month names, and four or fewer picks quarter names. x at or
		// below monthThreshold then indexes the chosen list directly, so it must be a valid index
		// into it.
		if(dataSets.get(firstIndex).getPoints().size() > 4) {
			xLabels = Arrays.asList(monthNames);	
		}else {
			xLabels = Arrays.asList(quarterNames);
		}
		
		if(x >= firstIndex) {
			for(int i=firstIndex; i<dataSets.size(); i++) {
				StringBuilder mStringBuilder = new StringBuilder();
				ReportData mData = dataSets.get(i);
				// Larger x values are read as year * groupSize + month. For example, 202405 gives
				// 2024.5, and a month part above 12, as in 202413, rolls over to 2025.1.
				if(x > monthThreshold) {
					int year = (int)e.getX() / groupSize;
					int mMonth = (int)(e.getX() - year * groupSize);
					if(mMonth > monthThreshold) {
						year = year + seriesCountOne;
						mMonth = mMonth - 12;
					}
					mStringBuilder.append(year);
					mStringBuilder.append(".");
					mStringBuilder.append(mMonth);
				}else {
					mStringBuilder.append(xLabels.get(x));
				}
				mStringBuilder.append(seriesNames.get(i));
				mStringBuilder.append(":");
				// Person mode shows the value with % in its own view, red below 70 and white
				// otherwise, plus a head count. personData must be set with the same shape as
				// dataSets.
				if(isShowPerson) {
					valueTexts.get(i).setVisibility(View.VISIBLE);
					personTexts.get(i).setVisibility(View.VISIBLE);
					String valueString = formatNumber(((ReportPoint) mData.getPoints().get(x - firstPoint)).getValue()) + "%";
					valueTexts.get(i).setText(valueString);
					if(((ReportPoint) mData.getPoints().get(x - firstPoint)).getValue() < 70) { //低于70%时标红
						valueTexts.get(i).setTextColor(0xFFFF0000);
					}else{
						valueTexts.get(i).setTextColor(0xFFFFFFFF);
					}
					// The total is derived from the count and the percentage. For example, count
					// 40 at 80% gives 40 / 80 * 100 = 50, shown as [50/40]. A 0% value makes the
					// division infinite, which Math.round turns into Long.MAX_VALUE, or NaN, which
					// rounds to 0 when the count is also 0.
					int left = (int) ((ReportPoint) this.personData.get(i).getPoints().get(x - firstPoint)).getValue(); // 占用的数量
					double right = 1.0 * left / ((ReportPoint) mData.getPoints().get(x - firstPoint)).getValue()*100; // 总数
					String personString = " [" + Math.round(right)+"/"+left + "]人";
					personTexts.get(i).setText(personString);
				}else{
					// Otherwise the value is appended to the row text, with % only when
					// isPercentage is set.
					mStringBuilder.append(formatNumber(((ReportPoint) mData.getPoints().get(x- firstPoint)).getValue()));
					if(isPercentage) {
						mStringBuilder.append("%");
					}
				}
				lineTexts.get(i).setText(mStringBuilder.toString());
				// When showColor is true, seriesColors needs an entry for every data set index.
				if(showColor){
					colorViews.get(i).setBackColor(seriesColors[i]);
				}
			}
		}
		// super.refreshContent also runs when x is negative and no row text was updated.
		super.refreshContent(e, highlight);
	}

	/**
	 * Runs during field initialization, so the dp fields are fixed at construction. For example, 5
	 * dp becomes 15 px at density 3.
	 */
	public final int dpToPx(int dp) {
	    Resources r = this.getResources();
	    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
	}
	
	/**
	 * Whole values print with no decimals and others with one, rounded half up: 72.0 gives 72 and
	 * 72.25 gives 72.3. new BigDecimal(double) keeps the exact binary value, so 0.15, stored just
	 * under 0.15, gives 0.1.
	 */
	public final String formatNumber(double value) {
		BigDecimal bigDecimal;
		if(value % 1 == 0) {
			bigDecimal = new BigDecimal(value).setScale(0, BigDecimal.ROUND_HALF_UP);
		}else{
			bigDecimal = new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP);
		}
		return bigDecimal.toString();
	}
	
	/**
	 * Only stores the flag and array. They take effect on the next refreshContent.
	 */
	public void setColors(boolean isshow, int[] colors){
		this.showColor = isshow;
		this.seriesColors = colors;
	}

	/**
	 * 初始化标记游标数字值,百分号,人数等TextView
	 */
	public final void initViews() {
		lineTexts = new ArrayList<TextView>();
		lineLayouts = new ArrayList<LinearLayout>();
		personTexts = new ArrayList<TextView>();
		valueTexts = new ArrayList<TextView>();
		colorViews = new ArrayList<CircularTextView>();
		
		lineOneText = (TextView) findViewById(R.id.line_one_text);
		lineTwoText = (TextView) findViewById(R.id.line_two_text);
		lineThreeText = (TextView) findViewById(R.id.line_three_text);
		lineFourText = (TextView) findViewById(R.id.line_four_text);
		lineFiveText = (TextView) findViewById(R.id.line_five_text);
		lineOneLayout = (LinearLayout) findViewById(R.id.line_one_layout);
		lineTwoLayout = (LinearLayout) findViewById(R.id.line_two_layout);
		lineThreeLayout = (LinearLayout) findViewById(R.id.line_three_layout);
		lineFourLayout = (LinearLayout) findViewById(R.id.line_four_layout);
		lineFiveLayout = (LinearLayout) findViewById(R.id.line_five_layout);
		lineOneValueText = (TextView) findViewById(R.id.line_one_value_text);
		lineTwoValueText = (TextView) findViewById(R.id.line_two_value_text);
		lineThreeValueText = (TextView) findViewById(R.id.line_three_value_text);
		lineFourValueText = (TextView) findViewById(R.id.line_four_value_text);
		lineFiveValueText = (TextView) findViewById(R.id.line_five_value_text);
		lineOnePersonText = (TextView) findViewById(R.id.line_one_person_text);
		lineTwoPersonText = (TextView) findViewById(R.id.line_two_person_text);
		lineThreePersonText = (TextView) findViewById(R.id.line_three_person_text);
		lineFourPersonText = (TextView) findViewById(R.id.line_four_person_text);
		lineFivePersonText = (TextView) findViewById(R.id.line_five_person_text);
		lineOneColor = (CircularTextView) findViewById(R.id.line_one_color);
		lineTwoColor = (CircularTextView) findViewById(R.id.line_two_color);
		lineThreeColor = (CircularTextView) findViewById(R.id.line_three_color);
		lineFourColor = (CircularTextView) findViewById(R.id.line_four_color);
		lineFiveColor = (CircularTextView) findViewById(R.id.line_five_color);
		
		
		lineTexts.add(lineOneText);
		lineTexts.add(lineTwoText);
		lineTexts.add(lineThreeText);
		lineTexts.add(lineFourText);
		lineTexts.add(lineFiveText);
		
		personTexts.add(lineOnePersonText);
		personTexts.add(lineTwoPersonText);
		personTexts.add(lineThreePersonText);
		personTexts.add(lineFourPersonText);
		personTexts.add(lineFivePersonText);
		
		valueTexts.add(lineOneValueText);
		valueTexts.add(lineTwoValueText);
		valueTexts.add(lineThreeValueText);
		valueTexts.add(lineFourValueText);
		valueTexts.add(lineFiveValueText);
		
		colorViews.add(lineOneColor);
		colorViews.add(lineTwoColor);
		colorViews.add(lineThreeColor);
		colorViews.add(lineFourColor);
		colorViews.add(lineFiveColor);
		
		lineLayouts.add(lineOneLayout);
		lineLayouts.add(lineTwoLayout);
		lineLayouts.add(lineThreeLayout);
		lineLayouts.add(lineFourLayout);
		lineLayouts.add(lineFiveLayout);
		
		//根据数据组数隐藏多余的行
		if(seriesCountOne == dataSets.size()) {
			lineTwoText.setVisibility(View.GONE);
			lineTwoLayout.setVisibility(View.GONE);
			lineThreeText.setVisibility(View.GONE);
			lineThreeLayout.setVisibility(View.GONE);
			lineFourText.setVisibility(View.GONE);
			lineFourLayout.setVisibility(View.GONE);
			lineFiveText.setVisibility(View.GONE);
			lineFiveLayout.setVisibility(View.GONE);
		} else if(seriesCountTwo == dataSets.size()) {
			lineThreeText.setVisibility(View.GONE);
			lineThreeLayout.setVisibility(View.GONE);
			lineFourText.setVisibility(View.GONE);
			lineFourLayout.setVisibility(View.GONE);
			lineFiveText.setVisibility(View.GONE);
			lineFiveLayout.setVisibility(View.GONE);
		} else if(seriesCountThree == dataSets.size()) {
			lineFourText.setVisibility(View.GONE);
			lineFourLayout.setVisibility(View.GONE);
			lineFiveText.setVisibility(View.GONE);
			lineFiveLayout.setVisibility(View.GONE);
		} else if(seriesCountFour == dataSets.size()) {
			lineFiveText.setVisibility(View.GONE);
			lineFiveLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Makes the row layouts visible for each existing data set. The row text views hidden by
	 * initViews are left as they are.
	 */
	public void showAllLines() {
		for(int i=0; i<dataSets.size(); i++) {
			lineLayouts.get(i).setVisibility(View.VISIBLE);
		}
	}
	
	//只显示选定线条的数据行,隐藏其他行
	public void showLine(int lineIndex) {
		// A lineIndex outside 0 to 4 hides every row.
		for(int i=0; i<lineLayouts.size(); i++) {
			if(i == lineIndex) {
				lineLayouts.get(i).setVisibility(View.VISIBLE);
			}else{
				lineLayouts.get(i).setVisibility(View.GONE);
			}
		}
	}

	public void setIsPercentage(boolean isPercentage) {
		this.isPercentage = isPercentage;
	}
	
	public void setIsShowPerson(boolean isShowPerson) {
		this.isShowPerson = isShowPerson;
	}
	
	/**
	 * Stored by reference and read by the same index as dataSets in refreshContent when person
	 * mode is on.
	 */
	public void setPersonData(List<ReportData> personData) {
		this.personData = personData;
	}
}
