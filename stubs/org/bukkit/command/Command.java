// Stand-in for the host's org.bukkit.command.Command: a command plugin.yml declares.
package org.bukkit.command;

public class Command {
	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
