package com.bhimapp.upisdk.model;

/**
 * Stand-in for the UPI SDK's payment model, which no registry serves: the payee, the reference,
 * the note and the amount of one UPI payment.
 */
public class Upi {
    private final String payeeVpa, payeeName, transactionRefId, description, amount;

    public Upi(String payeeVpa, String payeeName, String transactionRefId, String description, String amount) {
        this.payeeVpa = payeeVpa;
        this.payeeName = payeeName;
        this.transactionRefId = transactionRefId;
        this.description = description;
        this.amount = amount;
    }

    public String getPayeeVpa() { return payeeVpa; }
    public String getPayeeName() { return payeeName; }
    public String getTransactionRefId() { return transactionRefId; }
    public String getDescription() { return description; }
    public String getAmount() { return amount; }
}
