/*
 * Applies ExamListFragment's LiveData updates to its TopicAdapter. Kind 0 expects a LinkedList and
 * submits it; any other kind expects a Float and stores it as textScale. Both force a full redraw,
 * and a kind that does not match the observed LiveData makes the cast fail.
 */
package app.conductor.ui;

import androidx.lifecycle.Observer;

import java.util.LinkedList;

import app.results.TopicAdapter;

public final class ExamListObserver implements Observer {
    public final int kind;
    public final ExamListFragment owner;

    public ExamListObserver(ExamListFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object t) {
        ExamListFragment fragment = owner;
        TopicAdapter topicAdapter;
        switch (kind) {
            case 0:
                LinkedList topicList = (LinkedList) t;
                topicAdapter = fragment.adapter;
                topicAdapter.submitList(topicList);
                topicAdapter.notifyDataSetChanged();
                break;
            default:
                Float f2 = (Float) t;
                topicAdapter = fragment.adapter;
                topicAdapter.textScale = f2;
                topicAdapter.notifyDataSetChanged();
                break;
        }
    }
}
