/*
 * Holds the app's shared constants and some global mutable state as public static fields of one
 * class that has no methods. Endpoint URLs are built by string concatenation from a few base
 * strings when the class is first initialized, in declaration order, so each derived URL captures
 * its base value at that moment. Besides URLs, it holds request and key names, UI titles, labels,
 * messages, color strings and default numbers. The context, listener and client fields start null,
 * and other code sets and reads them.
 */
package app.config;

import android.content.Context;

import api.ApiClient;
import listener.ResultListener;
import helper.StatusListener;
import rbllistener.SendMoneyListener;
import plan.PlanCallback;

/**
 * Most fields are public, static and non-final, so any class can reassign them at runtime. No
 * field is volatile and no access is synchronized. Initializers run top to bottom once, at class
 * initialization. A field may only use, by simple name, fields declared above it, so moving a base
 * string such as siteUrl below its users is an illegal forward reference and a compile error.
 */
public class AppConfig {
    // Store & app links
    public static  String playStoreUrl  = "http://play.google.com/store/apps/details?id=";
    /**
     * Both store links end in "id=", so callers append the package name to form a complete link.
     * The market: scheme form is handled by an installed store app, and the http form is handled
     * by a browser.
     */
    public static  String marketUrl     = "market://details?id=";
    /**
     * siteUrl is the root for apiBaseUrl, viewBillUrl, dthBaseUrl, dmrBaseUrl, wsBaseUrl and the
     * callback URLs. Those are computed once from it, so reassigning siteUrl later changes none of
     * them. rblHostUrl, ipayBaseUrl, siteUrlValue and planSheetUrl repeat the host as separate
     * literals rather than reading siteUrl, so moving hosts means editing each of them.
     */
    public static  String siteUrl       = "https://www.topupportal.example";
    /**
     * The extension includes its leading dot, so it is appended directly to a bare name, for
     * example name + pngExtension.
     */
    public static  String pngExtension  = ".png";
    // Base URLs
    public static  String apiBaseUrl    = siteUrl + "/ws/mobile/v5";
    public static  String viewBillUrl   = siteUrl + "/ws/viewbill";
    // Flags/switches
    public static  boolean enabled      = false;
    public static  String appVersion    = "1.0";
    public static  String versionKey    = "version";

    // Formatting & labels
    public static  String dateFormatDmy = "dd-MM-yyyy";
    /**
     * These are java.text.SimpleDateFormat-style patterns, where MM is month and mm would be
     * minutes, so the case matters. The year-first pattern gives fixed-width text that sorts in
     * date order. The day-first one does not sort that way.
     */
    public static  String dateFormatIso = "yyyy-MM-dd";
    /**
     * maintenanceMessage below embeds the same tag. These texts only show as line breaks when
     * rendered as HTML, for example through android.text.Html, and otherwise the tag prints
     * literally.
     */
    public static  String lineBreak     = "<br/>";

    // Runtime context/util singletons
    public static Context appContext;
    /**
     * Like appContext above, these static references default to null. Nothing in this class
     * assigns them, so a reader that runs before another class sets one gets null.
     */
    public static ResultListener progressDialog;
    public static ResultListener alertDialog;
    public static ResultListener dashboardListener;
    public static ResultListener mainListener;
    /**
     * networkHelper also starts null and has to be assigned elsewhere before use.
     */
    public static StatusListener networkHelper;

    // Generic messages
    public static  String notFoundMessage           = "The requested resource could not be found but may be available in the future.";
    public static  String genericErrorMessage       = "A generic error message, given when an unexpected condition was encountered and no more specific message is suitable";
    /**
     * The message uses typographic apostrophes and a dash, which are non-ASCII characters. The
     * source must be compiled with a matching encoding (UTF-8) or these characters change.
     */
    public static  String maintenanceMessage        = "We’ll be back soon!<br/>Sorry for the inconvenience as we’re performing some maintenance at the moment. We’ll be back online shortly!<br/>— Dev Team<br/>";
    public static  String gatewayTimeoutMessage     = "The server was acting as a gateway or proxy and did not receive a timely response from the upstream server.";
    public static  String internalServerErrorMessage= "Internal Server Error";

    // Action & misc
    public static  String logoutAction              = "logout";
    /**
     * zeroAmount is the two-character "00", unlike zeroText and zeroString, which are "0". An
     * equals check against one does not match the other.
     */
    public static  String zeroAmount                = "00";
    public static  String pleaseWaitMessage         = "please wait...";
    public static  String versionLabel              = "Version ";

    // Colors
    public static  String colorSuccess              = "#ff43ba02";
    /**
     * The eight-digit colors carry an alpha byte before red, green and blue, the #AARRGGBB form
     * that android.graphics.Color.parseColor accepts. The six-digit ones, colorWhite, colorWarning
     * and colorGreen, are opaque #RRGGBB.
     */
    public static  String colorError                = "#ffff4444";
    public static  String colorWhite                = "#FFFFFF";
    public static  String colorWarning              = "#f4b400";
    public static  String colorGrey                 = "#FFA9A7A8";
    public static  String colorGreen                = "#22BB00";

