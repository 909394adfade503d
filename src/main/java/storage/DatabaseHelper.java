/*
 * Keeps the signed-in session as name–value rows in one SQLite table keyed by name. Every save
 * method goes through save, which pairs names[i] with values[i] inside one transaction and
 * replaces any row of the same name; get reads one name back and turns a missing row or NULL value
 * into "". Login and settings replies write long fixed name lists by position, while each getter
 * reads a single name.
 */
package storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import model.Notice;

/**
 * The signed-in session, kept as named values in one table. A value never stored reads as "".
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * ApiRequestsTest also spells "session" out in a raw query, so the two must change together.
     */
    private static final String TABLE = "session";

    /** The names of the values saveLoginDetails takes, in the order LoginApi passes them. */
    private static final String[] LOGIN_NAMES = {
            "status", "username", "password", "balance", "lastlogin", "lastactivity", "email", "showad",
            "addunitid", "apikey", "language", "firstname", "lastname", "outletname", "enablemobile",
            "enablepostpaid", "enabledth", "enabledatacard", "enableelectricity", "enablegas",
            "enablebroadband", "enableinsurance", "enablemoneytransferimps", "enabledthconnection",
            "enablebusbooking", "enablelandline", "enablewaterbill", "dob", "role", "rechargeprovider",
            "rechargemobile", "rechargeamount", "rechargetimestamp", "rechargestatus", "allowaddbalance",
            "allowreversebalance", "allowrequestpayment", "allowupdatepaymentrequests", "showbackground",
            "backgroundimagepath", "enableclareimps", "separatedmrbalance", "dmrbalance", "iconpath",
            "enablemembers", "aadhaarnumber", "pancard", "gstin", "isaadharverified", "ispancardverified",
            "isgstinverified", "aadhaarfilepath", "pancardfilepath", "validateaadharandpan", "otp",
            "showcustomermobileinelectricity", "enabletranservedmr", "downlinemasterdistpackage",
            "downlinedistributorpackage", "downlineretailerpackage", "allowcreatevendor",
            "allowcreatedealer", "allowcreatemdealer", "allowcreatesdealer", "enableinstantpaydmr",
            "enableekoimps", "kycaadhaarnumber", "kycpancard", "kycaadhaarfilepath",
            "kycaadhaarfile2path", "kycpancardfilepath", "kycprofilepicturepath", "kycshoppicturepath",
            "enablekyc", "kycstatus", "kycremark", "enablemplan", "saletarget", "totalsales",
            "remainingtarget", "pgminamt", "pgmaxamt", "enablepg", "totalsuccess", "totalfailed",
            "totalpending", "totalrefund", "enableaeps", "enableloan"};

    /** The names of the values saveSettings takes, in the order SettingsRequest passes them. */
    private static final String[] SETTINGS_NAMES = {
            "websitename", "supportcontact", "supportemail", "supportaddress", "supporthrs",
            "showbackground", "backgroundimagepath", "checkgst", "forcegst", "gstfieldsreadonly",
            "allowgstskip", "isusernamemobilenumber", "spaname", "ekoname", "rblname", "ipayname",
            "supportcallbuttonnumber"};

    /**
     * Opens session.db at schema version 1; SQLiteOpenHelper runs onCreate once when the file does
     * not exist and onUpgrade only when this number is raised.
     */
    public DatabaseHelper(Context context) {
        super(context, "session.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The PRIMARY KEY on name is what lets CONFLICT_REPLACE in save overwrite a value instead
        // of adding a second row.
        db.execSQL("CREATE TABLE " + TABLE + " (name TEXT PRIMARY KEY, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Values map to LOGIN_NAMES by position: the first becomes status, the second username, and so
     * on; fewer values than names makes save throw and roll back, and extra values are ignored.
     */
    public void saveLoginDetails(Context context, String... values) {
        save(LOGIN_NAMES, values);
    }

    /**
     * Same positional rule against SETTINGS_NAMES: the thirteenth value becomes spaname and the
     * fifteenth rblname. showbackground and backgroundimagepath are also login names, so whichever
     * save runs last wins.
     */
    public void saveSettings(String... values) {
        save(SETTINGS_NAMES, values);
    }

    /**
     * Stores a single value, news, by joining the messages with " | ": "Holiday" and "New plans"
     * give "Holiday | New plans", and an empty list stores "".
     */
    public void saveNotices(List<Notice> notices) {
        List<String> messages = new ArrayList<>();
        for (Notice notice : notices) {
            messages.add(notice.getMessage());
        }
        save(new String[]{"news"}, String.join(" | ", messages));
    }

    /**
     * Overwrites only these three names and leaves every other login value in place.
     */
    public void setLoginState(String status, String balance, String dmrBalance) {
        save(new String[]{"status", "balance", "dmrbalance"}, status, balance, dmrBalance);
    }

    /**
     * The mobile goes under sendermobile and the reply fields under rbl-prefixed names.
     */
    public void saveRblSender(String mobile, String remitterCode, String name, String gender, String monthlyLimit) {
        save(new String[]{"sendermobile", "rblremittercode", "rblsendername", "rblgender", "rblmonthlylimit"},
                mobile, remitterCode, name, gender, monthlyLimit);
    }

    /**
     * Loops over names, not values, so values needs at least names.length entries; two names with
     * one value throws ArrayIndexOutOfBoundsException on the second.
     */
    private void save(String[] names, String... values) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (int i = 0; i < names.length; i++) {
                ContentValues row = new ContentValues();
                row.put("name", names[i]);
                row.put("value", values[i]);
                // Replaces any existing row of the same name; a null value is stored as SQL NULL,
                // which get later reads as "".
                db.insertWithOnConflict(TABLE, null, row, SQLiteDatabase.CONFLICT_REPLACE);
            }
            // Marked successful only after every row is written; an exception skips this, and
            // endTransaction in finally then rolls back, so a partial save never sticks.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private String get(String name) {
        // The name is bound as a parameter, and try-with-resources closes the cursor on every
        // path.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT value FROM " + TABLE + " WHERE name = ?", new String[]{name})) {
            // A missing row makes moveToFirst false and a NULL fails the null check; both give "",
            // which callers cannot tell apart from a stored "".
            return cursor.moveToFirst() && cursor.getString(0) != null ? cursor.getString(0) : "";
        }
    }

    /**
     * Each getter reads one fixed name that may differ from its own wording; getDmrEnabled reads
     * separatedmrbalance and getStoredTime reads rechargetimestamp.
     */
    public String getLoginState() { return get("status"); }
    public String getBalance() { return get("balance"); }
    public String getNews() { return get("news"); }
    public String getApiToken() { return get("apikey"); }
    public String getIpAddress() { return get("ip"); }
    public String getRegistrationId() { return get("regid"); }
    public String getDmrEnabled() { return get("separatedmrbalance"); }
    public String getCreditEnabled() { return get("allowaddbalance"); }
    public String getDebitEnabled() { return get("allowreversebalance"); }
    public String getMDealerListEnabled() { return get("allowcreatemdealer"); }
    public String getDealerListEnabled() { return get("allowcreatedealer"); }
    public String getVendorListEnabled() { return get("allowcreatevendor"); }
    public String getUserPaymentRequestEnabled() { return get("allowupdatepaymentrequests"); }
    public String getPaymentRequestEnabled() { return get("allowrequestpayment"); }
    public String getKycEnabled() { return get("enablekyc"); }
    public String getProfileUpdated() { return get("isaadharverified"); }
    public String getProfileVerified() { return get("ispancardverified"); }
    public String getLoadMoneyEnabled() { return get("enablepg"); }
    public String getSaleTarget() { return get("saletarget"); }
    public String getRemainingTarget() { return get("remainingtarget"); }
    public String getRole() { return get("role"); }
    public String getUsername() { return get("username"); }
    public String getPassword() { return get("password"); }
    public String getStoredTime() { return get("rechargetimestamp"); }
    public String getUsernameCheckStatus() { return get("isusernamemobilenumber"); }
    public String getRblSessionId() { return get("rblsessionid"); }
    public String getRblRemitterCode() { return get("rblremittercode"); }
    public String getRblSenderName() { return get("rblsendername"); }
    public String getRblGender() { return get("rblgender"); }
    public String getRblMonthlyLimit() { return get("rblmonthlylimit"); }
    public String getSenderMobile() { return get("sendermobile"); }
}
