package app.ui.widget;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

/**
 * Click on a suggestion of the view's own popup: shows the item's text, passes the click on to the
 * view's item click listener and closes the popup.
 */
public class DropDownItemClickListener implements AdapterView.OnItemClickListener {
    public final TextInputAutoCompleteView view;

    public DropDownItemClickListener(TextInputAutoCompleteView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View selectedView, int position, long id) {
        ListPopupWindow popup = view.dropDownPopup;
        // A negative position means the click came from the keyboard: the popup's selection is used.
        Object item = position < 0 ? popup.getSelectedItem() : view.getAdapter().getItem(position);
        TextInputAutoCompleteView.setTextFromItem(view, item);
        AdapterView.OnItemClickListener listener = view.getOnItemClickListener();
        if (listener != null) {
            if (selectedView == null || position < 0) {
                selectedView = popup.getSelectedView();
                position = popup.getSelectedItemPosition();
                id = popup.getSelectedItemId();
            }
            listener.onItemClick(popup.getListView(), selectedView, position, id);
        }
        popup.dismiss();
    }
}
