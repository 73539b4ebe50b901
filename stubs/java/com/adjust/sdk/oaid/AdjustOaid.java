// Stand-in for the Adjust OAID plugin (com.adjust.sdk:adjust-android-oaid), not served by any
// registry here; written from this app's calls. There is no OAID provider behind it: no OAID is read.
package com.adjust.sdk.oaid;

import android.content.Context;

public class AdjustOaid {

    public static void readOaid(Context context) {
    }
}
