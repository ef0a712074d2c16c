package app.theme;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.garnero.neet_biology_chapterwise_solutions.R;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Wraps a context in a ContextThemeWrapper for the overlay named by the style's
 * materialThemeOverlay attribute.
 */
public class ThemeOverlayHelper {

    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = {R.attr.materialThemeOverlay};

    public static Context wrapWithThemeOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray themeOverlayArray = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        //noinspection ResourceType
        int themeOverlayResId = themeOverlayArray.getResourceId(0, 0);
        themeOverlayArray.recycle();

        // Skipping a context that already wraps the same overlay keeps repeated calls from
        // stacking identical wrappers.
        boolean wrapped = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayResId;
        if (themeOverlayResId != Resources.ID_NULL && !wrapped) {
            ContextThemeWrapper newContext = new ContextThemeWrapper(context, themeOverlayResId);

            // Apply the theme attribute to the wrapped context. Try both framework and appcompat theme attrs.
            TypedArray themeArray = context.obtainStyledAttributes(attrs, themeAttrs);
            //noinspection ResourceType
            int frameworkThemeResId = themeArray.getResourceId(0, Resources.ID_NULL);
            //noinspection ResourceType
            int appcompatThemeResId = themeArray.getResourceId(1, Resources.ID_NULL);
            themeArray.recycle();

            // The framework theme attribute wins when both are set. Applying with force true lets
            // the view's own theme override the overlay.
            int resId = frameworkThemeResId != Resources.ID_NULL ? frameworkThemeResId : appcompatThemeResId;
            if (resId != Resources.ID_NULL) {
                newContext.getTheme().applyStyle(resId, true);
            }
            return newContext;
        }

        return context;
    }
}
