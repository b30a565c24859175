package game.training;

import game.logic.GameBoard;
import game.logic.Vector;

/**
 * Class counts 18 board features for a player and adds them to the player's feature vector
 */
public class FeatureCount {
	/**
	 * Counts features in columns
	 * @param gameBoard
	 * @param playerState feature vector the counts are added to
	 * @param player - checked player
	 */
	public static void countColumns(GameBoard gameBoard, Vector playerState, int player)
	{
		// board is indexed [column][row] with row 0 at the bottom, and discsInCol[i] is also the
		// row of the next free cell in column i.
		int [] discsInCol = gameBoard.getDiscsPerColumn();
		int [][] board = gameBoard.getBoard();
		int counter = 0;

		int oneInCol = 0;
		int twoInCol = 0;
		int threeInCol = 0;
		int fourInCol = 0;

		for (int i=0; i<GameBoard.NumOfColumns; i++){
			counter = 0;
			// Walks down from the top disc and stops at the first cell not held by the player, so
			// counter is the length of the player's run on top. An empty column leaves it at 0.
			for(int rowPosition=discsInCol[i]-1; rowPosition>=0; rowPosition--){
				if(board[i][rowPosition]==player){
					counter++;
				}
				else{
					break;
				}
			}

			switch(counter){
				// The top run can still reach four only if enough empty rows remain above it; a
				// run of n needs 4-n. With six rows, a single disc on top of 3 discs passes
				// (3+3=6), but on top of 4 discs it fails.
				case 1:
					//check if we now have space to create a four
					if (discsInCol[i]+3 <= GameBoard.NumOfRows)
						oneInCol++;
					break;
				case 2:
					//check if we now have space to create a four
					if (discsInCol[i]+2 <= GameBoard.NumOfRows)
						twoInCol++;
					break;
				case 3:
					//check if we now have space to create a four
					if (discsInCol[i]+1 <= GameBoard.NumOfRows)
						threeInCol++;
					break;
			}
			//four in col
			//first four
			for(int j = 0; j < discsInCol[i] && j < 3; j++){
				if(board[i][j] == player && board[i][j+1] == player && board[i][j+2] == player && board[i][j+3] == player){
					// Each run is counted once, at its lowest window: a run of five matches at j
					// and j+1, but the second match fails because the cell below it is the
					// player's. isLegalIndex must run first, since j-1 is -1 for j=0.
					if (!isLegalIndex(i, j-1))
						fourInCol++;
					else if (board[i][j - 1] != player)
						fourInCol++;
				}
			}
		}
		playerState.addValueToIndex(GameBoard.ThreeInACol, threeInCol);
		gameBoard.setFour(player, fourInCol);
	}

