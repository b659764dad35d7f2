// Stand-in for io.github.yavski:fab-speed-dial's FabSpeedDial (not served by any registry): a button that opens the app:fabMenu items.
package io.github.yavski.fabspeeddial;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class FabSpeedDial extends LinearLayout {
    private final LinearLayout items;
    private SimpleMenuListenerAdapter menuListener;

    public FabSpeedDial(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FabSpeedDial);
        Menu menu = new PopupMenu(context, this).getMenu();
        new MenuInflater(context).inflate(a.getResourceId(R.styleable.FabSpeedDial_fabMenu, 0), menu);
        a.recycle();
        items = new LinearLayout(context);
        items.setOrientation(VERTICAL);
        items.setVisibility(GONE);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Each menu item becomes a plain TextView with its icon on the left, where the library
            // shows items as small floating action buttons with a label beside each.
            TextView label = new TextView(context);
            label.setText(item.getTitle());
            label.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
            label.setOnClickListener(v -> {
                items.setVisibility(GONE);
                if (menuListener != null) {
                    menuListener.onMenuItemSelected(item);
                }
            });
            items.addView(label);
        }
        addView(items);
        ImageButton button = new ImageButton(context);
        button.setImageResource(android.R.drawable.ic_input_add);
        button.setOnClickListener(v -> items.setVisibility(items.getVisibility() == VISIBLE ? GONE : VISIBLE));
        addView(button);
    }

    public void setMenuListener(SimpleMenuListenerAdapter menuListener) {
        this.menuListener = menuListener;
    }
}