    // Auth/endpoints
    public static  String loginUrl                  = apiBaseUrl + "/login";
    /**
     * apiBaseUrl has no trailing slash and every suffix here starts with "/". For example,
     * loginUrl is siteUrl + "/ws/mobile/v5" + "/login", which gives .../ws/mobile/v5/login. A new
     * endpoint in this group needs the same leading slash, or its segment fuses with "v5".
     */
    public static  String loginOtpUrl               = apiBaseUrl + "/loginOTP";
    public static  String forgotUrl                 = apiBaseUrl + "/forgot";
    public static  String registerUrl               = apiBaseUrl + "/register";
    public static  String operatorsUrl              = apiBaseUrl + "/operators";
    public static  String getOperatorUrl            = apiBaseUrl + "/getoperator";
    public static  String transactionsUrl           = apiBaseUrl + "/transactions";
    /**
     * Several endpoints come in pairs that differ only by a "dmr" suffix: transactions,
     * mystatementnew, todaysreport, fundtransferstatement and fundreceivedstatement. Picking the
     * wrong field of a pair silently calls the other endpoint.
     */
    public static  String transactionsDmrUrl        = apiBaseUrl + "/transactionsdmr";
    public static  String rechargeUrl               = apiBaseUrl + "/recharge";
    public static  String tranSearchUrl             = apiBaseUrl + "/tranSearch";
    public static  String complaintUrl              = apiBaseUrl + "/complaint";
    public static  String changePasswordUrl         = apiBaseUrl + "/change";
    public static  String commissionUrl             = apiBaseUrl + "/commission";
    public static  String banksUrl                  = apiBaseUrl + "/banks";
    public static  String settingsUrl               = apiBaseUrl + "/getsettings";
    public static  String feedbackUrl               = apiBaseUrl + "/feedback";
    public static  String lastTenTxnsUrl            = apiBaseUrl + "/getlasttentxns";
    public static  String createUserUrl             = apiBaseUrl + "/createuser";
    public static  String packagesUrl               = apiBaseUrl + "/packages";
    public static  String paymentModesUrl           = apiBaseUrl + "/paymentmodes";
    public static  String addBalanceUrl             = apiBaseUrl + "/addbalance";
    public static  String reverseBalanceUrl         = apiBaseUrl + "/reversebalance";
    public static  String usersUrl                  = apiBaseUrl + "/users";
    public static  String searchUserUrl             = apiBaseUrl + "/searchuser";
    public static  String paymentRequestUrl         = apiBaseUrl + "/paymentrequest";
    public static  String myPaymentRequestsUrl      = apiBaseUrl + "/mypaymentrequests";
    public static  String paymentRequestDeleteUrl   = apiBaseUrl + "/paymentrequestdelete";
    public static  String paymentRequestsUrl        = apiBaseUrl + "/paymentrequests";
    public static  String updatePaymentRequestStatusUrl = apiBaseUrl + "/updatepaymentrequeststatus";
    public static  String myStatementUrl            = apiBaseUrl + "/mystatement";
    public static  String myStatementNewUrl         = apiBaseUrl + "/mystatementnew";
    public static  String updateProfileUrl          = apiBaseUrl + "/updateprofile";
    public static  String downlineUsersUrl          = apiBaseUrl + "/getdownlineusers";
    public static  String downlineTransactionsUrl   = apiBaseUrl + "/getdownlinetransactions";
    public static  String myStatementNewDmrUrl      = apiBaseUrl + "/mystatementnewdmr";
    public static  String notificationsUrl          = apiBaseUrl + "/notifications";
    public static  String clearNotificationsUrl     = apiBaseUrl + "/clearnotifications";
    public static  String todaysReportUrl           = apiBaseUrl + "/todaysreport";
    public static  String todaysReportDmrUrl        = apiBaseUrl + "/todaysreportdmr";
    public static  String fundTransferStatementUrl  = apiBaseUrl + "/fundtransferstatement";
    public static  String fundTransferStatementDmrUrl   = apiBaseUrl + "/fundtransferstatementdmr";
    public static  String fundReceivedStatementUrl  = apiBaseUrl + "/fundreceivedstatement";
    public static  String fundReceivedStatementDmrUrl   = apiBaseUrl + "/fundreceivedstatementdmr";
    public static  String updateKycUrl              = apiBaseUrl + "/updatekyc";
    public static  String sliderImagesUrl           = apiBaseUrl + "/getsliderimages";
    public static  String getNameByUsernameUrl      = apiBaseUrl + "/getnamebyusername";
    public static  String addBalanceQrUrl           = apiBaseUrl + "/addbalanceqrcode";
    public static  String callMeUrl                 = apiBaseUrl + "/callme";
    public static  String logoutUrl                 = apiBaseUrl + "/logout";
    public static  String initiateEkoAepsUrl        = apiBaseUrl + "/initiateekoaeps";
    /**
     * dthBaseUrl hangs off siteUrl rather than apiBaseUrl, so it lives at /ws/dthcon outside the
     * versioned mobile path. dthPlansUrl then appends "/getplans".
     */
    public static  String dthBaseUrl                = siteUrl + "/ws/dthcon";
    public static  String dthPlansUrl               = dthBaseUrl + "/getplans";

