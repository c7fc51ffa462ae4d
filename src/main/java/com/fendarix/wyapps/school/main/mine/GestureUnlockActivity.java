/*
 * Lets the user set a new unlock pattern by drawing it twice. The first drawing, made in
 * MODE_CREATE, is kept in gesturePassword and switches the view to MODE_CHECK so the second
 * drawing is compared with it. A mismatch returns to MODE_CREATE to start over. A match saves the
 * pattern to the "gesture" preferences under "key", where FingerprintUnlockActivity reads it, then
 * sets result code 2 and finishes.
 */
package com.fendarix.wyapps.school.main.mine;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.widget.UnlockView;

public class GestureUnlockActivity extends Activity {


    public UnlockView unlockView;
    public String gesturePassword;
    public TextView tipText;
    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_unlock);

        findViewById(R.id.unlock_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tipText = (TextView) findViewById(R.id.unlock_text);
        unlockView = (UnlockView) findViewById(R.id.unlock);
        unlockView.setMode(UnlockView.MODE_CREATE);
        preferences = getSharedPreferences("gesture", Context.MODE_PRIVATE);
        // Called for a drawing in create mode; later drawings are checked against this value.
        unlockView.setGestureListener(new UnlockView.OnGestureListener() {
            @Override
            public void onGesture(String result) {
                gesturePassword = result;
                Toast.makeText(GestureUnlockActivity.this, "请再次绘制解锁图案", Toast.LENGTH_SHORT).show();
                tipText.setText("请再次绘制解锁图案");
                unlockView.setMode(UnlockView.MODE_CHECK);
            }
        });
        unlockView.setOnUnlockListener(new UnlockView.OnUnlockListener() {
            @Override
            public void onFailure() {
                Toast.makeText(GestureUnlockActivity.this, "与上一次绘制不符，请重新绘制", Toast.LENGTH_SHORT).show();
                tipText.setText("请绘制解锁图案");
                // The earlier drawing is dropped by returning to create mode, so the next drawing
                // replaces gesturePassword.
                unlockView.setMode(UnlockView.MODE_CREATE);
            }

            @Override
            public boolean isGestureCorrect(String result) {
                if (result.equals(gesturePassword)) {
                    return true;
                }
                return false;
            }

            @Override
            public void onSuccess() {
                Toast.makeText(GestureUnlockActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                preferences.edit().putString("key", gesturePassword).apply();
                // Result code 2 marks a completed setup; leaving through the back control sets no
                // result.
                setResult(2);
                finish();
            }
        });
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
