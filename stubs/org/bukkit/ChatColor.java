// Stand-in for the host's org.bukkit.ChatColor: the colour and format codes the plug-in uses.
package org.bukkit;

public enum ChatColor {
	DARK_BLUE('1'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GREEN('a'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'),
	MAGIC('k'), BOLD('l'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	/** Removes each colour code pair. */
	public static String stripColor(String input) {
		// Drops § with any next character.
		return input == null ? null : input.replaceAll("\u00a7.", "");
	}
}
