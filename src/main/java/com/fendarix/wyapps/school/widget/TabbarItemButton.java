/*
 * A tab-bar button built from an inflated icon-and-label layout that switches between a normal and
 * a selected look. setIcons stores both drawable ids and shows the normal one; select and deselect
 * then swap the icon background and the label colour.
 */
package com.fendarix.wyapps.school.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendarix.wyapps.school.R;

public class TabbarItemButton extends LinearLayout {

    public ImageView icon;
    public TextView label;

    /**
     * Drawable resource ids; both stay 0 until setIcons runs, so call it before select or
     * deselect.
     */
    public int normalIcon;
    public int selectedIcon;

    /**
     * Hex colours parsed on every select or deselect: grey when normal, blue when selected.
     */
    public String normalColor = "#999999";
    public String selectedColor = "#40ABF0";

    public TabbarItemButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_tabbar_item, null);
        addView(itemView);
        icon = (ImageView) itemView.findViewById(R.id.tabbar_item_img);
        label = (TextView) itemView.findViewById(R.id.tabbar_item_tv);
    }

    public void setIcons(int normal, int selected){
        normalIcon = normal;
        selectedIcon = selected;
        icon.setBackgroundResource(normal);
    }

    public void select(){
        icon.setBackgroundResource(selectedIcon);
        label.setTextColor(Color.parseColor(selectedColor));
    }

    public void deselect(){
        icon.setBackgroundResource(normalIcon);
        label.setTextColor(Color.parseColor(normalColor));
    }

    public void setTitle(String title){
        label.setText(title);
    }


}
