// Replacement for the FlycoDialog samples' ViewFindUtils (not served).
package iosdialog.dialogsamples.utils;

import android.view.View;

public class ViewFindUtils {
    public static <T extends View> T find(View view, int id) {
        return view.findViewById(id);
    }
}
