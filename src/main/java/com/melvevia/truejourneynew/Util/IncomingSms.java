/*
 * Handles incoming SMS broadcasts: it rebuilds each message from the pdus extra and, when the
 * sender contains SYSTEM, takes out the text between Login OTP and for app. The trimmed code is
 * passed to UtilMethods.INSTANCE.getOtpMessage. Failures are caught and only logged or ignored.
 */
package com.melvevia.truejourneynew.Util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

public class IncomingSms extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Retrieves a map of extended data from the intent.
        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            try {
                // If the pdus extra is missing, pdus is null, so reading its length throws and the
                // outer catch swallows the error silently.
                Object[] pdus = (Object[]) bundle.get("pdus");
                // Each PDU is parsed on its own, so both markers must fall within one part.
                for (int i = 0; i < pdus.length; i++) {
                    SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdus[i]);

                    String senderNum = smsMessage.getDisplayOriginatingAddress();
                    String message = smsMessage.getDisplayMessageBody();

                    Log.e("senderNum", senderNum);

                    try {
                        if (senderNum.contains("SYSTEM")) {

                            try {
                                Log.e("In try", "In try");
                                // The OTP sits between "Login OTP" and "for app" in the message text
                                String strArray[] = message.split("Login OTP");
                                // Example: " Your Login OTP 4821 for app" becomes " 4821 for app",
                                // then [" 4821 ", ""]. The -1 limit keeps the trailing empty
                                // string so strArray1[1] exists, and trim gives "4821". If "for
                                // app" is missing, strArray1[1] throws and the catch logs error in
                                // Verify.
                                String strArray1[] = strArray[1].split("for app", -1);

                                Log.e("message2", strArray1[1]);

                                UtilMethods.INSTANCE.getOtpMessage(strArray1[0].trim());

                            } catch (Exception e) {
                                Log.v("error", "error in Verify");
                            }
                        }
                    } catch (Exception e) {
                        Log.v("error", "error in Broadcast");
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
