package com.talnora.core.task.command.impl;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.task.command.abstracts.EfunCommand;

/** Stand-in for the platform SDK's dynamic URL command: its answer, or null. */
public class EfunDynamicUrlCmd extends EfunCommand {
	private final UrlBean result;

	public EfunDynamicUrlCmd(UrlBean result) { this.result = result; }

	public UrlBean getResult() { return result; }
}
