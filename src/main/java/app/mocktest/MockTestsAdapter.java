package app.mocktest;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.cardview.widget.CardView;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import navoptions.NavOptionsArgs;

import com.garnero.neet_biology_chapterwise_solutions.MainActivity;
import com.garnero.neet_biology_chapterwise_solutions.R;

import connectivity.ConnectionChecker;

import itembindings.MockTestItemBinding;

import app.repository.ContentRepository;
import repositories.DeleteMockTestTask;
import repositories.DeleteQuizReportsTask;
import repositories.DeleteQuizScoresTask;
import app.repository.MockTestRepository;
import app.repository.ProgressRepository;

import j$.time.ZoneId;
import j$.time.format.DateTimeFormatter;

import app.entity.MockTest;

import messages.SettingsMessageFormatter;

import viewlookup.ViewLookup;

import java.util.List;

/**
 * Lists saved mock tests. Title and creation time open the quiz, and the icons edit or delete the
 * test. Every action needs a network connection.
 */
public class MockTestsAdapter extends RecyclerView.e_2 {

    public List<MockTest> mockTests;
    public Context context;
    public MockTestViewModel listener;

    public MockTestsAdapter(List<MockTest> mockTests, MockTestViewModel listener) {
        this.mockTests = mockTests;
        this.listener = listener;
    }

    @Override
    public RecyclerView.a0_2 e(ViewGroup parent, int viewType) {
        // Set each time a holder is created. Click handlers and dialogs use it, and
        // openMockTestQuiz casts it to MainActivity, so the list must live in that activity.
        context = parent.getContext();
        View view = com.google.android.material.datepicker.f_2.a(parent, R.layout.list_item_mock_tests, parent, false);
        // missingId always names the view being looked up, so the exception reports the first one
        // absent from the layout.
        int missingId = R.id.counter;
        TextView counter = (TextView) ViewLookup.findChildViewById(view, R.id.counter);
        if (counter != null) {
            missingId = R.id.delete;
            ImageView delete = (ImageView) ViewLookup.findChildViewById(view, R.id.delete);
            if (delete != null) {
                missingId = R.id.edit;
                ImageView edit = (ImageView) ViewLookup.findChildViewById(view, R.id.edit);
                if (edit != null) {
                    missingId = R.id.mockTestCreationDateTime;
                    TextView mockTestCreationDateTime = (TextView) ViewLookup.findChildViewById(view, R.id.mockTestCreationDateTime);
                    if (mockTestCreationDateTime != null) {
                        missingId = R.id.title;
                        TextView title = (TextView) ViewLookup.findChildViewById(view, R.id.title);
                        if (title != null) {
                            missingId = R.id.totalQuestions;
                            TextView totalQuestions = (TextView) ViewLookup.findChildViewById(view, R.id.totalQuestions);
                            if (totalQuestions != null) {
                                CardView root = (CardView) view;
                                MockTestItemBinding B = new MockTestItemBinding(root, counter, delete, edit,
                                        mockTestCreationDateTime, title, totalQuestions);
                                return new MockTestViewHolder(B);
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void d(RecyclerView.a0_2 holder, int position) {
        MockTestViewHolder viewHolder = (MockTestViewHolder) holder;
        androidx.recyclerview.widget.b_2.b(position, 1, viewHolder.binding.counter);
        viewHolder.binding.title.setText(mockTests.get(position).title);
        viewHolder.binding.totalQuestions.setText(String.valueOf(mockTests.get(position).questionCount));
        // When createdAt is null, the date text is not set here.
        if(mockTests.get(position).createdAt != null) {
            // Shown in RFC 1123 form in the device's default zone. If formatting throws, the
            // value's own string form is shown instead.
            try {
                viewHolder.binding.mockTestCreationDateTime.setText(DateTimeFormatter.RFC_1123_DATE_TIME.format(
                        mockTests.get(position).createdAt.atZone(ZoneId.systemDefault())) + "");
            } catch (Exception ex) {
                viewHolder.binding.mockTestCreationDateTime.setText(mockTests.get(position).createdAt+"");
            }
        }
    }

    @Override
    public int a() {
        return mockTests.size();
    }

    public class MockTestViewHolder extends RecyclerView.a0_2 {
        public MockTestItemBinding binding;

        public MockTestViewHolder(MockTestItemBinding binding) {
            super(binding.root);
            this.binding = binding;

            // Title and creation time open the same quiz.
            binding.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    openMockTestQuiz(MockTestViewHolder.this);
                }
            });

            binding.mockTestCreationDateTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    openMockTestQuiz(MockTestViewHolder.this);
                }
            });

            binding.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a connection the tap is ignored, with nothing shown to the user.
                    if (!ConnectionChecker.isConnected(context))
                        return;

                    Bundle args = new Bundle();
                    args.putBoolean("is_editing_mock_test", true);
                    args.putInt("mock_test_id", adapter().mockTests.get(h()).id);
                    args.putString("mock_test_title", adapter().mockTests.get(h()).title);

                    Navigation.b(binding.root)
                            .l(R.id.createMockTestFragment,
                                    args,
                                    new NavOptionsArgs(false, false, R.id.mockTestsFragment,
                                            false, false, -1, -1, -1, -1)
                            );
                }
            });