	/**
	 * Counts features in rows
	 * @param gameBoard
	 * @param playerState feature vector the counts are added to
	 * @param player - checked player
	 */
	public static void countRows(GameBoard gameBoard, Vector playerState, int player)
	{
		// A cell at row j in column c is playable right now exactly when discsInCol[c] == j; every
		// "j == discsInCol[...]" test below asks whether a window's empty cells can be filled at
		// once.
		int [] discsInCol = gameBoard.getDiscsPerColumn();
		int highestDisc = gameBoard.getHighestDisc();


		int [][] board =  gameBoard.getBoard();

		int oneInRow = 0;
		int allRowOnes = 0;

		int twoInRow = 0;
		int allRowTwos = 0;

		int blockedThree=0;
		int openThree = 0;
		int allRowThrees = 0;
		int threesHole1 = 0;
		int threesHole2 = 0;

		// Rows from highestDisc upward are skipped. Windows start at columns 0..4, and the reads
		// reach i+3 directly and i+4 through the neighbour check, so the board needs at least
		// eight columns.
		int fourInRow = 0;

		//Check only rows up to the highest disc
		for(int j=0; j<GameBoard.NumOfRows && j<highestDisc; j++){
			//Windows of four start in the first 5 columns
			for(int i=0; i<5; i++){
				//One-In-Row
				//Player disc with 3 gaps
				if(board[i][j]==player && board[i+1][j]==0 &&board[i+2][j]==0 && board[i+3][j]==0){
					//At the left edge
					if (!isLegalIndex(i-1, j)) {
						// A disc at the left edge has no left neighbour. Otherwise the neighbour
						// must not be the player's, so a disc whose run continues leftward is not
						// counted as a single.
						allRowOnes++;
						if(j == discsInCol[i+1] && j == discsInCol[i+2] && j == discsInCol[i+3])
							oneInRow++;
					}
					//Check if there is another disc close to one-in-a-row
					else if (board[i-1][j] != player)
					{
						allRowOnes++;
						if(j == discsInCol[i+1] && j == discsInCol[i+2] && j == discsInCol[i+3]) {
							oneInRow++;
						}
					}
				}
				//Player disc in the second position
				if(board[i][j]==0 && board[i+1][j]==player && board[i+2][j]==0 && board[i+3][j]==0){
					allRowOnes++;
					if(j == discsInCol[i] && j == discsInCol[i+2] && j == discsInCol[i+3]) {
						oneInRow++;
					}
				}
				//Player disc in the third position
				if(board[i][j] == 0 && board[i+1][j] == 0 && board[i+2][j]==player && board[i+3][j]==0){
					allRowOnes++;
					if(j == discsInCol[i] && j == discsInCol[i+1] && j == discsInCol[i+3])
						oneInRow++;
				}
				//Player disc in the forth position
				if(board[i][j]==0 && board[i+1][j]==0 && board[i+2][j]==0 && board[i+3][j]==player){
					//Check if there is another disc close to one-in-a-row
					if (!isLegalIndex(i+4, j)) {
						allRowOnes++;
						if(j == discsInCol[i] && j == discsInCol[i+1] && j == discsInCol[i+2])
							oneInRow++;
					}
					else if (board[i+4][j] != player)
					{
						allRowOnes++;
						if(j == discsInCol[i] && j == discsInCol[i+1] && j == discsInCol[i+2]) {
							oneInRow++;
						}
					}
				}
				//Two-in-a-Row
				//Player discs with 2 gaps
				if(board[i][j]==player && board[i+1][j]==player && board[i+2][j]==0 && board[i+3][j]==0){
					//Check if there is another disc close to two-in-a-row
					if (!isLegalIndex(i-1, j)) {
						allRowTwos++;
						if(j == discsInCol[i+2] && j==discsInCol[i+3])
							twoInRow++;
					}
					else if (board[i-1][j] != player)
					{
						allRowTwos++;
						if(j == discsInCol[i+2] && j==discsInCol[i+3]) {
							twoInRow++;
						}
					}
				}
				//Player discs in the middle positions
				if(board[i][j]==0 && board[i+1][j]==player && board[i+2][j]==player && board[i+3][j]==0){
					allRowTwos++;
					if(j == discsInCol[i] && j==discsInCol[i+3])
						twoInRow++;
				}
				//Player discs in the last positions
				if(board[i][j] == 0 && board[i+1][j] == 0 && board[i+2][j]==player && board[i+3][j]==player){
					//Check if there is another disc close to two-in-a-row
					if (!isLegalIndex(i+4, j)) {
						allRowTwos++;
						if(j == discsInCol[i] && j==discsInCol[i+1])
							twoInRow++;
					}
					else if (board[i+4][j] != player)
					{
						allRowTwos++;
						if(j == discsInCol[i] && j==discsInCol[i+1]) {
							twoInRow++;
						}
					}
				}
				//Three in a Row
				if(board[i][j]==player && board[i+1][j]==player && board[i+2][j]==player && board[i+3][j]==0){
					//Check if there is another disc close to three-in-a-row
					if (!isLegalIndex(i-1, j)) {
						allRowThrees++;
						// The gap at column i+3 is classified by how many discs its column lacks
						// below it: none gives blockedThree, one (discsInCol == j-1) gives
						// threesHole1, two gives threesHole2. Deeper gaps count only in
						// allRowThrees.
						if (j == discsInCol[i + 3])
							blockedThree++;
						else if (j - 1 == discsInCol[i + 3])
							threesHole1++;
						else if (j - 2 == discsInCol[i + 3])
							threesHole2++;
					}
					else if (board[i-1][j] != player)
					{
						allRowThrees++;
						if (j == discsInCol[i + 3])
							blockedThree++;
						else if (j - 1 == discsInCol[i + 3])
							threesHole1++;
						else if (j - 2 == discsInCol[i + 3])
							threesHole2++;
					}
				}
				// Mirror of the previous pattern: the gap is at column i and the right neighbour
				// at i+4 is checked, so the classification uses discsInCol[i].
				if(board[i][j]==0 && board[i+1][j]==player && board[i+2][j]==player && board[i+3][j]==player) {
					//Check if there is another disc close to three-in-a-row
					if (!isLegalIndex(i+4, j)) {
						allRowThrees++;
						if (j == discsInCol[i])
							blockedThree++;
						else if (j - 1 == discsInCol[i])
							threesHole1++;
						else if (j - 2 == discsInCol[i])
							threesHole2++;
					}
					else if (board[i+4][j] != player)
					{
						allRowThrees++;
						if (j == discsInCol[i])
							blockedThree++;
						else if (j - 1 == discsInCol[i])
							threesHole1++;
						else if (j - 2 == discsInCol[i])
							threesHole2++;
					}
				}
				//Open 3
				if(board[i][j]==player && board[i+1][j]==player && board[i+2][j]==player && isLegalIndex(i-1, j) && isLegalIndex(i+3, j) && board[i-1][j]==0 && board[i+3][j]==0
						&&j==discsInCol[i-1] && j==discsInCol[i+3])
					openThree++;
				// A run of four or more is counted once, at its leftmost window.
				if(board[i][j]==player && board[i+1][j]==player && board[i+2][j]==player && board[i+3][j]==player){
					if (!isLegalIndex(i-1, j))
						fourInRow++;
					else if (board[i-1][j] != player)
						fourInRow++;
				}
			}
		}


		playerState.addValueToIndex(GameBoard.TwoInARow, twoInRow);
		playerState.addValueToIndex(GameBoard.OneSideThreeInARow, blockedThree);
		playerState.addValueToIndex(GameBoard.TwoSideThreeInARow, openThree);
		playerState.addValueToIndex(GameBoard.AllRowThrees, allRowThrees);
		playerState.addValueToIndex(GameBoard.ThreeInARowHole1, threesHole1);
		playerState.addValueToIndex(GameBoard.ThreeInARowHole2, threesHole2);

		gameBoard.setFour(player, fourInRow);
	}

