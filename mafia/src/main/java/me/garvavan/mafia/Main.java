/*
 * Runs a Mafia party game as a server plugin. Admins store locations, limits and rewards in the
 * config through /mafia subcommands. Players /join during a 15-second countdown, pick display
 * names, get shuffled roles, and then loop through day discussion, voting, an optional trial,
 * night and a night-action reveal until CheckWin ends the game. Each phase sets the shared clock
 * string and schedules the next phase as a delayed task, and each task first checks gameRunning so
 * that a stopped game lets pending tasks do nothing. Commands fill the role and vote maps during a
 * phase, startNightAction resolves and clears them, and StopMafia resets all of it.
 */
package me.garvavan.mafia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map.Entry;
import java.util.Random;
import java.util.Set;

import net.minecraft.server.EntityPlayer;
import net.minecraft.server.EntityTracker;
import net.minecraft.server.WorldServer;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.BlockSpreadEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

@SuppressWarnings({ "unused", "deprecation", "unchecked" })
public class Main extends JavaPlugin implements Listener {

	// Lets the anonymous Runnable in startGame reach the plugin, because inside that Runnable this
	// means the Runnable itself.
	Plugin plugin = this;

	// WORLD DATA
	static int wX = 0;
	static int wY = 0;
	static int wZ = 0;

	// GENERAL VARIABLES
	List<Location> playerPositions = new ArrayList<Location>();
	// The seats around the trial area (playerPositions, from TrialPositions) and the night homes
	// (from HousePositions). Both lists are rebuilt from the config on each /mafia start and
	// indexed by the player's getHashIndex position in player_role.
	List<Location> housePositions = new ArrayList<Location>();

	// Placeholders with no world. /mafia start replaces each one with a location parsed from the
	// config, set in the world the admin stands in.
	Location trialPosition = new Location(null, 0, 0, 0);
	Location mafiaBunker = new Location(null, 0, 0, 0);
	Location sheriffOffice = new Location(null, 0, 0, 0);
	Location doctorOffice = new Location(null, 0, 0, 0);
	Location whoreHouse = new Location(null, 0, 0, 0);
	Location trialCenter = new Location(null, 0, 0, 0);
	// Half-widths in blocks of a square around trialCenter, used by onPlayerMove. The distance
	// from the centre is compared on the x and z axes separately, not as a circle.
	int trialRadius = 12;
	int lynchRadius = 4;
	boolean doTrial = false;

	// Bounds on the number of joiners, checked inclusively in tryStart. onEnable overwrites them
	// from the config.
	static int minPlayers = 1;
	static int maxPlayers = 12;
	// Role names in seat order: in assignRoles the i-th shuffled player gets entry i. "Random
	// Town" and "Random Neutral" entries draw a role from townRoles or neutralRoles instead.
	List<String> roleList = new ArrayList<String>();
	List<String> townRoles = new ArrayList<String>();
	List<String> neutralRoles = new ArrayList<String>();

	static String MafiaLogo = ChatColor.RED + "" + ChatColor.BOLD + "Mafia"
			+ ChatColor.RESET;

	// GAME DATA
	boolean gameRunning = false;
	String world = null;
	int day = 0;

	// Phase names, indexed in parallel with clockTime (phase length in seconds) and worldTime
	// (phase start in world ticks, used by /clock). Index 0 means no phase. The clock field is
	// always set to one of these exact String objects, which is what lets /vote and /cancelvote
	// compare it with ==.
	String[] clockStr = { "NULL", "Discussion", "Voting", "Night", "Reveal",
			"Trial - Defense", "Trial - Innocent/Guilty", "Trial - Verdict",
			"Trial - Last Words", "Lynching" };
	// Default seconds per phase. The config list Timing overwrites these from index 1 on, so its
	// first value is the discussion length.
	int[] clockTime = { 0, 15, 60, 30, 15, 10, 30, 10, 10, 5 };
	// Phase start times in ticks, at 20 ticks per second. Discussion starts at 0, voting at the
	// end of discussion (15 × 20 = 300), night at 14000 and the reveal at 14000 + 30 × 20 = 14600.
	// These are computed from the clockTime defaults when the plugin object is built.
	// trial_startDefense fills indexes 5 to 9.
	long[] worldTime = { 0, 0, clockTime[1] * 20, 14000, 14000
			+ (clockTime[3] * 20), 0, 0, 0, 0, 0 };
	String clock = clockStr[0];

	// VOTING/TRIAL DATA
	List<Player> trialPen = new ArrayList<Player>();
	// onTrial is the defendant, from a vote reaching its threshold until the lynch or an innocent
	// verdict. trialPen holds the living players that onPlayerMove keeps in the trial area; it is
	// filled at each discussion and emptied at night.
	Player onTrial = null;

	// PLAYER ROLES
	HashMap<Player, RoleType> player_role = new HashMap<Player, RoleType>();
	// Roles of players who have died. killPlayer moves a player's entry here from player_role.
	// Players here still receive broadcastMessage and dead-only chat.
	HashMap<Player, RoleType> deadplayer_role = new HashMap<Player, RoleType>();
	// Dead players whose role /graveyard shows as ??? instead of the role logo.
	List<Player> roleCleaned = new ArrayList<Player>();
	// Night targets proposed by the Mafia (suggested) and confirmed (kill). At the reveal, the
	// first suggestion is used when no kill was confirmed, and mafiaWhoKills is drawn at random
	// from the living Mafia members.
	List<Player> mafiaSuggestKill = new ArrayList<Player>();
	List<Player> mafiaKill = new ArrayList<Player>();
	Player mafiaWhoKills = null;
	// These night-action maps key each acting player to that player's target, so an actor holds
	// one target per night. startNightAction reads and clears them. voting maps each voter to the
	// player they accused during the current voting phase.
	HashMap<Player, Player> doctorHeal = new HashMap<Player, Player>();
	HashMap<Player, Player> escortRB = new HashMap<Player, Player>();
	HashMap<Player, Player> consortRB = new HashMap<Player, Player>();
	HashMap<Player, Player> sheriffCheck = new HashMap<Player, Player>();
	HashMap<Player, Player> voting = new HashMap<Player, Player>();

	// Step of the start countdown task: 0, then 1, then 2. Step 2 calls tryStart and resets the
	// step to 0.
	int loop = 0;
	// /join is accepted only while mafiaTryingToStart is true. acceptedInvite collects the joiners
	// until assignRoles copies it and clears it.
	boolean mafiaTryingToStart = false;
	List<Player> acceptedInvite = new ArrayList<Player>();

	// /innocent and /guilty move a voter between these two lists, so a voter stays in at most one
	// of them.
	boolean innoguilty_trialRunning = false;
	List<Player> innoguilty_Innocent = new ArrayList<Player>();
	List<Player> innoguilty_Guilty = new ArrayList<Player>();
	// Computed in trial_startVerdict and read one verdict phase later by the task that announces
	// the result.
	boolean verdict_Guilty = false;

	// OPTIONS
	boolean noVoteFirstDay = true;
	// Defaults only; onEnable overwrites each of these from the config.
	boolean boundToTrial = true;
	boolean healFood = true;
	boolean allowPlacing = false;
	boolean allowBreaking = false;

	// ROLE INFORMATION

	// Last Will
	HashMap<Player, String> lastWill = new HashMap<Player, String>();

	// Win List
	HashMap<Player, RoleType> winList = new HashMap<Player, RoleType>();

	// Citizen
	List<Player> useVestTonight = new ArrayList<Player>();
	// Vests used per citizen, counted across all nights of a game. Here maxCitizenVests only feeds
	// the remaining count shown in the message.
	HashMap<Player, Integer> vestsUsed = new HashMap<Player, Integer>();
	int maxCitizenVests = 2;

	// Vigilante
	HashMap<Player, Player> vigilanteKillTonight = new HashMap<Player, Player>();
	// Shots taken per vigilante. The count goes up whenever a shot is resolved, even if the target
	// was immune.
	HashMap<Player, Integer> vigilanteKills = new HashMap<Player, Integer>();
	int maxVigilanteKills = 2;

	// Citizen | Doctor
	List<Player> immuneTonightList = new ArrayList<Player>();

	// Jester
	List<Player> jesterToKill = new ArrayList<Player>();

	// Arsonist
	List<Player> arsonistWillIgnite = new ArrayList<Player>();
	// arsonistToDouse maps an arsonist to tonight's target. dousedPlayers keeps every doused
	// target for the rest of the game and is cleared only in StopMafia. arsonistWillIgnite lists
	// the arsonists igniting tonight.
	HashMap<Player, Player> arsonistToDouse = new HashMap<Player, Player>();
	List<Player> dousedPlayers = new ArrayList<Player>();

	// Tie Breaker
	int tieBreakerDays = 0;

	// Change name
	boolean setNameTime = false;
	// Maps the name a player joined with to the display name they chose. StopMafia uses it to
	// rename players back.
	HashMap<String, String> playerChangedNames = new HashMap<String, String>();

	// ENABLE/DISABLE

