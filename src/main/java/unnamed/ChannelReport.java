package unnamed;

import com.dravofen.framework.domain.identity.Identity;

/**
 * 客户渠道统计：CustomerReportBundle 的渠道列表与合计中的一项。
 */
public class ChannelReport extends Identity {
}
