package com.talnora.core.task;

import com.talnora.core.task.command.abstracts.EfunCommand;

/** Stand-in for the platform SDK's command callback: gets the finished command. */
public interface EfunCommandCallBack {
	void cmdCallBack(EfunCommand cmd);
}