	/**
	 * Counts features in diagonals
	 * @param gameBoard
	 * @param playerState feature vector the counts are added to
	 * @param player - checked player
	 */
	public static void countDiagonals(GameBoard gameBoard, Vector playerState, int player)
	{
		int oneMoveToWin = 0;
		int [] discsInCol = gameBoard.getDiscsPerColumn();

		int [][] board = gameBoard.getBoard();

		int blockedThree = 0;
		int openThree = 0;
		int allThrees = 0;
		int threeHole1 = 0;
		int twoDiagonal = 0;
		int threeHole2 = 0;
		int allTwos = 0;
		int fourInRow = 0;
		int prohibitedMove = 0;

		// Windows start in rows 0..2. The first inner loop rises to the right from columns 0..4
		// and the second rises to the left from columns 7..3, so the board needs at least six rows
		// and eight columns.
		for(int j=0; j<3; j++){
			//bottom left to top right
			for(int i=0; i<5; i++) {

				//Two - player
				if (board[i][j] == player && board[i + 1][j + 1] == player && board[i + 2][j + 2] == 0 && board[i + 3][j + 3] == 0) {
					//Check if there is another disc close to two-in-a-row
					if (!isLegalIndex(i - 1, j - 1)) {
						allTwos++;
						if (j + 2 == discsInCol[i + 2] && j + 3 == discsInCol[i + 3])
							twoDiagonal++;
					} else if (board[i - 1][j - 1] != player) {
						allTwos++;
						if (j + 2 == discsInCol[i + 2] && j + 3 == discsInCol[i + 3]) {
							twoDiagonal++;
						}
					}
				}
				if (board[i][j] == 0 && board[i + 1][j + 1] == player && board[i + 2][j + 2] == player && board[i + 3][j + 3] == 0) {
					allTwos++;
					if (j == discsInCol[i] && j + 3 == discsInCol[i + 3])
						twoDiagonal++;
				}
				if (board[i][j] == 0 && board[i + 1][j + 1] == 0 && board[i + 2][j + 2] == player && board[i + 3][j + 3] == player) {
					//Check if there is another disc close to two-in-a-row
					if (!isLegalIndex(i + 4, j + 4)) {
						allTwos++;
						if (j == discsInCol[i] && j + 1 == discsInCol[i + 1])
							twoDiagonal++;
					} else if (board[i + 4][j + 4] != player) {
						allTwos++;
						if (j == discsInCol[i] && j + 1 == discsInCol[i + 1]) {
							twoDiagonal++;
						}
					}
				}

				//bl tr
				if (board[i][j] == player && board[i + 1][j + 1] == player && board[i + 2][j + 2] == player && board[i + 3][j + 3] == 0) {
					if (!isLegalIndex(i - 1, j - 1)) {
						allThrees++;
						// The gap is the upper end at (i+3, j+3): it is playable when
						// discsInCol[i+3] == j+3, and it needs one or two more discs below it when
						// the count is j+2 or j+1.
						if (j + 3 == discsInCol[i + 3])
							blockedThree++;
						else if (j + 3 - 1 == discsInCol[i + 3])
							threeHole1++;
						else if (j + 3 - 2 == discsInCol[i + 3])
							threeHole2++;
					}
					//Check if there is another disc before or after to three-in-a-row
					else if (board[i - 1][j - 1] != player) {
						allThrees++;
						if (j + 3 == discsInCol[i + 3])
							blockedThree++;
						else if (j + 3 - 1 == discsInCol[i + 3])
							threeHole1++;
						else if (j + 3 - 2 == discsInCol[i + 3])
							threeHole2++;
					}
				}
				if (board[i][j] == 0 && board[i + 1][j + 1] == player && board[i + 2][j + 2] == player && board[i + 3][j + 3] == player) {

					if (!isLegalIndex(i + 4, j + 4)) {
						allThrees++;
						// Here the gap is the lower end at (i, j), so the same classification
						// tests row j of column i.
						if (j == discsInCol[i])
							blockedThree++;
						else if (j - 1 == discsInCol[i])
							threeHole1++;
						else if (j - 2 == discsInCol[i])
							threeHole2++;
					} else if (board[i + 4][j + 4] != player) {
						allThrees++;
						if (j == discsInCol[i])
							blockedThree++;
						else if (j - 1 == discsInCol[i])
							threeHole1++;
						else if (j - 2 == discsInCol[i])
							threeHole2++;
					}
				}

				//Open 3
				if (board[i][j] == player && board[i + 1][j + 1] == player && board[i + 2][j + 2] == player && isLegalIndex(i - 1, j - 1) && isLegalIndex(i + 3, j + 3)
						&& board[i - 1][j - 1] == 0 && board[i + 3][j + 3] == 0 && j - 1 == discsInCol[i - 1] && j + 3 == discsInCol[i + 3]) {
					// Reached only when both ends are empty and playable now. The isLegalIndex
					// tests come before the reads at the ends, so windows at the board edge stop
					// before indexing out of range.
					openThree++;
				}

				//Four in a Row
				//check first four
				if (board[i][j] == player && board[i + 1][j + 1] == player && board[i + 2][j + 2] == player && board[i + 3][j + 3] == player ) {
					//Check if there is another 4 close
					if (!isLegalIndex(i - 1, j - 1)) {
						// Counted once, at the lowest window of the run.
						fourInRow++;
					} else if (board[i - 1][j - 1] != player)
						fourInRow++;
				}
			}
			// bottom right to top left now
			for(int i=7; i>2; i--) {
				//Two - player
				if (board[i][j] == player && board[i - 1][j + 1] == player && board[i - 2][j + 2] == 0 && board[i - 3][j + 3] == 0) {
					//Check if there is another disc close to two-in-a-row
					if (!isLegalIndex(i + 1, j - 1)) {
						allTwos++;
						if (j + 2 == discsInCol[i - 2] && j + 3 == discsInCol[i - 3])
							twoDiagonal++;
					} else if (board[i + 1][j - 1] != player) {
						allTwos++;
						if (j + 2 == discsInCol[i - 2] && j + 3 == discsInCol[i - 3]) {
							twoDiagonal++;
						}
					}
				}
				if (board[i][j] == 0 && board[i - 1][j + 1] == player && board[i - 2][j + 2] == player && board[i - 3][j + 3] == 0) {
					allTwos++;
					if (j == discsInCol[i] && j + 3 == discsInCol[i - 3])
						twoDiagonal++;

				}
				if (board[i][j] == 0 && board[i - 1][j + 1] == 0 && board[i - 2][j + 2] == player && board[i - 3][j + 3] == player) {
					//Check if there is another disc close to two-in-a-row
					if (!isLegalIndex(i - 4, j + 4)) {
						allTwos++;
						if (j == discsInCol[i] && j + 1 == discsInCol[i - 1])
							twoDiagonal++;
					} else if (board[i - 4][j + 4] != player) {
						allTwos++;
						if (j == discsInCol[i] && j + 1 == discsInCol[i - 1]) {
							twoDiagonal++;
						}
					}
				}

				//br tl
				if (board[i][j] == player && board[i - 1][j + 1] == player && board[i - 2][j + 2] == player && board[i - 3][j + 3] == 0) {
					if (!isLegalIndex(i + 1, j - 1)) {
						allThrees++;
						if (j + 3 == discsInCol[i - 3])
							blockedThree++;
						else if (j + 3 - 1 == discsInCol[i - 3])
							threeHole1++;
						else if (j + 3 - 2 == discsInCol[i - 3])
							threeHole2++;
					}
					//Check if there is another disc before or after to three-in-a-row
					else if (board[i + 1][j - 1] != player) {
						allThrees++;
						if (j + 3 == discsInCol[i - 3])
							blockedThree++;
						else if (j + 3 - 1 == discsInCol[i - 3])
							threeHole1++;
						else if (j + 3 - 2 == discsInCol[i - 3])
							threeHole2++;
					}
				}
				if (board[i][j] == 0 && board[i - 1][j + 1] == player && board[i - 2][j + 2] == player && board[i - 3][j + 3] == player) {

					if (!isLegalIndex(i - 4, j + 4)) {
						allThrees++;
						if (j == discsInCol[i])
							blockedThree++;
						else if (j - 1 == discsInCol[i])
							threeHole1++;
						else if (j - 2 == discsInCol[i])
							threeHole2++;
					} else if (board[i - 4][j + 4] != player) {
						allThrees++;
						if (j == discsInCol[i])
							blockedThree++;
						else if (j - 1 == discsInCol[i])
							threeHole1++;
						else if (j - 2 == discsInCol[i])
							threeHole2++;
					}
				}

				//Open 3
				if (board[i][j] == player && board[i - 1][j + 1] == player && board[i - 2][j + 2] == player && isLegalIndex(i + 1, j - 1) && isLegalIndex(i - 3, j + 3)
						&& board[i + 1][j - 1] == 0 && board[i - 3][j + 3] == 0 && j - 1 == discsInCol[i + 1] && j + 3 == discsInCol[i - 3]) {
					openThree++;
				}

				//Four in a Row
				//check first four
				if (board[i][j] == player && board[i - 1][j + 1] == player && board[i - 2][j + 2] == player && board[i - 3][j + 3] == player ) {
					//Check if there is another 4 close
					if (!isLegalIndex(i + 1, j - 1)) {
						fourInRow++;
					} else if (board[i + 1][j - 1] != player)
						fourInRow++;
				}
			}
		}

		playerState.addValueToIndex(GameBoard.TwoSideThreeInADiagonal, openThree);
		playerState.addValueToIndex(GameBoard.OneSideThreeInADiagonal, blockedThree);
		playerState.addValueToIndex(GameBoard.AllDiagonalThrees, allThrees);
		playerState.addValueToIndex(GameBoard.ThreeInADiagonalHole1, threeHole1);
		playerState.addValueToIndex(GameBoard.ThreeInADiagonalHole2, threeHole2);
		playerState.addValueToIndex(GameBoard.TwoInADiagonal, twoDiagonal);
		playerState.addValueToIndex(GameBoard.OneMoveToWin, oneMoveToWin);
		playerState.addValueToIndex(GameBoard.ProhibitedMove, prohibitedMove);
		gameBoard.setFour(player, fourInRow);
	}

