package com.talnora.core.task.command.abstracts;

/** Stand-in for the platform SDK's base of server commands (the config stand-ins answer at once). */
public abstract class EfunCommand {
}