    // DMR & Benef
    public static  String dmrBaseUrl                = siteUrl + "/ws/dmrSPaisa";
    /**
     * The DMR endpoints below are built from dmrBaseUrl, which has no trailing slash, so each
     * suffix begins with "/". Their path segments are mixed-case strings and are used exactly as
     * written.
     */
    public static  String dmrBalanceUrl             = dmrBaseUrl + "/getBalance";
    public static  String dmrValidateCustomerUrl    = dmrBaseUrl + "/validateCustomer";
    public static  String dmrRegisterCustomerUrl    = dmrBaseUrl + "/registerCustomer";
    public static  String dmrAddBeneficiaryUrl      = dmrBaseUrl + "/addBeneficiary";
    public static  String dmrAddBeneficiaryOtcUrl   = dmrBaseUrl + "/addBeneficiaryOTC";
    public static  String dmrAddBeneficiaryOtcResendUrl = dmrBaseUrl + "/addBeneficiaryOTCResend";
    public static  String dmrGetBeneficiariesUrl    = dmrBaseUrl + "/getBeneficiaries";
    public static  String dmrRemitUrl               = dmrBaseUrl + "/remit";
    public static  String dmrDeleteBeneficiaryUrl   = dmrBaseUrl + "/deleteBeneficiary";
    public static  String dmrReInitializeUrl        = dmrBaseUrl + "/reInitialize";

