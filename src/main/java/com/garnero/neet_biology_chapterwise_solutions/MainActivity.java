package com.garnero.neet_biology_chapterwise_solutions;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.garnero.neet_biology_chapterwise_solutions.mcqs_quiz.McqQuestion;
import com.google.android.material.navigation.NavigationView;

import adservice.InterstitialAd;
import app.quiz.CategoryAdapter;
import app.quiz.ChapterListAdapter;
import androidx.core.text.HtmlCompat;
import viewmodel.McqCategoryViewModel;

/**
 * The app's one activity: a toolbar, a navigation drawer that opens every screen, and the
 * navigation host whose start destination is the chapter list.
 */
public class MainActivity extends AppCompatActivity implements CategoryAdapter.CategoryHost, ChapterListAdapter.CategoryHost {
    /** When an interstitial ad was last shown, and how long to wait before the next one. */
    public static long lastAdShownTime;
    public static long adInterval = 2 * 60 * 1000;

    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public NavController navController;
    public McqCategoryViewModel viewModel;
    private final InterstitialAd interstitialAd = new InterstitialAd();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        navController = host.getNavController();
        viewModel = new ViewModelProvider(this).get(McqCategoryViewModel.class);
        viewModel.title.observe(this, text -> setTitle(text));
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this::openDrawerItem);
        loadInterstitialAd();
        // The practice screen shows its random-options note while this count is 2 or less.
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        if (!preferences.contains("dialog_shown")) {
            preferences.edit().putInt("dialog_shown", 0).apply();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    /** Sets the main mode or the arguments that the drawer entry stands for and opens its screen. */
    public boolean openDrawerItem(MenuItem item) {
        int id = item.getItemId();
        Bundle args = new Bundle();
        int destination = R.id.mcqsFragment;
        if (id == R.id.nav_chapter_wise) {
            viewModel.setMainMode(true, false, false, false);
        } else if (id == R.id.nav_topic_wise) {
            viewModel.setMainMode(false, true, false, false);
        } else if (id == R.id.nav_year_wise) {
            viewModel.setMainMode(false, false, true, false);
        } else if (id == R.id.nav_class_wise) {
            viewModel.setMainMode(false, false, false, true);
            destination = R.id.classCategoryFragment;
        } else if (id == R.id.nav_solved) {
            args.putBoolean("is_solved_mcqs", true);
        } else if (id == R.id.nav_quiz) {
            args.putBoolean("is_quiz_mcqs", true);
        } else if (id == R.id.nav_essay) {
            // Short questions are kept per chapter: the topic and year lists would open MCQ practice.
            if (viewModel.isTopicWise || viewModel.isYearWise) {
                viewModel.setMainMode(true, false, false, false);
            }
            args.putBoolean("is_essay_questions", true);
        } else if (id == R.id.nav_favorites) {
            destination = R.id.favoriteMcqsFragment;
        } else if (id == R.id.nav_favorite_quiz) {
            args.putBoolean("is_quiz_for_favorite_mcqs", true);
            viewModel.setTitle("Favorite MCQs Quiz");
            destination = R.id.quizSettingsFragment;
        } else if (id == R.id.nav_quiz_history) {
            destination = R.id.quizTopLevelDetailsFragment;
        } else if (id == R.id.nav_mock_scores) {
            args.putBoolean("is_request_for_mock_scores", true);
            destination = R.id.quizTopLevelDetailsFragment;
        } else if (id == R.id.nav_mock_tests) {
            destination = R.id.mockTestsDashboardFragment;
        } else if (id == R.id.nav_glossary) {
            destination = R.id.glossaryFragment;
        } else if (id == R.id.nav_important) {
            args.putBoolean("important_questions", true);
            // The screen sets this title on the toolbar only; kept here too, a recreated activity shows it again.
            viewModel.setTitle("Important Questions");
            destination = R.id.interviewQuestionsFragment;
        } else if (id == R.id.nav_interview) {
            // The screen sets no title of its own.
            viewModel.setTitle("Interview Questions");
            destination = R.id.interviewQuestionsFragment;
        } else if (id == R.id.nav_favorite_questions) {
            args.putBoolean("is_favorite_question", true);
            viewModel.setTitle("Favorite Questions");
            destination = R.id.interviewQuestionsFragment;
        }
        navController.navigate(destination, args, new NavOptions.Builder().setPopUpTo(R.id.mcqsFragment,
                destination == R.id.mcqsFragment).build());
        closeDrawer();
        return true;
    }

    /** Called after a list row or button has navigated: closes the drawer if it is open. */
    public void closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /** Shares the question's text, its options and its answer through the system chooser. */
    public void shareQuestion(McqQuestion question) {
        StringBuilder message = new StringBuilder(HtmlCompat.fromHtml(question.getQuestionText(), HtmlCompat.FROM_HTML_MODE_COMPACT));
        for (String choice : question.getChoices()) {
            message.append('\n').append(HtmlCompat.fromHtml(choice, HtmlCompat.FROM_HTML_MODE_COMPACT));
        }
        message.append("\n\nAnswer: ").append(HtmlCompat.fromHtml(question.getAnswer(), HtmlCompat.FROM_HTML_MODE_COMPACT));
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, message.toString());
        startActivity(Intent.createChooser(send, "Share question"));
    }

    public void loadInterstitialAd() {
        interstitialAd.load(this);
    }

    /** Shows an interstitial ad when one is loaded, then asks for the next. */
    public void showInterstitialAd() {
        if (interstitialAd.show(this)) {
            lastAdShownTime = System.currentTimeMillis();
        }
        loadInterstitialAd();
    }
}
