// Stand-in for an emoji library's EmojiPopup, under its shrunk name: a PopupWindow with a grid of
// emoji, shown at the bottom of the root view once the soft keyboard reports itself shown; a tapped
// emoji is typed into the EditText.
package d.o.a;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

public class e_2 {
    public final View rootView;
    public final Activity b;
    public final PopupWindow f;
    public final EditText g;
    /** An open was asked for and waits for the keyboard. */
    public boolean h;
    /** Listener hooks: j runs when the popup shows, k when it is dismissed, n after an emoji is typed. */
    public Runnable j, k, l, m, n, o;
    /** The EditText's own IME options while the popup overrides them, or -1. */
    public int p = -1;
    public final g_2 q = new g_2(new Handler(Looper.getMainLooper()));

    public e_2(View rootView, EditText editText, Object recentEmoji, Object variantEmoji, int backgroundColor,
               int iconColor, int selectedIconColor, int dividerColor, Object pageTransformer) {
        this.rootView = rootView;
        Context context = rootView.getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        b = (Activity) context;
        g = editText;
        c_2.f.b();
        GridView grid = new GridView(b);
        grid.setNumColumns(8);
        grid.setBackgroundColor(backgroundColor != 0 ? backgroundColor : Color.WHITE);
        grid.setAdapter(new ArrayAdapter<String>(b, android.R.layout.simple_list_item_1, c_2.f.a) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The list item's side padding leaves an eighth of the width too narrow for an emoji.
                TextView cell = (TextView) super.getView(position, convertView, parent);
                cell.setPadding(0, cell.getPaddingTop(), 0, cell.getPaddingBottom());
                cell.setGravity(Gravity.CENTER);
                return cell;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            int start = Math.max(g.getSelectionStart(), 0);
            int end = Math.max(g.getSelectionEnd(), 0);
            g.getText().replace(Math.min(start, end), Math.max(start, end), c_2.f.a.get(position));
            if (n != null) {
                n.run();
            }
        });
        f = new PopupWindow(grid, ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (250 * b.getResources().getDisplayMetrics().density));
    }

    /** Whether the popup is showing (isShowing). */
    public boolean b() {
        return f.isShowing();
    }

    /** Closes the popup and gives the EditText back its own IME options (dismiss). */
    public void a() {
        f.dismiss();
        q.c = null;
        if (p != -1) {
            g.setImeOptions(p);
            p = -1;
            InputMethodManager keyboard = (InputMethodManager) b.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (keyboard != null) {
                keyboard.restartInput(g);
            }
        }
        if (k != null) {
            k.run();
        }
    }

    /** The keyboard's answer to the show request: once it is up, a waiting open shows the popup. */
    void c(int resultCode) {
        if (h && (resultCode == InputMethodManager.RESULT_SHOWN || resultCode == InputMethodManager.RESULT_UNCHANGED_SHOWN)) {
            h = false;
            f.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            if (j != null) {
                j.run();
            }
        }
    }
}
