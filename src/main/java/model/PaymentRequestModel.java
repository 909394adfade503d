/*
 * Holds one payment request as text. Five setters take the reply's field names while their getters
 * use different names. For example, setPrid fills what getRequestId returns, and setAmt fills
 * getAmount. Renaming either side must keep the two names paired.
 */
package model;

/**
 * A payment request that a user sent to be credited. The list request sets its values under the
 * reply's names; the adapter reads them under its own.
 */
public class PaymentRequestModel {
    private String requestId, userName, name, paymentMode, paymentModeId, time, type, amount, bankId, bankName, accountNumber;

    public String getRequestId() { return requestId; }
    /**
     * prid is stored as requestId.
     */
    public void setPrid(String prid) { this.requestId = prid; }
    public String getUserName() { return userName; }
    /**
     * username is stored as userName; only the letter case of the name differs.
     */
    public void setUsername(String username) { this.userName = username; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPaymentMode() { return paymentMode; }
    public void setPaymentMode(String paymentMode) { this.paymentMode = paymentMode; }
    public String getPaymentModeId() { return paymentModeId; }
    public void setPaymentModeId(String paymentModeId) { this.paymentModeId = paymentModeId; }
    public String getTime() { return time; }
    /**
     * timestamp is stored as time and read back through getTime.
     */
    public void setTimestamp(String timestamp) { this.time = timestamp; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getAmount() { return amount; }
    /**
     * amt is stored as amount, as text.
     */
    public void setAmt(String amt) { this.amount = amt; }
    public String getBankId() { return bankId; }
    public void setBankId(String bankId) { this.bankId = bankId; }
    public String getBankName() { return bankName; }
    /**
     * bank is stored as bankName.
     */
    public void setBank(String bank) { this.bankName = bank; }
    public String getAccountNumber() { return accountNumber; }
    public void setAccountNumber(String accountNumber) { this.accountNumber = accountNumber; }
}
