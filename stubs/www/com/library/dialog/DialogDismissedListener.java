// Stand-in for the maker's library www.com.library: DialogDismissedListener, the dismiss callback of
// BasePopWindow (not the app's own ui.dialog.DialogDismissedListener).
package www.com.library.dialog;

public interface DialogDismissedListener {
    void onDismissed();
}
