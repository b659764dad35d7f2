// Stand-in for io.github.yavski:fab-speed-dial's SimpleMenuListenerAdapter (not served by any registry).
package io.github.yavski.fabspeeddial;

import android.view.MenuItem;

public class SimpleMenuListenerAdapter {
    public boolean onMenuItemSelected(MenuItem menuItem) {
        return false;
    }
}