	@Override
	public void onEnable() {

		// Listener
		getServer().getPluginManager().registerEvents(this, this);

		// Config
		loadConfiguration();
		// These values are read once, at enable. The /mafia setters write only the config, so
		// these fields keep their old values until the plugin is enabled again.
		minPlayers = getConfig().getInt("minPlayers");
		maxPlayers = getConfig().getInt("maxPlayers");
		trialRadius = getConfig().getInt("TrialRadius");
		lynchRadius = getConfig().getInt("LynchRadius");

		// Options
		noVoteFirstDay = getConfig().getBoolean("NoVoteOnFirstDay");
		boundToTrial = getConfig().getBoolean("BoundPlayersToTrialArea");
		healFood = getConfig().getBoolean("healFood");
		allowBreaking = getConfig().getBoolean("allowBreaking");
		allowPlacing = getConfig().getBoolean("allowPlacing");

	}

	@Override
	public void onDisable() {

	}

	// Copies the default values into the live config and writes the file, so the keys read in
	// onEnable exist whenever the defaults provide them.
	public void loadConfiguration() {
		getConfig().options().copyDefaults(true);
		saveConfig();
	}

	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		// A participant who quits is killed like any other death, so their role is revealed and
		// they leave the living map.
		if (player_role.containsKey(e.getPlayer())) {
			killPlayer(e.getPlayer(), "committed suicide.");
		}
	}

	@EventHandler
	public void onPlayerChat(PlayerChatEvent e) {
		// While a game runs, every chat message is cancelled at the end of this method. It is
		// re-sent only along the routes below, so messages from players outside the game reach no
		// one.
		if (gameRunning) {
			Player p = e.getPlayer();
			if (deadplayer_role.containsKey(p)) {
				// Dead players talk only to other dead players, shown in gray.
				for (Player x : deadplayer_role.keySet()) {
					x.sendMessage(ChatColor.GRAY + "<" + p.getName() + "> "
							+ e.getMessage());
				}
			}
			// Discussion chat
			if (player_role.containsKey(p)
					&& (clock.equalsIgnoreCase(clockStr[1])
					|| clock.equalsIgnoreCase(clockStr[2])
					|| clock.equalsIgnoreCase(clockStr[6]))) {
				// During discussion, voting and the innocent/guilty vote, each living player's
				// message goes to all living players.
				for (Player x : player_role.keySet()) {
					x.sendMessage(ChatColor.WHITE + "<" + p.getName() + "> "
							+ e.getMessage());
				}
			}
			// During the defense and last-words phases only the defendant is heard; other living
			// players' messages match no route and are dropped.
			if (p == onTrial && clock.equalsIgnoreCase(clockStr[5])) {
				for (Player x : player_role.keySet()) {
					x.sendMessage(ChatColor.WHITE + "<" + p.getName() + "> "
							+ e.getMessage());
				}
			}
			if (p == onTrial && clock.equalsIgnoreCase(clockStr[8])) {
				for (Player x : player_role.keySet()) {
					x.sendMessage(ChatColor.WHITE + "<" + p.getName() + "> "
							+ e.getMessage());
				}
			}
			// At night, Mafia members talk only to each other, shown in red.
			if (player_role.containsKey(p) && player_role.get(p) instanceof Mafia
					&& clock.equalsIgnoreCase(clockStr[3])) {
				for (Entry<Player, RoleType> set : player_role.entrySet()) {
					if (set.getValue() instanceof Mafia) {
						set.getKey().sendMessage(ChatColor.RED + "<" + p.getName() + "> "
								+ e.getMessage());
					}
				}
			}

			e.setCancelled(true);
		}
	}

	// ADMIN COMMANDS
	@EventHandler
	public boolean onCommand(final CommandSender sender, Command command,
			String label, final String[] split) {
		// Only players can run these commands; any other sender gets false back.
		if (sender instanceof Player) {
			final Player p = (Player) sender;

			// LISTED COMMANDS
			if (command.getName().equalsIgnoreCase("mafia")
					&& p.hasPermission("Mafia.mafia")) {
				// A bare /mafia lists the admin subcommands. Each subcommand below also checks its
				// own permission node.
				if (split.length == 0) {
					p.sendMessage("-- Mafia Commands --");
					p.sendMessage(ChatColor.GREEN + "/mafia start");
					p.sendMessage(ChatColor.GREEN + "/mafia stop");
					p.sendMessage(ChatColor.GREEN + "/mafia setminplayers [min]");
					p.sendMessage(ChatColor.GREEN + "/mafia setmaxplayers [max]");
					p.sendMessage(ChatColor.GREEN + "/mafia settrial [id]");
					p.sendMessage(ChatColor.GREEN + "/mafia sethouse [id]");
					p.sendMessage(ChatColor.GREEN + "/mafia setpodium");
					p.sendMessage(ChatColor.GREEN + "/mafia setsheriff");
					p.sendMessage(ChatColor.GREEN + "/mafia setdoctor");
					p.sendMessage(ChatColor.GREEN + "/mafia setmafia");
					p.sendMessage(ChatColor.GREEN + "/mafia setrb");
					p.sendMessage(ChatColor.GREEN + "/mafia trialradius [radius]");
					p.sendMessage(ChatColor.GREEN + "/mafia lynchradius [radius]");
					p.sendMessage(ChatColor.GREEN + "/mafia reward");
				} else {
					// reward
					if (split[0].equalsIgnoreCase("reward")
							&& p.hasPermission("Mafia.mafia.reward")) {
						if (split.length == 1) {
							p.sendMessage("-- Rewards Commands --");
							p.sendMessage(ChatColor.GREEN
									+ "/mafia reward itemflag [true/false]");
							p.sendMessage(ChatColor.GREEN
									+ "/mafia reward xpflag [true/false]");
							p.sendMessage(ChatColor.GREEN
									+ "/mafia reward additem");
							p.sendMessage(ChatColor.GREEN
									+ "/mafia reward clearitems");
							p.sendMessage(ChatColor.GREEN
									+ "/mafia reward setxp [amount]");
						}
						if (split.length > 1) {
							if (split[1].equalsIgnoreCase("additem")) {
								ItemStack item = p.getItemInHand();
								// Appends the stack in the admin's hand to the ItemRewards config
								// list and saves it. EndGame gives the whole list to each winner.
								List<ItemStack> list = (List<ItemStack>) getConfig().getList("ItemRewards");
								list.add(item);
								getConfig().set("ItemRewards", list);
								saveConfig();
								p.sendMessage(ChatColor.GREEN
										+ "" + item.getAmount() + " "
										+ item.getType().toString()
										+ " added to rewards list.");
							}
							if (split[1].equalsIgnoreCase("clearitems")) {
								List<ItemStack> list = (List<ItemStack>) getConfig().getList("ItemRewards");
								list.clear();
								getConfig().set("ItemRewards", list);
								saveConfig();
								p.sendMessage(ChatColor.GREEN
										+ "Item rewards list cleared.");
							}
							if (split.length > 2) {
								if (split[1].equalsIgnoreCase("itemflag")) {
									if (split[2].equalsIgnoreCase("true")) {
										getConfig().set("RewardItem", true);
										saveConfig();
										p.sendMessage(ChatColor.GREEN
												+ "Reward items set to true.");
									} else if (split[2]
											.equalsIgnoreCase("false")) {
										getConfig().set("RewardItem", false);
										saveConfig();
										p.sendMessage(ChatColor.GREEN
												+ "Reward items set to false.");
									} else {
										p.sendMessage(ChatColor.RED
												+ "Flags can only be true or false.");
									}
								}
								if (split[1].equalsIgnoreCase("xpflag")) {
									if (split[2].equalsIgnoreCase("true")) {
										getConfig().set("RewardXP", true);
										saveConfig();
										p.sendMessage(ChatColor.GREEN
												+ "Reward xp set to true.");
									} else if (split[2]
											.equalsIgnoreCase("false")) {
										getConfig().set("RewardXP", false);
										saveConfig();
										p.sendMessage(ChatColor.GREEN
												+ "Reward xp set to false.");
									} else {
										p.sendMessage(ChatColor.RED
												+ "Flags can only be true or false.");
									}
								}
								// Integer.parseInt throws NumberFormatException when the amount is
								// not a whole number.
								if (split[1].equalsIgnoreCase("setxp")) {
									getConfig().set("XPRewardAmount",
											Integer.parseInt(split[2]));
									saveConfig();
									p.sendMessage(ChatColor.GREEN
											+ "XP reward amount set to "
											+ Integer.parseInt(split[2]) + ".");
								}
							}
						}
					}

					// stop
					if (split[0].equalsIgnoreCase("stop")
							&& p.hasPermission("Mafia.mafia.stop")
							&& gameRunning) {
						StopMafia();
						getServer().broadcastMessage(
								"Game of " + MafiaLogo + " has been stopped.");
					}
					// start
					if (split[0].equalsIgnoreCase("start")
							&& p.hasPermission("Mafia.mafia.start")) {
						if (!gameRunning) {
							// Fetching info
							world = p.getWorld().getName();
							// ArrayList Init
							playerPositions.clear();
							housePositions.clear();
							List<String> tempTPosList = (ArrayList<String>) getConfig()
									.getList("TrialPositions");
							// Each entry has the form "x, y ,z, yaw, pitch" and is split on a
							// comma plus any following spaces. The space left before a comma is
							// accepted because Double.parseDouble trims whitespace. For example,
							// "10.5, 64.0 ,-3.2, 90.0, 0.0" gives x 10.5, y 64.0, z -3.2, yaw 90
							// and pitch 0.
							for (String pos : tempTPosList) {
								String results[] = pos.split(",\\s*");
								playerPositions.add(new Location(p.getWorld(),
										Double.parseDouble(results[0]),
										Double.parseDouble(results[1]),
										Double.parseDouble(results[2]),
										Float.parseFloat(results[3]),
										Float.parseFloat(results[4])));
							}
							List<String> tempHPosList = (ArrayList<String>) getConfig()
									.getList("HousePositions");
							for (String pos : tempHPosList) {
								String results[] = pos.split(",\\s*");
								housePositions.add(new Location(p.getWorld(),
										Double.parseDouble(results[0]),
										Double.parseDouble(results[1]),
										Double.parseDouble(results[2]),
										Float.parseFloat(results[3]),
										Float.parseFloat(results[4])));
							}
							String trialLoc[] = getConfig()
									.getString("TrialPodiumLocation").split(
											",\\s*");
							trialPosition = new Location(p.getWorld(),
									Double.parseDouble(trialLoc[0]), Double
											.parseDouble(trialLoc[1]),
									Double.parseDouble(trialLoc[2]), Float
											.parseFloat(trialLoc[3]), Float
											.parseFloat(trialLoc[4]));
							String mafiaLoc[] = getConfig()
									.getString("MafiaBunkerLocation").split(
											",\\s*");
							mafiaBunker = new Location(p.getWorld(), Double
									.parseDouble(mafiaLoc[0]), Double
									.parseDouble(mafiaLoc[1]), Double
									.parseDouble(mafiaLoc[2]), Float
									.parseFloat(mafiaLoc[3]), Float
									.parseFloat(mafiaLoc[4]));
							String sheriffLoc[] = getConfig()
									.getString("SheriffOfficeLocation").split(
											",\\s*");
							sheriffOffice = new Location(p.getWorld(), Double
									.parseDouble(sheriffLoc[0]), Double
									.parseDouble(sheriffLoc[1]), Double
									.parseDouble(sheriffLoc[2]), Float
									.parseFloat(sheriffLoc[3]), Float
									.parseFloat(sheriffLoc[4]));
							String doctorLoc[] = getConfig()
									.getString("DoctorOfficeLocation").split(
											",\\s*");
							doctorOffice = new Location(p.getWorld(), Double
									.parseDouble(doctorLoc[0]), Double
									.parseDouble(doctorLoc[1]), Double
									.parseDouble(doctorLoc[2]), Float
									.parseFloat(doctorLoc[3]), Float
									.parseFloat(doctorLoc[4]));
							String stripLoc[] = getConfig()
									.getString("StripClubLocation").split(
											",\\s*");
							whoreHouse = new Location(p.getWorld(), Double
									.parseDouble(stripLoc[0]), Double
									.parseDouble(stripLoc[1]), Double
									.parseDouble(stripLoc[2]), Float
									.parseFloat(stripLoc[3]), Float
									.parseFloat(stripLoc[4]));
							String trialCenterLoc[] = getConfig()
									.getString("TrialCenterLocation").split(
											",\\s*");
							trialCenter = new Location(p.getWorld(), Double
									.parseDouble(trialCenterLoc[0]), Double
									.parseDouble(trialCenterLoc[1]), Double
									.parseDouble(trialCenterLoc[2]), Float
									.parseFloat(trialCenterLoc[3]), Float
									.parseFloat(trialCenterLoc[4]));
							// Additional
							maxVigilanteKills = getConfig().getInt(
									"MaxVigilanteKills");
							maxCitizenVests = getConfig().getInt(
									"MaxCitizenVests");
							// Role List
							List<String> setRoleList = (ArrayList<String>) getConfig()
									.getList("RoleList");
							// Role names and the random-role pools are appended to the shared
							// lists used by assignRoles.
							for (int i = 0; i < setRoleList.size(); i++) {
								roleList.add(setRoleList.get(i));
							}
							List<String> setPosTownRoles = (ArrayList<String>) getConfig()
									.getList("PossibleTownRoles");
							for (int i = 0; i < setPosTownRoles.size(); i++) {
								townRoles.add(setPosTownRoles.get(i));
							}
							List<String> setPosNeutralRoles = (ArrayList<String>) getConfig()
									.getList("PossibleNeutralRoles");
							for (int i = 0; i < setPosNeutralRoles.size(); i++) {
								neutralRoles.add(setPosNeutralRoles.get(i));
							}
							// Setting Time Intervals
							List<Integer> setTimingList = (ArrayList<Integer>) getConfig()
									.getList("Timing");
							// Timing entry i sets the length of phase i + 1, so a list of 9 values
							// covers Discussion through Lynching.
							for (int i = 0; i < setTimingList.size(); i++) {
								clockTime[i + 1] = setTimingList.get(i);
							}
							// Start game
							startGame();
						} else {
							p.sendMessage("A game of " + MafiaLogo
									+ " is currently running...");
						}
					}
					// setpodium
					if (split[0].equalsIgnoreCase("setpodium")
							&& p.hasPermission("Mafia.mafia.setpodium")) {
						Location loc = p.getLocation();
						// Saved in the same five-field string format that /mafia start parses.
						getConfig().set(
								"TrialPodiumLocation",
								loc.getX() + ", " + loc.getY() + " ,"
										+ loc.getZ() + ", " + loc.getYaw()
										+ ", " + loc.getPitch());
						p
								.sendMessage(ChatColor.GREEN
										+ "Podium set to your position!");
						saveConfig();
					}
					// setsheriff
					if (split[0].equalsIgnoreCase("setsheriff")
							&& p.hasPermission("Mafia.mafia.setsheriff")) {
						Location loc = p.getLocation();
						getConfig().set(
								"SheriffOfficeLocation",
								loc.getX() + ", " + loc.getY() + " ,"
										+ loc.getZ() + ", " + loc.getYaw()
										+ ", " + loc.getPitch());
						p
								.sendMessage(ChatColor.GREEN
										+ "Sheriff's Office set to your position!");
						saveConfig();
					}
					// setdoctor
					if (split[0].equalsIgnoreCase("setdoctor")
							&& p.hasPermission("Mafia.mafia.setdoctor")) {
						Location loc = p.getLocation();
						getConfig().set(
								"DoctorOfficeLocation",
								loc.getX() + ", " + loc.getY() + " ,"
										+ loc.getZ() + ", " + loc.getYaw()
										+ ", " + loc.getPitch());
						p
								.sendMessage(ChatColor.GREEN
										+ "Doctor's Office set to your position!");
						saveConfig();
					}
					// setmafia
					if (split[0].equalsIgnoreCase("setmafia")
							&& p.hasPermission("Mafia.mafia.setmafia")) {
						Location loc = p.getLocation();
						getConfig().set(
								"MafiaBunkerLocation",
								loc.getX() + ", " + loc.getY() + " ,"
										+ loc.getZ() + ", " + loc.getYaw()
										+ ", " + loc.getPitch());
						p.sendMessage(ChatColor.GREEN
								+ "Mafia Bunker set to your position!");
						saveConfig();
					}
					// setrb
					if (split[0].equalsIgnoreCase("setrb")
							&& p.hasPermission("Mafia.mafia.setrb")) {
						Location loc = p.getLocation();
						getConfig().set(
								"StripClubLocation",
								loc.getX() + ", " + loc.getY() + " ,"
										+ loc.getZ() + ", " + loc.getYaw()
										+ ", " + loc.getPitch());
						p.sendMessage(ChatColor.GREEN
								+ "Roleblock location set to your position!");
						saveConfig();
					}
					// 2 Param
					if (split.length > 1) {
						// setminplayers
						if (split[0].equalsIgnoreCase("setminplayers")
								&& p.hasPermission("Mafia.mafia.setminplayers")) {
							getConfig().set("minPlayers",
									Integer.parseInt(split[1]));
							p
									.sendMessage(ChatColor.GREEN
											+ "Minimum players set to "
											+ Integer.parseInt(split[1]) + ".");
							saveConfig();
						}
						// setmaxplayers
						if (split[0].equalsIgnoreCase("setmaxplayers")
								&& p.hasPermission("Mafia.mafia.setmaxplayers")) {
							getConfig().set("maxPlayers",
									Integer.parseInt(split[1]));
							p
									.sendMessage(ChatColor.GREEN
											+ "Maximum players set to "
											+ Integer.parseInt(split[1]) + ".");
							saveConfig();
						}
						// trialradius
						if (split[0].equalsIgnoreCase("trialradius")
								&& p.hasPermission("Mafia.mafia.trialradius")) {
							getConfig().set("TrialRadius",
									Integer.parseInt(split[1]));
							p.sendMessage(ChatColor.GREEN + "Trial radius set to " + Integer.parseInt(split[1]) + ".");
							saveConfig();
						}
						// lynchradius
						if (split[0].equalsIgnoreCase("lynchradius")
								&& p.hasPermission("Mafia.mafia.lynchradius")) {
							getConfig().set("LynchRadius",
									Integer.parseInt(split[1]));
							p.sendMessage(ChatColor.GREEN + "Lynch radius set to " + Integer.parseInt(split[1]) + ".");
							saveConfig();
						}
						// settrial
						if (split[0].equalsIgnoreCase("settrial") && p.hasPermission("Mafia.mafia.settrial")) {
							Location loc = p.getLocation();
							// The id counts from 1, so /mafia settrial 3 writes list index 2.
							int index = Integer.parseInt(split[1]) - 1;
							List<String> trialLocations = (List<String>) getConfig().getList("TrialPositions");
							if (index >= maxPlayers) {
								p.sendMessage(ChatColor.RED + "Error: Maximum player's is set to " + maxPlayers + ".");
							} else {
								// Pads the list with zeroed entries up to maxPlayers so that
								// set(index) stays in range. With 5 stored entries and maxPlayers
								// 12, seven placeholders are added.
								if (maxPlayers > trialLocations.size()) {
									for (int i = trialLocations.size(); i < maxPlayers; i++) {
										trialLocations.add("0, 0, 0, 0, 0");
									}
								}
								trialLocations.set(index, loc.getX() + ", " + loc.getY() + " ," + loc.getZ() + ", " + loc.getYaw() + ", " + loc.getPitch());
								getConfig().set("TrialPositions", trialLocations);
								p.sendMessage(ChatColor.GREEN + "Trial location #" + Integer.parseInt(split[1]) + " set to your position!");
								saveConfig();
							}
						}
						// sethouse
						if (split[0].equalsIgnoreCase("sethouse") && p.hasPermission("Mafia.mafia.sethouse")) {
							Location loc = p.getLocation();
							int index = Integer.parseInt(split[1]) - 1;
							List<String> houseLocations = (List<String>) getConfig().getList("HousePositions");
							if (index >= maxPlayers) {
								p.sendMessage(ChatColor.RED + "Error: Maximum player's is set to " + maxPlayers + ".");
							} else {
								if (maxPlayers > houseLocations.size()) {
									for (int i = houseLocations.size(); i < maxPlayers; i++) {
										houseLocations.add("0, 0, 0, 0, 0");
									}
								}
								houseLocations.set(index, loc.getX() + ", " + loc.getY() + " ," + loc.getZ() + ", " + loc.getYaw() + ", " + loc.getPitch());
								getConfig().set("HousePositions", houseLocations);
								p.sendMessage(ChatColor.GREEN + "House location #" + Integer.parseInt(split[1]) + " set to your position!");
								saveConfig();
							}
						}
					}
				}
			}

			// OVERHEARD COMMANDS
			// Role Commands
			if (gameRunning && player_role.containsKey(p)) {
				// Every command from a living participant is passed to every role handler, each
				// through a new instance bound to this plugin.
				new Sheriff(this).commands(p, command, label, split);
				new Doctor(this).commands(p, command, label, split);
				new Escort(this).commands(p, command, label, split);
				new Citizen(this).commands(p, command, label, split);
				new Vigilante(this).commands(p, command, label, split);
				new Godfather(this).commands(p, command, label, split);
				new Mafioso(this).commands(p, command, label, split);
				new Jester(this).commands(p, command, label, split);
				new Consort(this).commands(p, command, label, split);
				new Arsonist(this).commands(p, command, label, split);
			}

			// name
			if (command.getName().equalsIgnoreCase("name") && split.length > 0
					&& setNameTime && acceptedInvite.contains(p)) {
				// A rename is allowed only when the server finds no online player under the
				// requested name.
				if (getServer().getPlayer(split[0]) == null) {
					// keyed by the name the player joined with, even after a rename
					String joinName = p.getName();
					for (Entry<String, String> set : playerChangedNames.entrySet()) {
						if (set.getValue().equals(p.getName())) {
							joinName = set.getKey();
						}
					}
					// If a player joins as A, renames to B and then to C, the second rename finds
					// the entry for B under key A. The map ends as A → C, and StopMafia restores
					// A.
					playerChangedNames.put(joinName, split[0]);
					p.setDisplayName(split[0]);
					// Besides the chat display name, this also renames the server-side player
					// entity through setPlayerName.
					setPlayerName(((CraftPlayer) p).getHandle(), split[0]);
					getServer().broadcastMessage(
							ChatColor.GREEN + split[0] + " entered the town.");
				} else {
					p.sendMessage(ChatColor.RED + "Player already exists!");
				}
			}

			// commands

			if (command.getName().equalsIgnoreCase("commands") && gameRunning
					&& p.hasPermission("Mafia.commands")) {
				p.sendMessage("-- General Commands --");
				p.sendMessage(ChatColor.GREEN + "/vote" + ChatColor.RESET
						+ " [player]");
				p.sendMessage(ChatColor.GREEN + "/cancelvote" + ChatColor.RESET);
				p.sendMessage(ChatColor.GREEN + "/clock" + ChatColor.RESET);
				p.sendMessage(ChatColor.GREEN + "/lastwill" + ChatColor.RESET
						+ " [message]");
				p.sendMessage(ChatColor.GREEN + "/role" + ChatColor.RESET);
				p.sendMessage(ChatColor.GREEN + "/players" + ChatColor.RESET);
				p.sendMessage(ChatColor.GREEN + "/graveyard" + ChatColor.RESET);
			}

			// role
			if (command.getName().equalsIgnoreCase("role") && gameRunning
					&& player_role.containsKey(p)
					&& p.hasPermission("Mafia.role")) {
				RoleType r = player_role.get(p);
				p.sendMessage("Your role is " + r.getLogo() + ".");
				r.commandsMessage(p);
			}

			// lastwill
			if (command.getName().equalsIgnoreCase("lastwill")
					&& gameRunning && p.hasPermission("Mafia.lastwill")
					&& split.length > 0) {
				String str = "";
				for (String s : split) {
					str += s + " ";
				}
				lastWill.put(p, str);
				p.sendMessage(ChatColor.GREEN + "Last will set!");
			}

			// clock
			if (command.getName().equalsIgnoreCase("clock")
					&& clock != clockStr[0] && p.hasPermission("Mafia.clock")) {
				// Finds the phase index as the last name in clockStr that contains the current
				// clock string. Seconds left = (phase start tick + length × 20 − world time) / 20.
				// At night that is (14000 + 600 − 14200) / 20 = 20.
				long secLeft = 0;
				int index = 0;
				for (int i = 0; i < clockStr.length; i++) {
					if (clockStr[i].contains(clock)) {
						index = i;
					}
				}
				secLeft = Math.round((worldTime[index] + (clockTime[index] * 20L) - getServer()
						.getWorld(world).getTime()) / 20L);
				p.sendMessage("Day " + day + " - " + clock + " - " + secLeft
						+ " seconds left.");
			}

			// cancelvote
			if (command.getName().equalsIgnoreCase("cancelvote")
					&& clock == clockStr[2]
					&& p.hasPermission("Mafia.cancelvote") && voting.containsKey(p)) {
				// A cancelled vote simply drops the voter's entry, so it no longer counts toward
				// any player's total.
				voting.remove(p);
				broadcastMessage(p.getName() + " has cancelled his vote.");
			}
			// vote
			if (command.getName().equalsIgnoreCase("vote")
					&& player_role.containsKey(p)
					&& p.hasPermission("Mafia.vote")) {
				// With the option on, voting is refused on day 0, the first day.
				if (noVoteFirstDay && day == 0) {
					p.sendMessage(ChatColor.RED
							+ "You cannot vote on the first day!");
				} else {
					if (clock == clockStr[2]) {
						if (split.length > 0) {
							Player voted = null;
							// Matches players by case-insensitive substring. An exact name stops
							// the search; otherwise the last match in map order wins, so "al" may
							// pick either "Alex" or "Sal" unless a player is named exactly "al".
							for (Player pl : player_role.keySet()) {
								String s = pl.getName().toLowerCase();
								if (s.contains(split[0].toLowerCase())) {
									voted = pl;
									if (s.equals(split[0].toLowerCase())) {
										break;
									}
								}
							}
							if (voted != null) {
								// A new vote replaces the voter's previous vote.
								voting.remove(p);
								voting.put(p, voted);
								int currentVotes = 0;
								int neededVotes = 0;
								// neededVotes works out to half the living players rounded up: 5
								// living gives ceil(2.5) = 3, and 4 living gives 2.
								if (player_role.size() >= Math
										.ceil(player_role.size() / 2.0)) {
									neededVotes = (int) Math.ceil(player_role
											.size() / 2.0);
								}
								// A vote for oneself is recorded but is not counted or announced
								// here.
								if (!voted.getName().equalsIgnoreCase(
										p.getName())) {
									for (Player temp : voting.values()) {
										if (voted == temp) {
											currentVotes++;
										}
									}
									broadcastMessage(ChatColor.RED
											+ p.getName()
											+ ChatColor.RESET
											+ " has voted to put "
											+ ChatColor.RED + voted.getName()
											+ ChatColor.RESET
											+ " on trial. Votes: "
											+ currentVotes + "/" + neededVotes);
									// On reaching the threshold, votes are cleared and the accused
									// is moved to the podium. Cancelling all of this plugin's
									// tasks removes the pending end-of-voting task, so the trial
									// replaces that day's night transition.
									if (currentVotes >= neededVotes) {
										voting.clear();
										doTrial = true;
										onTrial = voted;
										voted.teleport(trialPosition);
										getServer().getScheduler()
												.cancelTasks(this);
										trial_startDefense();
									}
								}
							} else {
								p.sendMessage("Cannot find player by the name of " + split[0] + ".");
							}
						} else {
							p.sendMessage("Format: /vote [player]");
						}
					} else {
						p.sendMessage("You can only do that during the voting period.");
					}
				}
			}

			// players
			if (command.getName().equalsIgnoreCase("players") && gameRunning
					&& p.hasPermission("Mafia.players")) {
				p.sendMessage("-- Player list --");
				for (Player player : player_role.keySet()) {
					p.sendMessage(ChatColor.GREEN + player.getName());
				}
			}

			// graveyard
			if (command.getName().equalsIgnoreCase("graveyard") && gameRunning
					&& p.hasPermission("Mafia.graveyard")) {
				p.sendMessage("-- Graveyard --");
				for (Player player : deadplayer_role.keySet()) {
					if (roleCleaned.contains(player)) {
						p.sendMessage(ChatColor.GRAY + player.getName() + " - "
								+ ChatColor.WHITE + "???");
					} else {
						p.sendMessage(ChatColor.GRAY + player.getName() + " - "
								+ deadplayer_role.get(player).getLogo());
					}
				}
			}
			// join
			if (command.getName().equalsIgnoreCase("join")
					&& mafiaTryingToStart && p.hasPermission("Mafia.join")) {
				if (acceptedInvite.contains(p)) {
					p.sendMessage("You've already joined this game.");
				} else {
					acceptedInvite.add(p);
					getServer().broadcastMessage(
							ChatColor.GREEN + p.getName()
									+ " joined the game of mafia.");
				}
			}

			// trial event
			if (command.getName().equalsIgnoreCase("innocent")
					&& player_role.containsKey(p) && onTrial != p
					&& clock.equalsIgnoreCase(clockStr[6])
					&& p.hasPermission("Mafia.innocent")) {
				if (innoguilty_Innocent.contains(p)) {
					p.sendMessage("You've already voted innocent.");
				} else if (innoguilty_Guilty.contains(p)) {
					innoguilty_Guilty.remove(p);
					innoguilty_Innocent.add(p);
					broadcastMessage(p.getName() + " has changed his/her voted.");
				} else {
					innoguilty_Innocent.add(p);
					broadcastMessage(p.getName() + " has voted.");
				}
			}
			if (command.getName().equalsIgnoreCase("guilty")
					&& player_role.containsKey(p) && onTrial != p
					&& clock.equalsIgnoreCase(clockStr[6])
					&& p.hasPermission("Mafia.guilty")) {
				if (innoguilty_Guilty.contains(p)) {
					p.sendMessage("You've already voted guilty.");
				} else if (innoguilty_Innocent.contains(p)) {
					innoguilty_Innocent.remove(p);
					innoguilty_Guilty.add(p);
					broadcastMessage(p.getName() + " has changed his/her vote.");
				} else {
					innoguilty_Guilty.add(p);
					broadcastMessage(p.getName() + " has voted.");
				}
			}

		} else {
			return false;
		}
		return true;
	}

	// Grass Spread
	@EventHandler
	public void onBlockSpread(BlockSpreadEvent e) {
		// The grassSpread setting is read from the config on each event, so a change applies
		// without a restart.
		if (!getConfig().getBoolean("grassSpread")) {
			if (e.getSource().getType() == Material.GRASS) {
				e.setCancelled(true);
			}
		}
	}

	// Block Break
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		if (!allowBreaking) {
			// Server operators are exempt, and only game members, living or dead, are blocked.
			if (!e.getPlayer().isOp()) {
				if (player_role.containsKey(e.getPlayer())
						|| deadplayer_role.containsKey(e.getPlayer())) {
					e.setCancelled(true);
				}
			}
		}
	}

	// Possible Block Place
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e) {
		if (!allowPlacing) {
			if (!e.getPlayer().isOp()) {
				// Sign blocks (SIGN and SIGN_POST) can still be placed by game members when
				// placing is otherwise blocked.
				if ((player_role.containsKey(e.getPlayer())
						|| deadplayer_role.containsKey(e.getPlayer()))
						&& (e.getBlockPlaced().getType() != Material.SIGN && e
								.getBlockPlaced().getType() != Material.SIGN_POST)) {
					e.setCancelled(true);
				}
			}
		}
	}

	// Player Movement
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (boundToTrial) {
			if (player_role.containsKey(p)) {
				// Keeps day players inside the square: with trialRadius 12 and a centre at x 100,
				// a player at x 113 is sent back to their seat.
				if (trialPen.contains(p)) {
					double dx = Math
							.abs(p.getLocation().getX() - trialCenter.getX());
					double dz = Math
							.abs(p.getLocation().getZ() - trialCenter.getZ());
					if (dx > trialRadius || dz > trialRadius) {
						p
								.sendMessage("You cannot go outside the trial area during the day.");
						// The seat is the one at the player's current getHashIndex position in
						// player_role.
						p.teleport(playerPositions.get(getHashIndex(
								player_role, p)));
					}
				}
				// The defendant is checked on x against trialRadius and on z against lynchRadius,
				// and is returned to the podium when outside.
				if (onTrial != null) {
					if (p == onTrial) {
						double dx = Math.abs(p.getLocation().getX()
								- trialCenter.getX());
						double dz = Math.abs(p.getLocation().getZ()
								- trialCenter.getZ());
						if (dx > trialRadius || dz > lynchRadius) {
							p.sendMessage("You are on trial.");
							p.teleport(trialPosition);
						}
					}
				}
			}
		}
		// With healFood on, living players' hunger is refilled to full whenever they move.
		if (p.getFoodLevel() < 20 && player_role.containsKey(p) && healFood) {
			p.setFoodLevel(20);
		}
	}

	protected void startGame() {
		acceptedInvite.clear();
		mafiaTryingToStart = true;
		getServer().broadcastMessage(
				"A game of " + MafiaLogo + " will be started in 15 seconds...");
		getServer().broadcastMessage(
				"Type " + ChatColor.GREEN + "/join" + ChatColor.RESET
						+ " to join the game.");
		// Runs every 100 ticks (5 s), starting 100 ticks after scheduling. It announces 10 seconds
		// left, then 5 seconds left, and calls tryStart 15 s after the start message.
		getServer().getScheduler().scheduleSyncRepeatingTask(this,
				new Runnable() {

					public void run() {
						switch (loop) {
						case 0:
							getServer().broadcastMessage("10 seconds...");
							loop = 1;
							break;
						case 1:
							getServer().broadcastMessage("5 seconds...");
							loop = 2;
							break;
						case 2:
							loop = 0;
							// cancelTasks stops every task this plugin has scheduled, not just
							// this countdown.
							getServer().getScheduler().cancelTasks(plugin);
							tryStart();
							break;

						}
					}

				}, 100, 100);
	}

	public void tryStart() {
		// Both bounds are inclusive: with a minimum of 4 and a maximum of 12, 3 joiners fail and
		// 12 succeed.
		if (acceptedInvite.size() >= minPlayers
				&& acceptedInvite.size() <= maxPlayers) {
			getServer().broadcastMessage(
					"A game of " + MafiaLogo + " has been started.");
			gameRunning = true;
			startSetName();
		} else {
			getServer().broadcastMessage(
					"A game of " + MafiaLogo
							+ " was not able to be started. Players needed "
							+ minPlayers + "-" + maxPlayers + ".");
		}
		// Ends the joining window whether or not the game started.
		mafiaTryingToStart = false;

	}

	protected void assignRoles() {
		// Shuffles a copy of the joiners so that roles fall to random players; the original list
		// is then cleared.
		List<Player> spl = new ArrayList<Player>();
		for (Player p : acceptedInvite) {
			spl.add(p);
		}
		Collections.shuffle(spl);
		acceptedInvite.clear();
		player_role.clear();
		// roleList must have at least as many entries as there are players. A name matching none
		// of the branches leaves that player with no entry in player_role.
		for (int i = 0; i < spl.size(); i++) {
			if (roleList.get(i).equalsIgnoreCase("Sheriff")) {
				player_role.put(spl.get(i), new Sheriff(this));
			} else if (roleList.get(i).equalsIgnoreCase("Doctor")) {
				player_role.put(spl.get(i), new Doctor(this));
			} else if (roleList.get(i).equalsIgnoreCase("Escort")) {
				player_role.put(spl.get(i), new Escort(this));
			} else if (roleList.get(i).equalsIgnoreCase("Citizen")) {
				player_role.put(spl.get(i), new Citizen(this));
			} else if (roleList.get(i).equalsIgnoreCase("Vigilante")) {
				player_role.put(spl.get(i), new Vigilante(this));
			} else if (roleList.get(i).equalsIgnoreCase("Godfather")) {
				player_role.put(spl.get(i), new Godfather(this));
			} else if (roleList.get(i).equalsIgnoreCase("Mafioso")) {
				player_role.put(spl.get(i), new Mafioso(this));
			} else if (roleList.get(i).equalsIgnoreCase("Jester")) {
				player_role.put(spl.get(i), new Jester(this));
			} else if (roleList.get(i).equalsIgnoreCase("Arsonist")) {
				player_role.put(spl.get(i), new Arsonist(this));
			} else if (roleList.get(i).equalsIgnoreCase("Consort")) {
				player_role.put(spl.get(i), new Consort(this));
			} else if (roleList.get(i).equalsIgnoreCase("Random Town")) {
				// posTR is the same list object as townRoles, so the shuffle reorders the shared
				// pool, and its first entry after the shuffle decides the role. Names other than
				// the five listed leave the player without a role.
				List<String> posTR = townRoles;
				Collections.shuffle(posTR);
				if (posTR.get(0).equalsIgnoreCase("Sheriff")) {
					player_role.put(spl.get(i), new Sheriff(this));
				} else if (posTR.get(0).equalsIgnoreCase("Doctor")) {
					player_role.put(spl.get(i), new Doctor(this));
				} else if (posTR.get(0).equalsIgnoreCase("Escort")) {
					player_role.put(spl.get(i), new Escort(this));
				} else if (posTR.get(0).equalsIgnoreCase("Citizen")) {
					player_role.put(spl.get(i), new Citizen(this));
				} else if (posTR.get(0).equalsIgnoreCase("Vigilante")) {
					player_role.put(spl.get(i), new Vigilante(this));
				}
			} else if (roleList.get(i).equalsIgnoreCase("Random Neutral")) {
				List<String> posNR = neutralRoles;
				Collections.shuffle(posNR);
				if (posNR.get(0).equalsIgnoreCase("Jester")) {
					player_role.put(spl.get(i), new Jester(this));
				} else if (posNR.get(0).equalsIgnoreCase("Arsonist")) {
					player_role.put(spl.get(i), new Arsonist(this));
				}
			}
		}
		for (Entry<Player, RoleType> set : player_role.entrySet()) {
			set.getValue().introMessage(set.getKey());
		}
		broadcastMessage("Use /commands for a list of general commands.");
		// Discussion begins one second (20 ticks) after the role intros.
		getServer().getScheduler().scheduleSyncDelayedTask(this,
				new Runnable() {
					public void run() {
						if (gameRunning) {
							startDiscussion();
						}
					}
				}, 20L);
	}

	// setName Event
	public void startSetName() {
		// While setNameTime is true, joined players may use /name.
		setNameTime = true;
		for (Entry<Player, RoleType> set : player_role.entrySet()) {
			set.getKey().teleport(
					housePositions.get(getHashIndex(player_role, set.getKey())));
		}
		getServer().broadcastMessage(
				"Type /name [name] to change your display name.");
		// Gives a 30-second (600-tick) naming window and then assigns roles.
		getServer().getScheduler().scheduleSyncDelayedTask(this,
				new Runnable() {
					public void run() {
						if (gameRunning) {
							setNameTime = false;
							for (Player p : acceptedInvite) {
								// Players who kept their join name are announced here; renamed
								// players were already announced by /name.
								if (!playerChangedNames.containsValue(p.getName())) {
									getServer().broadcastMessage(
											ChatColor.GREEN
													+ p.getName()
													+ " entered the town.");
								}
							}
							assignRoles();
						}
					}
				}, 600L);
	}

	public void startDiscussion() {
		// tieBreakerDays counts discussions since the last night kill or lynch. CheckWin runs
		// before the day begins and may end the game.
		tieBreakerDays++;
		CheckWin();
		// the game may have ended
		if (!gameRunning) {
			return;
		}
		clock = clockStr[1];
		// Setting the time to 0 matches worldTime[1], so /clock counts down discussion from the
		// true start.
		getServer().getWorld(world).setTime(0);
		broadcastMessage(ChatColor.GREEN + "Day " + day + ChatColor.RESET);
		for (Entry<Player, RoleType> set : player_role.entrySet()) {
			set.getKey().teleport(
					playerPositions.get(getHashIndex(player_role, set.getKey())));
			// Every living player is seated and held in the trial area for the day.
			trialPen.add(set.getKey());
		}
		getServer().getScheduler().scheduleSyncDelayedTask(this,
				new Runnable() {
					public void run() {
						if (gameRunning) {
							startVoting();
						}
					}
				}, (clockTime[1] * 20));
	}

	public void startVoting() {
		clock = clockStr[2];
		broadcastMessage(ChatColor.GREEN + clockStr[2]
				+ " has started. /vote [person]" + ChatColor.RESET);
		// If no trial interrupts it, voting ends with a win check and then night. A successful
		// vote cancels this task.
		getServer().getScheduler().scheduleSyncDelayedTask(this,
				new Runnable() {
					public void run() {
						if (gameRunning) {
							CheckWin();
							if (gameRunning) {
								startNight();
							}
						}
					}
				}, (clockTime[2] * 20));
	}

	public void trial_startDefense() {
		// Sets the trial phase starts for /clock. If the world time is 500 and the lengths are 10,
		// 30, 10 and 10 s, indexes 5 to 9 become 500, 700, 1300, 1500 and 1700.
		worldTime[5] = getServer().getWorld(world).getTime();
		worldTime[6] = worldTime[5] + (clockTime[5] * 20);
		worldTime[7] = worldTime[6] + (clockTime[6] * 20);
		worldTime[8] = worldTime[7] + (clockTime[7] * 20);
		worldTime[9] = worldTime[8] + (clockTime[8] * 20);
		clock = clockStr[5];
		broadcastMessage(ChatColor.GREEN + "" + ChatColor.ITALIC
				+ onTrial.getName() + " has been put on trial!"
				+ ChatColor.RESET);
		getServer().getScheduler().scheduleSyncDelayedTask(this,
				new Runnable() {
					public void run() {
						if (gameRunning) {
							trial_startInnoGuilty();
						}
					}
				}, (clockTime[5] * 20));
	}

	public void trial_startInnoGuilty() {
		clock = clockStr[6];
		broadcastMessage("Please vote either " + ChatColor.GREEN
				+ "/innocent" + ChatColor.RESET + " or " + ChatColor.RED
				+ "/guilty" + ChatColor.RESET + ".");
		// The innocent/guilty commands are accepted while clock equals this phase name.
		innoguilty_trialRunning = true;
		getServer().getScheduler().scheduleSyncDelayedTask(this,
				new Runnable() {
					public void run() {
						if (gameRunning) {
							trial_startVerdict();
						}
					}
				}, (clockTime[6] * 20));
	}

	public void trial_startVerdict() {
		clock = clockStr[7];
		broadcastMessage(ChatColor.GREEN + "" + ChatColor.ITALIC
				+ "The results are in!" + ChatColor.RESET);
		for (Player p : player_role.keySet()) {
			if (innoguilty_Innocent.contains(p)) {
				broadcastMessage(p.getName() + " voted " + ChatColor.GREEN
						+ " Innocent" + ChatColor.RESET + ".");
			} else if (innoguilty_Guilty.contains(p)) {
				broadcastMessage(p.getName() + " voted " + ChatColor.RED
						+ " Guilty" + ChatColor.RESET + ".");
			} else {
				broadcastMessage(ChatColor.GRAY + p.getName() + " abstained."
						+ ChatColor.RESET);
			}
		}
		// A tie counts as guilty and no votes at all count as innocent: 2 to 2 is guilty, 3 to 1
		// innocent is innocent.
		int maxVotes = innoguilty_Innocent.size() + innoguilty_Guilty.size();
		// Could not vote
		if (maxVotes <= 0) {
			verdict_Guilty = false;
		} else {
			if (innoguilty_Innocent.size() == innoguilty_Guilty.size()) {
				verdict_Guilty = true;
			} else if (innoguilty_Innocent.size() > innoguilty_Guilty.size()) {
				verdict_Guilty = false;
			} else if (innoguilty_Innocent.size() < innoguilty_Guilty.size()) {
				verdict_Guilty = true;
			}
		}
		// The verdict is announced only after the verdict phase. Guilty leads to last words and
		// the lynch; innocent frees the defendant and goes straight to night.
		getServer().getScheduler().scheduleSyncDelayedTask(this,
				new Runnable() {
					public void run() {
						if (gameRunning) {
							broadcastMessage(ChatColor.GREEN + ""
									+ ChatColor.ITALIC + "The verdict:");
							if (verdict_Guilty == true) {
								broadcastMessage(ChatColor.RED + "GUILTY"
										+ ChatColor.RESET);
								trial_startLastWords();
							} else {
								broadcastMessage(ChatColor.GREEN + "INNOCENT"
										+ ChatColor.RESET);
								onTrial = null;
								startNight();
							}
						}
					}
				}, (clockTime[7] * 20));
	}

	public void trial_startLastWords() {
		innoguilty_trialRunning = false;
		clock = clockStr[8];
		broadcastMessage(ChatColor.GREEN + "" + ChatColor.ITALIC
				+ "Any last words?" + ChatColor.RESET);
		getServer().getScheduler().scheduleSyncDelayedTask(this,
				new Runnable() {
					public void run() {
						if (gameRunning) {
							trial_startLynch();
						}
					}
				}, (clockTime[8] * 20));
	}

	public void trial_startLynch() {
		clock = clockStr[9];
		// A lynched Jester is recorded as a winner and picks a random guilty voter to die at
		// night. The guilty list is never empty here, because a guilty verdict needs at least one
		// vote and guilty ≥ innocent. pToDie is the same list, and it is cleared below.
		if (player_role.get(onTrial) instanceof Jester) {
			winList.put(onTrial, new Jester(this));
			List<Player> pToDie = innoguilty_Guilty;
			Collections.shuffle(pToDie);
			jesterToKill.add(pToDie.get(0));
		}
		getServer().getWorld(world).strikeLightningEffect(
				onTrial.getLocation());
		killPlayer(onTrial, "was lynched.");
		onTrial = null;
		innoguilty_Innocent.clear();
		innoguilty_Guilty.clear();
		verdict_Guilty = false;
		voting.clear();
		// After the lynch phase, night starts, the tie-breaker count resets and the win check
		// runs.
		getServer().getScheduler().scheduleSyncDelayedTask(this,
				new Runnable() {
					public void run() {
						if (gameRunning) {
							startNight();
							tieBreakerDays = 0;
							CheckWin();
						}
					}
				}, (clockTime[9] * 20));
	}

	public void startNight() {
		innoguilty_trialRunning = false;
		innoguilty_Innocent.clear();
		innoguilty_Guilty.clear();
		verdict_Guilty = false;
		clock = clockStr[3];
		getServer().getWorld(world).setTime(14000);
		broadcastMessage(ChatColor.GREEN + "Night " + day + ChatColor.RESET);
		for (Entry<Player, RoleType> set : player_role.entrySet()) {
			trialPen.clear();
			// Sheriffs, Doctors and Mafia spend the night at their shared locations; everyone else
			// goes to their house.
			if (set.getValue() instanceof Sheriff) {
				set.getKey().teleport(sheriffOffice);
			} else if (set.getValue() instanceof Doctor) {
				set.getKey().teleport(doctorOffice);
			} else if (set.getValue() instanceof Mafia) {
				set.getKey().teleport(mafiaBunker);
			} else {
				set.getKey().teleport(
						housePositions.get(getHashIndex(player_role,
								set.getKey())));
			}
		}
		getServer().getScheduler().scheduleSyncDelayedTask(this,
				new Runnable() {
					public void run() {
						if (gameRunning) {
							startNightAction();
						}
					}
				}, (clockTime[3] * 20));
	}

	// Resolves the night in a fixed order: Mafia target and killer, vests, roleblocks, douses,
	// heals, then vigilante, Mafia, arson and Jester kills, and finally sheriff checks. Immunity
	// is collected before any kill, and roleblocks remove a blocked player's actions before those
	// actions are read, so moving a step changes the outcome.
	public void startNightAction() {
		clock = clockStr[4];

		// If Mafia did not agree on a target, pick one of their suggested
		// targets
		if (mafiaKill.isEmpty() && !mafiaSuggestKill.isEmpty()) {
			mafiaKill.add(mafiaSuggestKill.get(0));
		}
		mafiaSuggestKill.clear();

		// Mafia chooses one of their own to do the kill
		if (!mafiaKill.isEmpty()) {
			// Draws the killer at random from the living Mafia members and tells each Mafioso who
			// it is.
			List<Player> tempList = new ArrayList<Player>();
			for (Entry<Player, RoleType> set : player_role.entrySet()) {
				if (set.getValue() instanceof Mafia) {
					tempList.add(set.getKey());
				}
			}
			Random rand = new Random();
			mafiaWhoKills = tempList.get(rand.nextInt(tempList.size()));
			for (Entry<Player, RoleType> set : player_role.entrySet()) {
				if (set.getValue() instanceof Mafioso) {
					set.getKey().sendMessage(
							ChatColor.RED + mafiaWhoKills.getName()
									+ " will do the killing tonight.");
				}
			}
		}

		// Citizen Vest...
		for (Player p : useVestTonight) {
			// Tracks vests per citizen: with maxCitizenVests 2, the first use reports 1 remaining.
			// The citizen is immune tonight.
			int prev_vests = 0;
			if (vestsUsed.containsKey(p)) {
				prev_vests = vestsUsed.get(p);
			}
			vestsUsed.put(p, prev_vests + 1);
			p.sendMessage(ChatColor.GREEN + "You used your vest. You now have "
					+ (maxCitizenVests - (prev_vests + 1)) + " remaining.");
			immuneTonightList.add(p);
		}

		// Roleblock
		List<Player> plist = new ArrayList<Player>();
		// A set, so a player targeted by both an Escort and a Consort is blocked only once.
		Set<Player> rbTargets = new HashSet<Player>(escortRB.values());
		rbTargets.addAll(consortRB.values());
		for (Player p : rbTargets) {
			p.teleport(whoreHouse);
			p.sendMessage(ChatColor.LIGHT_PURPLE + "You were roleblocked!");
			plist.add(p);
			// Blocking the chosen killer cancels the Mafia kill for the night.
			if (mafiaWhoKills == p) {
				mafiaKill.clear();
				mafiaWhoKills = null;
			}
			if (doctorHeal.containsKey(p)) {
				doctorHeal.remove(p);
			}
			if (sheriffCheck.containsKey(p)) {
				sheriffCheck.remove(p);
			}
			if (vigilanteKillTonight.containsKey(p)) {
				vigilanteKillTonight.remove(p);
			}
			if (arsonistToDouse.containsKey(p)) {
				arsonistToDouse.remove(p);
			}
			if (arsonistWillIgnite.contains(p)) {
				arsonistWillIgnite.remove(p);
			}
		}
		// Players who were not blocked and are not Escorts are sent home; blocked players stay at
		// the roleblock location.
		for (Entry<Player, RoleType> set : player_role.entrySet()) {
			if (!(set.getValue() instanceof Escort)) {
				if (!plist.contains(set.getKey())) {
					set.getKey().teleport(housePositions.get(getHashIndex(player_role, set.getKey())));
				}
			}
		}

		// Arsonist Douse
		for (Entry<Player, Player> set : arsonistToDouse.entrySet()) {
			// A douse counts only if the arsonist is still alive; doused players stay doused on
			// later nights.
			if (player_role.containsKey(set.getKey())) {
				dousedPlayers.add(set.getValue());
			}
		}

		// Doctor Heal
		for (Entry<Player, Player> set : doctorHeal.entrySet()) {
			// A heal applies only if the doctor is still alive, and makes the target immune to
			// every kill below.
			if (player_role.containsKey(set.getKey())) {
				set.getValue().sendMessage(ChatColor.GREEN + "You were healed!");
				immuneTonightList.add(set.getValue());
			}
		}

		// Kill... Vigilante
		for (Entry<Player, Player> set : vigilanteKillTonight.entrySet()) {
			if (player_role.containsKey(set.getKey())) {
				int prev_kills = 0;
				if (vigilanteKills.containsKey(set.getKey())) {
					prev_kills = vigilanteKills.get(set.getKey());
				}
				vigilanteKills.put(set.getKey(), prev_kills + 1);
			}
			// The shooter must still be alive. An immune target survives, but the shot still
			// counts toward the limit above.
			if (player_role.containsKey(set.getKey()) && !immuneTonightList.contains(set.getValue())) {
				killPlayer(set.getValue(), "was shot with a high caliber rifle.");
				tieBreakerDays = 0;
			}
		}

		// Kill... Mafia
		for (Player p : mafiaKill) {
			// The killer must still be alive, so a vigilante who shot the killer earlier in this
			// loop stops the Mafia kill. After a roleblock, mafiaKill is empty, so nothing runs.
			if (player_role.containsKey(mafiaWhoKills) && !immuneTonightList.contains(p)) {
				killPlayer(p, "was shot in the back of the head.");
				tieBreakerDays = 0;
			}
		}

		// Ignite... Arsonist
		for (Player p : arsonistWillIgnite) {
			if (player_role.containsKey(p)) {
				// Each living igniter burns every doused player who is alive and not immune.
				for (Player douse : dousedPlayers) {
					if (player_role.containsKey(douse) && !immuneTonightList.contains(douse)) {
						killPlayer(douse, "was burned in a fire.");
						tieBreakerDays = 0;
					}
				}
			}
		}

		// Jester Kill
		for (Player p : jesterToKill) {
			// killPlayer ignores players who are already dead, so a victim killed earlier tonight
			// is not killed twice.
			if (!immuneTonightList.contains(p)) {
				killPlayer(p, "was killed for our amusement.");
				tieBreakerDays = 0;
			}
		}

		// Sheriff Check
		for (Entry<Player, Player> entry : sheriffCheck.entrySet()) {
			// Results reach only living sheriffs, about living targets.
			if (player_role.containsKey(entry.getKey()) && player_role.containsKey(entry.getValue())) {
				RoleType r = player_role.get(entry.getValue());
				entry.getKey().sendMessage(entry.getValue().getName() + " is " + r.SheriffCheckResult());
			}
		}

		// Clear all protected lists
		sheriffCheck.clear();
		doctorHeal.clear();
		escortRB.clear();
		consortRB.clear();
		mafiaKill.clear();
		mafiaSuggestKill.clear();
		mafiaWhoKills = null;
		useVestTonight.clear();
		vigilanteKillTonight.clear();
		immuneTonightList.clear();
		jesterToKill.clear();
		arsonistWillIgnite.clear();
		// dousedPlayers, vestsUsed and vigilanteKills are kept across nights; only the per-night
		// maps are cleared.
		arsonistToDouse.clear();

		// Return to Discussion
		getServer().getScheduler().scheduleSyncDelayedTask(this,
				new Runnable() {
					public void run() {
						if (gameRunning) {
							day++;
							startDiscussion();
						}
					}
				}, (clockTime[4] * 20));
	}

	// CheckWin | Check for win conditions...

	public void CheckWin() {
		// Tie Breaker
		if (tieBreakerDays >= 3) {
			// Tie-breaker: tieBreakerDays goes up each discussion and is reset to 0 by any night
			// kill or lynch, so three quiet days in a row force a result based on the faction
			// counts.
			int mafia = 0;
			int town = 0;
			int arsonist = 0;
			for (Entry<Player, RoleType> set : player_role.entrySet()) {
				if (set.getValue() instanceof Mafia) {
					mafia++;
				} else if (set.getValue() instanceof Town) {
					town++;
				} else if (set.getValue() instanceof Arsonist) {
					arsonist++;
				}
			}
			// Arsonist wins unless outnumbered by both town and mafia
			if (arsonist >= town
					|| arsonist >= mafia) {
				ArsonistWin();
			} else {
				// Without an arsonist win, Town needs strictly more living players than the Mafia;
				// an equal count goes to the Mafia.
				if (town > mafia) {
					TownWin();
				} else if (mafia >= town) {
					MafiaWin();
				}
			}
		} else if (player_role.size() <= 2) {
			// With two or fewer players alive, an arsonist wins first, then any Mafia presence
			// beats Town. With neither side left, a lynched Jester recorded in winList wins;
			// otherwise no one does.
			boolean mafia = false;
			boolean town = false;
			for (Entry<Player, RoleType> set : player_role.entrySet()) {
				if (set.getValue() instanceof Town) {
					town = true;
				} else if (set.getValue() instanceof Mafia) {
					mafia = true;
				}
			}
			if (player_role.containsValue(new Arsonist(this))) {
				ArsonistWin();
			} else if (mafia == true) {
				MafiaWin();
			} else if (town == true) {
				TownWin();
			} else {
				if (winList.containsValue(new Jester(this))) {
					JesterWin();
				} else {
					NoOneWin();
				}
			}
		} else if (player_role.size() > 2) {
			// With more than two alive, Town wins once no Mafia and no arsonist remain, and the
			// Mafia once no Town and no arsonist remain; otherwise the game continues.
			int mafia = 0;
			int town = 0;
			int arsonist = 0;
			for (Entry<Player, RoleType> set : player_role.entrySet()) {
				if (set.getValue() instanceof Mafia) {
					mafia++;
				} else if (set.getValue() instanceof Town) {
					town++;
				} else if (set.getValue() instanceof Arsonist) {
					arsonist++;
				}
			}
			if (mafia == 0 && arsonist == 0) {
				TownWin();
			} else if (town == 0 && arsonist == 0) {
				MafiaWin();
			}
		}
	}

	// The lynched Jester is already in winList, so EndGame names and rewards them.
	public void JesterWin() {
		getServer().broadcastMessage(
				"GAME OVER! " + ChatColor.GRAY + ChatColor.BOLD + "Jester"
						+ ChatColor.RESET + " wins!");
		getServer().broadcastMessage("Congratulations to:");
		EndGame();
	}

	public void NoOneWin() {
		getServer().broadcastMessage(
				"GAME OVER! " + ChatColor.WHITE + ChatColor.BOLD + "No one"
						+ ChatColor.RESET + " wins...");
		EndGame();
	}

	public void TownWin() {
		getServer().broadcastMessage(
				"GAME OVER! " + ChatColor.GREEN + ChatColor.BOLD + "Town"
						+ ChatColor.RESET + " wins!");
		getServer().broadcastMessage("Congratulations to:");
		// Town winners include dead Town players as well as living ones.
		for (Entry<Player, RoleType> set : player_role.entrySet()) {
			if (set.getValue() instanceof Town) {
				winList.put(set.getKey(), set.getValue());
			}
		}
		for (Entry<Player, RoleType> set : deadplayer_role.entrySet()) {
			if (set.getValue() instanceof Town) {
				winList.put(set.getKey(), set.getValue());
			}
		}
		EndGame();
	}

	public void MafiaWin() {
		getServer().broadcastMessage(
				"GAME OVER! " + ChatColor.RED + ChatColor.BOLD + "Mafia"
						+ ChatColor.RESET + " wins!");
		getServer().broadcastMessage("Congratulations to:");
		for (Entry<Player, RoleType> set : player_role.entrySet()) {
			if (set.getValue() instanceof Mafia) {
				winList.put(set.getKey(), set.getValue());
			}
		}
		for (Entry<Player, RoleType> set : deadplayer_role.entrySet()) {
			if (set.getValue() instanceof Mafia) {
				winList.put(set.getKey(), set.getValue());
			}
		}
		EndGame();
	}

	public void ArsonistWin() {
		getServer().broadcastMessage(
				"GAME OVER! " + ChatColor.GRAY + ChatColor.BOLD + "Arsonist"
						+ ChatColor.RESET + " wins!");
		getServer().broadcastMessage("Congratulations to:");
		// Only living arsonists are counted as winners.
		for (Entry<Player, RoleType> set : player_role.entrySet()) {
			if (set.getValue() instanceof Arsonist) {
				winList.put(set.getKey(), set.getValue());
			}
		}
		EndGame();
	}

	public void EndGame() {
		// Announces each winner in their side's colour and gives the configured rewards to each
		// winner.
		for (Entry<Player, RoleType> r : winList.entrySet()) {
			if (r.getValue() instanceof Mafia) {
				getServer().broadcastMessage(ChatColor.RED + r.getKey().getName());
			} else if (r.getValue() instanceof Town) {
				getServer().broadcastMessage(ChatColor.GREEN + r.getKey().getName());
			} else if (r.getValue() instanceof Jester || r.getValue() instanceof Arsonist) {
				getServer().broadcastMessage(ChatColor.GRAY + r.getKey().getName());
			}
			// Reward Items...
			// ItemRewards
			if (getConfig().getBoolean("RewardItem")) {
				// Each winner receives every stack on the ItemRewards list.
				List<ItemStack> rewards = (List<ItemStack>) getConfig().getList("ItemRewards");
				for (ItemStack i : rewards) {
					r.getKey().getInventory().addItem(i);
				}
			}
			if (getConfig().getBoolean("RewardXP")) {
				r.getKey().giveExp(getConfig().getInt("XPRewardAmount"));
			}
		}
		StopMafia();
	}

	public void killPlayer(Player p, String reason) {
		// Only living participants can die, so a second kill attempt on the same player, or one on
		// an outsider, does nothing.
		if (player_role.containsKey(p)) {
			p.setHealth(0);
			// Sent while the victim is still in player_role, so they see the announcement too.
			broadcastMessage(ChatColor.RED + p.getName()
					+ " was killed. He/she " + reason);
			broadcastMessage(ChatColor.GOLD + "Role: "
					+ player_role.get(p).getLogo());
			deadplayer_role.put(p, player_role.get(p));
			player_role.remove(p);
			if (lastWill.containsKey(p)) {
				broadcastMessage(ChatColor.GREEN
						+ "A last will was found by " + p.getName() + "'s body:");
				broadcastMessage(lastWill.get(p));
			}
			// The will is shown once and then dropped with the player.
			lastWill.remove(p);
		}
	}

	public void StopMafia() {
		// Living players are sent to their world's spawn; dead players stay where they are.
		for (Player player : player_role.keySet()) {
			player.teleport(getServer().getWorld(player.getWorld().getName())
					.getSpawnLocation());
		}
		for (Entry<String, String> set : playerChangedNames.entrySet()) {
			Player p = getServer().getPlayer(set.getValue());
			// left the server
			if (p == null) {
				continue;
			}
			// Restores the name the player joined with, both for chat and on the player entity.
			p.setDisplayName(set.getKey());
			setPlayerName(((CraftPlayer) p).getHandle(), set.getKey());
		}
		// Resets every game field so the next /mafia start begins from an empty state.
		gameRunning = false;
		world = null;
		trialPen.clear();
		player_role.clear();
		deadplayer_role.clear();
		mafiaKill.clear();
		mafiaSuggestKill.clear();
		mafiaWhoKills = null;
		doctorHeal.clear();
		escortRB.clear();
		consortRB.clear();
		sheriffCheck.clear();
		voting.clear();
		innoguilty_trialRunning = false;
		innoguilty_Innocent.clear();
		innoguilty_Guilty.clear();
		verdict_Guilty = false;
		day = 0;
		lastWill.clear();
		winList.clear();
		vestsUsed.clear();
		useVestTonight.clear();
		vigilanteKills.clear();
		vigilanteKillTonight.clear();
		immuneTonightList.clear();
		jesterToKill.clear();
		arsonistWillIgnite.clear();
		arsonistToDouse.clear();
		dousedPlayers.clear();
		tieBreakerDays = 0;
		playerChangedNames.clear();
		player_role.clear();
		deadplayer_role.clear();
		mafiaTryingToStart = false;
		acceptedInvite.clear();
	}

	// Reaches only game members, living and dead, unlike the server-wide broadcast.
	public void broadcastMessage(String msg) {
		for (Player p : player_role.keySet()) {
			p.sendMessage(msg);
		}
		for (Player p : deadplayer_role.keySet()) {
			p.sendMessage(msg);
		}
	}

	// Returns how many keys come before p in the map's iteration order, or 0 if p is absent. With
	// keys A, B, C and p = C, stagger reaches 2. Removing a player earlier in that order lowers
	// later players' indexes, which changes their seats and houses.
	public int getHashIndex(HashMap<Player, RoleType> hash, Player p) {
		int index = 0;
		int stagger = 0;
		for (Player player : hash.keySet()) {
			if (player == p) {
				index = stagger;
			} else {
				stagger++;
			}
		}
		return index;
	}

	// Removes the player entity from the world's tracker, renames it, then adds it back, so the
	// entity is registered again under the new name.
	public void setPlayerName(EntityPlayer player, String newname) {
		final WorldServer world = (WorldServer) player.world;
		final EntityTracker tracker = world.tracker;
		tracker.untrackEntity(player);

		player.name = newname;

		tracker.track(player);
	}

}
