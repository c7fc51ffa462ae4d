/*
 * Moves training counts from two reports into the home page cells and builds the intent opened for
 * a tapped cell. fill reads TrainStateReport and TrainStockReport from the SchoolReportData it is
 * given and hands each getter's value to show with its cell id. intentFor builds a new
 * StudentListActivity intent and lets HomeIntentRouter fill it from the tapped view, the inherited
 * reportData field and the activity. COUNT_IDS lists exactly the 32 ids that fill writes, 20 from
 * the state report and 12 from the stock report, so a new cell must go into both.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.student.StudentListActivity;

/**
 * 首页培训模块：未报班与科一到科三各阶段学时的上报、达标、签字、签章人数（TrainStateReport），
 * 以及未培训与阶段一到三的在培人数（TrainStockReport，另分自营、挂靠）。点一个数打开对应的
 * 学员列表（HomeIntentRouter 给出条件）；精简样式下自营挂靠一栏收起。
 */
public class HomeTrainDeal extends HomeDeal {

    /** 各个数的格子，点击时按格子的 id 交给 HomeIntentRouter */
    private static final int[] COUNT_IDS = {
            R.id.home_train_not_report_class_reported,
            R.id.home_train_not_report_class_not_reached, R.id.home_train_not_report_class_reached,
            R.id.home_train_not_report_class_signed, R.id.home_train_not_report_class_signature,
            R.id.home_train_subject_one_reported, R.id.home_train_subject_one_not_reached,
            R.id.home_train_subject_one_reached, R.id.home_train_subject_one_signed,
            R.id.home_train_subject_one_signature, R.id.home_train_subject_two_reported,
            R.id.home_train_subject_two_not_reached, R.id.home_train_subject_two_reached,
            R.id.home_train_subject_two_signed, R.id.home_train_subject_two_signature,
            R.id.home_train_subject_three_reported, R.id.home_train_subject_three_not_reached,
            R.id.home_train_subject_three_reached, R.id.home_train_subject_three_signed,
            R.id.home_train_subject_three_signature, R.id.fragment_home_training_hours_untrained,
            R.id.fragment_home_training_hours_stage_one,
            R.id.fragment_home_training_hours_stage_two,
            R.id.fragment_home_training_hours_stage_three,
            R.id.fragment_home_training_hours_untrained_zy,
            R.id.fragment_home_training_hours_stage_one_zy,
            R.id.fragment_home_training_hours_stage_two_zy,
            R.id.fragment_home_training_hours_stage_three_zy,
            R.id.fragment_home_training_hours_untrained_gk,
            R.id.fragment_home_training_hours_stage_one_gk,
            R.id.fragment_home_training_hours_stage_two_gk,
            R.id.fragment_home_training_hours_stage_three_gk
    };

    /** 学时阶段自营挂靠一栏的标题与内容 */
    private static final int[] ZY_GK_IDS = {
            R.id.training_hours_zygk_title, R.id.training_hours_zygk_layout
    };

    /**
     * The arrays are static and shared by every instance. The order of the super arguments is
     * counts first, then the collapsible zy/gk ids.
     */
    public HomeTrainDeal(View rootView, Activity activity) {
        super(rootView, activity, COUNT_IDS, ZY_GK_IDS);
    }

    @Override
    void fill(SchoolReportData reportData) {
        TrainStateReport state = reportData.getTrainStateReport();
        // The two reports are checked separately. If only the stock report is present, the 12
        // stock cells update and the 20 state cells keep their previous values.
        if (state != null) {
            // The state cells run in rows of five: not-report-class first, then subjects one to
            // three. Within a row the getter suffixes keep the same order (ysb, wdb, ydb, xsqz,
            // yqz), and the prefix wbb, k1, k2 or k3 picks the row.
            show(R.id.home_train_not_report_class_reported, state.getWbbxsysb());
            show(R.id.home_train_not_report_class_not_reached, state.getWbbxswdb());
            show(R.id.home_train_not_report_class_reached, state.getWbbxsydb());
            show(R.id.home_train_not_report_class_signed, state.getWbbxsxsqz());
            show(R.id.home_train_not_report_class_signature, state.getWbbxsyqz());
            show(R.id.home_train_subject_one_reported, state.getK1xsysb());
            show(R.id.home_train_subject_one_not_reached, state.getK1xswdb());
            show(R.id.home_train_subject_one_reached, state.getK1xsydb());
            show(R.id.home_train_subject_one_signed, state.getK1xsxsqz());
            show(R.id.home_train_subject_one_signature, state.getK1xsyqz());
            show(R.id.home_train_subject_two_reported, state.getK2xsysb());
            show(R.id.home_train_subject_two_not_reached, state.getK2xswdb());
            show(R.id.home_train_subject_two_reached, state.getK2xsydb());
            show(R.id.home_train_subject_two_signed, state.getK2xsxsqz());
            show(R.id.home_train_subject_two_signature, state.getK2xsyqz());
            show(R.id.home_train_subject_three_reported, state.getK3xsysb());
            show(R.id.home_train_subject_three_not_reached, state.getK3xswdb());
            show(R.id.home_train_subject_three_reached, state.getK3xsydb());
            show(R.id.home_train_subject_three_signed, state.getK3xsxsqz());
            show(R.id.home_train_subject_three_signature, state.getK3xsyqz());
        }
        TrainStockReport stock = reportData.getTrainStockReport();
        if (stock != null) {
            // The unprefixed getters wpx and jd1 to jd3 fill the total cells. The zy- and
            // gk-prefixed getters fill the two split rows in the same order.
            show(R.id.fragment_home_training_hours_untrained, stock.getWpx());
            show(R.id.fragment_home_training_hours_stage_one, stock.getJd1());
            show(R.id.fragment_home_training_hours_stage_two, stock.getJd2());
            show(R.id.fragment_home_training_hours_stage_three, stock.getJd3());
            show(R.id.fragment_home_training_hours_untrained_zy, stock.getZywpx());
            show(R.id.fragment_home_training_hours_stage_one_zy, stock.getZyjd1());
            show(R.id.fragment_home_training_hours_stage_two_zy, stock.getZyjd2());
            show(R.id.fragment_home_training_hours_stage_three_zy, stock.getZyjd3());
            show(R.id.fragment_home_training_hours_untrained_gk, stock.getGkwpx());
            show(R.id.fragment_home_training_hours_stage_one_gk, stock.getGkjd1());
            show(R.id.fragment_home_training_hours_stage_two_gk, stock.getGkjd2());
            show(R.id.fragment_home_training_hours_stage_three_gk, stock.getGkjd3());
        }
    }

    /**
     * Unlike the summary module, routing goes through HomeIntentRouter.resolveIntent. It reads the
     * inherited reportData field, not the parameter fill received.
     */
    @Override
    Intent intentFor(View view) {
        return HomeIntentRouter.resolveIntent(view, new Intent(activity, StudentListActivity.class), reportData, activity);
    }
}
