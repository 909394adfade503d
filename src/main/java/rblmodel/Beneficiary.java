/*
 * One registered payee of an RBL sender, held as six strings fixed in the constructor;
 * RblBeneficiaryListRequest builds one for each entry of its reply's data array.
 */
package rblmodel;

/**
 * A bank account that an RBL sender has registered to send money to.
 */
public class Beneficiary {
    /**
     * Filled from the reply keys bencode, orgackno, bank, acname, acno and ifsc, in that order;
     * nothing here checks or changes them.
     */
    private final String beneCode, orgAckNo, bank, accountName, accountNumber, ifsc;

    public Beneficiary(String beneCode, String orgAckNo, String bank, String accountName, String accountNumber, String ifsc) {
        this.beneCode = beneCode;
        this.orgAckNo = orgAckNo;
        this.bank = bank;
        this.accountName = accountName;
        this.accountNumber = accountNumber;
        this.ifsc = ifsc;
    }

    public String getBeneCode() { return beneCode; }
    public String getOrgAckNo() { return orgAckNo; }
    public String getBank() { return bank; }
    public String getAccountName() { return accountName; }
    public String getAccountNumber() { return accountNumber; }
    public String getIfsc() { return ifsc; }
}
