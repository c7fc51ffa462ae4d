package unnamed;

import com.dravofen.framework.domain.identity.Identity;

/**
 * 收费项目记录（请求 0611）
 */
public class ChargeItemRecord extends Identity {
}
