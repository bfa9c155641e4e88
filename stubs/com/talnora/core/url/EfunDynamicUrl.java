package com.talnora.core.url;

import android.content.Context;

import com.talnora.core.beans.GameNoticeConfigBean;
import com.talnora.core.beans.InviteConfigBean;
import com.talnora.core.beans.UrlBean;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.task.command.impl.EfunDynamicUrlCmd;
import com.talnora.core.task.command.impl.EfunInviteConfigCmd;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Stand-in for the platform SDK's config server EfunDynamicUrl (dynamic URLs, game-notice config,
 * invite config). Each request answers at once through its callback with the next answer a test
 * added to urlAnswers / noticeAnswers / inviteAnswers, else with no config (null). getUrlBean and
 * getGameNoticeConfigBean give what the last request answered.
 * Records: requests, e.g. "dynamicUrl llzb http://127.0.0.1/cdn/ http://127.0.0.1/".
 */
public class EfunDynamicUrl {
	public static final LinkedList<UrlBean> urlAnswers = new LinkedList<UrlBean>();
	public static final LinkedList<GameNoticeConfigBean> noticeAnswers = new LinkedList<GameNoticeConfigBean>();
	public static final LinkedList<InviteConfigBean> inviteAnswers = new LinkedList<InviteConfigBean>();
	public static final List<String> requests = new ArrayList<String>();
	public static UrlBean urlBean;
	public static GameNoticeConfigBean noticeBean;

	public static void initDynamicUrl(Context ctx, String gameCode, String preUrl, String spaUrl,
			EfunCommandCallBack callBack) {
		requests.add("dynamicUrl " + gameCode + " " + preUrl + " " + spaUrl);
		urlBean = urlAnswers.poll();
		callBack.cmdCallBack(new EfunDynamicUrlCmd(urlBean));
	}

	public static UrlBean getUrlBean(Context ctx) {
		return urlBean;
	}

	public static void initGameNoticeConfig(EfunCommandCallBack callBack, Context ctx, String gameCode,
			String preUrl, String spaUrl) {
		requests.add("gameNotice " + gameCode + " " + preUrl + " " + spaUrl);
		noticeBean = noticeAnswers.poll();
		callBack.cmdCallBack(new EfunCommand() {
		});
	}

	public static GameNoticeConfigBean getGameNoticeConfigBean(Context ctx) {
		return noticeBean;
	}

	public static void initInviteConfig(EfunCommandCallBack callBack, Context ctx, String gameCode,
			String preUrl, String spaUrl, String type) {
		requests.add("invite " + gameCode + " " + preUrl + " " + spaUrl + " " + type);
		callBack.cmdCallBack(new EfunInviteConfigCmd(inviteAnswers.poll()));
	}
}
