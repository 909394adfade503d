/*
 * Loads site-wide settings from the server, saves the general fields through DatabaseHelper and
 * publishes four DMR settings objects to their holders. fetch stores the listener and request text
 * on the shared instance and queues a Volley request; onResponse parses one JSON object, reads
 * thirteen required top-level strings and up to four optional DMR sections, then saves and reports
 * "SET". A missing required key or malformed body makes the catch report "ERROR" before anything
 * is saved or published. Network failures map to "ERROR" messages and are logged with lastRequest.
 */
package api;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONObject;

import app.config.AppConfig;
import storage.DatabaseHelper;
import logging.ErrorLogger;
import listener.ApiCallbackListener;
import model.EkoDmrSettings;
import ipaymodel.IpayDmrSettings;
import spamodel.SpaDmrSettings;
import rblmodel.RblDmrSettings;
import ipay.IpaySettingsHolder;
import spa.SpaSettingsHolder;
import rbl.RblSettingsHolder;
import network.ApiRequest;
import network.VolleyHelper;
import state.AppState;

public class SettingsRequest implements Response.Listener<String>, Response.ErrorListener {
    public String lastRequest = "blank";

    public static SettingsRequest instance;
    public static DatabaseHelper helper;
    /**
     * Rebuilt at the start of each reply, so a section absent from the reply publishes a blank
     * settings object.
     */
    public SpaDmrSettings spaSettings;
    public RblDmrSettings rblSettings;
    public IpayDmrSettings ipaySettings;
    public EkoDmrSettings ekoSettings;

    public static final String TAG = SettingsRequest.class.getSimpleName();
    public Context context;
    public ApiCallbackListener callback;
    public RequestQueue requestQueue;

    /**
     * Default labels passed to saveSettings; they are not reset per reply, so a name set by an
     * earlier reply stays when a later reply omits that section, while the settings objects are
     * rebuilt.
     */
    public String spaName = "IMPS", ekoName = "IMPS", impsName = "IMPS", rblName = "IMPS", ipayName = "IMPS";

    public SettingsRequest(Context context) {
        this.context = context;
        this.requestQueue = VolleyHelper.getInstance(context).getRequestQueue();
    }

