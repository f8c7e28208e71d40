/*
 * Base for Town-affiliated roles such as Sheriff and Vigilante: it passes Main up to RoleType and
 * gives empty intro, commands, logo and sheriff-check results for subclasses to override.
 */
package me.caldatra.mafiacontinued;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;

/*Class for the Town affliation*/
public class Town extends RoleType{
	public Town(Main plugin) {
		super(plugin);
	}
	/*Sending an intro messages*/
	@Override
	public void introMessage(Player p){
		
	}
	@Override
	public void commandsMessage(Player p){
		
	}
	@Override
	public void commands(Player p,Command command, String label, String[] split) {
		
	}
	@Override
	public String SheriffCheckResult() {
		return "";
	}
	@Override
	public String getLogo() {
		return "";
	}

}
