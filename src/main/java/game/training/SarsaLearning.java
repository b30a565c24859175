package game.training;

import game.logic.GameBoard;
import game.logic.Vector;

/*
 * SarsaLearning class implements the SARSA bootstrapping algorithm used for learning.
 * Game is played from TrainPlayer class vs TrainPlayer class, which may be TRAINER, AGENT or RANDOM.
 * Two Weights vectors are used for the combination, one for each player.
 * After each move in the game the vector updates its weights as follows: 
 * [err = r_t + gamma * Q_t(S_t+1,a_t+1) - Q_t(S_t,a_t)], 
 * w = w + alpha * err * S_t.
 * Bootstrapping is implemented.
 * After the game is finished the weight vector of each agent is updated with the final reward.
 */
public class SarsaLearning {
	
	//The learning-rate value for the Q-learning function
	public static double Alpha = 0.001;
	
	//The discount factor value for the Q-learning function
	public static double Gamma = 0.8;
	
	/*
	 * Function used to train Agent vs (Trainer or other Agent) (or whatever combination)
	 * 
	 * int games --> Number of games to be played
	 * int filePrintCount --> Rate of statistics prints and weight log saves, values <= 0 are ignored
	 * int gameToWatch --> The game number which we want to watch from the start(board and weight updates)
	 * int player1Type --> The type of player1
	 * int player2Type --> The type of player2
	 * int player1Depth --> The minimax Depth(if necessary) for player1
	 * int player2Depth --> The minimax Depth(if necessary) for player2
	 * String player1Filename --> File for initializing weights for player1
	 * String player2Filename --> File for initializing weights for player2
	 * int turns --> Starting value of the turns passed (used for the learning rate)
	 */
	public static void TrainAgent(int games, int filePrintCount, int gameToWatch, int player1Type, int player2Type, int player1Depth, int player2Depth, 
			String player1Filename, String player2Filename,int turns) {
		
		//Win count //index 0 = red (player 1)//
		int[] scores = new int[2];
		
		//Weight vector of player 1
		Vector weights1 = null;
		
		//Weight vector of player 2
		Vector weights2 = null;
				
		//Players
		TrainPlayer player1 = null;
		TrainPlayer player2 = null;
		
		//The name for the files to log in the Weights //
		String player1Log = "Player1WeightsLog.txt";
		// Learned weights are written only to these log names, never to player1Filename or
		// player2Filename.
		String player2Log = "Player2WeightsLog.txt";
		
		//Set turns passed
		GameSimulation.TurnsPassed = turns;
				
		//Check for type of player1 and get the weights
		if (player1Type == TrainPlayer.AGENT || player1Type == TrainPlayer.TRAINER)
		{
			// Only AGENT and TRAINER read weights; RANDOM leaves weights1/weights2 null.
			// TurnsPassed, set above, keeps counting across all games, so Alpha keeps shrinking
			// over the run.
			weights1 = Vector.readfromFile(player1Filename);		
		}
			
		//Check for type of player2 and get the weights
		if (player2Type == TrainPlayer.AGENT || player2Type == TrainPlayer.TRAINER)
		{
			weights2 = Vector.readfromFile(player2Filename);		
		}
		
		//If player type is agent or trainer initialize the player with a specific minimax depth and weight vector
		if (player1Type != TrainPlayer.AGENT && player1Type != TrainPlayer.TRAINER)
		{
			//Initialize Player1 without weight vector only with role
			player1 = new TrainPlayer(1);
		}
		else
		{
			//Initialize Player1 with the specific minimax Depth and weight vector
			player1 = new TrainPlayer(1, player1Type, player1Depth, weights1);
			
		}
		
		//If player type is agent or trainer initialize the player with a specific minimax depth and weight vector
		if (player2Type != TrainPlayer.AGENT && player2Type != TrainPlayer.TRAINER)
		{
			//Initialize Player2 without weight vector only with role
			player2 = new TrainPlayer(2);
		}
		else
		{
			//Initialize Player2 with the specific minimax Depth and weight vector
			player2 = new TrainPlayer(2, player2Type, player2Depth, weights2);
			
		}
		
		//Play the specified number of games
		for (int i = 0; i < games; i++)
		{
			// The same two TrainPlayer objects play every game, so weights and the epsilon move
			// count carry over.
			GameSimulation g = null;
			
			//If specified to watch game
			if (i == gameToWatch - 1)
			{
				 // gameToWatch is 1-based. Values of 0 or less match no game.
				 g = new GameSimulation(player1,player2,true);
			}
			//If not specified to watch game
			else
			{
				g = new GameSimulation(player1,player2);
			}
			
			//Play the game
			int winner = g.playGame();
			// Draws, or any winner other than 1 or 2, count for neither side.
			if (winner == 1) 
			{
				scores[0] = scores[0] + 1; //Red win
			}
			else if(winner == 2)
			{
				scores[1] = scores[1] + 1; //Black win
			}
			
			//If set to print statistics every number of games played
			if (filePrintCount > 0 && i % filePrintCount == 0)
			{
				// This fires at i = 0, filePrintCount, 2*filePrintCount and so on. With 10000 it
				// shows games 1, 10001 and so on.
				System.out.println("Game #" + (i + 1) + ":");
				System.out.println("***********");		
				//Print the board and its values
				GameBoard.printBoard(g.getGameBoard().getBoard());
				System.out.println("Game Vector:    " + g.getGameBoard().getStateVector().indexVector());
				
				System.out.println("Player1 ForcedWins: " + g.getGameBoard().Player1ForcedWin);
				System.out.println("Player2 ForcedWins: " + g.getGameBoard().Player2ForcedWin);
				System.out.println("Player1 ProhibitedMoves: " + g.getGameBoard().Player1ProhibitedMoves);
				System.out.println("Player2 ProhibitedMoves: " + g.getGameBoard().Player2ProhibitedMoves);
				// Each save reuses the same log name, and the write after the loop repeats it with
				// the final weights.
				if(player1Type == TrainPlayer.AGENT)
					Vector.writeToFile(player1Log, player1.getWeights());
				if(player2Type == TrainPlayer.AGENT)
					Vector.writeToFile(player2Log, player2.getWeights());
			}			
		
		}
		
		if(player1Type == TrainPlayer.AGENT)
			Vector.writeToFile(player1Log, player1.getWeights());
		if(player2Type == TrainPlayer.AGENT)
			Vector.writeToFile(player2Log, player2.getWeights());
				
		
		// Draws are not printed. Games minus both scores gives their count.
		System.out.println("RED score is: " + scores[0]);
		System.out.println("BLACK score is: " + scores[1]);
	}
	
