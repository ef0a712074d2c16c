package html;

import android.content.Context;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/** Shows the HTML table of a question or solution as rows of a TableLayout. */
public class HtmlTableBuilder {
    /**
     * Adds a row to table for each &lt;tr&gt; of the table that starts at marker (searched from
     * index from) and returns the text before it. Header cells are bold.
     */
    public static String build(Context context, String html, TableLayout table, String marker, int from) {
        int start = html.indexOf(marker, from);
        int end = html.indexOf("</table>", start);
        String tableHtml = html.substring(start, end < 0 ? html.length() : end + "</table>".length());
        for (Element tr : Jsoup.parse(tableHtml).select("tr")) {
            TableRow row = new TableRow(context);
            for (Element cell : tr.select("th, td")) {
                TextView text = new TextView(context);
                text.setText(cell.text());
                text.setPadding(12, 6, 12, 6);
                text.setGravity(Gravity.CENTER);
                text.setBackgroundResource(android.R.drawable.editbox_background);
                if (cell.tagName().equals("th")) {
                    text.setTypeface(null, android.graphics.Typeface.BOLD);
                }
                row.addView(text);
            }
            table.addView(row);
        }
        table.setVisibility(android.view.View.VISIBLE);
        return html.substring(from, start);
    }
}
