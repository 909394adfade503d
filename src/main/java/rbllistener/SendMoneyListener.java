package rbllistener;

/**
 * Told to move the money-transfer tabs to the given index.
 */
public interface SendMoneyListener {
    /**
     * Called with the tab index to show, plus the status and message behind the move.
     */
    void onTabChanged(int index, String status, String message);
}
