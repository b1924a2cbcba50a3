/*
 * Starts app screens with explicit intents. The web screen receives the link under "url" and the
 * title flag under "title", the page screen receives an InfoPageEnum under "page", and the main
 * screen gets no extras.
 */
package com.galtetro.android.majia.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galtetro.android.majia.ui.MajiaMainActivity;
import com.galtetro.android.majia.ui.MajiaRecommandPageActivity;
import com.galtetro.android.majia.ui.MajiaWebActivity;
import com.galtetro.android.majia.ui.common.enums.InfoPageEnum;

public class LinkUtils {

    /**
     * Returns without starting anything when the link is null or empty, so callers need not check
     * it first.
     */
    public static void linkToWebActivity(Activity activity, String strLink, Boolean showTitle) {

        if (TextUtils.isEmpty(strLink)) {
            return;
        }

        Intent detailIntent = new Intent(activity, MajiaWebActivity.class);
        detailIntent.putExtra("url", strLink);
        detailIntent.putExtra("title", showTitle);
        activity.startActivity(detailIntent);
    }

    /**
     * Has the same contract as the Activity overload, for callers that only hold a Context.
     */
    public static void linkToWebActivity(Context context, String strLink, Boolean showTitle) {

        if (TextUtils.isEmpty(strLink)) {
            return;
        }

        Intent detailIntent = new Intent(context, MajiaWebActivity.class);
        detailIntent.putExtra("url", strLink);
        detailIntent.putExtra("title", showTitle);
        context.startActivity(detailIntent);
    }

    public static void linkToPageActivity(Context context, InfoPageEnum ipe) {

        Intent detailIntent = new Intent(context, MajiaRecommandPageActivity.class);
        // The enum is stored as a Serializable extra, so the receiving screen reads it back with
        // getSerializableExtra under the same "page" key.
        detailIntent.putExtra("page", ipe);
        context.startActivity(detailIntent);
    }

    public static void LinkToMainActivity(Activity activity){
        Intent detailIntent = new Intent(activity, MajiaMainActivity.class);
        activity.startActivity(detailIntent);
    }
}
