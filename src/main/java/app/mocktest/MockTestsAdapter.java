/*
 * Shows saved mock tests in a RecyclerView and handles each row's actions. A row displays a
 * 1-based counter, the test's title, its question count and its creation time. Tapping the title
 * or date opens quiz settings for that test. Edit opens the creation screen in editing mode.
 * Delete asks for confirmation, then queues removal of the test's quiz scores, MCQ records and the
 * test itself on the viewModel's repositories. Each action returns early when
 * ConnectionChecker.isConnected reports false. Click handlers read the adapter's context,
 * mockTests and viewModel, and resolve the row through getAdapterPosition when the click happens.
 */
package app.mocktest;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.neet_biology_chapterwise_solutions.MainActivity;
import com.garnero.neet_biology_chapterwise_solutions.R;

import util.ConnectionChecker;

import itembindings.MockTestItemBinding;

import app.repository.QuizAttemptsRepository;
import repositories.DeleteMockTestTask;
import repositories.DeleteMcqRecordsTask;
import repositories.DeleteQuizScoresTask;
import app.repository.MockTestRepository;
import app.repository.McqRecordsRepository;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import app.entity.MockTest;

import androidx.viewbinding.ViewBindings;

import java.util.List;

public class MockTestsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored by reference and read by position at bind and click time, so it must match what the
     * RecyclerView was last told about.
     */
    public List<MockTest> mockTests;
    /**
     * Set from the parent in onCreateViewHolder, so it is null until the first holder exists.
     * Dialogs, toasts and the connection check use it, and openMockTestQuiz casts it to
     * MainActivity.
     */
    public Context context;
    /**
     * Supplies the three repositories used by the delete confirmation.
     */
    public MockTestViewModel viewModel;

    public MockTestsAdapter(List<MockTest> mockTests, MockTestViewModel viewModel) {
        this.mockTests = mockTests;
        this.viewModel = viewModel;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_mock_tests, parent, false);
        // missingId always names the lookup in progress and advances after each success. If edit
        // is absent while counter and delete are found, the exception names R.id.edit.
        int missingId = R.id.counter;
        TextView counter = (TextView) ViewBindings.findChildViewById(view, R.id.counter);
        if (counter != null) {
            missingId = R.id.delete;
            ImageView delete = (ImageView) ViewBindings.findChildViewById(view, R.id.delete);
            if (delete != null) {
                missingId = R.id.edit;
                ImageView edit = (ImageView) ViewBindings.findChildViewById(view, R.id.edit);
                if (edit != null) {
                    missingId = R.id.mockTestCreationDateTime;
                    TextView mockTestCreationDateTime = (TextView) ViewBindings.findChildViewById(view, R.id.mockTestCreationDateTime);
                    if (mockTestCreationDateTime != null) {
                        missingId = R.id.title;
                        TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                        if (title != null) {
                            missingId = R.id.totalQuestions;
                            TextView totalQuestions = (TextView) ViewBindings.findChildViewById(view, R.id.totalQuestions);
                            if (totalQuestions != null) {
                                // The layout's root must be a CardView, or this cast throws
                                // ClassCastException.
                                CardView root = (CardView) view;
                                MockTestItemBinding itemBinding = new MockTestItemBinding(root, counter, delete, edit,
                                        mockTestCreationDateTime, title, totalQuestions);
                                return new MockTestViewHolder(itemBinding);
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MockTestViewHolder viewHolder = (MockTestViewHolder) holder;
        // Adds 1 to the position so the on-screen counter starts at 1.
        viewHolder.binding.counter.setText(String.valueOf(position + 1));
        viewHolder.binding.title.setText(mockTests.get(position).title);
        viewHolder.binding.totalQuestions.setText(String.valueOf(mockTests.get(position).questionCount));
        // When createdAt is null, the date text is cleared.
        if(mockTests.get(position).createdAt != null) {
            try {
                // createdAt is placed in the device's default time zone and rendered as RFC 1123
                // text.
                viewHolder.binding.mockTestCreationDateTime.setText(DateTimeFormatter.RFC_1123_DATE_TIME.format(
                        mockTests.get(position).createdAt.atZone(ZoneId.systemDefault())) + "");
            } catch (Exception ex) {
                // If conversion or formatting throws, the raw toString of createdAt is shown
                // instead.
                viewHolder.binding.mockTestCreationDateTime.setText(mockTests.get(position).createdAt+"");
            }
        } else {
            viewHolder.binding.mockTestCreationDateTime.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return mockTests.size();
    }

    /**
     * An inner, non-static class, so listeners can reach the adapter's context, mockTests and
     * viewModel.
     */
    public class MockTestViewHolder extends RecyclerView.ViewHolder {
        public MockTestItemBinding binding;

        public MockTestViewHolder(MockTestItemBinding binding) {
            super(binding.root);
            this.binding = binding;

            // Listeners are attached once per holder at creation. They look up the row with
            // getAdapterPosition on each click, so a recycled holder acts on the test it currently
            // shows.
            binding.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    openMockTestQuiz(MockTestViewHolder.this);
                }
            });

            // The date text opens the same quiz as the title.
            binding.mockTestCreationDateTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    openMockTestQuiz(MockTestViewHolder.this);
                }
            });

            binding.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the check fails the click does nothing further.
                    if (!ConnectionChecker.isConnected(context))
                        return;

                    Bundle args = new Bundle();
                    // The flag, together with the test's id and title, tells the creation screen
                    // to edit this existing test rather than start a new one.
                    args.putBoolean("is_editing_mock_test", true);
                    args.putInt("mock_test_id", adapter().mockTests.get(getAdapterPosition()).id);
                    args.putString("mock_test_title", adapter().mockTests.get(getAdapterPosition()).title);

                    // Pops back to mockTestsFragment, keeping it, before opening the creation
                    // screen.
                    Navigation.findNavController(binding.root)
                            .navigate(R.id.createMockTestFragment,
                                    args,
                                    new NavOptions.Builder().setPopUpTo(R.id.mockTestsFragment, false).build()
                            );
                }
            });

            binding.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ConnectionChecker.isConnected(context))
                        return;

                    // The id is captured before the dialog opens, so the Yes handler deletes this
                    // test even if the list changes while the dialog is showing.
                    int mockTestId = adapter().mockTests.get(getAdapterPosition()).id;
                    //-- [DeleteMockTestConfirmationDialogBox START]
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(R.string.app_name);
                    builder.setIcon(R.mipmap.ic_launcher);
                    String message = new StringBuilder("Are you sure, you want to delete the mock test \"")
                            .append(adapter().mockTests.get(getAdapterPosition()).title)
                            .append("\" and all of its related quiz scores/reports?").toString();

                    // Add a "Yes" button to the dialog
                    builder.setMessage(message);
                    // Touching outside or pressing Back cannot dismiss it; the user must answer
                    // Yes or No.
                    builder.setCancelable(false);
                    DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            // Delete the quiz scores related to this mock test.
                            QuizAttemptsRepository quizAttemptsRepository = viewModel.quizAttemptsRepository;
                            // The three deletions are submitted one after another, each to its own
                            // repository's executor.
                            quizAttemptsRepository.executor.execute(new DeleteQuizScoresTask(quizAttemptsRepository, mockTestId));
                            // Delete the quiz reports related to this mock test.
                            McqRecordsRepository mcqRecordsRepository = viewModel.mcqRecordsRepository;
                            mcqRecordsRepository.executor.execute(new DeleteMcqRecordsTask(mcqRecordsRepository, mockTestId));
                            // Delete the mock test
                            MockTestRepository mockTestRepository = viewModel.mockTestRepository;
                            mockTestRepository.executor.execute(new DeleteMockTestTask(mockTestRepository, mockTestId, 0));
                            // Show a confirmation msg via toast
                            Toast msg = Toast.makeText(context, "Mock test deleted successfully!",Toast.LENGTH_SHORT);
                            // The toast is centred horizontally at the bottom with a 250-pixel
                            // vertical offset.
                            msg.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM,0, 250);
                            msg.show();
                        }
                    };
                    builder.setPositiveButton("Yes", yesListener);

                    // Add a "No" button to the dialog
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int arg1) {
                            // Cancelling only closes the dialog; nothing is deleted.
                            dialog.cancel();
                        }
                    });

                    // Create the AlertDialog
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    //-- [DeleteMockTestConfirmationDialogBox END]
                }
            });
        }

        /**
         * Sends the test's id and title to quiz settings, plus a file name built as "mock_test_"
         * and the id, so id 7 gives "mock_test_7". It pops back to mockTestsFragment and then
         * closes the activity's drawer.
         */
        private void openMockTestQuiz(MockTestViewHolder holder) {
            if (!ConnectionChecker.isConnected(holder.adapter().context))
                return;

            Bundle args = new Bundle();
            args.putBoolean("is_quiz_for_mock_tests", true);
            args.putInt("mock_test_id", holder.adapter().mockTests.get(holder.getAdapterPosition()).id);
            args.putString("mock_test_title", holder.adapter().mockTests.get(holder.getAdapterPosition()).title);
            args.putString("mock_test_file_name", "mock_test_" + holder.adapter().mockTests.get(holder.getAdapterPosition()).id);
            Navigation.findNavController(holder.binding.root)
                    .navigate(R.id.quizSettingsFragment,
                            args,
                            new NavOptions.Builder().setPopUpTo(R.id.mockTestsFragment, false).build()
                    );
            ((MainActivity) holder.adapter().context).closeDrawer();
        }

        /**
         * Gives the holder's methods an explicit reference to the enclosing adapter.
         */
        private MockTestsAdapter adapter() {
            return MockTestsAdapter.this;
        }
    }
}