            binding.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ConnectionChecker.isConnected(context))
                        return;

                    // The id is read before the dialog opens, so confirming deletes this test even
                    // if the row's position changes while the dialog is up.
                    int mockTestId = adapter().mockTests.get(h()).id;
                    //-- [DeleteMockTestConfirmationDialogBox START]
                    androidx.appcompat.app.d_2.a_2 builder = new androidx.appcompat.app.d_2.a_2(context);
                    builder.d(R.string.app_name);
                    builder.a.c = R.mipmap.ic_launcher;
                    // The dialog message quotes the test title, e.g. a test titled "Unit 1"
                    // appears as "Unit 1" in the question.
                    String message = SettingsMessageFormatter.appendAndBuild(
                            android.support.v4.media.c_2.a("Are you sure, you want to delete the mock test \""),
                            adapter().mockTests.get(h()).title,
                            "\" and all of its related quiz scores/reports?");

                    // Add a "Yes" button to the dialog
                    AlertController.b_2 p = builder.a;
                    p.g = message;
                    p.l = false;
                    DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            // Delete the quiz scores related to this mock test.
                            ContentRepository contentRepository = listener.contentRepository;
                            // The three deletions go to separate executors, so their order is not
                            // fixed. The toast shows without waiting for any of them to finish.
                            contentRepository.executor.execute(new DeleteQuizScoresTask(contentRepository, mockTestId));
                            // Delete the quiz reports related to this mock test.
                            ProgressRepository progressRepository = listener.progressRepository;
                            progressRepository.executor.execute(new DeleteQuizReportsTask(progressRepository, mockTestId));
                            // Delete the mock test
                            MockTestRepository mockTestRepository = listener.settingsRepository;
                            mockTestRepository.executor.execute(new DeleteMockTestTask(mockTestRepository, mockTestId, 0));
                            // Show a confirmation msg via toast
                            Toast msg = Toast.makeText(context, "Mock test deleted successfully!",Toast.LENGTH_SHORT);
                            // Centred horizontally and offset 250 pixels up from the bottom edge.
                            msg.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM,0, 250);
                            msg.show();
                        }
                    };
                    p.h = "Yes";
                    p.i = yesListener;

                    // Add a "No" button to the dialog
                    p.j = "No";
                    p.k = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int arg1) {
                            // "No" only dismisses the dialog, and nothing is deleted.
                            dialog.cancel();
                        }
                    };

                    // Create the AlertDialog
                    androidx.appcompat.app.d_2 alertDialog = builder.a();
                    alertDialog.show();
                    //-- [DeleteMockTestConfirmationDialogBox END]
                }
            });
        }

        /**
         * Opens quiz settings for this test. The file name comes from the id, e.g. id 12 gives
         * "mock_test_12". MainActivity is notified after navigation is requested.
         */
        private void openMockTestQuiz(MockTestViewHolder holder) {
            if (!ConnectionChecker.isConnected(holder.adapter().context))
                return;

            Bundle args = new Bundle();
            args.putBoolean("is_quiz_for_mock_tests", true);
            args.putInt("mock_test_id", holder.adapter().mockTests.get(holder.h()).id);
            args.putString("mock_test_title", holder.adapter().mockTests.get(holder.h()).title);
            args.putString("mock_test_file_name", "mock_test_" + holder.adapter().mockTests.get(holder.h()).id);
            Navigation.b(holder.binding.root)
                    .l(R.id.quizSettingsFragment,
                            args,
                            new NavOptionsArgs(false, false, R.id.mockTestsFragment,
                                    false, false, -1, -1, -1, -1)
                    );
            ((MainActivity) holder.adapter().context).onQuizOpened();
        }

        private MockTestsAdapter adapter() {
            return MockTestsAdapter.this;
        }
    }
}
