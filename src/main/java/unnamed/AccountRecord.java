package unnamed;

import com.dravofen.framework.domain.identity.Identity;

/**
 * 账户记录（请求 0905）
 */
public class AccountRecord extends Identity {
}
