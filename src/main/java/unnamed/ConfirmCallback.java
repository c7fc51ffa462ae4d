package unnamed;

/**
 * What a ConfirmDialog runs when its sure button is pressed. Callers override one of the two
 * forms: onSureClick, or onConfirm (which onSureClick runs by default).
 */
public interface ConfirmCallback {

    default void onSureClick() {
        onConfirm();
    }

    default void onConfirm() {
    }
}