	/**
	 * Counts potential fours
	 * @param gameBoard
	 * @param playerState feature vector the counts are added to
	 * @param player - checked player
	 */
	public static void countPotentialFours(GameBoard gameBoard, Vector playerState, int player)
	{
		int [] discsInCol = gameBoard.getDiscsPerColumn();
		int highestDisc = gameBoard.getHighestDisc();

		int [][] board = gameBoard.getBoard();
		int numPotentialFours = 0;
		int winColumns = 0;
		int prohibitedMoves = 0;
		int oneMoveToWin = 0;
		int oneMoveToWinHole = 0;
		// 3-player swaps 1 and 2, so player must be 1 or 2.
		int opponent = (3-player);

		// init potential fours arrays
		boolean [][] playerPotentialFours = new boolean[GameBoard.NumOfColumns][GameBoard.NumOfRows];
		boolean [][] opponentPotentialFours = new boolean[GameBoard.NumOfColumns][GameBoard.NumOfRows];

		// first we count potential fours in every spot in the board
		// we start from the bottom left of the board and move row by row
		for (int j=0; j<GameBoard.NumOfRows; j++){
			for (int i=0; i<GameBoard.NumOfColumns; i++){
				// Rows above highestDisc are never marked for either side.
				if(j>highestDisc){
					playerPotentialFours[i][j] = false;
					opponentPotentialFours[i][j] = false;
				}
				else if (board[i][j] != 0){
					playerPotentialFours[i][j] = false;
					opponentPotentialFours[i][j] = false;
				}
				/* For each empty spot we check every position it can take in a four
				 * horizontally, vertically and on both diagonals
				 */
				else{
					//Case 1: the potential four spot is in the fourth position
					if (isLegalIndex(i-3 ,j)) {
						// Each case places the empty cell at one position of a four-cell line and
						// needs the other three cells to hold one side's discs. Only the two ends
						// are range-checked, because the middle cells lie between them.
						if (board[i - 3][j] == player && board[i - 2][j] == player && board[i - 1][j] == player) {
							playerPotentialFours[i][j] = true;
						}
					}
					// Opponent
					if (isLegalIndex(i-3 ,j)) {
						if (board[i - 3][j] == opponent && board[i - 2][j] == opponent && board[i - 1][j] == opponent) {
							opponentPotentialFours[i][j] = true;
						}
					}
					//Case 2: the potential four spot is in the third position
					if (isLegalIndex(i-2 ,j) && isLegalIndex(i+1, j)) {
						if (board[i + 1][j] == player && board[i - 1][j] == player && board[i - 2][j] == player) {
							playerPotentialFours[i][j] = true;
						}
					}
					//Opponent
					if (isLegalIndex(i-2 ,j) && isLegalIndex(i+1, j)) {
						if (board[i + 1][j] == opponent && board[i - 1][j] == opponent && board[i - 2][j] == opponent) {
							opponentPotentialFours[i][j] = true;
						}
					}
					//Case 3: the potential four spot is in the second place
					if (isLegalIndex(i+2 ,j) && isLegalIndex(i-1, j)) {
						if (board[i + 2][j] == player && board[i + 1][j] == player && board[i - 1][j] == player) {
							playerPotentialFours[i][j] = true;
						}
					}
					//Opponent
					if (isLegalIndex(i+2 ,j) && isLegalIndex(i-1, j)) {
						if (board[i + 2][j] == opponent && board[i + 1][j] == opponent && board[i - 1][j] == opponent) {
							opponentPotentialFours[i][j] = true;
						}
					}
					//Case 4: the potential four starts here
					if (isLegalIndex(i+3 ,j)) {
						if (board[i + 3][j] == player && board[i + 2][j] == player && board[i + 1][j] == player) {
							playerPotentialFours[i][j] = true;
						}
					}
					// Opponent
					if (isLegalIndex(i+3 ,j)) {
						if (board[i + 3][j] == opponent && board[i + 2][j] == opponent && board[i + 1][j] == opponent) {
							opponentPotentialFours[i][j] = true;
						}
					}
					//Case 5: vertical check
					if (isLegalIndex(i ,j-3)) {
						// The vertical case looks only downward, because the cells above an empty
						// cell are empty too.
						if (board[i][j - 1] == player && board[i][j - 2] == player && board[i][j - 3] == player) {
							playerPotentialFours[i][j] = true;
						}
					}
					//Opponent
					if (isLegalIndex(i ,j-3)) {
						if (board[i][j - 1] == opponent && board[i][j - 2] == opponent && board[i][j - 3] == opponent) {
							opponentPotentialFours[i][j] = true;
						}
					}
					//Case 6: diagonal check, spot at the top left end
					if (isLegalIndex(i+3 ,j-3)) {
						if (board[i + 1][j - 1] == player && board[i + 2][j - 2] == player && board[i + 3][j - 3] == player) {
							playerPotentialFours[i][j] = true;
						}
					}
					//Opponent
					if (isLegalIndex(i+3 ,j-3)) {
						if (board[i + 1][j - 1] == opponent && board[i + 2][j - 2] == opponent && board[i + 3][j - 3] == opponent) {
							opponentPotentialFours[i][j] = true;
						}
					}
					//Case 7: diagonal check middle
					if (isLegalIndex(i-1 ,j+1) && isLegalIndex(i+2, j-2)) {
						if (board[i - 1][j + 1] == player && board[i + 1][j - 1] == player && board[i + 2][j - 2] == player) {
							playerPotentialFours[i][j] = true;
						}
					}
					//Opponent
					if (isLegalIndex(i-1 ,j+1) && isLegalIndex(i+2, j-2)) {
						if (board[i - 1][j + 1] == opponent && board[i + 1][j - 1] == opponent && board[i + 2][j - 2] == opponent) {
							opponentPotentialFours[i][j] = true;
						}
					}
					//Case 8: diagonal check middle II
					if (isLegalIndex(i-2 ,j+2) && isLegalIndex(i+1, j-1)) {
						if (board[i - 2][j + 2] == player && board[i - 1][j + 1] == player && board[i + 1][j - 1] == player) {
							playerPotentialFours[i][j] = true;
						}
					}
					//Opponent
					if (isLegalIndex(i-2 ,j+2) && isLegalIndex(i+1, j-1)) {
						if (board[i - 2][j + 2] == opponent && board[i - 1][j + 1] == opponent && board[i + 1][j - 1] == opponent) {
							opponentPotentialFours[i][j] = true;
						}
					}
					//Case 9: diagonal check, spot at the bottom right end
					if (isLegalIndex(i-3 ,j+3)) {
						if (board[i - 3][j + 3] == player && board[i - 2][j + 2] == player && board[i - 1][j + 1] == player) {
							playerPotentialFours[i][j] = true;
						}
					}
					//Opponent
					if (isLegalIndex(i-3 ,j+3)) {
						if (board[i - 3][j + 3] == opponent && board[i - 2][j + 2] == opponent && board[i - 1][j + 1] == opponent) {
							opponentPotentialFours[i][j] = true;
						}
					}
					//Case 10: diagonal check, spot at the top right end
					if (isLegalIndex(i-3 ,j-3)) {
						if (board[i - 1][j - 1] == player && board[i - 2][j - 2] == player && board[i - 3][j - 3] == player) {
							playerPotentialFours[i][j] = true;
						}
					}
					//Opponent
					if (isLegalIndex(i-3 ,j-3)) {
						if (board[i - 1][j - 1] == opponent && board[i - 2][j - 2] == opponent && board[i - 3][j - 3] == opponent) {
							opponentPotentialFours[i][j] = true;
						}
					}
					//Case 11: diagonal check middle III
					if (isLegalIndex(i+1 ,j+1) && isLegalIndex(i-2, j-2)) {
						if (board[i + 1][j + 1] == player && board[i - 1][j - 1] == player && board[i - 2][j - 2] == player) {
							playerPotentialFours[i][j] = true;
						}
					}
					//Opponent
					if (isLegalIndex(i+1 ,j+1) && isLegalIndex(i-2, j-2)) {
						if (board[i + 1][j + 1] == opponent && board[i - 1][j - 1] == opponent && board[i - 2][j - 2] == opponent) {
							opponentPotentialFours[i][j] = true;
						}
					}
					//Case 12: diagonal check middle IV
					if (isLegalIndex(i+2 ,j+2) && isLegalIndex(i-1, j-1)) {
						if (board[i + 2][j + 2] == player && board[i + 1][j + 1] == player && board[i - 1][j - 1] == player) {
							playerPotentialFours[i][j] = true;
						}
					}
					//Opponent
					if (isLegalIndex(i+2 ,j+2) && isLegalIndex(i-1, j-1)) {
						if (board[i+2][j+2] == opponent && board[i+1][j+1] == opponent && board[i-1][j-1] == opponent) {
							opponentPotentialFours[i][j] = true;
						}
					}
					//Case 13: diagonal check, spot at the bottom left end
					if (isLegalIndex(i+3 ,j+3)) {
						if (board[i + 3][j + 3] == player && board[i + 2][j + 2] == player && board[i + 1][j + 1] == player) {
							playerPotentialFours[i][j] = true;
						}
					}
					//Opponent
					if (isLegalIndex(i+3 ,j+3)) {
						if (board[i + 3][j + 3] == opponent && board[i + 2][j + 2] == opponent && board[i + 1][j + 1] == opponent) {
							opponentPotentialFours[i][j] = true;
						}
					}

					// Only the player's cells are counted. The opponent's marks are used only in
					// the column pass below.
					if (playerPotentialFours[i][j])
						numPotentialFours++;
				}
			}
		}

		// Now for each column, if the spots above height are potential fours for us,
		// we can win thanks to these. if the are opponents - we cannot play here,
		// else we count the coerced move
		for (int i=0; i<GameBoard.NumOfColumns; i++){

			// discsInCol[i] <= 4 keeps discsInCol[i]+1 a valid row index, which needs at least six
			// rows; a column holding 5 discs skips these two-cell checks. The one-move-to-win
			// check after this block is outside the guard, and its isColumnFull test must stay
			// first so a full column's count is never used as a row index.
			if (discsInCol[i] <= 4) {
				// check for win
				if (playerPotentialFours[i][discsInCol[i]] && playerPotentialFours[i][discsInCol[i]+1] &&
						!opponentPotentialFours[i][discsInCol[i]])
					winColumns += 1;
				// check for prohibited move
				if (!playerPotentialFours[i][discsInCol[i]] && opponentPotentialFours[i][discsInCol[i]+1])
					prohibitedMoves += AddCoercedMove(gameBoard, i, 2,  player);
				// check for hole potential
				if (!playerPotentialFours[i][discsInCol[i]] && !opponentPotentialFours[i][discsInCol[i]] &&
						playerPotentialFours[i][discsInCol[i]+1])
					oneMoveToWinHole += 1;
			}

			// check for one move to win
			if (!gameBoard.isColumnFull(i)&& playerPotentialFours[i][discsInCol[i]])
				oneMoveToWin += AddCoercedMove(gameBoard, i, 1, player);
		}

		playerState.addValueToIndex(GameBoard.PotentialFour, numPotentialFours);
		playerState.addValueToIndex(GameBoard.WinColumns, winColumns);
		playerState.addValueToIndex(GameBoard.ProhibitedMove, prohibitedMoves);
		playerState.addValueToIndex(GameBoard.OneMoveToWin, oneMoveToWin);
		playerState.addValueToIndex(GameBoard.OneMoveToWinHole, oneMoveToWinHole);

	}


