/*
 * Holds the quiz summary screen's views: three cards with their score, percentage and remarks
 * text, a trophy image, a pie chart, a results layout and two buttons. The constructor only stores
 * the twelve views it is given, and with no getRoot the caller uses rootView directly.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.github.mikephil.charting.charts.PieChart;

/** View binding of layout fragment_quiz_summary; McqsSummaryFragment looks the views up itself. */
public class FragmentQuizSummaryBinding {
    public final RelativeLayout rootView;
    public final Button buttonViewQuizDetails;
    public final Button buttonViewResults;
    public final CardView cardViewPercentage;
    public final CardView cardViewRemarks;
    public final CardView cardViewTotalScore;
    public final ImageView imageViewTrophy;
    public final LinearLayout linearLayoutResults;
    /**
     * Typed as the charting library's PieChart, so the caller fills it through that library's API
     * rather than standard view setters.
     */
    public final PieChart mcqsQuizPiechart;
    public final TextView tvPercentage;
    public final TextView tvRemarks;
    public final TextView tvScore;

    /**
     * Views are positional; three CardViews and three TextViews sit next to each other, so a
     * swapped argument compiles and shows up only on screen.
     */
    public FragmentQuizSummaryBinding(RelativeLayout rootView, Button buttonViewQuizDetails, Button buttonViewResults,
                                      CardView cardViewPercentage, CardView cardViewRemarks, CardView cardViewTotalScore,
                                      ImageView imageViewTrophy, LinearLayout linearLayoutResults, PieChart mcqsQuizPiechart,
                                      TextView tvPercentage, TextView tvRemarks, TextView tvScore) {
        this.rootView = rootView;
        this.buttonViewQuizDetails = buttonViewQuizDetails;
        this.buttonViewResults = buttonViewResults;
        this.cardViewPercentage = cardViewPercentage;
        this.cardViewRemarks = cardViewRemarks;
        this.cardViewTotalScore = cardViewTotalScore;
        this.imageViewTrophy = imageViewTrophy;
        this.linearLayoutResults = linearLayoutResults;
        this.mcqsQuizPiechart = mcqsQuizPiechart;
        this.tvPercentage = tvPercentage;
        this.tvRemarks = tvRemarks;
        this.tvScore = tvScore;
    }
}