    public static  String dmrGetBanksUrl            = dmrBaseUrl + "/getbanks";
    public static  String dmrTransactionHistoryUrl  = dmrBaseUrl + "/getTransactionHistory";
    public static  String dmrValidateBeneficiaryUrl = dmrBaseUrl + "/validateBeneficiary";
    // PayU
    public static  String wsBaseUrl                 = siteUrl + "/ws";
    /**
     * The two callback URLs point at .ashx handlers directly under siteUrl, not under wsBaseUrl.
     * payUDataUrl, by contrast, is wsBaseUrl + "/getPayUData".
     */
    public static  String payUSuccessCallbackUrl    = siteUrl + "/callbackPayUSuccess.ashx";
    public static  String payUFailCallbackUrl       = siteUrl + "/callbackPayUFail.ashx";
    public static  String payUDataUrl               = wsBaseUrl + "/getPayUData";
    // Service names
    public static  String prepaidLabel              = "Prepaid";
    public static  String postpaidLabel             = "Postpaid";
    public static  String dataCardLabel             = "Data Card";
    public static  String dthLabel                  = "DTH";
    public static  String broadbandLabel            = "Broadband";
    public static  String electricityLabel          = "Electricity";
    public static  String gasLabel                  = "Gas";
    public static  String dthConnectionLabel        = "DTH CONNECTION";
    public static  String waterBillLabel            = "Water Bill";
    public static  String insurancePaymentLabel     = "Insurance Payment API";
    public static  String landlineLabel             = "Landline";
    public static  String tollfreeNumbersLabel      = "Tollfree Numbers";
    public static  String fastagLabel               = "FASTag";
    public static  String loanRepaymentLabel        = "Loan Repayment";
    /**
     * The labels from here down contain "\n", so each one shows on two lines in a multi-line text
     * view. The newline is part of the value, so any equality check against another string must
     * include it.
     */
    public static  String panApplicationLabel       = "PAN\nApplication";
    public static  String panServiceAgentLabel      = "PAN Service Agent (PSA)";
    public static  String premiumPaymentsLabel      = "Premium\nPayments";
    public static  String busTicketLabel            = "Bus\nTicket";
    public static  String jioPhoneBookingLabel      = "Jio Phone\nBooking";
    public static  String cashWithdrawalLabel       = "Cash\nWithdrawal";
    public static  String shoppingMallLabel         = "Shopping\nMall";
    public static  String newDthConnectionLabel     = "New DTH\nConnection";
    // Constant params
    public static  String titleKey                  = "title";
    /**
     * The string value, not the field name, is the key text that callers use, and the two often
     * differ: passwordKey is "pwd", registrationIdKey is "regid", fromDateKey is "dt1" and
     * toDateKey is "dt2". Renaming a field is a local change, while editing a value changes the
     * key every caller sends or reads.
     */
    public static  String messageKey                = "message";
    public static  String jsonKey                   = "json";
    public static  String uidKey                    = "uid";
    public static  String passwordKey               = "pwd";
    public static  String ipKey                     = "ip";
    public static  String locationKey               = "location";
    public static  String registrationIdKey         = "regid";
    public static  String otpKey                    = "otp";
    public static  String mobileKey                 = "mobile";
    public static  String emailKey                  = "email";
    public static  String nameKey                   = "name";
    public static  String firstNameKey              = "fname";
    public static  String lastNameKey               = "lname";
    public static  String dobKey                    = "dob";
    public static  String aadhaarNumberKey          = "aadhaarnumber";
    public static  String panCardKey                = "pancard";
    public static  String gstinKey                  = "gstin";
    public static  String aadhaarCopyKey            = "aadhaarcopy";
    public static  String panCopyKey                = "pancopy";
    public static  String apiTokenKey               = "apiToken";
    public static  String offsetKey                 = "offset";
    public static  String rowsKey                   = "rows";
    public static  String fromDateKey               = "dt1";
    public static  String toDateKey                 = "dt2";
    /**
     * The page sizes are Strings ("50" and "10") so they can go straight into string-valued
     * parameters. defaultPageLimit, further down, is an int of 20, a separate value that is not
     * linked to either.
     */
    public static  String pageSizeLarge             = "50";
    public static  String zeroText                  = "0";
    public static  int zeroCount                   = 0;
    public static  String pageSizeSmall             = "10";
    /**
     * hasMoreUsers is static and mutable. Once some code sets it to false, it stays false for the
     * whole process until something sets it back.
     */
    public static  boolean hasMoreUsers             = true;
    public static  boolean isDisabledByDefault      = false;
    public static  int defaultPageLimit            = 20;
    public static  int defaultCount                = 0;
    public static  String mobileNumberParam         = "mn";
    public static  String formatParam               = "format";
    public static  String operatorParam             = "op";
    public static  String amountParam               = "amt";
    public static  String customerMobileParam       = "custmn";
    /**
     * The ten numbered extra fields only differ by their suffix. Their values run from "field1" to
     * "field10", matching the field names.
     */
    public static  String extraField1Param          = "field1";
    public static  String extraField2Param          = "field2";
    public static  String extraField3Param          = "field3";
    public static  String extraField4Param          = "field4";
    public static  String extraField5Param          = "field5";
    public static  String extraField6Param          = "field6";
    public static  String extraField7Param          = "field7";
    public static  String extraField8Param          = "field8";
    public static  String extraField9Param          = "field9";
    public static  String extraField10Param         = "field10";
    public static  String requestIdParam            = "reqid";
    public static  String reasonParam               = "reason";
    public static  String oldPasswordParam          = "oldpassword";
    public static  String newPasswordParam          = "newpassword";
    /**
     * requestTimeout is a plain int of 5000. This class states no unit, so it means whatever the
     * API it is passed to expects.
     */
    public static  int requestTimeout              = 5000;
    public static  String zeroString                = "0";
    public static  boolean defaultEnabled           = true;
    public static  String oneValue                  = "ONE";
    public static  String colonSeparator            = ":";
    public static  String reportsTitle              = "Reports";
    public static  String dashboardTitle            = "DashBoard";
    public static  String rechargeHistoryTitle      = "Recharge History";
    public static  String dmrHistoryTitle           = "DMR History";
    public static  String downlineTransactionHistoryTitle = "DownLine Transaction History";
    public static  String transactionSearchTitle    = "Transaction Search";
    /**
     * rechargeCommissionTitle keeps a trailing space, so text appended after it is separated by a
     * gap. Trimming the space would join the two words.
     */
    public static  String rechargeCommissionTitle   = "Recharge Commission ";
    public static  String bankDetailsTitle          = "Bank Details";
    public static  String paymentRequestTitle       = "Payment Request";
    public static  String accountFillsTitle         = "Account Fills";
    public static  String dmrAccountFillsTitle      = "DMR Account Fills";
    public static  String userPaymentRequestTitle   = "User Payment Request";
    public static  String viewBillTitle             = "View Bill";
    public static  String kycUpdateTitle            = "KYC Update";
    public static  String profileTitle              = "Profile";
    public static  String changePasswordTitle       = "Change Password";
    public static  String notificationsTitle        = "Notifications";
    public static  String contactUsTitle            = "Contact Us";
    public static  String aboutUsTitle              = "About Us";
    public static  String shareFeedbackTitle        = "Share Your Feedback";
    public static  String logoutTitle               = "Logout";
    public static  String space                     = " ";
    public static  String fundTransferStatementTitle    = "Fund Transfer Statement";
    public static  String dmrFundTransferStatementTitle = "DMR Fund Transfer Statement";
    public static  String fundReceivedStatementTitle    = "Fund Received Statement";
    public static  String dmrFundReceivedStatementTitle = "DMR Fund Received Statement";
    /**
     * Each panel title has a label twin with identical text, for example retailerPanelTitle and
     * retailerPanelLabel. Editing one leaves the other unchanged.
     */
    public static  String retailerPanelTitle        = "Retailer Panel";
    public static  String distributorPanelTitle     = "Distributor Panel";
    public static  String masterDistributorPanelTitle   = "Master Distributor Panel";
    public static  String superDistributorPanelTitle    = "Super Distributor Panel";
    public static  String retailerPanelLabel        = "Retailer Panel";
    public static  String distributorPanelLabel     = "Distributor Panel";
    public static  String masterDistributorPanelLabel   = "Master Distributor Panel";
    public static  String superDistributorPanelLabel    = "Super Distributor Panel";
    /**
     * These marker strings look like method names but are plain literals. Nothing here ties them
     * to methods, so renaming a method does not update them.
     */
    public static  String onCreateMarker            = "oncreate()";
    public static  String setAnimationLoginMarker   = "setAnimationLogin()";
    public static  String animationLogin2Marker     = "animationLogin2()";
    public static  String animationLogin3Marker     = "animationLogin3()";
    public static  String accountBalanceMessage     = "Account Balance is \n \u0dbb\u0dd4. ";
    public static  String balanceLabel              = "Balance : \u0dbb\u0dd4. ";
    public static  String rupeeSymbol               = "\u0dbb\u0dd4. ";
    /**
     * The wallet labels end with a space and the credit and debit marks start with one, so they
     * join cleanly. For example, mainWalletLabel + "Balance" gives "Main Balance", and "100" +
     * creditLabel gives "100 CR".
     */
    public static  String mainWalletLabel           = "Main ";
    public static  String dmrWalletLabel            = "DMR ";
    public static  String creditLabel               = " CR";
    public static  String debitLabel                = " DR";
    public static  String cardBalanceLabel          = "\uf0d6 Card Balance \u0dbb\u0dd4. ";
    public static  String transferLimitLabel        = "\uf283 Transfer Limit Available \u0dbb\u0dd4. ";
    /**
     * deductFiveWarning, deductFiveWarning2 and deductFiveWarning3 hold identical text, while
     * deductThreeWarning states 3 instead of 5. Changing a fee in the text means editing the
     * particular field the caller shows.
     */
    public static  String deductFiveWarning         = "This will deduct \u0dbb\u0dd4. 5 from your wallet and \u0dbb\u0dd4. 1 will be credited to beneficiary's account. Are you sure to validate this beneficiary account?";
    public static  String yourAccountBalanceMessage = "Your Account Balance is \n \u0dbb\u0dd4. ";
    public static  String sessionKey                = "session";
    public static  String numberKey                 = "number";
    public static  String pinKey                    = "pin";
    /**
     * firstNameKey2 and lastNameKey2 ("firstname" and "lastname") are different strings from
     * firstNameKey and lastNameKey ("fname" and "lname"). The pairs are not interchangeable.
     */
    public static  String firstNameKey2             = "firstname";
    public static  String lastNameKey2              = "lastname";
    public static  String mothersMaidenNameKey      = "mothersMaidenName";
    public static  String stateCodeKey              = "statecode";
    public static  String birthdayKey               = "birthday";
    public static  String genderKey                 = "gender";
    public static  String addressKey                = "address";
    /**
     * These ben* values are camelCase, and "benIFSC" is partly upper case. They only match a key
     * spelled with exactly the same case.
     */
    public static  String benAccountNumberKey       = "benAccountNumber";
    public static  String benNickKey                = "benNick";
    public static  String benIfscKey                = "benIFSC";
    public static  String benNameKey                = "benName";
    public static  String benMobileKey              = "benMobile";
    public static  String otcKey                    = "otc";
    public static  String otcRefCodeKey             = "otcrefcode";
    /**
     * beneCodeKey is "benecode", while beneCodeKey2, beneCodeKey3 and beneCodeKey4 are "bencode".
     * These values differ by one letter and do not match each other.
     */
    public static  String beneCodeKey               = "benecode";
    public static  String beneIfscKey               = "beneifsc";
    public static  String amountKey                 = "amount";
    public static  String transRefIdKey             = "transRefId";
    public static  String impsTypeKey               = "impstype";
    public static  boolean isAllowed                = true;
    /**
     * otcType, custType and ifscType are upper-case type values, distinct from the lower-case key
     * names around them.
     */
    public static  String otcType                   = "OTC";
    public static  String custType                  = "CUST";
    public static  String ifscType                  = "IFSC";
    public static  String roleKey                   = "role";
    public static  String packageIdKey              = "packageid";
    public static  String usernameKey               = "username";
    public static  String addressLabel              = "Address";
    public static  String userType                  = "user";
    /**
     * The role names are mixed case ("MDealer", "SDealer"), so equals comparisons against them are
     * case-sensitive.
     */
    public static  String vendorRole                = "Vendor";
    public static  String dealerRole                = "Dealer";
    public static  String mDealerRole               = "MDealer";
    public static  String sDealerRole               = "SDealer";
    public static  boolean isFlagOne                = true;
    public static  boolean isFlagTwo                = true;
    public static  boolean isFlagThree              = false;
    public static  String paymentModeIdKey          = "paymentmodeid";
    public static  String paymentInfoKey            = "paymentinfo";
    public static  String bankIdKey                 = "bankid";
    public static  String inputKey                  = "input";
    public static  String typeKey                   = "type";
    public static  String promoRequestIdKey         = "prid";
    public static  String statusKey                 = "status";
    public static  String fromKey                   = "from";
    public static  String toKey                     = "to";
    public static  String idKey                     = "id";
    /**
     * Assigning null explicitly here gives the same result as the default for a static field.
     * These shared references stay null until other code sets them.
     */
    public static ResultListener primaryDialog      = null;
    public static ResultListener rblTabsListener    = null;
    public static SendMoneyListener rblTabsSendMoneyListener = null;
    public static  String deductFiveWarning2        = "This will deduct \u0dbb\u0dd4. 5 from your wallet and \u0dbb\u0dd4. 1 will be credited to beneficiary's account. Are you sure to validate this beneficiary account?";
    public static  String beneCodeKey2              = "bencode";
    public static  String orgAckNoKey               = "orgackno";
    public static  String accountNameKey            = "acname";
    public static  String bankKey                   = "bank";
    public static  String ifscKey                   = "ifsc";
    public static  String accountNumberKey          = "acno";
    /**
     * transferTypeKey has the same value, "type", as typeKey and typeKey2. amountKey2 repeats
     * amountKey, and idKey2 repeats idKey. Each field can still be changed independently.
     */
    public static  String transferTypeKey           = "type";
    public static  String amountKey2                = "amount";
    public static  String tranIdKey                 = "tranid";
    /**
     * rblSelectedTab is a static index that starts at 0. Its value persists across screens for the
     * life of the process until something reassigns it.
     */
    public static  int rblSelectedTab              = 0;
    // RBL DMR & Recharge
    public static  String rblHostUrl                = "https://www.topupportal.example/";
    public static  String mobileApiPath             = "ws/mobile/v5/";
    public static  String rblDmrPath                = "ws/rbldmr/";
    /**
     * These URLs are final but are built from the non-final rblHostUrl, so they are fixed once at
     * class initialization. They cannot be reassigned, and a later change to rblHostUrl does not
     * reach them.
     */
    public static final String rblLoginUrl          = rblHostUrl + rblDmrPath + "Login";
    public static final String rblKeepAliveUrl      = rblHostUrl + rblDmrPath + "KeepAlive";
    public static final String rblQueryRegistrationUrl = rblHostUrl + rblDmrPath + "QueryRegistration";
    public static final String rblSenderRegistrationUrl= rblHostUrl + rblDmrPath + "SenderRegistration";
    public static final String rblQueryBeneficiaryListUrl = rblHostUrl + rblDmrPath + "QueryBeneficiaryList";
    public static final String rblBeneficiaryRegistrationUrl = rblHostUrl + rblDmrPath + "BeneficiaryRegistration";
    public static final String rblResendBeneficiaryOtpUrl = rblHostUrl + rblDmrPath + "ReSendBeneficiaryRegistrationOTP";
    public static final String rblValidateBeneficiaryRegistrationUrl = rblHostUrl + rblDmrPath + "ValidateBeneficiaryRegistration";
    public static final String rblDeactivateBeneficiaryUrl= rblHostUrl + rblDmrPath + "DeactivateBeneficiary";
    public static final String rblValidateDeactivateBeneficiaryUrl = rblHostUrl + rblDmrPath + "ValidateDeactivateBeneficiary";
    public static final String rblHistoryUrl        = rblHostUrl + rblDmrPath + "gethistory";
    public static final String rblValidateRefundAcVerifyUrl = rblHostUrl + rblDmrPath + "ValidateRefundTransactionAcVerify";
    public static final String rblRefundTransactionUrl = rblHostUrl + rblDmrPath + "RefundTransaction";
    public static final String rblValidateRefundTransactionUrl = rblHostUrl + rblDmrPath + "ValidateRefundTransaction";
    /**
     * The two recharge URLs use mobileApiPath rather than rblDmrPath, so they resolve under
     * ws/mobile/v5/. The "Recharge" segment is a separate literal from rechargeUrl's "/recharge".
     */
    public static final String rblRechargeRblUrl    = rblHostUrl + mobileApiPath + "Rechargerbl";
    public static final String rblRechargeUrl       = rblHostUrl + mobileApiPath + "Recharge";
    // Receipt labels
    public static String bankNameLabel    = "Bank Name : ";
    public static String accountNumberLabel = "Bank Account Number : ";
    public static String ifscCodeLabel    = "Bank IFSC Code : ";
    public static String transferTypeLabel= "Transfer Type : ";
    public static String statusLabel      = "Status : ";
    public static String amountLabel      = "Amount : ";
    public static String transIdLabel     = "Trans ID : ";
    public static String timestampLabel   = "Timestamp : ";
    public static ResultListener receiptDialog = null;
    /**
     * transferLimitAvailableText matches the start of transferLimitLabel, without its trailing
     * currency text.
     */
    public static  String transferLimitAvailableText = "\uf283 Transfer Limit Available";
    public static  String deductThreeWarning         = "This will deduct \u0dbb\u0dd4. 3 from your wallet and \u0dbb\u0dd4. 1 will be credited to beneficiary's account. Are you sure to validate this beneficiary account?";
    // EKO DMR & Recharge
    public static String ekoDmrBaseUrl      = rblHostUrl + "ws/ekodmr";
    public static String ekoGetCustomersUrl = ekoDmrBaseUrl + "/GetCustomers";
    public static String ekoCreateCustomerUrl= ekoDmrBaseUrl + "/CreateCustomer";
    public static String ekoVerificationUrl = ekoDmrBaseUrl + "/Verification";
    /**
     * The path strings spell the word differently from the field names (AddReceipent versus
     * ekoAddRecipientUrl), so a text search for one spelling misses the other. The strings are
     * used exactly as written.
     */
    public static String ekoAddRecipientUrl = ekoDmrBaseUrl + "/AddReceipent";
    public static String ekoGetRecipientUrl = ekoDmrBaseUrl + "/GetReceipent";
    public static String ekoGetAllRecipientsUrl= ekoDmrBaseUrl + "/GetAllReceipents";
    public static String ekoDeleteRecipientUrl= ekoDmrBaseUrl + "/DeleteReceipent";
    public static String ekoHistoryUrl      = ekoDmrBaseUrl + "/gethistory";
    public static String ekoSendMoneyUrl    = ekoDmrBaseUrl + "/SendMoney";
    public static String ekoResendRefundOtpUrl= ekoDmrBaseUrl + "/ResendRefundOtp";
    public static String ekoRefundUrl       = ekoDmrBaseUrl + "/Refund";
    /**
     * rechargeEkoUrl is the only URL in this group built on apiBaseUrl rather than ekoDmrBaseUrl,
     * so it resolves under /ws/mobile/v5.
     */
    public static String rechargeEkoUrl     = apiBaseUrl + "/rechargeeko";
    public static String ekoGetBankListUrl  = ekoDmrBaseUrl + "/GetBankList";
    public static String ekoGetBankUrl      = ekoDmrBaseUrl + "/GetBank";
    /**
     * The keys in this group are snake_case. tIdKey ("t_id") and tidKey ("tid") differ only by the
     * underscore and are not interchangeable.
     */
    public static String custIdKey           = "cust_id";
    public static String recipientNameKey    = "recipient_name";
    public static String recipientMobileKey  = "recipient_mobile";
    public static String recipientIdKey      = "recipient_id";
    public static String bankIdKey2          = "bank_id";
    public static String clientRefIdKey      = "client_ref_id";
    public static String holdTimeoutKey      = "hold_timeout";
    public static String stateKey            = "state";
    public static String authTypeKey         = "auth_type";
    public static String authKey             = "auth";
    public static String channelKey          = "channel";
    public static String tIdKey              = "t_id";
    public static String bidKey              = "bid";
    public static String idKey2              = "id";
    public static String beneCodeKey3        = "bencode";
    public static String bankKey2            = "bank";
    public static String acNameKey           = "acname";
    public static String acNoKey            = "acno";
    public static String ifscKey2            = "ifsc";
    public static String isImpsScheduledKey  = "is_imps_scheduled";
    public static String mobKey              = "mob";