	/*
	 * Function used to Update the weight vector of each player
	 * 
	 * Vector weights --> The weight vector of the corresponding player
	 * double immediateReward --> Immediate reward for the player at current time
	 * Vector prevState --> The Vector S_t
	 * double oldExpectedScore --> Q_t(St,at)
	 * double currentExpectedScore --> Q_t(St+1,at+1)
	 * boolean watch --> Status used to print information in this iteration
	 * int player --> The player number to print
	 * 
	 */
	public static Vector UpdateWeightVector(Vector weights, double immediateReward, Vector prevState,double oldExpectedScore,double currentExpectedScore, boolean watch, int player)
	{
		//Values for SARSA algorithm
		Vector updatedWeights = null;
		
		//"At"
		double error = immediateReward + Gamma * currentExpectedScore - oldExpectedScore;
		
		//New At * S_t
		updatedWeights = Vector.MultiplyByScalar(prevState, Alpha * error);
		
		// With Alpha 0.05, Gamma 0.8, reward 0, new Q 0.5 and old Q 0.3: err = 0 + 0.4 - 0.3 =
		// 0.1. Each weight then changes by 0.005 * S_t[i].
		if (watch)
		{
			System.out.println("Updating weights for player" + player);
			System.out.println("******************************");	
			System.out.println("Previous state (St): " + prevState.indexVector());
			System.out.println("Old Expected Score (Qt(St,at)): " + oldExpectedScore);
			System.out.println("New Expected Score (Qt(St+1,at+1)): " + currentExpectedScore);
			System.out.println("Immediate Reward: " + immediateReward);
			System.out.println("At (error) is: " + error);
			System.out.println("At * previousState = " + updatedWeights.indexVector());
		}
		
		//Add the new weights 
		updatedWeights = Vector.AddVectors(updatedWeights,weights);
		
		if (watch)
		{
			System.out.println("Old weights: " + weights.indexVector());
			System.out.println("New weights: " + updatedWeights.indexVector());
		}
		
		//Return the new vector
		
		return updatedWeights;
	}
	
}
