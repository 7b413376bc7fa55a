// Stand-in for the touch state of androidx's ListPopupWindow (its popup window, handler and
// list-resize runnable), whose fields are not reachable from the app: the members TouchListener's
// popup branch reads.
package popup;

import android.os.Handler;
import android.widget.PopupWindow;

public class ListPopup {
    public PopupWindow popup;
    public Handler handler;
    public Runnable resizeRunnable;
}