    public static String emptyString         = "";
    public static String agentKey            = "agent";
    public static String amtKey              = "amt";
    public static String tidKey              = "tid";
    public static String txnKey              = "txn";
    /**
     * These cached references default to null. Readers must handle the case where no other code
     * has assigned them yet.
     */
    public static ResultListener cachedDialog   = null;
    public static ResultListener cachedDialog2  = null;
    public static SendMoneyListener cachedHelper  = null;
    public static ApiClient cachedUtil     = null;
    /**
     * ipayBaseUrl and mobileApiPath2 repeat the values of rblHostUrl and mobileApiPath as separate
     * literals. Changing one host or path does not move the other group.
     */
    public static String ipayBaseUrl     = "https://www.topupportal.example/";
    public static String mobileApiPath2  = "ws/mobile/v5/";
    public static String ipayPath        = "ws/ipaydmr/";
    // Bank Details and KYC
    public static String ipayBankDetailsUrl  = ipayBaseUrl + ipayPath + "bank_details";
    public static String ipayKycRemitterUrl  = ipayBaseUrl + ipayPath + "kyc_remitter";
    public static String ipayKycValidateUrl  = ipayBaseUrl + ipayPath + "kyc_remitter_validate";
    public static String kycUploadPrompt     = "Upload KYC to increase limit";
    public static String kycPendingMessage   = "Your KYC details Pending For Approval.....";
    // IPAY DMR History/Remitter/Beneficiary
    public static String ipayRemitterDetailsUrl= ipayBaseUrl + ipayPath + "remitter_details";
    /**
     * This group mixes final and non-final fields: ipayRemitterDetailsUrl and ipayHistoryUrl can
     * be reassigned at runtime, and the final ones cannot.
     */
    public static final String ipayRemitterResendOtpUrl = ipayBaseUrl + ipayPath + "remitter_resendotp";
    public static final String ipayRemitterValidateUrl = ipayBaseUrl + ipayPath + "remitter_validate";
    public static String ipayHistoryUrl      = ipayBaseUrl + ipayPath + "gethistoryipaydmr";
    public static final String ipayGetBanksUrl = ipayBaseUrl + ipayPath + "getbanks";
    public static final String ipayBeneficiaryRegisterUrl = ipayBaseUrl + ipayPath + "beneficiary_register";
    public static final String ipayBeneficiaryResendOtpUrl = ipayBaseUrl + ipayPath + "beneficiary_resend_otp";
    public static final String ipayBeneficiaryRegisterValidateUrl = ipayBaseUrl + ipayPath + "beneficiary_register_validate";
    /**
     * With the current literals, ipayRechargeUrl builds the same string as rblRechargeUrl, because
     * both are host + "ws/mobile/v5/" + "Recharge".
     */
    public static final String ipayRechargeUrl    = ipayBaseUrl + mobileApiPath2 + "Recharge";
    public static final String ipayRechargeIpayUrl= ipayBaseUrl + mobileApiPath2 + "rechargeipay";
    public static final String ipayBeneficiaryRemoveUrl = ipayBaseUrl + ipayPath + "beneficiary_remove";
    public static final String ipayBeneficiaryRemoveValidateUrl = ipayBaseUrl + ipayPath + "beneficiary_remove_validate";
    /**
     * This repeats the text of deductFiveWarning, and the keys that follow repeat the values of
     * beneCodeKey2, orgAckNoKey, accountNameKey, bankKey, ifscKey and accountNumberKey.
     */
    public static  String deductFiveWarning3= "This will deduct \u0dbb\u0dd4. 5 from your wallet and \u0dbb\u0dd4. 1 will be credited to beneficiary's account. Are you sure to validate this beneficiary account?";
    public static  String beneCodeKey4      = "bencode";
    public static  String orgAckNoKey2      = "orgackno";
    public static  String accountNameKey2   = "acname";
    public static  String bankKey3          = "bank";
    public static  String ifscKey3          = "ifsc";
    public static  String accountNumberKey2 = "acno";
    /**
     * The prefix ends with a space, so a number appended to it reads as "+91 " followed by the
     * digits.
     */
    public static String countryCodePrefix = "+91 ";
    public static String otpVerificationText = "Otp verification...";
    /**
     * Each limit label puts its title on one line and ends in ". " on the next line, so an
     * appended amount appears below the title.
     */
    public static String totalLimitLabel   = "Total Limit\n\u0dbb\u0dd4. ";
    public static String consumedLabel     = "Consumed\n\u0dbb\u0dd4. ";
    public static String remainingLabel    = "Remaining\n\u0dbb\u0dd4. ";

