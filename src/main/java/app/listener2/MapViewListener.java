/*
 * Declares no members of its own, so implementers need only satisfy BaseView.
 */
package app.listener2;

import json.BaseView;

public interface MapViewListener extends BaseView {
}
