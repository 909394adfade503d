/*
 * Static, app-wide slots that request parsers fill and screens read. No field has an initializer,
 * so each reads null until some code assigns it; RblHistoryRequest, for one, puts a new list here
 * on every reply.
 */
package state;

import java.util.List;

import dmr.EkoTransaction;
import model.AccountEntry;
import model.BalanceModel;
import model.CommissionGroupModel;
import model.CommissionProviderModel;
import model.EkoDmrSettings;
import model.Notice;
import model.PaymentRequestModel;
import model.SliderImage;
import model.TransactionItem;
import model.UserItem;

/**
 * What the last replies loaded, for the screens to read.
 */
public class AppState {
    public static List<Notice> notices;
    public static List<AccountEntry> accountEntries;
    public static EkoDmrSettings ekoSettings;
    public static List<CommissionGroupModel> commissionGroups;
    public static List<CommissionProviderModel> commissionProviders;
    public static List<PaymentRequestModel> paymentRequests;
    public static BalanceModel balance;
    public static List<SliderImage> bannerImages;
    public static List<UserItem> userList;
    public static List<EkoTransaction> transactions;
    public static List<TransactionItem> rechargeTransactions;
    /**
     * RblHistoryRequest sets this to an empty list, not null, on a failed reply.
     */
    public static List<EkoTransaction> rblHistory;
    public static List<String> banks;
}
