/*
 * Sends a login request through a Volley queue and turns the server's JSON reply into stored
 * session details, cached notices and a status callback. Callers get the singleton from
 * getInstance, then call login, which records the listener, credentials and session state on the
 * instance before queuing the request. Volley later calls onResponse or onErrorResponse on this
 * same object. onResponse reads a long fixed set of keys for the SUCCESS and LOGINOTP status codes
 * and hands them to DatabaseHelper.saveLoginDetails, while FAILED and other codes go straight to
 * the listener. Every per-request value lives in instance fields, so the callbacks report to
 * whatever the most recent login call set.
 */
package api;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import listener.ApiCallbackListener;
import app.config.AppConfig;
import logging.ErrorLogger;
import model.Notice;
import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;
import network.ApiRequest;
import network.VolleyHelper;
import state.AppState;
import storage.DatabaseHelper;

/**
 * Acts as its own success and error listener, so one object both sends the request and receives
 * the result; the public fields carry state from login into the callbacks.
 */
public class LoginApi implements Response.Listener<String>, Response.ErrorListener {
    /**
     * Tag for debug log lines, which are written only when AppConfig.enabled is true.
     */
    public static final String TAG = LoginApi.class.getSimpleName();
    /**
     * Created lazily by getInstance and then shared; nothing in this class clears it.
     */
    public static LoginApi instance;
    /**
     * Assigned only inside getInstance, together with the first instance; onResponse writes
     * through it, so the object should be obtained through getInstance rather than the
     * constructor.
     */
    public static DatabaseHelper database;
    /**
     * Taken from VolleyHelper, the same source the logout and statement classes use for their
     * queues.
     */
    public RequestQueue requestQueue;
    /**
     * Replaced on each login call; both callbacks report to it and assume it is non-null.
     */
    public ApiCallbackListener listener;
    /**
     * Context from the first getInstance call, kept for the life of the singleton and passed to
     * saveLoginDetails.
     */
    public Context context;
    /**
     * Either login or logout, set from the loggedIn flag in login and saved as the session state
     * on SUCCESS; inside onResponse a local variable named status shadows it, which is why the
     * save uses this.status.
     */
    public String status = "logout";
    /**
     * Copied from the login call and written to the database with the reply, since the reply
     * fields read below do not include them.
     */
    public String userName, password;
    public boolean loggedIn = false;
    /**
     * Request description used in error reports; it holds blank until the first login call sets it
     * to the URL followed by the parameter map.
     */
    public String requestInfo = "blank";
    /**
     * Rebuilt as an empty list at the start of every onResponse and filled from the notices array;
     * it is published to AppState only when details are saved.
     */
    public List<Notice> notices;

    /**
     * Builds the instance and its request queue but leaves the static database alone; getInstance
     * assigns that.
     */
    public LoginApi(Context context) {
        this.context = context;
        requestQueue = VolleyHelper.getInstance(context).getRequestQueue();
    }

    /**
     * Creates the instance and its DatabaseHelper only when none exists; later calls return that
     * object and ignore their context argument.
     */
    public static LoginApi getInstance(Context context) {
        if (instance == null) {
            instance = new LoginApi(context);
            database = new DatabaseHelper(context);
        }
        return instance;
    }

