package helpers;

import android.net.Uri;

import com.bhimapp.upisdk.model.Upi;

/**
 * Builds the upi://pay URI that UPI apps take, from a payment's details.
 */
public final class UpiUriBuilder {
    public static Uri buildUri(Upi upi) {
        // The currency is always INR. The amount goes in as the given text, so its format is the
        // caller's.
        return new Uri.Builder().scheme("upi").authority("pay")
                .appendQueryParameter("pa", upi.getPayeeVpa())
                .appendQueryParameter("pn", upi.getPayeeName())
                .appendQueryParameter("tr", upi.getTransactionRefId())
                .appendQueryParameter("tn", upi.getDescription())
                .appendQueryParameter("am", upi.getAmount())
                .appendQueryParameter("cu", "INR")
                .build();
    }
}
