/*
 * Fetches a sender's beneficiaries and, on a SUCCESS reply, turns each entry of the data array
 * into a Beneficiary, publishes the whole list in RblSettingsHolder.beneficiaryList and then
 * reports BDL0 with the server's text. One shared instance comes from getInstance; sendRequest
 * hands the callback, URL and parameters to the inherited fetch, and parse reads the reply text.
 */
package rblrequest;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import listener.ApiCallbackListener;
import network.PortalRequest;
import rbl.RblSettingsHolder;
import rblmodel.Beneficiary;

/**
 * Loads the RBL sender's beneficiaries into RblSettingsHolder.beneficiaryList and reports BDL0; a
 * reply that is not SUCCESS passes its status code and text through.
 */
public class RblBeneficiaryListRequest extends PortalRequest {
    /**
     * Set by the first getInstance call, so later calls get this same object whatever Context they
     * pass.
     */
    public static RblBeneficiaryListRequest instance;

    public RblBeneficiaryListRequest(Context context) {
        super(context);
    }

    public static RblBeneficiaryListRequest getInstance(Context context) {
        if (instance == null) {
            instance = new RblBeneficiaryListRequest(context);
        }
        return instance;
    }

    public void sendRequest(ApiCallbackListener callback, String url, Map<String, String> params) {
        fetch(callback, url, params);
    }

    @Override
    protected void parse(String response) throws Exception {
        JSONObject reply = new JSONObject(response);
        if (!reply.getString("statuscode").equals("SUCCESS")) {
            report(reply.getString("statuscode"), reply.getString("status"));
            // On failure the list already in RblSettingsHolder is left as it was.
            return;
        }
        JSONArray array = reply.getJSONArray("data");
        List<Beneficiary> beneficiaries = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            beneficiaries.add(new Beneficiary(obj.getString("bencode"), obj.getString("orgackno"), obj.getString("bank"),
                    obj.getString("acname"), obj.getString("acno"), obj.getString("ifsc")));
        }
        // The list is built in full before this single assignment, so a missing key that makes
        // getString throw leaves the earlier list in place.
        RblSettingsHolder.beneficiaryList = beneficiaries;
        report("BDL0", reply.getString("status"));
    }
}
