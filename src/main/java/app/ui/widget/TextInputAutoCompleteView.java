/*
 * An auto-complete field for use inside a TextInputLayout. It takes its hint from the enclosing
 * layout and keeps its own ListPopupWindow fed with the same adapter as the built-in dropdown.
 * When touch exploration is on, it shows that popup instead of the default dropdown. When measured
 * under an AT_MOST width, it widens itself to fit the widest of up to fifteen dropdown items, plus
 * the popup background's padding and the layout's end icon, capped at the available width.
 * getTextInputLayout is the shared lookup behind the hint, attach and measure steps.
 */
package app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Filterable;
import android.widget.ListAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.ListPopupWindow;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import com.garnero.neet_biology_chapterwise_solutions.R;

import java.util.Locale;

public class TextInputAutoCompleteView extends AppCompatAutoCompleteTextView {
    public final AccessibilityManager accessibilityManager;
    public final ListPopupWindow dropDownPopup;
    public final Rect popupPadding = new Rect();

    public TextInputAutoCompleteView(Context context, AttributeSet attributeSet) {
        // The context is wrapped with the Material theme overlay before it reaches the superclass;
        // the themed context then reads the styled attributes and builds the popup.
        super(MaterialThemeOverlay.wrap(context, attributeSet, R.attr.autoCompleteTextViewStyle, 0), attributeSet, R.attr.autoCompleteTextViewStyle);
        TypedArray obtainStyledAttributes;
        final Context themedContext = getContext();
        obtainStyledAttributes = themedContext.obtainStyledAttributes(attributeSet, R.styleable.MaterialAutoCompleteTextView, R.attr.autoCompleteTextViewStyle, R.style.Widget_AppCompat_AutoCompleteTextView);
        // When the styleable's attribute at index 0 is present and set to 0, the key listener is
        // removed, so typing cannot change the text.
        if (obtainStyledAttributes.hasValue(0) && obtainStyledAttributes.getInt(0, 0) == 0) {
            setKeyListener(null);
        }
        accessibilityManager = (AccessibilityManager) themedContext.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // The popup is modal, anchored to this view and needs no input method; its adapter may be
        // null at this point, and setAdapter replaces it later.
        ListPopupWindow popup = new ListPopupWindow(themedContext, null, R.attr.listPopupWindowStyle, 0);
        this.dropDownPopup = popup;
        popup.setModal(true);
        popup.setAnchorView(this);
        popup.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NOT_NEEDED);
        popup.setAdapter(getAdapter());
        popup.setOnItemClickListener(new DropDownItemClickListener(this));
        // The TypedArray is recycled only after all reads from it.
        obtainStyledAttributes.recycle();
    }

    // Shows the text of the given item without running the filter.
    public static void setTextFromItem(TextInputAutoCompleteView view, Object item) {
        view.setText(view.convertSelectionToString(item), false);
    }

    public final TextInputLayout getTextInputLayout() {
        // Walks up every ancestor, not just the direct parent, and returns the nearest
        // TextInputLayout, or null if there is none.
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof TextInputLayout) {
                return (TextInputLayout) parent;
            }
        }
        return null;
    }

    @Override
    public CharSequence getHint() {
        TextInputLayout textInputLayout = getTextInputLayout();
        // Without an enclosing layout, or when it is not providing the hint, the view's own hint is
        // used.
        if (textInputLayout == null || !textInputLayout.isProvidingHint()) {
            return super.getHint();
        } else {
            return textInputLayout.getHint();
        }
    }

    @Override
    public void onAttachedToWindow() {
        TextInputLayout textInputLayout;
        super.onAttachedToWindow();
        // Lower-casing under Locale.ENGLISH keeps the manufacturer check independent of the device
        // locale. Only on such devices, inside a layout that is providing the hint and with no hint
        // of its own, is the hint set to empty.
        if ((textInputLayout = getTextInputLayout()) != null && textInputLayout.isProvidingHint() && super.getHint() == null && Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).equals("meizu")) {
            setHint("");
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // EXACTLY and UNSPECIFIED widths keep the
        // default measurement.
        if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.AT_MOST) {
            int measuredWidth = getMeasuredWidth();
            ListAdapter adapter = getAdapter();
            TextInputLayout textInputLayout = getTextInputLayout();
            int i = 0;
            if (adapter != null && textInputLayout != null) {
                // Items are measured unspecified, so each reports its natural width.
                int itemWidthSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.UNSPECIFIED);
                int itemHeightSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredHeight(), View.MeasureSpec.UNSPECIFIED);
                ListPopupWindow popup = this.dropDownPopup;
                // Picks which items to measure: it starts from the popup's selected item, or 0
                // when the popup is not showing, and takes at most fifteen. With 40 items and item
                // 30 selected, min is 40 and position is 25, so items 25 to 39 are measured.
                int max = Math.max(0, !popup.isShowing() ? -1 : popup.getSelectedItemPosition());
                int min = Math.min(adapter.getCount(), max + 15);
                int position = Math.max(0, min - 15);
                int widestItem = 0;
                View view = null;
                while (position < min) {
                    int itemViewType = adapter.getItemViewType(position);
                    // A view is reused as the convert view only while consecutive items share a
                    // view type; i holds the last type here and later the total width.
                    if (itemViewType != i) {
                        view = null;
                        i = itemViewType;
                    }
                    view = adapter.getView(position, view, textInputLayout);
                    if (view.getLayoutParams() == null) {
                        // Items need layout params before they can be
                        // measured.
                        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                    view.measure(itemWidthSpec, itemHeightSpec);
                    widestItem = Math.max(widestItem, view.getMeasuredWidth());
                    position++;
                }
                // The popup background's padding is added so the items fit inside it.
                Drawable popupBackground = this.dropDownPopup.getBackground();
                if (popupBackground != null) {
                    popupBackground.getPadding(this.popupPadding);
                    Rect rect = this.popupPadding;
                    widestItem += rect.left + rect.right;
                }
                // The end icon's measured width is added to the widest item.
                i = textInputLayout.findViewById(R.id.text_input_end_icon).getMeasuredWidth() + widestItem;
            }
            // The width becomes the larger of the default width and the content width, never above
            // the spec size; without an adapter or an enclosing layout, i stays 0 and the default
            // width stands.
            setMeasuredDimension(Math.min(Math.max(measuredWidth, i), View.MeasureSpec.getSize(widthMeasureSpec)), getMeasuredHeight());
        }
    }

    @Override
    public <T extends ListAdapter & Filterable> void setAdapter(T listAdapter) {
        super.setAdapter(listAdapter);
        // The popup gets the same adapter as the field, so its items match the built-in
        // dropdown's.
        this.dropDownPopup.setAdapter(getAdapter());
    }

    @Override
    public void showDropDown() {
        AccessibilityManager service = this.accessibilityManager;
        // With touch exploration on, the popup is shown through show() instead of the default
        // dropdown. A null manager falls back to the default.
        if (service == null || !service.isTouchExplorationEnabled()) {
            super.showDropDown();
        } else {
            this.dropDownPopup.show();
        }
    }
}
