/*
 * Base for the home-page modules. Each subclass supplies the clickable ids and the ids to
 * collapse, writes values in fill and picks a target page in intentFor. One instance is the click
 * listener for all of its clickable ids. onClick reads the report stored by the latest setData.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

/**
 * 首页各模块的共同部分：可点的各格、精简样式下收起的自营挂靠各栏、最近一次的报表与点击。
 * 调用顺序：构造、bindViews，再 setStreamline、bindClickListeners、setData。
 */
abstract class HomeDeal implements View.OnClickListener {

    public View rootView;
    public Activity activity;
    /** 最近一次 setData 的报表，点击时用它的日期；为 null 时点击不做事 */
    public SchoolReportData reportData;
    private final int[] clickIds;
    private final int[] zyGkIds;
    private final View[] zyGkViews;

    HomeDeal(View rootView, Activity activity, int[] clickIds, int[] zyGkIds) {
        this.rootView = rootView;
        this.activity = activity;
        this.clickIds = clickIds;
        this.zyGkIds = zyGkIds;
        // Sized here but filled only by bindViews, so setStreamline must not run before bindViews
        // or it meets null entries.
        this.zyGkViews = new View[zyGkIds.length];
    }

    public void bindViews() {
        for (int i = 0; i < zyGkIds.length; i++) {
            zyGkViews[i] = rootView.findViewById(zyGkIds[i]);
        }
    }

    public void bindClickListeners() {
        for (int id : clickIds) {
            // Each id must exist under rootView, or findViewById returns null and this line
            // throws.
            rootView.findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * 精简样式只留总数各栏，自营挂靠各栏 GONE，不再占高度。
     */
    public void setStreamline(boolean streamline) {
        int visibility = streamline ? View.GONE : View.VISIBLE;
        for (View view : zyGkViews) {
            view.setVisibility(visibility);
        }
    }

    public void setData(SchoolReportData reportData) {
        // Stored even when null, which turns clicks off until non-null data arrives.
        this.reportData = reportData;
        if (reportData != null) {
            fill(reportData);
        }
    }

    /** 按报表填各格 */
    abstract void fill(SchoolReportData reportData);

    /** 服务端没给的数（null）显示为 0 */
    void show(int id, Object value) {
        ((TextView) rootView.findViewById(id)).setText(String.valueOf(value == null ? 0 : value));
    }

    @Override
    public void onClick(View view) {
        if (reportData == null) {
            return;
        }
        Intent intent = intentFor(view);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    /** 点了 view 要打开的页面；null 时不打开 */
    abstract Intent intentFor(View view);
}
