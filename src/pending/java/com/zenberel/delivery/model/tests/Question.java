/*
 * Builds a quiz question from JSON, reading its text, description, id, title and list of answers,
 * each answer parsed by TestAnswer.fromJson. It also derives a choice mode from how many answers
 * are marked correct.
 */
package com.zenberel.delivery.model.tests;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.mibetec.base.utils.JsonUtils;

public class Question {

    /**
     * SINGLE when at most one answer is correct, MULTIPLE when two or more are.
     */
    public static enum ChoiceMode {
        SINGLE,
        MULTIPLE
    }

    private List<TestAnswer> answers;
    private long questionId;
    private String text;
    private String description;
    private String title;

    /**
     * Every key is read with get, which throws JSONException when the key is missing, so text,
     * description, question_id, title and answers must all be present.
     */
    public static Question fromJson(JSONObject json) throws JSONException {
        Question instance = new Question();
        instance.setText(JsonUtils.asString(json.get("text")));
        instance.setDescription(JsonUtils.asString(json.get("description")));
        instance.setQuestionId(JsonUtils.asLong(json.get("question_id")));
        instance.setTitle(JsonUtils.asString(json.get("title")));

        JSONArray answers = JsonUtils.asJSONArray(json.get("answers"));
        List<TestAnswer> answerList = new ArrayList<>();
        int correctAnswers = 0;
        for (int i = 0; i < answers.length(); i++) {
            // getJSONObject throws if an answer entry is not an object, which aborts parsing of
            // the whole question.
            JSONObject currentAnswer = answers.getJSONObject(i);
            TestAnswer answer = TestAnswer.fromJson(currentAnswer);
            answerList.add(answer);
        }
        instance.setAnswers(answerList);

        for (TestAnswer answer : answerList) {
            if (answer.isCorrect()) {
                correctAnswers++;
            }
        }
        // Example: correct flags true, false, true count 2 and give MULTIPLE. Zero or one correct
        // answer gives SINGLE.
        ChoiceMode mode = correctAnswers > 1 ? ChoiceMode.MULTIPLE : ChoiceMode.SINGLE;
        instance.setChoiceMode(mode);

        return instance;
    }

    public List<TestAnswer> getAnswers() {
        return answers;
    }

    public long getQuestionId() {
        return questionId;
    }

    public String getText() {
        return text;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public void setAnswers(List<TestAnswer> answers) {
        this.answers = answers;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setChoiceMode(ChoiceMode choiceMode) {

    }
}
