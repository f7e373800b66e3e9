// Stand-in for androidx.credentials.playservices.HiddenActivity (credentials-play-services-auth),
// as the merged library modes 4-7 of app.repository.SuccessListener name it: its static int c.
package androidx.credentials.playservices;

import android.app.Activity;

public class HiddenActivity extends Activity {
    public static int c;
}
