/*
 * A full-screen hint in one of two modes, chosen by the ISMENU extra, which defaults to menu. On
 * creation it clears the matching show-animation flag in UserManager and shows only that mode's
 * arrow and icon; the plus mode also shows the got-it button. Any touch closes the screen,
 * returning the starting intent with CODE_NEW_MENU or CODE_NEW_PLUS so the caller can tell which
 * mode ended. Back closes only the plus mode.
 */
package evrotor;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import pl.droidsonroids.gif.GifImageView;

import evrotor.managers.UserManager;

public class WhatNewActivity extends Activity {

    GifImageView imageArrowNew;
    ImageView imageArrowAddItem;
    ImageView imageViewMenu;
    ImageView imageViewPlus;
    Button btnGotIt;
    /**
     * Intent extra key; true or absent selects the menu hint, false selects the plus hint.
     */
    public static final String ISMENU = "ISMENU";
    boolean isMenu = false;
    public static final boolean ISFINISH = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_what_new);
        imageArrowNew = findViewById(R.id.activity_what_new_arrow_new);
        imageArrowAddItem = findViewById(R.id.activity_what_new_arrow_add_item);
        btnGotIt = findViewById(R.id.activity_what_new_button_got_it);
        imageViewMenu = findViewById(R.id.activity_what_new_menu);
        imageViewPlus = findViewById(R.id.activity_what_new_plus);
        // A missing extra defaults to true, so an intent without it opens the menu hint.
        isMenu = getIntent().getBooleanExtra(ISMENU, true);

        if(isMenu){
            // The flag is cleared when the screen opens, before the user touches anything.
            UserManager.getInstance(this).setmShowAnimationMenu(false);
            imageArrowNew.setVisibility(View.VISIBLE);
            imageArrowAddItem.setVisibility(View.INVISIBLE);
            btnGotIt.setVisibility(View.INVISIBLE);
            imageViewMenu.setVisibility(View.VISIBLE);
            imageViewPlus.setVisibility(View.INVISIBLE);
        } else {
            UserManager.getInstance(this).setmShowAnimationPlus(false);
            imageArrowNew.setVisibility(View.INVISIBLE);
            imageArrowAddItem.setVisibility(View.VISIBLE);
            btnGotIt.setVisibility(View.VISIBLE);
            imageViewMenu.setVisibility(View.INVISIBLE);
            imageViewPlus.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isMenu) {
            // The caller tells the modes apart by these codes: MainActivity.CODE_NEW_MENU for menu
            // and CODE_NEW_PLUS for plus.
            setResult(MainActivity.CODE_NEW_MENU, getIntent());
            finish();
        } else {
            setResult(MainActivity.CODE_NEW_PLUS, getIntent());
            finish();
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                // In menu mode back returns false without calling super.onKeyDown, so that mode is
                // closed only by a touch.
                if (!isMenu) {
                    setResult(MainActivity.CODE_NEW_PLUS, getIntent());
                    finish();
                }
                return false;
        }

        return super.onKeyDown(keyCode, event);
    }
}
