/*
 * Stand-in for the Unity engine's player activity (the host of the Korean build). The engine is
 * not rebuilt: a plain view takes the player's place and keeps the input events it receives.
 */
package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayerActivity extends Activity {
	/** Input that reached the player. */
	public final List<InputEvent> playerInput = new ArrayList<InputEvent>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Unity's activity creates a UnityPlayer view that runs the engine, but this stub shows a
		// TextView that only stores key and touch input.
		TextView player = new TextView(this) {
			@Override
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				playerInput.add(event);
				return true;
			}

			@Override
			public boolean onTouchEvent(MotionEvent event) {
				playerInput.add(event);
				return true;
			}
		};
		player.setText("Unity player (stand-in)");
		player.setTextColor(Color.WHITE);
		player.setBackgroundColor(Color.rgb(0x26, 0x32, 0x38));
		player.setGravity(Gravity.CENTER);
		player.setFocusable(true);
		player.setFocusableInTouchMode(true);
		setContentView(player);
		player.requestFocus();
	}
}
