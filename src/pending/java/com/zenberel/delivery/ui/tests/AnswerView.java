/*
 * A row view for one quiz answer, built from an inflated layout that holds a check box, answer
 * text, hint text and a divider. Child views are looked up once inflation finishes. After that,
 * the owner binds a TestAnswer, changes the selection, reveals the hint and tints the text or
 * check mark to show results.
 */
package com.zenberel.delivery.ui.tests;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenberel.delivery.model.tests.TestAnswer;

import in.wefast.R;

public class AnswerView extends LinearLayout {
    private CheckBox checkBox;
    private TextView answerText;
    private TextView hintText;
    private TestAnswer answer;
    private View divider;
    private boolean selectable = true;

    public AnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs from onFinishInflate, so any method that touches child views needs inflation to have
     * finished first.
     */
    private void initViews() {
        hintText = findViewById(R.id.hintTextView);
        answerText = findViewById(R.id.answerTextView);
        checkBox = findViewById(R.id.checkBox);
        divider = findViewById(R.id.divider);
        // Tapping the answer text also toggles the check box, so the whole label works as a hit
        // target unless selection is locked.
        answerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selectable) {
                    return;
                }
                checkBox.setChecked(!checkBox.isChecked());
            }
        });
    }

    /**
     * True when the check state matches the answer's correctness: a checked correct answer and an
     * unchecked wrong one both count as right.
     */
    public boolean isAnswerCorrect() {
        boolean checked = isChecked();
        return checked == answer.isCorrect();
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void setRedCheckDrawable() {
        checkBox.setButtonDrawable(R.drawable.btn_check_on_holo_red);
    }

    public TestAnswer getAnswer() {
        return answer;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void setAnswer(TestAnswer answer) {
        this.answer = answer;
        hintText.setText(answer.getHint());
        answerText.setText(answer.getAnswerText());
    }

    public void setChecked(boolean isChecked) {
        checkBox.setChecked(isChecked);
    }

    public void setListener(CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setOnCheckedChangeListener(listener);
    }

    public void setOpened(boolean opened) {
        if (opened) {
            divider.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
            hintText.setVisibility(View.GONE);
        }
    }

    /**
     * Blocks both ways of changing the selection: the text tap handler checks this flag, and the
     * check box itself is disabled.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        checkBox.setEnabled(selectable);
    }

    public void setTextColor(int id) {
        answerText.setTextColor(getContext().getResources().getColor(id));
    }
}
