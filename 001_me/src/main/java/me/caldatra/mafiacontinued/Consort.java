package me.caldatra.mafiacontinued;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;

public class Consort extends Mafia {
	static String MafiaLogo;

	public Consort(Main plugin) {
		super(null);
		throw new Error("Unresolved compilation problems: \n\tConsortLogo cannot be resolved to a variable\n\tConsortLogo cannot be resolved to a variable\n\tConsortLogo cannot be resolved to a variable\n\tEntry cannot be resolved to a type\n\tType mismatch: cannot convert from element type Map.Entry<Player,RoleType> to Entry\n\ttoRb cannot be resolved to a variable\n\tconsortRB cannot be resolved or is not a field\n\tconsortRB cannot be resolved or is not a field\n\ttoRb cannot be resolved to a variable\n\ttoRb cannot be resolved\n\tSyntax error on token \"else\", { expected\n\tp cannot be resolved\n\tConsortLogo cannot be resolved to a variable\n\tSyntax error on token \"}\", delete this token\n");
	}

	@Override
	public String getLogo() {
		throw new Error("Unresolved compilation problem: \n\tConsortLogo cannot be resolved to a variable\n");
	}

	@Override
	public void introMessage(Player p) {
		throw new Error("Unresolved compilation problem: \n\tConsortLogo cannot be resolved to a variable\n");
	}
	@Override
	public void commandsMessage(Player p) {
		throw new Error("Unresolved compilation problem: \n");
	}

	@Override
	public void commands(Player p, Command command, String label, String[] split) {
		throw new Error("Unresolved compilation problems: \n\tConsortLogo cannot be resolved to a variable\n\tEntry cannot be resolved to a type\n\tType mismatch: cannot convert from element type Map.Entry<Player,RoleType> to Entry\n\ttoRb cannot be resolved to a variable\n\tconsortRB cannot be resolved or is not a field\n\tconsortRB cannot be resolved or is not a field\n\ttoRb cannot be resolved to a variable\n\ttoRb cannot be resolved\n");
	}

	@Override
	public String SheriffCheckResult() {
		throw new Error("Unresolved compilation problem: \n");
	}

}
