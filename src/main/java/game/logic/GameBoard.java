/*
 * Holds a Four-in-a-Row position on an 8-column by 6-row board, indexed [column][row] with row 0
 * at the bottom, plus disc counts per column, the tallest column height, the columns still open
 * and the mover's id. insertDisc and removeDisc keep these in step, and each ends by zeroing the
 * four counters and rebuilding a 36-entry feature vector from FeatureCount for both players.
 * isOver and decideWinner read the four counters and the disc total, and CopyBoard builds a copy
 * whose arrays and lists are separate from the source.
 */
package game.logic;

import game.training.FeatureCount;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GameBoard {

	// ---------------------------------------------------
	//                    Global constants
	// ---------------------------------------------------

	// game board properties
	public static final int NumOfRows    = 6;
	public static final int NumOfColumns = 8;
	
	public static final int EmptyCell    = 0;
	public static final int RedPlayer    = 1;
	public static final int BlackPlayer  = 2;
	
	/**
	 * Shares the value 0 with the initial no-winner state, so getWinnerPlayer alone cannot tell a
	 * tie from an unfinished game; isOver can.
	 */
	public static final int TieGame      = 0;
	
	// Indices of the features vector for the first player 
	public static final int TwoSideThreeInARow       = 0;
	public static final int OneSideThreeInARow       = 1;
	public static final int AllRowThrees             = 2;
	public static final int ThreeInARowHole1         = 3;
	public static final int ThreeInARowHole2         = 4;
	public static final int TwoInARow                = 5;
	public static final int ThreeInACol              = 6;
	public static final int TwoSideThreeInADiagonal  = 7;
	public static final int OneSideThreeInADiagonal  = 8;
	public static final int AllDiagonalThrees        = 9;
	public static final int ThreeInADiagonalHole1    = 10;
	public static final int ThreeInADiagonalHole2    = 11;
	public static final int TwoInADiagonal           = 12;
	public static final int OneMoveToWin             = 13;
	public static final int ProhibitedMove           = 14;
	public static final int PotentialFour            = 15;
	public static final int WinColumns               = 16;
	public static final int OneMoveToWinHole         = 17;
	
	// Indices of the features vector for the second player 
	public static final int OpTwoSideThreeInARow       = 18;
	public static final int OpOneSideThreeInARow       = 19;
	public static final int OpAllRowThrees             = 20;
	public static final int OpThreeInARowHole1         = 21;
	public static final int OpThreeInARowHole2         = 22;
	public static final int OpTwoInARow                = 23;
	public static final int OpThreeInACol              = 24;
	public static final int OpTwoSideThreeInADiagonal  = 25;
	public static final int OpOneSideThreeInADiagonal  = 26;
	public static final int OpAllDiagonalThrees        = 27;
	public static final int OpThreeInADiagonalHole1    = 28;
	public static final int OpThreeInADiagonalHole2    = 29;
	public static final int OpTwoInADiagonal           = 30;
	public static final int OpOneMoveToWin             = 31;
	public static final int OpProhibitedMove           = 32;
	public static final int OpPotentialFour            = 33;
	public static final int OpWinColumns               = 34;
	public static final int OpOneMoveToWinHole         = 35;
	
	public static final int VectorSize       = 36; // 36 known features altogether. 18 for each player.
	public static final int PlayerVectorSize = 18;
	
	// forced four-in-a-row for player 1
	public List<Integer> Player1ForcedWin ;
	// A List of discs that are prohibited moves for player
	public List<Integer> Player1ProhibitedMoves;
	// forced four-in-a-row for player 2
	public List<Integer> Player2ForcedWin ;
	// A List of discs that are prohibited moves for player
	public List<Integer> Player2ProhibitedMoves;
	
	// ---------------------------------------------------
	//                       Members
	// ---------------------------------------------------

	// This is the board - each item refers to a cell
	private int[][] board;
	
	// Total number of discs
	private int     totalDiscs;
	
	//Discs per column
	private int[] discsPerColumn;
	
	// The number of discs in the highest column
	private int     highestDisc;
	
	// The status vector
	private Vector stateVector;
	
	// Possible moves for the current player (columns with index 0,...,NumOfColumns-1)
	private List<Integer> possibleMoves;
	
	// The Winner - winner player id. if no winner yet, than it will be zero
	private int     winnerPlayer;
	
	// Number of the current player = (1 or 2)
	private int       currentPlayer;
	
	//How many Fours for each player 
	public int player1Four;
	public int player2Four;
	
	// ---------------------------------------------------
	//                       C'tor
	// ---------------------------------------------------
	public GameBoard(int p_CurrentPlayer)
	{
		// First index is the column, second the row counted from the bottom.
		board= new int[NumOfColumns][NumOfRows];
		stateVector=new Vector(VectorSize);
		stateVector.setZero();	
		totalDiscs = 0;
		highestDisc = 0;
		discsPerColumn=new int[NumOfColumns];
		winnerPlayer = 0;// no winner yet
		currentPlayer = p_CurrentPlayer;
		possibleMoves = new ArrayList<Integer>();
		
		//Building possible moves array
		for (int i=0; i< NumOfColumns; i++)
		{
			possibleMoves.add(i);
		}	
		player1Four = 0;
		player2Four = 0;
		Player1ForcedWin = new ArrayList<Integer>();
		Player1ProhibitedMoves = new ArrayList<Integer>();
		Player2ForcedWin = new ArrayList<Integer>();
		Player2ProhibitedMoves = new ArrayList<Integer>();
	}
	// ---------------------------------------------------
	//                  Getters and setters
	// ---------------------------------------------------
	
	public Vector getStateVector() {
		// Returns the live vector; insertDisc and removeDisc overwrite its entries in place.
		return stateVector;
	}

	public int getTotalDiscs() {
		return totalDiscs;
	}
	
	public List<Integer> getPossibleMoves() 
	{
		return possibleMoves;
	}


	public int getWinnerPlayer() {
		return winnerPlayer;
	}

	public int[][] getBoard() {
		// Returns the internal array, so changes made by callers alter this board directly; the
		// same holds for getDiscsPerColumn.
		return board;
	}
	
	public int getCurrentPlayer() {
		return currentPlayer;
	}
	
	public int[] getDiscsPerColumn() {
		return discsPerColumn;
	}
	
	public int getHighestDisc() {
		return highestDisc;
	}
	
	public void setTotalDiscs(int pTotalDiscs)
	{
		totalDiscs = pTotalDiscs;
	}
	
	public void setHighestDisc(int pHighestDisc)
	{
		highestDisc = pHighestDisc;
	}
	
	public void setDiscsPerColumn(int[] pDiscsPerColumn)
	{
		// Copies element by element into this board's own array, so the two stay separate; the
		// source needs at least NumOfColumns entries.
		for (int i=0;i< NumOfColumns  ;i++) {
			discsPerColumn[i]=pDiscsPerColumn[i];
		}		
	}
	
	public void setBoard(int[][] pBoard)
	{
		for (int i=0;i< NumOfColumns;i++) {
			for (int j=0;j< NumOfRows;j++) {
				board[i][j]=pBoard[i][j];
			}
		}			
	}
	
	public void setPossibleMoves(List<Integer> pPossibleMoves)
	{
		// Clears then refills, so this list object is kept and only its contents follow the
		// source.
		possibleMoves.clear();
		for (int i=0;i< pPossibleMoves.size();i++) {
			possibleMoves.add(pPossibleMoves.get(i));
		}		
	}
	
	public void setStateVector(Vector pStateVector)
	{
		for (int i=0; i< pStateVector.getSize();i++)
		{
			this.stateVector.setValue(i, pStateVector.getValue(i));
		}
	}

	public void setWinnerPlayer(int pWinnerPlayer) {
		this.winnerPlayer = pWinnerPlayer;
	}
	
	public void setCurrentPlayer(int pCurrentPlayer) {
		this.currentPlayer = pCurrentPlayer;
	}
	
	// ---------------------------------------------------
	//                    Functionallity
	// ---------------------------------------------------
	public void insertDisc(int pColumnIndex, int pPlayer)
	{
		if (isColumnFull(pColumnIndex))
		{
			System.out.println("Cannot insert to column with index = " + pColumnIndex);
			return;
		}
		
		// The column's count is the index of its lowest empty row, so the disc lands on top of the
		// stack; e.g. with 2 discs it goes to row 2.
		board[pColumnIndex][discsPerColumn[pColumnIndex]] = pPlayer;
		discsPerColumn[pColumnIndex]++;		
		totalDiscs++;
		if (discsPerColumn[pColumnIndex] > highestDisc)
		{
			highestDisc = discsPerColumn[pColumnIndex];
		}
		// Once a column holds 6 discs it leaves possibleMoves; indexOf finds its position so
		// remove takes out that entry rather than the one at index pColumnIndex.
		if (discsPerColumn[pColumnIndex]==NumOfRows) {
			possibleMoves.remove(possibleMoves.indexOf(pColumnIndex));
		}
		// re-set fours
		player1Four = 0;
		player2Four = 0;
		updateStateVector();
	}	
	
	public void removeDisc(int pColumnIndex) {
		// Checked before the count drops: a full column is about to get room again, so it rejoins
		// possibleMoves, at the end of the list.
		if (isColumnFull(pColumnIndex)) 
		{
			possibleMoves.add(pColumnIndex);
		}
		board[pColumnIndex][discsPerColumn[pColumnIndex]-1] = EmptyCell;
		totalDiscs--;
		discsPerColumn[pColumnIndex]--;
		// Rescans every column because the removed disc may have come from the only tallest one.
		highestDisc = searchHighestDisc();
		// re-set fours
		player1Four = 0;
		player2Four = 0;
		updateStateVector();
	}
	
	public void updateStateVector()
	{
		//Update the whole status vector. both for player 1 and player 2 features
		Vector state1= FeatureCount.CountFeatures(this, 1);
        Vector state2= FeatureCount.CountFeatures(this, 2);
        // Entries 0..17 come from player 1's count and 18..35 from player 2's, shifted down by 18;
        // e.g. entry 31 takes state2's value at 13.
        for (int i=0;i<VectorSize;i++)
        {
        	if (i< PlayerVectorSize)
        	{
        		stateVector.setValue(i, state1.getValue(i));	
        	}
        	else
        	{
        		stateVector.setValue(i, state2.getValue(i-PlayerVectorSize));
        	}
        	
        }  
	}
	
	public int searchHighestDisc()
	{
		int highest = 0;
		for (int i=0; i<NumOfColumns; i++)
		{
			if (highest < discsPerColumn[i])
			{
				highest = discsPerColumn[i];
			}
		}
		return highest;
	}
	
	public boolean isColumnFull(int pColumnIndex)
	{
		if(discsPerColumn[pColumnIndex] == NumOfRows)
		{
			return true;
		}
		return false;
	}
	
	public boolean isOver()
	{
		// A four for either player ends the game early; otherwise it ends at 48 discs.
		if (player1Four > 0 || player2Four > 0) {
			return true;
		}
		else if (totalDiscs == NumOfRows * NumOfColumns) {
			return true;
		}
		
		return false;
	}
	
	public void decideWinner() {
		// Red is checked first, so if both counters are positive red is named winner; with no four
		// and room left the winner stays unchanged.
		if (player1Four > 0)
		{
			setWinnerPlayer(RedPlayer);
		}
		else if (player2Four > 0)
		{
			setWinnerPlayer(BlackPlayer);
		}
		else if (totalDiscs == NumOfColumns* NumOfRows) {
			//game is over, but no winner for now
			setWinnerPlayer(TieGame);
		}			
	}
	
	/**
	 * Adds rather than sets, so several calls between resets accumulate; any id other than
	 * RedPlayer counts for player 2.
	 */
	public void setFour(int pPlayer, int pStrength) {
		if (pPlayer==GameBoard.RedPlayer) {
			player1Four += pStrength;
		}
		else {
			player2Four += pStrength;
		}
		
	}
	
	public void switchPlayer()
	{
		// Maps 1 to 2 and 2 to 1.
		currentPlayer = 3 - currentPlayer;
	}
	/*
	 * returns a new board that is a copy of a
	 */
	public static GameBoard CopyBoard(GameBoard a)
	{
		// The new board starts empty with all columns open and empty lists, then each setter
		// overwrites its fields from a; addAll copies a's list entries without sharing the list
		// objects.
		GameBoard b = new GameBoard(a.getCurrentPlayer());
		b.setBoard(a.getBoard());
		b.setTotalDiscs(a.getTotalDiscs());
		b.setDiscsPerColumn(a.getDiscsPerColumn());
		b.setHighestDisc(a.getHighestDisc());
		b.setWinnerPlayer(a.getWinnerPlayer());
		b.setCurrentPlayer(a.getCurrentPlayer());
		b.setStateVector(a.getStateVector());
		b.setPossibleMoves(a.getPossibleMoves());
		b.player1Four = a.player1Four;
		b.player2Four = a.player2Four;
		b.Player1ForcedWin.addAll(a.Player1ForcedWin);
		b.Player1ProhibitedMoves.addAll(a.Player1ProhibitedMoves);
		b.Player2ForcedWin.addAll(a.Player2ForcedWin);
		b.Player2ProhibitedMoves.addAll(a.Player2ProhibitedMoves);
		return b;
	}
	
	public static void printBoard(int[][] pBoard)
	{
		System.out.println("Board status:");
		// Prints the top row first so the output reads like the standing board; each row is cells
		// separated by bars, e.g. |0|1|0|0|0|0|0|2|.
		for (int i=0; i< NumOfColumns; i++)
		{
			System.out.print(" _");
		}
		System.out.println();
		for (int j= NumOfRows-1; j>=0; j--)
		{
			for (int i=0; i< NumOfColumns; i++)
			{ 
				if (i== NumOfColumns -1)
				{
					System.out.println("|" + pBoard[i][j] + "|");
				}
				else
				{
					System.out.print("|" + pBoard[i][j] );
				}
			
			}
		}
		for (int i=0; i< NumOfColumns; i++)
		{
			System.out.print(" -");
		}
		System.out.println();
	}
	
	// Used for Random generated examples
	public static int[] generateRandomSizes()
	{
		int[] output = new int[NumOfColumns];
		Random rnd = new Random();
		
		for (int i=0; i< NumOfColumns; i++)
		{
			// nextInt(NumOfRows+1) gives 0 to 6, so a column can come out empty or full.
			output[i] = rnd.nextInt(NumOfRows+1);
		}
		
		return output;
	}
	
	public static int[][] generateRandomBoard(int[] pColumnSizes)
	{
		int[][] output = new int[NumOfColumns][NumOfRows];
		Random rnd = new Random();
		
		for (int i=0; i< NumOfColumns; i++)
		{
			int columnSize = pColumnSizes[i];
			// Cells fill from row 0 up with no gaps, each at random red (1) or black (2), with no
			// balance between the players; each size must be at most NumOfRows.
			for (int j=0; j< columnSize; j++)
			{				
					output[i][j] = rnd.nextInt(2) +1;			
			}
		}
		return output;
	}
	
}