    /**
     * Maps a Volley failure to one ERROR result. When the server answered with a body, the HTTP
     * status picks the AppConfig message: for example 503 gives maintenanceMessage and 401 falls
     * to the default internalServerErrorMessage. With no reply or no body, as on a timeout or lost
     * connection, the fixed text Server not Responding! is sent instead. In every path the failure
     * is then recorded with requestInfo.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            NetworkResponse response = error.networkResponse;
            // networkResponse is null when no HTTP reply arrived, so the status switch runs only
            // for actual server replies.
            if (response != null && response.data != null) {
                switch (response.statusCode) {
                    case 404:
                        listener.onResult("ERROR", AppConfig.notFoundMessage);
                        break;
                    case 500:
                        listener.onResult("ERROR", AppConfig.genericErrorMessage);
                        break;
                    case 503:
                        listener.onResult("ERROR", AppConfig.maintenanceMessage);
                        break;
                    case 504:
                        listener.onResult("ERROR", AppConfig.gatewayTimeoutMessage);
                        break;
                    default:
                        listener.onResult("ERROR", AppConfig.internalServerErrorMessage);
                        break;
                }
                if (AppConfig.enabled)
                    Log.e(TAG, "onErrorResponse  :: " + error.getMessage());
            } else {
                listener.onResult("ERROR", "Server not Responding!");
            }
        } catch (Exception e) {
            // If the listener call inside the try throws, this catch sends a further ERROR result
            // with the internal server error message.
            e.printStackTrace();
            listener.onResult("ERROR", AppConfig.internalServerErrorMessage);
        }
        // Sits after the try, so every failure, including those given a friendly message, is
        // reported with the request URL and parameters.
        ErrorLogger.getInstance().recordException(new Exception(requestInfo + " " + error.toString()));
    }

    /**
     * Parses the login reply. Empty-looking bodies give ELSE; otherwise the body must be a JSON
     * object with statuscode and status. Any missing key or wrong type throws a JSONException,
     * which the catch turns into an ERROR result plus an error report holding requestInfo and the
     * raw body, so every key read in a branch is required for that branch.
     */
    @Override
    public void onResponse(String responseStr) {
        try {
            // Reset on each reply so notices from an earlier login never mix with these.
            notices = new ArrayList<Notice>();
            // These text checks run before parsing: a body reading null, nothing at all, or an
            // empty JSON array counts as no answer. A null responseStr throws here and lands in
            // the catch.
            if (responseStr.equals("null") || responseStr.equals("") || responseStr.equals("[]")) {
                listener.onResult("ELSE", "Server not Responding!");
            } else {
                JSONObject response = new JSONObject(responseStr);
                // statuscode selects the branch below; status is the readable message passed back
                // with it.
                String statuscode = response.getString("statuscode");
                String status = response.getString("status");

                // All fields are read before anything is saved, so a single missing key aborts the
                // whole save rather than storing part of it.
                if (statuscode.equals("SUCCESS")) {
                    // org.json getString turns numbers and booleans into their text, so balances
                    // and flags stay strings all the way into the database.
                    String balance = response.getString("balance");
                    String dmrbalance = response.getString("dmrbalance");
                    String lastlogin = response.getString("lastlogin");
                    String lastactivity = response.getString("lastactivity");
                    String email = response.getString("email");
                    String showAd = response.getString("showad");
                    String addUnitId = response.getString("addunitid");
                    String enableMobile = response.getString("enablemobile");
                    String enableDth = response.getString("enabledth");
                    String enableDatacard = response.getString("enabledatacard");
                    String enablePostpaid = response.getString("enablepostpaid");
                    String enableElectricity = response.getString("enableelectricity");
                    String enableGas = response.getString("enablegas");
                    String enableBroadband = response.getString("enablebroadband");
                    String enableInsurance = response.getString("enableinsurance");
                    String showMoneyTransferImps = response.getString("enablemoneytransferimps");
                    String enableDthConnection = response.getString("enabledthconnection");
                    String enableBusBooking = response.getString("enablebusbooking");
                    String enableLandline = response.getString("enablelandline");
                    String enableWaterBill = response.getString("enablewaterbill");

                    String firstname = response.getString("firstname");
                    String lastname = response.getString("lastname");
                    String outletname = response.getString("outletname");
                    String dob = response.getString("dob");
                    String role = response.getString("role");
                    String allowAddCredit = response.getString("allowaddbalance");
                    String allowReverseCredit = response.getString("allowreversebalance");
                    String allowRequestForPayment = response.getString("allowrequestpayment");
                    String allowUpdatePaymentRequests = response.getString("allowupdatepaymentrequests");
                    String otpstatus = response.getString("otpstatus");
                    String apikey = response.getString("apiToken");
                    String showBackgroundImage = response.getString("showbackground");
                    String backgroundImagePath = response.getString("backgroundimagepath");
                    String showClareImps = response.getString("enableclareimps");
                    String showSeparateDmrBalance = response.getString("separatedmrbalance");
                    String iconPath = response.getString("iconpath");
                    String enableMembers = response.getString("enablemembers");

                    String aadhaarnumber = response.getString("aadhaarnumber");
                    String pancard = response.getString("pancard");
                    String gstin = response.getString("gstin");

                    String isaadharverified = response.getString("isaadharverified");
                    String ispancardverified = response.getString("ispancardverified");
                    String isgstinverified = response.getString("isgstinverified");
                    String aadhaarfilepath = response.getString("aadhaarfilepath");
                    String pancardfilepath = response.getString("pancardfilepath");
                    String validateaadharandpan = response.getString("validateaadharandpan");
                    // Always saved as empty text; this branch reads no OTP from the reply.
                    String otp = "";
                    String showcustomermobileinelectricity = response.getString("showcustomermobileinelectricity");
                    String enabletransferdmr = response.getString("enabletranservedmr");
                    String downlineMasterDistPackage = response.getString("downlinemasterdistpackage");
                    String downlineDistributorPackage = response.getString("downlinedistributorpackage");
                    String downlineRetailerPackage = response.getString("downlineretailerpackage");
                    String enableEkoImps = response.getString("enableekoimps");
                    String allowCreateVendor = response.getString("allowcreatevendor");
                    String allowCreateDealer = response.getString("allowcreatedealer");
                    String allowCreateMDealer = response.getString("allowcreatemdealer");
                    String allowCreateSDealer = response.getString("allowcreatesdealer");

                    String saletarget = response.getString("saletarget");
                    String totalsales = response.getString("totalsales");
                    String remainingtarget = response.getString("remainingtarget");
                    String totalsuccess = response.getString("totalsuccess");
                    String totalfailed = response.getString("totalfailed");
                    String totalpending = response.getString("totalpending");
                    String totalrefund = response.getString("totalrefund");
                    String enableInstantPayDmr = response.getString("enableinstantpaydmr");
                    String enableMplan = response.getString("enablemplan");
                    String enablePg = response.getString("enablepg");

                    String pgMinAmt = response.getString("pgminamt");
                    String pgMaxAmt = response.getString("pgmaxamt");

                    String enableAeps = response.getString("enableaeps");
                    String enableLoan = response.getString("enableloan");

                    String enableKyc = response.getString("enablekyc");
                    String kycstatus = response.getString("kycstatus");
                    String kycremark = response.getString("kycremark");

                    // KYC values default to empty strings so the save call gets the same arguments
                    // whether or not a kyc object is present.
                    String kycAadhaarNumber = "";
                    String kycPanCardNumber = "";
                    String kycAadhaarFilePath = "";
                    String kycAadhaarFile2Path = "";
                    String kycPancardFilePath = "";
                    String kycProfilePicturePath = "";
                    String kycShopPicturePath = "";
                    // The key may be absent or JSON null; org.json reads a null value back as the
                    // text null, which is what this comparison catches. Any other value must be an
                    // object with all seven keys below.
                    if (response.has("kyc") && !response.getString("kyc").equals("null")) {
                        JSONObject kyc = response.getJSONObject("kyc");
                        kycAadhaarNumber = kyc.getString("aadhaarnumber");
                        kycPanCardNumber = kyc.getString("pancard");
                        kycAadhaarFilePath = kyc.getString("aadhaarfilepath");
                        kycAadhaarFile2Path = kyc.getString("aadhaarfile2path");
                        kycPancardFilePath = kyc.getString("pancardfilepath");
                        kycProfilePicturePath = kyc.getString("profilepicturepath");
                        kycShopPicturePath = kyc.getString("shoppicturepath");
                    }

                    // notices must be present even when empty; each element needs message and
                    // type, and the list keeps the array order.
                    JSONArray nArray = response.getJSONArray("notices");
                    for (int i = 0; i < nArray.length(); i++) {
                        JSONObject obj = nArray.getJSONObject(i);
                        Notice notice = new Notice();
                        notice.setMessage(obj.getString("message"));
                        notice.setType(obj.getString("type"));
                        notices.add(notice);
                    }
                    // Defaults used when there is no last recharge: empty provider, mobile and
                    // status, amount 0.0, and the literal text null as timestamp.
                    String rechargeProvider = "";
                    String rechargeMobile = "";
                    String rechargeAmount = "0.0";
                    String rechargeTimestamp = "null";
                    String rechargeStatus = "";
                    // lastrecharge must exist; a JSON null reads back as the text null and keeps
                    // the defaults above.
                    if (!response.getString("lastrecharge").equals("null")) {
                        JSONObject lastRecharge = response.getJSONObject("lastrecharge");
                        rechargeProvider = lastRecharge.getString("providername");
                        rechargeMobile = lastRecharge.getString("mn");
                        rechargeAmount = lastRecharge.getString("amt");
                        rechargeTimestamp = lastRecharge.getString("timestamp");
                        rechargeStatus = lastRecharge.getString("status");
                    }

                    // The session is stored only when no OTP step is pending
                    if (otpstatus.equals("false")) {
                        // Argument order must match DatabaseHelper.saveLoginDetails exactly; every
                        // value is a String, so swapping two still compiles. The session state
                        // comes from this.status, set in login, not from the local server message.
                        database.saveLoginDetails(context, this.status, userName, password, balance, lastlogin, lastactivity, email, showAd, addUnitId, apikey, "hi", firstname, lastname, outletname, enableMobile, enablePostpaid, enableDth, enableDatacard, enableElectricity, enableGas, enableBroadband, enableInsurance, showMoneyTransferImps, enableDthConnection, enableBusBooking, enableLandline, enableWaterBill, dob, role, rechargeProvider, rechargeMobile, rechargeAmount, rechargeTimestamp, rechargeStatus, allowAddCredit, allowReverseCredit, allowRequestForPayment, allowUpdatePaymentRequests, showBackgroundImage, backgroundImagePath, showClareImps, showSeparateDmrBalance, dmrbalance, iconPath, enableMembers, aadhaarnumber, pancard, gstin, isaadharverified, ispancardverified, isgstinverified, aadhaarfilepath, pancardfilepath, validateaadharandpan, otp, showcustomermobileinelectricity, enabletransferdmr, downlineMasterDistPackage, downlineDistributorPackage, downlineRetailerPackage, allowCreateVendor, allowCreateDealer, allowCreateMDealer, allowCreateSDealer, enableInstantPayDmr, enableEkoImps, kycAadhaarNumber, kycPanCardNumber, kycAadhaarFilePath, kycAadhaarFile2Path, kycPancardFilePath, kycProfilePicturePath, kycShopPicturePath, enableKyc, kycstatus, kycremark, enableMplan, saletarget, totalsales, remainingtarget, pgMinAmt, pgMaxAmt, enablePg, totalsuccess, totalfailed, totalpending, totalrefund, enableAeps, enableLoan);

                        // The notice cache and stored notices are updated after the details are
                        // saved, and the listener is told last, so a listener reading
                        // AppState.notices sees the new list.
                        AppState.notices = notices;
                        database.saveNotices(notices);
                        // Reached only when otpstatus is false; for any other otpstatus value this
                        // branch stores nothing and makes no callback.
                        listener.onResult(statuscode, status);
                    }

                } else if (statuscode.equals("LOGINOTP")) {
                    // Reads the same keys as the SUCCESS branch except apiToken, so a reply asking
                    // for an OTP must still carry the full profile or it ends in the catch.
                    String balance = response.getString("balance");
                    String dmrbalance = response.getString("dmrbalance");
                    String lastlogin = response.getString("lastlogin");
                    String lastactivity = response.getString("lastactivity");
                    String email = response.getString("email");
                    String showAd = response.getString("showad");
                    String addUnitId = response.getString("addunitid");
                    String enableMobile = response.getString("enablemobile");
                    String enableDth = response.getString("enabledth");
                    String enableDatacard = response.getString("enabledatacard");
                    String enablePostpaid = response.getString("enablepostpaid");
                    String enableElectricity = response.getString("enableelectricity");
                    String enableGas = response.getString("enablegas");
                    String enableBroadband = response.getString("enablebroadband");
                    String enableInsurance = response.getString("enableinsurance");
                    String showMoneyTransferImps = response.getString("enablemoneytransferimps");
                    String enableDthConnection = response.getString("enabledthconnection");
                    String enableBusBooking = response.getString("enablebusbooking");
                    String enableLandline = response.getString("enablelandline");
                    String enableWaterBill = response.getString("enablewaterbill");

                    String firstname = response.getString("firstname");
                    String lastname = response.getString("lastname");
                    String outletname = response.getString("outletname");
                    String dob = response.getString("dob");
                    String role = response.getString("role");
                    String allowAddCredit = response.getString("allowaddbalance");
                    String allowReverseCredit = response.getString("allowreversebalance");
                    String allowRequestForPayment = response.getString("allowrequestpayment");
                    String allowUpdatePaymentRequests = response.getString("allowupdatepaymentrequests");
                    String otpstatus = response.getString("otpstatus");
                    // The token argument is the fixed text 0 here instead of a value from the
                    // reply.
                    String apikey = "0";
                    String showBackgroundImage = response.getString("showbackground");
                    String backgroundImagePath = response.getString("backgroundimagepath");
                    String showClareImps = response.getString("enableclareimps");
                    String showSeparateDmrBalance = response.getString("separatedmrbalance");
                    String iconPath = response.getString("iconpath");
                    String enableMembers = response.getString("enablemembers");

                    String aadhaarnumber = response.getString("aadhaarnumber");
                    String pancard = response.getString("pancard");
                    String gstin = response.getString("gstin");

                    String isaadharverified = response.getString("isaadharverified");
                    String ispancardverified = response.getString("ispancardverified");
                    String isgstinverified = response.getString("isgstinverified");
                    String aadhaarfilepath = response.getString("aadhaarfilepath");
                    String pancardfilepath = response.getString("pancardfilepath");
                    String validateaadharandpan = response.getString("validateaadharandpan");
                    String otp = "";
                    String showcustomermobileinelectricity = response.getString("showcustomermobileinelectricity");
                    String enabletransferdmr = response.getString("enabletranservedmr");
                    String downlineMasterDistPackage = response.getString("downlinemasterdistpackage");
                    String downlineDistributorPackage = response.getString("downlinedistributorpackage");
                    String downlineRetailerPackage = response.getString("downlineretailerpackage");
                    String enableEkoImps = response.getString("enableekoimps");
                    String allowCreateVendor = response.getString("allowcreatevendor");
                    String allowCreateDealer = response.getString("allowcreatedealer");
                    String allowCreateMDealer = response.getString("allowcreatemdealer");
                    String allowCreateSDealer = response.getString("allowcreatesdealer");

                    String saletarget = response.getString("saletarget");
                    String totalsales = response.getString("totalsales");
                    String remainingtarget = response.getString("remainingtarget");
                    String totalsuccess = response.getString("totalsuccess");
                    String totalfailed = response.getString("totalfailed");
                    String totalpending = response.getString("totalpending");
                    String totalrefund = response.getString("totalrefund");
                    String enableInstantPayDmr = response.getString("enableinstantpaydmr");
                    String enableMplan = response.getString("enablemplan");
                    String enablePg = response.getString("enablepg");

                    String pgMinAmt = response.getString("pgminamt");
                    String pgMaxAmt = response.getString("pgmaxamt");

                    String enableAeps = response.getString("enableaeps");
                    String enableLoan = response.getString("enableloan");

                    String enableKyc = response.getString("enablekyc");
                    String kycstatus = response.getString("kycstatus");
                    String kycremark = response.getString("kycremark");

                    String kycAadhaarNumber = "";
                    String kycPanCardNumber = "";
                    String kycAadhaarFilePath = "";
                    String kycAadhaarFile2Path = "";
                    String kycPancardFilePath = "";
                    String kycProfilePicturePath = "";
                    String kycShopPicturePath = "";
                    if (response.has("kyc") && !response.getString("kyc").equals("null")) {
                        JSONObject kyc = response.getJSONObject("kyc");
                        kycAadhaarNumber = kyc.getString("aadhaarnumber");
                        kycPanCardNumber = kyc.getString("pancard");
                        kycAadhaarFilePath = kyc.getString("aadhaarfilepath");
                        kycAadhaarFile2Path = kyc.getString("aadhaarfile2path");
                        kycPancardFilePath = kyc.getString("pancardfilepath");
                        kycProfilePicturePath = kyc.getString("profilepicturepath");
                        kycShopPicturePath = kyc.getString("shoppicturepath");
                    }

                    JSONArray nArray = response.getJSONArray("notices");
                    for (int i = 0; i < nArray.length(); i++) {
                        JSONObject obj = nArray.getJSONObject(i);
                        Notice notice = new Notice();
                        notice.setMessage(obj.getString("message"));
                        notice.setType(obj.getString("type"));
                        notices.add(notice);
                    }
                    String rechargeProvider = "";
                    String rechargeMobile = "";
                    String rechargeAmount = "0.0";
                    String rechargeTimestamp = "null";
                    String rechargeStatus = "";
                    if (!response.getString("lastrecharge").equals("null")) {
                        JSONObject lastRecharge = response.getJSONObject("lastrecharge");
                        rechargeProvider = lastRecharge.getString("providername");
                        rechargeMobile = lastRecharge.getString("mn");
                        rechargeAmount = lastRecharge.getString("amt");
                        rechargeTimestamp = lastRecharge.getString("timestamp");
                        rechargeStatus = lastRecharge.getString("status");
                    }

                    // Pending OTP: details are stored as logged out and without an API token
                    if (otpstatus.equals("true")) {
                        // Same argument order as the SUCCESS save, with the literal logout as
                        // session state whatever loggedIn was; notices are still cached before the
                        // listener hears LOGINOTP.
                        database.saveLoginDetails(context, "logout", userName, password, balance, lastlogin, lastactivity, email, showAd, addUnitId, apikey, "hi", firstname, lastname, outletname, enableMobile, enablePostpaid, enableDth, enableDatacard, enableElectricity, enableGas, enableBroadband, enableInsurance, showMoneyTransferImps, enableDthConnection, enableBusBooking, enableLandline, enableWaterBill, dob, role, rechargeProvider, rechargeMobile, rechargeAmount, rechargeTimestamp, rechargeStatus, allowAddCredit, allowReverseCredit, allowRequestForPayment, allowUpdatePaymentRequests, showBackgroundImage, backgroundImagePath, showClareImps, showSeparateDmrBalance, dmrbalance, iconPath, enableMembers, aadhaarnumber, pancard, gstin, isaadharverified, ispancardverified, isgstinverified, aadhaarfilepath, pancardfilepath, validateaadharandpan, otp, showcustomermobileinelectricity, enabletransferdmr, downlineMasterDistPackage, downlineDistributorPackage, downlineRetailerPackage, allowCreateVendor, allowCreateDealer, allowCreateMDealer, allowCreateSDealer, enableInstantPayDmr, enableEkoImps, kycAadhaarNumber, kycPanCardNumber, kycAadhaarFilePath, kycAadhaarFile2Path, kycPancardFilePath, kycProfilePicturePath, kycShopPicturePath, enableKyc, kycstatus, kycremark, enableMplan, saletarget, totalsales, remainingtarget, pgMinAmt, pgMaxAmt, enablePg, totalsuccess, totalfailed, totalpending, totalrefund, enableAeps, enableLoan);
                        AppState.notices = notices;
                        database.saveNotices(notices);
                        listener.onResult(statuscode, status);
                    }
                } else if (statuscode.equals("FAILED")) {
                    // FAILED is passed through with the server message and nothing is stored.
                    listener.onResult(statuscode, status);
                } else {
                    // Any other statuscode is reported as ERROR while keeping the server's status
                    // message.
                    listener.onResult("ERROR", status);
                }
            }
        } catch (Exception e) {
            // Parsing and storage failures share this one message; the raw body goes to the error
            // report so the reply can be inspected.
            listener.onResult("ERROR", "Something wrong happening!!!");
            ErrorLogger.getInstance().recordException(new Exception(requestInfo + " " + responseStr));
            if (AppConfig.enabled)
                Log.e(TAG, e.toString());
        }
        // Logs every reply, including ones that failed to parse, when debug logging is on.
        if (AppConfig.enabled)
            Log.e(TAG, "Response  :: " + responseStr);
    }

