// Stand-in for the host's Bukkit API: a task on the stand-in server's scheduler.
package org.bukkit.scheduler;

import org.bukkit.StandInServer;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	/** Runs this task on the main thread after delay ticks, then every period ticks. */
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		StandInServer.current.schedule(this, delay, period);
	}

	public void cancel() {
		StandInServer.current.cancel(this);
	}
}
