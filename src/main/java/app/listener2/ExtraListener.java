/*
 * Extends RobotView rather than BaseView and declares no members of its own.
 */
package app.listener2;

import json.RobotView;

public interface ExtraListener extends RobotView {
}
