/*
 * Lists the stored conversations. Every row of the users table is copied into a list of
 * ContentValues, newest time first, and shown through an inline adapter. The list reloads on each
 * resume, and on each CONNECTION_CHAT_REFRESH broadcast while the screen is in front. Tapping a
 * row opens MainChatScreenActivity with the peer's uuid, name, gender and country. Two buttons
 * open the profile and the partner search.
 */
package com.brileren.strangerscall.videochatrandom.chatsdata;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brileren.strangerscall.videochatrandom.R;

import java.util.ArrayList;
import java.util.List;

import ads.core.impl.js;
import app.chat.core.base.data.UserDatabaseHelper;

/**
 * The text chat's home: the stored conversations, newest first, each opening its chat screen;
 * from here the user edits the profile or searches for a new partner.
 */
public class MainChats extends AppCompatActivity {
    public ListView chatList;
    /**
     * Rows in display order. loadConversations clears and refills them, and the adapter reads them
     * by position.
     */
    public final List<ContentValues> conversations = new ArrayList<>();
    public BaseAdapter adapter;
    /**
     * Registered in onResume and removed in onPause, so refreshes arrive only while the screen is
     * in front.
     */
    public BroadcastReceiver refreshReceiver;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_mainchats);
        chatList = (ListView) findViewById(R.id.mainchats_list);
        // The empty view appears when the list has no rows.
        chatList.setEmptyView(findViewById(R.id.mainchats_empty));
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return conversations.size();
            }

            @Override
            public Object getItem(int position) {
                return conversations.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // Recycled rows are reused; every field is set again below, so nothing from an
                // earlier row shows through.
                if (view == null) {
                    view = LayoutInflater.from(MainChats.this).inflate(R.layout.item_mainchats, parent, false);
                }
                // fgender "1" picks the male drawable, and any other value, null included, picks
                // the female one.
                ContentValues row = conversations.get(position);
                ((ImageView) view.findViewById(R.id.mainchats_gender)).setImageResource("1".equals(row.getAsString("fgender"))
                        ? R.drawable.opponent_male_layerlist : R.drawable.opponent_female_layerlist);
                ((TextView) view.findViewById(R.id.mainchats_name)).setText(row.getAsString("fname"));
                ((TextView) view.findViewById(R.id.mainchats_message)).setText(row.getAsString("message"));
                ((TextView) view.findViewById(R.id.mainchats_time)).setText(js.G(row.getAsString("time")));
                return view;
            }
        };
        chatList.setAdapter(adapter);
        chatList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is taken by position from the list as last loaded.
                ContentValues row = conversations.get(position);
                Intent intent = new Intent(MainChats.this, MainChatScreenActivity.class);
                // The extras use the same keys the match messages carry: uuid, nm, gndr and ctr.
                intent.putExtra("uuid", row.getAsString("fuuid"));
                intent.putExtra("nm", row.getAsString("fname"));
                intent.putExtra("gndr", row.getAsString("fgender"));
                intent.putExtra("ctr", row.getAsString("fcountry"));
                startActivity(intent);
            }
        });
        findViewById(R.id.mainchats_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainChats.this, ChatUserInfo.class));
            }
        });
        findViewById(R.id.mainchats_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainChats.this, SearchChatUserActivity.class));
            }
        });
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any refresh reloads the whole list, not just the conversation named in the
                // broadcast.
                loadConversations();
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded here because messages stored while the screen was away were not delivered to
        // its receiver.
        loadConversations();
        IntentFilter filter = new IntentFilter("CONNECTION_CHAT_REFRESH");
        // RECEIVER_NOT_EXPORTED exists from API 33 and keeps other apps from reaching this
        // receiver; the refresh is sent with this app's package set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(refreshReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(refreshReceiver, filter);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; without it, the next onResume would register
        // the receiver a second time.
        unregisterReceiver(refreshReceiver);
    }

    public void loadConversations() {
        conversations.clear();
        UserDatabaseHelper dbHelper = new UserDatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // time is stored as text, so it is cast to an integer to sort by number. As text, "999"
        // would sort above "1000" in descending order.
        Cursor cursor = db.query("users", null, null, null, null, null, "CAST(time AS INTEGER) DESC");
        while (cursor.moveToNext()) {
            ContentValues row = new ContentValues();
            DatabaseUtils.cursorRowToContentValues(cursor, row);
            conversations.add(row);
        }
        cursor.close();
        // The rows were already copied into ContentValues, so they stay usable after the database
        // is closed.
        db.close();
        dbHelper.close();
        // Runs on the main thread, from onResume or the receiver, so the adapter is told right
        // after the list changes.
        adapter.notifyDataSetChanged();
    }
}
