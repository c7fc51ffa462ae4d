/*
 * Holds the views of a home-screen inventory card and fills them from a SchoolReportData. The
 * caller builds it with the card's root view and host activity and calls bindViews to look up
 * every text view and layout. setStockModel then shows a summary row and a row of Zy/Gk split
 * figures, and bindClickListeners makes a tap on any figure open a student list through
 * HomeIntentRouter. setLayoutHidden shows or hides the card's title and figures together.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.student.StudentListActivity;

public class InventoryCardHolder implements View.OnClickListener{


    /**
     * Used both as the Context for the student list intent and to start it.
     */
    public Activity activity;

    public View rootView;

    public LinearLayout titleLayout;

    public LinearLayout stockLayout;

    public TextView totalText;
    public TextView notReportedText;
    public TextView underReportedText;
    public TextView atSchoolText;
    public TextView subjectOneText;
    public TextView subjectTwoText;
    public TextView subjectThreeText;
    public TextView subjectFourText;

    public TextView zyTotalText;
    public TextView gkTotalText;
    public TextView notReportClassZyText;
    public TextView notReportClassGkText;
    public TextView underReportClassZyText;
    public TextView underReportClassGkText;
    public TextView atSchoolZyText;
    public TextView atSchoolGkText;
    public TextView subjectOneZyText;
    public TextView subjectOneGkText;
    public TextView subjectTwoZyText;
    public TextView subjectTwoGkText;
    public TextView subjectThreeZyText;
    public TextView subjectThreeGkText;
    public TextView subjectFourZyText;
    public TextView subjectFourGkText;

    /**
     * Stays null until setStockModel; while it is null, both fill methods and onClick return
     * without doing anything.
     */
    public SchoolReportData stockModel;



    /**
     * Only stores the arguments; no view lookup happens here, so bindViews must run before any
     * method that touches the view fields, or those methods throw on a null field.
     */
    public InventoryCardHolder(View itemView, Activity ac) {
        this.rootView = itemView;
        this.activity =ac;
    }

    public void bindViews() {

        // Each lookup is cast to TextView; an id missing from the inflated layout leaves that
        // field null, which only fails later when the field is filled or given a listener.
        totalText = (TextView) rootView.findViewById(R.id.fragment_home_inventory_today_total);
        notReportedText = (TextView) rootView
                .findViewById(R.id.fragment_home_inventory_today_not_reported);
        underReportedText = (TextView) rootView
                .findViewById(R.id.fragment_home_inventory_today_under_reported);
        atSchoolText = (TextView) rootView.findViewById(R.id.fragment_home_inventory_today_at_school);
        subjectOneText = (TextView) rootView
                .findViewById(R.id.fragment_home_inventory_today_subject_one);
        subjectTwoText = (TextView) rootView
                .findViewById(R.id.fragment_home_inventory_today_subject_two);
        subjectThreeText = (TextView) rootView
                .findViewById(R.id.fragment_home_inventory_today_subject_three);
        subjectFourText = (TextView) rootView
                .findViewById(R.id.fragment_home_inventory_today_subject_four);

        zyTotalText = (TextView) rootView.findViewById(R.id.fragment_home_inventory_today_zy);
        gkTotalText = (TextView) rootView.findViewById(R.id.fragment_home_inventory_today_gk);
        notReportClassZyText = (TextView) rootView
                .findViewById(R.id.fragment_home_inventory_not_report_class_zy);
        notReportClassGkText = (TextView) rootView
                .findViewById(R.id.fragment_home_inventory_not_report_class_gk);
        underReportClassZyText = (TextView) rootView
                .findViewById(R.id.fragment_home_inventory_under_report_class_zy);
        underReportClassGkText = (TextView) rootView
                .findViewById(R.id.fragment_home_inventory_under_report_class_gk);
        atSchoolZyText = (TextView) rootView
                .findViewById(R.id.fragment_home_inventory_at_school_zy);
        atSchoolGkText = (TextView) rootView
                .findViewById(R.id.fragment_home_inventory_at_school_gk);
        subjectOneZyText = (TextView) rootView
                .findViewById(R.id.fragment_home_inventory_subject_one_zy);
        subjectOneGkText = (TextView) rootView
                .findViewById(R.id.fragment_home_inventory_subject_one_gk);
        subjectTwoZyText = (TextView) rootView
                .findViewById(R.id.fragment_home_inventory_subject_two_zy);
        subjectTwoGkText = (TextView) rootView
                .findViewById(R.id.fragment_home_inventory_subject_two_gk);
        subjectThreeZyText = (TextView) rootView
                .findViewById(R.id.fragment_home_inventory_subject_three_zy);
        subjectThreeGkText = (TextView) rootView
                .findViewById(R.id.fragment_home_inventory_subject_three_gk);
        subjectFourZyText = (TextView) rootView
                .findViewById(R.id.fragment_home_inventory_subject_four_zy);
        subjectFourGkText = (TextView) rootView
                .findViewById(R.id.fragment_home_inventory_subject_four_gk);

        // These two layouts are the ones setLayoutHidden toggles.
        titleLayout = (LinearLayout) rootView.findViewById(R.id.stock_title);
        stockLayout = (LinearLayout) rootView.findViewById(R.id.stock_layout);
    }

    /**
     * Writes the eight school-wide counts into the summary row. When the model or its report is
     * null it returns early and leaves whatever text the views already hold.
     */
    public final void fillStockTotals() {

        if (stockModel == null || stockModel.getStudentStockReport() == null) {

            return;
        }

        // String.valueOf turns each count into display text, so a count of 0 shows as "0" rather
        // than leaving the view blank.
        totalText.setText(String.valueOf(stockModel.getStudentStockReport().getStudentTotal()));
        notReportedText.setText(String.valueOf(stockModel.getStudentStockReport().getWbb()));
        underReportedText.setText(String.valueOf(stockModel.getStudentStockReport().getBbz()));
        atSchoolText.setText(String.valueOf(stockModel.getStudentStockReport().getExamTotal()));
        subjectOneText.setText(String.valueOf(stockModel.getStudentStockReport().getK1()));
        subjectTwoText.setText(String.valueOf(stockModel.getStudentStockReport().getK2()));
        subjectThreeText.setText(String.valueOf(stockModel.getStudentStockReport().getK3()));
        subjectFourText.setText(String.valueOf(stockModel.getStudentStockReport().getK4()));

    }

    /**
     * Writes sixteen split figures, a Zy and a Gk value for each of the eight summary counts,
     * under the same null guard as fillStockTotals.
     */
    public final void fillClassTotals() {

        if (stockModel == null || stockModel.getStudentStockReport() == null) {

            return;
        }
        StudentStockReport report = stockModel.getStudentStockReport();

        zyTotalText.setText(String.valueOf(stockModel.getStudentStockReport().getStudentZyTotal()));
        gkTotalText.setText(String.valueOf(stockModel.getStudentStockReport().getStudentGkTotal()));
        notReportClassZyText.setText(String.valueOf(report.getZywbb()));
        notReportClassGkText.setText(String.valueOf(report.getGkwbb()));
        underReportClassZyText
                .setText(String.valueOf(stockModel.getStudentStockReport().getZybbz()));
        underReportClassGkText
                .setText(String.valueOf(stockModel.getStudentStockReport().getGkbbz()));
        atSchoolZyText.setText(String.valueOf(stockModel.getStudentStockReport().getExamZyTotal()));
        atSchoolGkText.setText(String.valueOf(stockModel.getStudentStockReport().getExamGkTotal()));
        subjectOneZyText.setText(String.valueOf(report.getZyk1()));
        subjectOneGkText.setText(String.valueOf(report.getGkk1()));
        subjectTwoZyText.setText(String.valueOf(report.getZyk2()));
        subjectTwoGkText.setText(String.valueOf(report.getGkk2()));
        subjectThreeZyText.setText(String.valueOf(report.getZyk3()));
        subjectThreeGkText.setText(String.valueOf(report.getGkk3()));
        subjectFourZyText.setText(String.valueOf(report.getZyk4()));
        subjectFourGkText.setText(String.valueOf(report.getGkk4()));

    }

    /**
     * Registers this holder on all twenty-four figure views, so one onClick serves every figure
     * and tells them apart only by the View it receives.
     */
    public void bindClickListeners() {

        totalText.setOnClickListener(this);
        notReportedText.setOnClickListener(this);
        underReportedText.setOnClickListener(this);
        atSchoolText.setOnClickListener(this);
        subjectOneText.setOnClickListener(this);
        subjectTwoText.setOnClickListener(this);
        subjectThreeText.setOnClickListener(this);
        subjectFourText.setOnClickListener(this);

        zyTotalText.setOnClickListener(this);
        gkTotalText.setOnClickListener(this);
        underReportClassZyText.setOnClickListener(this);
        underReportClassGkText.setOnClickListener(this);
        atSchoolZyText.setOnClickListener(this);
        atSchoolGkText.setOnClickListener(this);
        subjectOneZyText.setOnClickListener(this);
        subjectOneGkText.setOnClickListener(this);
        subjectTwoZyText.setOnClickListener(this);
        subjectTwoGkText.setOnClickListener(this);
        subjectThreeZyText.setOnClickListener(this);
        subjectThreeGkText.setOnClickListener(this);
        subjectFourZyText.setOnClickListener(this);
        subjectFourGkText.setOnClickListener(this);
        notReportClassZyText.setOnClickListener(this);
        notReportClassGkText.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        // The base intent targets StudentListActivity; HomeIntentRouter.resolveIntent receives it
        // with the tapped view, the model and the activity, and the intent it returns is the one
        // started.
        Intent intent = new Intent(activity, StudentListActivity.class);
        // Without a model there is nothing to pass to the router, so the tap is ignored.
        if (null == stockModel){
            return;
        }
        Intent targetIntent = HomeIntentRouter.resolveIntent(v, intent, stockModel, activity);
        activity.startActivity(targetIntent);
    }

    /**
     * Replaces the model and refreshes both rows at once, split figures first and summary second.
     * Passing null clears the model, leaves the shown numbers untouched and makes later taps do
     * nothing.
     */
    public void setStockModel(SchoolReportData stockModel) {

        this.stockModel = stockModel;
        fillClassTotals();
        fillStockTotals();
    }

    /** The home day view's name for setStockModel. */
    public void setData(SchoolReportData stockModel) {
        setStockModel(stockModel);
    }

    public void setLayoutHidden(boolean isHidden) {

        // GONE takes both layouts out of the layout pass rather than only hiding their pixels, so
        // the card shrinks; false brings both back as VISIBLE.
        int type = isHidden ? View.GONE : View.VISIBLE;
        titleLayout.setVisibility(type);
        stockLayout.setVisibility(type);
    }




}
