// Stand-in for outside code whose name is hidden (not served by any registry): MainViewPage calls
// Mod first in onCreate. This stand-in does nothing, so that the app starts.
package Hub;

import android.content.Context;

public class ub30ub3eub27ub47ub15ub43ub37ub4dub23 {

    public static void Mod(Context context) {
    }
}