    public static String mobileNumberKey  = "mobile_number";
    public static String aadhaarNumberKey2= "aadhaar_number";
    public static String aadhaarCardKey   = "aadhaar_card";
    public static String accountKey       = "account";
    public static String filenameKey      = "filename";
    /**
     * apiKeyKey holds only the key name "key" and authTokenKey only "authtoken". Neither holds a
     * credential.
     */
    public static String authTokenKey     = "authtoken";
    public static String apiKeyKey        = "key";
    /**
     * siteUrlValue repeats siteUrl's literal but is independent of it, and reassigning either
     * leaves the other unchanged.
     */
    public static String siteUrlValue     = "https://www.topupportal.example";
    // Mobile plan (MPLAN) keys
    public static String mplanUrlKey  = "MPLAN_URL";
    public static String mplanCircleKey = "MPLAN_CIRCLE";
    public static String mplanDthOpKey= "MPLAN_DTH_OP";
    public static String mplanOpKey   = "MPLAN_OP";
    /**
     * The plan callbacks default to null until other code assigns them.
     */
    public static PlanCallback mplanDialog = null;
    public static PlanCallback mplanDialog2= null;
    public static String inputNumberKey = "INPUTNUMBER";

    /**
     * dthTypeLabel has the same text as dthLabel ("DTH"), but the two fields are independent.
     */
    public static String mobileType   = "MOBILE";
    public static String dthTypeLabel   = "DTH";
    public static String mplanTokenKey= "MPLAN_TOKEN";
    public static String mplanCircleKey2= "MPLAN_CIRCLE";
    public static String mplanOpKey2  = "MPLAN_OP";
    public static String mplanNoKey   = "MPLAN_NO";
    /**
     * simpleRofferKey is one key name, while simpleType and rofferType are the two separate type
     * values. Compare against the values in their upper-case form.
     */
    public static String simpleRofferKey="SIMPLE_ROFFER";
    public static String simpleType   = "SIMPLE";
    public static String rofferType   = "ROFFER";
    public static String typeKey2     = "type";
    public static String opCodeKey    = "OPCODE";
    public static String opIconKey    = "OPICON";
    public static String opNameKey    = "OPNAME";
    public static String planSheetKey = "PLANSHEET";
    /**
     * planSheetUrl ends with "/", so an identifier is appended directly to it without adding a
     * slash.
     */
    public static String planSheetUrl = "https://www.topupportal.example/viewplansheet/";
    /**
     * The L suffix makes this a long, so arithmetic with it stays in long. For example, 3600L *
     * 1000 gives 3,600,000 with no int wrap-around for larger inputs.
     */
    public static long cacheDurationSeconds = 3600L;
    /**
     * aadhaarNumberKey3 and panCardKey2 repeat the values of aadhaarNumberKey and panCardKey. The
     * front, back, profile and shop keys have no earlier twins.
     */
    public static String aadhaarNumberKey3= "aadhaarnumber";
    public static String aadhaarFrontKey= "aadhaarcopyfront";
    public static String aadhaarBackKey = "aadhaarcopyback";
    public static String profileImageKey= "profileimage";
    public static String shopImageKey  = "shopimage";
    public static String panCardKey2   = "pancard";
}
