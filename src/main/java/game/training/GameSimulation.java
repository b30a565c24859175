package game.training;

import game.logic.GameBoard;
import game.logic.Vector;

import java.util.Arrays;

/*
 * GameSimulation class is used to simulate a game between two players.
 * The game ends when the board reports that it is over.
 * Forced wins and forced blocks are played first, otherwise each player chooses its own move.
 * After each move by each player the weight vector of the other player is updated.
 * 
 * Afterwards this game is used in the trainAgent method for playing multiple games.
 */
public class GameSimulation {

	//Player1 is Red, Player2 is Black
	private TrainPlayer player1;
	private TrainPlayer player2;
	
	//Board
	private GameBoard board;
		
	//The current player (1 or 2)
	private int currentPlayer;
	 
	//Used to print output to test function
	private boolean watchGame;
	
	//Turns passed, used to compute the learning rate
	public static double TurnsPassed = 0;
	
	
	//Constructors
	public GameSimulation()
	{
		this.currentPlayer = 1;
		// Player 1 always moves first in a new simulation.
		this.board = new GameBoard(currentPlayer);
		// The default players are RANDOM with zero weights.
		this.player1 = new TrainPlayer(1);
		this.player2 = new TrainPlayer(2);
		this.watchGame = false;
	}
	
	public GameSimulation(TrainPlayer p1, TrainPlayer p2)
	{
		this.currentPlayer = 1;
		this.board = new GameBoard(currentPlayer);
		this.player1 = p1;
		this.player2 = p2;
		this.watchGame = false;
	}
	
	
	public GameSimulation(TrainPlayer p1, TrainPlayer p2,boolean watch)
	{
		this.currentPlayer = 1;
		this.board = new GameBoard(currentPlayer);
		this.player1 = p1;
		this.player2 = p2;
		this.watchGame = watch;
	}
	
	
	
