package com.jalrivo.mirrorreality.stylists;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrivo.mirrorreality.AppTestCase;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Base of the stylist, consultation and coupon tests: stylist input, and finding what screens show. */
public abstract class StylistTestCase extends AppTestCase {

    /** A stylist's page (ifServer: 0 can buy, 1 waiting, 2 consulting; serverStatus 1 open, 0 closed), no services or comments. */
    protected static void stylist(int id, String name, String ifServer, String serverStatus) throws Exception {
        answer("master/getMasterInfo", "{\"ifMaster\":true,\"customerId\":" + id + ",\"customerNickName\":\"" + name
                + "\",\"infoGender\":\"2\",\"levelSort\":2,\"masterWorkYear\":\"5年\",\"masterHeight\":168,\"masterWeight\":50,"
                + "\"masterIntroduction\":\"擅长通勤\",\"starCount\":3,\"ifStar\":false,\"score\":4.8,"
                + "\"masterRealPics\":[\"https://img.example/real1.jpg\",\"https://img.example/real2.jpg\"],"
                + "\"tagContents\":[\"通勤\"],\"masterWorkPics\":[],\"serverList\":[{\"serverId\":1,\"serverName\":\"单套个性穿搭\"}],"
                + "\"ifServer\":\"" + ifServer + "\",\"serverStatus\":\"" + serverStatus + "\"}");
        answer("master/getMasterEvaluateList", "{\"totalSize\":0,\"totalPages\":0,\"content\":[]}");
        answer("server/getServerPriceList", "[]");
    }

    /** A stylist's service packages, as name and price pairs; ids count from 1. */
    protected static void services(String... namePrice) throws Exception {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < namePrice.length; i += 2) {
            if (i > 0) json.append(',');
            json.append("{\"serverId\":").append(i / 2 + 1).append(",\"serverName\":\"").append(namePrice[i])
                    .append("\",\"serverInfo\":\"说明\",\"serverPrice\":\"").append(namePrice[i + 1]).append("\",\"serverPayCount\":3}");
        }
        answer("server/getServerPriceList", json.append(']').toString());
    }

    /** The row at position, once the list has laid it out. */
    protected static View row(RecyclerView list, int position) {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder != null) return holder.itemView;
            if (i > 10) {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
                list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
                try {
                    Thread.sleep(20); // the list's answer may still be on its way
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        throw new AssertionError("no row " + position);
    }

    /** The content of the dialog shown last (XPopup popups show in one). */
    protected static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) throw new AssertionError("no dialog showing");
        return d.getWindow().getDecorView();
    }

    /** The texts of the dialog showing last, or none. */
    protected static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? new ArrayList<>() : texts(d.getWindow().getDecorView());
    }

    /** The content of the PopupWindow shown last. */
    protected static View popupWindow() {
        PopupWindow p = shadowOf(context()).getLatestPopupWindow();
        if (p == null || !p.isShowing()) throw new AssertionError("no popup window showing");
        return p.getContentView();
    }

    /** The screen started last from anywhere (the app also starts screens from its application). */
    protected static Intent started() {
        Intent intent = shadowOf(context()).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no screen started");
        return intent;
    }

    /** The class name of the screen started last, or "" (the intent stays for started()). */
    protected static String lastScreen() {
        Intent intent = shadowOf(context()).peekNextStartedActivity();
        return intent == null || intent.getComponent() == null ? "" : intent.getComponent().getClassName();
    }

    /** The view under root showing exactly this text, or null. */
    protected static View withText(View root, String text) {
        if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static View withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }
}
