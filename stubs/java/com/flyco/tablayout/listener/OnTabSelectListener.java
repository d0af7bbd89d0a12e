// Stand-in for Flyco's OnTabSelectListener (com.flyco.tablayout.listener), not served by any registry.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
