package com.talnora.core.task.command.impl;

import com.talnora.core.beans.InviteConfigBean;
import com.talnora.core.task.command.abstracts.EfunCommand;

/** Stand-in for the platform SDK's invite config command: its answer, or null. */
public class EfunInviteConfigCmd extends EfunCommand {
	private final InviteConfigBean result;

	public EfunInviteConfigCmd(InviteConfigBean result) { this.result = result; }

	public InviteConfigBean getResult() { return result; }
}
