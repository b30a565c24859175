/*
 * Builds the two starting weight vectors for training and saves each to its own text file, which
 * training later reads as the player1 and player2 weights. The second vector is the first with
 * every sign flipped. Within each vector, entries 18 to 35 repeat entries 0 to 17 with the
 * opposite sign.
 */
package game.training;

import game.logic.GameBoard;
import game.logic.Vector;

public class InitializeStartingWeights {//Class for initializing the starting weights for the agent

	/**
	 * Only indices 0 to 35 are set, one by one. A change to one entry needs its three mirrors
	 * changed too, or the sign pattern breaks.
	 */
	public static void main(String[] args) {

		//Weight vector for player 1 (Red)
		Vector w1 = new Vector(GameBoard.VectorSize);
		
		//Weight vector for player 2 (Black)
		Vector w2 = new Vector(GameBoard.VectorSize);

		//Player1 weight
		w1.setValue(0 , 0.3);
		w1.setValue(1 , 0.1);
		w1.setValue(2 , 0.01);
		w1.setValue(3 , 0.2);
		w1.setValue(4 , 0.1);
		w1.setValue(5 , 0.005);
		w1.setValue(6 , 0.01);
		w1.setValue(7 , 0.3);
		w1.setValue(8 , 0.1);
		w1.setValue(9 , 0.01);
		w1.setValue(10 , 0.2);
		w1.setValue(11 , 0.1);
		w1.setValue(12 , 0.005);
		w1.setValue(13 , 0.1);
		// Index 14 is the one negative value in this block, and its mirrors follow the same sign
		// flip as every other entry.
		w1.setValue(14 , -0.05);
		w1.setValue(15 , 0.01);
		w1.setValue(16 , 0.3);
		w1.setValue(17 , 0.01);
		
		//Player1 disc vector
		w1.setValue(18 , -0.3);
		w1.setValue(19 , -0.1);
		w1.setValue(20 , -0.01);
		w1.setValue(21 , -0.2);
		w1.setValue(22 , -0.1);
		w1.setValue(23 , -0.005);
		w1.setValue(24 , -0.01);
		w1.setValue(25 , -0.3);
		w1.setValue(26 , -0.1);
		w1.setValue(27 , -0.01);
		w1.setValue(28 , -0.2);
		w1.setValue(29 , -0.1);
		w1.setValue(30 , -0.005);
		w1.setValue(31 , -0.1);
		w1.setValue(32 , 0.05);
		w1.setValue(33 , -0.01);
		w1.setValue(34 , -0.3);
		w1.setValue(35 , -0.01);

		

		

		
		//Player2 weight 
		w2.setValue(0, -0.3);
		w2.setValue(1, -0.1);
		w2.setValue(2, -0.01);
		w2.setValue(3, -0.2);
		w2.setValue(4, -0.1);
		w2.setValue(5, -0.005);
		w2.setValue(6, -0.01);
		w2.setValue(7, -0.3);
		w2.setValue(8, -0.1);
		w2.setValue(9, -0.01);
		w2.setValue(10, -0.2);
		w2.setValue(11, -0.1);
		w2.setValue(12, -0.005);
		w2.setValue(13, -0.1);
		w2.setValue(14, 0.05);
		w2.setValue(15, -0.01);
		w2.setValue(16, -0.3);
		w2.setValue(17, -0.01);
		
		//Player2 disc vector
		w2.setValue(18, 0.3);
		w2.setValue(19, 0.1);
		w2.setValue(20, 0.01);
		w2.setValue(21, 0.2);
		w2.setValue(22, 0.1);
		w2.setValue(23, 0.005);
		w2.setValue(24, 0.01);
		w2.setValue(25, 0.3);
		w2.setValue(26, 0.1);
		w2.setValue(27, 0.01);
		w2.setValue(28, 0.2);
		w2.setValue(29, 0.1);
		w2.setValue(30, 0.005);
		w2.setValue(31, 0.1);
		w2.setValue(32, -0.05);
		w2.setValue(33, 0.01);
		w2.setValue(34, 0.3);
		w2.setValue(35, 0.01);


		// These names match the files Training passes to TrainAgent, so running this resets the
		// weights training starts from.
		Vector.writeToFile("Player1Weights.txt", w1);		

		Vector.writeToFile("Player2Weights.txt", w2);
	}

}