	/**
	 * main method for calculating features policy vector for each state
	 * @param gameBoard - used to calculate features
	 * @param player - player whose features are counted
	 * @return weight vector of features
	 */
	public static Vector CountFeatures(GameBoard gameBoard, int player) {

		// A new vector is made for each call, and the counters only add into it. ProhibitedMove
		// and OneMoveToWin receive adds from more than one counter.
		Vector features = new Vector(GameBoard.PlayerVectorSize);

		if (player == 1)
		{
			// This player's sets are cleared before counting because AddCoercedMove returns 1 only
			// for a column not yet in the set; without the clear, columns from an earlier call
			// would be counted as 0.
			gameBoard.Player1ForcedWin.clear();
			gameBoard.Player1ProhibitedMoves.clear();
		}
		else
		{
			gameBoard.Player2ForcedWin.clear();
			gameBoard.Player2ProhibitedMoves.clear();
		}
		// Besides the vector, these calls update gameBoard through setFour and the forced-win and
		// prohibited-move sets.
		countColumns(gameBoard, features, player);
		countRows(gameBoard, features, player);
		countDiagonals(gameBoard, features, player);
		countPotentialFours(gameBoard, features, player);

		// The forced and prohibit moves are calculated in the previous functions
		return  features;
	}

	/**
	 * Checks if indexes of board are legal
	 * @param column
	 * @param row
	 * @return if two are legal
	 */
	 public static boolean isLegalIndex(int column, int row) {
		// Valid columns run from 0 to NumOfColumns-1 and valid rows from 0 to NumOfRows-1. Callers
		// use this check before reading neighbours that may lie off the board.
		boolean legalColumn = (column < GameBoard.NumOfColumns && column >= 0);
		boolean legalRow = (row < GameBoard.NumOfRows && row >= 0);
		if (legalColumn && legalRow)
			return true;
		return false;

	}
	/**
	 * Records a new forced win or prohibited move in the player's set
	 * @param gameBoard
	 * @param move
	 * @param moveType - 1 for forced win move, 2 for prohibited move
	 * @param player
	 * @return 1 if the move was new, otherwise 0
	 */
	public static int AddCoercedMove(GameBoard gameBoard, int move, int moveType, int player)
	{
		// Returns 1 only the first time a column enters the set, so a column counts at most once
		// between clears. A moveType other than 1 or 2 changes nothing and returns 0, and any
		// player other than 1 uses the Player2 sets.
		int count = 0;
		if (player == 1) {
			if (moveType == 1 && !gameBoard.Player1ForcedWin.contains(move)) {
				gameBoard.Player1ForcedWin.add(move);
				count += 1;
			}
			else if (moveType == 2 && !gameBoard.Player1ProhibitedMoves.contains(move)) {
				gameBoard.Player1ProhibitedMoves.add(move);
				count += 1;
			}
		}
		else
			if (moveType == 1 && !gameBoard.Player2ForcedWin.contains(move)) {
				gameBoard.Player2ForcedWin.add(move);
				count += 1;
			}
			else if (moveType == 2 && !gameBoard.Player2ProhibitedMoves.contains(move)) {
				gameBoard.Player2ProhibitedMoves.add(move);
				count += 1;
			}
		return count;
	}

}
