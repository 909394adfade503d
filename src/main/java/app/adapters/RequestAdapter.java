/*
 * Shows payment requests in a RecyclerView and lets the user accept or reject each one after a
 * confirmation dialog. Accepting records the row's request id in pendingId and posts a balance
 * request; rejecting posts a status of "2" for that request. The adapter hands itself to every API
 * call as the callback, so all replies arrive in onResult, which hides the progress dialog and
 * branches on the reply tag; a "CRDR" reply starts a second call that sets the pending request's
 * status to "1". filter narrows the shown list against a copy taken when the adapter is built.
 */
package app.adapters;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bralenex.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import api.ApiClient;
import api.CrdrApi;
import api.RequestStatusApi;
import app.config.AppConfig;
import app.config.NetworkHelper;
import interfaces.RequestListener;
import listener.ApiCallbackListener;
import logging.ErrorLogger;
import model.PaymentRequestModel;
import storage.DatabaseHelper;

public class RequestAdapter extends RecyclerView.Adapter<RequestAdapter.RequestViewHolder> implements ApiCallbackListener{

    private static final String TAG = RequestAdapter.class.getSimpleName();

    private final Context context;
    /**
     * The list the RecyclerView shows. It is the same object the caller passed in, so filter
     * clearing and refilling it also changes the caller's list.
     */
    private List<PaymentRequestModel> requests;
    /**
     * Copy of the requests taken in the constructor; filter always rebuilds the shown list from
     * it, so requests added to the caller's list afterwards are never searched.
     */
    private List<PaymentRequestModel> originalRequests;

    private DatabaseHelper session;
    public LayoutInflater inflater;
    private ProgressDialog progressDialog;
    /**
     * Always this adapter, set in the constructor; passing it to each API call is what routes
     * every reply to onResult.
     */
    private ApiCallbackListener callback;
    private RequestListener listener;
    private List<PaymentRequestModel> snapshot;
    int selected = 0;
    /**
     * Request id of the row most recently confirmed for acceptance. It is read only when a "CRDR"
     * reply arrives, so confirming a second acceptance before that reply replaces the first id.
     */
    private String pendingId = null;


    /**
     * Holds the views of one list_request row and acts as the click listener for its accept and
     * reject views, so each tap can find its own row through getAdapterPosition().
     */
    public class RequestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView nameView, userNameView, modeView, amountView, typeView, timeView, bankView, accountView, acceptView, rejectView;

        public RequestViewHolder(View itemView) {
            super(itemView);

            userNameView = itemView.findViewById(R.id.username);
            nameView = itemView.findViewById(R.id.name);
            amountView = itemView.findViewById(R.id.amt);
            modeView = itemView.findViewById(R.id.mode);
            typeView = itemView.findViewById(R.id.type);
            timeView = itemView.findViewById(R.id.time);
            bankView = itemView.findViewById(R.id.bank);
            accountView = itemView.findViewById(R.id.accountnumber);
            acceptView = itemView.findViewById(R.id.accept);
            rejectView = itemView.findViewById(R.id.reject);
            itemView.findViewById(R.id.accept).setOnClickListener(this);
            itemView.findViewById(R.id.reject).setOnClickListener(this);

        }

