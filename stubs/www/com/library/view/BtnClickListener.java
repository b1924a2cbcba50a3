// Stand-in for the maker's library www.com.library: BtnClickListener, the "button tapped" callback of
// the app's dialogs and bars (the int is the view id or button index).
package www.com.library.view;

public interface BtnClickListener {
    void onBtnClick(int viewIdOrIndex);
}
