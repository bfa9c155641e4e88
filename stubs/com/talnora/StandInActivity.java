package com.talnora;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in helper (no counterpart in the platform SDK): the plain screen behind the stand-ins of
 * the platform's pages (user centre, ad/notice wall, invite, fans page). It shows text lines, an
 * optional check box and a close button; closing it (the button or Back) calls onClosed once.
 */
public abstract class StandInActivity extends Activity {
	public Button closeButton;
	public CheckBox checkBox;
	private boolean closed;

	protected abstract String[] lines();

	protected abstract void onClosed();

	/** The check box's text, or null for none. */
	protected String checkBoxText() {
		return null;
	}

	/** The title, then "key: value" for each string extra. */
	protected String[] extras(String title, String... keys) {
		String[] lines = new String[keys.length + 1];
		lines[0] = title;
		for (int i = 0; i < keys.length; i++) {
			lines[i + 1] = keys[i] + ": " + getIntent().getStringExtra(keys[i]);
		}
		return lines;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.rgb(0x26, 0x32, 0x38));
		for (String line : lines()) {
			TextView text = new TextView(this);
			text.setText(line);
			text.setTextColor(Color.WHITE);
			text.setTextSize(18);
			layout.addView(text);
		}
		String check = checkBoxText();
		if (check != null) {
			checkBox = new CheckBox(this);
			checkBox.setText(check);
			checkBox.setTextColor(Color.WHITE);
			layout.addView(checkBox);
		}
		closeButton = new Button(this);
		closeButton.setText("Close");
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		layout.addView(closeButton);
		setContentView(layout);
	}

	@Override
	public void finish() {
		super.finish();
		if (!closed) {
			closed = true;
			onClosed();
		}
	}
}
