package com.talnora.web.ads.view;

import android.content.Context;
import android.content.SharedPreferences;

import com.talnora.StandInActivity;
import com.talnora.web.ads.core.EfunOpenWeb;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the platform SDK's notice / ad wall page. In notice mode ("isSystemNotice" in the
 * "Efun.web.show" preferences) it shows the notice URL, else the ad URLs (URLLIST) and a check box
 * (chekboxText) that, ticked when closing, hides the ad wall for the rest of the day. Closing it
 * calls EfunOpenWeb's close callback.
 */
public class KRADSWebView extends StandInActivity {
	public static SharedPreferences sharedata;

	public static void getParams(Context ctx) {
		sharedata = ctx.getSharedPreferences("Efun.web.show", Context.MODE_PRIVATE);
	}

	/** False on the day the user ticked the check box. */
	public static boolean jurdgeShow() {
		return !today().equals(sharedata.getString("hideDay", ""));
	}

	private static String today() {
		return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
	}

	private boolean notice() {
		getParams(this);
		return sharedata.getBoolean("isSystemNotice", false);
	}

	@Override
	protected String[] lines() {
		List<String> lines = new ArrayList<String>();
		if (notice()) {
			lines.add("Notice");
			lines.add(getIntent().getStringExtra("noticeUrl"));
		} else {
			lines.add("Ads wall");
			lines.addAll(getIntent().getStringArrayListExtra("URLLIST"));
		}
		return lines.toArray(new String[0]);
	}

	@Override
	protected String checkBoxText() {
		return notice() ? null : getIntent().getStringExtra("chekboxText");
	}

	@Override
	protected void onClosed() {
		if (checkBox != null && checkBox.isChecked()) {
			sharedata.edit().putString("hideDay", today()).commit();
		}
		if (EfunOpenWeb.getCloseCallBack() != null) {
			EfunOpenWeb.getCloseCallBack().webViewClosed();
		}
	}
}
