package app.listener2;

import json.BaseView;

/**
 * The feedback screen: told when the robot has taken the reported problem.
 */
public interface FeedbackView extends BaseView {
    void onSubmitSuccess();
}
