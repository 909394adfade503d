/*
 * Shows users in a RecyclerView, one row per user with user name, name, balance and, when a stored
 * setting is "true", a second balance. The list handed to the constructor is kept and changed in
 * place, while a separate copy holds every loaded row so filter can rebuild the visible list from
 * it. Row taps either open the credit and debit screen for that user or, after a confirmation
 * dialog, send a password reset request. The reply to that request comes back to this adapter's
 * own onResult, because callback is set to this. onResult also appends further pages of users from
 * AppState and updates AppConfig.hasMoreUsers.
 */
package app.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bralenex.R;
import com.bralenex.activity.CreditandDebitActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import api.SimpleStatusRequest;
import app.config.AppConfig;
import app.config.NetworkHelper;
import listeners.AdapterCallback;
import listener.ApiCallbackListener;
import logging.ErrorLogger;
import model.UserItem;
import state.AppState;
import storage.DatabaseHelper;

@SuppressWarnings({"unused","deprecation"})
public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.UserHolder> implements ApiCallbackListener {
    public static final String TAG = UserListAdapter.class.getSimpleName();
    // Visible rows. This is the caller's list itself, not a copy, so filter and onResult change
    // the list the caller holds.
    public List<UserItem> users;
    public List<UserItem> unfilteredUsers;
    // Used for dialogs, string resources and starting activities; the add/reverse tap casts it to
    // Activity, so an Activity context is expected.
    public final Context context;
    public LayoutInflater inflater;
    public int selectedPosition = 0;
    public List<UserItem> snapshotUsers;
    // One non-cancelable dialog, shown while a reset request runs and hidden by onResult when any
    // reply arrives.
    public ProgressDialog progressDialog;
    // Source of string-valued settings, read at bind, holder creation and click time and compared
    // with "true" or "false".
    public DatabaseHelper prefs;
    // Listener given to the request in resetPasswordFor; the constructor sets it to this adapter.
    public ApiCallbackListener callback;

    // Copies the starting rows into unfilteredUsers before any filtering, so an empty query can
    // restore them later.
    public UserListAdapter(Context context, List<UserItem> users, AdapterCallback callback) {
        this.context = context;
        this.users = users;
        this.callback = this;
        this.prefs = new DatabaseHelper(context);
        this.progressDialog = new ProgressDialog(context);
        this.progressDialog.setCancelable(false);
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.unfilteredUsers = new ArrayList<>();
        // Rows appended later by onResult go into this copy too, so a later filter keeps them.
        this.unfilteredUsers.addAll(users);
        this.snapshotUsers = new ArrayList<>();
        this.snapshotUsers.addAll(users);
    }


    // Rebuilds users from unfilteredUsers with a case-insensitive substring match on user name,
    // then balance, then name, each lowercased with the default locale. The else-if chain adds a
    // user at most once, even when several fields match. For example, query "Ab" becomes "ab" and
    // matches user name "xabc"; an empty query restores every row. A null query throws before the
    // list is cleared, so the exception is only logged and the rows stay as they were.
    public void filter(String query) {
        try {
            query = query.toLowerCase(Locale.getDefault());
            // Clearing loses nothing, because matches are taken from unfilteredUsers, which is a
            // separate list.
            users.clear();
            if (query.length() == 0) {
                users.addAll(unfilteredUsers);
            } else {
                for (UserItem u : unfilteredUsers) {
                    if (u.getUsername().toLowerCase(Locale.getDefault()).contains(query)) {
                        users.add(u);
                    } else if (u.getBalance().toLowerCase(Locale.getDefault()).contains(query)) {
                        users.add(u);
                    } else if (u.getName().toLowerCase(Locale.getDefault()).contains(query)) {
                        users.add(u);
                    }

                }

            }
            // Whole-list refresh, since any number of rows may have been removed or restored.
            notifyDataSetChanged();
        } catch (Exception e) {
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    // Both progress helpers check isShowing first, so a repeated hide or show call does nothing.
    public final void hideProgress() {
        if (this.progressDialog.isShowing())
            this.progressDialog.dismiss();
    }
    public final void showProgress() {
        if (!this.progressDialog.isShowing())
            this.progressDialog.show();
    }



    @Override
    public void onBindViewHolder(final UserHolder holder, int position) {
        try {
            if (users.size() > 0 && users != null) {
                holder.usernameView.setText(users.get(position).getUsername());
                holder.nameView.setText(users.get(position).getName());
                holder.balanceView.setText(users.get(position).getBalance());
                // Both branches set the visibility because row views are recycled; without the
                // GONE branch a reused row could keep showing a second balance from an earlier
                // bind.
                if (prefs.getDmrEnabled().equals("true")) {
                    holder.dmrBalanceView.setVisibility(View.VISIBLE);
                    holder.dmrBalanceView.setText(users.get(position).getDmrBalance());
                } else {
                    holder.dmrBalanceView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
            e.printStackTrace();
        }

    }

    @Override
    public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View list = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_user, parent, false);
        return new UserHolder(list);
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, not unfilteredUsers, so rows that are filtered out are never
        // bound.
        return users.size();
    }


    // Inner rather than static because it reads the adapter's prefs, users and context. Both click
    // targets are routed to its onClick, which tells them apart by view id.
    public class UserHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView usernameView, nameView, balanceView, dmrBalanceView, addReverseView;
        public LinearLayout forgotLayout;

        public UserHolder(View itemView) {
            super(itemView);
            this.usernameView = (TextView) itemView.findViewById(R.id.list_username);
            this.nameView = (TextView) itemView.findViewById(R.id.list_name);
            this.balanceView = (TextView) itemView.findViewById(R.id.list_balance);
            this.dmrBalanceView = (TextView) itemView.findViewById(R.id.list_dmrbalance);
            this.addReverseView = (TextView) itemView.findViewById(R.id.list_add_reverse);
            // Checked once when the holder is created, not on each bind, so a changed setting
            // reaches only rows created afterwards.
            if (prefs.getCreditEnabled().equals("false")) {
                addReverseView.setVisibility(View.GONE);
            }
            this.forgotLayout = (LinearLayout) itemView.findViewById(R.id.liner_forgot);
            itemView.findViewById(R.id.list_add_reverse).setOnClickListener(this);
            itemView.findViewById(R.id.liner_forgot).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            try {
                switch (view.getId()) {
                    case R.id.liner_forgot:
                        // getAdapterPosition gives the row's position in users at tap time; the
                        // name is kept final so the dialog listeners can use it.
                        final String username = users.get(getAdapterPosition()).getUsername();
                        // A "false" setting accepts any non-empty user name, otherwise at least 9 characters are needed
                        if (prefs.getUsernameCheckStatus() != null && prefs.getUsernameCheckStatus().equals("false")) {
                            if (username.length() >= 1) {
                                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText(context.getResources().getString(R.string.are))
                                        .setContentText(context.getResources().getString(R.string.forgot_send))
                                        .setCancelText(context.getResources().getString(R.string.no))
                                        .setConfirmText(context.getResources().getString(R.string.yes))
                                        .showCancelButton(true)
                                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        })
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                // Confirming closes the dialog and sends the reset
                                                // request; cancel only closes it.
                                                resetPasswordFor(username);

                                            }
                                        })
                                        .show();
                            } else {
                                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText(context.getResources().getString(R.string.oops))
                                        .setContentText("User Name Not Valid!")
                                        .show();
                            }
                        } else {
                            // Reached when the setting is null or any value other than "false";
                            // for example "abc" (3 characters) is rejected here but would be
                            // accepted under "false".
                            if (username.length() >= 9) {
                                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText(context.getResources().getString(R.string.are))
                                        .setContentText(context.getResources().getString(R.string.forgot_send))
                                        .setCancelText(context.getResources().getString(R.string.no))
                                        .setConfirmText(context.getResources().getString(R.string.yes))
                                        .showCancelButton(true)
                                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        })
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                resetPasswordFor(username);
                                            }
                                        })
                                        .show();
                            } else {
                                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText(context.getResources().getString(R.string.oops))
                                        .setContentText("User Name Not Valid!")
                                        .show();
                            }
                        }
                        break;
                    case R.id.list_add_reverse:
                        // Passes this row's user name as an extra. If the adapter was built with a
                        // non-Activity context, the cast below fails and the error is only logged.
                        Intent intent = new Intent(context, CreditandDebitActivity.class);
                        intent.putExtra(AppConfig.usernameKey, users.get(getAdapterPosition()).getUsername());
                        ((Activity) context).startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                        break;
                }
            } catch (Exception e) {
                ErrorLogger.getInstance().log(TAG);
                ErrorLogger.getInstance().recordException(e);
                e.printStackTrace();
            }
        }
    }


    // Hides the progress dialog first for every reply, then branches on the result string. "USER"
    // and "ELSE" only touch the list and the paging flag. "SUCCESS", "FAILED" and "ERROR" show the
    // server message in a dialog of the matching type. A null result throws after the dialog is
    // hidden, and the error is only logged.
    @Override
    public void onResult(String result, String message) {
        try {
            hideProgress();
            // A "USER" page smaller than AppConfig.defaultCount is ignored: no rows are added and
            // hasMoreUsers keeps its value.
            if (result.equals("USER")) {
                // Append the loaded page; a full page means more may follow
                if (AppState.userList.size() >= AppConfig.defaultCount) {
                    users.addAll(AppState.userList);
                    unfilteredUsers.addAll(AppState.userList);
                    // With a page limit of 20, a page of exactly 20 rows sets hasMoreUsers, while
                    // a page of 13 rows clears it.
                    if (AppState.userList.size() == AppConfig.defaultPageLimit) {
                        AppConfig.hasMoreUsers = true;
                    } else {
                        AppConfig.hasMoreUsers = false;
                    }
                    notifyDataSetChanged();
                }
            } else if (result.equals("ELSE")) {
                // Ends paging without changing the list.
                AppConfig.hasMoreUsers = false;
            } else {
                SweetAlertDialog sDialog;
                if (result.equals("SUCCESS")) {
                    sDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText(context.getString(R.string.success))
                            .setContentText(message);
                } else if (result.equals("FAILED")) {
                    sDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(context.getString(R.string.oops))
                            .setContentText(message);

                } else if (result.equals("ERROR")) {
                    sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(context.getString(R.string.oops))
                            .setContentText(message);
                } else {
                    // Unknown result values show the generic server text and ignore message.
                    sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText(context.getString(R.string.oops))
                            .setContentText(context.getString(R.string.server));
                }
                sDialog.show();
            }
        } catch (Exception e) {
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
            e.printStackTrace();
        }

    }

    // Sends the user name and a format parameter to AppConfig.forgotUrl, showing the progress
    // dialog until onResult hides it. Without a connection it only shows a network warning, so no
    // request is made and no progress dialog appears.
    public final void resetPasswordFor(final String username) {
        try {
            if (NetworkHelper.instance.isConnected(context)) {
                progressDialog.setMessage(AppConfig.pleaseWaitMessage);
                showProgress();
                Map<String, String> params = new HashMap<String, String>();
                params.put(AppConfig.uidKey, username);
                params.put(AppConfig.formatParam, AppConfig.jsonKey);
                // The reply arrives through callback, which is this adapter, so onResult hides the
                // progress dialog and shows the outcome.
                SimpleStatusRequest.getInstance(context).fetch(callback, AppConfig.forgotUrl, params);
            } else {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(context.getString(R.string.oops))
                        .setContentText(context.getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
}
