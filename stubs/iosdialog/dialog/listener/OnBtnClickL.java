// Replacement for the FlycoDialog fork's button listener (not served).
package iosdialog.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
