/*
 * Holds one recharge record as eight strings, fixed at construction, with no parsing or checks.
 */
package model;

/**
 * One recharge transaction of the history.
 */
public class TransactionItem {
    private final String providerName, mobileNumber, amount, opTransId, status, requestId, transactionId, time;

    /**
     * All eight parameters are Strings, so two swapped arguments still compile. The order is
     * provider, mobile, amount, operator id, status, request id, transaction id, time.
     */
    public TransactionItem(String providerName, String mobileNumber, String amount, String opTransId, String status, String requestId, String transactionId, String time) {
        this.providerName = providerName;
        this.mobileNumber = mobileNumber;
        this.amount = amount;
        this.opTransId = opTransId;
        this.status = status;
        this.requestId = requestId;
        this.transactionId = transactionId;
        this.time = time;
    }

    public String getProviderName() { return providerName; }
    public String getMobileNumber() { return mobileNumber; }
    public String getAmount() { return amount; }
    public String getOpTransId() { return opTransId; }
    public String getStatus() { return status; }
    public String getRequestId() { return requestId; }
    public String getTransactionId() { return transactionId; }
    public String getTime() { return time; }
}
