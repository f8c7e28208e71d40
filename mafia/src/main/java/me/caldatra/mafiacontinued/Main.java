package me.caldatra.mafiacontinued;

import java.util.HashMap;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.BlockSpreadEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

import net.minecraft.server.EntityPlayer;

public class Main extends JavaPlugin implements Listener{
	Plugin plugin;
	static int wX;
	static int wY;
	static int wZ;
	List<Location> playerPositions;
	List<Location> housePositions;
	Location trialPosition;
	Location mafiaBunker;
	Location sheriffOffice;
	Location doctorOffice;
	Location whoreHouse;
	Location trialCenter;
	int trialRadius,lynchRadius;
	boolean doTrial;
	static int minPlayers;
	static int maxPlayers;
	List<String> roleList;
	List<String> townRoles;
	List<String> neutralRoles;
	/*Mafia*/static String MafiaLogo;
	boolean gameRunning;
	String world;
	/*TIME*/int day;
	String[] clockStr;
	int[] clockTime;
	long[] worldTime;
	/**
	 * Role commands accept night actions only when this equals clockStr[3], ignoring case.
	 */
	String clock;
	/*List of People*/ 
	List<Player> trialPen;
	Player onTrial;//the player that is on trial at the moment
	/*Current Role Assignments*/ 
	HashMap<Player,RoleType> player_role;//match player with their role
	HashMap<Player,RoleType> deadplayer_role;//match dead player with their role
	List<Player> roleCleaned;//whoever will be cleaned tonight
	/**
	 * Mafioso clears this before adding, so it holds at most one player.
	 */
	List<Player> mafiaSuggestKill;//players mafia suggest to kill
	/**
	 * Godfather clears this before adding, so it holds at most one player.
	 */
	List<Player> mafiaKill;//the tonights target
	Player mafiaWhoKills;
	/**
	 * doctorHeal, escortRB and sheriffCheck are keyed by the acting player with the target as
	 * value. Each command replaces that entry, so there is one target per actor.
	 */
	HashMap<Player,Player> doctorHeal;//people to heal per doctor
	HashMap<Player,Player> escortRB;
	HashMap<Player,Player> sheriffCheck;//people to check
	HashMap<Player,Player> voting;
	/*LOOP Counter*/int loop;
	/*Other Stuff*/
	boolean mafiaTryingToStart;
	List<Player> acceptedInvite;//acceptedinvite members
	boolean innoguilty_trialRunning;//if inno/guilt is running
	List<Player> innoguilty_Innocent;//people that voted inno
	List<Player> innoguilty_Guilty;//people tha voted guilty
	boolean verdict_Guilty;//player is guilty or innocent?
	boolean noVoteFirstDay;
	boolean boundToTrial;
	boolean healFood;//keep the player from losing food
	boolean allowPlacing;//allow player to place block
	boolean allowBreaking;//allow player to break blocks
	HashMap<Player,String> lastWill;
	HashMap<Player,RoleType> winList;//in a neutral situation, its here you see who wins
	List<Player> useVestTonight;//citizens can use vests
	HashMap<Player,Integer> vestsUsed;//how many times have they used vests
	int maxCitizenVests;
	/**
	 * This is keyed by vigilante, and a new pick replaces the earlier one for that night.
	 */
	HashMap<Player,Player> vigilanteKillTonight;//vigilantes and who they  will kill
	/**
	 * A missing entry counts as no shots used. The kill command refuses once the count reaches
	 * maxVigilanteKills, for example 2 of 2.
	 */
	HashMap<Player,Integer> vigilanteKills;//how many times have they used sk/sf
	/**
	 * This is also shown to vigilantes in their intro message.
	 */
	int maxVigilanteKills;//maximimum sk/sf they shave
	List<Player> immuneTonightList;
	List<Player> jesterToKill;
	/**
	 * The arsonist commands keep each arsonist in at most one of arsonistWillIgnite and
	 * arsonistToDouse.
	 */
	List<Player> arsonistWillIgnite;//the arsonists that will ignite tonight
	HashMap<Player,Player> arsonistToDouse;//the arsonists and who they douse
	List<Player> dousedPlayers;//people that have been doused
	int tieBreakerDays;//tie breakers
	boolean setNameTime;//checking if it's time to set name
	HashMap<String,String> playerChangedNames;//name and nick name of all players in the game
	public void onEnable(){
		
	}
	public void onDisable(){
		
	}
	/*Load config*/
	public void loadConfiguration(){
		
	}
	/*On quit*/
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e){
		
	}
	@EventHandler
	public void onPlayerChat(PlayerChatEvent e) {
		
	}
	/*On commands*/
	@EventHandler
	public boolean onCommand(CommandSender sender, Command command, String label,
			String[] split) {
		return false;
	}
	@EventHandler
	public void onBlockSpread(BlockSpreadEvent e){
		
	}
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e){
		
	}
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e){
		
	}
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e) {
		
	}
	/*PRE: Start the game*/
	protected void startGame(){
		
	}
	public void tryStart(){
		
	}
	/*Start the roles */
	protected void assignRoles(){
		
	}
	public void startSetName(){
		
	}
	/*(Automatic)Start discussion*/
	public void startDiscussion(){
		
	}
	/*(Automatic)start voting*/
	public void startVoting(){
		
	}
	/*(TRIAL: Automatic)start defense*/
	public void trial_startDefense(){
		
	}
	/*(TRIAL: Automatic)start innocent or guilty*/
	public void trial_startInnoGuilty(){
		
	}
	/*(TRIAL: Automatic)start the Verdict*/
	public void trial_startVerdict(){
		
	}
	/*(TRIAL: Automatic)last words*/
	public void trial_startLastWords(){
		
	}
	/*(TRIAL: Automatic)lynch*/
	public void trial_startLynch(){
		
	}
	/*(Automatic)Start night*/
	public void startNight(){
		
	}
	/*(Automatic)Start Night Actions*/
	public void startNightAction(){
	
	}
	/*AUTO: Check people win conditions*/
	public void CheckWin(){
		
	}
	/*EXPORT: Jester to win*/
	public void JesterWin(){
		
	}
	/*EXPORT: No one won by draw*/
	public void NoOneWin(){
		
	}
	/*EXPORT: If town win*/
	public void TownWin(){
		
	}
	/*EXPORT: If mafia win*/
	public void MafiaWin(){
		
	}
	/*EXPORT: If arsonist win*/
	public void ArsonistWin(){
		
	}
	/*PRE: Reset the game*/
	public void EndGame(){
		
	}
	/*AUTO: On player death*/
	public void killPlayer(Player player,String reason){
		
	}
	/*Stop mafia*/
	public void StopMafia(){
		
	}
	/*Broadcast message*/
	public void broadcastMessage(String string){
			
	}
	/*GLOBAL: method to retrieve the index of player*/
	public int getHashIndex(HashMap<Player,RoleType> map,Player player){
		return 0;
	}
	/*Set player name*/
	public void setPlayerName(EntityPlayer player,String string){
		
	}
	
}
