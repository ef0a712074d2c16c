/*
 * Shows a pie-chart summary after either a practice MCQ session or a quiz, chosen by the
 * "is_quiz_summary" argument. In quiz mode, onCreate copies the finished attempt from the
 * activity-scoped QuizViewModel into a new QuizAttempt, with score and percent rounded to two
 * decimals. It queues that record for insertion on the repository's executor and sets
 * isResultSaved so the insert runs once. Around a rotation, onSaveInstanceState parks the quiz
 * state in the activity-scoped McqCategoryViewModel, onDestroy resets QuizViewModel, and the next
 * onCreate restores the parked state. onCreateView binds the layout, builds chart slices from the
 * counts and, in quiz mode, fills in the grade remarks, the score and the navigation buttons.
 */
package com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.garnero.neet_biology_chapterwise_solutions.MainActivity;
import com.garnero.neet_biology_chapterwise_solutions.R;

import app.quiz2.QuizAttempt;
import app.quiz2.QuizViewModel;

import viewmodel.McqCategoryViewModel;

import databinding.FragmentQuizSummaryBinding;

import quizitems.QuizItemInsertTask;
import quizitems.QuizItemRepository;
import quizitems.QuizItemViewModel;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class McqsSummaryFragment extends Fragment {
    /**
     * False unless the argument is present and true; when false, the practice layout and argument
     * counts are used.
     */
    public boolean isQuizSummary;
    public McqCategoryViewModel mcqsViewModel;
    /**
     * Stays null in practice mode, which is why onDestroy and onSaveInstanceState check it before
     * use.
     */
    public QuizViewModel quizViewModel;
    /**
     * Points at whichever chart the inflated layout holds; setupPieChart and the data code need it
     * set first.
     */
    public PieChart pieChart;
    /**
     * Only assigned in quiz mode; every use of it sits behind an isQuizSummary check.
     */
    public FragmentQuizSummaryBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so it survives the fragment being destroyed on rotation and can
        // carry the quiz state across.
        mcqsViewModel = new ViewModelProvider(requireActivity()).get(McqCategoryViewModel.class);

        if (getArguments() != null && getArguments().containsKey("is_quiz_summary")) {
            quizViewModel = new ViewModelProvider(requireActivity()).get(QuizViewModel.class);
            isQuizSummary = getArguments().getBoolean("is_quiz_summary");

            // On rotation the old instance's onDestroy has already reset quizViewModel, so without
            // this restore the attempt would be blank and isResultSaved false, causing a second
            // insert.
            if (savedInstanceState != null) {
                if (savedInstanceState.containsKey("is_device_rotated")) {
                    quizViewModel.isResultSaved = mcqsViewModel.savedIsResultSaved;
                    quizViewModel.currentIndex = mcqsViewModel.savedCurrentIndex;
                    quizViewModel.elapsedTime = mcqsViewModel.savedElapsedTime;
                    quizViewModel.attempt = mcqsViewModel.savedQuizAttempt;
                }
            }

            // Store the quiz result only once, also across rotations
            if (!quizViewModel.isResultSaved) {
                // Scoped to this fragment rather than the activity; only its repository is used.
                QuizItemViewModel quizItemViewModel = new ViewModelProvider(this).get(QuizItemViewModel.class);
                // Score and percent go through DecimalFormat "##.##" and back to double, keeping
                // at most two decimals, e.g. 7.666 becomes "7.67" and then 7.67. The US symbols
                // keep '.' as the separator so parseDouble can read the text back. isTimed is
                // stored as 1 or 0.
                QuizAttempt quizItem = new QuizAttempt(
                        this.quizViewModel.attempt.attemptId,
                        this.quizViewModel.attempt.quizId,
                        this.quizViewModel.attempt.title,
                        this.quizViewModel.attempt.topicName,
                        this.quizViewModel.attempt.description,
                        this.quizViewModel.attempt.isTimed ? 1 : 0,
                        this.quizViewModel.attempt.totalMinutes,
                        this.quizViewModel.attempt.timeTaken,
                        this.quizViewModel.attempt.startTime,
                        this.quizViewModel.attempt.endTime,
                        this.quizViewModel.attempt.questionCount,
                        this.quizViewModel.attempt.attemptedCount,
                        this.quizViewModel.attempt.markedQuestions,
                        this.quizViewModel.attempt.unattemptedCount,
                        this.quizViewModel.attempt.skippedCount,
                        this.quizViewModel.attempt.correctCount,
                        this.quizViewModel.attempt.wrongCount,
                        Double.parseDouble(new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(this.quizViewModel.attempt.totalScore)),
                        Double.parseDouble(new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(this.quizViewModel.attempt.percent)),
                        this.quizViewModel.attempt.grade
                );
                // The settings the constructor leaves out; the attempt cards show them.
                quizItem.negativeMarks = this.quizViewModel.attempt.negativeMarks;
                quizItem.random = this.quizViewModel.attempt.random;
                quizItem.difficulty = this.quizViewModel.attempt.difficulty;
                QuizItemRepository repository = quizItemViewModel.repository;
                // The insert runs on the repository's executor, off the main thread, and is not
                // awaited here.
                repository.executor.execute(new QuizItemInsertTask(repository, quizItem));

                // Set as soon as the task is queued, not when the insert finishes; later onCreate
                // calls in this quiz skip the block.
                this.quizViewModel.isResultSaved = true;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Exactly one branch inflates, so v is non-null past the if/else.
        View v = null;
        if (isQuizSummary) {
            v = inflater.inflate(R.layout.fragment_quiz_summary, container, false);
            // Every view is required; the first missing one is reported by its ID
            bindViews:
            {
                // Starts with a value so the compiler sees it assigned on every path; each failed
                // lookup overwrites it before the throw.
                int missingId = R.id.buttonViewQuizDetails;
                Button buttonViewQuizDetails = ViewBindings.findChildViewById(v, R.id.buttonViewQuizDetails);
                if (buttonViewQuizDetails == null) {
                    missingId = R.id.buttonViewQuizDetails;
                } else {
                    Button buttonViewResults = ViewBindings.findChildViewById(v, R.id.buttonViewResults);
                    if (buttonViewResults == null) {
                        missingId = R.id.buttonViewResults;
                    } else {
                        CardView cardViewPercentage = ViewBindings.findChildViewById(v, R.id.cardViewPercentage);
                        if (cardViewPercentage == null) {
                            missingId = R.id.cardViewPercentage;
                        } else {
                            CardView cardViewRemarks = ViewBindings.findChildViewById(v, R.id.cardViewRemarks);
                            if (cardViewRemarks == null) {
                                missingId = R.id.cardViewRemarks;
                            } else {
                                CardView cardViewTotalScore = ViewBindings.findChildViewById(v, R.id.cardViewTotalScore);
                                if (cardViewTotalScore == null) {
                                    missingId = R.id.cardViewTotalScore;
                                } else {
                                    ImageView imageViewTrophy = ViewBindings.findChildViewById(v, R.id.imageViewTrophy);
                                    if (imageViewTrophy == null) {
                                        missingId = R.id.imageViewTrophy;
                                    } else {
                                        LinearLayout linearLayoutResults = ViewBindings.findChildViewById(v, R.id.linearLayoutResults);
                                        if (linearLayoutResults == null) {
                                            missingId = R.id.linearLayoutResults;
                                        } else {
                                            PieChart mcqsQuizPieChart = ViewBindings.findChildViewById(v, R.id.mcqs_quiz_piechart);
                                            if (mcqsQuizPieChart == null) {
                                                missingId = R.id.mcqs_quiz_piechart;
                                            } else {
                                                TextView tvPercentage = ViewBindings.findChildViewById(v, R.id.tvPercentage);
                                                if (tvPercentage == null) {
                                                    missingId = R.id.tvPercentage;
                                                } else {
                                                    TextView tvRemarks = ViewBindings.findChildViewById(v, R.id.tvRemarks);
                                                    if (tvRemarks == null) {
                                                        missingId = R.id.tvRemarks;
                                                    } else {
                                                        TextView tvScore = ViewBindings.findChildViewById(v, R.id.tvScore);
                                                        if (tvScore == null) {
                                                            missingId = R.id.tvScore;
                                                        } else {
                                                            // The root is cast to RelativeLayout, so the
                                                            // layout's root element must be one.
                                                            binding = new FragmentQuizSummaryBinding((RelativeLayout) v, buttonViewQuizDetails, buttonViewResults, cardViewPercentage, cardViewRemarks, cardViewTotalScore, imageViewTrophy, linearLayoutResults, mcqsQuizPieChart, tvPercentage, tvRemarks, tvScore);
                                                            // Finds the same chart view as mcqsQuizPieChart,
                                                            // stored in the field for the shared chart code
                                                            // below.
                                                            pieChart = v.findViewById(R.id.mcqs_quiz_piechart);
                                                            // Leaves the labelled block and skips the throw that
                                                            // follows the nested checks.
                                                            break bindViews;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup failed; missingId then holds the ID of the first
                // missing view.
                throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(missingId)));
            }
        } else {
            v = inflater.inflate(R.layout.fragment_mcqs_summary, container, false);
            // The practice layout needs only its chart; a missing chart fails the same way as in
            // quiz mode.
            if (ViewBindings.findChildViewById(v, R.id.mcqs_practice_piechart) != null) {
                pieChart = v.findViewById(R.id.mcqs_practice_piechart);
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(R.id.mcqs_practice_piechart)));
            }
        }
        // Must follow the inflation above, because setupPieChart styles pieChart and, in quiz
        // mode, reads the attempt title.
        setupPieChart();

        ArrayList<Integer> colors = new ArrayList<>();
        ArrayList<PieEntry> entries = new ArrayList<>();

        // Practice counts stay zero in quiz mode, where the attempt supplies the counts instead.
        int right = 0, wrong = 0, skipped = 0;
        if (!isQuizSummary) {
            // Practice mode relies on the arguments being present.
            int totalQuestions = getArguments().getInt("total_questions");
            right = getArguments().getInt("correct_questions");
            wrong = getArguments().getInt("wrong_questions");
            // Skipped is derived, not passed in: 20 total with 12 right and 5 wrong gives 3
            // skipped. A negative result simply yields no slice.
            skipped = totalQuestions - (right + wrong);
        }
        // Zero counts get no slice, so the chart never shows empty 0% wedges. Each colour is added
        // with its entry, keeping colour i matched to slice i. If every count is zero the chart
        // has no slices.
        if (isQuizSummary) {
            if (quizViewModel.attempt.correctCount > 0) {
                entries.add(new PieEntry(quizViewModel.attempt.correctCount, "Correct"));
                colors.add(ColorTemplate.rgb("#2ecc71"));
            }
            if (quizViewModel.attempt.skippedCount > 0) {
                entries.add(new PieEntry(quizViewModel.attempt.skippedCount, "Skipped"));
                colors.add(ColorTemplate.rgb("#f1c40f"));
            }
            if (quizViewModel.attempt.wrongCount > 0) {
                entries.add(new PieEntry(quizViewModel.attempt.wrongCount, "Wrong"));
                colors.add(ColorTemplate.rgb("#e74c3c"));
            }
            // Only quiz attempts track un-attempted questions; practice mode has no such slice.
            if (quizViewModel.attempt.unattemptedCount > 0) {
                entries.add(new PieEntry(quizViewModel.attempt.unattemptedCount, "Un-Attempted"));
                colors.add(ColorTemplate.rgb("#3498db"));
            }
        } else {
            if (right > 0) {
                entries.add(new PieEntry(right, "Correct"));
                colors.add(ColorTemplate.rgb("#2ecc71"));
            }
            if (skipped > 0) {
                entries.add(new PieEntry(skipped, "Skipped"));
                colors.add(ColorTemplate.rgb("#f1c40f"));
            }
            if (wrong > 0) {
                entries.add(new PieEntry(wrong, "Wrong"));
                colors.add(ColorTemplate.rgb("#e74c3c"));
            }
        }


        // The label names the data set and differs by mode.
        PieDataSet dataSet = new PieDataSet(entries, isQuizSummary ? "Quiz Summary" : "MCQs Summary");
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setDrawValues(true);
        // With setUsePercentValues(true) in setupPieChart, each slice value is shown as its share
        // of the total, e.g. 12 of 20 shows as 60%.
        data.setValueFormatter(new PercentFormatter(pieChart));
        data.setValueTextSize(12f);
        data.setValueTextColor(Color.BLACK);

        pieChart.setData(data);

        // Requests a redraw with the new data; the Y animation then grows the slices over 1400 ms.
        pieChart.invalidate();

        // use library's available animation types
        pieChart.animateY(1400, Easing.EaseInOutQuad);

        if (isQuizSummary) {
            // A+, A, B and C each map to a remark and a cup image; any other grade falls to the
            // default, which also turns the remark red.
            switch (quizViewModel.attempt.grade) {
                case "A+" -> {
                    binding.tvRemarks.setText("Remarkable");
                    binding.imageViewTrophy.setImageResource(R.drawable.ic_best);
                }
                case "A" -> {
                    binding.tvRemarks.setText("Excellent");
                    binding.imageViewTrophy.setImageResource(R.drawable.ic_gold_cup);
                }
                case "B" -> {
                    binding.tvRemarks.setText("Good");
                    binding.imageViewTrophy.setImageResource(R.drawable.ic_silver_cup);
                }
                case "C" -> {
                    binding.tvRemarks.setText("Average");
                    binding.imageViewTrophy.setImageResource(R.drawable.ic_bronze_cup);
                }
                default -> {
                    binding.tvRemarks.setText("Try Again!");
                    binding.tvRemarks.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.holo_red_light));
                    binding.imageViewTrophy.setImageResource(R.drawable.ic_failure);
                }
            }

            // Zero or negative totals, which the score can reach through negative marking, turn
            // the score and percentage red.
            if (quizViewModel.attempt.totalScore <= 0) {
                binding.tvScore.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.holo_red_light));
                binding.tvPercentage.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.holo_red_light));
            }

            binding.tvScore.setText(String.valueOf(quizViewModel.attempt.totalScore));
            // Percent is shown with two decimals, e.g. 66.666 becomes "66.67%"; the score is
            // printed as the raw double.
            binding.tvPercentage.setText(String.format("%.2f", quizViewModel.attempt.percent) + "%");

            binding.buttonViewResults.setOnClickListener(view -> {
                // After navigating, the host is cast to MainActivity to close its drawer, so this
                // fragment must be hosted by MainActivity.
                Navigation.findNavController(binding.rootView).navigate(R.id.quizResultFragment, null, null);
                ((MainActivity) getActivity()).closeDrawer();
            });

            binding.buttonViewQuizDetails.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                // The attempt and quiz IDs go under the "category_id" and "topic_id" keys.
                // "is_quiz_completed" is set to true because the attempt has finished.
                bundle.putInt("category_id", quizViewModel.attempt.attemptId);
                bundle.putInt("topic_id", quizViewModel.attempt.quizId);
                bundle.putBoolean("is_quiz_completed", true);
                Navigation.findNavController(binding.rootView).navigate(R.id.quizDetailsFragment, bundle, null);
                ((MainActivity) getActivity()).closeDrawer();
            });
        }
        return v;
    }

    @Override
    public void onDestroy() {
        // Clears the shared quiz state so the next quiz starts fresh. This also runs on rotation,
        // so onSaveInstanceState must copy the state out before this point.
        super.onDestroy();
        if (quizViewModel != null) {
            quizViewModel.isResultSaved = false;
            quizViewModel.currentIndex = 0;
            quizViewModel.elapsedTime = 0;
            quizViewModel.attempt = new QuizAttempt();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (quizViewModel != null) {
            // onCreate checks only that this key is present, not its value.
            outState.putBoolean("is_device_rotated", true);
            // The live values go to the activity-scoped McqCategoryViewModel rather than the
            // Bundle, so the attempt object itself carries across rotation.
            mcqsViewModel.savedIsResultSaved = quizViewModel.isResultSaved;
            mcqsViewModel.savedCurrentIndex = quizViewModel.currentIndex;
            mcqsViewModel.savedElapsedTime = quizViewModel.elapsedTime;
            // These are separate fields that onDestroy() never touches. onDestroy() replaces the
            // attempt with a new object rather than changing it, so the copy still holds the
            // finished attempt when onCreate restores it.
            mcqsViewModel.savedQuizAttempt = quizViewModel.attempt;
        }
    }

    /**
     * Requires pieChart to be set, and quizViewModel too in quiz mode; onCreateView calls it only
     * after both.
     */
    public final void setupPieChart() {
        String centerText;
        if (!isQuizSummary) {
            // Practice mode titles the chart with the category name passed in by the caller; quiz
            // mode uses the attempt title.
            centerText = getArguments().getString("category_name");
        } else {
            centerText = quizViewModel.attempt.title;
        }

        pieChart.setDrawHoleEnabled(true);
        // Makes slice values percentages of the total, which the PercentFormatter set in
        // onCreateView then labels.
        pieChart.setUsePercentValues(true);
        pieChart.setEntryLabelTextSize(10f);
        pieChart.setEntryLabelColor(Color.BLACK);
        pieChart.setCenterText(centerText);
        pieChart.setCenterTextSize(12f);
        pieChart.getDescription().setEnabled(false);

        Legend chartLegend = pieChart.getLegend();

        // Portrait puts the legend in a centred horizontal row. Landscape stacks it vertically at
        // the top right, where there is more side room.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            chartLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            chartLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        } else {
            chartLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            chartLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            chartLegend.setOrientation(Legend.LegendOrientation.VERTICAL);
        }

        // Keeps the legend outside the chart area so it never overlaps the slices.
        chartLegend.setDrawInside(false);
        chartLegend.setEnabled(true);
    }
}
