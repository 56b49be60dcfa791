// Replacement for the FlycoDialog fork's action-sheet item listener (not served).
package iosdialog.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