        /**
         * Each branch only builds and shows a confirmation dialog. The network call is made in the
         * confirm listener, so pressing No sends nothing.
         */
        @Override
        public void onClick(View v) {
            try{
                switch (v.getId()){
                    case R.id.accept:
                        // The dialog reads the row through getAdapterPosition() when Yes is pressed, not when it is
                        // built, so it acts on whatever row the holder is bound to at that moment.
                        SweetAlertDialog acceptDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        acceptDialog.setTitleText(context.getResources().getString(R.string.are))
                                .setContentText(context.getResources().getString(R.string.accept_my))
                                .setCancelText(context.getResources().getString(R.string.no))
                                .setConfirmText(context.getResources().getString(R.string.yes))
                                .showCancelButton(true)
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog dialog) {
                                        dialog.dismissWithAnimation();
                                    }
                                })
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog dialog) {
                                        dialog.dismissWithAnimation();
                                        // Stored before the call because submitAcceptance never
                                        // sends the request id; onResult needs it later for the
                                        // status update.
                                        pendingId = requests.get(getAdapterPosition()).getRequestId();
                                        // The literal "Accept" is passed as pcode and goes into
                                        // the payment info parameter; the user name, amount,
                                        // payment mode id and type come from the row.
                                        submitAcceptance(requests.get(getAdapterPosition()).getUserName(), requests.get(getAdapterPosition()).getAmount(), "Accept", requests.get(getAdapterPosition()).getPaymentModeId(), requests.get(getAdapterPosition()).getType());
                                    }
                                })
                                .show();
                        break;
                    case R.id.reject:
                        SweetAlertDialog alertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        alertDialog.setTitleText(context.getResources().getString(R.string.are))
                                .setContentText(context.getResources().getString(R.string.reject_my))
                                .setCancelText(context.getResources().getString(R.string.no))
                                .setConfirmText(context.getResources().getString(R.string.yes))
                                .showCancelButton(true)
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog dialog) {
                                        dialog.dismissWithAnimation();
                                    }
                                })
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog dialog) {
                                        dialog.dismissWithAnimation();
                                        // Rejection is a single call that sends status "2" with
                                        // the row's request id; no follow-up status call is made.
                                        submitRejection(requests.get(getAdapterPosition()).getRequestId(), "2");
                                    }
                                })
                                .show();
                        break;
                }
            }catch (Exception e){
                ErrorLogger.getInstance().log(TAG);
                ErrorLogger.getInstance().recordException(e);
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the shown list, which filter may have narrowed, not the copy.
        return requests.size();
    }

    public RequestAdapter(Context context, List<PaymentRequestModel> requests, RequestListener requestListener) {
        this.context = context;
        this.requests = requests;
        this.callback = this;
        this.listener = requestListener;

        session = new DatabaseHelper(context);
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // originalRequests is a separate copy, so filter's requests.clear() does not empty it.
        originalRequests = new ArrayList<>();
        originalRequests.addAll(this.requests);
        snapshot = new ArrayList<>();
        snapshot.addAll(requests);
    }

    @Override
    public RequestViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_request,parent,false);
        return new RequestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RequestViewHolder holder, final int position) {
        try{
            if(requests.size() > 0 && requests != null) {
                holder.userNameView.setText("User Name : " + requests.get(position).getUserName());
                holder.nameView.setText("Name : " + requests.get(position).getName());
                holder.modeView.setText("Payment Mode : " + requests.get(position).getPaymentMode());
                holder.amountView.setText("Amount : " + requests.get(position).getAmount());
                holder.typeView.setText("Type : " + requests.get(position).getType());
                holder.bankView.setText("Bank : " + requests.get(position).getBankName());
                holder.accountView.setText("Account No. : " + requests.get(position).getAccountNumber());

                try {
                    // The time arrives as text, and the literal "null" is shown unchanged. Any
                    // other value is parsed with the 'T'-separated pattern and shown as weekday,
                    // day, full month name, year and time. Neither format sets a locale, so the
                    // day and month names follow the device's default locale. A value that does
                    // not parse falls to the catch below, which shows the raw text.
                    if (!requests.get(position).getTime().equals("null")) {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss");
                        Date date = dateFormat.parse(requests.get(position).getTime());
                        SimpleDateFormat postFormater = new SimpleDateFormat("EE dd MMMM yyyy HH:mm:ss");
                        String myString = postFormater.format(date);
                        holder.timeView.setText("Time : " + myString);
                    } else {
                        holder.timeView.setText("Time : " + requests.get(position).getTime());
                    }
                } catch (Exception e) {
                    holder.timeView.setText("Time : " + requests.get(position).getTime());
                    ErrorLogger.getInstance().log(TAG);
                    ErrorLogger.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
            e.printStackTrace();
        }

    }

    /**
     * Sends the balance request through ApiClient with the session's API token when the device is
     * online; otherwise it shows a warning and sends nothing. The progress dialog cannot be
     * cancelled and is hidden only in onResult, so it stays on screen until a reply reaches that
     * method.
     */
    private void submitAcceptance(String uid, String amt, String pcode, String pmode, String type) {
        try {
            if (NetworkHelper.instance.isConnected(context)) {
                progressDialog.setMessage(AppConfig.pleaseWaitMessage);
                showProgress();
                Map<String, String> params = new HashMap<>();
                params.put(AppConfig.apiTokenKey, session.getApiToken());
                params.put(AppConfig.uidKey, uid);
                params.put(AppConfig.amountParam, amt);
                params.put(AppConfig.paymentModeIdKey, pmode);
                params.put(AppConfig.paymentInfoKey, pcode);
                params.put(AppConfig.typeKey, type);
                params.put(AppConfig.formatParam, AppConfig.jsonKey);
                ApiClient.getInstance(context).request(callback, AppConfig.addBalanceUrl, params);
            } else {
                SweetAlertDialog alertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                alertDialog.setTitleText(context.getString(R.string.oops))
                        .setContentText(context.getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
            e.printStackTrace();
        }

    }

    /**
     * Works like submitAcceptance, but sends the request id and status to the status-update URL
     * through RequestStatusApi.
     */
    private void submitRejection(final String reqId, final String status) {
        try {
            if (NetworkHelper.instance.isConnected(context)) {
                progressDialog.setMessage(AppConfig.pleaseWaitMessage);
                showProgress();
                Map<String, String> params = new HashMap<>();
                params.put(AppConfig.apiTokenKey, session.getApiToken());
                params.put(AppConfig.promoRequestIdKey, reqId);
                params.put(AppConfig.statusKey, status);
                params.put(AppConfig.formatParam, AppConfig.jsonKey);
                RequestStatusApi.getInstance(context).request(callback, AppConfig.updatePaymentRequestStatusUrl, params);
            } else {
                SweetAlertDialog alertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                alertDialog.setTitleText(context.getString(R.string.oops))
                        .setContentText(context.getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Lowercases the query with the default locale and keeps each original request whose amount,
     * account number, type, bank name, user name or name contains it. Because the checks form an
     * else-if chain, a request is added at most once: a query of "50" keeps a request with amount
     * "500" once, even if its account number also contains "50". An empty query restores every
     * original request.
     */
    public void filter(String charText) {
        try {
            charText = charText.toLowerCase(Locale.getDefault());
            requests.clear();
            if (charText.length() == 0) {
                requests.addAll(originalRequests);
            } else {
                for (PaymentRequestModel request : originalRequests) {
                    if (request.getAmount().toLowerCase(Locale.getDefault()).contains(charText)) {
                        requests.add(request);
                    } else if (request.getAccountNumber().toLowerCase(Locale.getDefault()).contains(charText)) {
                        requests.add(request);
                    } else if (request.getType().toLowerCase(Locale.getDefault()).contains(charText)) {
                        requests.add(request);
                    } else if (request.getBankName().toLowerCase(Locale.getDefault()).contains(charText)) {
                        requests.add(request);
                    } else if (request.getUserName().toLowerCase(Locale.getDefault()).contains(charText)) {
                        requests.add(request);
                    } else if (request.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                        requests.add(request);
                    }
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Both guards keep the dialog from being shown twice or dismissed when it is not showing. This
     * matters because onResult hides the dialog and then submitCrdr shows it again straight away.
     */
    private void showProgress() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Hides the progress dialog first, then handles the reply by its tag. "CRDR" starts submitCrdr
     * and shows the response as a success. "ACCEPT" only notifies the listener and shows no
     * dialog. "REJECT" notifies the listener and shows a success. Every other tag, including
     * "FAILED" and "ERROR", shows the response as a warning. The listener only ever receives
     * nulls, so it learns that a request was handled but not which one.
     */
    @Override
    public void onResult(String tag, String response) {
        try {
            hideProgress();
            Dialog alertDialog = null;
            if (tag.equals("CRDR")) {
                // update the accepted request's status to "1"
                String pendId = (pendingId == null) ? "0":pendingId;
                submitCrdr(pendId, "1");
                alertDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(context.getString(R.string.success))
                        .setContentText(response);
            } else if (tag.equals("ACCEPT")) {
                if (listener != null) {
                    listener.onRequestHandled(null, null, null);
                }
                // Returning here skips alertDialog.show(); alertDialog is still null on this path.
                return;
            } else if (tag.equals("REJECT")) {
                if (listener != null) {
                    listener.onRequestHandled(null, null, null);
                }
                alertDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                         .setTitleText(context.getString(R.string.success))
                         .setContentText(response);
            } else if (tag.equals("FAILED")) {
                alertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(context.getString(R.string.oops))
                        .setContentText(response);
            } else if (tag.equals("ERROR")) {
                alertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(context.getString(R.string.oops))
                        .setContentText(response);
            } else {
                alertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(context.getString(R.string.oops))
                        .setContentText(response);
            }
            alertDialog.show();
        } catch (Exception e) {
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Sends the status update for the accepted request through CrdrApi, to the same URL that
     * submitRejection uses. Its reply also comes back to onResult through callback, and the
     * progress dialog stays up until then.
     */
    private void submitCrdr(String reqId, String status) {
        try {
            if (NetworkHelper.instance.isConnected(context)) {
                progressDialog.setMessage(AppConfig.pleaseWaitMessage);
                showProgress();
                Map<String, String> params = new HashMap<>();
                params.put(AppConfig.apiTokenKey, session.getApiToken());
                params.put(AppConfig.promoRequestIdKey, reqId);
                params.put(AppConfig.statusKey, status);
                params.put(AppConfig.formatParam, AppConfig.jsonKey);
                CrdrApi.getInstance(context).request(callback, AppConfig.updatePaymentRequestStatusUrl, params);
            } else {
                SweetAlertDialog alertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                alertDialog.setTitleText(context.getString(R.string.oops))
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
