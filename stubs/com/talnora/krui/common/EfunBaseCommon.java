package com.talnora.krui.common;

import android.content.Context;

import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.execute.EfunBaseCmd;

/**
 * Stand-in for the platform SDK's EfunBaseCommon, the hooks a game's customisable layer gives the
 * platform's account screens. execute is how the sign-in stand-in (EfunManager) drives them: the
 * command's SetCommon hook, then Success for codes 1000 and 1006, else Error with code and message.
 */
public abstract class EfunBaseCommon {
	protected abstract void efunLoginSetCommon(Context ctx, EfunBaseCmd cmd);
	protected abstract void efunLoginSuccess(Context ctx, LoginParameters params);
	protected abstract void efunLoginError(Context ctx, String errCode, String errMsg);
	protected abstract void efunRegisterSetCommon(Context ctx, EfunBaseCmd cmd);
	protected abstract void efunRegisterSuccess(Context ctx, LoginParameters params);
	protected abstract void efunRegisterError(Context ctx, String errCode, String errMsg);
	protected abstract void efunThirdLoginSetCommon(Context ctx, EfunBaseCmd cmd);
	protected abstract void efunThirdLoginSuccess(Context ctx, LoginParameters params);
	protected abstract void efunThirdLoginError(Context ctx, String errCode, String errMsg);
	protected abstract void efunThirdBindSetCommon(Context ctx, EfunBaseCmd cmd);
	protected abstract void efunThirdBindSuccess(Context ctx, LoginParameters params);
	protected abstract void efunThirdBindError(Context ctx, String errCode, String errMsg);
	protected abstract void efunThirdBindMacSetCommon(Context ctx, EfunBaseCmd cmd);
	protected abstract void efunThirdBindSuccessMac(Context ctx, LoginParameters params);
	protected abstract void efunThirdBindErrorMac(Context ctx, String errCode, String errMsg);
	protected abstract void efunChangePwdSetCommon(Context ctx, EfunBaseCmd cmd);
	protected abstract void efunChangePwdSuccess(Context ctx, LoginParameters params);
	protected abstract void efunChangePwdError(Context ctx, String errCode, String errMsg);
	protected abstract void efunForgetPwdSetCommon(Context ctx, EfunBaseCmd cmd);
	protected abstract void efunForgetPwdSuccess(Context ctx, LoginParameters params);
	protected abstract void efunForgetPwdError(Context ctx, String errCode, String errMsg);

	/** Runs cmd (kind login, register, thirdLogin, thirdBind, thirdBindMac, changePwd or forgetPwd); true on success. */
	public final boolean execute(Context ctx, EfunBaseCmd cmd, LoginParameters answer) {
		String kind = cmd.getKind(), code = answer.getCode(), msg = answer.getMessage();
		boolean ok = "1000".equals(code) || "1006".equals(code);
		if ("login".equals(kind)) {
			efunLoginSetCommon(ctx, cmd);
			if (ok) efunLoginSuccess(ctx, answer); else efunLoginError(ctx, code, msg);
		} else if ("register".equals(kind)) {
			efunRegisterSetCommon(ctx, cmd);
			if (ok) efunRegisterSuccess(ctx, answer); else efunRegisterError(ctx, code, msg);
		} else if ("thirdLogin".equals(kind)) {
			efunThirdLoginSetCommon(ctx, cmd);
			if (ok) efunThirdLoginSuccess(ctx, answer); else efunThirdLoginError(ctx, code, msg);
		} else if ("thirdBind".equals(kind)) {
			efunThirdBindSetCommon(ctx, cmd);
			if (ok) efunThirdBindSuccess(ctx, answer); else efunThirdBindError(ctx, code, msg);
		} else if ("thirdBindMac".equals(kind)) {
			efunThirdBindMacSetCommon(ctx, cmd);
			if (ok) efunThirdBindSuccessMac(ctx, answer); else efunThirdBindErrorMac(ctx, code, msg);
		} else if ("changePwd".equals(kind)) {
			efunChangePwdSetCommon(ctx, cmd);
			if (ok) efunChangePwdSuccess(ctx, answer); else efunChangePwdError(ctx, code, msg);
		} else if ("forgetPwd".equals(kind)) {
			efunForgetPwdSetCommon(ctx, cmd);
			if (ok) efunForgetPwdSuccess(ctx, answer); else efunForgetPwdError(ctx, code, msg);
		} else {
			throw new IllegalArgumentException("unknown command " + kind);
		}
		return ok;
	}
}
