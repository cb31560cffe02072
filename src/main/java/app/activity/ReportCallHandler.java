/*
 * Turns a report choice on the call screen into a GET request and then hangs up. The base URL is
 * read from the package preferences, with a CipherClient value as fallback, and decrypted with
 * CipherUtil. A CipherClient path is appended to it. The queued request carries the call id and a
 * report type. Success shows a toast through showReportSuccess, and errors are dropped by
 * NoOpErrorListener.
 */
package app.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import common.http.toolbox.BaseRequest;
import com.android.volley.Request;
import com.android.volley.AuthFailureError;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferThreadPool;
import com.brileren.strangerscall.videochatrandom.MainApp;
import com.brileren.strangerscall.videochatrandom.activities.CallActivity;

import app.dialog.report.ReportListener;
import app.support.CipherUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import net.idik.lib.cipher.so.CipherClient;

public class ReportCallHandler implements ReportListener {

    public final CallActivity activity;

    public ReportCallHandler(CallActivity activity) {
        this.activity = activity;
    }

    /**
     * Show report success.
     */
    public static void showReportSuccess(JSONObject response) {
        // Ignores the response body. The toast uses MainApp.instance as its context rather than
        // the call activity, which is already being hung up.
        Context context = MainApp.instance;
        Toast.makeText(context, "User Reported Successfully", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onReportSelected(int callType) {
        try {
            Context context = activity;
            SharedPreferences sharedPreferences = context.getSharedPreferences(
                    context.getPackageName(), Context.MODE_PRIVATE);
            String ru = sharedPreferences.getString(CipherClient.livetalk(), CipherClient.ip());
            ru = CipherUtil.decrypt(ru);
            ru = ru + CipherClient.ru2();
            BaseRequest baseRequest2
                    = new BaseRequest(Request.Method.GET,
                    ru,
                    null,
                    ReportCallHandler::showReportSuccess,
                    NoOpErrorListener.INSTANCE) {
                @Override
                public Map<String, String> getParams() throws AuthFailureError {
                    HashMap<String, String> r_quest = new HashMap<>();
                    r_quest.put("uuid", activity.callId);
                    // Maps the selected index to a type string. Indexes 0, 2 and 3 each have their
                    // own type. Index 1 and any other value, such as -1 or 7, fall to the shared
                    // branch and send VCall_Sexual_Content.
                    switch (callType) {
                        case 0:
                            r_quest.put("type", "VCall_Incorrect_Info");
                            break;
                        case 1:
                        default:
                            r_quest.put("type", "VCall_Sexual_Content");
                            break;
                        case 2:
                            r_quest.put("type", "VCall_HarrasNRepulsive");
                            break;
                        case 3:
                            r_quest.put("type", "VCall_UnresnDemands");
                            break;
                    }
                    return r_quest;
                }
            };
            TransferThreadPool.Y(activity).a(baseRequest2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs outside the try, so the hang-up button click is simulated even when reading
        // the URL or queuing the report threw.
        activity.hangUpButton.performClick();
    }
}
