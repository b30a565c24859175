package game.training;

/**
 * Runs 100000 AGENT-versus-AGENT games at depth 5. Turns start at 20, so Alpha begins at 1/21.
 */
public class Training 
{

	//Main method - used for training the agent in the minimax game
	public static void main(String[] args) 
    {
		
		//Call to trainer Agent
		SarsaLearning.TrainAgent(100000, 10000, -1, TrainPlayer.AGENT, TrainPlayer.AGENT, 5, 5,"Player1Weights.txt","Player2Weights.txt",20);
		
    }

}