    /**
     * Starts one asynchronous login request. It adds the app version to the caller's map, so
     * params must be mutable and the caller sees the extra entry afterwards. Listener, credentials
     * and session state are stored on the singleton before queuing because the callbacks read them
     * from these fields; a second call before the first reply arrives replaces them for both
     * replies.
     */
    public void login(ApiCallbackListener listener, final String userName, final String password, boolean loggedIn, String url, Map<String, String> params) {
        params.put(AppConfig.versionKey, AppConfig.appVersion);
        requestInfo = params.toString();

        this.listener = listener;
        this.userName = userName;
        this.password = password;
        this.loggedIn = loggedIn;
        // For example loggedIn true makes a SUCCESS reply save the session as login, false as
        // logout.
        this.status = loggedIn ? "login" : "logout";
        // This object is passed as both success and error listener, so replies return to
        // onResponse or onErrorResponse above.
        Request<String> request = new ApiRequest(url, params, this, this);

        if (AppConfig.enabled)
            Log.e(TAG, url.toString() + params.toString());

        // The URL plus the full parameter map, version entry included, is what later error reports
        // carry.
        requestInfo = url.toString() + params.toString();

        // Volley waits 300000 ms, five minutes, for the first attempt and allows one retry; with
        // backoff multiplier 1 the retry's timeout doubles to 600000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1));
        // Results come later through the listener, not through a return value.
        requestQueue.add(request);
    }
}
