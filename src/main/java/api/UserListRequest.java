package api;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import model.UserItem;
import network.PortalRequest;
import state.AppState;

/**
 * Loads one page of the users of a role in the signed-in user's downline into AppState.userList,
 * and reports USER, or ELSE when the page is empty.
 */
public class UserListRequest extends PortalRequest {
    public static UserListRequest instance;

    public UserListRequest(Context context) {
        super(context);
    }

    public static UserListRequest getInstance(Context context) {
        if (instance == null) {
            instance = new UserListRequest(context);
        }
        return instance;
    }

    @Override
    protected void parse(String response) throws Exception {
        // Non-array text throws here and leaves AppState.userList unchanged.
        JSONArray array = new JSONArray(response);
        List<UserItem> users = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            // Any missing key throws and the whole page is dropped.
            users.add(new UserItem(obj.getString("username"), obj.getString("name"), obj.getString("balance"), obj.getString("dmrbalance")));
        }
        // Replaces the previous page, so pages never add up.
        AppState.userList = users;
        // An empty page reports ELSE, not USER, with text meant for the empty view.
        report(users.isEmpty() ? "ELSE" : "USER", users.isEmpty() ? "No users found" : "Load");
    }
}
