/*
 * Declares notifications for adding, updating and removing a ComponentInfo, for a component name,
 * and for a load event with no arguments.
 */
package app.listener2;

import com.belrero.trifohome.bean.ComponentInfo;

import json.BaseView;

public interface ComponentListener extends BaseView {
    void onComponentAdd(ComponentInfo componentInfo);
    void onComponentUpdate(ComponentInfo componentInfo);
    void onComponentRemove(ComponentInfo componentInfo);
    void onComponentName(String name);
    void onComponentLoad();
}
