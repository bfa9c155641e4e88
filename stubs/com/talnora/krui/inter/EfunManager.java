package com.talnora.krui.inter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.krui.callback.EfunRestarGameImpl;
import com.talnora.os.common.EfunUserCommon;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.talnora.platform.login.comm.execute.EfunBaseCmd;

import java.util.LinkedList;

/**
 * Stand-in for the platform SDK's account manager EfunManager and its sign-in service. A sign-in
 * runs a "login" command through the project's EfunUserCommon hooks, and on success stores the
 * name (encrypted) as LOGIN_USERNAME in "Efun.db"; then the listener gets the answer. The answer is
 * the next one a test queued with queueLogin, else "not signed in" (code "0").
 * Test hooks: queueLogin; runCommand runs another account command (register, thirdLogin, ...)
 * through the same hooks, as the platform's screens would. Records: lastCommand.
 */
public class EfunManager {
	public static final LinkedList<Object[]> answers = new LinkedList<Object[]>();
	public static EfunBaseCmd lastCommand;
	private static final EfunManager instance = new EfunManager();
	private Context context;

	public static EfunManager init(Context ctx) {
		instance.context = ctx;
		return instance;
	}

	public static void queueLogin(String code, Long userId, String sign, String timestamp, String userName) {
		LoginParameters params = answer(code, "1000".equals(code) || "1006".equals(code)
				? "Signed in: " + userName : "Sign-in failed: " + code);
		params.setUserId(userId);
		params.setSign(sign);
		params.setTimestamp(timestamp);
		answers.add(new Object[] { params, userName });
	}

	public static EfunBaseCmd runCommand(Context ctx, String kind, String code, String message) {
		lastCommand = new EfunBaseCmd(kind);
		new EfunUserCommon().execute(ctx, lastCommand, answer(code, message));
		return lastCommand;
	}

	private static LoginParameters answer(String code, String message) {
		LoginParameters params = new LoginParameters();
		params.setCode(code);
		params.setMessage(message);
		return params;
	}

	public void login(Context ctx, OnEfunLoginListener listener) {
		Object[] answer = answers.isEmpty() ? new Object[] { answer("0", "Not signed in"), null } : answers.poll();
		LoginParameters params = (LoginParameters) answer[0];
		lastCommand = new EfunBaseCmd("login");
		boolean ok = new EfunUserCommon().execute(ctx, lastCommand, params);
		if (ok) {
			EfunDatabase.saveSimpleInfo(ctx, "Efun.db", "LOGIN_USERNAME", EfunCipher.encryptEfunData((String) answer[1]));
		}
		EfunDatabase.saveSimpleInfo(ctx, "Efun.db", "efunSignedIn", ok);
		listener.onFinishLoginProcess(params);
	}

	/** Whether the last sign-in succeeded. */
	public boolean efunHasUser(Context ctx) {
		return EfunDatabase.getSimpleBoolean(ctx, "Efun.db", "efunSignedIn");
	}

	public void efunRestarGame(OnEfunLoginListener listener) {
		login(context, listener);
	}

	/** Opens the user-centre stand-in with the role values; its close calls impl.onRestar(). */
	public void efunUserCenter(Activity activity, EfunRestarGameImpl impl, String roleId, String roleName,
			String serverCode, String vipLevel) {
		EfunUserCenterActivity.restarImpl = impl;
		Intent intent = new Intent(activity, EfunUserCenterActivity.class);
		intent.putExtra("roleId", roleId);
		intent.putExtra("roleName", roleName);
		intent.putExtra("serverCode", serverCode);
		intent.putExtra("vipLevel", vipLevel);
		activity.startActivity(intent);
	}
}
