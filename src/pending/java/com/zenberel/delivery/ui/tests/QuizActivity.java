/*
 * Runs a quiz screen: it loads a Quiz on a background executor through QuizLoadTask, then walks
 * the user through its questions one index at a time. Each question opens on its theory text, and
 * the forward and back buttons switch between that text and the QuestionView. What the done button
 * does depends on testState: check, retry, advance or finish. Every setter of testState or
 * questionState calls updateButtons, so labels and visibility follow the latest pair. Answers, the
 * completion notice and the last question reached go to the server in AsyncTasks, and only the
 * completion request reports back to the UI.
 */
package com.zenberel.delivery.ui.tests;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.mibetec.model.analytics.Analytics;
import com.zenberel.delivery.analytics.events.AnalyticsEvent2;
import com.zenberel.delivery.AppExecutors;
import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.User;
import com.zenberel.delivery.model.order.OrdersUpdateContext;
import com.zenberel.delivery.model.server.ServerRequest;
import com.zenberel.delivery.model.server.ServerResponse;
import com.zenberel.delivery.model.server.ServerApi;
import com.zenberel.delivery.model.tests.Question;
import com.zenberel.delivery.model.tests.Quiz;
import com.zenberel.delivery.ui.ActivityBar;
import app.screens.base.BaseActivity;
import com.zenberel.delivery.ui.alerts.MessageDialog;
import com.zenberel.delivery.ui.alerts.Messenger;

import in.wefast.R;

import ru.mibetec.base.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import ru.mibetec.base.model.network.Consts;
import ru.mibetec.base.utils.DensityUtils;

public class QuizActivity extends BaseActivity implements QuizLoadTask.QuizLoadListener {

    /**
     * Shared by all instances and bound to the main looper, so the delayed dismiss of the
     * motivation dialog runs on the UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Decides what the done button does and how it looks. QUESTION and DONE_TEST check the
     * answers, and DONE_TEST marks the last question. NEXT_QUESTION advances, and RESTART retries
     * the current question.
     */
    private enum State {
        NEXT_QUESTION,
        QUESTION,
        RESTART,
        DONE_TEST
    }

    /**
     * Which half of a question is on screen: the theory text or the answer list.
     */
    private enum QuestionState {
        QUESTION,
        THEORY
    }

    /**
     * Travels through the intent as its ordinal and only changes which success message follows
     * completion.
     */
    public enum QuizType {
        REGULAR, TIMED, BUYOUT
    }

    private static final String EXTRA_QUIZ_CODE = "EXTRA_QUIZ_CODE";
    private static final String EXTRA_QUIZ_TYPE = "EXTRA_QUIZ_TYPE";
    private View testRootView;
    private View theoryContainer;
    private TextView theoryText;
    private TextView theoryTitle;
    private QuizLoadTask loadTask;
    private State testState;
    private User currentUser;
    private String quizCode;
    private QuestionState questionState = QuestionState.THEORY;
    private Quiz quiz;
    /**
     * Zero-based position in quiz.getQuestions(); only the NEXT_QUESTION branch of the done button
     * changes it.
     */
    private int questionIndex;
    private Button doneButton;
    private QuestionView questionView;
    private FrameLayout testContainer;
    private ActivityBar activityBar;
    private RelativeLayout progressContainer;
    private TextView backButton;
    private TextView forwardButton;
    private TextView titleView;
    /**
     * Limits the motivation dialog to one showing per activity instance, even when the second
     * question is retried.
     */
    private boolean motivationShown = false;
    private QuizType quizType;

    @Override
    public void onQuizLoaded(Quiz result) {
        // Runs once loading succeeds; questionIndex is still 0 here, so the first question opens.
        this.quiz = result;
        progressContainer.setVisibility(View.GONE);
        reloadQuestion();
    }

