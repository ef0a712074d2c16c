/*
 * Builds the solution dialog in code. A vertical column holds the note text, a table for an HTML
 * table in the note, and an optional asset picture. The column sits in a scroll view inside an
 * alert dialog whose Close button only dismisses it.
 */
package solution;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import html.HtmlTableBuilder;
import images.ImageLoader;
import androidx.core.text.HtmlCompat;

/**
 * Shows a question's solution note (argument "solution_text", HTML, a table as rows) and its
 * solution picture (argument "figure_name", assets mcq_images_2/<name>.jpg) when it has one.
 */
public class SolutionDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        String solution = requireArguments().getString("solution_text");
        String figureName = requireArguments().getString("figure_name");

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // Padding is in raw pixels: 32 at each side, 24 on top and none below.
        content.setPadding(32, 24, 32, 0);

        TableLayout table = new TableLayout(context);
        table.setVisibility(View.GONE);
        // The "solution_text" argument must be non-null because contains is called on it. For a
        // note with a table, the text becomes the value HtmlTableBuilder.build returns plus
        // everything after the last "le>" (the end of the closing table tag), so text after the
        // table is kept.
        if (solution.contains("<table>")) {
            solution = HtmlTableBuilder.build(context, solution, table, "<tab", 0)
                    + solution.substring(solution.lastIndexOf("le>") + 3);
        }
        TextView text = new TextView(context);
        text.setTextSize(16);
        text.setText(HtmlCompat.fromHtml(solution, HtmlCompat.FROM_HTML_MODE_COMPACT));
        content.addView(text);
        content.addView(table);

        // Without a "figure_name" no image view is added, and the column holds only the text and
        // the table.
        if (figureName != null) {
            Bitmap bitmap = ImageLoader.loadBitmap(context, AssetManager.ACCESS_STREAMING, "mcq_images_2/" + figureName + ".jpg");
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            image.setImageBitmap(bitmap);
            content.addView(image);
        }

        // The scroll view lets a long note or a tall picture fit inside the dialog.
        ScrollView scroll = new ScrollView(context);
        scroll.addView(content);
        return new AlertDialog.Builder(context).setTitle("Solution").setView(scroll)
                .setPositiveButton("Close", null).create();
    }
}