    /**
     * onResponse saves through helper, which only this method creates, so the instance must be
     * obtained here rather than through the constructor.
     */
    public static SettingsRequest getInstance(Context context){
        if (instance == null) {
            instance = new SettingsRequest(context);
            helper = new DatabaseHelper(context);
        }
        return instance;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        try {
            // Without a network response, as on a timeout or with no connection, the server is
            // reported as not responding.
            NetworkResponse networkResponse = error.networkResponse;
            // A response with a null body is reported here only; the status-code branches below
            // need data.
            if (networkResponse == null || networkResponse.data == null) {
                callback.onResult("ERROR", "Server not Responding!");
            }
            if (networkResponse != null) {
                if (networkResponse.data != null) {

                    // Any code outside 404, 500, 503 and 504, such as 400, gets the internal
                    // server error message.
                    if(networkResponse.statusCode==404){
                        callback.onResult("ERROR", AppConfig.notFoundMessage);
                    }else  if(networkResponse.statusCode==500){
                        callback.onResult("ERROR", AppConfig.genericErrorMessage);
                    }else  if(networkResponse.statusCode==503){
                        callback.onResult("ERROR", AppConfig.maintenanceMessage);
                    }else  if(networkResponse.statusCode==504){
                        callback.onResult("ERROR", AppConfig.gatewayTimeoutMessage);
                    }else {
                        callback.onResult("ERROR", AppConfig.internalServerErrorMessage);
                    }

                    if(AppConfig.enabled)Log.e(TAG, "onErrorResponse  :: " + error.getMessage());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult("ERROR", AppConfig.internalServerErrorMessage);
        }
        // Every error is recorded with lastRequest, whichever branch reported it.
        ErrorLogger.getInstance().recordException(new Exception(lastRequest+" "+error.toString()));
    }

    @Override
    public void onResponse(String response) {

        try {
            spaSettings = new SpaDmrSettings();
            rblSettings = new RblDmrSettings();
            ipaySettings = new IpayDmrSettings();
            ekoSettings = new EkoDmrSettings();
            JSONObject obj;

            obj = new JSONObject(response);

            if (response.equals("null")  || response.equals("")  || response.equals("[]")) {
                callback.onResult("ELSE", "Server not Responding!");
            } else {

                // Each of these thirteen getString calls throws on a missing key, which abandons
                // the reply before saveSettings runs; booleans and numbers arrive as strings, e.g.
                // true becomes "true".
                String websiteName = obj.getString("websitename");
                String supportContact = obj.getString("supportcontact");
                String supportEmail = obj.getString("supportemail");
                String supportAddress = obj.getString("supportaddress");
                String supportHrs = obj.getString("supporthrs");
                String showBackground = obj.getString("showbackground");
                String backgroundImagePath = obj.getString("backgroundimagepath");
                String isUserNameMobileNumber = obj.getString("isusernamemobilenumber");
                String callButton = obj.getString("supportcallbuttonnumber");
                String checkGst= obj.getString("checkgst");
                String forceGst= obj.getString("forcegst");
                String gstFieldsReadOnly= obj.getString("gstfieldsreadonly");
                String allowGstSkip= obj.getString("allowgstskip");


                // Each DMR section is optional and may come back as the string "null"
                if(obj.has("spaisadmr")&&!obj.getString("spaisadmr").equals("null")) {
                    JSONObject obj1 = obj.getJSONObject("spaisadmr");
                    // The section name also replaces spaName, which saveSettings stores; the
                    // section must hold all five keys or the whole reply fails.
                    spaName = obj1.getString("name");
                    spaSettings.setName(obj1.getString("name"));
                    spaSettings.setMinAmt(obj1.getString("minamt"));
                    spaSettings.setMaxAmt(obj1.getString("maxamt"));
                    spaSettings.setDisplayMessage(obj1.getString("displaymessage"));
                    spaSettings.setValidationMessage(obj1.getString("validationmessage"));
                }

                if(obj.has("rbldmr")&&!obj.getString("rbldmr").equals("null")) {
                    JSONObject obj2 = obj.getJSONObject("rbldmr");
                    // Same shape as the spa section: name, minamt, maxamt, displaymessage and
                    // validationmessage, all read as strings.
                    rblName = obj2.getString("name");
                    rblSettings.setName(obj2.getString("name"));
                    rblSettings.setMinAmt(obj2.getString("minamt"));
                    rblSettings.setMaxAmt(obj2.getString("maxamt"));
                    rblSettings.setDisplayMessage(obj2.getString("displaymessage"));
                    rblSettings.setValidationMessage(obj2.getString("validationmessage"));
                }

                if(obj.has("ipaydmr")&&!obj.getString("ipaydmr").equals("null")) {
                    JSONObject obj3 = obj.getJSONObject("ipaydmr");
                    // Stores its name in ipayName for saveSettings as well as in ipaySettings.
                    ipayName = obj3.getString("name");
                    ipaySettings.setName(obj3.getString("name"));
                    ipaySettings.setMinAmt(obj3.getString("minamt"));
                    ipaySettings.setMaxAmt(obj3.getString("maxamt"));
                    ipaySettings.setDisplayMessage(obj3.getString("displaymessage"));
                    ipaySettings.setValidationMessage(obj3.getString("validationmessage"));
                }

                if(obj.has("ekodmr")&&!obj.getString("ekodmr").equals("null")) {
                    JSONObject obj4 = obj.getJSONObject("ekodmr");
                    // ekoName is filled here and is handed to saveSettings second among the names,
                    // before rblName.
                    ekoName = obj4.getString("name");
                    ekoSettings.setName(obj4.getString("name"));
                    ekoSettings.setMinAmt(obj4.getString("minamt"));
                    ekoSettings.setMaxAmt(obj4.getString("maxamt"));
                    ekoSettings.setDisplayMessage(obj4.getString("displaymessage"));
                    ekoSettings.setValidationMessage(obj4.getString("validationmessage"));
                }


                // Names go in the order spa, eko, rbl, ipay, unlike the parse order above, with
                // callButton last; since every argument is a String, the order must match
                // saveSettings exactly.
                helper.saveSettings(websiteName,supportContact,supportEmail,supportAddress,supportHrs,showBackground,backgroundImagePath,checkGst,forceGst,gstFieldsReadOnly,allowGstSkip,isUserNameMobileNumber , spaName, ekoName, rblName, ipayName,callButton);

                // Published after saving, so a failure in saveSettings leaves the holders and
                // AppState.ekoSettings as they were.
                SpaSettingsHolder.settings = spaSettings;
                RblSettingsHolder.settings = rblSettings;
                IpaySettingsHolder.settings = ipaySettings;
                AppState.ekoSettings = ekoSettings;

                // Reached only after saving and publishing.
                callback.onResult("SET","Setting");

            }
        } catch (Exception e) {
            callback.onResult("ERROR", "Something wrong happening!!");
            ErrorLogger.getInstance().recordException(new Exception(lastRequest+" "+response));
            if(AppConfig.enabled){
                Log.e(TAG, e.toString());
            }
        }
        if(AppConfig.enabled){
            // Logged after the callback, on success and failure alike, when logging is enabled.
            Log.e(TAG, "Response  :: " + response);
        }
    }



    public void fetch(final ApiCallbackListener callback,String url, final Map<String, String> params) {
        this.callback = callback;
        ApiRequest sr = new ApiRequest(url, params, this, this);
        if(AppConfig.enabled){
            Log.e(TAG, url.toString() + params.toString());
        }
        lastRequest = url.toString() + params.toString();
        // Volley waits 300000 ms, retries once, and the 1.0 backoff raises the retry timeout to
        // 600000 ms.
        sr.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0f));
        requestQueue.add(sr);
    }
}
