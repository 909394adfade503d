/*
 * Shows transactions in a RecyclerView and filters them by free text. Each bound row shows the
 * provider, mobile number, amount, operator and transaction ids, status, request id and a
 * reformatted time. filter rebuilds the shown list from a copy made when the adapter is built, so
 * that copy is the source for every search, and an empty query brings every row back.
 */
package app.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralenex.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import logging.ErrorLogger;
import model.TransactionItem;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder> {

    private static final String TAG = TransactionAdapter.class.getSimpleName();

    private final Context context;
    /**
     * The shown list. It is the same object the caller passed in, so filter's clear and refill
     * also change the caller's list.
     */
    private List<TransactionItem> transactions;
    /**
     * Copy made in the constructor; transactions added to the caller's list afterwards are never
     * searched.
     */
    private List<TransactionItem> allTransactions;

    public LayoutInflater inflater;
    private ProgressDialog progressDialog;

    public TransactionAdapter(Context context, List<TransactionItem> transactions) {
        this.context = context;
        this.transactions = transactions;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        allTransactions = new ArrayList<>();
        allTransactions.addAll(transactions);

        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_transaction,parent,false);
        return new TransactionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    /**
     * Lowercases the query with the default locale and keeps each transaction whose amount, mobile
     * number, provider name, status, request id or transaction id contains it. The else-if chain
     * adds each transaction at most once: a query of "98" keeps a transaction with amount "980"
     * once, even if its request id also contains "98". Matching is by substring, so a query of "1"
     * keeps any transaction with a 1 in any of these six fields.
     */
    public void filter(String charText) {
        try {
            charText = charText.toLowerCase(Locale.getDefault());
            transactions.clear();
            if (charText.length() == 0) {
                transactions.addAll(allTransactions);
            } else {
                for (TransactionItem transaction : allTransactions) {
                    if (transaction.getAmount().toLowerCase(Locale.getDefault()).contains(charText)) {
                        transactions.add(transaction);
                    } else if (transaction.getMobileNumber().toLowerCase(Locale.getDefault()).contains(charText)) {
                        transactions.add(transaction);
                    } else if (transaction.getProviderName().toLowerCase(Locale.getDefault()).contains(charText)) {
                        transactions.add(transaction);
                    } else if (transaction.getStatus().toLowerCase(Locale.getDefault()).contains(charText)) {
                        transactions.add(transaction);
                    } else if (transaction.getRequestId().toLowerCase(Locale.getDefault()).contains(charText)) {
                        transactions.add(transaction);
                    } else if (transaction.getTransactionId().toLowerCase(Locale.getDefault()).contains(charText)) {
                        transactions.add(transaction);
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

    public class TransactionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView providerNameView, mobileView, amountView, statusView, requestIdView, transIdView, opTransIdView, timeView;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            providerNameView = itemView.findViewById(R.id.provider_name);
            mobileView = itemView.findViewById(R.id.mobile_no);
            amountView = itemView.findViewById(R.id.amount);
            opTransIdView = itemView.findViewById(R.id.op_transid);
            statusView = itemView.findViewById(R.id.trans_status);
            requestIdView = itemView.findViewById(R.id.reqid);
            transIdView = itemView.findViewById(R.id.tranid);
            timeView = itemView.findViewById(R.id.time);
        }

        @Override
        public void onClick(View v) {
        }
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int position) {

        try{
            if(transactions.size() > 0 && transactions != null) {
                holder.providerNameView.setText("Provider Name : " + transactions.get(position).getProviderName());
                holder.mobileView.setText("Mobile Number : " + transactions.get(position).getMobileNumber());
                holder.amountView.setText("Recharge Amount : " + transactions.get(position).getAmount());
                // The operator transaction id is shown here but is not one of the fields filter
                // searches.
                holder.opTransIdView.setText("OP Trans. ID : " + transactions.get(position).getOpTransId());
                holder.statusView.setText("Transaction Status : " + transactions.get(position).getStatus());
                holder.requestIdView.setText("Req. ID : " + transactions.get(position).getRequestId());
                holder.transIdView.setText("Trans. ID : " + transactions.get(position).getTransactionId());

                try {
                    // A row whose time is not parseable falls to the catch and is shown raw.
                    if (!transactions.get(position).getTime().equals("null")) {
                        // Parsed with the 'T'-separated pattern and shown as weekday, day, full
                        // month name, year and time. Neither format sets a locale, so the day and
                        // month names follow the device's default locale.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss");
                        Date date = dateFormat.parse(transactions.get(position).getTime());
                        SimpleDateFormat postFormater = new SimpleDateFormat("EE dd MMMM yyyy HH:mm:ss");
                        String myString = postFormater.format(date);
                        holder.timeView.setText("Time : " + myString);
                    } else {
                        holder.timeView.setText("Time : " + transactions.get(position).getTime());
                    }
                } catch (Exception e) {
                    holder.timeView.setText("Time : " + transactions.get(position).getTime());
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
}
