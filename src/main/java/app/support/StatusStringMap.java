/*
 * Maps integer status codes to string resource ids for display. Codes 7 and 9 share the
 * disconnected text, and 10 and 11 share the no-answer text. Lookups of codes not listed, e.g. 0
 * to 2, get null from get(int).
 */
package app.support;

import android.util.SparseArray;

import com.brileren.strangerscall.videochatrandom.R;

public class StatusStringMap {
    public static final SparseArray<Integer> statusMap = new SparseArray<>();

    static {
        statusMap.put(3, R.string.opponent_pending);
        statusMap.put(4, R.string.text_status_connect);
        statusMap.put(5, R.string.text_status_checking);
        statusMap.put(6, R.string.text_status_connected);
        statusMap.put(7, R.string.text_status_disconnected);
        statusMap.put(8, R.string.opponent_closed);
        statusMap.put(9, R.string.text_status_disconnected);
        statusMap.put(10, R.string.text_status_no_answer);
        statusMap.put(11, R.string.text_status_no_answer);
        statusMap.put(12, R.string.text_status_rejected);
        statusMap.put(13, R.string.text_status_hang_up);
    }
}
