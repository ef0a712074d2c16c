/*
 * Checks TextInputAutoCompleteView inside a TextInputLayout on a real activity under Robolectric.
 * Picking a dropdown suggestion must fill in its text, close the popup and leave the layout's
 * hint. A hint set on the field before it joins the layout must become the layout's hint while the
 * field still reports it.
 */
package app.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.accessibility.AccessibilityManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextInputAutoCompleteViewTest {
    @Test
    public void selectingASuggestionSetsTheText() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Turns on touch exploration in the shadow accessibility manager, so the selection is
        // tested with that setting active.
        shadowOf((AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE)).setTouchExplorationEnabled(true);
        TextInputLayout layout = new TextInputLayout(activity);
        TextInputAutoCompleteView view = new TextInputAutoCompleteView(activity, null);
        layout.addView(view);
        layout.setHint("Chapter");
        activity.setContentView(layout, new FrameLayout.LayoutParams(-1, -2));
        view.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"Cell", "Genetics", "Ecology"}));
        // Runs the work already posted to the main looper, so the layout and adapter are settled
        // before the dropdown opens.
        shadowOf(Looper.getMainLooper()).idle();

        view.showDropDown();
        assertTrue(view.dropDownPopup.isShowing());
        // Index 1 of the three suggestions is "Genetics".
        view.dropDownPopup.performItemClick(1);

        assertEquals("Genetics", view.getText().toString());
        assertFalse(view.dropDownPopup.isShowing());
        assertEquals("Chapter", view.getHint().toString());
    }

    @Test
    public void theFieldsOwnHintBecomesTheLayoutsHint() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TextInputLayout layout = new TextInputLayout(activity);
        TextInputAutoCompleteView view = new TextInputAutoCompleteView(activity, null);
        // The hint is set before addView, so the layout takes it over while the field is added.
        view.setHint("Organ system");
        layout.addView(view);
        assertEquals("Organ system", String.valueOf(layout.getHint()));
        assertEquals("Organ system", String.valueOf(view.getHint()));
    }
}
