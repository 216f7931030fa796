/*
 * A list item with a title and a Switch, built on AppRelativeLayout for its press handling. The
 * constructor installs a click listener on the whole item that toggles the switch. Code that needs
 * to react to changes can listen on the Switch returned by getSwitchButton, because toggle fires
 * its checked-change callback.
 */
package com.brirevan.ui.widget.item.clickScale;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.brirevan.ui.widget.R;
import com.brirevan.ui.widget.scalablecontainer.AppRelativeLayout;

/**
 * 左文字、右开关的条目，点击条目切换开关
 */
public class RightSwitchItem extends AppRelativeLayout {

    public TextView textView;
    public Switch switchButton;

    public RightSwitchItem(Context context) {
        this(context, null);
    }

    public RightSwitchItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RightSwitchItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_right_switch_item, this);
        textView = (TextView) findViewById(R.id.right_switch_item_tv);
        switchButton = (Switch) findViewById(R.id.right_switch_item_switch);
        // The switch itself takes no touches, so a tap anywhere on the item toggles it once.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchButton.toggle();
            }
        });
    }

    public TextView getTextView() {
        return textView;
    }

    public Switch getSwitchButton() {
        return switchButton;
    }
}
