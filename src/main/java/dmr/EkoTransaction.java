/*
 * Holds one transfer's eight text values, fixed at construction, which TransactionsFragment joins
 * into a row.
 */
package dmr;

/**
 * One money transfer of the DMR history.
 */
public class EkoTransaction {
    private final String transactionId, opTxnId, status, bankName, accountNumber, ifsc, amount, time;

    /**
     * Every argument is a String, so passing two of them in the wrong order still compiles. The
     * order is id, operator id, status, bank, account number, IFSC, amount, time.
     */
    public EkoTransaction(String transactionId, String opTxnId, String status, String bankName, String accountNumber, String ifsc, String amount, String time) {
        this.transactionId = transactionId;
        this.opTxnId = opTxnId;
        this.status = status;
        this.bankName = bankName;
        this.accountNumber = accountNumber;
        this.ifsc = ifsc;
        this.amount = amount;
        this.time = time;
    }

    public String getTransactionId() { return transactionId; }
    public String getOpTxnId() { return opTxnId; }
    public String getStatus() { return status; }
    public String getBankName() { return bankName; }
    public String getAccountNumber() { return accountNumber; }
    public String getIfsc() { return ifsc; }
    public String getAmount() { return amount; }
    public String getTime() { return time; }
}
