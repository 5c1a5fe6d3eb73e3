// Stand-in for android-toggle 1.0.0 (com.github.angads25:toggle): called when a switch flips.
package com.github.angads25.toggle.interfaces;

import com.github.angads25.toggle.LabeledSwitch;

public interface OnToggledListener {
    void onSwitched(LabeledSwitch labeledSwitch, boolean isOn);
}