    private void showQuestion(int index) {
        testContainer.removeAllViews();
        // The motivation dialog pops up the first time the second question (index 1) is reached.
        if (index == 1 && !motivationShown) {
            showMotivationDialog();
        }
        // A new QuestionView replaces the old one on every call, including retries of the same
        // index.
        questionView = new QuestionView(this);
        questionView.setQuestion(quiz.getQuestions().get(index));
        theoryText.setText(quiz.getQuestions().get(index).getDescription());
        theoryTitle.setText(quiz.getQuestions().get(index).getTitle());
        questionView.setHintsVisibility(false);
        testContainer.addView(questionView);
        // With a single question, index 0 is already the last, so the first question gets
        // DONE_TEST.
        if (isLastQuestion()) {
            setState(State.DONE_TEST);
        } else {
            setState(State.QUESTION);
        }
        // Each question opens on its theory. setState above ran updateButtons with the old
        // questionState, and this call redraws with THEORY.
        setQuestionState(QuestionState.THEORY);
        questionView.setSelectionEnabled(true);
        questionView.resetAnswerHighlighting();
        updateQuestionNumber();
    }

    private void setQuestionState(QuestionState state) {
        questionState = state;
        updateButtons();
    }

    private void setState(State state) {
        testState = state;
        updateButtons();
    }

    private void reloadQuestion() {
        showQuestion(questionIndex);
    }

    @Override
    public void onQuizLoadFailed() {
        // Hides the quiz entirely and offers only a non-cancelable error whose OK button closes
        // the activity.
        progressContainer.setVisibility(View.GONE);
        testRootView.setVisibility(View.GONE);
        Messenger.AlertBuilder builder = new Messenger.AlertBuilder();
        builder.setPositiveButton(R.string.ok, ((dialog, which) -> {
            finish();
        }));
        builder.setCancelable(false);
        builder.setMessage(R.string.error_test);
        builder.setTitle(R.string.error);
        Messenger.AlertOptions alertOptions = builder.build();
        alertOptions.build();
    }

