package unnamed;

import com.dravofen.framework.domain.identity.Identity;

/**
 * 培训库存统计（SchoolReportData 的一部分）。界面不读取其中的数，只承接服务端记录中的这一项。
 */
public class TrainStockReport extends Identity {
}
