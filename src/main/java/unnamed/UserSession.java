package unnamed;

/**
 * Session values of the signed-in user that the login screens keep beside AppContext.
 */
public class UserSession {

    /**
     * 当前用户的证件号
     */
    public static String cardNumber;

    /**
     * 技术支持热线号码及其显示文字
     */
    public static String supportPhone;
    public static String supportPhoneTitle;
}
