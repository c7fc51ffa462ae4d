package unnamed;

import com.dravofen.framework.domain.identity.Identity;

/**
 * 链接的分组
 */
public class LinkGroup extends Identity {
}