	//Function used to play a game between two players.
	public int playGame()
	{
		//The stateVector Action for player1 - at
		int player1Action = 0;
		int player2Action = 0;
		
		//Values for player1 Sarsa update: [err = r_t + gamma * Q_t(S_t+1,a_t+1) - Q_t(S_t,a_t)], w = w + alpha * err * S_t.
		double player1OldExpectedReturn = 0; //Q_t(S_t,a_t)
		double player1NewExpectedReturn = 0; //Q_t(S_t+1,a_t+1)	
		// Rewards stay 0 for the whole loop. Only the final update after the loop uses a nonzero
		// reward.
		double player1Reward = 0; //r_t
		Vector player1St = new Vector(GameBoard.VectorSize); //S_t
		Vector player1Stplus1 = new Vector(GameBoard.VectorSize); //S_t+1
		
		//Values for player1
		player1St.setZero();
		player1Stplus1.setZero();
		
		//Values for player2
		double player2OldExpectedReturn = 0;
		double player2NewExpectedReturn = 0;
		
		double player2Reward = 0;
		Vector player2St = new Vector(GameBoard.VectorSize);
		Vector player2Stplus1 = new Vector(GameBoard.VectorSize);
		
		// A zero S_t makes player2's first update do nothing, since the change is alpha * err *
		// S_t.
		player2St.setZero();
		player2Stplus1.setZero();
		
		Vector CurrentState = new Vector(GameBoard.VectorSize);
		CurrentState.setZero();
		
		//Start playing until the game is over
		while (board.isOver() == false) {
			
			//Update the Alpha value (1 / (turns passed + 1))
			SarsaLearning.Alpha = 1/(TurnsPassed + 1);
			
			//player1 t == 0
			player1St.copyVector(CurrentState);
			
			//Q_t (S_t,a_t)
			player1OldExpectedReturn = player1NewExpectedReturn;
			
			//set Action
			if (board.Player1ForcedWin != null && board.Player1ForcedWin.isEmpty() == false) {
				// Player1 takes its own first listed forced win. Failing that, it plays player2's
				// first forced-win column to block it. Only the first list entry is used.
				player1Action = board.Player1ForcedWin.get(0);
			} else if (board.Player2ForcedWin != null && board.Player2ForcedWin.isEmpty() == false) {
				player1Action = board.Player2ForcedWin.get(0);
			} else {
				player1Action = player1.chooseMove(board, watchGame);
			}
			
			//player1 play the move
			board.insertDisc(player1Action, currentPlayer);
			// CurrentState is now the position after the move. It is player2's S_t+1 here and
			// becomes player2's S_t after the switch.
			CurrentState.copyVector(board.getStateVector());
			
			//If the game is over -> stop playing
			if (board.isOver()) {
				// decideWinner must run before break so getWinnerPlayer after the loop reads the
				// result. The opponent gets no in-loop update on this path; the final updates
				// cover it.
				board.decideWinner();
				break;
			}
			
			//Q_t(S_t+1,a_t+1) for player2
			player2NewExpectedReturn = Vector.dotProduct(CurrentState,player2.getWeights());
						
			//Change weights
			player2.setWeights(SarsaLearning.UpdateWeightVector(player2.getWeights(),player2Reward,player2St,
							player2OldExpectedReturn,player2NewExpectedReturn, watchGame,player2.getRole()));

			//switch player
			switchPlayer();
			// The simulation's currentPlayer and the board's player are flipped together.
			// insertDisc is called with currentPlayer, so the two must stay in step.
			board.switchPlayer();
			
			//player2 t == 1
			player2St.copyVector(CurrentState);
			
			//Q_t(S_t,a_t)
			player2OldExpectedReturn = player2NewExpectedReturn;
			
			//set Action
			if (board.Player2ForcedWin != null && board.Player2ForcedWin.isEmpty() == false) {
				// Same order for player2: its own forced win first, then a block of player1's.
				player2Action = board.Player2ForcedWin.get(0);
			} else if (board.Player1ForcedWin != null && board.Player1ForcedWin.isEmpty() == false) {
				player2Action = board.Player1ForcedWin.get(0);
			} else {
				player2Action = player2.chooseMove(board, watchGame);
			}
			
			//player2 play the move
			board.insertDisc(player2Action, currentPlayer);
			CurrentState.copyVector(board.getStateVector());
			
			//If the game is over -> stop playing
			if (board.isOver()) {
				board.decideWinner();
				break;
			}
			
			//Q_t(S_t+1,a_t+1) for player1
			player1NewExpectedReturn = Vector.dotProduct(CurrentState,player1.getWeights());
			
			//Update weights
			player1.setWeights(SarsaLearning.UpdateWeightVector(player1.getWeights(),player1Reward,player1St,player1OldExpectedReturn,player1NewExpectedReturn, watchGame,player1.getRole()));
			
			switchPlayer();
			board.switchPlayer();
										
			// TurnsPassed is static, so it is shared across games and counts one per full pair of
			// moves. At 20 turns, the next Alpha is 1/21, about 0.048.
			TurnsPassed = TurnsPassed + 1;
		}
				
		//All turns passed for both players
		//Calculate Reward
		player1Reward = getReward(board.getWinnerPlayer(), 1);
		player2Reward = getReward(board.getWinnerPlayer(), 2);
		
		//At the end of the game goes through last move
		if (player1.getType() == TrainPlayer.AGENT)
		{
			//Expected return is zero now since its the end of the game
			player1NewExpectedReturn = 0;
			
			//Update last change only if its agent
			player1.setWeights(SarsaLearning.UpdateWeightVector(player1.getWeights(),player1Reward,player1St,
					player1OldExpectedReturn,player1NewExpectedReturn, watchGame,player1.getRole()));	
		}
		// Final update with Q(S_t+1) = 0, so err = reward - Q_t(S_t,a_t). Only AGENT weights
		// change here, while the in-loop updates apply to every type.
		if (player2.getType() == TrainPlayer.AGENT)
		{
			//Expected return is zero now since its the end of the game
			player2NewExpectedReturn = 0;
			
			//Update last change only if its agent
			player2.setWeights(SarsaLearning.UpdateWeightVector(player2.getWeights(),player2Reward,player2St,
					player2OldExpectedReturn,player2NewExpectedReturn, watchGame,player2.getRole()));	
		}

		if (watchGame)
		{
			PrintStats(board);
		}
		
		// TrainAgent counts 1 as a red win, 2 as a black win, and anything else as neither.
		return board.getWinnerPlayer(); 
	}
	
	
	//Function used to switch player int (1 to 2 / 2 to 1)
	public void switchPlayer()
	{
		// 3 - p maps 1 to 2 and 2 to 1.
		this.currentPlayer = 3 - this.currentPlayer;
	}
	
	
	//Function used to get the game board
	public GameBoard getGameBoard()
	{
		return this.board;
	}
	
	
	//Function used to return the immediate reward for the specific player based on the winner of the game
	public double getReward(int winner, int player)
	{
		double reward = 0.0;
		
		//If player wins
		if (winner == player)
		{
			reward = 1;
		}
		
		//If other player wins
		else if (winner == (3-player))
		{
			// 3 - player is the opponent. Any other winner value leaves the reward at 0.
			reward = -1;
		}
				
		return reward;
	}
	
	
	//Function used to print relevant statistics about the gameboard
	public static void PrintStats(GameBoard g)
	{
		
		//Print the board and its values
		GameBoard.printBoard(g.getBoard());
		System.out.println("Winner Player: " + g.getWinnerPlayer());
		System.out.println("Current Player: " + g.getCurrentPlayer());
		System.out.println("Total Moves: " + g.getTotalDiscs());
		System.out.println("Highest Disc: " + g.getHighestDisc());
		System.out.println("Discs per Column: " + Arrays.toString(g.getDiscsPerColumn()));
		System.out.println("Possible Moves: " + g.getPossibleMoves());
		System.out.println("Game Vector:    " + g.getStateVector().indexVector());
	}
}
