// Stand-in for the Qiyu customer-service chat (not served; the vendor's service can't be reached): records the call.
package com.qiyukf.unicorn.api;

import android.content.Context;

public class Unicorn {
    /** The title and source of the last openServiceActivity call, for tests; null before any. */
    public static String lastTitle;
    public static ConsultSource lastSource;

    public static boolean openServiceActivity(Context context, String title, ConsultSource source) {
        lastTitle = title;
        lastSource = source;
        return true;
    }
}
