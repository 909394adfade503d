/*
 * Shows transactions in a sticky-header list, with each row's status, operator transaction id,
 * bank, IFSC, account number, amount and reformatted time. Rows are grouped under headers in
 * blocks of a hundred positions. Header views are inflated, but nothing is bound to them. Each
 * row's refund view carries its position as a tag, and the adapter's single click handler reads
 * that tag to open ResendRf with the ids from AppState.transactions at that position.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralenex.R;
import com.bralenex.ekodmr.eko.ResendRf;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.config.AppConfig;
import dmr.EkoTransaction;
import logging.ErrorLogger;
import state.AppState;

public class StickyTransactionAdapter extends BaseAdapter implements StickyListHeadersAdapter, View.OnClickListener {

    private static final String TAG = StickyTransactionAdapter.class.getSimpleName();

    public final Context context;
    public List<EkoTransaction> items;
    public LayoutInflater inflater;
    private int count = 0;

    public StickyTransactionAdapter(Context context, List<EkoTransaction> items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    // every 100 rows share one header
    @Override
    public long getHeaderId(int position) {
        // Integer division groups the rows: rows 0 to 99 get header 0, and row 250 gets header 2.
        return position / 100;
    }

    /**
     * Only the list_header layout is shown. The holder keeps no views, so a recycled header is
     * returned unchanged.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        final HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_header, parent, false);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_ekotransactions,
                    parent, false);
            holder = new ItemViewHolder();
            holder.statusView = convertView.findViewById(R.id.status);
            holder.opTxnView = convertView.findViewById(R.id.optxn);
            holder.bankView = convertView.findViewById(R.id.bank);
            holder.accountView = convertView.findViewById(R.id.acno);
            holder.ifscView = convertView.findViewById(R.id.ifsc);
            holder.amountView = convertView.findViewById(R.id.amount);
            holder.timeView = convertView.findViewById(R.id.timestamp);
            holder.refundButton = convertView.findViewById(R.id.refund);
            // Set only when the row is inflated, and the adapter handles every refund tap, so the
            // tapped row has to be found from the view's tag.
            holder.refundButton.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        try {
            if(items.size() > 0 && items != null) {

                // Only "FAILED" is shown in red; "SUCCESS" and every other status use the same
                // color.
                if (items.get(position).getStatus().equals("SUCCESS")) {

                    holder.statusView.setText("Status : " + items.get(position).getStatus());
                    holder.statusView.setTextColor(Color.parseColor("#ff007700"));

                } else if (items.get(position).getStatus().equals("FAILED")) {
                    holder.statusView.setText("Status : " + items.get(position).getStatus());
                    holder.statusView.setTextColor(Color.RED);

                } else {
                    holder.statusView.setText("Status : " + items.get(position).getStatus());
                    holder.statusView.setTextColor(Color.parseColor("#ff007700"));
                }
                holder.opTxnView.setText("OP Txn. : " + items.get(position).getOpTxnId());
                holder.bankView.setText("Bank : " + items.get(position).getBankName());
                holder.ifscView.setText("IFSC : " + items.get(position).getIfsc());
                holder.accountView.setText("Account No. : " + items.get(position).getAccountNumber());
                holder.amountView.setText("Amount : " + AppConfig.rupeeSymbol + items.get(position).getAmount());
                // Reset on every bind, so a recycled row's refund view reports the position it now
                // shows, not the one it was inflated for.
                holder.refundButton.setTag(position);
                try {
                    // The 'T'-separated server time is shown as the same date and time with a
                    // space between them. The literal "null", or a value that fails to parse, is
                    // shown as the raw text.
                    if (!items.get(position).getTime().equals("null")) {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss");
                        Date date = dateFormat.parse(items.get(position).getTime());
                        SimpleDateFormat postFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String myString = postFormater.format(date);
                        holder.timeView.setText("Time : " + myString);
                    } else {
                        holder.timeView.setText("Time : " + items.get(position).getTime());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.timeView.setText("Time : " + items.get(position).getTime());
                    ErrorLogger.getInstance().log(TAG);
                    ErrorLogger.getInstance().recordException(e);
                }
            }
        }catch (Exception e){
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    private static class HeaderViewHolder {

    }
    private static class ItemViewHolder {
        public TextView statusView, opTxnView, bankView, accountView, ifscView, amountView, timeView, refundButton;
    }

    /**
     * The tag is the position set in getView. The context must be an Activity; a missing tag or
     * any other kind of context throws into the catch, and the tap is only logged.
     */
    @Override
    public void onClick(View v) {
        try{
            int position = (Integer)v.getTag();

            switch (v.getId()) {
                case R.id.refund:
                    Intent intent = new Intent(context, ResendRf.class);
                    // The position indexes AppState.transactions, not items, so both lists must be
                    // in the same order for the intent to carry the tapped row's ids.
                    intent.putExtra(AppConfig.tidKey, AppState.transactions.get(position).getTransactionId());
                    intent.putExtra(AppConfig.txnKey, AppState.transactions.get(position).getOpTxnId());
                    ((Activity)context).startActivity(intent);
                    ((Activity)context).overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
        }

    }

}
