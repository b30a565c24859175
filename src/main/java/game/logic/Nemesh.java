package game.logic;

import game.gui.GamerGUI;
import game.training.Best;
import game.training.MiniMax;

import java.util.List;
import java.util.Random;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

import player.gamer.statemachine.sadna.FourInARow;

/**
 * Static frame and tabs are shared by every game of a run. board and gui are replaced at each
 * fourStart.
 */
public class Nemesh implements FourInARow   {

	 public static JFrame MainFrame;
	 public static int GameNumber = 1;
	 public static JTabbedPane GameTabs;
	 
	 //private fields
	 String myRole;
	 String myName="Nemesh";
	 int myRoleInteger;
	 GameBoard board;
	 GamerGUI gui;
	 Vector myWeights;
	 Random rnd = new Random();
	 
	@Override
	public void fourStart(String role) {
		// init varialbes according to role
		myRole=role;
		// Any role other than "red" becomes player 2.
		if(myRole.equals("red"))
			myRoleInteger=1;
		else
			myRoleInteger=2;
		// init JFRMAES if first game of tournament
		
		if(GameNumber == 1){
			GameTabs = new JTabbedPane();
			MainFrame = new JFrame("Four In a Row");
			MainFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		    MainFrame.setSize(600,600);
		    MainFrame.add(GameTabs);
		    MainFrame.setVisible(true);
		}
		
		// init new game board
		board = new GameBoard(1);
		// init new GUI Tab
		gui= new GamerGUI(board,myRoleInteger);
		  // init GUI
		gui.setName(getName());
		gui.setColor(myRole);
		
		System.out.println(this.getClass().getCanonicalName());
		
		//read Weights.txt from Resources folder
		if(myRoleInteger==1){
			myWeights= Vector.readfromFile(this.getClass().getResourceAsStream("/resources/weights/Player1Weights.txt"));
			}
		else{
			myWeights= Vector.readfromFile(this.getClass().getResourceAsStream("/resources/weights/Player2Weights.txt"));
			}
				
	}

	@Override
	public void fourEnd(int score) {
		gui.setScore(score);
		//update game number
		GameNumber++;
		
	}

	@Override
	public String getName() {
		// get our name
		return myName;
	}

	@Override
	public int fourMove(List<Integer> moved, List<Integer> options, long timeout) {
		
		// Drawn before any other step. An empty options list makes nextInt throw.
		int randomIndex = rnd.nextInt(options.size());
		int ourMove;
		if(moved.size()!=0){
		applyOpponentMove(moved);
		}
			
		// A forced win of our own comes first. Otherwise we block the opponent's forced four.
		if(myRoleInteger==1 && board.Player1ForcedWin != null && !board.Player1ForcedWin.isEmpty())
		{
			ourMove = board.Player1ForcedWin.get(0);
		}
		else
			if(myRoleInteger==1 && board.Player2ForcedWin != null && !board.Player2ForcedWin.isEmpty())
			{
				// must move in this column, to prevent a WIN state from the other player
				ourMove = board.Player2ForcedWin.get(0);
			}
			else
				if(myRoleInteger==2 && board.Player2ForcedWin != null && !board.Player2ForcedWin.isEmpty())
				{
					ourMove = board.Player2ForcedWin.get(0);
				}
				else
					if(myRoleInteger==2 && board.Player1ForcedWin != null && !board.Player1ForcedWin.isEmpty())
					{
					ourMove = board.Player1ForcedWin.get(0);
					}
					else 
		{
			GameBoard b1 = GameBoard.CopyBoard(board);
			 // Alpha-beta search, 5 plies deep, over a copy so that the live board is not changed.
			 Best myBest = MiniMax.chooseMove(MiniMax.MAX,Double.NEGATIVE_INFINITY,Double.POSITIVE_INFINITY, b1, 5, myRoleInteger, myWeights);
			 ourMove = myBest.getMove();
			 
			 if (ourMove == -1) 
			 {
				 // options holds 1-based columns, while the board uses 0-based ones.
				 ourMove = options.get(randomIndex)-1;
			 }			
			
		}
		gui.updateOurMove(ourMove);
		board.switchPlayer();
		// Returns the position of our column in options. If the column is not offered, this gives
		// -1.
		return options.indexOf(ourMove+1);
	}
	
	// apply the opponent's last move (1-based column) to the board and GUI
	private void applyOpponentMove(List<Integer> moved){
		// The first entry of moved is the opponent's column, 1-based.
		gui.updateOpponentMove(moved.get(0)-1);
		board.switchPlayer();
	}
}
