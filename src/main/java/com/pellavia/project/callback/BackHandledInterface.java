/*
 * Lets a host be told which BackHandledFragment is currently selected.
 */
package com.pellavia.project.callback;

import com.pellavia.project.fragment.BackHandledFragment;

public interface BackHandledInterface {
    void setSelectedFragment(BackHandledFragment selectedFragment);
}