    private void showMotivationDialog() {
        Messenger.AlertBuilder builder = new Messenger.AlertBuilder();
        builder.setMessage(R.string.motivation_text);
        builder.setTitle(R.string.motivation_title);
        builder.setSticky(true);

        motivationShown = true;

        MessageDialog dialog = new com.zenberel.delivery.ui.alerts.MessageDialog(this, builder.build());
        dialog.show();
        // Dismisses the dialog after 5000 ms unless it has already been closed.
        mainHandler.postDelayed(() -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }, 5000);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour with a confirmation. On yes, the current question id
        // is reported as the last one reached and the screen closes; on no, only the dialog
        // closes.
        Messenger.AlertBuilder builder = new Messenger.AlertBuilder();
        builder.setMessage(getResources().getString(R.string.stop_test));
        builder.setPositiveButton(R.string.yes, (dialog, which) -> {
            sendLastQuestion(quizCode);
            finish();
        });
        builder.setNeutralButton(R.string.no, null);
        new MessageDialog(this, builder.build()).show();
    }

    public static void start(Activity activity, String quizCode, QuizType type) {
        activity.startActivity(createIntent(activity, quizCode, type));
    }

    private void updateQuestionNumber() {
        // Shows a one-based position and the total; for example, questionIndex 2 of 5 questions
        // fills the format with "3" and "5".
        titleView.setText(String.format(
                getResources().getString(R.string.question_number_format),
                String.valueOf(questionIndex + 1),
                String.valueOf(quiz.getQuestions().size())));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_activity);
        quizCode = getIntent().getStringExtra(EXTRA_QUIZ_CODE);
        if (getIntent().hasExtra(EXTRA_QUIZ_TYPE)) {
            // createIntent stores ordinal(), so BUYOUT, for example, travels as 2 and is read back
            // as values()[2]. Without the extra, the type is REGULAR.
            quizType = QuizType.values()[getIntent().getIntExtra(EXTRA_QUIZ_TYPE, 0)];
        } else {
            quizType = QuizType.REGULAR;
        }
        if (TextUtils.isEmpty(quizCode)) {
            finish();
        }
        testContainer = findViewById(R.id.testContainer);
        doneButton = findViewById(R.id.doneButton);
        progressContainer = findViewById(R.id.progressBarContainer);
        activityBar = findViewById(R.id.activityBar);
        theoryContainer = findViewById(R.id.theoryContainer);
        theoryText = findViewById(R.id.theoryText);
        theoryTitle = findViewById(R.id.theoryTitle);
        forwardButton = findViewById(R.id.forwardButton);
        backButton = findViewById(R.id.backButton);
        testRootView = findViewById(R.id.testRootView);
        titleView = findViewById(R.id.customTitle);
        // Back and forward only switch between the theory and the answer list of the current
        // question; neither changes questionIndex.
        backButton.setOnClickListener((v) -> {
            setQuestionState(QuestionState.THEORY);
        });
        forwardButton.setOnClickListener((v) -> {
            setQuestionState(QuestionState.QUESTION);
        });
        // Acts on testState. RESTART reshows the same index and jumps straight to the answer list,
        // skipping the theory. NEXT_QUESTION increments the index before showing it.
        doneButton.setOnClickListener((v) -> {
            switch (testState) {
                case DONE_TEST:
                case QUESTION:
                    onDoneClicked();
                    break;
                case RESTART:
                    showQuestion(questionIndex);
                    setQuestionState(QuestionState.QUESTION);
                    break;
                case NEXT_QUESTION:
                    showQuestion(++questionIndex);
                    break;
            }
        });
        currentUser = AuthorizationManager.getInstance().getCurrentUser();

        // Swaps the bar's own back button for a white 18 dp label from R.string.cancel, padded 16
        // dp on each side. The label goes through the same confirmation as the system back key.
        activityBar.hideBackButton();
        activityBar.hideMenu();
        TextView customBackButton = new TextView(this);
        customBackButton.setText(R.string.cancel);
        customBackButton.setTextColor(getResources().getColor(R.color.white));
        customBackButton.setGravity(Gravity.CENTER_VERTICAL);
        customBackButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        customBackButton.setPadding(DensityUtils.dpToPx(16), 0, DensityUtils.dpToPx(16), 0);

        activityBar.setCustomBackButtonVisibility(true);
        activityBar.setCustomBackButton(customBackButton);
        activityBar.setTitle(null);
        customBackButton.setOnClickListener(v -> onBackPressed());

        // Loading starts only after all views are bound, since the load callbacks touch
        // progressContainer and, through showQuestion, testContainer.
        loadQuiz();
    }

    public static Intent createIntent(Context context, String quizCode, QuizType quizType) {
        Intent intent = new Intent(context, QuizActivity.class);
        intent.putExtra(EXTRA_QUIZ_CODE, quizCode);
        intent.putExtra(EXTRA_QUIZ_TYPE, quizType.ordinal());
        return intent;
    }

    private boolean isLastQuestion() {
        // Compares against size minus one; for example, with 4 questions, index 3 is the last.
        return questionIndex == quiz.getQuestions().size() - 1;
    }

    private void loadQuiz() {
        // Progress stays visible until QuizLoadTask calls onQuizLoaded or onQuizLoadFailed, and
        // each of those hides it.
        progressContainer.setVisibility(View.VISIBLE);
        loadTask = new QuizLoadTask(currentUser, quizCode, this);
        loadTask.executeOnExecutor(AppExecutors.getBackgroundExecutor());
    }

    private void sendCurrentAnswers() {
        // Uses the question at questionIndex, so it has to run before the index moves on.
        sendAnswers(quiz.getQuestions().get(questionIndex).getQuestionId(), questionView.getCurrentAnswers());
    }

    private void onDoneClicked() {
        // An unanswered question goes to RESTART. An answered one advances, or, on the last
        // question, starts the completion request.
        if (hasSelectedAnswers()) {
            if (!isLastQuestion()) {
                setState(State.NEXT_QUESTION);
            } else {
                sendQuizCompleted(quizCode);
            }
        } else {
            setState(State.RESTART);
        }
        // Answers are sent in every branch, including the unanswered one. The view is then locked,
        // with highlights and hints shown, until the next showQuestion builds a fresh one.
        sendCurrentAnswers();
        questionView.setSelectionEnabled(false);
        questionView.highlightAnswers();
        questionView.setHintsVisibility(true);
    }

    private boolean hasSelectedAnswers() {
        return questionView.isAnswered();
    }

    private void updateButtons() {
        // Sets the done button's label, background and minimum width for each testState. Only
        // QUESTION and DONE_TEST also toggle views by questionState, so NEXT_QUESTION and RESTART
        // keep whatever visibility was in place when done was tapped.
        switch (testState) {
            case DONE_TEST:
                doneButton.setMinWidth(DensityUtils.dpToPx(150));
                doneButton.setText(getString(R.string.done_test));
                doneButton.setBackgroundResource(R.drawable.primary_button);
                if (questionState == QuestionState.QUESTION) {
                    forwardButton.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    doneButton.setVisibility(View.VISIBLE);
                    if (questionView != null) {
                        questionView.setVisibility(View.VISIBLE);
                    }
                    theoryContainer.setVisibility(View.GONE);
                } else if (questionState == QuestionState.THEORY) {
                    backButton.setVisibility(View.GONE);
                    forwardButton.setVisibility(View.VISIBLE);
                    doneButton.setVisibility(View.GONE);
                    if (questionView != null) {
                        questionView.setVisibility(View.GONE);
                    }
                    theoryContainer.setVisibility(View.VISIBLE);
                }
                break;
            // Forward and back are hidden, leaving the done button as the only way on.
            case NEXT_QUESTION:
                doneButton.setText(getString(R.string.next_question));
                doneButton.setBackgroundResource(R.drawable.primary_button);
                forwardButton.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                doneButton.setMinWidth(DensityUtils.dpToPx(210));
                break;
            case RESTART:
                doneButton.setMinWidth(DensityUtils.dpToPx(210));
                forwardButton.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                doneButton.setText(getString(R.string.restart_test));
                // RESTART is the only state with the red background.
                doneButton.setBackgroundResource(R.drawable.red_button);
                break;
            case QUESTION:
                doneButton.setMinWidth(DensityUtils.dpToPx(110));
                if (questionState == QuestionState.QUESTION) {
                    forwardButton.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    doneButton.setVisibility(View.VISIBLE);
                    if (questionView != null) {
                        questionView.setVisibility(View.VISIBLE);
                    }
                    theoryContainer.setVisibility(View.GONE);
                } else if (questionState == QuestionState.THEORY) {
                    backButton.setVisibility(View.GONE);
                    forwardButton.setVisibility(View.VISIBLE);
                    doneButton.setVisibility(View.GONE);
                    if (questionView != null) {
                        questionView.setVisibility(View.GONE);
                    }
                    theoryContainer.setVisibility(View.VISIBLE);
                }
                doneButton.setText(getString(R.string.done));
                doneButton.setBackgroundResource(R.drawable.primary_button);
                break;

        }
    }

    /**
     * Sends the selection as flat name/value pairs. For example, question 42 with answers 7 and 9
     * becomes question_id, 42, answer_ids[0], 7, answer_ids[1], 9. It runs on the background
     * executor, and failures are only logged, so nothing reaches the UI.
     */
    private void sendAnswers(final long questionId, final Long[] answerIds) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    List<String> list = new ArrayList<>();
                    list.add("question_id");
                    list.add(String.valueOf(questionId));
                    for (int i = 0; i < answerIds.length; i++) {
                        list.add(String.format("answer_ids[%s]", String.valueOf(i)));
                        list.add(String.valueOf(answerIds[i]));
                    }
                    String[] array = new String[list.size()];
                    list.toArray(array);
                    ServerApi.callMethod(Consts.Methods.SEND_QUIZ_ANSWER, array);
                } catch (Exception e) {
                    Logger.error("Failed to send test results", e);
                }
                return null;
            }
        }.executeOnExecutor(AppExecutors.getBackgroundExecutor());
    }

    /**
     * Tells the server the quiz is done. Back on the UI thread, it refreshes the user on success
     * and shows a result dialog whose OK button closes the screen only after a success.
     */
    private void sendQuizCompleted(final String quizCode) {
        new AsyncTask<Void, Void, ServerResponse>() {
            @Override
            protected ServerResponse doInBackground(Void... params) {
                try {
                    ServerRequest serverRequest = new ServerRequest(Consts.Methods.QUIZ_COMPLETED);
                    serverRequest.addParameter("quiz_code", quizCode);
                    serverRequest.setMethod("POST");
                    ServerResponse response = ServerApi.executeRequest(serverRequest);
                    return response;
                } catch (Exception e) {
                    Logger.error("Failed to send test results", e);
                }
                return null;
            }

            @Override
            protected void onPreExecute() {
                progressContainer.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onPostExecute(ServerResponse result) {
                // A null result means the request threw; that counts as a failure, just like a
                // response that is not successful.
                boolean isSuccess = result != null && result.isSuccess();
                if (isSuccess) {
                    User user = AuthorizationManager.getInstance().getCurrentUser();
                    if (user != null) {
                        Analytics.track(QuizActivity.this, AnalyticsEvent2.QUIZ_PASSED, user.getUserLabel(), null);
                        user.update();
                        user.getCache().e().update(OrdersUpdateContext.AUTO_BY_UI);
                    }
                }
                progressContainer.setVisibility(View.GONE);
                // REGULAR keeps the generic passed message, TIMED and BUYOUT get their own, and
                // any failure replaces it with an error message.
                int message = R.string.you_have_passed_test;
                if (isSuccess) {
                    switch (quizType) {
                        case TIMED:
                            message = R.string.now_you_can_get_timed_orders;
                            break;
                        case BUYOUT:
                            message = R.string.now_you_can_get_buyout_orders;
                            break;
                    }
                } else {
                    message = R.string.error_sending_test_pass;
                }
                Messenger.AlertBuilder builder = new Messenger.AlertBuilder();
                builder.setMessage(message);
                final boolean finalIsSuccess = isSuccess;
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // On failure the activity stays open, leaving the user on the answered
                        // last question.
                        if (finalIsSuccess) {
                            finish();
                        }
                    }
                });
                Dialog dialog = new MessageDialog(QuizActivity.this, builder.build());
                dialog.setCancelable(false);
                dialog.show();
            }
        }.executeOnExecutor(AppExecutors.getBackgroundExecutor());
    }

    /**
     * Reports the current question as the last one reached. quiz and questionIndex are read on the
     * background thread, and any exception, including one from a quiz that has not loaded, is only
     * logged.
     */
    private void sendLastQuestion(final String quizCode) {
        new AsyncTask<Void, Void, ServerResponse>() {
            @Override
            protected ServerResponse doInBackground(Void... params) {
                try {
                    Question question = quiz.getQuestions().get(questionIndex);
                    ServerRequest serverRequest = new ServerRequest(Consts.Methods.SET_QUIZ_LAST_QUESTION);
                    serverRequest.addParameter("quiz_code", quizCode);
                    serverRequest.addParameter("last_question_id", String.valueOf(question.getQuestionId()));
                    serverRequest.setMethod("POST");
                    return ServerApi.executeRequest(serverRequest);
                } catch (Exception e) {
                    Logger.error("Failed to send test results", e);
                }
                return null;
            }
        }.executeOnExecutor(AppExecutors.getBackgroundExecutor());
    }

    /**
     * Fixed screen name returned to BaseActivity.
     */
    @Override
    protected String getScreenName() {
        return "Quiz Screen";
    }
}
